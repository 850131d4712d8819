/*
 * Handles the auto-login dialog: only a click on the view whose id, resolved by name, is
 * dialog_phone cancels auto-login, and other clicks are ignored.
 */
package com.galneza.user;

import android.view.View;

import com.galneza.common.Phonedialog$Phonelistener;
import com.galneza.config.ApiConstants;

class LoginActivity$AutoLoginCancelListener
        implements Phonedialog$Phonelistener {
    final LoginActivity activity;

    LoginActivity$AutoLoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, String first, String second) {
        if (view.getId() == activity.getResources().getIdentifier("dialog_phone", "id", activity.getPackageName())) {
            ApiConstants.autoLogin = false;
            // Both the global flag and the activity's flag are cleared; AutoLoginTask checks the
            // latter after its wait.
            activity.autoLoginEnabled = false;
            activity.phoneDialog.dismiss();
        }
    }
}

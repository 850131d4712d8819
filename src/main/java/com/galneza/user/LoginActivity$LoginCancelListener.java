/*
 * Tapping the login tips dialog calls cancel(true) on loginCall if one exists; with none started
 * the tap does nothing.
 */
package com.galneza.user;

import com.galneza.common.TipsDialog$DialogListener;

class LoginActivity$LoginCancelListener implements TipsDialog$DialogListener {
    final LoginActivity activity;

    LoginActivity$LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.loginCall != null) {
            activity.loginCall.cancel(true);
        }
    }

}

package com.galneza.user;

import android.view.View;

import com.galneza.common.Phonedialog$Phonelistener;
import com.galneza.config.ApiConstants;

class LoginActivity$2
        implements Phonedialog$Phonelistener {
    final LoginActivity activity;

    LoginActivity$2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, String beforeTime, String afterTime) {
        if (view.getId() == activity.getResources().getIdentifier("dialog_phone", "id", activity.getPackageName())) {
            ApiConstants.autoLogin = false;
            activity.autoLoginEnabled = false;
            activity.phoneDialog.dismiss();
        }
    }
}

package com.galneza.user;

import com.galneza.common.TipsDialog$DialogListener;

class LoginActivity$4 implements TipsDialog$DialogListener {
    final LoginActivity activity;

    LoginActivity$4(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.loginCall != null) {
            activity.loginCall.cancel(true);
        }
    }

}

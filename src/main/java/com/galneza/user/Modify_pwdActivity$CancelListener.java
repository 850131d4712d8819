/*
 * When clicked, cancels the activity's change-password call if one has been started; with no call
 * yet it does nothing.
 */
package com.galneza.user;

import com.galneza.common.TipsDialog$DialogListener;

class Modify_pwdActivity$CancelListener
        implements TipsDialog$DialogListener {
    final Modify_pwdActivity activity;

    Modify_pwdActivity$CancelListener(Modify_pwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.changePasswordCall != null) {
            activity.changePasswordCall.cancel(true);
        }
    }
}

/*
 * Lets the logged-in user change the password. onCreate shows the account and current password
 * from ApiConstants.loggedInUser in gray, disabled boxes. The modify button checks the new
 * password box, stores the value in newPassword and calls changePassword. That sends the uid and
 * old pwd from loggedInUser, together with the new password, through GameApi with a
 * ModifyPwdCallback while a cancelable TipsDialog is shown.
 */
package com.galneza.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galneza.common.BaseActivity;
import com.galneza.common.TipsDialog;
import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

/**
 * 修改密码界面
 */
public class Modify_pwdActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton = null;
    private EditText accountEdit = null;
    private EditText passwordEdit = null;
    private EditText newPasswordEdit = null;
    private Button modifyButton = null;

    TipsDialog tipsDialog;

    String newPassword;
    ApiRequest changePasswordCall;

    Handler handler = new ModifyPwdHandler(this);

    /**
     * Finds views by resource name and wires only the back and modify buttons to onClick; the two
     * read-only boxes get no listener.
     */
    private void initConfig() {
        backButton = (Button) findViewById(ApiConstants.getResId(Modify_pwdActivity.this, "back", "id"));

        accountEdit = (EditText) findViewById(ApiConstants.getResId(Modify_pwdActivity.this, "edit_user", "id"));
        passwordEdit = (EditText) findViewById(ApiConstants.getResId(Modify_pwdActivity.this, "edit_pwd", "id"));
        newPasswordEdit = (EditText) findViewById(ApiConstants.getResId(Modify_pwdActivity.this, "edit_new_pwd", "id"));

        modifyButton = (Button) findViewById(ApiConstants.getResId(Modify_pwdActivity.this, "modify", "id"));

        backButton.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
    }

    /**
     * The old password comes from loggedInUser, not from the disabled box, and newPassword must be
     * set before this call; the pending request is kept in changePasswordCall.
     */
    private void changePassword() {
        changePasswordCall = GameApi.getInstance().changePassword(this, appId, appKey, ApiConstants.loggedInUser.get("uid"),
                ApiConstants.loggedInUser.get("pwd"), newPassword, new ModifyPwdCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ApiConstants.getResId(Modify_pwdActivity.this, "back", "id")) {
            Modify_pwdActivity.this.finish();
        } else if (v.getId() == ApiConstants.getResId(Modify_pwdActivity.this, "modify", "id")) {
            // 修改
            if (!verfy(null, newPasswordEdit)) {
                newPassword = newPasswordEdit.getText().toString();
                changePassword();
                tipsDialog = new TipsDialog(
                        this,
                        ApiConstants.getResId(this, "Sj_MyDialog", "style"),
                        new Modify_pwdActivity$CancelListener(this));
                tipsDialog.show();
                tipsDialog.setCancelable(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ApiConstants.isPortrait) {
            setContentView(ApiConstants.getResId(Modify_pwdActivity.this, "sjmodify_pwd_port", "layout"));
        } else {
            setContentView(ApiConstants.getResId(Modify_pwdActivity.this, "modify_pwd_land", "layout"));
        }
        initConfig();
        // Disabling the boxes and making them unclickable keeps the shown account and old password
        // from being edited, and the gray color marks them as read-only.
        accountEdit.setEnabled(false);
        passwordEdit.setEnabled(false);
        accountEdit.setClickable(false);
        passwordEdit.setClickable(false);
        accountEdit.setText(ApiConstants.loggedInUser.get("user"));
        passwordEdit.setText(ApiConstants.loggedInUser.get("pwd"));
        accountEdit.setTextColor(Modify_pwdActivity.this.getResources().getColor(
                ApiConstants.getResId(Modify_pwdActivity.this, "sjgray", "color")));
        passwordEdit.setTextColor(Modify_pwdActivity.this.getResources().getColor(
                ApiConstants.getResId(Modify_pwdActivity.this, "sjgray", "color")));
    }
}

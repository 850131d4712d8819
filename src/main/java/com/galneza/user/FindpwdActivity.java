/*
 * Lets a user recover an account password in one of three ways, chosen from buttons on a single
 * screen: by phone number plus account, by security question and answer, or by calling or
 * messaging customer service. Each button opens a dialog whose listener copies the typed values
 * into this activity's fields, validates them, and starts a GameApi request whose callback
 * receives this activity. While the phone check runs, a tips dialog is shown, and clicking it
 * marks that request cancelled. All dialogs are kept in fields so onDestroy can close any that are
 * still open.
 */
package com.galneza.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galneza.common.BaseActivity;
import com.galneza.common.FindDialog;
import com.galneza.common.FindDialog$FindListener;
import com.galneza.common.TipsDialog;
import com.galneza.common.TipsDialog$DialogListener;
import com.galneza.config.ApiConstants;
import com.galneza.common.Phonedialog;
import com.galneza.common.Phonedialog$Phonelistener;
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

import java.util.List;

/**
 * 密保找回 手机找回  主界面
 */
public class FindpwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled from the dialogs just before validation and the requests, and later
     * dialogs overwrite them.
     */
    String phone = "";
    String account = "";
    String phoneNumber = "";//电话
    String question = "";//密保问题
    String answer = "";//密保答案
    String newPassword = "";//新密码
    List items;
    private Button backButton;    //返回键
    private Button homePhoneButton;//客服电话
    private Button telephoneButton;//手机号找回
    private Button mibaoButton;
    private String qqNumber = "";
    FindDialog findDialog;
    Phonedialog phoneDialog;
    private TipsDialog tipsDialog;
    /**
     * checkTask is kept in a field so the tips dialog's listener can cancel the phone check;
     * submitTask holds the latest security question or password request.
     */
    ApiRequest checkTask;
    private ApiRequest submitTask;
    private final int requestCode = 41;

    private void initViews() {
        // Views are looked up by resource name at runtime through ApiConstants.getResId, so both
        // layouts must contain buttons with these names.
        backButton = (Button) findViewById(ApiConstants.getResId(this, "back", "id"));
        telephoneButton = (Button) findViewById(ApiConstants.getResId(this, "telephone", "id"));
        homePhoneButton = (Button) findViewById(ApiConstants.getResId(this, "home_phone", "id"));
        mibaoButton = (Button) findViewById(ApiConstants.getResId(this, "but_mibao", "id"));

        backButton.setOnClickListener(this);
        telephoneButton.setOnClickListener(this);
        homePhoneButton.setOnClickListener(this);
        mibaoButton.setOnClickListener(this);

        // The customer service QQ number is read once from the shared user data.
        qqNumber = ApiConstants.userData.get("qq");

    }

    /**
     * Takes a pooled Message from the given handler and delivers it to that same handler, so what
     * and object arrive in its handleMessage.
     */
    public void sendMessage(int what, Object object, Handler handler) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = object;
        message.sendToTarget();
    }

    /**
     * The null check is needed because tipsDialog exists only after initConfig has run.
     */
    public void dismissTipsDialog() {
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }

    /**
     * Builds and shows a new waiting dialog for the phone check; clicking it calls
     * cancel(true) on the current checkTask, if there is one.
     */
    public void initConfig() {
        tipsDialog = new TipsDialog(this, ApiConstants
                .getResId(this, "Sj_MyDialog", "style"), new TipsDialog$DialogListener() {

            @Override
            public void onClick() {
                if (checkTask != null) {
                    checkTask.cancel(true);
                }
            }
        });
        tipsDialog.show();
        tipsDialog.setCancelable(true);
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Chooses the portrait or landscape layout from the global orientation flag.
        if (ApiConstants.isPortrait) {
            setContentView(ApiConstants.getResId(this, "sjfind_pwd_port",
                    "layout"));
        } else {
            setContentView(ApiConstants.getResId(this, "sjfind_pwd_land",
                    "layout"));
        }
        initViews();
    }

    public void showPhoneDialog() {
        findDialog = new FindDialog(FindpwdActivity.this,
                ApiConstants.getResId(this, "Sj_MyDialog", "style"), "telephone", new FindDialog$FindListener() {

            @Override
            public void onClick(View v) {
                // The dialog reports every click here, and any view other than cancel is treated
                // as submit.
                if (v.getId() == ApiConstants.getResId(FindpwdActivity.this,
                        "cancelButton", "id")) {
                    findDialog.dismiss();
                } else {
                    phone = findDialog.getPhoneText();
                    account = findDialog.getUserTextorQ();
                    // The result is either the literal "success" or an error message, which is
                    // shown as a short Toast.
                    String result = checkPhoneAndAccount(phone, account);
                    if ("success".equals(result)) {
                        findDialog.dismiss();
                        // The waiting dialog is shown before the request starts, and its listener
                        // reads checkTask only when clicked, so assigning it afterwards in
                        // checkAccount is enough.
                        initConfig();
                        checkAccount();
                    } else {
                        Toast.makeText(FindpwdActivity.this, result, Toast.LENGTH_SHORT).show();
                    }
                }

            }

        });
        findDialog.show();
        findDialog.setCancelable(true);
    }


    /**
     * Rules run in order and only the first failure is returned. For example, a number starting
     * with "0" fails the format rule whatever its length, a 10-digit number not starting with 0
     * fails the length rule, and an 11-digit number with an empty account fails the account rule.
     * Longer numbers pass because only a minimum length is checked. A null phone throws instead of
     * failing validation.
     */
    public String checkPhoneAndAccount(String phone, String account) {
        String result = "success";
        if (phone.startsWith("0")) {
            result = "格式有误";
        } else if (phone.length() < 11) {
            result = "电话位数有误";
        } else if ("".equals(account)) {
            result = "账号不能为空";
        }
        return result;
    }

    public void checkAccount() {
        // The returned task is kept so the tips dialog can cancel it, and the outcome goes to
        // PhoneFindCallback built with this activity.
        checkTask = GameApi.getInstance().findPassword(this, appId, appKey,
                account, phone, new PhoneFindCallback(this));

    }

    //密保找回点击提交密码事件
    private void showMibaoDialog() {
        findDialog = new FindDialog(FindpwdActivity.this,
                ApiConstants.getResId(this, "Sj_MyDialog", "style"), "mibao", new FindDialog$FindListener() {

            @Override
            public void onClick(View v) {

                // There are three outcomes: cancel closes the dialog, the tv_mibao view fetches
                // the security question for the typed account, and any other view submits the new
                // password.
                if (v.getId() == ApiConstants.getResId(FindpwdActivity.this, "cancelButton", "id")) {
                    findDialog.dismiss();
                } else if (v.getId() == ApiConstants.getResId(FindpwdActivity.this, "tv_mibao", "id")) {
                    account = findDialog.getUserTextorQ();
                    // An empty account skips the question request without showing any message.
                    if (!account.equals("")) {
                        requestMibaoQuestion();
                    }
                } else {
                    //提交新密码
                    account = findDialog.getUserTextorQ();
                    question = findDialog.getwenti();
                    answer = findDialog.getPhoneText();
                    newPassword = findDialog.getnewmima();
                    // The request is sent only when account, answer and new password are all
                    // non-empty.
                    if (validateInput()) {
                        submitNewPassword();
                    }
                }

            }

        });
        findDialog.show();
        findDialog.setCancelable(true);
    }


    /**
     * Fields are checked in a fixed order, and only the first null or empty one gets a message, so
     * at most one message appears per submit.
     */
    final boolean validateInput() {
        if (account == null || account.equals("")) {
            showMsg("请输入账号!");
            return false;
        }
        if (answer == null || answer.equals("")) {
            showMsg("请输入密保答案!");
            return false;
        }
        if (newPassword == null || newPassword.equals("")) {
            showMsg("请输入新密码!");
            return false;
        }

        return true;
    }


    public void requestMibaoQuestion() {
        // Both security requests share submitTask, so starting one replaces the stored reference
        // to the other.
        submitTask = GameApi.getInstance().findSecurityQuestion(this, ApiConstants.appId,
                ApiConstants.appKey, account, new QuestionCallback(this));

    }

    public void submitNewPassword() {
        submitTask = GameApi.getInstance().answerChangePassword(this, ApiConstants.appId, ApiConstants.appKey, account, answer, newPassword, new ChangePasswordCallback(this));

    }

    public void showHomePhoneDialog() {
        // The service phone number is read again from user data each time this dialog opens.
        phoneNumber = ApiConstants.userData.get("phone");
        // Here the style and layout are resolved by name within the application package, not
        // through ApiConstants.getResId.
        phoneDialog = new Phonedialog(FindpwdActivity.this,
                getResources().getIdentifier("Sj_MyDialog", "style",
                        FindpwdActivity.this.getPackageName()),
                getResources().getIdentifier("sjdialog", "layout",
                        getPackageName()),
                qqNumber, phoneNumber, new Phonedialog$Phonelistener() {

            @Override
            public void onClick(View view, String qq, String phonestr) {
                if (view.getId() == ApiConstants.getResId(FindpwdActivity.this, "dialog_cancel", "id")) {
                    phoneDialog.dismiss();
                } else if (view.getId() == ApiConstants.getResId(FindpwdActivity.this, "dialog_phone", "id")) {
                    phoneDialog.dismiss();
                    // An empty service number is replaced by a built-in default before dialing.
                    if ("".equals(phoneNumber)) {
                        phoneNumber = "02012345678";
                    }
                    // 拨打电话
                    try {
                        // ACTION_CALL dials at once. If starting it throws, for example on a
                        // device without telephony or without the call permission, the trace is
                        // printed and a message is shown instead.
                        Intent intent = new Intent("android.intent.action.CALL",
                                Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg("该设备不支持拨打电话!");
                    }

                }
            }
        });
        phoneDialog.show();
    }


    @Override
    public void onClick(View v) {
        // The clicked view's id is matched against ids resolved by name, and a view that matches
        // none of them does nothing.
        if (v.getId() == ApiConstants.getResId(this, "back", "id")) {
            finish();
        } else if (v.getId() == ApiConstants.getResId(this, "telephone", "id")) {
            showPhoneDialog();

        } else if (v.getId() == ApiConstants
                .getResId(this, "home_phone", "id")) {
            showHomePhoneDialog();
        } else if (v.getId() == ApiConstants.getResId(this, "but_mibao", "id")) {
            showMibaoDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed here so they do not outlive the activity's window.
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
        if (findDialog != null) {
            findDialog.dismiss();
        }
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
    }

    /**
     * The handler is created when the activity is constructed, before onCreate, with this activity
     * passed in, and sendMessage can target it.
     */
    Handler handler = new FindpwdHandler(this);
}

/*
 * Runs the phone login screen. On creation it fills the account and password boxes from saved
 * preferences, else from the first valid entry of the account file, else from
 * ApiConstants.defaultUser, and may then start auto login through initConfig. The login button
 * copies the boxes into userName and password and calls startLogin, which sends the request
 * through GameApi with a LoginCallback while a cancelable TipsDialog is shown. The account
 * drop-down reads the parallel lists accountNames, passwords and uids, where one index names one
 * account in all three; loadAccounts and loadSavedAccounts clear and refill them together.
 */
package com.galneza.user;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.common.BaseActivity;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Phonedialog;
import com.galneza.common.Sjyx;
import com.galneza.common.TipsDialog;
import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequest;
import com.galneza.login.LoginManager;
import com.galneza.login.ThirdPartyLogin;
import com.galneza.sdk.GameApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

/**
 * 手机登陆
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView userUpImage = null;
    EditText accountEdit = null;
    EditText passwordEdit = null;
    private Button loginButton = null;
    private Button registerButton = null;
    private Button qqLoginButton = null;
    private Button wechatLoginButton = null;
    private TextView modifyPwdText = null;
    private TextView findPwdText = null;
    Rect popRect = null;
    PopupWindow popupWindow = null;
    String userName = "";
    String password = "";
    boolean autoLoginEnabled = true;
    int sourceType = 1;
    private final int resultCodeOne = 51;
    private final int resultCodeTwo = 52;
    RelativeLayout popRoot = null;
    /**
     * Loaded in onCreate from the time preferences when a non-empty value is stored; otherwise it
     * stays empty and is passed as is to the login request.
     */
    private String totalTime = "";

    ApiRequest loginCall;

    /**
     * 定时器
     */
    private Timer timer;

    // 从数据文件中读取账号，密码
    List accountNames = new ArrayList();
    List passwords = new ArrayList();
    List uids = new ArrayList();
    /**
     * Replaced as a whole by seference.getAccounts() in loadSavedAccounts; each element is read as
     * a HashMap with the keys account, password and uid.
     */
    List savedAccounts = new ArrayList();

    Handler handler = new LoginHandler(this);

    /**
     * Packs the outcome into a LoginMessageInfo and posts it to Sjyx.handler as a Message with
     * what set to 1, so it is handled on that handler's thread; ret becomes the result and content
     * becomes the message text.
     */
    final void sendLoginResult(String ret, String content, String userName,
                                 String uid, String timestamp, String sign, String token) {
        // 将结果回调给用户
        LoginMessageInfo info = new LoginMessageInfo();
        info.setMessage(content);
        info.setResult(ret);
        info.setToken(token);
        info.setUid(uid);
        info.setTimestamp(timestamp);
        info.setSign(sign);
        info.setUserName(userName);

        Message msg = new Message();
        msg.obj = info;
        msg.what = 1;
        Sjyx.handler.sendMessage(msg);
    }

    /**
     * Every view is looked up by resource name through ApiConstants.getResId, and this activity is
     * the click listener, so onClick must compare ids resolved the same way.
     */
    private void initViews() {
        userUpImage = (ImageView) findViewById(ApiConstants.getResId(
                LoginActivity.this, "user_up", "id"));
        registerButton = (Button) findViewById(ApiConstants.getResId(
                LoginActivity.this, "register", "id"));
        modifyPwdText = (TextView) findViewById(ApiConstants.getResId(
                LoginActivity.this, "modify_pwd", "id"));
        findPwdText = (TextView) findViewById(ApiConstants.getResId(
                LoginActivity.this, "find_pwd", "id"));
        loginButton = (Button) findViewById(ApiConstants.getResId(LoginActivity.this,
                "login", "id"));
        accountEdit = (EditText) findViewById(ApiConstants.getResId(
                LoginActivity.this, "edit_user", "id"));
        passwordEdit = (EditText) findViewById(ApiConstants.getResId(
                LoginActivity.this, "edit_pwd", "id"));
        qqLoginButton = (Button) findViewById(ApiConstants.getResId(
                LoginActivity.this, "qqlogin", "id"));
        wechatLoginButton = (Button) findViewById(ApiConstants.getResId(
                LoginActivity.this, "winlogin", "id"));

        userUpImage.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        modifyPwdText.setOnClickListener(this);
        findPwdText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
    }

    /**
     * Sends the current userName, password and totalTime fields plus the inherited appId, appKey,
     * serverId and verId, so callers must set userName and password first; the pending request is
     * kept in loginCall.
     */
    final void startLogin() {
        // 开启登陆网络请求
        loginCall = GameApi.getInstance().login(this, appId, appKey, serverId,
                userName, password,
                verId, totalTime, new LoginCallback(this));
    }

    private void showPopup() {
        // Records where the pop layout is visible on screen; its width later sets the popup width.
        popRect = new Rect();
        popRoot = (RelativeLayout) findViewById(ApiConstants.getResId(LoginActivity.this, "pop", "id"));
        popRoot.getGlobalVisibleRect(popRect);
        View contentView = LayoutInflater.from(LoginActivity.this).inflate(
                ApiConstants.getResId(LoginActivity.this, "sjpopwindow_land", "layout"), null);
        contentView.setOnTouchListener(new PopupTouchListener(this));

        // Preferences take priority over the account file; loadAccounts also copies the file's
        // valid entries into preferences.
        if (seference.hasAccounts()) {
            loadSavedAccounts();
        } else {
            loadAccounts();
        }

        ListView list = (ListView) contentView.findViewById(ApiConstants.getResId(
                LoginActivity.this, "poplist", "id"));
        // The adapter is bound to the accountNames list itself, and item positions match indexes
        // in passwords and uids because the three lists are filled together.
        ArrayAdapter adapter = new ArrayAdapter(
                LoginActivity.this, ApiConstants.getResId(this, "sjitem_count_list", "layout"),
                ApiConstants.getResId(this, "TextView", "id"), accountNames);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AccountItemClickListener(this));

        // The window is only created and sized here: it is focusable so it takes touches and back
        // presses, and its width matches the pop layout.
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(ApiConstants.getResId(LoginActivity.this, "Sj_mypopwindow_anim_style","style"));
        popupWindow.setWidth(popRect.width());
    }

    /**
     * Rebuilds the three lists from creatFile.readUsers(), reading keys user0 up to user(n-1),
     * where n is the map size. A value counts only if it splits on colons into exactly three
     * parts, account:password:uid; for example amy:pw1:1001 adds amy, pw1 and 1001 at the same
     * index. A value such as amy:pw1, a missing key, or a part that is literally empty is skipped.
     * Keys with other names are never read.
     */
    private void loadAccounts() {
        accountNames.clear();
        passwords.clear();
        uids.clear();
        Map userMap = creatFile.readUsers();
        // 获取指定key对应的value
        for (int i = 0; i < userMap.size(); i++) {
            String entry = (String) userMap.get("user" + i);
            String account = "", password = "", uid = "";
            if (entry != null && entry.split(":").length == 3) {
                account = entry.split(":")[0];
            } else {
                account = "empty";
            }
            if (entry != null && entry.split(":").length == 3) {
                password = entry.split(":")[1];
            } else {
                password = "empty";
            }
            if (entry != null && entry.split(":").length == 3) {
                uid = entry.split(":")[2];
            } else {
                uid = "empty";
            }
            if (!uid.equals("empty") && !account.equals("empty")
                    && !password.equals("empty")) {
                accountNames.add(account);
                uids.add(uid);
                passwords.add(password);
            }
        }
        // 按反序保存账号
        for (int i = userMap.size() - 1; i >= 0; i--) {
            String entry = (String) userMap.get("user" + i);
            String account = "", password = "", uid = "";
            if (entry != null && entry.split(":").length == 3) {
                account = entry.split(":")[0];
            } else {
                account = "empty";
            }
            if (entry != null && entry.split(":").length == 3) {
                password = entry.split(":")[1];
            } else {
                password = "empty";
            }
            if (entry != null && entry.split(":").length == 3) {
                uid = entry.split(":")[2];
            } else {
                uid = "empty";
            }
            if (!account.equals("empty") && !password.equals("empty")
                    && !uid.equals("empty")) {
                seference.saveAccount(account, password, uid);
            }
        }
    }

    // 自动登陆时显示等待框并启动自动登陆线程
    public void initConfig() {
        // The flag is cleared before anything is shown, so a later call from onResume starts no
        // second auto login unless the flag is set again.
        if (ApiConstants.autoLogin) {
            ApiConstants.autoLogin = false;
            phoneDialog = new Phonedialog(
                    this,
                    ApiConstants.getResId(this, "Sj_MyDialog", "style"),
                    ApiConstants.getResId(this, "sjlogindialog",
                            "layout"), "", "auto_login",
                    new LoginActivity$AutoLoginCancelListener(this));

            // The wait dialog cannot be closed with the back key, and AutoLoginTask runs on its
            // own thread so the UI thread stays free to draw the dialog.
            phoneDialog.setCancelable(false);
            phoneDialog.show();
            phoneDialog.setText("自动登陆游戏中....");
            new Thread(new AutoLoginTask(this)).start();
        }
    }

    /**
     * Refills the three lists from seference.getAccounts(), one map per account. It returns true
     * whenever that list is non-null, even if it is empty; on null the lists stay cleared and it
     * returns false.
     */
    public boolean loadSavedAccounts() {
        boolean result = false;
        accountNames.clear();
        passwords.clear();
        uids.clear();
        savedAccounts = seference.getAccounts();
        if (savedAccounts != null) {
            for (int i = 0; i < savedAccounts.size(); ++i) {
                accountNames.add((String) ((HashMap) savedAccounts.get(i)).get("account"));
                passwords.add((String) ((HashMap) savedAccounts.get(i)).get("password"));
                uids.add((String) ((HashMap) savedAccounts.get(i)).get("uid"));
            }
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent has no login data and is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 100 returns a user name, uid and logtoken. Login is then verified with
            // the token and empty password fields, and this screen closes.
            case 100:
                String account = data.getStringExtra("userName");
                String uid = data.getStringExtra("uid");
                String logtoken = data.getStringExtra("logtoken");

                // 调用登陆方法，开始验证
                LoginManager.startLogin(LoginActivity.this, ApiConstants.appId,
                        ApiConstants.appKey, "", account, "", "", "", logtoken, uid);
                this.finish();
                break;
            default:
                break;
        }
    }

    Phonedialog phoneDialog = null;
    TipsDialog tipsDialog;

    @Override
    public void onClick(View v) {
        if (v.getId() == ApiConstants.getResId(LoginActivity.this, "register", "id")) {
            changePage(LoginActivity.this, RegisterActivity.class);
        } else if (v.getId() == ApiConstants.getResId(LoginActivity.this, "modify_pwd",
                "id")) {
            // Changing the password needs a logged-in user, because Modify_pwdActivity takes the
            // account and old password from ApiConstants.loggedInUser.
            if (ApiConstants.loggedInUser.size() != 0) {
                changePage(LoginActivity.this, Modify_pwdActivity.class);
            } else {
                showMsg("请先登陆!");
            }
        } else if (v.getId() == ApiConstants.getResId(LoginActivity.this, "find_pwd",
                "id")) {
            changePage(LoginActivity.this, FindpwdActivity.class);
        } else if (v.getId() == ApiConstants.getResId(LoginActivity.this, "login", "id")) {
            // 登陆
            if (!verfy(accountEdit, passwordEdit)) {
                userName = accountEdit.getText().toString();
                password = passwordEdit.getText().toString();

                startLogin();
                tipsDialog = new TipsDialog(
                        this,
                        ApiConstants.getResId(this, "Sj_MyDialog", "style"),
                        new LoginActivity$LoginCancelListener(this));
                tipsDialog.show();
                tipsDialog.setCancelable(true);
            }
        } else if (v.getId() == ApiConstants.getResId(LoginActivity.this, "user_up",
                "id")) {
            // The drop-down opens when preferences hold accounts or an account file exists. The
            // timer task runs once, on the Timer's background thread, after 5 milliseconds.
            if (seference.hasAccounts()) {
                showPopup();
                timer.schedule(new PopupTimerTask(this), 5);
            } else {
                if (creatFile.hasAccountFile()) {
                    showPopup();
                    timer.schedule(new PopupTimerTask(this), 5);
                } else {
                    showMsg("亲,快点登陆吧!");
                }
            }
        } else if (v.getId() == ApiConstants
                .getResId(LoginActivity.this, "back", "id")) {
            LoginActivity.this.finish();
        } else if (v.getId() == ApiConstants.getResId(LoginActivity.this, "qqlogin",
                "id")) {
            // The third-party login type is picked by a string code: qq here, and wx for the
            // winlogin button.
            new ThirdPartyLogin(LoginActivity.this).login("qq");
        } else if (v.getId() == ApiConstants.getResId(LoginActivity.this, "winlogin",
                "id")) {
            new ThirdPartyLogin(LoginActivity.this).login("wx");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ApiConstants.isPortrait) {
            setContentView(ApiConstants.getResId(LoginActivity.this, "sjlogin_main_port", "layout"));
        } else {
            setContentView(ApiConstants.getResId(LoginActivity.this, "sjlogin_main_land", "layout"));
        }
        // The timer must exist before any click, because the user_up button schedules on it and
        // onDestroy cancels it.
        timer = new Timer();
        initViews();
        // Prefill order is saved preferences (account_1, password_1, uid_1), then the account
        // file, then ApiConstants.defaultUser; whichever is chosen also becomes the current
        // account.
        if (seference.hasAccounts()) {
            String file_name = "account_file_name";
            String account_name = "account_1";
            String password_name = "password_1";
            String uid_name = "uid_1";
            String account, uid, password;
            account = seference.getString(file_name, account_name);
            password = seference.getPassword(password_name);
            uid = seference.getString(file_name, uid_name);
            accountEdit.setText(account);
            passwordEdit.setText(password);
            ApiConstants.setCurrentAccount(account, password, uid);
        } else {
            if (creatFile.hasAccountFile()) {
                try {
                    // If the file yields no valid entry, get(0) throws, the catch turns auto login
                    // off, and the boxes are left unchanged.
                    loadAccounts();
                    String account, password, uid;
                    account = (String) accountNames.get(0);
                    password = (String) passwords.get(0);
                    uid = (String) uids.get(0);
                    accountEdit.setText(account);
                    passwordEdit.setText(password);
                    ApiConstants.setCurrentAccount(account, password, uid);
                } catch (Exception e) {
                    ApiConstants.autoLogin = false;
                }
            } else {
                accountEdit.setText(ApiConstants.defaultUser.get("userName"));
                passwordEdit.setText(ApiConstants.defaultUser.get("password"));
                // Auto login is turned off when the default user name is null or empty, or when
                // its password is empty.
                if (ApiConstants.defaultUser.get("userName") == null||ApiConstants.defaultUser.get("userName").equals("")|| ApiConstants.defaultUser.get("password").equals("")) {
                    ApiConstants.autoLogin = false;
                }
                ApiConstants.setCurrentAccount(ApiConstants.defaultUser.get("userName"),
                        ApiConstants.defaultUser.get("password"),
                        ApiConstants.defaultUser.get("uid"));
            }
        }

        // The fields are copied from the boxes before initConfig runs, because startLogin reads
        // userName and password, not the boxes.
        userName = accountEdit.getText().toString();
        password = passwordEdit.getText().toString();
        initConfig();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        // A stored totalTime replaces the empty default only when it is non-empty. The current
        // local time is then saved as begin in yyyy-MM-dd HH:mm:ss form.
        if (!seference.getString(ApiConstants.timeFileName, "totalTime").isEmpty()) {
            totalTime = seference.getString(ApiConstants.timeFileName, "totalTime");
        }
        seference.putString(ApiConstants.timeFileName, "begin", df.format(new Date()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops any popup task still pending, and dismissing the dialogs
        // keeps their windows from outliving this activity.
        timer.cancel();
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports a fail result with the content back, shows Sjyx.icon again when it exists,
        // and then lets the default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 当用户按下用后键的时候，设置返回结果
            callBack("fail", "back", "", "", "", "", "");
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && Sjyx.icon != null) {
            Sjyx.isShow = true;
            Sjyx.icon.setVisibility(View.VISIBLE);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Credentials waiting in pendingUser take precedence and can start auto login through
        // initConfig, which acts only while ApiConstants.autoLogin is set; otherwise the logged-in
        // user is shown. The two maps use different password keys: password and pwd.
        if (ApiConstants.pendingUser.size() != 0) {
            accountEdit.setText(ApiConstants.pendingUser.get("user"));
            passwordEdit.setText(ApiConstants.pendingUser.get("password"));

            userName = accountEdit.getText().toString();
            password = passwordEdit.getText().toString();
            autoLoginEnabled = true;
            initConfig();
        } else if (ApiConstants.loggedInUser.size() != 0) {
            accountEdit.setText(ApiConstants.loggedInUser.get("user"));
            passwordEdit.setText(ApiConstants.loggedInUser.get("pwd"));
        }
    }
}

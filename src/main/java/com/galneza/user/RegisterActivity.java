/*
 * Drives an account-registration screen. onCreate picks a portrait or landscape layout, initConfig
 * binds the buttons, fields and password checkbox, and onClick handles every button by comparing
 * its id with ids looked up by name. Registering validates both fields with verfy, copies
 * them into account and password, and sends the request through GameApi while a cancellable
 * TipsDialog is shown. The SMS code button sends only the account. Both requests are stored in the
 * same httpCall field, so it always holds the most recent one.
 */
package com.galneza.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galneza.common.BaseActivity;
import com.galneza.common.TipsDialog;
import com.galneza.common.TipsDialog$DialogListener;
import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	private Button backButton,registerButton,codeButton;
	private Button registerBackButton,nameTypeButton,phoneTypeButton;
	private Button clearUserButton,clearPwdButton;
	private EditText userEdit;
	EditText pwdEdit;
	CheckBox showPwdCheckBox;
	/**
	 * These hold the values last read from the fields; account is also refreshed when a code is
	 * requested.
	 */
	String account = "",password = "";
	/**
	 * 1 is phone mode, with the code button shown, and 0 is name mode, with it hidden; it starts
	 * at the phone value.
	 */
	private int registerType = 1;
	TipsDialog tipsDialog;
	ApiRequest httpCall;
	/**
	 * A handler bound to this activity through RegisterHandler.
	 */
	Handler handler = new RegisterHandler(this);
	
	private void initConfig(){
		
		backButton = (Button)findViewById(ApiConstants.getResId(this, "back", "id"));
		registerButton = (Button)findViewById(ApiConstants.getResId(this, "register", "id"));
		registerBackButton = (Button)findViewById(ApiConstants.getResId(this, "register_back", "id"));
		clearUserButton = (Button)findViewById(ApiConstants.getResId(this, "bt_register_user", "id"));
		clearPwdButton = (Button)findViewById(ApiConstants.getResId(this, "bt_register_pwd", "id"));
		codeButton = (Button)findViewById(ApiConstants.getResId(this, "register_yanzhenma", "id"));
		userEdit = (EditText)findViewById(ApiConstants.getResId(this, "register_edit_user", "id"));
		pwdEdit = (EditText)findViewById(ApiConstants.getResId(this, "register_edit_pwd", "id"));
		phoneTypeButton = (Button)findViewById(ApiConstants.getResId(this, "register_type_phone", "id"));
		nameTypeButton = (Button)findViewById(ApiConstants.getResId(this, "register_type_name", "id"));
		showPwdCheckBox = (CheckBox) findViewById(ApiConstants.getResId(this, "register_checkbox", "id"));
		// A checked box shows the password as plain text and an unchecked one masks it again; the
		// state is read after the click has toggled the box.
		showPwdCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (showPwdCheckBox.isChecked()){
					pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				
			}
		});
		pwdEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
		// Every remaining button goes through this activity's onClick, which tells them apart by
		// id.
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		registerBackButton.setOnClickListener(this);
		phoneTypeButton.setOnClickListener(this);
		nameTypeButton.setOnClickListener(this);
		clearUserButton.setOnClickListener(this);
		clearPwdButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
	}
	
	private void attemptRegister(){
		// verfy returns true for invalid input, so the request runs only when it returns
		// false.
		if(!verfy(userEdit,pwdEdit)){
			account = userEdit.getText().toString();
			password = pwdEdit.getText().toString();
			register();
			// The dialog's button cancels whatever request httpCall holds at the moment it is
			// pressed, since the field is read then and not when the dialog is built.
			tipsDialog = new TipsDialog(this,ApiConstants.getResId(this, "Sj_MyDialog", "style"), new TipsDialog$DialogListener() {

				@Override
				public void onClick() {
					if(httpCall!=null){
						httpCall.cancel(true);
					}
				}
			});
			tipsDialog.show();
			tipsDialog.setCancelable(true);
		}
	}
	
	private void register(){
		// Uses the appId, appKey, serverId and verId fields, which are not declared in this class;
		// the reply goes to RegisterCallback.
		httpCall = GameApi.getInstance().register(this, appId, appKey, serverId, account, password, verId, new RegisterCallback(this));
	}
	
	private void requestCode(){
		// Sends only account, which onClick copies from the user field just before this call, with
		// no length or emptiness check.
		httpCall = GameApi.getInstance().getVerifyCode(this, appId, appKey, account, new SmsCodeCallback(this));
	}

	@Override
	public void onClick(View v) {

		// Ids are resolved by name through ApiConstants.getResId on every click, tested in the
		// order of the branches.
		if(v.getId() == ApiConstants.getResId(this, "back", "id")){
			this.finish();
		}else if(v.getId() == ApiConstants.getResId(this, "register_back", "id")){
			this.finish();
		}else if(v.getId() == ApiConstants.getResId(this, "bt_register_user", "id")){
			userEdit.setText("");
		}else if(v.getId() == ApiConstants.getResId(this, "bt_register_pwd", "id")){
			pwdEdit.setText("");
		}else if(v.getId() == ApiConstants.getResId(this, "register", "id")){
			attemptRegister();
		}else if(v.getId() == ApiConstants.getResId(this, "register_type_phone", "id")){
			// Phone mode shows the code button, gives the phone tab the blue drawable with white
			// text and turns the name tab white with black text; the name branch below mirrors
			// this.
			registerType = 1;
			codeButton.setVisibility(View.VISIBLE);
			phoneTypeButton.setBackgroundResource(getResources().getIdentifier("sjblue_btn_style", "drawable", getPackageName()));
			nameTypeButton.setBackgroundColor(getResources().getColor(ApiConstants.getResId(this, "sjwhite", "color")));
			phoneTypeButton.setTextColor(getResources().getColor(ApiConstants.getResId(this, "sjwhite", "color")));
			nameTypeButton.setTextColor(getResources().getColor(ApiConstants.getResId(this, "sjblack", "color")));
		}else if(v.getId() == ApiConstants.getResId(this, "register_type_name", "id")){
			registerType = 0;
			codeButton.setVisibility(View.GONE);
			nameTypeButton.setBackgroundResource(getResources().getIdentifier("sjblue_btn_style", "drawable", getPackageName()));
			phoneTypeButton.setBackgroundColor(getResources().getColor(ApiConstants.getResId(this, "sjwhite", "color")));
			nameTypeButton.setTextColor(getResources().getColor(ApiConstants.getResId(this, "sjwhite", "color")));
			phoneTypeButton.setTextColor(getResources().getColor(ApiConstants.getResId(this, "sjblack", "color")));
		}else if(v.getId() == ApiConstants.getResId(this, "register_yanzhenma", "id")){
			account = userEdit.getText().toString();
			requestCode();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initConfig has to run after setContentView, because findViewById only finds views in the
		// inflated layout.
		if(ApiConstants.isPortrait)
		{
			setContentView(ApiConstants.getResId(this, "sjregister_port", "layout"));
		}
		else
		{
			setContentView(ApiConstants.getResId(this, "sjregister_land", "layout"));
		}
		initConfig();
	}
}

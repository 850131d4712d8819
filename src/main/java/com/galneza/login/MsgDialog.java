/*
 * Dialog that offers an APK install and switches to a second panel once the install button is
 * pressed. The layout is inflated in the constructor and wired in onCreate. Each button click goes
 * first to the ResultListener, and then the dialog swaps the install panel for the done panel if
 * the result button was pressed.
 */
package com.galneza.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

public class MsgDialog extends Dialog implements View.OnClickListener {
	private LinearLayout doneLayout;
	private LinearLayout installLayout;

	private Context context;
	private Button resultButton;
	private Button loginButton;
	private Button closeButton;
	private TextView resultText;

	private String message;
	private View contentView;
	private MsgDialog$ResultListener resultListener;

	/**
	 * The listener must be non-null, since onClick calls it without a check.
	 */
	public MsgDialog(Context context, int theme, String message,
			MsgDialog$ResultListener listener) {

		super(context, theme);
		this.context = context;
		this.message = message;
		this.resultListener = listener;

		// Inflated with no parent so that onCreate can set it as the whole content view.
		this.contentView = LayoutInflater.from(this.context).inflate(
				ApiConstants.getResourceId(context, "sjmsg_result", "layout"),
				null);
	}

	@Override
	public void onClick(View v) {
		this.resultListener.onClick(v);
		// Only the result button swaps panels; the close and login buttons leave the layout as it
		// is.
		if(v.getId() == ApiConstants.getResourceId(context, "resultbutton", "id")) {
			this.doneLayout.setVisibility(View.VISIBLE);
			this.installLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this.contentView);

		this.resultButton = ((Button) findViewById(ApiConstants
				.getResourceId(this.context, "resultbutton", "id")));
		this.closeButton = ((Button) findViewById(ApiConstants
				.getResourceId(this.context, "resultbutton_e", "id")));
		this.resultText = ((TextView) findViewById(ApiConstants
				.getResourceId(this.context, "result", "id")));
		
		this.resultText.setText("第三方登录，需安装蓝鲸助手，此安装不消耗流量，安装完请确认");
		
		this.loginButton = ((Button) findViewById(ApiConstants
				.getResourceId(this.context, "loginbutton", "id")));

		this.loginButton.setOnClickListener(this);
		this.resultButton.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);
		
		// The panels are looked up after the listeners are set but before any click can arrive, so
		// onClick can rely on them.
		doneLayout = (LinearLayout) findViewById(ApiConstants.getResourceId(context, "sjdone", "id"));
		installLayout = (LinearLayout) findViewById(ApiConstants.getResourceId(context, "sjinstall", "id"));
	}
}

/*
 * Dialog that shows a message with two buttons (resultbutton, resultbutton_e), both forwarded to one
 * PromptListener. It uses the payment result layout "sjrecharge_result".
 */
package com.galneza.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

public class PromptDialog extends Dialog implements View.OnClickListener {
	/**
	 * Kept for the resource lookups in onCreate.
	 */
	private Context context;
	private String message;
	private View contentView;
	private PromptDialog$PromptListener listener;

	/**
	 * message is only stored here; it is written to the result text view in onCreate.
	 */
	public PromptDialog(Context context, int theme, String message, PromptDialog$PromptListener listener) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.listener = listener;
		// The view is inflated in the constructor but attached in onCreate, so its children are
		// reachable only after show triggers onCreate.
		this.contentView = LayoutInflater.from(context).inflate(
				ApiConstants.getResourceId(context, "sjrecharge_result", "layout"), null);
	}

	@Override
	public void onClick(View v) {
		this.listener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the findViewById calls below, which search the attached content
		// view.
		setContentView(this.contentView);
		((TextView) findViewById(ApiConstants.getResourceId(context, "result", "id"))).setText(this.message);
		// Both buttons share this dialog as their listener, which forwards each click unchanged.
		findViewById(ApiConstants.getResourceId(context, "resultbutton", "id")).setOnClickListener(this);
		findViewById(ApiConstants.getResourceId(context, "resultbutton_e", "id")).setOnClickListener(this);
	}
}

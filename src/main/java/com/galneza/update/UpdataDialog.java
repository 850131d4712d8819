/*
 * Update dialog: shows the new version and its notes from the layout "sjupdata_dialog" and forwards
 * both buttons (button_updata, next_button_updata) to one UpdataListener.
 */
package com.galneza.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

public class UpdataDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private String version;
	private String content;
	private View contentView;
	private UpdataDialog$UpdataListener listener;

	public UpdataDialog(Context context, int theme, String version, String content, UpdataDialog$UpdataListener listener) {
		super(context, theme);
		this.context = context;
		this.version = version;
		this.content = content;
		this.listener = listener;
		// The layout is inflated once, at construction, without a parent; onCreate only attaches
		// it.
		this.contentView = LayoutInflater.from(context).inflate(
				ApiConstants.getResourceId(context, "sjupdata_dialog", "layout"), null);
	}

	@Override
	public void onClick(View v) {
		// Every click from both buttons reaches the same listener, which must tell them apart by
		// view id.
		this.listener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The texts are filled in onCreate, so version and content must be given to the
		// constructor before the first show.
		setContentView(this.contentView);

		((TextView) findViewById(ApiConstants.getResourceId(context, "version_updata", "id"))).setText(this.version);
		((TextView) findViewById(ApiConstants.getResourceId(context, "content_updata", "id"))).setText(this.content);
		// Neither button closes the dialog here; dismissing is left to the listener.
		findViewById(ApiConstants.getResourceId(context, "button_updata", "id")).setOnClickListener(this);
		findViewById(ApiConstants.getResourceId(context, "next_button_updata", "id")).setOnClickListener(this);
	}
}

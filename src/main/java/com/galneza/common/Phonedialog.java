/*
 * Inflates a layout chosen by the caller and wires whichever of dialog_cancel and dialog_phone it
 * contains. It fills optional text views by id name. Clicks are forwarded together with the two
 * stored strings.
 */
package com.galneza.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

/**
 * 客服电话和自动登录共用的对话框：布局由调用者给出，
 * 其中的dialog_cancel、dialog_phone按钮交给监听，qq、phone、text文字框显示内容
 */
public class Phonedialog extends Dialog implements View.OnClickListener {

	private Phonedialog$Phonelistener listener;
	private String first;
	private String second;
	private View contentView;

	public Phonedialog(Context context, int theme, int layout, String first, String second, Phonedialog$Phonelistener listener) {
		super(context, theme);
		this.first = first;
		this.second = second;
		this.listener = listener;
		contentView = LayoutInflater.from(context).inflate(layout, null);
		setContentView(contentView);
		for (String id : new String[] { "dialog_cancel", "dialog_phone" }) {
			View button = find(id);
			// A layout may omit either button; a missing id is skipped rather than wired.
			if (button != null) {
				button.setOnClickListener(this);
			}
		}
		// first is labelled as the QQ number and second as the phone number.
		setText("qq", "客服QQ：" + first);
		setText("phone", "客服电话：" + second);
	}

	public void setText(String text) {
		setText("text", text);
	}

	private void setText(String id, String text) {
		View view = find(id);
		// instanceof also fails for null, so any id absent from the layout is silently ignored.
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	private View find(String id) {
		return contentView.findViewById(ApiConstants.getResourceId(getContext(), id, "id"));
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view, first, second);
	}
}

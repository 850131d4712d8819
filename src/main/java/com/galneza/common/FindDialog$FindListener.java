/*
 * Single callback for every FindDialog click; the view identifies the button.
 */
package com.galneza.common;

import android.view.View;

/**
 * FindDialog中按钮的回调：cancelButton、tv_mibao和提交按钮
 */
public interface FindDialog$FindListener {
	void onClick(View v);
}

/*
 * Callback for Phonedialog button clicks that also passes the dialog's two stored strings.
 */
package com.galneza.common;

import android.view.View;

/**
 * Phonedialog中按钮的回调，后两个参数是构造时传入的两段文字
 */
public interface Phonedialog$Phonelistener {
	void onClick(View view, String first, String second);
}

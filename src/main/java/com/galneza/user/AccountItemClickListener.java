/*
 * Fills the login form from the chosen saved account and records it as the current account right
 * away.
 */
package com.galneza.user;

import android.view.View;
import android.widget.AdapterView;

import com.galneza.config.ApiConstants;

/**
 * 选中保存的帐号：填入帐号和密码，关闭弹出框
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener {
	LoginActivity activity;

	AccountItemClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// accountNames, passwords and uids are parallel lists read at the same position.
		String account = (String) activity.accountNames.get(position);
		String password = (String) activity.passwords.get(position);
		activity.accountEdit.setText(account);
		activity.passwordEdit.setText(password);
		ApiConstants.setCurrentAccount(account, password, (String) activity.uids.get(position));
		activity.popupWindow.dismiss();
	}
}

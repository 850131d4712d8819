/*
 * Copies the tapped entry into the question box, records its position in selectedIndex and closes
 * the popup. popupItems must be in the same order as the list the popup shows.
 */
package com.galneza.user;

import android.view.View;
import android.widget.AdapterView;

/**
 * 账号安全页密保问题弹窗：选中的问题填入问题框，记下位置，关闭弹窗
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
	UserBangDingFragment fragment;

	PopupItemClickListener(UserBangDingFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.questionEdit.setText((String) fragment.popupItems.get(position));
		fragment.selectedIndex = position;
		fragment.popupWindow.dismiss();
	}
}

/*
 * Highlights the tab of the selected page. It first restores all tabs through resetTabs, then
 * gives the selected tab the highlighted background and white text.
 */
package com.galneza.user;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

/**
 * 个人中心翻页时先把四个标签恢复原样，再把选中页的标签标出来
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	UserCenterActivity activity;

	PageChangeListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int position) {
		activity.resetTabs();
		// Both arrays must follow the pager's page order: position 0 is user info and position 3
		// is messages. A position outside 0–3 would throw.
		LinearLayout[] tabs = { activity.userInfoLayout, activity.bindLayout, activity.rechargeLayout, activity.messageLayout };
		TextView[] texts = { activity.userInfoText, activity.bindText, activity.rechargeRecordText, activity.messageText };
		tabs[position].setBackgroundResource(ApiConstants.getResId(activity, "sjuser_tab_b", "drawable"));
		texts[position].setTextColor(activity.getResources().getColor(ApiConstants.getResId(activity, "sjwhite", "color")));
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}

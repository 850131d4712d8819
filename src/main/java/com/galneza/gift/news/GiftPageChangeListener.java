/*
 * Keeps GiftActivity's three tabs in step with its ViewPager. On each page selection it calls
 * refreshTabColors, then gives the selected tab the sjuser_tab_b background and sjwhite text.
 * Scroll callbacks are left empty.
 */
package com.galneza.gift.news;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

/**
 * 翻页时先把三个tab恢复原样，再标出选中的tab
 */
class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
	GiftActivity activity;

	GiftPageChangeListener(GiftActivity activity) {
		this.activity = activity;
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageSelected(int position) {
		activity.refreshTabColors();
		// Page 0 maps to newsTab and 1 to giftTab. Any other index, such as 2, maps to
		// numberBoxTab.
		TextView tab = position == 0 ? activity.newsTab : position == 1 ? activity.giftTab : activity.numberBoxTab;
		tab.setBackgroundDrawable(activity.getResources().getDrawable(ApiConstants.getResourceId(activity, "sjuser_tab_b", "drawable")));
		tab.setTextColor(activity.getResources().getColor(ApiConstants.getResourceId(activity, "sjwhite", "color")));
	}

	public void onPageScrollStateChanged(int state) {
	}
}

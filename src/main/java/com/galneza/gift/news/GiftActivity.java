/*
 * Hosts a three-page gift center: a ViewPager backed by MyPagerAdapter holds the news, gift-list
 * and saved-gift fragments, and three tab labels jump to pages 0, 1 and 2. onCreate must set the
 * content view before initViews, because initViews finds every view by resource name through
 * ApiConstants.getResourceId. The static instance points at the live activity between onCreate and
 * onDestroy. Closing the screen makes Sjyx's floating icon visible again when that icon exists.
 */
package com.galneza.gift.news;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.config.ApiConstants;
import com.galneza.common.Sjyx;
import com.galneza.user.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class  GiftActivity extends FragmentActivity implements OnClickListener {
private List fragments;
private ViewPager viewPager;
private int selectedTab = 0;
private boolean loaded = false;
private MyPagerAdapter pagerAdapter;
private Button backButton;
TextView newsTab;
TextView giftTab;
TextView numberBoxTab;
/**
 * Set in onCreate and cleared in onDestroy.
 */
public static GiftActivity instance = null;

private void initViews() {
	// IDs are resolved by name at runtime, so the layout's view names must match these strings
	// exactly or findViewById returns null.
	backButton = (Button) findViewById(ApiConstants.getResourceId(this, "recharge_bill_back_btn", "id"));
	viewPager = (ViewPager) findViewById(ApiConstants.getResourceId(this, "user_center_container", "id"));
	newsTab = (TextView) findViewById(ApiConstants.getResourceId(this, "tv_news_interface", "id"));
	giftTab = (TextView) findViewById(ApiConstants.getResourceId(this, "tv_gift_interface", "id"));
	numberBoxTab = (TextView) findViewById(ApiConstants.getResourceId(this, "tv_numberbox_interface", "id"));
	newsTab.setOnClickListener(this);
	giftTab.setOnClickListener(this);
	numberBoxTab.setOnClickListener(this);
	backButton.setOnClickListener(this);
	
	// The order in this list sets the page indices (0 news, 1 gift list, 2 saved gifts), and
	// onClick's setCurrentItem values depend on it.
	this.fragments = new ArrayList();
	GiftNewsFragment newsFragment = new GiftNewsFragment();
	GiftListFragment giftListFragment = new GiftListFragment();
	GiftSaveFragment giftSaveFragment = new GiftSaveFragment();
	this.fragments.add(newsFragment);
	this.fragments.add(giftListFragment);
	this.fragments.add(giftSaveFragment);
	this.pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
			this.fragments);

	// Keeps all three pages alive, so switching tabs does not rebuild fragments; the saved-gifts
	// page reloads its list each time it is shown.
	this.viewPager.setOffscreenPageLimit(this.fragments.size());
	this.viewPager.setAdapter(this.pagerAdapter);
	this.viewPager.setOnPageChangeListener(new GiftPageChangeListener(this));
}

/**
 * Sets all three tabs to the sjuser_tab_a background and sjblack text, so any tab meant to look
 * selected has to be styled again after this call.
 */
final void refreshTabColors() {
	this.newsTab.setBackgroundDrawable(getResources().getDrawable(ApiConstants.getResourceId(this, "sjuser_tab_a", "drawable")));
	this.giftTab.setBackgroundDrawable(getResources().getDrawable(ApiConstants.getResourceId(this, "sjuser_tab_a", "drawable")));
	this.numberBoxTab.setBackgroundDrawable(getResources().getDrawable(ApiConstants.getResourceId(this, "sjuser_tab_a", "drawable")));
	this.newsTab.setTextColor(getResources().getColor(ApiConstants.getResourceId(this.getApplicationContext(), "sjblack", "color")));
	this.giftTab.setTextColor(getResources().getColor(ApiConstants.getResourceId(this.getApplicationContext(), "sjblack", "color")));
	this.numberBoxTab.setTextColor(getResources().getColor(ApiConstants.getResourceId(this.getApplicationContext(), "sjblack", "color")));
}

public void onClick(View v) {
	// Each click resolves the ids again and compares them: back finishes the activity, and each
	// tab selects its matching page.
	if (v.getId() == ApiConstants.getResourceId(this, "recharge_bill_back_btn", "id")) {
		finish();
	} else if (v.getId() == ApiConstants.getResourceId(this,"tv_news_interface", "id")) {
		viewPager.setCurrentItem(0);
	} else if (v.getId() == ApiConstants.getResourceId(this,"tv_gift_interface", "id")) {
		viewPager.setCurrentItem(1);
		
	} else if (v.getId() == ApiConstants.getResourceId(this,"tv_numberbox_interface", "id")) {
		viewPager.setCurrentItem(2);
		
	}
}
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Hides the status bar for this screen.
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(ApiConstants.getResourceId(this, "sjgift_center_main", "layout"));
		// Assigned before initViews so the static reference is already set while the fragments are
		// being created.
		instance = this;
		initViews();
		viewPager.setCurrentItem(0);
}
protected void onDestroy() {
	super.onDestroy();
	instance = null;
	// Sjyx.icon is static; when it exists it is shown again and isShow is set to true, so leaving
	// the gift center brings back the floating icon.
	if (Sjyx.icon != null) {
		Sjyx.isShow = true;
		Sjyx.icon.setVisibility(View.VISIBLE);
	}
}
public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean handled = true;
	// Only the first back event (repeat count 0) finishes the activity; repeats of a held back key
	// and all other keys go to the default handling.
	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		finish();
		handled = true;
	} else {
		handled = super.onKeyDown(keyCode, event);
	}
	return handled;
}

 }

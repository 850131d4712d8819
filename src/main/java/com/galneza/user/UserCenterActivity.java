/*
 * Shows a full-screen user center: a ViewPager holding four fragments, with four tab layouts that
 * jump to pages 0 to 3 in the order the fragments are added. onCreate inflates the layout, builds
 * the views and pager in findControl, picks the first page from the "from" extra, then starts the
 * checkBoundPhone request. Leaving through the back button or the back key finishes the activity
 * and, when Sjyx.icon is set, sets Sjyx.isShow to true and makes that icon visible. The handler
 * field is handed to the binding fragment.
 */
package com.galneza.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.ApiConstants;
import com.galneza.common.Sjyx;
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends FragmentActivity implements View.OnClickListener {

	LinearLayout userInfoLayout, bindLayout, rechargeLayout, messageLayout;
	TextView userInfoText, bindText, bindAccountText, rechargeRecordText,
			messageText;

	private Button backButton;
	private ViewPager viewPager;
	private List fragments;
	private MyPagerAdapter pagerAdapter;
	private String from;
	
	/**
	 * Built with this activity and passed to UserBangDingFragment, so that fragment can post back
	 * to the activity's thread.
	 */
	Handler handler = new UserCenterHandler(this);

	private ApiRequest userInfoRequest;
	private ApiRequest bindStateRequest;

	/**
	 * Every view and layout id is looked up through ApiConstants.getResId by name and type strings
	 * rather than through R constants.
	 */
	private void findControl() {
		userInfoLayout = (LinearLayout) findViewById(ApiConstants
				.getResId(this, "tv_userinfo_lin", "id"));
		bindLayout = (LinearLayout) findViewById(ApiConstants.getResId(this,
				"tv_bangding_lin", "id"));
		rechargeLayout = (LinearLayout) findViewById(ApiConstants.getResId(this,
				"tv_user_rechager_lin", "id"));
		messageLayout = (LinearLayout) findViewById(ApiConstants.getResId(this,
				"tv_user_message_lin", "id"));
		userInfoText = (TextView) findViewById(ApiConstants.getResId(this,
				"tv_userinfo", "id"));
		bindText = (TextView) findViewById(ApiConstants.getResId(this,
				"tv_account_bangyes", "id"));
		bindAccountText = (TextView) findViewById(ApiConstants.getResId(this,
				"tv_account_bang", "id"));
		rechargeRecordText = (TextView) findViewById(ApiConstants.getResId(this,
				"tv_user_rechager_record", "id"));
		messageText = (TextView) findViewById(ApiConstants.getResId(this,
				"tv_user_message", "id"));

		backButton = (Button) findViewById(ApiConstants.getResId(this,
				"recharge_bill_back_btn", "id"));

		viewPager = (ViewPager) findViewById(ApiConstants.getResId(this, "usre_vpager",
				"id"));

		userInfoLayout.setOnClickListener(this);
		bindLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);

		backButton.setOnClickListener(this);

		// fragments
		fragments = new ArrayList();
		// The order of these adds fixes the page indices used by onClick and onCreate: 0 user
		// info, 1 binding, 2 recharge record, 3 messages.
		Fragment userInfoFragment = new UserInfoFragment();
		Fragment userBangDingFragment = new UserBangDingFragment(
				handler);
		Fragment userRechagerRecord = new UserRechagerRecord();
		Fragment userMessage = new UserMessage();

		fragments.add(userInfoFragment);
		fragments.add(userBangDingFragment);
		fragments.add(userRechagerRecord);
		fragments.add(userMessage);

		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
		// With four pages and a limit of four, the ViewPager keeps every page alive instead of
		// destroying the off-screen ones.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * Gives all four tabs the same "sjuser_tab_a" background and "sjblack" text color, so no tab
	 * is styled differently after the call.
	 */
	final void resetTabs() {

		userInfoLayout.setBackgroundDrawable(getResources().getDrawable(
				ApiConstants.getResId(this, "sjuser_tab_a", "drawable")));
		bindLayout.setBackgroundDrawable(getResources().getDrawable(
				ApiConstants.getResId(this, "sjuser_tab_a", "drawable")));
		rechargeLayout.setBackgroundDrawable(getResources().getDrawable(
				ApiConstants.getResId(this, "sjuser_tab_a", "drawable")));
		messageLayout.setBackgroundDrawable(getResources().getDrawable(
				ApiConstants.getResId(this, "sjuser_tab_a", "drawable")));

		userInfoText.setTextColor(getResources().getColor(
				ApiConstants.getResId(getApplicationContext(), "sjblack", "color")));
		bindText.setTextColor(getResources().getColor(
				ApiConstants.getResId(getApplicationContext(), "sjblack", "color")));
		rechargeRecordText.setTextColor(getResources().getColor(
				ApiConstants.getResId(getApplicationContext(), "sjblack", "color")));
		messageText.setTextColor(getResources().getColor(
				ApiConstants.getResId(getApplicationContext(), "sjblack", "color")));
	}

	public void loadUserInfo() {
		// The returned request is kept in userInfoRequest, and the result is handed to
		// UserInfoCallback.
		userInfoRequest = GameApi.getInstance().checkBoundPhone(
				UserCenterActivity.this, ApiConstants.appId, ApiConstants.appKey,
				ApiConstants.uid,
				new UserInfoCallback(UserCenterActivity.this));
	}

	public void sendMessage(int messageType, Object message,
			Handler uiHandler) {
		// The message comes from the handler that was passed in, not from the handler field, so
		// sendToTarget delivers it to that handler's queue.
		Message msg = uiHandler.obtainMessage();
		msg.what = messageType;
		msg.obj = message;
		msg.sendToTarget();
	}

	public void loadBindState() {
		// Works like loadUserInfo, but calls checkAnswer and keeps the request in
		// bindStateRequest.
		bindStateRequest = GameApi.getInstance().checkAnswer(
				UserCenterActivity.this, ApiConstants.appId, ApiConstants.appKey,
				ApiConstants.uid,
				new BindStateCallback(UserCenterActivity.this));
	}

	@Override
	public void onClick(View v) {
		// The ids are fetched again on each click and compared in turn; the tab branches map to
		// the fragment indices 0 to 3.
		if (v.getId() == ApiConstants.getResId(this, "recharge_bill_back_btn", "id")) {
			finish();
			if(null!=Sjyx.icon){
			Sjyx.isShow=true;	
			Sjyx.icon.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == ApiConstants.getResId(this, "tv_userinfo_lin", "id")) {
			viewPager.setCurrentItem(0);
		} else if (v.getId() == ApiConstants.getResId(this, "tv_bangding_lin", "id")) {
			viewPager.setCurrentItem(1);
		} else if (v.getId() == ApiConstants.getResId(this, "tv_user_rechager_lin", "id")) {
			viewPager.setCurrentItem(2);
		} else if (v.getId() == ApiConstants.getResId(this, "tv_user_message_lin", "id")) {
			viewPager.setCurrentItem(3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(ApiConstants.getResId(this, "sjuser_center_list", "layout"));

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// If the extra is missing, the value is empty, and the else branch below opens page 0; for
		// example "money" opens page 2.
		this.from = bundle.getString("from", "");

		// This must run before setCurrentItem, because the adapter is attached inside findControl.
		findControl();

		if (from.equals("safety")) {
			viewPager.setCurrentItem(1);
		} else if (from.equals("money")) {
			viewPager.setCurrentItem(2);
		} else if (from.equals("sms")) {
			viewPager.setCurrentItem(3);
		} else {
			viewPager.setCurrentItem(0);
		}

		loadUserInfo();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Only the first back event is handled, and returning true consumes it; other keys and
		// repeats of a held back key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			if(null!=Sjyx.icon){
				Sjyx.isShow=true;	
				Sjyx.icon.setVisibility(View.VISIBLE);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}

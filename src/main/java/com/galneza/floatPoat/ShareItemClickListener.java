package com.galneza.floatPoat;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

/**
 * 分享界面icon点击事件
 *
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
	ShareActivity activity;
	ShareItemClickListener(ShareActivity paramShareActivity){
		this.activity = paramShareActivity;
	}
	/**
	 * Sends shareText straight to the app the user tapped, skipping the system chooser.
	 */
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		ResolveInfo localResolveInfo = (ResolveInfo) this.activity.shareAdapter
				.getItem(paramInt);
		ActivityInfo localActivityInfo = localResolveInfo.activityInfo;
		// Targets the exact activity from the resolved entry, so the intent reaches only that
		// component.
		ComponentName localComponentName = new ComponentName(
				localActivityInfo.applicationInfo.packageName,
				localActivityInfo.name);
		Intent localIntent = new Intent("android.intent.action.SEND");
		localIntent.setType("text/plain");
		// The target is dropped from this task on a task reset.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		localIntent.setComponent(localComponentName);
		localIntent.putExtra("android.intent.extra.SUBJECT", "分享");
		localIntent.putExtra("android.intent.extra.TEXT", this.activity.shareText);
		this.activity.startActivity(localIntent);
		// The share screen closes right after launch, so returning comes back to whatever opened
		// it.
		this.activity.finish();
	}
}

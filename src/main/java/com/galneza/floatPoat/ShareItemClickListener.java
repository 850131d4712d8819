/*
 * Handles a tap on a share target: it takes the tapped ResolveInfo from the activity's share
 * adapter and builds a plain-text SEND intent aimed at exactly that app's activity, with the
 * activity's shareText as the body, then starts it and closes the share screen.
 */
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
	ShareItemClickListener(ShareActivity activity){
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ResolveInfo resolveInfo = this.activity.shareAdapter
				.getItem(position);
		ActivityInfo activityInfo = resolveInfo.activityInfo;
		// An explicit component makes the intent go straight to the tapped app with no system
		// chooser.
		ComponentName component = new ComponentName(
				activityInfo.applicationInfo.packageName,
				activityInfo.name);
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		// The target is dropped from this task on a task reset.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.setComponent(component);
		intent.putExtra("android.intent.extra.SUBJECT", "分享");
		intent.putExtra("android.intent.extra.TEXT", this.activity.shareText);
		this.activity.startActivity(intent);
		// Finishing right after the start means the share screen does not come back when the user
		// returns.
		this.activity.finish();
	}
}

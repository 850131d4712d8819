/*
 * Shows a grid of installed apps that accept plain-text ACTION_SEND intents. At the same time it
 * asks the server for the share text through fetchShareApp. ShareItemClickListener and
 * ShareRequestListener both get a reference to this activity, whose shareText, shareAdapter and
 * handler fields are package-visible. Closing the activity makes the floating icon visible again.
 */
package com.galneza.floatPoat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.sdk.GameApi;

import java.util.List;

/**
 * 分享：向服务器取分享文字，列出能接收文字分享的应用，点一个就分享过去
 */
public class ShareActivity extends Activity {

	String shareText;
	ArrayAdapter<ResolveInfo> shareAdapter;
	Handler handler = new ShareHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ApiConstants.getResourceId(this, "sjshare", "layout"));
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Flags 0 applies no extra filtering. The list is empty when no installed app handles
		// text/plain sends.
		List<ResolveInfo> apps = getPackageManager().queryIntentActivities(intent, 0);
		// ArrayAdapter's default row text would be ResolveInfo.toString(), so getView replaces it
		// with each app's user-visible label.
		shareAdapter = new ArrayAdapter<ResolveInfo>(this, android.R.layout.simple_list_item_1, apps) {
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setText(getItem(position).loadLabel(getPackageManager()));
				return view;
			}
		};
		GridView gridView = (GridView) findViewById(ApiConstants.getResourceId(this, "share_grid", "id"));
		gridView.setAdapter(shareAdapter);
		gridView.setOnItemClickListener(new ShareItemClickListener(this));
		GameApi.getInstance().fetchShareApp(this, ApiConstants.appId, ApiConstants.appKey, new ShareRequestListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isShow is set together with the view's visibility so both stay in step when the floating
		// icon is restored.
		if (Sjyx.icon != null) {
			Sjyx.isShow = true;
			Sjyx.icon.setVisibility(View.VISIBLE);
		}
	}

	/*****************************************************************
	 * 通知界面更新
	 ****************************************************************/
	public void sendHandlerMessage(int what, Object obj, Handler handler) {
		// obtainMessage takes a pooled Message already aimed at the given handler, so sendToTarget
		// delivers it on that handler's thread.
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}
}

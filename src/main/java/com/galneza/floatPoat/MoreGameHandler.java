/*
 * Hides the activity's loading view on every message, then gives a what 0 list to the activity's
 * adapter and shows the text of what 1 or 2 as a message.
 */
package com.galneza.floatPoat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class MoreGameHandler extends Handler {
	MoreGameActivity activity;
	MoreGameHandler(MoreGameActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		activity.loadingView.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.setAdapterData((List) msg.obj);
			break;
		case 1:
			activity.showMessage((String)msg.obj);
			break;
		case 2:
			activity.showMessage((String)msg.obj);
			break;
			
		}
	}
}

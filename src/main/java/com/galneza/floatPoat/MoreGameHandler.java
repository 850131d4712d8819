package com.galneza.floatPoat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * Turns results posted by MoreGameRequestListener into UI updates; what 0 carries a List, what 1
 * and 2 carry a String message.
 */
class MoreGameHandler extends Handler {
	MoreGameActivity activity;
	MoreGameHandler(MoreGameActivity paramMoreGameActivity){
		this.activity = paramMoreGameActivity;
	}
	public void handleMessage(Message paramMessage) {
		// Hides the spinner before the switch, so any what value, even one not listed, ends the
		// loading state.
		activity.loadingView.setVisibility(View.GONE);
		switch (paramMessage.what) {
		case 0:
			List mlist=(List) paramMessage.obj;
			activity.set_Adat(mlist);
			break;
		case 1:
			activity.showMessage((String)paramMessage.obj);
			break;
		case 2:
			activity.showMessage((String)paramMessage.obj);
			break;
			
		}
	}
}

/*
 * Listener for PaymentActivity's prompt dialog: the result button and the close button both only
 * dismiss it, and any other view is ignored.
 */
package com.galneza.pay;

import android.view.View;

import com.galneza.config.ApiConstants;
import com.galneza.common.PromptDialog$PromptListener;

class PaymentActivity$PromptListener implements PromptDialog$PromptListener {
	final PaymentActivity activity;

	PaymentActivity$PromptListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name through the application context each time a click arrives.
		if (v.getId() == ApiConstants.getResourceId(activity.getApplicationContext(),
				"resultbutton", "id")) {

			activity.promptDialog.dismiss();

		} else if (v.getId() == ApiConstants.getResourceId(activity.getApplicationContext(),
				"resultbutton_e", "id")) {

			activity.promptDialog.dismiss();
		}
	}
}

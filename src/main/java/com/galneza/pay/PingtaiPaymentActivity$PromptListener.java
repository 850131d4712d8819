/*
 * Listener for PingtaiPaymentActivity's prompt dialog; the result button and the close button both
 * just dismiss it.
 */
package com.galneza.pay;

import android.view.View;

import com.galneza.config.ApiConstants;
import com.galneza.common.PromptDialog$PromptListener;

class PingtaiPaymentActivity$PromptListener implements PromptDialog$PromptListener {
	final PingtaiPaymentActivity activity;

	PingtaiPaymentActivity$PromptListener(PingtaiPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name each time a click arrives, and a view that matches neither id
		// is ignored.
		if (v.getId() == ApiConstants.getResourceId(activity.getApplicationContext(),
				"resultbutton", "id")) {

			activity.promptDialog.dismiss();

		} else if (v.getId() == ApiConstants.getResourceId(activity.getApplicationContext(),
				"resultbutton_e", "id")) {

			activity.promptDialog.dismiss();
		}
	}
}

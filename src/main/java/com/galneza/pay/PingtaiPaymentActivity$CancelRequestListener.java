/*
 * Tips dialog listener that calls cancel(true) on the request passed in when it was created, and
 * skips the call if that request is null.
 */
package com.galneza.pay;

import com.galneza.common.TipsDialog$DialogListener;
import com.galneza.http.ApiRequest;

class PingtaiPaymentActivity$CancelRequestListener implements TipsDialog$DialogListener {
	final PingtaiPaymentActivity activity;
	private final ApiRequest task;

	PingtaiPaymentActivity$CancelRequestListener(PingtaiPaymentActivity activity,
			ApiRequest task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onClick() {
		if (this.task != null)
			this.task.cancel(true);
	}
}

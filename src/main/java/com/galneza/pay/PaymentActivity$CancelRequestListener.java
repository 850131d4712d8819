/*
 * Tips dialog listener that cancels the request given at construction when clicked; a null request
 * is skipped.
 */
package com.galneza.pay;

import com.galneza.common.TipsDialog$DialogListener;
import com.galneza.http.ApiRequest;

class PaymentActivity$CancelRequestListener implements TipsDialog$DialogListener {
	final PaymentActivity activity;
	private final ApiRequest task;

	PaymentActivity$CancelRequestListener(PaymentActivity activity,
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

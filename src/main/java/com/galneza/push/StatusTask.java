/*
 * Timer job: each run asks the PushService to recheck whether the app is in the foreground.
 */
package com.galneza.push;

import java.util.TimerTask;

class StatusTask extends TimerTask {
	final PushService service;

	StatusTask(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		service.checkAppForeground();
	}

}

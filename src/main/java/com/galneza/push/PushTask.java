/*
 * Timer task that calls PushService.registerPush each time the push timer fires.
 */
package com.galneza.push;

import java.util.TimerTask;

class PushTask extends TimerTask {
	final PushService service;

	PushTask(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		service.registerPush();		
	}

}

/*
 * Dispatches SDK messages by their what code on the handler's thread. Init results (38), update
 * prompts (32), errors (1, 2), continue (34), close (36) and panel display (35) each go to one
 * SdkCore method. Code 37 keeps polling until ApiConstants.initReady is set and then sends 103,
 * which finishes startup.
 */
package com.galneza.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galneza.config.ApiConstants;
import com.galneza.common.Noticedata;
import com.galneza.common.Sjyx;
import com.galneza.push.PushService;
import com.galneza.update.UpdateMessage;
import com.galneza.user.InitMessage;

class SdkHandler extends Handler {
	final SdkCore sdk;

	SdkHandler(SdkCore sdk) {
		super();
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 38: {
				sdk.handleInitMessage((InitMessage) msg.obj);
				break;
			}
			case 37: {
				// When init is not ready, 37 is sent again with no delay, so the flag is checked
				// again on each pass through the queue.
				if (ApiConstants.initReady) {
					sdk.handler.sendEmptyMessage(103);
				} else {
					sdk.handler.sendEmptyMessage(37);
				}
				break;
			}
			case 32: {
				UpdateMessage model = (UpdateMessage) msg.obj;

				String download = model.getDownload();
				String outcontent = model.getOutContent();
				String version = model.getVersion();
				String filename = model.getFileName();
				sdk.showUpdateDialog(version, filename, download, outcontent);
				break;
			}
			case 1: {

				sdk.dismissLoading();
				String errmsg = (String) msg.obj;
				Toast.makeText(sdk.context, errmsg, Toast.LENGTH_SHORT).show();
				// Code 1 also reports failure to the listener, while code 2 only dismisses the
				// loading view and shows the toast.
				sdk.listener.fail("fail");
				break;
			}

			case 2: {
				sdk.dismissLoading();
				String errmsg = (String) msg.obj;
				Toast.makeText(sdk.context, errmsg, Toast.LENGTH_SHORT).show();
				break;
			}

			case 34: {
				sdk.continueInit();
				break;
			}
			case 36: {
				sdk.closeSdk();
				break;
			}
			case 103: {
				// Stores appId as a decimal string, for example 1234 becomes "1234", so that
				// PushService.registerPush can parse it back.
				sdk.prefs.putString("push", "appid", ApiConstants.appId + "");
				sdk.prefs.putString("push", "appkey", ApiConstants.appKey);
				sdk.context.startService(new Intent(sdk.context, PushService.class));
				new Noticedata(sdk.context, "int");
				if (sdk.needShowPanel) {
					sdk.handler.sendEmptyMessage(35);
				} else {
					sdk.dismissLoading();
					// The assistive touch is shown only when it is both enabled and allowed.
					if (sdk.assistiveTouchEnabled) {
						if (sdk.assistiveTouchAllowed) {
							Sjyx.assitiveTouch(sdk.context);
						}
					}

					sdk.listener.Success("success");

				}

				break;
			}
			case 35: {
				sdk.dismissLoading();

				sdk.showPanel();

				break;
			}
			default:
				break;
		}
	}
}

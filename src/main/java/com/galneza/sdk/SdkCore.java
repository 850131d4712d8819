/*
 * Drives SDK start-up through messages to SdkHandler. The constructor sets the app globals, shows
 * a non-cancelable loading dialog and calls GameApi.init, whose reply comes back as message 38, or
 * as 1 with a tip on network failure. On a good init reply, handleInitMessage stores the data and
 * checks for updates, answering 32 with an update, 34 to go on, or 2 then 34 on failure.
 * continueInit marks initReady before sending 37.
 */
package com.galneza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import com.galneza.common.InitListener;
import com.galneza.common.Sjyx;
import com.galneza.common.TipsDialog;
import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequestListener;
import com.galneza.push.PushService;
import com.galneza.update.UpdataDialog;
import com.galneza.update.UpdateMessage;
import com.galneza.user.InitMessage;
import com.galneza.utils.PrefsHelper;

/**
 * SDK初始化：显示等待框，请求初始化和检查更新，结果由SdkHandler处理
 */
public class SdkCore {
	Context context;
	Handler handler;
	InitListener listener;
	PrefsHelper prefs;
	/** 初始化完成前是否先显示面板 */
	boolean needShowPanel;
	/** 游戏是否要悬浮图标 */
	boolean assistiveTouchEnabled;
	/** 服务器是否允许悬浮图标 */
	boolean assistiveTouchAllowed;
	UpdataDialog updateDialog;
	UpdataDialog persistentUpdateDialog;
	private TipsDialog loadingDialog;
	/** 更新方式，"1"为强制更新 */
	private String updateType;
	private String apkName;

	public SdkCore(Activity activity, int appId, String appKey, boolean isPortrait, boolean assistiveTouch,
			InitListener listener) {
		this.context = activity;
		this.listener = listener;
		this.assistiveTouchEnabled = assistiveTouch;
		// The lower-case and upper-case static copies get the same id and key.
		ApiConstants.appId = ApiConstants.APP_ID = appId;
		ApiConstants.appKey = ApiConstants.APP_KEY = appKey;
		ApiConstants.isPortrait = isPortrait;
		// The handler exists before the init request is made, since both request callbacks post to
		// it.
		handler = new SdkHandler(this);
		prefs = new PrefsHelper(activity);

		loadingDialog = new TipsDialog(activity, ApiConstants.getResourceId(activity, "Sj_MyDialog", "style"),
				new InitData$LoadingDialogListener(this));
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		GameApi.getInstance().init(activity, appId, appKey, ApiConstants.SDK_VERSION, 1, new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				handler.sendMessage(handler.obtainMessage(38, obj));
			}

			@Override
			public void onError(int statusCode) {
				handler.sendMessage(handler.obtainMessage(1, "网络连接失败，请检查网络"));
			}
		});
	}

	/**
	 * 保存初始化返回的默认账号、客服资料和悬浮开关，然后检查更新
	 */
	void handleInitMessage(InitMessage data) {
		// A failed init reuses message 1, the network-failure code, with the server's message;
		// nothing is stored and no update check runs.
		if (!data.getResult()) {
			handler.sendMessage(handler.obtainMessage(1, data.getMessage()));
			return;
		}
		ApiConstants.userData.put("phone", data.getPhone());
		ApiConstants.userData.put("qq", data.getQQ());
		ApiConstants.defaultUser.put("userName", data.getUserName());
		ApiConstants.defaultUser.put("password", data.getPasswd());
		ApiConstants.defaultUser.put("uid", data.getUid());
		ApiConstants.canDownload = data.getInstallApp();
		assistiveTouchAllowed = data.getClientFloat();
		// The whole reply is kept so the other float switches stay readable after init.
		Sjyx.floatFlags = data;

		GameApi.getInstance().checkAppUpdate(context, ApiConstants.appId, ApiConstants.appKey,
				ApiConstants.SDK_VERSION, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						UpdateMessage model = (UpdateMessage) obj;
						if (model.getResult()) {
							// updateType is saved before message 32 is sent, since
							// showUpdateDialog reads it to choose the dialog.
							updateType = model.getUpdateType();
							handler.sendMessage(handler.obtainMessage(32, model));
						} else {
							handler.sendEmptyMessage(34);
						}
					}

					@Override
					public void onError(int statusCode) {
						// 检查更新失败时提示，然后继续初始化
						handler.sendMessage(handler.obtainMessage(2, "检查更新失败"));
						// Message 2 shows the tip first, then 34 lets start-up go on as if no
						// update were offered.
						handler.sendEmptyMessage(34);
					}
				});
	}

	void showUpdateDialog(String version, String filename, String download, String outcontent) {
		apkName = filename;
		int theme = ApiConstants.getResourceId(context, "Sj_MyDialog", "style");
		// Only the exact string "1" picks the forced dialog; null or any other value gives the
		// optional one.
		if ("1".equals(updateType)) {
			persistentUpdateDialog = new UpdataDialog(context, theme, version, outcontent, new InitData$ForcedUpdateListener(this, download));
			persistentUpdateDialog.setCancelable(false);
			persistentUpdateDialog.show();
		} else {
			updateDialog = new UpdataDialog(context, theme, version, outcontent, new InitData$OptionalUpdateListener(this, download));
			updateDialog.setCancelable(false);
			updateDialog.show();
		}
	}

	void dismissLoading() {
		loadingDialog.dismiss();
	}

	void continueInit() {
		// initReady is set before message 37 is queued, so whatever handles 37 sees it true.
		ApiConstants.initReady = true;
		handler.sendEmptyMessage(37);
	}

	void closeSdk() {
		dismissLoading();
		context.stopService(new Intent(context, PushService.class));
	}

	void showPanel() {
		// The icon needs both the game's request and the server's permission; Success is reported
		// either way.
		if (assistiveTouchEnabled && assistiveTouchAllowed) {
			Sjyx.assitiveTouch(context);
		}
		listener.Success("success");
	}

	void downloadUpdate(String apkUrl) {
		UpdateActivity.downloadUrl = apkUrl;
		UpdateActivity.downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
		UpdateActivity.apkName = apkName;
		// With apkName game.apk, apkPath becomes the app's external Downloads directory plus
		// /game.apk.
		UpdateActivity.apkPath = UpdateActivity.downloadDir + "/" + apkName;
		context.startActivity(new Intent(context, UpdateActivity.class));
	}
}

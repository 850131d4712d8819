/*
 * Runs as a started service that keeps two timers: a push timer runs PushTask every hour, and a
 * status timer runs StatusTask every 600 ms. An intent with action "com.game.time" and a non-empty
 * "exit" extra makes the service store the time between the saved "begin" value and now as
 * "totalTime". registerPush picks the app id and key from ApiConstants, or from the "push"
 * preferences section when the constants are unset, and goes on only when a push id is set.
 * checkAppForeground posts 52 to the handler when this app's process is in the foreground and 53
 * when it is not.
 */
package com.galneza.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.Nordenor.sdk.Instance;
import com.galneza.config.ApiConstants;
import com.galneza.utils.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class PushService extends Service {
	/**
	 * Used as both the first delay and the period, in milliseconds.
	 */
	public static long statusIntervalMs = 600;
	/**
	 * 1000 * 60 * 60 = 3,600,000 ms, used as both the first delay and the period, so the first run
	 * also waits an hour.
	 */
	public static long pushIntervalMs = 1000 *60*60; 		//60分钟执行一次
	private StatusTask statusTask;
	private PushTask pushTask;
	private Timer statusTimer;
	private Timer pushTimer;
	private NotificationManager notificationManager;
	private PrefsHelper prefs;

	public static boolean enabled = true;
	private Handler handler = new PushHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Instance.initInterface(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The push task first runs an hour after scheduling, so prefs, which is assigned a few
		// lines below, is set before registerPush reads it.
		pushTimer=new Timer();
		statusTimer = new Timer();
		pushTask=new PushTask(this);
		statusTask = new StatusTask(this);
		pushTimer.schedule(pushTask, pushIntervalMs, pushIntervalMs);
		statusTimer.schedule(statusTask, statusIntervalMs,statusIntervalMs); // 参一执行器，参二推迟执行时间，参三重复执行
		prefs = new PrefsHelper(this);
		super.onCreate();
	}





	@Override
	public void onDestroy() {
        Log.v("PushService", "onDestroy");
		// Both timers are cancelled so that their tasks stop calling into a destroyed service.
		statusTimer.cancel();
		pushTimer.cancel();

		super.onDestroy();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent.getAction()!=null){
			if(intent.getAction().equals("com.game.time")){
				Bundle bundle = intent.getExtras();
				String  exit = bundle.getString("exit");
				int id = bundle.getInt("id");
				String key =bundle.getString("key");
				String uid =bundle.getString("uid");
				// Only a non-empty "exit" extra records a session end; other extras in the same
				// intent are read but not stored.
				if (exit!=null &&!exit.isEmpty()){
					recordExit(id, key, uid);
				}
			}
		}
		// 服务被终止后不会自动重启
		return START_NOT_STICKY;
	}
	private void recordExit(int id, String key, String uid){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		// The stored "begin" value is passed, together with the current time in the pattern above,
		// to timeBetween. The result replaces any earlier "totalTime".
		String record = prefs.getString(ApiConstants.timeSection, "begin");
		String exittime = formatter.format(new Date());
		String between = ApiConstants.timeBetween(record, exittime);
		prefs.putString(ApiConstants.timeSection, "totalTime", between);
		System.out.println("between:"+between);
	}

	private void handleResult(int appid, String appkey) {
	}

	

	final void registerPush() {
		int id =0;
		String key ="";
		// The preferences are used only when both constants are unset (id 0 and an empty key). If
		// the stored key is empty too, the unset constants are kept.
		if (ApiConstants.appId == 0 && "".equals(ApiConstants.appKey)) {
			if (prefs.getString("push", "appkey").length() == 0) {
				id = ApiConstants.appId;
				key = ApiConstants.appKey;
			} else {
				// Reads the decimal string that SdkHandler writes under the same section and key
				// on message 103.
				id = Integer.parseInt(prefs.getString("push", "appid"));
				key = prefs.getString("push", "appkey");
			}
		} else {
			id = ApiConstants.appId;
			key = ApiConstants.appKey;
		}
		if(!ApiConstants.pushId.equals("")){
			handleResult(id,key);
		}	
	}


	public void checkAppForeground(){
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					getApplicationContext().getPackageName(), 0);
			@SuppressWarnings("static-access")
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
			// Matches this app by process name. A foreground match posts 52 and stops. A
			// background match posts 53, and the loop goes on to the next process.
			for (RunningAppProcessInfo processInfo : runningAppProcessInfos) {
				if (processInfo.processName.equals(packageInfo.packageName)) {
					if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						handler.sendEmptyMessage(52);
						return;
					} else {
						handler.sendEmptyMessage(53);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

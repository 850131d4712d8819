/*
 * Static bridge between Lua scripts and Android. Lua calls the public static methods with JSON
 * strings; they are parsed and forwarded to the single registered BaseSdk. Results flow back
 * through dispatchEventToLua to the one retained Lua callback. init must run before anything that
 * touches activity, locationService or photoBrowser. The SDK-forwarding methods silently do
 * nothing until registerChannelSdk has been called. Parse errors and adapter exceptions are caught
 * and logged, so these calls never report failure to Lua.
 */
package com.normerix.zjzr;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.normerix.share.ShareSdkCallback;
import com.umeng.analytics.game.UMGameAgent;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChannelManager {
    /**
     * Handle of the retained Lua callback; 0 means none is registered, which destory and
     * registerScriptHanlder test before releasing.
     */
    private static int luaFunctionId;
    private static Cocos2dxActivity activity;
    private static BaseSdk sdk;
    /**
     * Identifier cached by getUDID, filled lazily under a lock on the class.
     */
    private static UUID uuid;
    private static LocationService locationService;
    private static PhotoBrowser photoBrowser;

    /**
     * SharedPreferences file and key under which getUDID stores its identifier so later launches
     * reuse it.
     */
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";

    /**
     * Must run before Lua calls anything that uses activity. It also creates PhotoBrowser, whose
     * constructor registers the activity-result listener for the picker.
     */
    public static void init(Cocos2dxActivity cocosActivity){
        activity = cocosActivity;
        locationService = new LocationService(Cocos2dxActivity.getContext());
        photoBrowser = new PhotoBrowser();
    }

    public static Cocos2dxActivity getActivity(){
        return activity;
    }

	public static void showTip(final String strTip){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, strTip, Toast.LENGTH_SHORT).show();
			}
		});
	}

    /**
     * Replaces any earlier adapter; only one is held at a time.
     */
    public static void registerChannelSdk(BaseSdk sdk){
        ChannelManager.sdk = sdk;
    }

    public static void destory(){
        if(luaFunctionId != 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
            luaFunctionId = 0;
        }

        if(sdk != null){
            sdk.destory();
        }
    }

	/**
	 * The old callback is released before the new one is retained, so this class keeps a reference
	 * to at most one Lua function.
	 */
	public static void registerScriptHanlder(int funcId) {
        if (luaFunctionId != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
        }
        luaFunctionId = funcId;
        Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunctionId);
    }

    /**
     * args is ignored; the fallback flag is returned while no adapter is registered.
     */
    public static String getSdkFlag(String args){
        if(sdk != null){
            return sdk.getSdkFlag();
        }

        return "sdk_andriod_test";
    }

	/**
	 * Parses args as a JSON object and passes it to the adapter on the calling thread. A JSON
	 * value that is not an object fails the cast and, like malformed JSON, is only logged.
	 */
	public static void setupSdk(final String args){
        Log.i("ChannelManager", "setupSdk");

        if (sdk != null) {
            try {
                JSONTokener jsonParser = new JSONTokener(args);
                JSONObject param = (JSONObject) jsonParser.nextValue();
                sdk.setupSdk(param);
            } catch (Exception e) {
                Log.i("ChannelManager", e.toString());
            }
        }
	}

    /**
     * Same parse-and-forward pattern as setupSdk, on the calling thread.
     */
    public static void initSdk(final String args){
        Log.i("ChannelManager", "initSdk");

        if(sdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(args);
                JSONObject param = (JSONObject) jsonParser.nextValue();
                sdk.initSdk(param);
            } catch (Exception e) {
                Log.i("ChannelManager", e.toString());
            }
        }
    }

    /**
     * Runs on the UI thread. The JSON must contain playerId, which is reported to UMGameAgent as
     * the signed-in profile before the adapter sees it. If playerId is missing, getString throws
     * and the adapter is not called.
     */
    public static void onGameStart(final String args){
        Log.i("ChannelManager", "onGameStart");
        if(sdk != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONTokener jsonParser = new JSONTokener(args);
                        JSONObject param = (JSONObject) jsonParser.nextValue();

                        String playId = param.getString("playerId");
                        UMGameAgent.onProfileSignIn(playId);
                        sdk.onGameStart(param);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Forwarded synchronously; unlike the other forwarders, failures are logged at error level.
     */
    public static void onGameExit(final String args){
        Log.i("ChannelManager", "onGameExit");
        if(sdk != null) {
            try {
                JSONTokener jsonParser = new JSONTokener(args);
                JSONObject param = (JSONObject) jsonParser.nextValue();
                sdk.onGameExit(param);
            } catch (Exception e) {
                Log.e("ChannelManager", e.toString());
            }
        }
    }

    /**
     * Returns nothing to Lua, and this method itself sends no event.
     */
    public static void login(final String args){
        Log.i("ChannelManager", "login");
        if(sdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(args);
                JSONObject param = (JSONObject) jsonParser.nextValue();
                sdk.login(param);
            } catch (Exception e) {
                Log.i("ChannelManager", e.toString());
            }
        }
    }

    public static void logout(final String args){
        if(sdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(args);
                JSONObject param = (JSONObject) jsonParser.nextValue();
                sdk.logout(param);
            } catch (Exception e) {
                Log.i("ChannelManager", e.toString());
            }
        }
    }

    /**
     * Same pattern; a malformed payment payload is dropped with only a log line.
     */
    public static void pay(final String args){
        if(sdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(args);
                JSONObject param = (JSONObject) jsonParser.nextValue();
                sdk.pay(param);
            } catch (Exception e) {
                Log.i("ChannelManager", e.toString());
            }
        }
    }

	public static void showUserCenter(String args){
        if(sdk != null){
            try {
                JSONTokener jsonParser = new JSONTokener(args);
                JSONObject param = (JSONObject) jsonParser.nextValue();
                sdk.showUserCenter(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	/**
	 * Like onGameStart, runs on the UI thread and needs an integer level key, which is reported to
	 * UMGameAgent first. A missing or non-numeric level skips the adapter.
	 */
	public static void levelup(final String args){
        if(sdk != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONTokener jsonParser = new JSONTokener(args);
                        JSONObject param = (JSONObject) jsonParser.nextValue();

                        int level = param.getInt("level");
                        UMGameAgent.setPlayerLevel(level);
                        sdk.levelup(param);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
	}

    /**
     * All five string keys must be present even when the adapter does the sharing, because
     * getString throws on a missing key before the branch. For the and_qianqi flag the adapter
     * shares. Otherwise ShareSDK's one-key share UI is shown, and ShareSdkCallback reports
     * completion to Lua.
     */
    public static void share(String args) {
        if(sdk != null) {
            try {
                JSONTokener jsonParser = new JSONTokener(args);
                JSONObject param = (JSONObject) jsonParser.nextValue();
                String title = param.getString("title");
                String titleUrl = param.getString("titleUrl");
                String imgPath = param.getString("imgPath");
                String wxUrl = param.getString("wxUrl");
                String text = param.getString("text");

                if(sdk.getSdkFlag().equals("and_qianqi")) {
                    sdk.share(param);
                } else {
                    // ShareSDK is initialised again on every share before the dialog is built.
                    ShareSDK.initSDK(Cocos2dxActivity.getContext());
                    OnekeyShare oks = new OnekeyShare();
                    //关闭sso授权
                    oks.disableSSOWhenAuthorize();

                    // 标题
                    oks.setTitle(title);
                    // 标题跳转链接
                    oks.setTitleUrl(titleUrl);

                    oks.setText(text);

                    // 本地图片路径
                    oks.setImagePath(imgPath);

                   // 分享链接
                    oks.setUrl(wxUrl);

                    // 评论文本
                    oks.setComment("评论文本");

                    // 站点地址
                    oks.setSiteUrl("http://sharesdk.cn");

                    // 分享回调
                    oks.setCallback(new ShareSdkCallback());

                    // 启动分享GUI
                    oks.show(Cocos2dxActivity.getContext());
                }

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a stable identifier. A stored value is used if present. Otherwise it is a name-based
     * UUID from the Android ID, or from the telephony device id, or a random UUID, and the result
     * is persisted. Double-checked locking makes concurrent first callers compute it once. args is
     * ignored.
     */
    public static String getUDID(String args){
        if (uuid == null) {
            synchronized (ChannelManager.class) {
                if (uuid == null) {
                    final SharedPreferences prefs = Cocos2dxActivity.getContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE); //获取id
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);

                    if(id == null) {
                        // nameUUIDFromBytes yields a type 3 UUID, so the same Android ID always
                        // produces the same string.
                        final String androidId = Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID); //使用系统AndroidId作为Key
                        try {
                            // When the Android ID equals the fixed value compared here, the
                            // telephony device id is used instead. If that is null as well, the
                            // random UUID stays stable only through the stored preference. Any
                            // exception raised in this block is rethrown unchecked to the caller.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                final String deviceId = ((TelephonyManager) Cocos2dxActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(); //获取设备id
                                uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                        // commit writes synchronously. On later launches the stored string is
                        // parsed back and the derivation is skipped.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                        return uuid.toString();
                    } else {
                        uuid = UUID.fromString(id);
                    }
                }
            }

            return uuid.toString();
        } else {
            return uuid.toString();
        }
    }

    /**
     * Every event to Lua passes through here. The message is posted to the GL thread, where the
     * Lua engine runs, and handed as one string to the registered callback.
     */
    public static void dispatchEventToLua(final String args){
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, args);
            }
        });
    }

    /**
     * Sends a JSON object with action init and statusCode 0.
     */
    public static void dispatchInitSuccessEventToLua(){
        try {
            JSONObject json = new JSONObject();
            json.put("action", "init");
            json.put("statusCode", 0);
            dispatchEventToLua(json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the init event, with action logout and statusCode 6; GameUserListener triggers
     * it when the channel SDK reports an account logout.
     */
    public static void dispatchLogoutEventToLua(){
        try {
            JSONObject json = new JSONObject();
            json.put("action", "logout");
            json.put("statusCode", 6);
            dispatchEventToLua(json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void requestLocation(String args){
        activity.runOnUiThread(new Runnable(){

            @Override
            public void run(){
                locationService.requestLocation();
            }
        });
    }

    /**
     * Hands off to PhotoBrowser on the UI thread. The picked image arrives later as a photo event
     * from PhotoBrowser's result listener, not as a return value.
     */
    public static void openPhotoBrowser(String args){
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                photoBrowser.openPhotoLibrary();
            }
        });
    }

    /**
     * Reports memory in megabytes by integer division by 1048576, so fractions are dropped. For
     * example, 3,221,225,472 available and 8,589,934,592 total bytes give mem: 3072M / 8192M. The
     * argument is unused.
     */
    public static String getMemberInfo(String args)
    {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        ActivityManager activityManager = (ActivityManager) ChannelManager.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        int unit = 1048576;
        long avil = mi.availMem / unit;
        long total = mi.totalMem / unit;

        return "mem: " + avil + "M / " + total + "M";
    }

    /**
     * Reads a string entry from the application's manifest meta-data. On NameNotFoundException the
     * empty string is returned, and an absent key yields null from Bundle.getString.
     */
    public static String getMetaData(String name) {
        String packageName = ChannelManager.getActivity().getPackageName();
        PackageManager packageManager = ChannelManager.getActivity().getPackageManager();
        ApplicationInfo appInfo;
        String value = "";
        try {
            appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(name);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }

}

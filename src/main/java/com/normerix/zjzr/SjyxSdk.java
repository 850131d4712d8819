/*
 * The channel adapter for the galneza platform SDK: ChannelManager forwards each Lua call here, and
 * each one goes to the Sjyx facade on the UI thread. setupSdk keeps the app id, key and settings
 * that initSdk and pay hand on; results come back to Lua through the Game*Listener classes.
 */
package com.normerix.zjzr;

import android.app.Activity;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequestListener;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.sdk.GameApi;

import org.json.JSONException;
import org.json.JSONObject;

public class SjyxSdk implements BaseSdk {
    private int appId;
    private String appKey;
    private boolean isPortrait;
    private boolean assistiveTouch;

    @Override
    public String getSdkFlag() {
        return "and_sjyx";
    }

    @Override
    public void setupSdk(JSONObject data) {
        appId = data.optInt("appId");
        appKey = data.optString("appKey");
        isPortrait = data.optBoolean("isPortrait");
        assistiveTouch = data.optBoolean("assistiveTouch");
    }

    @Override
    public void initSdk(JSONObject data) {
        final Activity activity = ChannelManager.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.setUserListener(new GameUserListener());
                Sjyx.init(activity, appId, appKey, isPortrait, assistiveTouch, new GameInitListener());
            }
        });
    }

    /**
     * Role and level reports go to Umeng in ChannelManager, and to the platform here.
     */
    @Override
    public void onGameStart(JSONObject data) {
        collectUserExt(data, "enterGame");
    }

    @Override
    public void onGameExit(JSONObject data) {
        final Activity activity = ChannelManager.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.exit(activity);
            }
        });
    }

    @Override
    public void login(JSONObject data) {
        final Activity activity = ChannelManager.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.login(activity, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object result) {
                        //登录结果，通知Lua
                        LoginMessageInfo info = (LoginMessageInfo) result;
                        try {
                            JSONObject json = new JSONObject();
                            json.put("action", "login");
                            json.put("statusCode", "success".equals(info.getResult()) ? 0 : 1);
                            json.put("result", info.getResult());
                            json.put("message", info.getMessage());
                            json.put("uid", info.getUid());
                            json.put("userName", info.getUserName());
                            json.put("token", info.getToken());
                            json.put("sign", info.getSign());
                            json.put("timestamp", info.getTimestamp());
                            ChannelManager.dispatchEventToLua(json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void logout(JSONObject data) {
        final Activity activity = ChannelManager.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.logout(activity);
            }
        });
    }

    /**
     * The order's fields come from Lua under the names SjyxPaymentInfo gives them; the app and the
     * signed-in user come from the SDK.
     */
    @Override
    public void pay(JSONObject data) {
        final Activity activity = ChannelManager.getActivity();
        final SjyxPaymentInfo info = new SjyxPaymentInfo();
        info.appId = appId;
        info.appKey = appKey;
        info.uid = ApiConstants.uid;
        info.agent = data.optString("agent");
        info.serverId = data.optString("serverId");
        info.oritation = data.optString("oritation");
        info.billNo = data.optString("billNo");
        info.amount = data.optString("amount");
        info.extraInfo = data.optString("extraInfo");
        info.subject = data.optString("subject");
        info.isTest = data.optString("isTest");
        info.gameMoney = data.optString("gameMoney");
        info.multiple = data.optInt("multiple");
        info.rolename = data.optString("rolename");
        info.level = data.optString("level");
        info.roleid = data.optString("roleid");
        info.gameuid = data.optString("gameuid");
        info.productname = data.optString("productname");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.pay(activity, info, new GamePayListener());
            }
        });
    }

    @Override
    public void destory() {
        Sjyx.exit(ChannelManager.getActivity());
    }

    @Override
    public void showUserCenter(JSONObject data) {
        final Activity activity = ChannelManager.getActivity();
        final String from = data.optString("from", null);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.userCenter(activity, from);
            }
        });
    }

    @Override
    public void levelup(JSONObject data) {
        collectUserExt(data, "levelUp");
    }

    /**
     * Reports the signed-in user's role: its id is Lua's playerId and its level Lua's level, the
     * other fields come under collectUserExt's parameter names; sceneId defaults to the call's own.
     */
    private void collectUserExt(JSONObject data, String sceneId) {
        GameApi.getInstance().collectUserExt(ChannelManager.getActivity(), appId, appKey, ApiConstants.uid,
                ApiConstants.SDK_VERSION, data.optString("sceneId", sceneId), data.optString("playerId"),
                data.optString("roleName"), data.optString("level"), data.optString("serverId"),
                data.optString("serverName"), data.optString("balance"), data.optString("vip"),
                data.optString("partyName"), new ApiRequestListener() {
                    public void onSuccess(Object result) {
                    }

                    public void onError(int statusCode) {
                    }
                });
    }

    /**
     * Only the and_qianqi channel shares through its SDK; this one shares through ShareSDK.
     */
    @Override
    public void share(JSONObject data) {
    }
}

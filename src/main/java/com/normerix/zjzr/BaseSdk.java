/*
 * Contract for a channel SDK adapter. ChannelManager holds one registered instance and forwards
 * each Lua call to it as a parsed JSON object.
 */
package com.normerix.zjzr;

import org.json.JSONObject;

public interface BaseSdk {
    String getSdkFlag();
    void setupSdk(JSONObject data) ;
    void initSdk(JSONObject data) ;
    void onGameStart(JSONObject data) ;
    void onGameExit(JSONObject data) ;
    void login(JSONObject data) ;
    void logout(JSONObject data) ;
    void pay(JSONObject data) ;
    void destory();
    void showUserCenter(JSONObject data);
    void levelup(JSONObject data);
    void share(JSONObject data);
}

/*
 * Turns an account logout reported by the channel SDK into the logout event sent to Lua, after the
 * superclass handling.
 */
package com.normerix.zjzr;

import com.galneza.common.UserApiListenerInfo;

public class GameUserListener extends UserApiListenerInfo {

    public GameUserListener(){

    }

    @Override
    public void onLogout(Object result) {
        super.onLogout(result);
        //SDK帐号退出，通知Lua
        ChannelManager.dispatchLogoutEventToLua();
    }
}

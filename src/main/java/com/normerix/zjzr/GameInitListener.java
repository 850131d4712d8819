/*
 * Forwards the channel SDK's init result to Lua. Only the exact string success triggers the init
 * event; failures are ignored.
 */
package com.normerix.zjzr;

import com.galneza.common.InitListener;

public class GameInitListener implements InitListener {

    public GameInitListener(){

    }

    @Override
    public void fail(String msg) {
    }

    @Override
    public void Success(String result) {
        if (result.equals("success")) {
            //初始化成功，通知Lua
            ChannelManager.dispatchInitSuccessEventToLua();
        }
    }

}

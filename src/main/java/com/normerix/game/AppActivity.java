/*
 * The game's start: the engine's activity, joined to the channel SDK before Lua calls anything.
 */
package com.normerix.game;

import android.os.Bundle;

import com.normerix.zjzr.ChannelManager;
import com.normerix.zjzr.CrashReport;
import com.normerix.zjzr.SjyxSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelManager.init(this);
        ChannelManager.registerChannelSdk(new SjyxSdk());
        CrashReport.initCrashReprot(this, ChannelManager.getSdkFlag(null), false);
    }

    @Override
    protected void onDestroy() {
        ChannelManager.destory();
        super.onDestroy();
    }
}

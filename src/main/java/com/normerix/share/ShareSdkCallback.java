/*
 * Receives the outcome of a share started from ChannelManager.share. Only a completed share is
 * forwarded to Lua; cancel and error are just logged.
 */
package com.normerix.share;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.normerix.zjzr.ChannelManager;

import java.util.HashMap;

public class ShareSdkCallback implements PlatformActionListener {

    @Override
    public void onCancel(Platform platform, int actionType) {
        Log.d("Share", "取消分享");
    }

    @Override
    public void onComplete(Platform platform, int actionType, HashMap<String, Object> res) {
        Log.d("Share", "分享成功");
        // Lua receives only this fixed action, with no platform or result details.
        ChannelManager.dispatchEventToLua("{\"action\":\"share\"}");
    }

    @Override
    public void onError(Platform platform, int actionType, Throwable ex) {
        Log.d("Share", "分享出错");
    }
}

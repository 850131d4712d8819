/*
 * Initialises Bugly crash reporting with a callback that attaches the current Lua traceback to
 * each report. At crash time it fetches the traceback from the Lua engine and logs it to logcat
 * and to Bugly's log. It then adds the traceback under the key lua stack to the extra data Bugly
 * sends. The channel and isOpenLog parameters are not used.
 */
package com.normerix.zjzr;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaEngine;

public class CrashReport {
    public static void initCrashReprot(Context context, String channel, boolean isOpenLog) {
        Log.i("Crash", "Natvie Crash int");
        String applicationId = "YOUR_BUGLY_APP_ID";
        boolean isDebug = false;
        com.tencent.bugly.crashreport.CrashReport.UserStrategy strategy = new com.tencent.bugly.crashreport.CrashReport.UserStrategy(context);
        com.tencent.bugly.crashreport.CrashReport.CrashHandleCallback crashHandleCallback = new com.tencent.bugly.crashreport.CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                Log.i("Crash", "Natvie Crash onCrashHandleStart");
                String luaException = Cocos2dxLuaEngine.nativeGetLuaTraceBack();
                Log.i("Crash", "Lua stack ---- \n" + luaException);

                BuglyLog.e("Lua Stack", luaException);
                // Blocks the crashing thread for 100 ms before the extra data is built.
                SystemClock.sleep(100);

                // The superclass map is extended rather than replaced, so any entries it supplies
                // are kept alongside the Lua stack.
                Map<String, String> map = super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                map.put("lua stack", luaException);

                return map;
            }
        };

        strategy.setCrashHandleCallback(crashHandleCallback);
        com.tencent.bugly.crashreport.CrashReport.initCrashReport(context, applicationId, isDebug, strategy);
    }
}

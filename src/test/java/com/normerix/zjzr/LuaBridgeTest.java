package com.normerix.zjzr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.galneza.testing.SdkTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaEngine;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Lua's calls that need no channel SDK, made as the engine makes them, on a plain engine activity.
 */
@RunWith(SdkTestRunner.class)
public class LuaBridgeTest {

	public static class Game extends Cocos2dxActivity {
	}

	private Game game;
	private List<String> lua = Cocos2dxLuaJavaBridge.received;

	@Before
	public void setUp() {
		game = Robolectric.setupActivity(Game.class);
		ChannelManager.init(game);
		ChannelManager.registerChannelSdk(null);
		ChannelManager.registerScriptHanlder(1);
		lua.clear();
	}

	private String last() {
		ShadowLooper.idleMainLooper();
		return lua.get(lua.size() - 1);
	}

	@Test
	public void localCalls() throws Exception {
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e0a7d4e36");
		String udid = ChannelManager.getUDID("");
		assertEquals(udid, ChannelManager.getUDID(""));
		assertEquals(udid, game.getSharedPreferences("device_id.xml", 0).getString("device_id", null));
		assertTrue(ChannelManager.getMemberInfo("").matches("mem: \\d+M / \\d+M"));
		assertEquals("sdk_andriod_test", ChannelManager.getMetaData("UMENG_CHANNEL"));
		assertEquals("sdk_andriod_test", ChannelManager.getSdkFlag(""));
		Thread glThread = new Thread(() -> ChannelManager.showTip("提示"));
		glThread.start();
		glThread.join();
		ShadowLooper.idleMainLooper();
		assertEquals("提示", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensTheChooserAndTellsLua() {
		ChannelManager.registerChannelSdk((BaseSdk) Proxy.newProxyInstance(BaseSdk.class.getClassLoader(), new Class<?>[] {BaseSdk.class},
				(proxy, method, args) -> method.getName().equals("getSdkFlag") ? "and_test" : null));
		assertEquals("and_test", ChannelManager.getSdkFlag(""));
		ChannelManager.share("{\"title\":\"标题\",\"titleUrl\":\"http://t\",\"imgPath\":\"\",\"wxUrl\":\"http://w\",\"text\":\"来玩\"}");
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("来玩"));
		assertEquals("{\"action\":\"share\"}", last());
	}

	@Test
	public void aPickedPhotoReachesLuaAsAFile() throws Exception {
		ChannelManager.openPhotoBrowser("");
		ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		File image = new File(game.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		JSONObject photo = new JSONObject(last());
		assertEquals("photo", photo.getString("action"));
		assertTrue(new File(photo.getString("path")).length() > 0);
	}

	@Test
	public void requestLocationSendsTheLocationEvents() throws Exception {
		LocationManager manager = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		ChannelManager.requestLocation("");
		assertEquals("locationErr", new JSONObject(last()).optString("action"));

		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(23.1);
		here.setLongitude(113.3);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		ChannelManager.requestLocation("");
		assertEquals("{\"action\":\"locationSucc\", \"latitue\": 23.1, \"longitude\": 113.3}", last());
		shadowOf(manager).simulateLocation(here);
		assertEquals("{\"action\":\"location\", \"msg\":\"onLocationChanged\"}", last());
	}

	@Test
	public void aCrashReportCarriesTheLuaTraceback() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		CrashReport.initCrashReprot(game, "sdk_andriod_test", false);
		try {
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("boom");
			});
			crashing.start();
			crashing.join();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		String extra = ShadowLog.getLogsForTag("CrashReport").get(0).msg;
		assertTrue(extra, extra.contains("lua stack=" + Cocos2dxLuaEngine.nativeGetLuaTraceBack()));
	}

	@Test
	public void aLogoutReachesLua() {
		new GameUserListener().onLogout(null);
		assertEquals("{\"action\":\"logout\",\"statusCode\":6}", last());
	}
}

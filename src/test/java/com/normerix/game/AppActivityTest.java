package com.normerix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.pay.PaymentActivity;
import com.galneza.testing.Await;
import com.galneza.testing.Printed;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;
import com.galneza.user.LoginActivity;
import com.galneza.user.UserCenterActivity;
import com.normerix.zjzr.ChannelManager;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Lua's calls to the channel SDK, made as the engine makes them on the game's launcher activity.
 */
@RunWith(SdkTestRunner.class)
public class AppActivityTest {

	private static final String INIT = "{\"action\":\"init\",\"statusCode\":0}";

	private List<String> lua = Cocos2dxLuaJavaBridge.received;

	@Before
	public void setUp() {
		StandInServer.get();
		Robolectric.setupActivity(AppActivity.class);
		lua.clear();
		ChannelManager.registerScriptHanlder(1);
		ChannelManager.setupSdk("{\"appId\":1,\"appKey\":\"key\",\"isPortrait\":false,\"assistiveTouch\":true}");
	}

	private void awaitLua(String event) throws InterruptedException {
		for (int i = 0; i < 200 && !lua.contains(event); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertTrue(lua.toString(), lua.contains(event));
	}

	private Intent nextScreen() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void initReachesLua() throws Exception {
		ChannelManager.initSdk("{}");
		awaitLua(INIT);
		Await.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // the notice lands in this test, not the next
	}

	@Test
	public void loginOpensTheLoginScreenAndItsResultReachesLua() throws Exception {
		ChannelManager.login("{}");
		assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
		LoginMessageInfo info = new LoginMessageInfo();
		info.setResult("success");
		info.setUid("10001");
		info.setUserName("player");
		info.setToken("t0k");
		Sjyx.handler.obtainMessage(1, info).sendToTarget();
		ShadowLooper.idleMainLooper();
		JSONObject login = new JSONObject(lua.get(lua.size() - 1));
		assertEquals("login", login.getString("action"));
		assertEquals(0, login.getInt("statusCode"));
		assertEquals("10001", login.getString("uid"));
		assertEquals("t0k", login.getString("token"));
	}

	@Test
	public void roleReportsReachThePlatformForTheSignedInAccount() throws Exception {
		StandInServer.signIn();
		String reports;
		try (Printed printed = new Printed()) {
			ChannelManager.onGameStart("{\"playerId\":\"r1\",\"roleName\":\"李逍遥\",\"level\":3,\"serverName\":\"青云\"}");
			ChannelManager.levelup("{\"playerId\":\"r2\",\"level\":12,\"sceneId\":\"boss\"}");
			Await.waitFor(() -> printed.toString().contains("roleId=r1") && printed.toString().contains("roleId=r2"));
			reports = printed.toString();
		}
		String report = "[stand-in] role report for " + ApiConstants.uid + ": sceneId=";
		assertTrue(reports, reports.contains(report + "enterGame roleId=r1 roleName=李逍遥 rolelevel=3 serverId= servername=青云 "));
		assertTrue(reports, reports.contains(report + "boss roleId=r2 roleName= rolelevel=12 "));
	}

	@Test
	public void logoutReachesLua() throws Exception {
		ChannelManager.initSdk("{}");
		awaitLua(INIT);
		Await.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ChannelManager.logout("{}");
		awaitLua("{\"action\":\"logout\",\"statusCode\":6}");
	}

	@Test
	public void payOpensTheCashier() {
		ChannelManager.pay("{\"billNo\":\"B1\",\"amount\":\"6\",\"subject\":\"60元宝\",\"multiple\":10}");
		assertEquals(PaymentActivity.class.getName(), nextScreen().getComponent().getClassName());
	}

	@Test
	public void showUserCenterOpensTheUserCentre() {
		ChannelManager.showUserCenter("{\"from\":\"money\"}");
		Intent centre = nextScreen();
		assertEquals(UserCenterActivity.class.getName(), centre.getComponent().getClassName());
		assertEquals("money", centre.getStringExtra("from"));
	}
}

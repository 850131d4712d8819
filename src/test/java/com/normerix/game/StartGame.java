package com.normerix.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galneza.common.Sjyx;
import com.galneza.testing.SdkTestRunner;
import com.galneza.testing.StandInServer;
import com.normerix.zjzr.ChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -q test -Dtest=StartGame): starts the stand-in platform server and
 * the game's launcher activity under Robolectric, plays Lua's first calls and prints each event that
 * reaches Lua ("[Lua 1] <- ...", printed by the engine stand-in) and each screen that opens.
 */
@RunWith(SdkTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		System.out.println("[server] " + StandInServer.get().getRootUrl());
		Robolectric.setupActivity(AppActivity.class);
		System.out.println("[screen] " + AppActivity.class.getName());

		ChannelManager.registerScriptHanlder(1);
		ChannelManager.setupSdk("{\"appId\":1,\"appKey\":\"key\",\"isPortrait\":false,\"assistiveTouch\":true}");
		ChannelManager.initSdk("{}");

		Dialog dialog = null;
		boolean icon = false;
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			Intent started;
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				System.out.println("[screen] " + started.getComponent().getClassName());
			}
			if (ShadowDialog.getLatestDialog() != dialog) {
				dialog = ShadowDialog.getLatestDialog();
				System.out.println("[dialog] " + dialog.getClass().getName() + (dialog.isShowing() ? "" : " (closed)"));
			}
			if (!icon && Sjyx.icon != null && Sjyx.icon.getVisibility() == View.VISIBLE) {
				icon = true;
				System.out.println("[screen] floating icon " + Sjyx.icon.getClass().getName());
			}
			Thread.sleep(50);
		}
		if (icon) {
			// a tap on the floating icon opens its menu; its first entry opens that screen
			Sjyx.icon.performClick();
			AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("[menu] " + menu.getListView().getAdapter().getCount() + " entries, choosing " + menu.getListView().getAdapter().getItem(0));
			shadowOf(menu).clickOnItem(0);
			System.out.println("[screen] " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

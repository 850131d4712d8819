/*
 * Full-screen gift box screen. Its back icon finishes the activity, and the open button's click
 * handler is empty. onDestroy sets Sjyx.isShow and shows Sjyx.icon, but only when the icon exists.
 */
package com.galneza.floatPoat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;

public class GiftBoxActivity extends Activity {
	private Button openBoxButton;
	private ImageView backIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(ApiConstants.getResourceId(this,"sj_gift_box_activity","layout"));
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check lets this screen close cleanly even when Sjyx.icon was never set.
		if (Sjyx.icon != null) {
			Sjyx.isShow = true;
			Sjyx.icon.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		backIcon = (ImageView) findViewById(ApiConstants.getResourceId(this,"icon_game_back","id"));
		openBoxButton = (Button) findViewById(ApiConstants.getResourceId(this,"sj_open_box","id"));

		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing leads to onDestroy, which restores the icon.
				GiftBoxActivity.this.finish();
			}
		});

		openBoxButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			}
		});
	}


}

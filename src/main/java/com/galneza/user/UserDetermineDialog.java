/*
 * A dialog built with a given theme and layout, whose "determine_bt" button dismisses it. The
 * layout is set in onCreate before the button is looked up, so the layout must contain that id.
 */
package com.galneza.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galneza.config.ApiConstants;

public class UserDetermineDialog extends Dialog implements View.OnClickListener{
	
	private int themeResId,layoutResId;
	private Button determineButton;
	private Context context;
	
	public UserDetermineDialog(Context context,int themeResId,int layoutResId) {
		super(context, themeResId);
		this.context = context;
		this.themeResId = themeResId;
		this.layoutResId = layoutResId;
	}
	
	private void initViews(){
		determineButton = (Button) findViewById(ApiConstants.getResId(context, "determine_bt", "id"));
		determineButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		if(view.getId() == ApiConstants.getResId(context, "determine_bt", "id")){
			dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before initViews, since findViewById only finds views after the layout
		// is set.
		setContentView(layoutResId);
		initViews();
	}
}

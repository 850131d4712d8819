/*
 * Sets sexType by comparing the checked id with the id looked up by the name female. Any other
 * choice, including a cleared group, gives "1".
 */
package com.galneza.user;

import android.widget.RadioGroup;

import com.galneza.config.ApiConstants;

/**
 * VIP表单的性别：选女为"2"，否则为"1"
 */
class SexCheckListener implements RadioGroup.OnCheckedChangeListener {
	Vipactivity activity;

	SexCheckListener(Vipactivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.sexType = checkedId == ApiConstants.getResourceId(activity, "female", "id") ? "2" : "1";
	}
}

/*
 * Receives clicks on YeepayDialog's two buttons (turnToWeb, yeepaylistbutton); the view id tells them apart.
 */
package com.galneza.pay;

import android.view.View;

public abstract interface YeepayClickHandler {
	public abstract void onYeepayClick(View view);
}

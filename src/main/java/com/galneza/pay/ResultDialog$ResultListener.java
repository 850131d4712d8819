/*
 * Receives clicks from both ResultDialog buttons; the view id tells them apart.
 */
package com.galneza.pay;

import android.view.View;

public abstract interface ResultDialog$ResultListener {
	public abstract void onClick(View view);
}

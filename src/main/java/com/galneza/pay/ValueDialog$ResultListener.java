/*
 * Click callback for ValueDialog that receives the clicked view.
 */
package com.galneza.pay;

import android.view.View;

public abstract interface ValueDialog$ResultListener {
	public abstract void onClick(View view);
}

/*
 * Callback that receives every MsgDialog button click before the dialog updates its panels.
 */
package com.galneza.login;

import android.view.View;

public abstract interface MsgDialog$ResultListener {
	public abstract void onClick(View view);
}

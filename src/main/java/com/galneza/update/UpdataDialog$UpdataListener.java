/*
 * Receives clicks from both UpdataDialog buttons; the view id tells them apart.
 */
package com.galneza.update;

import android.view.View;

public abstract interface UpdataDialog$UpdataListener {
	public abstract void onClick(View view);
}

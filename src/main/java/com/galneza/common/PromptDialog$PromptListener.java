/*
 * Receives clicks from both PromptDialog buttons; the view id tells them apart.
 */
package com.galneza.common;

import android.view.View;

public abstract interface PromptDialog$PromptListener {
	public abstract void onClick(View view);
}

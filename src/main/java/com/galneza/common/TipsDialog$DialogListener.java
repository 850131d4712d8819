/*
 * Callback with no arguments that TipsDialog runs when the back key is pressed.
 */
package com.galneza.common;

public abstract interface TipsDialog$DialogListener {
	public abstract void onClick();
}

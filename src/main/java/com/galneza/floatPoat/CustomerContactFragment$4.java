/*
 * Listener given to the TipsDialog created in CustomerContactFragment.showTips; its onClick is
 * empty, so taps change no state.
 */
package com.galneza.floatPoat;

import com.galneza.common.TipsDialog$DialogListener;

class  CustomerContactFragment$4 implements TipsDialog$DialogListener
{
	final CustomerContactFragment fragment;

	CustomerContactFragment$4(CustomerContactFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick()
	{
	}
}

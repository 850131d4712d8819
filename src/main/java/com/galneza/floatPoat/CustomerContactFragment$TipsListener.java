/*
 * Listener given to the TipsDialog created in CustomerContactFragment.showTips; its onClick is
 * empty, so taps change no state.
 */
package com.galneza.floatPoat;

import com.galneza.common.TipsDialog$DialogListener;

class  CustomerContactFragment$TipsListener implements TipsDialog$DialogListener
{
	final CustomerContactFragment fragment;

	CustomerContactFragment$TipsListener(CustomerContactFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick()
	{
	}
}

/*
 * Handles a tap on a card type by taking that cardItems entry's channel code and pay flag and
 * reloading the values for that channel. It then marks only the tapped cell with the clicked
 * drawable and refreshes the multiple text from the same entry.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

class CardTypeClickListener implements AdapterView.OnItemClickListener {
	final PingtaiPaymentActivity activity;
	CardTypeClickListener(PingtaiPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		activity.channelCode = activity.cardItems.get(i).getChannelCode();
		activity.setPayFlag(activity.cardItems.get(i).getPayFlag());
		activity.loadValueList(activity.channelCode);
		// The reset runs first so that the previously tapped cell loses its clicked icon before
		// the new cell gets it.
		activity.resetCardIcons();
		activity.cardIcons.put(i, activity.getResources().getIdentifier("sjcard_type_click", "drawable", activity.getPackageName()));
    	activity.cardAdapter.notifyDataSetChanged();
    	
    	activity.updateMultipleText(activity.cardItems.get(i).getUnitSuffix(), activity.cardItems.get(i).getMultiple());
    	if (!activity.hasPresetAmount || activity.isNoAmountInput || activity.isValueSelected) {
			activity.amountEdit.setText(activity.defaultAmount);
    	}
	}
}

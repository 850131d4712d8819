/*
 * Switches the activity into the layout for whichever payment method was tapped, branching on the
 * display name of that listItems entry. "短信支付", "游戏点卡", "手机卡" and "支付宝" select the channel,
 * rebuild the card grid from cardItems and set the layout visibilities. Every other name loads the
 * value list for the channel's own code, and "赠宝" and "平台币" first start a request and show a tips
 * dialog. Each branch ends by refreshing the multiple text from channelList at the tapped index
 * and, when the mode flags allow it, copying defaultAmount into the amount field.
 */
package com.galneza.pay;

import android.view.View;
import android.widget.AdapterView;

class PaymentTypeClickListener implements AdapterView.OnItemClickListener {
	final PingtaiPaymentActivity activity;
	PaymentTypeClickListener(PingtaiPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i,
			long l) {
		// listItems and channelList are both read at the same index i, so the two lists must line
		// up entry for entry.
		activity.selectPayItem(i);
		if (activity.listItems.get(i).getName().equals("短信支付")) {
			// Setting isValueSelected to true makes the closing check copy defaultAmount
			// regardless of what hasPresetAmount and isNoAmountInput hold.
			activity.isValueSelected = true;
			activity.pingtaibiLayout.setVisibility(View.GONE);
			activity.selectChannel(i);
			activity.setPayFlag(activity.channelList.get(i).getPayFlag());	
			// cardItems must hold at least one entry at this point, or get(0) fails.
			activity.channelCode = activity.cardItems.get(0).getChannelCode();
			// Runs after channelCode is set; a later tap in the card grid replaces channelCode
			// with the tapped card's code through CardTypeClickListener.
			activity.initCardGrid();
			if (!activity.isNoAmountInput) {
				if (activity.hasPresetAmount) {
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, false);
				} else {
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, false);
				}
				activity.showPlatformCoinMode(false);
			} else {
				// With isNoAmountInput set, only the sixth visibility changes to VISIBLE and
				// platform-coin mode turns on, while the other values match the branch above.
				activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, false);
				activity.showPlatformCoinMode(true);
			}
			// The multiple text comes from the channelList entry, not from the first card item.
			activity.updateMultipleText(activity.channelList.get(i).getUnitSuffix(), activity.channelList.get(i).getMultiple());
			if (!activity.hasPresetAmount || activity.isNoAmountInput || activity.isValueSelected) {
				activity.amountEdit.setText(activity.defaultAmount);
			}
		} else if (activity.listItems.get(i).getName().equals("游戏点卡")) {
			// "游戏点卡" and "手机卡" apply identical settings, with the fourth and sixth visibilities
			// VISIBLE and platform-coin mode on whatever isNoAmountInput holds.
			activity.isValueSelected = true;
			activity.pingtaibiLayout.setVisibility(View.GONE);
			activity.setPayFlag(activity.channelList.get(i).getPayFlag());
			activity.selectChannel(i);
			activity.channelCode = activity.cardItems.get(0).getChannelCode();
			activity.initCardGrid();
			if (!activity.isNoAmountInput) {
				if (activity.hasPresetAmount) {
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				} else {
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				}
				activity.showPlatformCoinMode(true);
			} else {
				activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				activity.showPlatformCoinMode(true);
			}
			activity.updateMultipleText(activity.channelList.get(i).getUnitSuffix(), activity.channelList.get(i).getMultiple());
			if (!activity.hasPresetAmount || activity.isNoAmountInput || activity.isValueSelected) {
				activity.amountEdit.setText(activity.defaultAmount);
			}
		} else if (activity.listItems.get(i).getName().equals("手机卡")) {
			activity.isValueSelected = true;
			activity.pingtaibiLayout.setVisibility(View.GONE);
			activity.setPayFlag(activity.channelList.get(i).getPayFlag());
			activity.selectChannel(i);
			activity.channelCode = activity.cardItems.get(0).getChannelCode();
			activity.initCardGrid();
			if (!activity.isNoAmountInput) {
				if (activity.hasPresetAmount) {
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				} else {
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				}
				activity.showPlatformCoinMode(true);
			} else {
				activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, false);
				activity.showPlatformCoinMode(true);
			}
			activity.updateMultipleText(activity.channelList.get(i).getUnitSuffix(), activity.channelList.get(i).getMultiple());
			if (!activity.hasPresetAmount || activity.isNoAmountInput || activity.isValueSelected) {
				activity.amountEdit.setText(activity.defaultAmount);
			}
		} else if (activity.listItems.get(i).getName().equals("支付宝")) {
			// Clearing isValueSelected means the amount field is refilled only when
			// hasPresetAmount is false or isNoAmountInput is true.
			activity.isValueSelected = false;
			activity.setPayFlag(activity.channelList.get(i).getPayFlag());
			activity.pingtaibiLayout.setVisibility(View.GONE);
			activity.selectChannel(i);
			activity.channelCode = activity.cardItems.get(0).getChannelCode();
			activity.initCardGrid();
			if (!activity.isNoAmountInput) {
				if (activity.hasPresetAmount) {
					// With a preset amount the fifth visibility becomes VISIBLE, and without one
					// every value except the second is GONE.
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, true);
				} else {
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, true);
				}
				activity.showPlatformCoinMode(false);
			} else {
				// With isNoAmountInput set, the sixth visibility is VISIBLE instead and
				// platform-coin mode turns on.
				activity.setLayoutVisibility(activity.channelCode, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.VISIBLE, true);
				activity.showPlatformCoinMode(true);
			}
			activity.updateMultipleText(activity.channelList.get(i).getUnitSuffix(), activity.channelList.get(i).getMultiple());
			if (!activity.hasPresetAmount || activity.isNoAmountInput || activity.isValueSelected) {
				activity.amountEdit.setText(activity.defaultAmount);
			}
		} else {
			// Every name not matched above, including "赠宝" and "平台币", clears isValueSelected and
			// hides pingtaibiLayout first.
			activity.isValueSelected = false;
			activity.setPayFlag(activity.channelList.get(i).getPayFlag());
			activity.pingtaibiLayout.setVisibility(View.GONE);
		    // requestDeposit runs before showTipsDialog reads depositRequest.
		    if (activity.listItems.get(i).getName().equals("赠宝")) {
		    	activity.pingtaibiLayout.setVisibility(View.GONE);
		    	activity.requestDeposit();
		    	activity.showTipsDialog(activity.depositRequest);
		    }
		    if (activity.listItems.get(i).getName().equals("平台币")) {
			    // "平台币" is the only name that makes pingtaibiLayout visible, and it does so after
			    // the hide above.
			    activity.pingtaibiLayout.setVisibility(View.VISIBLE);
			    activity.requestPlatformCoin();
				activity.showTipsDialog(activity.platformCoinRequest);
		    }
			
		    // This branch uses the channel's own code from channelList and loads its value list
		    // instead of building the card grid.
		    activity.channelCode = activity.channelList.get(i).getChannelCode();
			activity.loadValueList(activity.channelCode);
			if (!activity.isNoAmountInput) {
				if (activity.hasPresetAmount) {
					// In this branch the second and third visibilities are GONE as well, and a
					// preset amount shows only the fifth.
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, true);
				} else {
					activity.setLayoutVisibility(activity.channelCode, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, true);
				}
				activity.showPlatformCoinMode(false);
			} else {
				activity.setLayoutVisibility(activity.channelCode, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, true);
				activity.showPlatformCoinMode(true);
			}	
			
			activity.updateMultipleText(activity.channelList.get(i).getUnitSuffix(), activity.channelList.get(i).getMultiple());
			if (!activity.hasPresetAmount || activity.isNoAmountInput || activity.isValueSelected) {
				activity.amountEdit.setText(activity.defaultAmount);
			}
			
		}
	}
}

/*
 * Rebuilds SjyxPaymentInfo objects from a Parcel for Android's Parcelable mechanism;
 * createFromParcel and newArray only delegate to the typed helpers.
 */
package com.galneza.pay;

import android.os.Parcel;
import android.os.Parcelable;

class SjyxPaymentInfoCreator implements Parcelable.Creator {
	
	/**
	 * Reads the fields in a fixed order, ints for appId and multiple and strings for the rest, and
	 * this must match the order in which they were written. Any mismatch shifts every field read
	 * after it.
	 */
	public SjyxPaymentInfo parseInfo(Parcel parcel) {
		SjyxPaymentInfo paymentInfo = new SjyxPaymentInfo();
		paymentInfo.appId = parcel.readInt();
		paymentInfo.appKey = parcel.readString();
		paymentInfo.agent = parcel.readString();
		paymentInfo.serverId = parcel.readString();
		paymentInfo.oritation = parcel.readString();
		paymentInfo.billNo = parcel.readString();
		paymentInfo.amount = parcel.readString();
		paymentInfo.extraInfo = parcel.readString();
		paymentInfo.subject = parcel.readString();
		paymentInfo.uid = parcel.readString();
		paymentInfo.isTest = parcel.readString();
		paymentInfo.gameMoney = parcel.readString();
		paymentInfo.multiple = parcel.readInt();
		paymentInfo.rolename = parcel.readString();
		paymentInfo.level = parcel.readString();
		paymentInfo.roleid = parcel.readString();
		paymentInfo.gameuid = parcel.readString();
		paymentInfo.productname = parcel.readString();
		return paymentInfo;
	}

	public SjyxPaymentInfo[] newInfoArray(int size) {
		// Returns an array of the requested size whose slots are all null.
		return new SjyxPaymentInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return parseInfo(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newInfoArray(size);
	}
}

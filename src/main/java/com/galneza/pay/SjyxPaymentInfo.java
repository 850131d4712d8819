/*
 * Parcelable order details the game passes in the "payInfo" extra. writeToParcel writes eighteen
 * values in field order, with ints for appId and multiple and strings for the rest, and the
 * CREATOR's reader must consume them in exactly that order and those types.
 */
package com.galneza.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏传给支付界面的订单信息，写入Parcel的顺序与SjyxPaymentInfoCreator读取的顺序相同
 */
public class SjyxPaymentInfo implements Parcelable {

	public static final Parcelable.Creator CREATOR = new SjyxPaymentInfoCreator();

	public int appId;
	public String appKey;
	public String agent;
	public String serverId;
	/** 屏幕方向，"landscape"为横屏 */
	public String oritation;
	public String billNo;
	/** 金额，为空时由玩家输入 */
	public String amount;
	public String extraInfo;
	public String subject;
	public String uid;
	public String isTest;
	/** 游戏币名称 */
	public String gameMoney;
	/** 游戏币兑换比例 */
	public int multiple;
	public String rolename;
	public String level;
	public String roleid;
	public String gameuid;
	public String productname;

	public SjyxPaymentInfo() {
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(appId);
		parcel.writeString(appKey);
		parcel.writeString(agent);
		parcel.writeString(serverId);
		parcel.writeString(oritation);
		parcel.writeString(billNo);
		parcel.writeString(amount);
		parcel.writeString(extraInfo);
		parcel.writeString(subject);
		parcel.writeString(uid);
		parcel.writeString(isTest);
		parcel.writeString(gameMoney);
		// multiple is the only int written between strings; adding a field means changing the
		// writer and the reader at the same position.
		parcel.writeInt(multiple);
		parcel.writeString(rolename);
		parcel.writeString(level);
		parcel.writeString(roleid);
		parcel.writeString(gameuid);
		parcel.writeString(productname);
	}
}

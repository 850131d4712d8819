/*
 * Holds one process-wide set of order parameters, filled by init or initExtended, and turns them
 * into a GameApi call for each payment channel. Each request method passes the stored fields plus
 * its own arguments and attaches a listener built with this instance; AlipayKeyListener, for one,
 * posts its outcome to the stored handler. One of the init methods must run before any request,
 * because the stored context and handler start as null.
 */
package com.galneza.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

public class PayConfig {
	
	private Context context = null;
	private int appId;
	private String appKey = "";
	private String version;
	private String serverId = "";
	private String billNo = "";
	private String amount = "";
	private String extraInfo = "";
	private String subject = "";
	private String uid = "";
	private String isTest = "";
	private String orderType = "";
	/**
	 * Created lazily by getInstance and kept in a static field, so values stored by one init call
	 * remain until the next one overwrites them.
	 */
	private static PayConfig instance;
	/**
	 * Package-visible so that listeners can post to it; sendMessage calls obtainMessage on it, so
	 * a listener that posts before init has set it throws NullPointerException.
	 */
	Handler handler;
	/**
	 * Set only by init and read only by fetchYeepayBindList and payYeepayOneKey.
	 */
	private String cardType = "";
	/**
	 * gameUid and the role and product fields below are set only by initExtended and are passed to
	 * each pay method and to checkOut. Until initExtended runs they are null.
	 */
	private String gameUid;
	/**
	 * Set only by initExtended and read only by fetchPayConfig.
	 */
	private String payType = "";
	private String roleId;
	private String productName;
	private String roleName;
	private String roleLevel;

	private PayConfig() {
	}
	
	/**
	 * The first call creates the shared instance, and every later call returns that same object.
	 */
	public static PayConfig getInstance() {
	        if (instance == null) {
	        	instance = new PayConfig();
	        }
	        return instance;
	}
	
	/**
	 * Uses obtainMessage, fills in what and obj, and sends the message to the handler, so it is
	 * handled on that handler's thread; a null handler throws NullPointerException.
	 */
	public static void sendMessage(int what, Object obj, Handler handler) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.obj = obj;
            message.sendToTarget();
    }
	
	/**
	 * 初始化支付参数
	 */
	public void init(Context context, int appId, String appKey, String version, 
			String billNo, String uid, String amount, String serverId, String orderType, 
				String extraInfo, String subject, String isTest, Handler handler, String cardType) {
		// This form leaves payType, gameUid, roleId, productName, roleName and roleLevel as
		// they were set before.
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
		this.version = version;
		this.billNo = billNo;
		this.uid = uid;
		this.amount = amount;
		this.serverId = serverId;
		this.orderType = orderType;
		this.extraInfo = extraInfo;
		this.subject = subject;
		this.isTest = isTest;
		this.handler = handler;
		this.cardType = cardType;
	}
	
	/**
	 * 初始化支付参数（含卡号与角色信息）
	 */
	public void initExtended(Context context, int appId,
            String appKey,
            String version,
            String billNo,
            String uid,
            String amount,
            String serverId,
            String orderType,
            String extraInfo,
            String subject,
            String isTest,
            String payType,
            String roleName,
            String roleLevel,
            String gameUid,
            String roleId,
            String productName,
            Handler handler) {
		// Unlike init, cardType is not set here, so it keeps its earlier value.
		this.context = context;
		this.appId = appId;
		this.version = version;
		this.appKey = appKey;
		this.orderType = orderType;
		this.serverId = serverId;
		this.billNo = billNo;
		this.amount = amount;
		this.extraInfo = extraInfo;
		this.subject = subject;
		this.uid = uid;
		this.isTest = isTest;
		this.handler = handler;
		this.payType = payType;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.gameUid = gameUid;
		this.roleId = roleId;
		this.productName = productName;
	}

	public ApiRequest fetchPayConfig(ApiRequest request) {
		// Sends payType, which comes from initExtended; after init alone it keeps whatever value
		// was stored earlier, and it starts out empty.
		return GameApi.getInstance().fetchPayConfig(context, appId, appKey, amount, payType, new PayConfigListener(this));
	}
	
	public ApiRequest payYeepayOneKeyBind(ApiRequest request, String bindId) {
		// bindId comes from the caller, and every other argument comes from the stored fields.
		return GameApi.getInstance().payYeepayOneKeyBind(context, appId, appKey, version, billNo, uid, subject, extraInfo, orderType, amount, serverId, this.isTest, bindId, roleName, roleLevel, gameUid, roleId, productName, new PaymentListener(this));
	}
	
	/**
	 * 发送点卡充值请求，按卡类型编码确定渠道编码与产品编码
	 */
	public ApiRequest payYeePay(ApiRequest request, String cardCode, String cardNum, String cardPwd) {
		String channelCode = "";
		String channelType = "";
		String productCode = "";
		// Each of the three coded card types sets channelCode to the first five characters of the
		// code and productCode to the full code; for example, "LTJFK00020000" gives channelCode
		// "LTJFK", productCode "LTJFK00020000" and channelType "LTJFK00020000".
		if (cardCode.equals("CMJFK00010001")) {
			channelCode = "CMJFK";
			productCode = "CMJFK00010001";
			channelType = cardCode;
		} else if (cardCode.equals("LTJFK00020000")) {
			channelCode = "LTJFK";
			productCode = "LTJFK00020000";
			channelType = cardCode;
		} else if (cardCode.equals("DXJFK00010001")) {
			channelCode = "DXJFK";
			productCode = "DXJFK00010001";
			channelType = cardCode;
		} else if (cardCode.equals("DXJFK00010001")) {
			channelCode = "DXJFK";
			productCode = "DXJFK00010001";
			channelType = cardCode;
		} else if (cardCode.equals("YeepayGameCardJunnet")) {
			channelType = "junnet";
		} else if (cardCode.equals("YeepayGameCardSdn")) {
			channelType = "snda";
		} else if (cardCode.equals("YeepayGameCard163")) {
			channelType = "163";
		} else if (cardCode.equals("YeepayGameCardQQ")) {
			channelType = "qq";
		} else if (cardCode.equals("YeepayGameCardWanMei")) {
			channelType = "wanmei";
		} else {
			// An unrecognised code is passed through unchanged as the channel type, with empty
			// channel and product codes.
			channelType = cardCode;
		}
		// amount is passed twice, the second time as the card amount.
		return GameApi.getInstance().payYeePay(context, appId, 
				 appKey, version, billNo, this.uid, channelType, subject, extraInfo, orderType, 
					amount, serverId, amount, cardNum, cardPwd, isTest, channelCode, productCode, 
					roleName, roleLevel, gameUid, roleId, productName, new CardPaymentListener(this));
	}
	
	public ApiRequest givePlatformCoin(ApiRequest request, String account, String uid, String appKey, String coinType) {
		// Uses the uid and app key given, not the stored ones; the coin type is also handed to the listener.
		return GameApi.getInstance().givePlatformCoin(context, appId, appKey, uid, coinType, new CoinBalanceListener(this, coinType));
	}
	
	public ApiRequest fetchPlatformDesc(ApiRequest request) {
		return GameApi.getInstance().fetchPlatformDesc(context, appId, appKey, new PlatformDescListener(this));
	}
	
	public ApiRequest checkOut(ApiRequest request) {
		// Uses the same argument order as payAlipayQuickWap, payMo9, payVnetone, payPlatform,
		// payWeChatWap, payOther1 and payOther; those methods differ only in the GameApi method
		// they call and the listener class they attach.
		return GameApi.getInstance().payAlipayQuick(context, appId, appKey, version, billNo, uid, amount, serverId, subject, orderType, 
				extraInfo, isTest, roleName, roleLevel, gameUid, roleId, productName, new CheckOutListener(this));
	}
	
	public ApiRequest fetchAlipayKey(ApiRequest request) {
		// Pairs the request with AlipayKeyListener, which reports the outcome through the stored
		// handler.
		return GameApi.getInstance().fetchAlipayKey(context, appId, appKey, new AlipayKeyListener(this));
	}
	
	/**
	 * Any other operator leaves channelCode and productCode empty.
	 */
	public ApiRequest pay19(ApiRequest request, String operator, String cardNum, String cardPwd) {
		String channelCode = "";
		String productCode = "";
		if (operator.equals("CMJFK00010001")) {
			channelCode = "CMJFK";
			productCode = "CMJFK00010001";
		} else if (operator.equals("LTJFK00020000")) {
			channelCode = "LTJFK";
			productCode = "LTJFK00020000";
		} else if (operator.equals("DXJFK00010001")) {
			channelCode = "DXJFK";
			productCode = "DXJFK00010001";
		}
		// Unlike payYeePay, this sends the operator string itself as the channel type without
		// mapping it, and, as in payYeePay, amount appears twice.
		return GameApi.getInstance().pay19(context, appId, appKey, this.version, billNo, uid, operator, subject, extraInfo, orderType, 
				amount, serverId, amount, cardNum, cardPwd, isTest, channelCode, productCode, roleName, roleLevel, gameUid, roleId, 
				productName, new OperatorPaymentListener(this));
	}
	
	public ApiRequest payWithPlatformCoin(ApiRequest request, String bankCode) {
		// bankCode sits between serverId and the second copy of amount.
		return GameApi.getInstance().payWithPlatformCoin(context, appId, appKey, version, billNo, uid, subject, extraInfo, orderType, amount, serverId, bankCode, amount, isTest, roleName, roleLevel, gameUid, roleId, productName, new PlatformCoinPaymentListener(this));
	}
	
    public ApiRequest fetchYeepayBindList(ApiRequest request) {
    	// Lists the bindings for the cardType stored by init, which initExtended leaves untouched.
    	return GameApi.getInstance().fetchYeepayBindList(context, appId, appKey, cardType, uid, new YeepayBindListListener(this));
    }
	
	public ApiRequest payAlipayQuickWap(ApiRequest request) {
		return GameApi.getInstance().payAlipayQuickWap(context, appId, appKey, version, billNo, uid, amount, serverId, subject, orderType, extraInfo, 
				isTest, roleName, roleLevel, gameUid, roleId, productName, new AlipayQuickWapListener(this));
	}
	
	public ApiRequest payMo9(ApiRequest request) {
		return GameApi.getInstance().payMo9(context, appId, appKey, version, billNo, uid, amount, serverId, subject, orderType, 
				extraInfo, isTest, roleName, roleLevel, gameUid, roleId, productName, new Mo9PayListener(this));
	}
	
	public ApiRequest payVnetone(ApiRequest request) {
		return GameApi.getInstance().payVnetone(context, appId, appKey, version, billNo, uid, amount, serverId, subject, orderType, 
				extraInfo, isTest, roleName, roleLevel, gameUid, roleId, productName, new VnetonePayListener(this));
	}
	
	public ApiRequest payPlatform(ApiRequest request) {
		return GameApi.getInstance().payPlatform(context, appId, appKey, version, billNo, uid, amount, serverId, subject, orderType, 
				extraInfo, isTest, roleName, roleLevel, gameUid, roleId, productName, new PlatformPayListener(this));
	}
	
	public ApiRequest payWeChatWap(ApiRequest request) {
		return GameApi.getInstance().payWeChatWap(context, appId, appKey, version, billNo, uid, amount, serverId, subject, orderType, 
				extraInfo, isTest, roleName, roleLevel, gameUid, roleId, productName, new WeChatWapPayListener(this));
	}
	
	public ApiRequest payOther1(ApiRequest request) {
		return GameApi.getInstance().payOther1(context, appId, appKey, version, billNo, uid, amount, serverId, subject, orderType, 
				extraInfo, isTest, roleName, roleLevel, gameUid, roleId, productName, new OtherPay1Listener(this));
	}
	
	public ApiRequest payYeepayOneKey(ApiRequest request) {
		// Sends the cardType stored by init, whereas payYeepayOneKeyBind sends a bindId supplied
		// by the caller.
		return GameApi.getInstance().payYeepayOneKey(context, appId, appKey, version, billNo, uid, subject, extraInfo, 
				orderType, amount, serverId, isTest, cardType, roleName, roleLevel, gameUid, roleId, productName, new YeepayOneKeyListener(this));
	}
	
	public ApiRequest payOther(ApiRequest request) {
		return GameApi.getInstance().payOther(context, appId, appKey, version, billNo, uid, amount, serverId, subject, orderType, 
				extraInfo, isTest, roleName, roleLevel, gameUid, roleId, productName, new OtherPayListener(this));
	}
}

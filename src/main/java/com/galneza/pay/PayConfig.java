package com.galneza.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

/**
 * A single shared instance; each init call overwrites the fields that the request methods read.
 */
public class PayConfig {
	
	private Context context = null;
	private int channelId;
	private String userId = "";
	private String orderId;
	private String payAmount = "";
	private String productName = "";
	private String notifyUrl = "";
	private String returnUrl = "";
	private String signKey = "";
	private String remark = "";
	private String extraData = "";
	private String partnerId = "";
	private static PayConfig instance;
	Handler handler;
	private String requestCode = "";
	private String cardType;
	private String cardNo = "";
	private String cardPassword;
	private String cardSerial;
	private String gameAccount;
	private String gameRole;

	private PayConfig() {
	}
	
	/**
	 * Lazy creation with no synchronisation, so only one thread may call it.
	 */
	public static PayConfig getInstance() {
	        if (instance == null) {
	        	instance = new PayConfig();
	        }
	        return instance;
	}
	
	/**
	 * The message goes to the handler passed in, which must not be null.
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
	public void init(Context context, int channelId, String userId, String orderId, 
			String productName, String remark, String notifyURL, String orderAmount, String partnerId, 
				String returnUrl, String signKey, String extraData, Handler handler, String requestCode) {
		// This form leaves cardNo, cardType, cardPassword, cardSerial, gameAccount and gameRole as
		// they were set before.
		this.context = context;
		this.channelId = channelId;
		this.userId = userId;
		this.orderId = orderId;
		this.productName = productName;
		this.remark = remark;
		this.notifyUrl = notifyURL;
		this.payAmount = orderAmount;
		this.partnerId = partnerId;
		this.returnUrl = returnUrl;
		this.signKey = signKey;
		this.extraData = extraData;
		this.handler = handler;
		this.requestCode = requestCode;
	}
	
	/**
	 * 初始化支付参数（含卡号与角色信息）
	 */
	public void initExtended(Context context, int channelId,
            String userId,
            String orderId,
            String productName,
            String remark,
            String notifyUrl,
            String amount,
            String partnerId,
            String returnUrl,
            String signKey,
            String extraData,
            String cardNo,
            String gameAccount,
            String gameRole,
            String cardType,
            String cardPassword,
            String cardSerial,
            Handler handler) {
		// Unlike init, requestCode is not set here, so it keeps its earlier value.
		this.context = context;
		this.channelId = channelId;
		this.orderId = orderId;
		this.userId = userId;
		this.partnerId = partnerId;
		this.payAmount = amount;
		this.productName = productName;
		this.notifyUrl = notifyUrl;
		this.returnUrl = returnUrl;
		this.signKey = signKey;
		this.remark = remark;
		this.extraData = extraData;
		this.handler = handler;
		this.cardNo = cardNo;
		this.gameAccount = gameAccount;
		this.gameRole = gameRole;
		this.cardType = cardType;
		this.cardPassword = cardPassword;
		this.cardSerial = cardSerial;
	}

	/**
	 * The request argument is not used here; the call goes through GameApi with this object's
	 * fields.
	 */
	public ApiRequest requestSmsCode(ApiRequest request) {
		return GameApi.getInstance().fetchPayConfig(context, channelId, userId, notifyUrl, cardNo, new SmsCodeListener(this));
	}
	
	public ApiRequest requestPayment(ApiRequest request, String extraData) {
		// The stored extraData and the extraData argument are passed as separate values.
		return GameApi.getInstance().payYeepayOneKeyBind(context, channelId, userId, orderId, productName, remark, signKey, returnUrl, partnerId, notifyUrl, payAmount, this.extraData, extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new PaymentListener(this));
	}
	
	/**
	 * 发送点卡充值请求，按卡类型编码确定渠道编码与产品编码
	 */
	public ApiRequest requestCardPayment(ApiRequest request, String cardCode, String cardAmount, String remark) {
		String channelCode = "";
		String channelType = "";
		String productCode = "";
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
			channelType = cardCode;
		}
		// The remark field and the remark argument are separate values. notifyUrl is passed twice.
		return GameApi.getInstance().payYeePay(context, channelId, 
				 userId, orderId, productName, this.remark, channelType, signKey, returnUrl, partnerId, 
					notifyUrl, payAmount, notifyUrl, cardAmount, remark, extraData, channelCode, productCode, 
					gameAccount, gameRole, cardType, cardPassword, cardSerial, new CardPaymentListener(this));
	}
	
	public ApiRequest requestCardRecharge(ApiRequest request, String account, String cardNo, String cardCode, String productCode) {
		// Does not use the stored userId; the product code is also handed to the listener.
		return GameApi.getInstance().givePlatformCoin(context, channelId, cardCode, cardNo, productCode, new CardRechargeListener(this, productCode));
	}
	
	public ApiRequest requestBalance(ApiRequest request) {
		return GameApi.getInstance().fetchPlatformDesc(context, channelId, userId, new BalanceListener(this));
	}
	
	public ApiRequest checkOut(ApiRequest request) {
		return GameApi.getInstance().payAlipayQuick(context, channelId, userId, orderId, productName, remark, notifyUrl, payAmount, signKey, partnerId, 
				returnUrl, extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new CheckOutListener(this));
	}
	
	public ApiRequest requestUserInfo(ApiRequest request) {
		return GameApi.getInstance().fetchAlipayKey(context, channelId, userId, new PayRequestListener(this));
	}
	
	/**
	 * Any other operator leaves channelCode and productCode empty. The orderId argument is passed
	 * apart from this.orderId.
	 */
	public ApiRequest requestOperatorPayment(ApiRequest request, String operator, String cardAmount, String orderId) {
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
		return GameApi.getInstance().pay19(context, channelId, userId, this.orderId, productName, remark, operator, signKey, returnUrl, partnerId, 
				notifyUrl, payAmount, notifyUrl, cardAmount, orderId, extraData, channelCode, productCode, gameAccount, gameRole, cardType, cardPassword, 
				cardSerial, new OperatorPaymentListener(this));
	}
	
	public ApiRequest requestBankPayment(ApiRequest request, String bankCode) {
		return GameApi.getInstance().payWithPlatformCoin(context, channelId, userId, orderId, productName, remark, signKey, returnUrl, partnerId, notifyUrl, payAmount, bankCode, notifyUrl, extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new BankPaymentListener(this));
	}
	
    public ApiRequest requestPayInfo(ApiRequest request) {
    	return GameApi.getInstance().fetchYeepayBindList(context, channelId, userId, requestCode, remark, new PayInfoListener(this));
    }
	
	public ApiRequest requestPaymentStatus(ApiRequest request) {
		return GameApi.getInstance().payAlipayQuickWap(context, channelId, userId, orderId, productName, remark, notifyUrl, payAmount, signKey, partnerId, returnUrl, 
				extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new PaymentStatusListener(this));
	}
	
	public ApiRequest requestCardStatus(ApiRequest request) {
		return GameApi.getInstance().payMo9(context, channelId, userId, orderId, productName, remark, notifyUrl, payAmount, signKey, partnerId, 
				returnUrl, extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new CardStatusListener(this));
	}
	
	public ApiRequest requestRechargeInfo(ApiRequest request) {
		return GameApi.getInstance().payVnetone(context, channelId, userId, orderId, productName, remark, notifyUrl, payAmount, signKey, partnerId, 
				returnUrl, extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new RechargeInfoListener(this));
	}
	
	public ApiRequest requestRefund(ApiRequest request) {
		return GameApi.getInstance().payPlatform(context, channelId, userId, orderId, productName, remark, notifyUrl, payAmount, signKey, partnerId, 
				returnUrl, extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new RefundListener(this));
	}
	
	public ApiRequest requestSubmitBalance(ApiRequest request) {
		return GameApi.getInstance().payWeChatWap(context, channelId, userId, orderId, productName, remark, notifyUrl, payAmount, signKey, partnerId, 
				returnUrl, extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new SubmitBalanceListener(this));
	}
	
	public ApiRequest requestOrderDetail(ApiRequest request) {
		return GameApi.getInstance().payOther1(context, channelId, userId, orderId, productName, remark, notifyUrl, payAmount, signKey, partnerId, 
				returnUrl, extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new OrderDetailListener(this));
	}
	
	public ApiRequest requestChannelList(ApiRequest request) {
		return GameApi.getInstance().payYeepayOneKey(context, channelId, userId, orderId, productName, remark, signKey, returnUrl, 
				partnerId, notifyUrl, payAmount, extraData, requestCode, gameAccount, gameRole, cardType, cardPassword, cardSerial, new ChannelListListener(this));
	}
	
	public ApiRequest requestOrderQuery(ApiRequest request) {
		return GameApi.getInstance().payOther(context, channelId, userId, orderId, productName, remark, notifyUrl, payAmount, signKey, partnerId, 
				returnUrl, extraData, gameAccount, gameRole, cardType, cardPassword, cardSerial, new OrderQueryListener(this));
	}
}

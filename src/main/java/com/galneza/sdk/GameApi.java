package com.galneza.sdk;

import android.content.Context;

import com.galneza.config.ApiConstants;
import com.galneza.api.RequestSender;
import com.galneza.http.ApiRequest;
import com.galneza.http.ApiRequestListener;
import com.galneza.utils.DeviceInfo;
import com.galneza.utils.SignUtils;

import java.util.HashMap;
import java.util.UUID;

/**
 * 平台api接口
 *
 */
public class GameApi {
	/**
	 * Base address for every endpoint path in this class. Each method appends its own path to it,
	 * for example "/V7/Games/GiftList". The system property "sjyx.root.url" names another address.
	 */
	private static final String ROOT_URL = System.getProperty("sjyx.root.url", "https://api.gamesdk.example");
	
	/**
	 * This field is public and mutable, so other code can change the tag at runtime.
	 */
	public static String logTag = "GameSDK";
	
	// 当前版本号
	private static final String version = "8.1";
	
	
	/**
	 * 请求中上报的设备类型
	 */
	private static int deviceType = 2;
	/**
	 * 设备信息
	 */
	DeviceInfo deviceInfo;
	
	/**
	 * Holds the single shared instance created by getInstance.
	 */
	private static GameApi mApi = null;

	/**
	 * The constructor is private, so instances only come from getInstance.
	 */
	private GameApi(){
		
	}
	/**
	 * 获取API接口实例
	 * @return mApi
	 */
	public static GameApi getInstance(){
		// The instance is created on the first call and returned unchanged on every later call.
		if(mApi == null){
			mApi = new GameApi();
		}
		return mApi;
	}
	

	/**
	 * 获取推荐游戏
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param pageIndex
	 * @param pageSize
	 * @param listener
	 */
	public ApiRequest fetchRecommendGames(Context context,int appId,String appKey,int pageIndex, 
			int pageSize,  final ApiRequestListener listener) {
		// DeviceInfo is built only once, from the first Context seen. Here it is created but none
		// of its fields are read, so it only primes the shared field for later calls.
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("appId", String.valueOf(appId));
		params.put("device", String.valueOf(deviceType));
		// requestId is the current epoch time in milliseconds, so two calls within the same
		// millisecond send the same id.
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 请求接口
		final ApiRequest f =  RequestSender.sendRequest(ROOT_URL
				+ "/V7/Games/RecommendGameList", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		// The ApiRequest comes straight from RequestSender and is returned unchanged to the
		// caller.
		return f;
	}
	
	/**
	 * 获取服务信息
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param listener
	 */
	public ApiRequest fetchServiceInfo(Context context,int appId,String appKey,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		
		
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final ApiRequest f = RequestSender.sendRequest(ROOT_URL
				+ "/V7/Games/ServiceInfo", listener, params,
				appKey, SignUtils.getToken(), appId);
		

		return f;
	}
	
	/**
	 * 获取订单列表
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param pageIndex
	 * @param pageSize
	 * @param status
	 * @param listener
	 */
	public ApiRequest fetchOrderList(Context context,int appId,String appKey, String uid, int pageIndex, 
			int pageSize, int status, final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		// String.valueOf on a null String gives the four-character text "null", so a missing uid
		// is sent as that word rather than dropped. Keys stored directly with put, without
		// valueOf, keep a real null instead.
		params.put("uid", String.valueOf(uid));
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		// status is sent as its decimal text; no range check is made here.
		params.put("status", String.valueOf(status));
		params.put("device", String.valueOf(deviceType));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 请求接口
		ApiRequest f = RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/OrderList", listener, params,
				appKey, ApiConstants.token, uid, appId);

		return f;
	}

	
	/**
	 * 获取已领取礼包记录
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param pageIndex
	 * @param pageSize
	 * @param listener
	 */
	public ApiRequest fetchReceivedGifts(Context context,int appId,String appKey, String uid, int pageIndex, 
			int pageSize,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(uid));
		params.put("appId", String.valueOf(appId));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("device", String.valueOf(deviceType));
		params.put("version", version);
		// 请求接口
		final ApiRequest f = RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Games/GetedGift", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}

	
	/**
	 * 初始化
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param sdkVersion
	 * @param isAutoReg
	 * @param listener
	 */
	public ApiRequest init(Context context,int appId,String appKey, String sdkVersion,int isAutoReg,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("ver", String.valueOf(sdkVersion));
		// isAutoReg is an int sent as its decimal text, for example 1 becomes "1".
		params.put("isAutoReg", String.valueOf(isAutoReg));
		params.put("device", String.valueOf(deviceType));
		// The device identifiers come from the shared DeviceInfo, which must be set just above.
		// String.valueOf turns any null getter result into the text "null".
		params.put("udid", String.valueOf(deviceInfo.getUdid()));
		params.put("imeiId", String.valueOf(deviceInfo.getImeiId()));
		params.put("systemId", String.valueOf(deviceInfo.getSystemId()));
		params.put("serialId", String.valueOf(deviceInfo.getSerialId()));
		// The mobile field comes from the device, not from the user; init and register send it,
		// but login does not.
		params.put("mobile", String.valueOf(deviceInfo.getMobile()));
		params.put("systemInfo", String.valueOf(deviceInfo.getSystemInfo()));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 请求接口
		final  ApiRequest f=	RequestSender.sendRequest(ROOT_URL
				+ "/V7/Basic/Init", listener, params,
				appKey, SignUtils.getToken(), appId);

		return f;
	}
	
	/**
	 * 检查游戏更新
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param sdkVersion
	 * @param listener
	 */
	public ApiRequest checkAppUpdate(Context context,int appId,String appKey, String sdkVersion,
			final  ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}

		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("ver", String.valueOf(sdkVersion));
		params.put("device", String.valueOf(deviceType));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		// The "device" key is put twice in this map with the same value. A HashMap keeps one entry
		// per key, so the second put only overwrites the first.
		params.put("device", String.valueOf(deviceType));
		params.put("version", version);
		// 请求接口
		final ApiRequest f= RequestSender.sendRequest(ROOT_URL
				+ "/V7/Games/UpdateApp", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	

	/**
	 * 找回密码
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param username
	 * @param mobile
	 * @param listener
	 */
	public ApiRequest findPassword(Context context,int appId,String appKey, 
			String username, String mobile,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("mobile", String.valueOf(mobile));
		// The key here is "userName" with a capital N, as in register and login.
		params.put("userName", String.valueOf(username));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("device", String.valueOf(deviceType));
		params.put("version", version);
		// 请求接口
		final  ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Accounts/FindPassword", listener, params,
				appKey, SignUtils.getToken(), appId);

		return f;
	}
	
	
	/**
	 * 修改用户密码
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param password
	 * @param newPassword
	 * @param listener
	 */
	public ApiRequest changePassword(Context context,int appId,String appKey, 
			String uid, String password,  String newPassword,
			final ApiRequestListener listener) {  
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("newPassword", String.valueOf(newPassword));
		params.put("password", String.valueOf(password));
		params.put("appId", String.valueOf(appId));
		params.put("uid", String.valueOf(uid));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("device", String.valueOf(deviceType));
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Accounts/ChangePassword", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	

	/**
	 * 注册
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param serverId
	 * @param username
	 * @param password
	 * @param sdkVersion
	 * @param listener
	 */
	public ApiRequest register(Context context,int appId,String appKey, 
			String serverId,String username, String password,
			String sdkVersion, final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("userName", String.valueOf(username));
		params.put("password", String.valueOf(password));
		params.put("ver", String.valueOf(sdkVersion));
		params.put("serverId", String.valueOf(serverId));
		params.put("device", String.valueOf(deviceType));
		// Register sends the same device-identifier set as init, so the server sees both under one
		// udid.
		params.put("udid", String.valueOf(deviceInfo.getUdid()));
		params.put("imeiId", String.valueOf(deviceInfo.getImeiId()));
		params.put("systemId", String.valueOf(deviceInfo.getSystemId()));
		params.put("serialId", String.valueOf(deviceInfo.getSerialId()));
		params.put("mobile", String.valueOf(deviceInfo.getMobile()));
		params.put("systemInfo", String.valueOf(deviceInfo.getSystemInfo()));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Accounts/Register", listener, params,
				appKey, SignUtils.getToken(), appId);
		

		return f;
	}
	
	/**
	 * 登录
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param serverId
	 * @param username
	 * @param password
	 * @param sdkVersion
	 * @param token
	 * @param listener
	 */
	public ApiRequest login(Context context,int appId,String appKey, 
			String serverId,String username, String password,
			String sdkVersion, String token, final ApiRequestListener listener) {
		 
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("userName", String.valueOf(username));
		params.put("password", String.valueOf(password));
		params.put("ver", String.valueOf(sdkVersion));
		params.put("device", String.valueOf(deviceType));
		params.put("serverId", String.valueOf(serverId));
		// Login sends the device identifiers except mobile, which init and register include.
		params.put("udid", String.valueOf(deviceInfo.getUdid()));
		params.put("imeiId", String.valueOf(deviceInfo.getImeiId()));
		params.put("systemId", String.valueOf(deviceInfo.getSystemId()));
		params.put("serialId", String.valueOf(deviceInfo.getSerialId()));
		params.put("systemInfo", String.valueOf(deviceInfo.getSystemInfo()));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Accounts/LogOn", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	
	
	/**
	 * 登录
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param serverId
	 * @param username
	 * @param password
	 * @param sdkVersion
	 * @param oldToken
	 * @param newToken
	 * @param newUid
	 * @param listener
	 */
	public ApiRequest loginWithToken(Context context,int appId,String appKey,
			String serverId,String username, String password,
			String sdkVersion, String oldToken, String newToken, 
			String newUid, final ApiRequestListener listener) {
		 
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("userName", String.valueOf(username));
		params.put("password", String.valueOf(password));
		params.put("ver", String.valueOf(sdkVersion));
		params.put("device", String.valueOf(deviceType));
		params.put("serverId", String.valueOf(serverId));
		params.put("udid", String.valueOf(deviceInfo.getUdid()));
		params.put("imeiId", String.valueOf(deviceInfo.getImeiId()));
		params.put("systemId", String.valueOf(deviceInfo.getSystemId()));
		params.put("serialId", String.valueOf(deviceInfo.getSerialId()));
		
		params.put("systemInfo", String.valueOf(deviceInfo.getSystemInfo()));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// newToken and newUid go into the map as-is, without String.valueOf. A null argument is
		// therefore stored as a null value, not the text "null". oldToken is not read.
		params.put("LogToken", newToken);
		// The uid key is only present in this login variant; the plain login method sends no uid.
		params.put("uid", newUid);
		// 请求接口
		final ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Accounts/LogOn", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	/**
	 * 用来收集参与vip开通的用户信息
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param qq
	 * @param phone
	 * @param trueName
	 * @param sex
	 * @param idCard
	 * @param email
	 * @param gameId
	 * @param listener
	 */
	public ApiRequest registerVip(Context context,int appId,String appKey,
			String uid,String qq, String phone, String trueName,
			String sex,String idCard, String email, String gameId,
			final ApiRequestListener listener) {
		 
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("appId", String.valueOf(appId));
		params.put("qq", String.valueOf(qq));
		params.put("phone", String.valueOf(phone));
		// The keys truename, idcard and the rest are lowercase here, and the server receives
		// exactly these spellings.
		params.put("truename", String.valueOf(trueName));
		params.put("sex", String.valueOf(sex));
		params.put("idcard", String.valueOf(idCard));
		// "phone" is put twice with the same value. The map holds one entry, so the request
		// carries it once.
		params.put("phone", String.valueOf(phone));
		params.put("email", String.valueOf(email));
		params.put("gameId", String.valueOf(gameId));
		params.put("uid", String.valueOf(uid));
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Accounts/VipReg", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	/**
	 * 用来收集玩家当前数据扩展信息 
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param ver			SDK版本号
	 * @param sceneId		场景id
	 * @param roleId		角色id
	 * @param roleName		角色名称
	 * @param roleLevel		角色等级
	 * @param serverId		区服id
	 * @param serverName	区服名称
	 * @param balance		余额
	 * @param vip			vip
	 * @param partyName		工会
	 * @param listener
	 */
	public ApiRequest collectUserExt(Context context,int appId,String appKey,
			String uid,String ver,String sceneId, String roleId, 
			String roleName,String roleLevel, String serverId, 
			String serverName, String balance, String vip, String partyName,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(uid));
		params.put("ver", String.valueOf(ver));
		// udid is the only device field sent with this request.
		params.put("udid", String.valueOf(deviceInfo.getUdid()));
		params.put("appId", String.valueOf(appId));
		params.put("sceneId", String.valueOf(sceneId));
		params.put("roleId", String.valueOf(roleId));
		params.put("roleName", String.valueOf(roleName));
		// Several keys in this request use lowercase spellings (rolelevel, servername, partyname)
		// that differ from the camel-case Java parameter names. The server matches the exact
		// spelling.
		params.put("rolelevel", String.valueOf(roleLevel));
		params.put("serverId", String.valueOf(serverId));
		params.put("servername", String.valueOf(serverName));
		params.put("balance", String.valueOf(balance));
		params.put("vip", String.valueOf(vip));
		params.put("partyname", String.valueOf(partyName));
		params.put("device", String.valueOf(deviceType));
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Games/CollectUserExt", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	/**
	 * 支付接口，返回支付宝调用的参数
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param amount
	 * @param serverId
	 * @param subject
	 * @param orderType
	 * @param extraInfo
	 * @param isTest
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payAlipayQuick(Context context,int appId,String appKey,
			String ver,String billno, String uid, String amount, 
			String serverId, String subject, String orderType, 
			String extraInfo, String isTest, 
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("ver", String.valueOf(ver));
		params.put("billno", String.valueOf(billno));
		params.put("uid", String.valueOf(uid));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		params.put("subject", String.valueOf(subject));
		params.put("orderType", String.valueOf(orderType));
		// This endpoint uses the key "extraInfo" with a capital I. The Yeepay, platform-coin,
		// WeChat and other-pay endpoints use "extrainfo"; the key must match what each endpoint
		// expects.
		params.put("extraInfo", String.valueOf(extraInfo));
		params.put("isTest", String.valueOf(isTest));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		
		// These five values are stored without String.valueOf, so a null argument stays a real
		// null in the map rather than the text "null".
		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/AlipayQuick", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	/**
	 * 支付接口，返回易宝一键支付参数
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param subject
	 * @param extraInfo
	 * @param orderType
	 * @param amount
	 * @param serverId
	 * @param isTest
	 * @param cardType
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payYeepayOneKey(Context context,int appId,String appKey,
			String ver, String billno, String uid, String subject,
			String extraInfo, String orderType, String amount, String serverId, String isTest, 
			String cardType, 
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("billno", String.valueOf(billno));
		params.put("uid", String.valueOf(uid));
		params.put("ver", String.valueOf(ver));
		params.put("subject", String.valueOf(subject));
		// The key here is lowercase "extrainfo", unlike the Alipay and Mo9 requests.
		params.put("extrainfo", String.valueOf(extraInfo));
		params.put("orderType", String.valueOf(orderType));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		params.put("isTest", String.valueOf(isTest));
		
		

		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		// cardType is stored directly, so a null argument stays null rather than becoming the text
		// "null".
		params.put("cardType", cardType);
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/YeepayOnekeyPay", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	

	/**
	 * 支付接口，payType 与 cardType 不参与请求
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param subject
	 * @param extraInfo
	 * @param payType
	 * @param amount
	 * @param serverId
	 * @param orderType
	 * @param cardType
	 * @param isTest
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payWithPlatformCoin(Context context,int appId,String appKey,
			String ver,String billno, String uid, String subject,
			String extraInfo, String payType, String amount, String serverId,
			String orderType, String cardType, String isTest, 
			
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
		final ApiRequestListener listener) {
		 
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ver", String.valueOf(ver));
		params.put("appId", String.valueOf(appId));
		params.put("billno", String.valueOf(billno));
		params.put("uid", String.valueOf(uid));
		params.put("subject", String.valueOf(subject));
		// payType and cardType are accepted but not put into the map, so they never reach the
		// server.
		params.put("extrainfo", String.valueOf(extraInfo));
		params.put("orderType", String.valueOf(orderType));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		params.put("isTest", String.valueOf(isTest));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		
		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		
		params.put("version", version);
		// 请求接口 
		final ApiRequest f = RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/givecoin", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}

	
	
	
	/**
	 * 易宝支付接口
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param payType
	 * @param subject
	 * @param extraInfo
	 * @param orderType
	 * @param amount
	 * @param serverId
	 * @param cardAmount
	 * @param cardNum
	 * @param cardPwd
	 * @param isTest
	 * @param pmId
	 * @param pcId
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payYeePay(Context context,
			final int appId,final String appKey,
			final String ver, final String billno,final String uid,
			final String payType, final String subject,final String extraInfo,final String orderType,
			final String amount,final String serverId,
			final String cardAmount, final String cardNum, final String cardPwd, final String isTest, 
			
			final String pmId,
			final String pcId,
			
			final String gameName,final String rolelevel,final String gameuid,
			final String roleid,final String productname,
			final ApiRequestListener listener
			) {
		 
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("ver", String.valueOf(ver));
		params.put("billno", String.valueOf(billno));
		params.put("uid", String.valueOf(uid));
		// Card-payment requests carry the card number, password and face value alongside the order
		// fields.
		params.put("payType", String.valueOf(payType));
		params.put("subject", String.valueOf(subject));
		params.put("extrainfo", String.valueOf(extraInfo));
		params.put("orderType", String.valueOf(orderType));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		// 卡密支付 卡面额
		params.put("cardAmount", String.valueOf(cardAmount));
		params.put("cardNum", String.valueOf(cardNum));
		params.put("cardPwd", String.valueOf(cardPwd));
		params.put("isTest", String.valueOf(isTest));
		params.put("pmId", String.valueOf(pmId));
		params.put("pcId", String.valueOf(pcId));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		
		
		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		
		
		params.put("version", version);
		// 请求接口 
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/YeePay", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	

	
	
	/**
	 * 新闻资讯
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param pageIndex
	 * @param pageSize
	 * @param listener
	 */
	public ApiRequest fetchServiceNews(Context context,int appId,String appKey,
			int pageIndex, int pageSize, 
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}

		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("device", String.valueOf(deviceType));
		params.put("appId", String.valueOf(appId));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));

		params.put("version", version);
		// 请求接口
		final  ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Games/ServiceNews", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	/**
	 * 获取平台说明
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param listener
	 */
	public ApiRequest fetchPlatformDesc(Context context,int appId,String appKey,
			 final ApiRequestListener listener) {
		 
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));

		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final  ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/Common/Pay/PlatformDesc", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	/**
	 * 获取验证码
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param mobile
	 * @param listener
	 */
	public ApiRequest getVerifyCode(Context context,int appId,String appKey,
			String mobile,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}

		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		// mobile is stored directly, so a null stays null, while getBindPhoneCode sends "null"
		// text for a null mobile.
		params.put("mobile", mobile);
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final ApiRequest f= RequestSender.sendRequest(ROOT_URL
				+ "/V7/Accounts/GetCode", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	

	/**
	 * 获取绑定手机验证码
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param mobile
	 * @param listener
	 */
	public ApiRequest getBindPhoneCode(Context context,int appId,String appKey,
			String uid, String mobile, final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("mobile", String.valueOf(mobile));
		// uid goes in as-is, while mobile is passed through String.valueOf.
		params.put("uid", uid);
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("device", String.valueOf(deviceType));
		params.put("version", version);
		// 请求接口
		final  ApiRequest f=	RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Accounts/GetCodeBoundPhone", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	
	/**
	 * 绑定手机
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param mobile
	 * @param code
	 * @param listener
	 */
	public ApiRequest bindPhone(Context context,int appId,String appKey,
			String uid, String mobile, String code, final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("uid", String.valueOf(uid));
		params.put("mobile", String.valueOf(mobile));
		params.put("code", String.valueOf(code));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("device", String.valueOf(deviceType));
		params.put("version", version);
		// 请求接口
		final  ApiRequest f=	RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Accounts/BoundPhone", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	
	
	/**
	 * 设置安全问题
	 * @param context
	 * @param appId
	 * @param uid
	 * @param appKey
	 * @param question
	 * @param answer
	 * @param password
	 * @param listener
	 */
	public ApiRequest setSecurityQuestion(Context context,int appId,String uid,
			String appKey, String question, String answer, 
			String password,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("device", String.valueOf(deviceType));
		params.put("appId", String.valueOf(appId));
		// These values are stored directly, so a null argument stays null. The appId, uid and
		// appKey parameter order here differs from the other methods: uid comes before appKey.
		params.put("uid", uid);
		params.put("question", question);
		params.put("answer", answer);
		params.put("password", password);
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 请求接口
		final  ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Accounts/SetSecurityQuestion", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	
	/**
	 * 支付接口,返回支付宝wap支付参数
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param amount
	 * @param serverId
	 * @param subject
	 * @param orderType
	 * @param extraInfo
	 * @param isTest
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payAlipayQuickWap(Context context,int appId,String appKey,
			String ver,String billno, String uid, String amount, 
			String serverId, String subject, String orderType, 
			String extraInfo, String isTest, 
			
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("ver", String.valueOf(ver));
		params.put("billno", String.valueOf(billno));
		params.put("uid", String.valueOf(uid));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		params.put("subject", String.valueOf(subject));
		params.put("orderType", String.valueOf(orderType));
		params.put("extraInfo", String.valueOf(extraInfo));
		params.put("isTest", String.valueOf(isTest));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		
		
		

		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		
		params.put("version", version);
		// 请求接口
		final  ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/AlipayQuickWap", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	
	
	/**
	 * 一键支付使用绑定
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param subject	订单标题
	 * @param extraInfo
	 * @param orderType
	 * @param amount
	 * @param serverId
	 * @param isTest	
	 * @param identityId
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payYeepayOneKeyBind(Context context,int appId,String appKey,
			String ver,String billno, String uid, 
			String subject,	String extraInfo, String orderType, 
			String amount, String serverId,String isTest, 
			String identityId,
			
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("billno", String.valueOf(billno));
		params.put("uid", String.valueOf(uid));
		params.put("ver", String.valueOf(ver));
		params.put("subject", String.valueOf(subject));
		params.put("extrainfo", String.valueOf(extraInfo));
		params.put("orderType", String.valueOf(orderType));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		params.put("isTest", String.valueOf(isTest));
		// 卡的唯一标识id
		params.put("bindId", String.valueOf(identityId));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		
		
		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		params.put("version", version);
		// 请求接口
		final  ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/YeepayOneKeyBindPay", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	
	
	/**
	 * 卡类支付接口，payType 不参与请求
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param payType
	 * @param subject
	 * @param extraInfo
	 * @param orderType
	 * @param amount
	 * @param serverId
	 * @param cardAmount
	 * @param cardNum
	 * @param cardPwd
	 * @param isTest
	 * @param pmId
	 * @param pcId
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest pay19(final Context context,final int appId,final String appKey,
			
			final String ver,final String billno,final String uid,
			final String payType, final String subject,final String extraInfo,
			final String orderType,
		    final String amount,
			final String serverId,
			final String cardAmount, final String cardNum, final String cardPwd,
			final String isTest, 
			final String pmId,
			final String pcId,
			
			final String gameName,
			final String rolelevel,
			final String gameuid,
			final String roleid,
			final String productname,
			
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合数据
		HashMap<String, String> params = new HashMap<String, String>();
		// payType is accepted but not put into the map, so it never reaches the server.
		params.put("appId", String.valueOf(appId));
		params.put("billno", String.valueOf(billno));
		params.put("uid", String.valueOf(uid));
		params.put("ver", String.valueOf(ver));
		params.put("subject", String.valueOf(subject));
		params.put("extrainfo", String.valueOf(extraInfo));
		params.put("orderType", String.valueOf(orderType));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		// These card fields use the same keys as payYeePay, but the request goes to the Pay19
		// path.
		params.put("cardAmount", String.valueOf(cardAmount));
		params.put("cardNum", String.valueOf(cardNum));
		params.put("cardPwd", String.valueOf(cardPwd));
		params.put("isTest", String.valueOf(isTest));
		params.put("pmId", String.valueOf(pmId));
		params.put("pcId", String.valueOf(pcId));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));

		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 请求接口
		final ApiRequest fetch=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/Pay19", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return fetch;
	}
	
	
	
	
	/**
	 * 获取游戏礼包
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param pageIndex
	 * @param pageSize
	 * @param listener
	 */
	public ApiRequest fetchGiftList(Context context,int appId,String appKey,
			int pageIndex, int pageSize,
			final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}

		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("device", String.valueOf(deviceType));
		params.put("appId", String.valueOf(appId));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Games/GiftList", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	/**
	 * 获取游戏对应的app分享数据
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param listener
	 */
	public ApiRequest fetchShareApp(Context context,int appId,String appKey,
			 final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		// requestId is a random UUID here, unlike most endpoints, which send
		// System.currentTimeMillis(). Two calls in the same millisecond still get distinct ids
		// this way.
		params.put("requestId", UUID.randomUUID().toString());
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		
		// 请求接口
		final ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Games/ShareApp", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	
	/**
	 * 检测手机是否绑定
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param listener
	 */
	public ApiRequest checkBoundPhone(Context context,int appId,String appKey,
			String uid,
			final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("uid", uid);
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final  ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Accounts/CheckBoundPhone", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	
	/**
	 * 获取支付配置
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param chargeMoney 	充值金额
	 * @param pt			支付类型
	 * @param listener
	 */
	public ApiRequest fetchPayConfig(Context context,int appId,String appKey,
			String chargeMoney, String pt, final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		// chargeMoney and pt are stored directly, so null arguments stay null in the map.
		params.put("chargeMoney", chargeMoney);
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("pt", pt);
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final  ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/Common/Pay/GetConfig", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	
	
	/**
	 * 重置密码
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param username		玩家账号
	 * @param answer		安全问题答案
	 * @param newPassword	新的密码
	 * @param listener
	 */
	public ApiRequest answerChangePassword(Context context,int appId,String appKey, 
			String username,String answer, String newPassword,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}

		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		// The key here is lowercase "username", while register and login use "userName".
		params.put("username", username);
		params.put("answer", answer);
		params.put("newPassword", newPassword);
		params.put("device", String.valueOf(deviceType));
		// requestId is a random UUID here, so it is unique per call even when several calls land
		// in the same millisecond.
		params.put("requestId", UUID.randomUUID().toString());
		
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Accounts/AnswerChangePassword", listener, params,
				appKey, SignUtils.getToken(), appId);

		return f;
	}

	
	
	
	
	
	/**
	 * 修改账号密码
	 * @param context
	 * @param appId
	 * @param appKey		作为username上传
	 * @param username		未使用
	 * @param newPassword
	 * @param token			作为请求的appKey
	 * @param uid
	 * @param listener
	 */
	public ApiRequest modifyAccount(Context context,int appId,String appKey,
			String username,String newPassword, String token, String uid,
			final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		// The username argument is never read in this method. Only appKey, newPassword, token and
		// uid reach the request.
		params.put("appId", String.valueOf(appId));
		params.put("uid", uid);
		// The appKey argument is uploaded as the username, and the caller's token is passed below
		// in the appKey position of sendUserRequest, so the two arguments swap roles for this
		// endpoint. Callers must pass them in that swapped sense.
		params.put("username", appKey);
		params.put("newPassword", newPassword);
		// ApiConstants.verifySign is read at call time, so whatever value it holds when this runs
		// is what gets sent.
		params.put("verifySign", ApiConstants.verifySign);
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final  ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Accounts/ModifyAccount", listener, params,
				token, ApiConstants.token, uid, appId);
		
		return f;
	}	
	
	
	
	
	/**
	 * Mo9支付接口
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param amount
	 * @param serverId
	 * @param subject
	 * @param orderType
	 * @param extraInfo
	 * @param isTest
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payMo9(Context context,int appId,String appKey,
			String ver,String billno, String uid, String amount, 
			String serverId, String subject, String orderType, 
			String extraInfo, String isTest, 
			
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组装参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("billno", String.valueOf(billno));
		params.put("ver", String.valueOf(ver));
		params.put("uid", String.valueOf(uid));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		params.put("subject", String.valueOf(subject));
		params.put("orderType", String.valueOf(orderType));
		params.put("extraInfo", String.valueOf(extraInfo));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		params.put("isTest", String.valueOf(isTest));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));

		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/Mo9Pay", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	
	
	/**
	 * 获取新闻列表
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param pageIndex
	 * @param pageSize
	 * @param listener
	 */
	public ApiRequest fetchNewsList(Context context,int appId,String appKey,
			int pageIndex, int pageSize, 
			final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}

		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Games/NewsList", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	/**
	 * 获取支付宝支付参数
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param listener
	 */
	public ApiRequest fetchAlipayKey(Context context,int appId,String appKey, 
		final ApiRequestListener listener) {
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		// The "device" key is put twice in this map. The later put with "2" overwrites the first
		// entry, so the request always carries "2" whatever deviceType holds.
		params.put("device", String.valueOf(deviceType));
		params.put("appId", String.valueOf(appId));
		params.put("device", "2");
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		
		// 请求接口
		final  ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/Common/Pay/GetAlipayKey", listener, params,appKey, 
				SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	
	/**
	 * 获取玩家安全问题列表
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param username
	 * @param listener
	 */
	public ApiRequest findSecurityQuestion(Context context,int appId,String appKey,
			String username,
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		// username must not be null, because equals is called on it and a null throws
		// NullPointerException. An empty string leaves the "username" key out of the map entirely
		// instead of sending an empty value.
		if(!username.equals("")){
			params.put("username", username);
		}
		// requestId here is a random UUID string rather than a millisecond timestamp. The server
		// therefore has to accept both formats under the same key.
		params.put("requestId", UUID.randomUUID().toString());
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final ApiRequest f=RequestSender.sendRequest(ROOT_URL
				+ "/V7/Accounts/FindSecurityQuestion", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	
	/**
	 * 获取已签约的易宝充值的卡列表
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param payType	作为cardType上传
	 * @param uid
	 * @param listener
	 */
	public ApiRequest fetchYeepayBindList(Context context,int appId,String appKey,
			String payType, String uid, final ApiRequestListener listener) {
		
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("uid", String.valueOf(uid));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		params.put("version", version);

		// The payType argument is sent under the key "cardType".
		params.put("cardType", payType);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/GetYeepayBindList", listener, params,
				appKey, ApiConstants.token, uid, appId);
		return f;

	}
	
	
	
	
	/**
	 * 检测最新扩展包id
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param uid
	 * @param cVersion
	 * @param listener
	 */
	public ApiRequest checkVerPackUpdate(Context context,int appId,String appKey, 
			String ver, String uid,String cVersion,
			final ApiRequestListener listener) {
		
		// This method skips deviceInfo setup, since it sends no device fields.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("device", String.valueOf(deviceType));
		// ver, uid and cVersion are stored directly, so null arguments stay null in the map.
		params.put("ver", ver);
		params.put("uid", uid);
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		params.put("cVersion", cVersion);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Games/UpdateVerPack", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	

	/**
	 * Vnetone支付接口
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param amount
	 * @param serverId
	 * @param subject
	 * @param orderType
	 * @param extraInfo
	 * @param isTest
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payVnetone(Context context, int appId,String appKey, 
			String ver,String billno, String uid, String amount, 
			String serverId, String subject, String orderType, 
			String extraInfo, String isTest, 
			
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("ver", String.valueOf(ver));
		params.put("billno", String.valueOf(billno));
		params.put("uid", String.valueOf(uid));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		params.put("subject", String.valueOf(subject));
		params.put("orderType", String.valueOf(orderType));
		params.put("extraInfo", String.valueOf(extraInfo));
		params.put("isTest", String.valueOf(isTest));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		
		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/VnetonePay", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
		
	
	
	/**
	 * 检测玩家密保问题
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param listener
	 */
	public ApiRequest checkAnswer(Context context,int appId,String appKey,
			String uid,
			final  ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("uid", uid);
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final ApiRequest f= RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Accounts/CheckAnswer", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	
	
	
	/**
	 * 获得平台币
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param type
	 * @param listener
	 */
	public ApiRequest givePlatformCoin(Context context,int appId,String appKey,
			String uid,String type,
			final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String> ();
		params.put("device", String.valueOf(deviceType));
		params.put("appId", String.valueOf(appId));
		params.put("uid", String.valueOf(uid));
		// type is forwarded as given; this method does not interpret its value.
		params.put("type", String.valueOf(type));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/GiveCoinMoney", listener, params,
				appKey, ApiConstants.token, uid, appId);
	
		return f;
	}
	
	
	
	
	/**
	 * 平台支付接口，subject、orderType 与 isTest 不参与请求
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param amount
	 * @param serverId
	 * @param subject
	 * @param orderType
	 * @param extraInfo
	 * @param isTest
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payPlatform(Context context,int appId,String appKey,
			String ver,String billno, String uid, String amount, 
			String serverId, String subject, String orderType,
			String extraInfo, String isTest, 
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			
			final ApiRequestListener listener) {
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String> ();
		// subject, orderType and isTest are accepted but not sent; only the fields put below reach
		// the server.
		params.put("appId", String.valueOf(appId));
		params.put("ver", String.valueOf(ver));
		params.put("billno", String.valueOf(billno));
		params.put("amount", String.valueOf(amount));
		params.put("serverId", String.valueOf(serverId));
		// uid is stored directly here, so a null stays null. It is also passed separately to
		// sendUserRequest.
		params.put("uid", uid);
		params.put("extraInfo", String.valueOf(extraInfo));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		
		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		

		// 请求接口
		final ApiRequest f= RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/Platform", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
	
	
	
	
	
	
	/**
	 * 获取新闻详情
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param id
	 * @param listener
	 */
	public ApiRequest fetchNewsDetail(Context context,int appId,String appKey, 
			String id,
			final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
	
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		// The news id is sent as text; a null id becomes "null".
		params.put("id", String.valueOf(id));
		params.put("version", version);
		// 平台设备类型
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final ApiRequest f= RequestSender.sendRequest(ROOT_URL
				+ "/V7/News/Index", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	
	/**
	 * 领取礼包
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param giftId
	 * @param listener
	 */
	public ApiRequest receiveGift(Context context,int appId,String appKey, 
			String uid,
			String giftId, final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		// giftId is sent as text; a null becomes the text "null".
		params.put("giftId", String.valueOf(giftId));
		// 用户id
		params.put("uid", String.valueOf(uid));
		params.put("appId", String.valueOf(appId));
		// 平台id
		params.put("device", String.valueOf(deviceType));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		params.put("version", version);
		// 请求接口
		final  ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Games/GetGift", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}

	
	
	
	/**
	 * 微信wap支付接口
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param amount
	 * @param serverId
	 * @param subject
	 * @param orderType
	 * @param extraInfo
	 * @param isTest
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payWeChatWap(Context context,int appId,String appKey,
			String ver, String billno,
			String uid, String amount, String serverId, 
			String subject, String orderType, String extraInfo,
			String isTest, 
			
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			
			final ApiRequestListener listener) {
		 
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		// 游戏版本
		params.put("ver", String.valueOf(ver));
		// 游戏唯一标识
		params.put("appId", String.valueOf(appId));
		// 流水号即为订单号
		params.put("billno", String.valueOf(billno));
		// 用户id
		params.put("uid", String.valueOf(uid));
		params.put("subject", String.valueOf(subject));
		params.put("extrainfo", String.valueOf(extraInfo));
		params.put("orderType", String.valueOf(orderType));
		params.put("amount", String.valueOf(amount));
		// 游戏区服id
		params.put("serverId", String.valueOf(serverId));
		params.put("isTest", String.valueOf(isTest));
		params.put("device", String.valueOf(deviceType));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		

		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		params.put("version", version);
		// 请求接口
		final  ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/WeChatWapPay", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		
		return f;
	}
	
	
	
	
	
	
	/**
	 * 获取支付详情
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param uid
	 * @param listener
	 */
	public ApiRequest fetchPayDetail(Context context,int appId,String appKey,
			String uid,
			final ApiRequestListener listener) {
		
		if(deviceInfo == null){
			deviceInfo = new DeviceInfo(context);
		}
		// 组合参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", String.valueOf(appId));
		params.put("uid", String.valueOf(uid));
		// requestId is a random UUID here rather than a timestamp.
		params.put("requestId", UUID.randomUUID().toString());
		params.put("version", version);
		// 平台设备id
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/V7/Accounts/PayDetail", listener, params,
				appKey, ApiConstants.token, uid, appId);

		return f;
	}
	
	
	
	

	
	/**
	 * 其他支付
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param amount
	 * @param serverId
	 * @param subject
	 * @param orderType
	 * @param extraInfo
	 * @param isTest
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payOther1(Context context,int appId,String appKey,
			String ver,String billno, String uid, String amount, 
			String serverId, String subject, String orderType, 
			String extraInfo, String isTest, 
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			
			final ApiRequestListener listener) {
		// This method never initialises deviceInfo, because the request carries no device fields.
		HashMap<String, String> params = new HashMap<String, String>();
		// 游戏版本名
		params.put("ver", String.valueOf(ver));
		// 游戏唯一标识id
		params.put("appId", String.valueOf(appId));
		// 流水号billno即为订单号
		params.put("billno", String.valueOf(billno));
		// 用户id
		params.put("uid", String.valueOf(uid));
		params.put("subject", String.valueOf(subject));
		params.put("extrainfo", String.valueOf(extraInfo));
		params.put("orderType", String.valueOf(orderType));
		params.put("amount", String.valueOf(amount));
		// 游戏区服id
		params.put("serverId", String.valueOf(serverId));
		params.put("isTest", String.valueOf(isTest));
		// 设备id
		params.put("device", String.valueOf(deviceType));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		
		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		params.put("version", version);
		// 请求接口
		final ApiRequest f=RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/otherpay1", listener, params,
				appKey, ApiConstants.token , uid, appId);
		
		return f;
	}
	
	
	/**
	 * 获取公告信息
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param listener
	 */
	public ApiRequest fetchNoticePage(Context context,int appId,String appKey,
			String ver, final ApiRequestListener listener) {
		
		// This request carries no requestId and no version key, unlike every other endpoint in
		// this class. It also never initialises deviceInfo, because no device fields are read.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ver", String.valueOf(ver));
		params.put("appId", String.valueOf(appId));
		// show_equipment is always sent as the literal "0"; no caller argument changes it.
		params.put("show_equipment", "0");
		params.put("device", String.valueOf(deviceType));
		// 请求接口
		final ApiRequest f= RequestSender.sendRequest(ROOT_URL
				+ "/V7/News/gonggaoPage", listener, params,
				appKey, SignUtils.getToken(), appId);
		
		return f;
	}
	
	
	
	/**
	 * 其他支付
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param amount
	 * @param serverId
	 * @param subject
	 * @param orderType
	 * @param extraInfo
	 * @param isTest
	 * @param gameName
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @param listener
	 */
	public ApiRequest payOther(Context context,int appId,String appKey,
			String ver,String billno, String uid, String amount, 
			String serverId, String subject, String orderType, 
			String extraInfo, String isTest, 
			String gameName,String rolelevel,String gameuid,
			String roleid,String productname,
			final ApiRequestListener listener) {
		// Same parameter set as payOther1, posted to the otherpay path instead of otherpay1.
		HashMap<String, String> params = new HashMap<String, String>();
		// 游戏版本名
		params.put("ver", String.valueOf(ver));
		// 游戏唯一标识Id
		params.put("appId", String.valueOf(appId));
		// 流水号即为订单号
		params.put("billno", String.valueOf(billno));
		// 用户id
		params.put("uid", String.valueOf(uid));
		params.put("subject", String.valueOf(subject));
		params.put("extrainfo", String.valueOf(extraInfo));
		params.put("orderType", String.valueOf(orderType));
		params.put("amount", String.valueOf(amount));
		// 游戏区服id
		params.put("serverId", String.valueOf(serverId));
		params.put("isTest", String.valueOf(isTest));
		// 设备id
		params.put("device", String.valueOf(deviceType));
		params.put("requestId", String.valueOf(System.currentTimeMillis()));
		
		params.put("gamename",gameName);
		params.put("rolelevel",rolelevel);
		params.put("gameuid",gameuid);
		params.put("roleid",roleid);
		params.put("productname",productname);
		
		params.put("version", version);
		// 请求接口
		final ApiRequest f= RequestSender.sendUserRequest(ROOT_URL
				+ "/Common/Pay/otherpay", listener, params,
				appKey, ApiConstants.token, uid, appId);
		
		return f;
	}
	
}

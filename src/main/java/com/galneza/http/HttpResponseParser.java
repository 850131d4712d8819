/*
 * Turns JSON response strings from the server into typed message objects or plain lists. Most
 * parsers read the top-level Result and Msg fields and read Data only when Result is true. Two
 * parsers instead decrypt Data with the static RSA public key and split it into three values. The
 * only shared state is that key and ApiConstants.encryptToken, which the login parser writes.
 * Parsers declared with throws JSONException pass failures to the caller. The others catch
 * JSONException and return a partly filled object. Every method returns Object, so callers cast
 * the result.
 */
package com.galneza.http;

import com.galneza.config.ApiConstants;
import com.galneza.floatPoat.GameInfo;
import com.galneza.floatPoat.ServiceImage;
import com.galneza.floatPoat.ServiceInfoMessage;
import com.galneza.floatPoat.ShareMessage;
import com.galneza.gift.news.CardMessage;
import com.galneza.gift.news.GiftCard;
import com.galneza.gift.news.GiftItem;
import com.galneza.gift.news.HtmlMessage;
import com.galneza.gift.news.NewsItem;
import com.galneza.pay.AliPayMessage;
import com.galneza.pay.ApiResponse;
import com.galneza.pay.BankCard;
import com.galneza.pay.ChannelInfo;
import com.galneza.pay.ChannelListResult;
import com.galneza.pay.OrderUrlMessage;
import com.galneza.pay.PayOption;
import com.galneza.pay.PayOrderMessage;
import com.galneza.pay.PayUrlMessage;
import com.galneza.update.UpdateMessage;
import com.galneza.user.BannerMessage;
import com.galneza.user.GameItem;
import com.galneza.user.InitMessage;
import com.galneza.user.LoginMessage;
import com.galneza.user.OrderItem;
import com.galneza.user.OrderPageMessage;
import com.galneza.user.ResultMessage;
import com.galneza.user.StringMessage;
import com.galneza.user.UserInfoMessage;
import com.galneza.utils.rsa.Base64Decoder;
import com.galneza.utils.rsa.RsaDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. Each parser builds a fresh result object per call, so calls can run
 * in any order and share nothing beyond the two static values.
 */
public class HttpResponseParser {
	/**
	 * Reads only the two top-level fields. A missing Result or Msg, or a Result that is not a
	 * boolean, throws JSONException to the caller, and Data is never read even when Result is
	 * true.
	 */
	public static Object parseResultMessage(String jsonstr) throws JSONException{
		ResultMessage message = new ResultMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		return message;
	}

	/**
	 * Parses a response whose Data field, when Result is true, is Base64 text decrypted with the
	 * static RSA public key below. Msg is read before Result, so a missing Msg drops both; JSON
	 * errors are logged and an ApiResponse with whatever was already set is returned, never null.
	 * Data that cannot be decrypted or holds fewer than three pairs turns Result false.
	 */
	public static Object parseEncryptedTriple(String jsonstr) {
		ApiResponse response = new ApiResponse();
		try {
			JSONObject json = new JSONObject(jsonstr);
			response.setMessage(json.getString("Msg"));
			boolean result = json.getBoolean("Result");
			response.setResult(result);
			if(result) {
				String encrypted = json.getString("Data");
				try {
					// Data is an RSA-encrypted "key=value&key=value&key=value" string
					byte[] decrypted = RsaDecryptor.decryptByPublicKey(Base64Decoder.decode(encrypted), publicKey);
					// Splitting on '&' yields the pairs in order. Only the first three are used
					// and any extra pairs are ignored.
					String[] pairs = new String(decrypted).split("\\&");
					// Each pair keeps only the segment between the first and second '='. For
					// example, "id=42" gives "42", while "sig=ab=c" gives only "ab". A pair with
					// no '=' has no index 1.
					String[] firstPair = pairs[0].split("\\=");
					String[] secondPair = pairs[1].split("\\=");
					String[] thirdPair = pairs[2].split("\\=");
					// Index 1 is read only in these setters. A third pair without '=' therefore
					// throws after the first two params are already set, and Result is still
					// forced false below.
					response.setFirstParam(firstPair[1]);
					response.setSecondParam(secondPair[1]);
					response.setThirdParam(thirdPair[1]);
				}catch(Exception e) {
					e.printStackTrace();
					// Overrides the true Result read from JSON, so undecryptable or malformed Data
					// never reports success. Msg keeps the server's text.
					response.setResult(false);
				}
			}

		}catch (JSONException e) {
			// Swallowed rather than rethrown, because the method declares no JSONException. A bad
			// JSON string yields the response with only the fields set before the failing read.
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * RSA public key body in Base64 with \r line breaks, shared by both encrypted parsers. As a
	 * static field it is set when the class initializes, so its place after its first use in the
	 * source has no effect.
	 */
	private static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC04bV191VtLj2uzVEYKqPaIGp7\r" +
			"17l+ixYRPflXvlvtR+3CAZ90z/R94z029eyMI8NRBFWjuJA4eL3z8E2mw0ow+vmc\r" +
			"WW5oMZgGks9qhACPgn9d5scm+VGZE6jy/M0qqH8xMDwaHNMsOoNfSGvG/342Fq/E\r" +
			"jxD5h37+lPaex5M12QIDAQAB\r";

	/**
	 * Same flow as parseEncryptedTriple, except each pair is split on the two-character separator
	 * "==", since \\== is an escaped '=' followed by '='. With "a==1&b==2&c==3" the params become
	 * "1", "2" and "3". A pair with a single '=', such as "a=1", stays unsplit, index 1 throws,
	 * and Result turns false.
	 */
	public static Object parseEncryptedTripleAlt(String jsonstr) {
		ApiResponse response = new ApiResponse();
		try {
			JSONObject json = new JSONObject(jsonstr);
			response.setMessage(json.getString("Msg"));
			boolean result = json.getBoolean("Result");
			response.setResult(result);
			if(result) {
				String encrypted = json.getString("Data");
				try {
					byte[] decrypted = RsaDecryptor.decryptByPublicKey(Base64Decoder.decode(encrypted), publicKey);
					String[] pairs = new String(decrypted).split("\\&");
					String[] firstPair = pairs[0].split("\\==");
					String[] secondPair = pairs[1].split("\\==");
					String[] thirdPair = pairs[2].split("\\==");
					response.setFirstParam(firstPair[1]);
					response.setSecondParam(secondPair[1]);
					response.setThirdParam(thirdPair[1]);
				}catch(Exception e) {
					e.printStackTrace();
					response.setResult(false);
				}
			}

		}catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Failures propagate to the caller, so a missing Result or Msg, or a missing Data, Url or
	 * UpdateTip when Result is true, yields no object at all.
	 */
	public static Object parseUpdateCheck(String jsonstr) throws JSONException{
		UpdateMessage message = new UpdateMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setUrl(data.getString("Url"));
			message.setUpdateTip(data.getString("UpdateTip"));
		}
		
		return message;
	}
	
	/**
	 * Result is read before Msg. Billno and PayUrl are required only when Result is true, and any
	 * missing field aborts with JSONException.
	 */
	public static Object parsePayOrder(String jsonstr) throws JSONException{
		PayOrderMessage message = new PayOrderMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setBillno(data.getString("Billno"));
			message.setPayUrl(data.getString("PayUrl"));
		}
		
		return message;
	}
	
	/**
	 * Data keys here are lowercase (url, show_type, title), unlike the capitalized Data keys read
	 * by parsePayOrder.
	 */
	public static Object parseBannerInfo(String jsonstr) throws JSONException{
		BannerMessage message = new BannerMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setUrl(data.getString("url"));
			message.setShowType(data.getString("show_type"));
			message.setTitle(data.getString("title"));
		}
		
		return message;
	}

	/**
	 * Each Float flag and InstallApp is true only for the exact string "1", so "0", "" or "true"
	 * all give false. Every listed Data key is required, so a response missing one flag fails the
	 * whole parse.
	 */
	public static Object parseInitMessage(String jsonstr) throws JSONException{
		InitMessage message = new InitMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setPhone(data.getString("Phone"));
			message.setQQ(data.getString("QQ"));
			message.setUid(data.getString("Uid"));
			message.setUserName(data.getString("UserName"));
			message.setPasswd(data.getString("Passwd"));
			message.setClientFloat(data.getString("ClientFloat").equals("1"));
			message.setUserFloat(data.getString("UserFloat").equals("1"));
			message.setServiceFloat(data.getString("ServiceFloat").equals("1"));
			message.setGiftFloat(data.getString("GiftFloat").equals("1"));
			message.setMoregameFloat(data.getString("MoregameFloat").equals("1"));
			message.boxFloat = data.getString("BoxFloat").equals("1");
			message.setInstallApp(data.getString("InstallApp").equals("1"));
			// AppNoticeDays is kept as the raw string, with no number parsing here.
			message.setAppNoticeDays(data.getString("AppNoticeDays"));

		}

		return message;
	}

	/**
	 * UserType is read with getInt, so it must be numeric. CidToken is the only optional key, and
	 * optString turns its absence into an empty string.
	 */
	public static Object parseLoginInfo(String jsonstr) throws JSONException{
		LoginMessage message = new LoginMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setTimestamp(data.getString("Timestamp"));
			message.setUid(data.getString("Uid"));
			message.setUserName(data.getString("UserName"));
			message.setSign(data.getString("Sign"));
			message.setToken(data.getString("Token"));
			message.setSdkToken(data.getString("SdkToken"));
			message.setVerifySign(data.getString("VerifySign"));
			message.setUserType(data.getInt("UserType"));
			message.setCid(data.getString("Cid"));
			message.setCidToken(data.optString("CidToken"));
			// Writes shared static state: the token goes onto ApiConstants, not onto the returned
			// message, and only when Result is true. This is the last read, so if EncryptToken is
			// missing the exception comes before the static is touched, and any earlier token
			// stays in place.
			ApiConstants.encryptToken = data.getString("EncryptToken");
		}
		
		return message;
	}
	
	/**
	 * Data is taken as a plain string here, not an object. Msg is read before Result, so a missing
	 * Msg throws before Result is looked at.
	 */
	public static Object parseStringResult(String jsonstr) throws JSONException{
		StringMessage message = new StringMessage();
		JSONObject json = new JSONObject(jsonstr);
		message.setMessage(json.getString("Msg"));
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		if(result){
			message.setData(json.getString("Data"));
		}
		return message;
	}
	
	/**
	 * Builds one ChannelInfo per Data element in server order. The list is attached only when
	 * Result is true, so a failed response leaves the channels unset on the returned result.
	 */
	public static Object parsePayChannels(String jsonstr) throws JSONException{
		List<ChannelInfo> list = new ArrayList<ChannelInfo>();
		ChannelListResult result = new ChannelListResult();
		JSONObject json = new JSONObject(jsonstr);
		boolean ok = json.getBoolean("Result");
		result.setResult(ok);
		result.setMessage(json.getString("Msg"));
		if(ok){
			JSONArray channels = json.getJSONArray("Data");	
			for(int i=0; i < channels.length();i++){
				// opt(i) returns the raw element. A non-object element throws ClassCastException,
				// which is not a JSONException and is not declared by this method.
				JSONObject channel = (JSONObject)channels.opt(i);
				ChannelInfo info = new ChannelInfo();
				info.setClassName(channel.getString("ClassName"));
				info.setPayType(channel.getString("PayType"));
				info.setPayClass(channel.getString("PayClass"));
				info.setSelectMoney(channel.getString("SelectMoney"));
				info.setClientFlag(channel.getString("ClientFlag"));
				info.setIsFixMoney(channel.getString("IsFixMoney"));
				info.setUnit(channel.getString("Unit"));
				info.setRate(channel.getString("Rate"));
                // This key is spelled isClose with a lowercase first letter, unlike the
                // capitalized keys around it.
                info.setIsClose(channel.getString("isClose"));

                // The nested lowercase data array is optional. If it is absent or JSON null,
                // setPayOptions is never called for this channel. An empty array sets an empty
                // list.
                if(channel.has("data")&&  !channel.isNull("data") ){
                    JSONArray chlist =  channel.getJSONArray("data");
                    List<PayOption> payOptionList = new ArrayList<>();
                    for (int j=0;j<chlist.length();j++){
                        JSONObject item   =  (JSONObject)chlist.opt(j);
                        PayOption option = new PayOption();
                        // Sub-options carry the same keys as a channel except isClose, and they
                        // are not searched for further nesting.
                        option.setClassName(item.getString("ClassName"));
                        option.setPayType(item.getString("PayType"));
                        option.setPayClass(item.getString("PayClass"));
                        option.setSelectMoney(item.getString("SelectMoney"));
                        option.setClientFlag(item.getString("ClientFlag"));
                        option.setIsFixMoney(item.getString("IsFixMoney"));
                        option.setUnit(item.getString("Unit"));
                        option.setRate(item.getString("Rate"));
                        payOptionList.add(option);
                    }
                    info.setPayOptions(payOptionList);
                }

				list.add(info);
			}
			result.setChannels(list);
		}
		return result;
	}
	
	/**
	 * All four Data strings are required when Result is true. Msg is read before Result here,
	 * while parseAliPayLink reads it after.
	 */
	public static Object parseAliPayOrder(String jsonstr) throws JSONException{
		AliPayMessage message = new AliPayMessage();
		JSONObject json = new JSONObject(jsonstr);
		message.setMessage(json.getString("Msg"));
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setBillno(data.getString("Billno"));
			message.setCallback(data.getString("Callback"));
			message.setSubject(data.getString("Subject"));
			message.setTitle(data.getString("Title"));
		}
		return message;
	}
	
	public static Object parseAliPayLink(String jsonstr) throws JSONException{
		AliPayMessage message = new AliPayMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setBillno(data.getString("Billno"));
			// The PayUrl value is stored through setCallback, so this message carries the payment
			// link in its callback field.
			message.setCallback(data.getString("PayUrl"));
		}
		return message;
	}
	
	/**
	 * Same shape as parsePayOrder, but reads Url instead of PayUrl into an OrderUrlMessage.
	 */
	public static Object parseOrderUrl(String jsonstr) throws JSONException{
		OrderUrlMessage message = new OrderUrlMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setBillno(data.getString("Billno"));
			message.setUrl(data.getString("Url"));
		}
		
		return message;
	}
	
	/**
	 * Returns a bare List with no Result or Msg. A false Result and an empty Data array both give
	 * an empty list, and the caller can't tell them apart.
	 */
	public static Object parseBankCards(String jsonstr) throws JSONException{
		List<BankCard> bankCards = new ArrayList<BankCard>();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		if(result){
			JSONArray cards = json.getJSONArray("Data");
			for(int i=0; i < cards.length();i++){
				JSONObject card = (JSONObject)cards.opt(i);
				BankCard info = new BankCard();
				info.setBindId(card.getString("BindId"));
				info.setBank(card.getString("Bank"));
				info.setLastNo(card.getString("LastNo"));
				bankCards.add(info);
			}	
		}
		return bankCards;
	}
	
	/**
	 * Reads the same Billno and Callback keys as parseAliPayOrder, without Subject or Title.
	 */
	public static Object parseAliPayCallback(String jsonstr) throws JSONException{
		AliPayMessage message = new AliPayMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setBillno(data.getString("Billno"));
			message.setCallback(data.getString("Callback"));
		}
		return message;
	}
	
	public static Object parsePayUrlOrder(String jsonstr) throws JSONException{
		PayUrlMessage message = new PayUrlMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setBillno(data.getString("Billno"));
			message.setPayUrl(data.getString("PayUrl"));
		}
		
		return message;
	}
	
	/**
	 * Catches JSONException instead of throwing, so a message is always returned. It holds only
	 * the fields set before the failing read; if Msg is missing, Result is never set.
	 */
	public static Object parseBillNo(String jsonstr){
		AliPayMessage message = new AliPayMessage();
		try{
			JSONObject json = new JSONObject(jsonstr);
			message.setMessage(json.getString("Msg"));
			boolean result = json.getBoolean("Result");
			message.setResult(result);
			if(result){
				JSONObject data = json.getJSONObject("Data");
				message.setBillno(data.getString("Billno"));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return message;
	}
	
	/**
	 * Reads the same keys and handles errors the same way as parseBillNo.
	 */
	public static Object parseBillNoAlt(String jsonstr){
		AliPayMessage message = new AliPayMessage();
		try{
			JSONObject json = new JSONObject(jsonstr);
			message.setMessage(json.getString("Msg"));
			boolean result = json.getBoolean("Result");
			message.setResult(result);
			if(result){
				JSONObject data = json.getJSONObject("Data");
				message.setBillno(data.getString("Billno"));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return message;
	}

	/**
	 * Money and Remark are kept as strings. Because of the catch below, a missing Remark still
	 * leaves Money set on the returned message.
	 */
	public static Object parseMoneyRemark(String jsonstr){
		AliPayMessage message = new AliPayMessage();
		try{
			JSONObject json = new JSONObject(jsonstr);
			message.setMessage(json.getString("Msg"));
			boolean result = json.getBoolean("Result");
			message.setResult(result);
			if(result){
				JSONObject data = json.getJSONObject("Data");
				message.setMoney(data.getString("Money"));
				message.setRemark(data.getString("Remark"));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}

		return message;
	}
	
	/**
	 * Adds Versions and UpdateType to the fields read by parseUpdateCheck. All four are read as
	 * strings and all are required when Result is true.
	 */
	public static Object parseVersionUpdate(String jsonstr) throws JSONException{
		UpdateMessage message = new UpdateMessage();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setVersions(data.getString("Versions"));
			message.setUrl(data.getString("Url"));
			message.setUpdateType(data.getString("UpdateType"));
			message.setUpdateTip(data.getString("UpdateTip"));
		}
		
		return message;
	}
	
	/**
	 * Returns a bare list like parseBankCards. Every game needs all eight keys, and one incomplete
	 * entry discards the whole list by throwing.
	 */
	public static Object parseGameList(String jsonstr) throws JSONException{
		List<GameInfo> list = new ArrayList<GameInfo>();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		if(result){
			JSONArray games = json.getJSONArray("Data");	
			for(int i=0; i < games.length();i++){
				JSONObject game = (JSONObject)games.opt(i);
				GameInfo info = new GameInfo();
				info.setId(game.getString("Id"));
				info.setGameName(game.getString("GameName"));
				info.setIcon(game.getString("Icon"));
				info.setScore(game.getString("Score"));
				info.setGameType(game.getString("GameType"));
				info.setFileSize(game.getString("FileSize"));
				info.setDownloadUrl(game.getString("DownloadUrl"));
				info.setDownloadCount(game.getString("DownloadCount"));
				list.add(info);
			}	
		}
		
		return list;
	}
	
	public static Object parsePagedOrders(String jsonstr) throws JSONException{
		OrderPageMessage message = new OrderPageMessage();
		// Created before parsing, so items is non-null on the returned message even when Result is
		// false.
		message.items = new ArrayList<OrderItem>();
		
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			JSONArray orders = data.getJSONArray("Items");	
			for(int i=0; i < orders.length();i++){
				JSONObject order = (JSONObject)orders.opt(i);
				OrderItem item = new OrderItem(message);
				item.setBillno(order.getString("Billno"));
				item.setPayTypeName(order.getString("PayTypeName"));
				item.setOrderStatus(order.getString("OrderStatus"));
				item.setCreateDate(order.getString("CreateDate"));
				item.setGameName(order.getString("GameName"));
				// Amount uses getInt and must be numeric, while the other order fields stay
				// strings.
				item.setAmount(order.getInt("Amount"));
				message.items.add(item);
			}
			
			// The four paging numbers come from Data itself, beside Items, not from each order.
			message.setPageIndex(data.getInt("PageIndex"));
			message.setPageSize(data.getInt("PageSize"));
			message.setTotalItemCount(data.getInt("TotalItemCount"));
			message.setTotalPageCount(data.getInt("TotalPageCount"));
			return message;
		}
		
		return message;
	}
	
	public static Object parseServiceInfo(String jsonstr) throws JSONException{
		ServiceInfoMessage message = new ServiceInfoMessage();
		List<ServiceImage> list = new ArrayList<ServiceImage>();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setWebSite(data.getString("WebSite"));
			message.setPhone(data.getString("Phone"));
			message.setQQ(data.getString("QQ"));
			message.setQQGroup(data.getString("QQGroup"));
			// The server key is spelled Contex and feeds setContent.
			message.setContent(data.getString("Contex"));
			message.setLinkType(data.getString("linkType"));
			message.setBbsWebsite(data.getString("bbsWebsite"));
			message.setServerWebsite(data.getString("serverWebsite"));
			// The images array is required whenever Result is true. An empty array gives an empty
			// image list.
			JSONArray images = data.getJSONArray("images");
			for(int i = 0; i < images.length(); i++){
				JSONObject image = (JSONObject)images.opt(i);
				ServiceImage item = new ServiceImage(message);
				item.setImage(image.getString("image"));
				item.setUrl(image.getString("url"));
				list.add(item);
			}
			
			message.setImages(list);
			
			return message;
		}
		
		return message;		
	}
	
	/**
	 * Unlike parseStringResult, Data here is an object, and the text comes from its lowercase
	 * content key.
	 */
	public static Object parseContentResult(String jsonstr) throws JSONException{
		StringMessage message = new StringMessage();
		JSONObject json = new JSONObject(jsonstr);
		message.setMessage(json.getString("Msg"));
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setData(data.getString("content"));
		}
		return message;
	}
	
	public static Object parseStringList(String jsonStr) throws JSONException{
		StringMessage message = new StringMessage();
		List<String> list = new ArrayList<String>();
		JSONObject json = new JSONObject(jsonStr);
		message.setMessage(json.getString("Msg"));
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		if(result){
			JSONArray items = json.getJSONArray("Data");
			for(int i = 0; i < items.length(); i++){
				// Each element is cast to String, so a number or JSON null in the array throws
				// ClassCastException.
				list.add((String)items.opt(i));
			}
			
			message.setDataList(list);
			return message;
			
		}
		
		return message;
	}
	
	public static Object parseNewsList(String jsonstr) throws JSONException{
		List<NewsItem> list = new ArrayList<NewsItem>();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		if(result){
			// Data is read from a second parse of the same string, which gives the same array that
			// json holds.
			JSONArray newsArray = new JSONObject(jsonstr).getJSONArray("Data");	
			for(int i=0; i < newsArray.length();i++){
				JSONObject news = (JSONObject)newsArray.opt(i);
				NewsItem item = new NewsItem();
				item.setId(news.getString("Id"));
				item.setTitle(news.getString("Title"));
				item.setCreateDate(news.getString("CreateDate"));
				item.setContent(news.getString("Content"));
				item.setDetailUrl(news.getString("DetailUrl"));
				list.add(item);
				item.toString();
			}	
		}
		
		return list;
	}
	
	/**
	 * The list holds at most one item. A failure reading Result still throws, but a missing Data,
	 * html or subject is caught below, printed, and gives an empty list.
	 */
	public static Object parseHtmlSubject(String jsonstr) throws JSONException{
		List<HtmlMessage> list = new ArrayList<HtmlMessage>();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		if(result){
			try{
				JSONObject data = new JSONObject(jsonstr).getJSONObject("Data");
				HtmlMessage item = new HtmlMessage();
				item.setHtml(data.getString("html"));
				item.setSubject(data.getString("subject"));
				list.add(item);
				item.toString();
			} catch(Exception e){
				System.out.println(e);
				e.printStackTrace();
			}	
		}
		
		return list;
	}
	
	public static Object parseGiftList(String jsonstr) throws JSONException{
		List<GiftItem> list = new ArrayList<GiftItem>();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		if(result){
			JSONArray gifts = json.getJSONArray("Data");	
			for(int i=0; i < gifts.length();i++){
				JSONObject gift = (JSONObject)gifts.opt(i);
				GiftItem item = new GiftItem();
				item.setGiftId(gift.getString("GiftId"));
				item.setGiftName(gift.getString("GiftName"));
				item.setContent(gift.getString("Content"));
				item.setGameName(gift.getString("GameName"));
				item.setIcon(gift.getString("Icon"));
				// RemanentRate is read with getDouble and must be numeric. The other gift fields
				// stay strings.
				item.setRemanentRate(gift.getDouble("RemanentRate"));
				list.add(item);
			}	
		}
		
		return list;
	}
	
	/**
	 * Unlike the other parsers, Data is read before Result and without checking it. Data with
	 * subject, cardNum and html must be present even when Result is false. Whenever no exception
	 * is thrown, the list holds exactly one CardMessage.
	 */
	public static Object parseCardInfo(String jsonstr) throws JSONException{
		List<CardMessage> list = new ArrayList<CardMessage>();
		JSONObject json = new JSONObject(jsonstr);
		JSONObject data = new JSONObject(jsonstr).getJSONObject("Data");
		boolean result = json.getBoolean("Result");
		CardMessage item = new CardMessage();
		item.setResult(result);
		item.setSubject(data.getString("subject"));
		item.setCardNum(data.getString("cardNum"));
		item.setHtml(data.getString("html"));
		list.add(item);
		
		return list;
	}
	
	/**
	 * Key casing is mixed: subject and card are lowercase, while Content and Icon are capitalized.
	 */
	public static Object parseGiftCardList(String jsonstr) throws JSONException{
		List<GiftCard> list = new ArrayList<GiftCard>();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		if(result){
			JSONArray cards = json.getJSONArray("Data");	
			for(int i=0; i < cards.length();i++){
				JSONObject card = (JSONObject)cards.opt(i);
				GiftCard item = new GiftCard();
				item.setSubject(card.getString("subject"));
				item.setContent(card.getString("Content"));
				item.setCard(card.getString("card"));
				item.setIcon(card.getString("Icon"));
				list.add(item);
			}	
		}
		
		return list;
	}
	
	/**
	 * Result decides whether Data is read, but it is never stored on the message. Msg is required
	 * even when Result is false.
	 */
	public static Object parseShareContent(String jsonstr) throws JSONException{		
		ShareMessage message = new ShareMessage();		
		JSONObject json = new JSONObject(jsonstr);
		message.setMessage(json.getString("Msg"));
		if(json.getBoolean("Result")){
			JSONObject data = json.getJSONObject("Data");
			message.setShareContent(data.getString("share_content"));
		}
		
		return message;
	}
	
	/**
	 * Data keys are lowercase here. When Result is true, gameList is required and each entry needs
	 * gameName and gameId. setGameList runs only on success.
	 */
	public static Object parseUserInfo(String jsonstr) throws JSONException{
		UserInfoMessage message = new UserInfoMessage();
		List<GameItem> games = new ArrayList<GameItem>();
		JSONObject json = new JSONObject(jsonstr);
		boolean result = json.getBoolean("Result");
		message.setResult(result);
		message.setMessage(json.getString("Msg"));
		if(result){
			JSONObject data = json.getJSONObject("Data");
			message.setQQ(data.getString("qq"));
			message.setPhone(data.getString("phone"));
			message.setTrueName(data.getString("truename"));
			message.setEmail(data.getString("email"));
			message.setSex(data.getString("sex"));
			message.setIdCard(data.getString("idcard"));
			message.setMoney(data.getString("money"));
			JSONArray gameArr = data.getJSONArray("gameList");
			for(int i = 0; i < gameArr.length(); i++){
				JSONObject gameObj = (JSONObject)gameArr.opt(i);
				GameItem item = new GameItem(message);
				item.setGameName(gameObj.getString("gameName"));
				item.setGameId(gameObj.getString("gameId"));				
				games.add(item);
			}
			
			message.setGameList(games);
		}
		
		return message;
	}
	
}

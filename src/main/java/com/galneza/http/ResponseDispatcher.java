/*
 * Reads the whole response body as UTF-8, then chooses a parser by the URL's path only, so the
 * host and query string do not affect the choice. Several paths share one parser. Any path not
 * listed returns null instead of throwing.
 */
package com.galneza.http;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 读取响应内容，按接口路径交给HttpResponseParser对应的方法解析
 */
public class ResponseDispatcher {

	public static Object parseResponse(String url, HttpResponse response, String token, int appId, String appKey) throws Exception {
		// The body is read before the path is matched, so the entity is consumed even when the
		// path is unknown and null is returned.
		String body = EntityUtils.toString(response.getEntity(), "UTF-8");
		// Matching is exact and case-sensitive, so a trailing slash or different case falls to
		// null. A malformed URL throws from new URI, and a URI with no path would throw on the
		// null switch value.
		switch (new URI(url).getPath()) {
		case "/V7/Basic/Init":
			return HttpResponseParser.parseInitMessage(body);
		case "/V7/Games/UpdateApp":
			return HttpResponseParser.parseVersionUpdate(body);
		case "/V7/Games/UpdateVerPack":
			return HttpResponseParser.parseUpdateCheck(body);
		// Login and register share one parser, so both produce the same result type.
		case "/V7/Accounts/LogOn":
		case "/V7/Accounts/Register":
			return HttpResponseParser.parseLoginInfo(body);
		case "/V7/Accounts/FindSecurityQuestion":
			return HttpResponseParser.parseStringList(body);
		case "/V7/Accounts/PayDetail":
			return HttpResponseParser.parseUserInfo(body);
		// Each account call listed here is parsed by parseStringResult. A new endpoint answering
		// in that format only needs another case label.
		case "/V7/Accounts/FindPassword":
		case "/V7/Accounts/ChangePassword":
		case "/V7/Accounts/VipReg":
		case "/V7/Accounts/GetCode":
		case "/V7/Accounts/GetCodeBoundPhone":
		case "/V7/Accounts/BoundPhone":
		case "/V7/Accounts/SetSecurityQuestion":
		case "/V7/Accounts/CheckBoundPhone":
		case "/V7/Accounts/CheckAnswer":
		case "/V7/Accounts/AnswerChangePassword":
		case "/V7/Accounts/ModifyAccount":
			return HttpResponseParser.parseStringResult(body);
		case "/V7/Games/RecommendGameList":
			return HttpResponseParser.parseGameList(body);
		case "/V7/Games/ServiceInfo":
			return HttpResponseParser.parseServiceInfo(body);
		// ServiceNews and NewsList share the news-list parser.
		case "/V7/Games/ServiceNews":
		case "/V7/Games/NewsList":
			return HttpResponseParser.parseNewsList(body);
		case "/V7/Games/GiftList":
			return HttpResponseParser.parseGiftList(body);
		case "/V7/Games/GetGift":
			return HttpResponseParser.parseCardInfo(body);
		case "/V7/Games/GetedGift":
			return HttpResponseParser.parseGiftCardList(body);
		case "/V7/Games/ShareApp":
			return HttpResponseParser.parseShareContent(body);
		case "/V7/Games/CollectUserExt":
			return HttpResponseParser.parseResultMessage(body);
		case "/V7/News/Index":
			return HttpResponseParser.parseHtmlSubject(body);
		case "/V7/News/gonggaoPage":
			return HttpResponseParser.parseBannerInfo(body);
		case "/Common/Pay/OrderList":
			return HttpResponseParser.parsePagedOrders(body);
		case "/Common/Pay/GetConfig":
			return HttpResponseParser.parsePayChannels(body);
		case "/Common/Pay/PlatformDesc":
			return HttpResponseParser.parseContentResult(body);
		case "/Common/Pay/GetAlipayKey":
			return HttpResponseParser.parseEncryptedTriple(body);
		case "/Common/Pay/GetYeepayBindList":
			return HttpResponseParser.parseBankCards(body);
		case "/Common/Pay/GiveCoinMoney":
			return HttpResponseParser.parseMoneyRemark(body);
		case "/Common/Pay/AlipayQuick":
			return HttpResponseParser.parseAliPayOrder(body);
		case "/Common/Pay/AlipayQuickWap":
			return HttpResponseParser.parseAliPayLink(body);
		case "/Common/Pay/YeepayOnekeyPay":
		// Both Yeepay one-key paths, with and without a bound card, use the same parser.
		case "/Common/Pay/YeepayOneKeyBindPay":
			return HttpResponseParser.parsePayUrlOrder(body);
		case "/Common/Pay/WeChatWapPay":
			return HttpResponseParser.parsePayOrder(body);
		case "/Common/Pay/Mo9Pay":
		case "/Common/Pay/VnetonePay":
		case "/Common/Pay/otherpay":
		case "/Common/Pay/otherpay1":
			return HttpResponseParser.parseOrderUrl(body);
		case "/Common/Pay/YeePay":
		case "/Common/Pay/givecoin":
			return HttpResponseParser.parseBillNo(body);
		case "/Common/Pay/Pay19":
			return HttpResponseParser.parseBillNoAlt(body);
		case "/Common/Pay/Platform":
			return HttpResponseParser.parseAliPayCallback(body);
		// An unmapped path yields null. Supporting a new endpoint means adding its path as a case
		// above.
		default:
			return null;
		}
	}
}

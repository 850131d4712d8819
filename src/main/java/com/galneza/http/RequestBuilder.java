/*
 * Converts a parameter map into name/value pairs. It then builds a GET with the pairs URL-encoded
 * into the query string, or, for any other method name, a POST with a UTF-8 form body. appKey and
 * token headers are always set, with null sent as an empty value; the uid header is added only
 * when uid is non-null.
 */
package com.galneza.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 把接口名和参数组装成http请求：参数以表单（GET时以查询串）发送，appKey、token和uid放在请求头
 */
public class RequestBuilder {

	public static HttpUriRequest createRequest(String url, String method, HashMap params, String appKey, String token) throws Exception {
		return createRequest(url, method, params, appKey, token, null);
	}

	public static HttpUriRequest createRequest(String url, String method, HashMap params, String appKey, String token, String uid) throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Object o : params.entrySet()) {
				Map.Entry e = (Map.Entry) o;
				// Keys and values pass through String.valueOf, and a null value becomes empty. For
				// example, {page=1, name=null} gives page=1 and name= in whatever order the
				// HashMap iterates.
				pairs.add(new BasicNameValuePair(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue())));
			}
		}
		HttpUriRequest request;
		// The method match ignores case, so "get" also builds a GET. Any other string, including
		// null, builds a POST.
		if ("GET".equalsIgnoreCase(method)) {
			request = new HttpGet(url + "?" + URLEncodedUtils.format(pairs, "UTF-8"));
		} else {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
			request = post;
		}
		request.setHeader("appKey", appKey == null ? "" : appKey);
		request.setHeader("token", token == null ? "" : token);
		if (uid != null) {
			request.setHeader("uid", uid);
		}
		return request;
	}
}

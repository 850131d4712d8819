/*
 * Runs one API call on its own Apache HttpClient and reports the outcome to an
 * ApiRequestListener. run passes the value from doRequest to deliverResult, which chooses
 * onSuccess or onError. doRequest builds the request through RequestBuilder, executes it and hands
 * a 200 response to ResponseDispatcher for parsing. Its finally block shuts the connection manager
 * down, so one instance serves only one run.
 */
package com.galneza.http;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

import com.galneza.api.RequestSender;

/**
 *网络请求的任务
 */
public class ApiRequestTask extends ApiRequest {

    private String url;
    private HashMap params;
    private String appKey;
    private String token;

    private ApiRequestListener listener;

    private HttpClient httpClient;

    /**
     * Holds the parsed response; if parsing yields null, deliverResult reports onSuccess(null).
     */
    Object result = null;
    HttpResponse response = null;
    HttpUriRequest request = null;
    private int appId;
    private String uid;

    /**
     * @param url 调用的接口地址
     * @param listener 请求之后的回调
     * @param params 请求的参数
     */
    public ApiRequestTask(String url, ApiRequestListener listener, HashMap params, String appKey, String token, int appId) {
        this.url = url;
        this.listener = listener;
        this.params = params;
        this.appKey = appKey;
        this.token = token;
        this.appId = appId;
        initClient();
    }
    
    public ApiRequestTask(String url, ApiRequestListener listener, HashMap params, String appKey, String token, String uid, int appId) {
        this.url = url;
        this.listener = listener;
        this.params = params;
        this.appKey = appKey;
        this.token = token;
        this.uid = uid;
        this.appId = appId;
        initClient();
    }

    /**
     * Returns the parsed object on HTTP 200, the status code as an Integer otherwise (for example
     * 404), or 0 if building, sending or parsing throws.
     */
    private Object doRequest() {

        try {
            int ret = 0;

            // A non-null uid selects the createRequest overload that also takes it; the HTTP
            // method is looked up in RequestSender.urlMethods by URL.
            if(null != uid) {
            	request = RequestBuilder.createRequest(url, RequestSender.urlMethods.get(url), params, appKey, token, uid);
            } else {
            	request = RequestBuilder.createRequest(url, RequestSender.urlMethods.get(url), params, appKey, token);
            }

            response = httpClient.execute(request);
            ret = response.getStatusLine().getStatusCode();
            if (HttpURLConnection.HTTP_OK != ret) {
                    request.abort();
                    return ret;
            }

            result = ResponseDispatcher.parseResponse(url, response, token, appId, appKey);

        } catch (Exception e) {

            return 0;

        } finally {

            // Also runs after the early returns, so every outcome aborts the request, consumes any
            // entity content and closes the client.
            if (request != null) {
                request.abort();
            }

            if (response != null) {
                try {

                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        entity.consumeContent();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            httpClient.getConnectionManager().shutdown();

        }
        return result;
    }

    /**
     * Integers other than 200 go to onError, so a 404 gives onError(404) and an exception gives
     * onError(0); anything else, null included, goes to onSuccess.
     */
    private void deliverResult(Object value) {
        // cancel may clear the field meanwhile, so it is read once
        ApiRequestListener listener = this.listener;
        if (listener != null) {

            if ((value instanceof Integer)) {
                    Integer ret = (Integer) value;
                    if (!isSuccessCode(ret.intValue())) {
                            listener.onError(ret);
                            return;
                    }
            }

            listener.onSuccess(value);

        }
    }

    private boolean isSuccessCode(int responseCode) {
        return responseCode == HttpURLConnection.HTTP_OK;
    }

    private void initClient() {
        HttpParams httpParams = null;

        httpClient = new DefaultHttpClient();
        httpParams = httpClient.getParams();
        // Connection timeout of 30000 milliseconds.
        httpParams.setParameter("http.connection.timeout", 30000);

    }

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        httpClient.getConnectionManager().shutdown();
        listener = null;
    }

    @Override
    public void run() {
        deliverResult(doRequest());
    }
}

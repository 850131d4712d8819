/*
 * Runs one signed API call on its own Apache HttpClient and reports the outcome to an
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

    private String apiName;
    private HashMap params;
    private String key;
    private String secret;

    private ApiRequestListener listener;

    private HttpClient httpClient;

    /**
     * Holds the parsed response; if parsing yields null, deliverResult reports onSuccess(null).
     */
    Object result = null;
    HttpResponse response = null;
    HttpUriRequest request = null;
    private int mode;
    private String extra;

    /**
     * @param api 调用的接口名
     * @param r 请求之后的回调
     * @param params 请求的参数
     */
    public ApiRequestTask(String api, ApiRequestListener r, HashMap params, String key, String secret, int mode) {
        this.apiName = api;
        this.listener = r;
        this.params = params;
        this.key = key;
        this.secret = secret;
        this.mode = mode;
        initClient();
    }
    
    public ApiRequestTask(String api, ApiRequestListener r, HashMap params, String key, String secret, String extra, int mode) {
        this.apiName = api;
        this.listener = r;
        this.params = params;
        this.key = key;
        this.secret = secret;
        this.extra = extra;
        this.mode = mode;
        initClient();
    }

    /**
     * Returns the parsed object on HTTP 200, the status code as an Integer otherwise (for example
     * 404), or 0 if building, sending or parsing throws.
     */
    private Object doRequest() {

        try {
            int ret = 0;

            // A non-null extra selects the createRequest overload that also takes it; the HTTP
            // method is looked up in RequestSender.urlMethods by API name.
            if(null != extra) {
            	request = RequestBuilder.createRequest(apiName, (String) RequestSender.urlMethods.get(apiName), params, key, secret, extra);
            } else {
            	request = RequestBuilder.createRequest(apiName, (String) RequestSender.urlMethods.get(apiName), params, key, secret);
            }

            response = httpClient.execute(request);
            ret = response.getStatusLine().getStatusCode();
            if (HttpURLConnection.HTTP_OK != ret) {
                    request.abort();
                    return ret;
            }

            result = ResponseDispatcher.parseResponse(apiName, response, secret, mode, key);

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
    private void deliverResult(Object r) {
        // cancel may clear the field meanwhile, so it is read once
        ApiRequestListener listener = this.listener;
        if (listener != null) {

            if ((r instanceof Integer)) {
                    Integer ret = (Integer) r;
                    if (!isSuccessCode(ret.intValue())) {
                            listener.onError(ret);
                            return;
                    }
            }

            listener.onSuccess(r);

        }
    }

    private boolean isSuccessCode(int responseCode) {
        return responseCode == 200;
    }

    private void initClient() {
        HttpParams params = null;

        httpClient = new DefaultHttpClient();
        params = httpClient.getParams();
        // Connection timeout of 30000 milliseconds.
        params.setParameter("http.connection.timeout", 30000);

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

/*
 * Hosts the payment page in a WebView and takes the address from the Intent's url extra; the
 * layout and view ids are looked up by name at runtime.
 */
package com.galneza.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galneza.config.ApiConstants;

/**
 * 网页支付：在WebView里打开Intent的"url"（下单应答的支付地址），加载完成后隐藏进度条
 */
public class YeepayWebActivity extends Activity {
	Handler handler;
	View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ApiConstants.getResourceId(this, "sjyeepay_web", "layout"));
		progressBar = findViewById(ApiConstants.getResourceId(this, "progressBar", "id"));
		handler = new YeepayWebHandler(this);
		WebView webView = (WebView) findViewById(ApiConstants.getResourceId(this, "webview", "id"));
		webView.setWebChromeClient(new YeepayWebChromeClient(this));
		// Setting any WebViewClient keeps followed links inside this WebView instead of handing
		// them to an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}

/*
 * A pop-up whose layout and button behavior depend on a status string fixed at construction.
 * "get_success" shows the first CardMessage's name and HTML content in a WebView, "uid is empty"
 * shows a styled message, and "getedGiftcopy" shows a title and gift code. The close and copy
 * buttons both go to onClick, which passes the click to the listener that matches the status; the
 * dialog does not dismiss itself. The layout passed in must supply both buttons and the views each
 * status uses.
 */
package com.galneza.gift.news;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

import java.util.List;

/**
 *  礼包信息弹出页面
 *
 */
public class GiftListDialog extends Dialog implements
        android.view.View.OnClickListener {
	private Context context;
	private int layoutResId;
	private String title;
	private String code;
	private Button closeButton;
	private Button copyButton;
	/**
	 * Defaults to "", which matches no branch, so onCreate styles nothing and onClick ignores
	 * clicks.
	 */
	private String status = "";
	private String message = "";
	private TextView contentText;
	private LinearLayout spaceLayout;
	private WebView webView;
	private List details;
	private MessageListener messageListener;
	private GiftListDialog.CodeListener codeListener;
	private TextView titleText;
	private DetailListener detailListener;
	private List infoList;
		
	 /**
	  * For the "uid is empty" status: shows a message and calls a MessageListener on button taps.
	  */
	 public GiftListDialog(Context context, int theme, int resLayout, String message,String status, MessageListener messageListener) {
		        super(context, theme);
		        this.context = context;
		        this.layoutResId = resLayout;
		        this.messageListener = messageListener;
		        this.message=message;
		        this.status=status;
		    }
	 /**
	  * For the "get_success" status: infoList must hold at least one CardMessage, since onCreate
	  * reads index 0.
	  */
	 public GiftListDialog(Context context, int theme, int resLayout, List infoList,String status, DetailListener detailListener) {
	        super(context, theme);
	        this.context = context;
	        this.layoutResId = resLayout;
	        this.detailListener = detailListener;
	        this.infoList = infoList;
	        this.status=status;
	    }

	 /**
	  * Each status calls only its own listener, so the listener matching the status given to the
	  * constructor must be non-null; the view argument lets that listener tell close from copy.
	  */
	 public void onClick(View v) {
		 if("uid is empty".equals(this.status)){
			 this.messageListener.onClick(v,this.message,this.status);  
		 }else if("get_success".equals(this.status)){
			 this.detailListener.onClick(v,this.infoList,this.status);
		 }else if("getedGiftcopy".equals(this.status)){
			 // No constructor sets codeListener, title or code, so this branch runs with them null.
			 this.codeListener.onClick(v,this.title,this.code,this.status);
		 }
	  }
        
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById lookups below, or they return null.
		setContentView(this.layoutResId);
		titleText  = (TextView) findViewById(ApiConstants.getResourceId(this.context, "gift_bag_name", "id"));
		closeButton = (Button) findViewById(ApiConstants.getResourceId(this.context, "gift_dialog_close", "id"));
		copyButton = (Button) findViewById(ApiConstants.getResourceId(this.context, "gift_dialog_copy", "id"));
		contentText  = (TextView) findViewById(ApiConstants.getResourceId(this.context, "gift_dialog_edittext", "id"));
		webView = (WebView) findViewById(ApiConstants.getResourceId(this.context, "gfit_webview_content", "id"));
		spaceLayout = (LinearLayout) findViewById(ApiConstants.getResourceId(this.context, "icon_gift_space", "id"));
        if("get_success".equals(this.status)){
        	// Narrow columns and a wide viewport fit the HTML to the dialog's width; JavaScript is
        	// enabled so scripts in the content can run.
        	webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        	webView.getSettings().setUseWideViewPort(true);
        	webView.getSettings().setJavaScriptEnabled(true);
	        this.details=this.infoList;
           	// Only entry 0 is displayed; the whole infoList still goes to the DetailListener on
           	// click.
           	CardMessage detail=(CardMessage) details.get(0);
           	// Gifts that cannot be copied hide the copy button and its spacer, leaving only close.
           	if(!(detail.isCopyable())){
           		copyButton.setVisibility(View.GONE);
           		spaceLayout.setVisibility(View.GONE);
           	}
	        titleText.setText(detail.getName());
         	String html=detail.getContent();
          	// Loads the HTML string directly with an explicit UTF-8 encoding; with a null base
          	// URL, relative links in the content have no base to resolve against.
          	webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
           }else if("uid is empty".equals(this.status)){
        	   contentText.setText(this.message);
        	   contentText.setTextColor(context.getResources()
		                   .getColor(ApiConstants.getResourceId(this.context, "sjicon_blue", "color")));
        	   // The plain setTextSize call uses scaled-pixel units, so 20 means 20sp.
        	   contentText.setTextSize(20);
        	   webView.setVisibility(View.GONE);
        	   spaceLayout.setVisibility(View.GONE);
        	   copyButton.setVisibility(View.GONE);
           }else if("getedGiftcopy".equals(this.status)){
        	   closeButton.setText("取消");
        	   copyButton.setText("确定");
        	   titleText.setText(this.title);
        	   contentText.setText("礼包号：   "+code);
        	   webView.setVisibility(View.GONE);
           }
		// Both listeners are attached after the branches for every status, so both buttons always
		// reach onClick.
		closeButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);
	}
//    提示信息
    public interface MessageListener {
        /**
         * Gets the tapped button along with the message and status the dialog was built with.
         */
        public void onClick(View view,String message,String status);  
    }
    //gift详情
    public interface DetailListener {
        /**
         * Gets the tapped button and the full infoList, not just the first entry that is shown.
         */
        public void onClick(View view,List infolist,String status);  
    }
    //礼包号
    public interface CodeListener {
        /**
         * Gets the tapped button with the title, code and status.
         */
        public void onClick(View view,String title,String code,String status);  
    }
}

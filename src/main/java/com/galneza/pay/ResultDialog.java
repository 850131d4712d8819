/*
 * Dialog that shows a payment result message with two buttons, both forwarded to one
 * ResultListener that tells them apart by view id. The layout is inflated in the constructor and
 * bound in onCreate, where the message is set and the close button may be hidden.
 */
package com.galneza.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

public class ResultDialog extends Dialog implements View.OnClickListener {
		private Context context;
		private boolean showClose;
		private String message;
		private View contentView;
		private Button resultButton;
		private Button closeButton;
		private TextView resultText;
		private ResultDialog$ResultListener listener;

		public ResultDialog(Context context, int theme, String message, boolean showClose, ResultDialog$ResultListener listener) {
				super(context, theme);
				this.context = context;
				this.message = message;
				// Must be non-null, because onClick calls it without a check.
				this.listener = listener;
				this.showClose = showClose;

				this.contentView = LayoutInflater.from(this.context).inflate(
						ApiConstants.getResourceId(context, "sjrecharge_result", "layout"),
						null);
		}

		@Override
		public void onClick(View v) {
				// Every click, from either button, goes to the listener; the dialog itself neither
				// dismisses nor changes anything.
				this.listener.onClick(v);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(this.contentView);

				this.resultButton = ((Button) findViewById(ApiConstants
						.getResourceId(context, "resultbutton", "id")));
				this.closeButton = ((Button) findViewById(ApiConstants
						.getResourceId(context, "resultbutton_e", "id")));
				this.resultText = ((TextView) findViewById(ApiConstants
						.getResourceId(context, "result", "id")));
				this.resultText.setText(this.message);

				this.resultButton.setOnClickListener(this);
				this.closeButton.setOnClickListener(this);

				// Reads a static field on PaymentActivity, which must be non-null before the
				// dialog is created; without showClose, or with channel "1", only the result
				// button remains visible.
				if(!this.showClose || PaymentActivity.currentChannelId.equals("1")) {
						this.closeButton.setVisibility(View.GONE);
				}
		}

}

/*
 * Waiting dialog: shows the layout "sjtips_dialog", looks up its text view by the resource name
 * "text" in onCreate and tells its DialogListener when the back key is pressed.
 */
package com.galneza.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galneza.config.ApiConstants;

public class TipsDialog extends Dialog {
        private TipsDialog$DialogListener listener;
        private View contentView;
        private Context context;
        private TextView textView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(this.contentView);

                this.textView = ((TextView) findViewById(ApiConstants
                        .getResourceId(this.context, "text", "id")));
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
                // The listener runs first, and then the default handling still receives the event.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                        this.listener.onClick();
                }
                return super.onKeyDown(keyCode, event);
        }

        public TipsDialog(Context context, int theme, TipsDialog$DialogListener listener) {
                super(context, theme);
                this.context = context;
                this.listener = listener;
                this.contentView = LayoutInflater.from(context).inflate(
                        ApiConstants.getResourceId(context, "sjtips_dialog", "layout"), null);
        }
}

/*
 * Dialog that lists payment options along with a web button and a list button. The constructor
 * picks a landscape or portrait layout, and onCreate binds the option list and the buttons. Both
 * button clicks go to one YeepayClickHandler, which must tell them apart by view id. List item
 * clicks go instead to a YeepayDialogItemClickListener built around this dialog.
 */
package com.galneza.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import com.galneza.config.ApiConstants;

public class YeepayDialog extends Dialog implements View.OnClickListener {
        private Context context;
        private List items;
        private View contentView;
        private YeepayClickHandler clickHandler;
        /**
         * Package-visible, so classes in this package that hold the dialog can reach it.
         */
        YeepayPayListener payListener;
        private Button webButton;
        private Button listButton;
        private ListView payList;
        private YeepayListAdapter adapter;

        public YeepayDialog(Context context, int theme, List values, String orientation, YeepayClickHandler clickHandler, YeepayPayListener payListener) {
                super(context, theme);
                this.context = context;
                this.items = values;
                this.clickHandler = clickHandler;
                this.payListener = payListener;
                // Only the exact string "landscape" selects the landscape layout; any other value
                // gets portrait, and a null orientation throws here.
                if(orientation.equals("landscape")) {
                        this.contentView = LayoutInflater.from(this.context).inflate(
                                ApiConstants.getResourceId(context, "sjyeepaylist_land", "layout"),
                                null);
                } else {
                        this.contentView = LayoutInflater.from(this.context).inflate(
                                ApiConstants.getResourceId(context, "sjyeepaylist_port", "layout"),
                                null);
                }
        }

        @Override
        public void onClick(View v) {
                this.clickHandler.onYeepayClick(v);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(this.contentView);

                this.payList = ((ListView) findViewById(ApiConstants
                        .getResourceId(this.context, "yeepaylist", "id")));
                this.webButton = ((Button) findViewById(ApiConstants
                        .getResourceId(this.context, "turnToWeb", "id")));
                this.listButton = ((Button) findViewById(ApiConstants
                        .getResourceId(this.context, "yeepaylistbutton", "id")));
                // An empty list hides the list view and sets no adapter; the items list itself
                // must not be null.
                if(this.items.size() != 0) {
                        this.adapter = new YeepayListAdapter(this.context, this.items, ApiConstants.getResourceId(this.context, "sjyeepaylist_style", "layout"));
                        this.payList.setAdapter(this.adapter);
                        // The item listener is given this dialog rather than the click handler, so
                        // item taps and button taps take separate paths.
                        this.payList.setOnItemClickListener(new YeepayDialogItemClickListener(this));
                } else {
                        this.payList.setVisibility(View.GONE);
                }
                // Both buttons are wired whether or not any options exist.
                this.webButton.setOnClickListener(this);
                this.listButton.setOnClickListener(this);
        }
}

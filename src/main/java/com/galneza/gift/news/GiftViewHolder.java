/*
 * Groups the views of one gift row: icon, name, content, hint, saveNumber text, progress bar and
 * button.
 */
package com.galneza.gift.news;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 礼包列表一行的控件
 */
class GiftViewHolder {
	ImageView image;
	TextView name;
	TextView content;
	TextView hint;
	TextView saveNumber;
	ProgressBar progress;
	Button button;
}

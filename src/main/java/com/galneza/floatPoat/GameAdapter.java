/*
 * Adapts a list of GameInfo items for a list view, inflating the given layout only when no view is
 * recycled. Each row gets an icon, a name, a size and a download button. Icons load through one
 * ImageLoader that was given a default bitmap.
 */
package com.galneza.floatPoat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.ApiConstants;
import com.galneza.sdk.ImageLoader;

import java.util.List;

/**
 * 更多游戏的格子：图标、名字、大小和下载按钮
 */
public class GameAdapter extends BaseAdapter {
	private Context context;
	private int layoutId;
	/**
	 * A raw List; each element is cast to GameInfo in getView.
	 */
	private List games;
	private ImageLoader imageLoader;

	public GameAdapter(Context context, int layoutId, List games, Handler handler) {
		this.context = context;
		this.layoutId = layoutId;
		this.games = games;
		this.imageLoader = new ImageLoader(BitmapFactory.decodeResource(context.getResources(),
				ApiConstants.getResourceId(context, "sjicon_default", "drawable")));
	}

	public int getCount() {
		return games.size();
	}

	public Object getItem(int position) {
		return games.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view is reused as is, so every field below is rebound for the new position.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
		}
		GameInfo game = (GameInfo) games.get(position);
		ImageView icon = (ImageView) view.findViewById(ApiConstants.getResourceId(context, "game_icon", "id"));
		TextView name = (TextView) view.findViewById(ApiConstants.getResourceId(context, "game_name", "id"));
		TextView size = (TextView) view.findViewById(ApiConstants.getResourceId(context, "game_size", "id"));
		Button button = (Button) view.findViewById(ApiConstants.getResourceId(context, "game_down", "id"));
		name.setText(game.getGameName());
		size.setText(game.getFileSize());
		imageLoader.displayImage(game.getIcon(), icon);
		// A new listener is set on each bind and replaces the one from the view's previous
		// position, so a tap downloads the game now shown.
		button.setOnClickListener(new DownloadClickListener(context, game.getDownloadUrl(), button, "down"));
		return view;
	}
}

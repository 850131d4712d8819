/*
 * Binds a list to rows of one layout in two modes chosen by listType. "giftList" rows show a
 * GiftItem with a progress bar and pass the gift id to a GiftListener on a button tap. "getedGift"
 * rows show a GiftCard's code and copy it to the clipboard. Rows are reused through a
 * GiftViewHolder kept in each row's tag, and icons load through an ImageLoader built with the
 * sjicon_default bitmap.
 */
package com.galneza.gift.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.sdk.ImageLoader;
import com.galneza.config.ApiConstants;

import java.util.List;

/**
 * 礼包信息
 */
public class GiftListAdapter extends BaseAdapter {
	private List items;  
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private String listType;
    private int layoutId;
    private String tagState = "";
    Context context;
    GiftListener listener;
	/**
	 * Leaves listener null, which suits the "getedGift" mode, because its button does not use the
	 * listener.
	 */
	public GiftListAdapter(Context context, int layoutId,List items,String listType){
		this.context = context;
		this.layoutId=layoutId;
		this.items = items;
		this.listType=listType;
		this.inflater = LayoutInflater.from(this.context);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),ApiConstants.getResourceId(context, "sjicon_default", "drawable"));
		this.imageLoader = new ImageLoader(bitmap);
	}
	public GiftListAdapter(Context context, int layoutId,List items,String listType,GiftListener listener){
		this.context = context;
		this.layoutId=layoutId;
		this.items = items;
		this.listType=listType;
		this.listener=listener;
		this.inflater = LayoutInflater.from(this.context);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),ApiConstants.getResourceId(context, "sjicon_default", "drawable"));
		this.imageLoader = new ImageLoader(bitmap);
	}
	/**
	 * The count reads the list live, so outside changes to items show up after
	 * notifyDataSetChanged.
	 */
	public int getCount() {
		return this.items.size();
	}

	/**
	 * Rows are read from items directly in getView, not through getItem.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	public View getView(int position, View view, ViewGroup parent) {
		GiftViewHolder holder;
		if (view == null) {
			view = this.inflater.inflate(layoutId, null);
			holder =new GiftViewHolder();
			holder.image = (ImageView) view.findViewById(ApiConstants.getResourceId(this.context, "gift_list_image", "id"));
			holder.name = (TextView) view.findViewById(ApiConstants.getResourceId(this.context, "gift_list_name", "id"));
			holder.content = (TextView) view.findViewById(ApiConstants.getResourceId(this.context, "gift_list_content", "id"));
			holder.progress =  (ProgressBar) view.findViewById(ApiConstants.getResourceId(this.context,"gift_ProgressBar_size", "id"));
			holder.hint =  (TextView) view.findViewById(ApiConstants.getResourceId(this.context,"gift_hint", "id"));
	  		holder.saveNumber = (TextView) view.findViewById(ApiConstants.getResourceId(this.context,"gift_save_number", "id"));
	  		holder.button = (Button) view.findViewById(ApiConstants.getResourceId(this.context,"gift_list_button", "id"));
			// The holder is stored once per inflated row, so later calls reuse its view references
			// instead of searching the layout again.
			view.setTag(holder);
		} else {
			holder = (GiftViewHolder) view.getTag();
		}
		// Compares with ==, so listType must be the same String instance as the literal (for
		// example passed as a literal); when neither branch matches, the row keeps whatever a
		// freshly inflated or recycled view held.
		if("giftList"==this.listType){
			holder.saveNumber.setVisibility(View.GONE);
			GiftItem giftItem = (GiftItem) this.items.get(position);
			holder.name.setText(giftItem.getName().trim());
			holder.content.setText(giftItem.getContent().trim());
		    // getProgress is a fraction; 0.375 becomes (int)37.5 = 37, which suits the bar's
		    // default maximum of 100.
		    holder.progress.setProgress((int)(giftItem.getProgress()*100.0));
			imageLoader.displayImage(giftItem.getIconUrl(), holder.image);
			holder.image.setTag(giftItem);
			// The gift id goes in the button's tag because the single click handler reads it from
			// the view when tapped, which keeps it correct when the row is recycled.
			holder.button.setTag(giftItem.getId());
			holder.button.setOnClickListener(new OnClickListener() {
				public void onClick(View v)
				{
					String giftId = (String) v.getTag();
					listener.onClick(v,giftId);
				}
			});
		}else if("getedGift" ==this.listType){
			// Hides the progress bar and relabels the hint and button for this mode; as an adapter
			// uses a single mode, recycled rows never need these undone.
			holder.progress.setVisibility(View.GONE);
			holder.hint.setText("礼包号：");
			holder.button.setText("复制");
			GiftCard giftCard = (GiftCard) this.items.get(position);
			// Declared final so the click listener below can capture the code of this row.
			final String copyText = giftCard.getCode();
			final String giftName = giftCard.getName().trim();
			holder.name.setText(giftName);
			holder.content.setText(giftCard.getContent().trim());
			holder.saveNumber.setText(copyText);
			imageLoader.displayImage(giftCard.getIconUrl(), holder.image);
			tagState = "getedGiftcopy";
			holder.button.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					//复制数据
				     ClipboardManager clipboard;  
				     // Reading hasText right after setText decides whether the success or the
				     // error toast appears.
				     clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);  
				     clipboard.setText(copyText);  
				     if(clipboard.hasText()){
				    	 Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();  
				     }else{
				    	 Toast.makeText(context, "复制异常！", Toast.LENGTH_SHORT).show(); 
				     }

				}
			});
		}
		return view;
	}

	/**
	 * 礼包监听
	 */
	public interface GiftListener {  
	    /**
	     * Receives the tapped button and the id of the gift in that row.
	     */
	    void onClick(View view, String giftId);  
	}
	
}

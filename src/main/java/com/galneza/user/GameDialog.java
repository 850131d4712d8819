/*
 * Shows a list of items in a dialog and passes item taps to a GameSelectListener. The content view
 * is inflated in the constructor, but it is attached, and the ListView filled from the given list,
 * only in onCreate, which runs when the dialog is first shown. Clicks on views that use this
 * dialog as their listener go to resultListener, when one is set.
 */
package com.galneza.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galneza.config.ApiConstants;

import java.util.List;

public class GameDialog extends Dialog implements
        android.view.View.OnClickListener, AdapterView.OnItemClickListener {

    private GameDialog$ResultListener resultListener;
    private List items;
    private GameSelectListener listener;
    private Context context;
    private ListView listView;
    private View contentView;

    public GameDialog(Context context, int theme, List items,
                      GameSelectListener listener) {
        super(context, theme);
        this.context = context;
        this.items = items;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(ApiConstants.getResId(
                context, "sjvip_gamedialog", "layout"), null);
    }

    @Override
    public void onClick(View v) {
        if (resultListener != null) {
            resultListener.onClick(v);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        listView = (ListView) findViewById(ApiConstants.getResId(
                context, "lv_payv", "id"));


        // The adapter wraps the list passed to the constructor and shows each item's text in the
        // TextView of the row layout.
        listView.setAdapter(new ArrayAdapter(context, ApiConstants.getResId(context, "sjitem_count_list", "layout"), ApiConstants.getResId(context, "TextView", "id"), items));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        listener.onItemClick(parent, view, position, id);

    }

}

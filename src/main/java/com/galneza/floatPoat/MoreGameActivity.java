/*
 * Full-screen screen that lists recommended games in a grid. On creation it binds the views and,
 * because gameList starts null, requests page 1 with 4 items through GameApi and a
 * GameListListener. Results arrive as messages on handler: 0x01 carries the game List for
 * showGames, and 0x04 carries a String shown as a toast. showGames stores the list and builds a
 * GameAdapter that also receives handler. Both back controls only finish the activity, and
 * onDestroy restores Sjyx.icon and sets Sjyx.isShow.
 */
package com.galneza.floatPoat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

import java.util.List;

/*
 * 更多游戏
 */

public class MoreGameActivity extends Activity implements View.OnClickListener {

    /*
     * 界面控件
     */
    private GridView gridView;
    private GameAdapter adapter;
    LinearLayout progressBar;
    /**
     * The same view as progressBar, under the name MoreGameHandler hides.
     */
    View loadingView;
    private ImageView backIcon;
    private Button backButton;
    /**
     * A raw List that stays null until showGames stores a result; onCreate checks it to choose
     * between loading and redisplaying.
     */
    private List gameList = null;
    /*
     * 网络
     */
    private ApiRequest request;

    /*******************************************************************
     * 生命周期
     ******************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ApiConstants.getResourceId(this,"sjgame_main","layout"));
        initViews();
        // gameList is an instance field initialized to null, so a newly created activity always
        // loads here.
        if (gameList == null) {
            loadData();
        } else {
            showGames(gameList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sjyx.isShow = true;
        // Sjyx.icon must be non-null here, because this method does not check it.
        Sjyx.icon.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        backIcon = (ImageView) findViewById(ApiConstants.getResourceId(this,"icon_game_back","id"));
        gridView = (GridView) findViewById(ApiConstants.getResourceId(this,"grid_grme","id"));
        progressBar = (LinearLayout) findViewById(ApiConstants.getResourceId(this,"myprogressbar","id"));
        loadingView = progressBar;
        backButton = (Button) findViewById(ApiConstants.getResourceId(this,"game_back_but","id"));
        backIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both controls only finish the activity; restoring the icon is left to onDestroy.
        if (v.getId() == ApiConstants.getResourceId(this,"icon_game_back","id")) {
            finish();
        } else if (v.getId() == ApiConstants.getResourceId(this,"game_back_but","id")) {
            finish();
        }

    }

    /*****************************************************************
     * 联网加载数据
     ****************************************************************/
    private void loadData() {
        // Asks for page 1 with 4 games; the listener is built with this activity so it can post
        // results to handler.
        request = GameApi.getInstance().fetchRecommendGames(MoreGameActivity.this,
                ApiConstants.appId, ApiConstants.appKey, 1, 4, new GameListListener(this));
    }

    /*****************************************************************
     * 通知界面更新
     ****************************************************************/
    public void sendMessage(int what, Object obj, Handler handler) {
        // Taking the message from the target handler routes it to that handler's thread; for
        // example, sendMessage(0x04, text, handler) shows text as a toast.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    /**
     * Created on the main thread, where activities are constructed, so the grid and toasts update
     * there; what codes other than 0x01 and 0x04 are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    // The cast assumes obj is a List whenever the code is 0x01.
                    showGames((List) msg.obj);
                    showToast("记载完毕");
                    break;
                case 0x04:
                    showToast((String) msg.obj);
                    break;
            }
        }

    };

    /*****************************************************************
     * 通知界面更新
     ****************************************************************/
    private void showGames(List games) {
        // Any exception while building or setting the adapter is only logged, after gameList has
        // already been replaced.
        try {
            gameList = games;
            // The adapter receives the sjgame_item layout, resolved by name, along with the same
            // handler that delivers load results.
            adapter = new GameAdapter(MoreGameActivity.this, ApiConstants.getResourceId(this,"sjgame_item","layout"),
                    gameList, handler);
            gridView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * The names MoreGameHandler and MoreGameRequestListener call: the same as sendMessage,
     * showGames and showToast.
     */
    public void sendHandlerMessage(int what, Object obj, Handler handler) {
        sendMessage(what, obj, handler);
    }

    void setAdapterData(List games) {
        showGames(games);
    }

    void showMessage(String msg) {
        showToast(msg);
    }

    public void showToast(String msg) {

        try {
            // Uses the application context, and any exception from the toast is logged instead of
            // thrown.
            Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Hosts a full-screen customer center with two text tabs that swap a fragment into the container,
 * plus two back buttons and the Back key, all of which close the screen. On creation it resolves
 * the layout by name through ApiConstants.getResourceId and wires the listeners. It then sends a
 * simulated click to accountBindText, which loads tab 2 at once. Every exit path, and onDestroy,
 * sets Sjyx.isShow to true and makes Sjyx.icon visible, so Sjyx.icon must be set before this
 * activity starts.
 */
package com.galneza.floatPoat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.common.Sjyx;
import com.galneza.config.ApiConstants;

/**
 * 客户中心
 */
public class CustomerActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Filled in when the field is constructed, from the activity's support fragment manager;
     * onClick uses it for every tab switch.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private Button backLeftButton;
    private Button backButton;
    private TextView userInfoText, accountBindText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ApiConstants.getResourceId(this,"sjcustomer_center_main","layout"));
        initViews();
    }

    private void initViews() {
        backLeftButton = (Button) findViewById(ApiConstants.getResourceId(this,"recharge_bill_back_btn_left","id"));
        backButton = (Button) findViewById(ApiConstants.getResourceId(this,"recharge_bill_back_btn","id"));
        accountBindText = (TextView) findViewById(ApiConstants.getResourceId(this,"tv_account_bangding","id"));
        userInfoText = (TextView) findViewById(ApiConstants.getResourceId(this,"tv_userinfo","id"));

        // All four views route to onClick. The listeners are attached before the default click
        // that follows, so that click reaches onClick and loads tab 2.
        accountBindText.setOnClickListener(this);
        userInfoText.setOnClickListener(this);
        backLeftButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // 默认加载账户绑定
        accountBindText.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs even when a back path has already set these values, so the icon reappears
        // however the activity ends; Sjyx.icon must be non-null here.
        Sjyx.isShow = true;
        Sjyx.icon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Resource ids are looked up by name on each click and compared with the clicked view's
        // id. Both back buttons finish the activity and restore the icon the same way.
        if (v.getId() == ApiConstants.getResourceId(this,"recharge_bill_back_btn_left","id")) {// 返回
            finish();
            Sjyx.isShow = true;
            Sjyx.icon.setVisibility(View.VISIBLE);
        } else if (v.getId() == ApiConstants.getResourceId(this,"recharge_bill_back_btn","id")) {
            finish();
            Sjyx.isShow = true;
            Sjyx.icon.setVisibility(View.VISIBLE);
        } else {
            FragmentTransaction fragTrans = fragmentManager.beginTransaction();
            // Defaults to 1, so any other view that reaches this branch loads the question tab.
            int tabTag = 1;
            Bundle args = new Bundle();

            // 客服问题库
            if(v.equals(userInfoText)){
                tabTag = 1;
            }
            //客服联系方式
            else if(v.equals(accountBindText)){
                tabTag = 2;
            }
            // The tab number is passed as a string; for example, accountBindText gives actionId
            // "2".
            args.putString("actionId", tabTag + "");
            //根据tabTag查找Fragment
            Fragment fragment = fragmentManager.findFragmentById(tabTag);

            // Only a newly created fragment gets args and goes through createFragment, which is
            // also where the tab colors are updated.
            if (fragment == null) {
                //新建Fragment
                fragment = createFragment(tabTag);
                fragment.setArguments(args);
            }

            // The fragment is tagged with its tab number, such as "1", and the transaction is
            // added to the back stack, so each tab switch becomes one back-stack entry.
            fragTrans.replace(ApiConstants.getResourceId(this,"user_center_container","id"),
                    fragment, tabTag+"");
            fragTrans.addToBackStack(null);
            fragTrans.commit();
        }
    }
    /**
     * 切换tab, 更新tab样式.
     * @param position
     */
    private void updateTabColors(int position) {
        // Both tabs are reset to sjwhite first, then the selected one turns sjgray. For example,
        // position 2 leaves userInfoText white and makes accountBindText gray; any other position
        // leaves both white.
        accountBindText.setBackgroundColor(getResources().getColor(ApiConstants.getResourceId(this,"sjwhite","color")));
        userInfoText.setBackgroundColor(getResources().getColor(ApiConstants.getResourceId(this,"sjwhite","color")));
        switch (position) {
            case 1:
                userInfoText.setBackgroundColor(getResources().getColor(ApiConstants.getResourceId(this,"sjgray","color")));
                break;
            case 2:
                accountBindText.setBackgroundColor(getResources().getColor(ApiConstants.getResourceId(this,"sjgray","color")));
                break;
            default:
                break;
        }
    }

    /**
     * 根据tab创建相应的Fragment
     *
     * @param tabTag
     *            tab的Tag
     * @return fragment
     */
    private Fragment createFragment(int tabTag) {
        Fragment fragment = null;
        // Tab colors change here, as a side effect of creating the fragment; a tabTag other than 1
        // or 2 returns null.
        switch (tabTag) {
            case 1:
                updateTabColors(1);
                fragment = new CustomerQuestionFragment();
                break;
            case 2:
                updateTabColors(2);
                fragment = new CustomerContactFragment();
                break;
		default:
			break;
        }
        return fragment;
    }	

    /**
     * 后退键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is consumed, which closes the screen and restores the icon;
        // repeats and other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            Sjyx.isShow = true;
            Sjyx.icon.setVisibility(View.VISIBLE);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}

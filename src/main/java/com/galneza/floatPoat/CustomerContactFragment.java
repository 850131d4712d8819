/*
 * Shows customer-service contact rows (web, forum, service page, chat number and phone) and two
 * images, each opening a link, the dialer or an activity when tapped. onCreateView inflates the
 * layout and shows a non-cancelable TipsDialog. It then binds the views and either requests
 * service info through GameApi with a ServiceInfoListener or renders the cached userInfo. Results
 * arrive as a 0x01 message on handler, which calls fillData to parse the contact strings, hide
 * empty rows and load the images. onClick reads the fields that fillData stored, so its targets
 * depend on data having arrived first.
 */
package com.galneza.floatPoat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.Phonedialog;
import com.galneza.common.TipsDialog;
import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;
import com.galneza.sdk.ImageLoader;
import com.galneza.user.Vipactivity;

import java.util.List;

/**
 * 客服联系
 */
public class CustomerContactFragment extends Fragment implements View.OnClickListener {
    /*
     * 界面控件
     */
    private View rootView;
    private RelativeLayout webLayout, bbsLayout, serviceLayout, qqLayout, mobileLayout;
    private TextView webText, bbsText, serviceText, qqText, mobileText;
    private Button webButton, bbsButton, serviceButton, qqButton, mobileButton;
    private ImageView leftImage, rightImage;

    /*
     * 网络请求
     */
    private ApiRequest request;

    /*
     * 参数
     */
    private String qq = "";
    /**
     * Stays empty until fillData runs; onClick parses these strings as Uris.
     */
    private String webUrl = "";
    private String bbsUrl = "";
    private String serviceUrl = "";
    private String userType, leftLink, rightLink;
    /**
     * When this is non-null at view creation, the network request is skipped. fillData reads its
     * text values from this field and the image list from its argument, so both must be set.
     */
    ServiceInfoMessage userInfo;
    private ImageLoader imageLoader;
    TipsDialog tipsDialog = null;
    /**
     * Dismissed only in onDestroyView; the handler in CustomerContactFragment$PhoneDialogListener
     * reads it together with phone.
     */
    Phonedialog phoneDialog;
    /**
     * Holds the part of the phone info after its last full-width colon; empty until fillData runs.
     */
    String phone = "";

    /*****************************************************************
     * 创建View对象
     ****************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(ApiConstants.getResourceId(getActivity(),"sjcustomer_contact","layout"),
                container, false);
        // ImageLoader receives the bundled icon drawable; fillData uses this loader for both
        // images.
        imageLoader = new ImageLoader(BitmapFactory.decodeResource(getActivity()
                .getResources(), ApiConstants.getResourceId(getActivity(),"icon","drawable")));
        // The tips dialog appears before the views are bound and data is loaded. Because
        // setCancelable is false, only ServiceInfoListener closes it, when the answer comes.
        showTips();
        initViews();
        if (userInfo == null) {
            loadData();
        } else {
            fillData(userInfo);
        }
        return rootView;
    }

    /**
     * 初始化子控件 , 设置点击监听
     */
    private void initViews() {
        webText = (TextView) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"web2","id"));
        bbsText = (TextView) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"bbs2","id"));
        serviceText = (TextView) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"kefu2","id"));
        qqText = (TextView) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"kefuqq2","id"));
        mobileText = (TextView) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"kefumoblie2","id"));
        webButton = (Button) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"user_web_button","id"));
        bbsButton = (Button) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"user_bbs_button","id"));
        serviceButton = (Button) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"user_kefu_button","id"));
        qqButton = (Button) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"user_kefuqq_button","id"));
        mobileButton = (Button) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"user_kefumoblie_button","id"));
        leftImage = (ImageView) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"img_concatleft","id"));
        rightImage = (ImageView) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"img_concatright","id"));
        webLayout = (RelativeLayout) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"web_rl","id"));
        bbsLayout = (RelativeLayout) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"bbs_rl","id"));
        serviceLayout = (RelativeLayout) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"kefu_rl","id"));
        qqLayout = (RelativeLayout) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"keqq_rl","id"));
        mobileLayout = (RelativeLayout) rootView.findViewById(ApiConstants.getResourceId(getActivity(),"moblie_rl","id"));
        webButton.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        bbsButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        mobileButton.setOnClickListener(this);
    }

    //显示信息
    public void showTips() {
        tipsDialog = new TipsDialog(getActivity(), ApiConstants.getResourceId(getActivity(),"Sj_MyDialog","style"),
                new CustomerContactFragment$TipsListener(this));
        tipsDialog.setCancelable(false);
        tipsDialog.show();

    }
    /*****************************************************************
     * 联网加载数据
     ****************************************************************/
    public void loadData() {
        // The returned ApiRequest is stored, and results come back through the ServiceInfoListener
        // built with this fragment.
        request = GameApi.getInstance().fetchServiceInfo(getActivity(), ApiConstants.appId,
                ApiConstants.appKey, new ServiceInfoListener(this));
    }

    /*****************************************************************
     * 通知界面更新
     ****************************************************************/
    public void sendMessage(int what, Object obj, Handler handler) {
        // The Message is taken from the target handler's pool, so it is processed on that
        // handler's thread; for example, sendMessage(0x01, info, handler) ends in fillData.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    /**
     * Only what 0x01 is handled, with obj cast to ServiceInfoMessage; any other code is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    fillData((ServiceInfoMessage) msg.obj);

                    break;
            }
        }
    };

    /**
     * Text values come from the userInfo field and images from info, so both must be non-null. The
     * image list needs at least two entries, or get(1) throws.
     */
    public void fillData(ServiceInfoMessage info) {

        String qqServer = userInfo.getQqInfo();
        String numServer = userInfo.getPhoneInfo();
        userInfo.getExtraInfo();
        webUrl = userInfo.getWebUrl();
        bbsUrl = userInfo.getBbsUrl();
        serviceUrl = userInfo.getServiceUrl();

        List<ServiceImage> list = info.getImages();

        // Index 0 feeds the left image and link, and index 1 feeds the right.
        leftLink = list.get(0).getLink();
        rightLink = list.get(1).getLink();

        // 取全角冒号后的号码
        phone = numServer.substring(numServer.lastIndexOf("：")+1, numServer.length());
        // As with phone, lastIndexOf returns -1 when there is no full-width colon, so adding 1
        // gives 0 and the whole string is kept; a value ending in "：12345" gives 12345.
        qq = qqServer.substring(qqServer.lastIndexOf("：")+1, qqServer.length());
        qqText.setText(qq);
        mobileText.setText(phone);
        userType = userInfo.getUserType();

        webText.setText(webUrl);
        bbsText.setText(bbsUrl);
        serviceText.setText(serviceUrl);

        // Each empty value hides its row. The chat row is tested on the raw qqServer, while the
        // phone row is tested on the parsed phone.
        if (webUrl.equals("")) {
            webLayout.setVisibility(View.GONE);
        }
        if (bbsUrl.equals("")) {
            bbsLayout.setVisibility(View.GONE);
        }
        if (serviceUrl.equals("")) {
            serviceLayout.setVisibility(View.GONE);
        }
        if (qqServer.equals("")) {
            qqLayout.setVisibility(View.GONE);
        }
        if (phone.equals("")) {
            mobileLayout.setVisibility(View.GONE);
        }

        imageLoader.displayImage(list.get(0).getImageUrl(), leftImage);
        imageLoader.displayImage(list.get(1).getImageUrl(), rightImage);

    }

    /*
     * 显示消息
     *
     * @param msg
     */
    public void showToast(String msg) {
        // Any exception from building or showing the toast is logged rather than thrown.
        try {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************************************
     * 单击事件监听
     ****************************************************************/
    @Override
    public void onClick(View v) {
        // The outer catch turns any failure in any branch, such as no app handling a VIEW intent
        // or a null field, into a log entry plus the same fixed toast.
        try {
            if (v.getId() == ApiConstants.getResourceId(getActivity(),"user_kefumoblie_button","id")) {
                try {
                    // An empty phone is replaced by a fixed fallback number before dialing.
                    // ACTION_CALL dials directly, and failures here show the not-supported toast
                    // instead of reaching the outer catch.
                    if ("".equals(phone)) {
                        phone = "400-0000000";
                    }
                    Intent intent = new Intent(
                            "android.intent.action.CALL", Uri.parse("tel:" + phone));
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    showToast("该设备不支持拨打!");
                }
            } else if (v.getId() == ApiConstants.getResourceId(getActivity(),"img_concatleft","id")) {

                Uri uri = Uri.parse(leftLink);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);

            } else if (v.getId() == ApiConstants.getResourceId(getActivity(),"img_concatright","id")) {
                // A userType of "1" opens Vipactivity; any other value opens rightLink in a
                // viewer. userType is null until fillData runs, so an earlier tap throws into the
                // outer catch.
                if (userType.equals("1")||userType=="1") {
                    Intent it = new Intent(getActivity(), Vipactivity.class);
                    startActivity(it);
                } else {
                    Uri uri = Uri.parse(rightLink);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }

            } else if (v.getId() == ApiConstants.getResourceId(getActivity(),"user_kefuqq_button","id")) {
                // 打开手机QQ会话
                if (!qq.equals("")) {
                    // Builds an mqqwpa chat URI with qq as the uin, such as uin=12345; taps are
                    // ignored while qq is empty.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            } else if (v.getId() == ApiConstants.getResourceId(getActivity(),"user_web_button","id")) {
                Uri uri = Uri.parse(webUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (v.getId() == ApiConstants.getResourceId(getActivity(),"user_bbs_button","id")) {
                Uri uri = Uri.parse(bbsUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (v.getId() == ApiConstants.getResourceId(getActivity(),"user_kefu_button","id")) {
                Uri uri = Uri.parse(serviceUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请安装手机QQ");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // phoneDialog is null unless a phone dialog was created; when present, it is dismissed
        // together with the view.
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }

    }
}

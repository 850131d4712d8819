/*
 * Shows a full-screen VIP registration form and requests page details through fetchPayDetail as
 * soon as it is created. onCreate inflates the layout, bindViews finds the widgets by resource
 * name and wires their clicks, and a non-cancelable loading dialog stays up while that request
 * runs. A submit click first calls readInputs and then submitForm, which checks the fields in
 * order and hands them to startRegister. startRegister shows the loading dialog again before
 * sending. Both requests are kept in fields so that onDestroy can cancel them.
 */
package com.galneza.user;

import static com.galneza.config.ApiConstants.appId;
import static com.galneza.config.ApiConstants.appKey;
import static com.galneza.config.ApiConstants.uid;
import static com.galneza.config.ApiConstants.getResourceId;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.TipsDialog;
import com.galneza.common.TipsDialog$DialogListener;
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Vipactivity extends Activity implements View.OnClickListener{


	/**
	 * Accepts only a whole string made of one of the listed three-digit prefixes followed by
	 * exactly eight digits, so eleven digits in all. For example, 13812345678 matches. 1381234567
	 * (ten digits) fails, and so does a number with spaces, because matches() must consume the
	 * entire input.
	 */
	private static Pattern PHONE_PATTERN = Pattern
			.compile("(130|131|132|145|155|156|185|186|134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|187|188|133|153|189|180|181|178|184|145|176|133|153|177|170|146|148|149|162|165|166|167|171|172|173|174|175|190|191|192|193|195|196|197|198|199)\\d{8}");

	EditText qqEdit;//qq号输入框
	EditText mobileEdit;//手机号码输入框
	EditText nameEdit;//真实姓名输入框
	EditText cardEdit;// 身份证号输入框
	EditText mailEdit;//邮箱号码输入框
	EditText gameEdit;//选择的游戏

	String birthday ;
	private RadioGroup sexGroup;
	private RadioButton maleButton;
	RadioButton femaleButton;

    private ImageView gameImage; //选择游戏图标按钮


	private Button backButton; //返回按钮

	Button submitButton;//提交表单按钮

	LinearLayout dateLayout;
	LinearLayout tipLayout;

	/**
	 * 选择游戏列表栏，选择游戏的图标和文字
	 */
	private RelativeLayout gameLayout;
	private RelativeLayout imageLayout;

	//提示文字
	TextView tipText;
	TextView tipTextA;
	TextView tipTextB;


	private String idCard;//身份证号

	GameDialog gameDialog;

	String gameName;
	List dialogItems;

	private String qqNumber;//qq号

	private String userName;//真实姓名

	private String mobileNumber;//手机号码
	private String email;//邮箱号码

	/**
	 * This is the sex value sent with the form, and it stays "1" unless something reassigns it.
	 */
	String sexType = "1";//性别

	String roleId;
	String serverId;
	String serverName;
	String roleName;
	//随表单一起提交
	String channelId;



	private ApiRequest vipInfoRequest;

	private ApiRequest registerRequest;

	TipsDialog tipsDialog = null;

	//游戏选择对话框中显示的列表
	List gameItems = new ArrayList<>();

	List cachedItems = new ArrayList<>();

	Handler resultHandler = new ResultHandler(this);

	/*=========================================================================
	 * 判断手机号正确性
	 */
	public static boolean isValidPhone(String mobile) {
		// A null mobile returns false instead of reaching the matcher.
		if (mobile != null) {
			return PHONE_PATTERN.matcher(mobile).matches();
		}
		return false;
	}


	/**
	 * Views are looked up by name through getResourceId, so the layout must hold ids with exactly
	 * these names, including mobilbe_Edit and maill_Edit. A missing id yields null, and the
	 * setOnClickListener calls below would then throw.
	 */
	private void bindViews(){
			//qq号码输入框
			qqEdit = (EditText) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "qq_Edit", "id"));

			//绑定手机输入框
			mobileEdit = (EditText) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "mobilbe_Edit", "id"));

			//真实姓名输入框
			nameEdit = (EditText) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "name_Edit", "id"));

			// 身份证号输入框
		    cardEdit = (EditText) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "card_Edit", "id"));

			//邮箱输入框
			mailEdit = (EditText) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "maill_Edit", "id"));

			//性别单选框
		   sexGroup = (RadioGroup) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "sex", "id"));

			backButton = (Button) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "vip_back_btn", "id"));

			//男性单选框
			maleButton = (RadioButton) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "male", "id"));
			femaleButton = (RadioButton) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "female", "id"));


			submitButton = (Button) findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "submit_vip", "id"));

			dateLayout = (LinearLayout)findViewById(getResourceId(
					this, "date", "id"));

			tipText = (TextView)findViewById(getResourceId(
					this, "tip_tex", "id"));
		    tipLayout = (LinearLayout) findViewById(getResourceId(
	                this,"tip_t","id"));

		   /**
		    * 选择的游戏  获取游戏edittext的ID
		    */
		    gameEdit = (EditText)findViewById(getResourceId(
					Vipactivity.this.getApplicationContext(), "game_Edit", "id"));
		    //获取选择游戏列表栏的id
		    gameLayout = (RelativeLayout)findViewById(getResourceId(
	                this, "rl_game", "id"));
		    gameImage = (ImageView)findViewById(getResourceId(
	                this, "game_bt", "id"));
		    /**
		     * 游戏图标选择栏
		     */
		    imageLayout = (RelativeLayout)findViewById(getResourceId(
		     		this, "rl_ima", "id"));

		    //2个提示栏
		    tipTextA = (TextView)findViewById(getResourceId(
		    		this, "text_tipa", "id"));
		    tipTextB = (TextView)findViewById(getResourceId(
		    		this, "text_tipb", "id"));

		    backButton.setOnClickListener(this);
			submitButton.setOnClickListener(this);

		    //绑定游戏列表选择框的点击
		    gameLayout.setOnClickListener(this);
		    gameImage.setOnClickListener(this);


			//性别监听单选框
			sexGroup
					.setOnCheckedChangeListener(new SexCheckListener(Vipactivity.this));
	}

	/**
	 * Each call builds a fresh dialog with the Sj_MyDialog style resolved by name. It hands over
	 * gameItems as the list to show and reports a pick to GameSelectListener.
	 */
	private void showGameDialog() {
		gameDialog = new GameDialog(this, getResources().getIdentifier(
				"Sj_MyDialog", "style", getPackageName()), gameItems,
				new GameSelectListener(Vipactivity.this));
		gameDialog.show();
	}



	//验证表单信息，如果符合要求，进行发送表单数据操作
	public void submitForm() {
		// Checks run in the order qq, name, ID card, then phone, and the first failure shows a
		// toast and stops. Because readInputs trims, a field holding only spaces becomes empty and
		// is rejected. Email is passed on without a check.
		if (this.qqNumber == null || this.qqNumber.equals("")) {
			showToast("请输入qq号");
			return;
		}
		// 验证真实姓名

		if (this.userName == null || this.userName.equals("")) {
			showToast("请输入你的姓名");
			return;
		}
		// 验证身份证号码
		if (this.idCard == null || this.idCard.equals("")) {
			showToast("请输入身份证号码");
			return;
		}
		// With input 1381234567 the pattern fails, so the toast appears and nothing is sent.
		if (this.mobileNumber == null || !isValidPhone(this.mobileNumber)) {
			showToast("手机号码有误");
			return;
		}
		startRegister(this.qqNumber, this.mobileNumber,
				this.userName, this.sexType, this.idCard, this.email,
				this.channelId);
	}


	public void sendMessage(int what, Object obj, Handler handler) {
		// Obtaining the Message from the given handler makes that handler its target, so
		// sendToTarget queues it on the handler's own thread.
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	//提交VIP登记数据
	public void startRegister(String qqNumber,
			String mobileNumber, String userName, String sexType,
			String idCard, String userMail, String channelId) {
		// The loading dialog is not cancelable, which keeps the user from resubmitting while the
		// registration request is pending.
		showTipsDialog();

		// The returned request is kept so that onDestroy can cancel it. The outcome is handed to
		// RegisterCallback.
		registerRequest = GameApi.getInstance().registerVip(
				Vipactivity.this, appId, appKey, uid, qqNumber,
				mobileNumber, userName, sexType, idCard, userMail, channelId,
				new RegisterCallback(Vipactivity.this));
	}

	//读取表单输入的qq、手机、姓名、身份证号和邮箱
	public void readInputs() {
		// Trimming makes whitespace-only input empty, which lets submitForm's empty checks reject
		// it.
		this.qqNumber = this.qqEdit.getText().toString().trim();
		this.mobileNumber = this.mobileEdit.getText().toString().trim();

		this.userName = this.nameEdit.getText().toString().trim();

		//获取身份证号
		this.idCard = this.cardEdit.getText().toString().trim();
	    this.email = this.mailEdit.getText().toString().trim();

	}
	/**
	 * 显示提示
	 */
	public void showToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT)
				.show();
	}
	/**
	 * 获取vip页面信息
	 */
	public void requestVipInfo() {
		// The request is stored for cancellation in onDestroy, and its result goes to
		// VipInfoCallback.
		vipInfoRequest = GameApi.getInstance().fetchPayDetail(Vipactivity.this,
				appId, appKey, uid, new VipInfoCallback(Vipactivity.this));
	}
	/**
	 * 显示加载中状态
	 */
	public void showTipsDialog() {
		// Each call builds a new dialog and overwrites the field, so onDestroy dismisses only the
		// most recent one. The listener's onClick does nothing.
		tipsDialog = new TipsDialog(Vipactivity.this, getResources()
				.getIdentifier("Sj_MyDialog", "style", getPackageName()),
				new TipsDialog$DialogListener() {

					public void onClick() {
					}
				});
		tipsDialog.setCancelable(false);
		tipsDialog.show();
	}

	// 表单页面点击事件控制
	@Override
	public void onClick(View view) {
		// Ids are resolved by name on every click and compared with the clicked view's id. The
		// first match handles the click and returns.
		if (getResourceId(
				Vipactivity.this.getApplicationContext(), "vip_back_btn", "id") == view
				.getId()) {
			Vipactivity.this.finish();
			return;
		}
		if (getResourceId(
				Vipactivity.this.getApplicationContext(), "submit_vip", "id") == view
				.getId()) {
			// readInputs must run first because submitForm validates the fields it fills.
			readInputs();
			submitForm();
			return;
		}
		// The game row, its icon and the icon area all open the same game dialog.
		if (getResourceId(
                this, "rl_game", "id") == view
				.getId()) {
			showGameDialog();
			return;
		}
		if (getResourceId(
                this, "game_bt", "id") == view
				.getId()) {
			showGameDialog();
			return;
		}
		if (getResourceId(
				this, "rl_ima", "id") == view
				.getId()) {
			showGameDialog();
			return;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //加载VIP界面
		setContentView(getResourceId(
				Vipactivity.this.getApplicationContext(), "sjvip_main", "layout"));

		bindViews();

		// The loading dialog goes up before the page-detail request starts.
		showTipsDialog();
		requestVipInfo();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 页面关闭时取消未完成的请求并关闭加载框
		if (vipInfoRequest != null) {
			vipInfoRequest.cancel(true);
		}
		if (registerRequest != null) {
			registerRequest.cancel(true);
		}
		if (tipsDialog != null) {
			tipsDialog.dismiss();
		}
	}

}

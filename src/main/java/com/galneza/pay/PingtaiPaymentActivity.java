/*
 * Checkout screen driven by one main-looper Handler: every request goes through PayConfig, whose
 * reply listeners post what codes back to handleMessage. onCreate binds views by resource name,
 * seeds the amount from the payInfo extra and calls loadChannels. The code 2 reply fills the
 * channel list and selects the first row. The recharge button checks the amount and card fields,
 * picks a PayConfig request by channel code and shows a tips dialog that can cancel it, and any
 * reply dismisses that dialog. The bind-card and Alipay key flows take a second round trip through
 * codes 7 and 42.
 */
package com.galneza.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galneza.common.PromptDialog;
import com.galneza.common.Sjyx;
import com.galneza.common.TipsDialog;
import com.galneza.common.TipsDialog$DialogListener;
import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收银台：列出支付渠道（GetConfig），按所选渠道显示表单，充值按钮经PayConfig把订单发到该渠道的接口。
 * 订单信息是Intent里的"payInfo"（SjyxPaymentInfo）。PayConfig的应答（what）：
 * 1网络错误、21服务器拒绝（消息），2渠道列表，3已下单（AliPayMessage），4支付地址，5平台币余额，
 * 6平台币说明，7易宝已绑定的卡，42支付宝密钥。
 */
public class PingtaiPaymentActivity extends Activity implements View.OnClickListener, Handler.Callback,
		YeepayClickHandler, YeepayPayListener {

	SjyxPaymentInfo info;
	/**
	 * Built on the main looper with this activity as callback, so messages posted from any thread
	 * run handleMessage on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper(), this);

	ResultDialog resultDialog;
	PromptDialog promptDialog;
	TipsDialog tipsDialog;
	ValueDialog valueDialog;
	YeepayDialog yeepayDialog;

	ListView payTypeList;
	GridView cardGrid;
	View cardLayout;
	View amountRow;
	View pingtaibiLayout;
	View rechargeButton;
	View valueButton;
	EditText cardNumEdit;
	EditText cardPwdEdit;
	EditText amountEdit;
	TextView presetText;
	TextView multipleText;
	TextView coinText;

	/** 游戏给的金额（可为空） */
	String savedAmount;
	/** 下单的金额 */
	String amount;
	/** 金额框里的金额 */
	String defaultAmount;
	/** 所选渠道的兑换比例和单位 */
	String selectedMultiple;
	String unitSuffix;
	String channelCode;
	String payFlag;
	/** 本界面下单得到的订单号 */
	String billNo;
	/**
	 * True when the game gave an amount; onClick then submits savedAmount unless isValueSelected
	 * is set.
	 */
	boolean hasPresetAmount;
	boolean isNoAmountInput;
	boolean isValueSelected;
	/**
	 * Index into channelList set by selectPayItem. onClick reads the channel code at this index,
	 * so it must be in range once channels exist.
	 */
	int selectedIndex;

	List<ChannelInfo> channelList = new ArrayList<ChannelInfo>();
	/**
	 * Refers to the same list object as channelList, so it sees the rows handleMessage adds.
	 */
	List<ChannelInfo> listItems = channelList;
	List<PayOption> cardItems;
	SparseIntArray cardIcons;
	CardTypeAdapter cardAdapter;
	/**
	 * loadValueList replaces this list instead of clearing it; ValueDialog gets whichever list is
	 * current when the value button is clicked.
	 */
	List<String> valueList = new ArrayList<String>();
	ApiRequest depositRequest;
	ApiRequest platformCoinRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ApiConstants.getResourceId(this, "sjpayment", "layout"));
		info = getIntent().getParcelableExtra("payInfo");

		payTypeList = (ListView) view("paytype_list");
		cardGrid = (GridView) view("pay_cardgrid");
		cardLayout = view("pay_cardline");
		amountRow = view("pay_amountline");
		pingtaibiLayout = view("pingtaibi");
		rechargeButton = view("pay_recharge");
		valueButton = view("pay_value");
		cardNumEdit = (EditText) view("pay_cardnum");
		cardPwdEdit = (EditText) view("pay_cardpwd");
		amountEdit = (EditText) view("pay_amount");
		presetText = (TextView) view("pay_preset");
		multipleText = (TextView) view("pay_multiple");
		coinText = (TextView) view("pay_coin");

		// A missing amount becomes the empty string, so later equals checks never meet null. The
		// same value seeds amount, defaultAmount, the label and the field.
		savedAmount = info.amount == null ? "" : info.amount;
		amount = savedAmount;
		defaultAmount = savedAmount;
		hasPresetAmount = !savedAmount.equals("");
		presetText.setText("充值金额：" + savedAmount + "元");
		amountEdit.setText(defaultAmount);

		// Attached after the field text is set, so that initial text does not reach
		// afterTextChanged.
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		payTypeList.setOnItemClickListener(new PaymentTypeClickListener(this));
		cardGrid.setOnItemClickListener(new CardTypeClickListener(this));
		rechargeButton.setOnClickListener(this);
		valueButton.setOnClickListener(this);
		// Virtual call: in PaymentActivity this runs its override before that class's own onCreate
		// body continues.
		loadChannels();
	}

	/**
	 * Ids are looked up by name at run time through ApiConstants.getResourceId.
	 */
	View view(String name) {
		return findViewById(ApiConstants.getResourceId(this, name, "id"));
	}

	int theme() {
		return ApiConstants.getResourceId(this, "Sj_MyDialog", "style");
	}

	/**
	 * 用当前金额和订单信息设置PayConfig（参数按GameApi的位置传入）
	 */
	PayConfig initPayConfig() {
		// PayConfig is one shared instance that each call sets up again, so a request carries
		// amount as it stands at that moment; onClick updates amount before calling this.
		PayConfig payConfig = PayConfig.getInstance();
		payConfig.initExtended(this, info.appId, info.appKey, ApiConstants.SDK_VERSION, info.billNo, ApiConstants.uid,
				amount, info.serverId, "", info.extraInfo, info.subject, info.isTest, "",
				info.rolename, info.level, info.gameuid, info.roleid, info.productname, handler);
		return payConfig;
	}

	void loadChannels() {
		showTips(new PingtaiPaymentActivity$LoadingListener(this));
		initPayConfig().fetchPayConfig(null);
	}

	void showTips(TipsDialog$DialogListener listener) {
		// Replaces the tipsDialog reference, and handleMessage dismisses only the dialog this
		// field refers to.
		tipsDialog = new TipsDialog(this, theme(), listener);
		tipsDialog.show();
	}

	/**
	 * 请求进行中的等待框，返回键取消请求
	 */
	void showTipsDialog(ApiRequest request) {
		showTips(new PingtaiPaymentActivity$CancelRequestListener(this, request));
	}

	void showResult(String message) {
		resultDialog = new ResultDialog(this, theme(), message, true, new PingtaiPaymentActivity$ResultListener(this));
		resultDialog.show();
	}

	void showPrompt(String message) {
		promptDialog = new PromptDialog(this, theme(), message, new PingtaiPaymentActivity$PromptListener(this));
		promptDialog.show();
	}

	/**
	 * 把结果交给游戏的支付监听
	 */
	void returnResult(String result) {
		// Does nothing when no pay listener is registered; every result, "close" included, goes to
		// onSuccess.
		if (Sjyx.payListener != null) {
			Sjyx.payListener.onSuccess(result);
		}
	}

	void selectPayItem(int position) {
		selectedIndex = position;
		payTypeList.setItemChecked(position, true);
	}

	void selectChannel(int position) {
		// getPayOptions may give null for a channel with no sub-options; initCardGrid and
		// resetCardIcons need cardItems non-null.
		cardItems = channelList.get(position).getPayOptions();
	}

	void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}

	/**
	 * 所选渠道的卡类，默认选中第一个
	 */
	void initCardGrid() {
		cardIcons = new SparseIntArray();
		resetCardIcons();
		// Every slot first gets the plain icon, then slot 0 is overwritten with the clicked icon,
		// so the first card type shows as chosen.
		cardIcons.put(0, getResources().getIdentifier("sjcard_type_click", "drawable", getPackageName()));
		cardAdapter = new CardTypeAdapter(this, cardItems, cardIcons);
		cardGrid.setAdapter(cardAdapter);
		// channelCode must already hold the chosen code for the value list to find a match.
		loadValueList(channelCode);
	}

	void resetCardIcons() {
		for (int i = 0; i < cardItems.size(); i++) {
			cardIcons.put(i, getResources().getIdentifier("sjcard_type", "drawable", getPackageName()));
		}
	}

	/**
	 * 可选金额（SelectMoney，逗号分隔）：先找卡类，再找渠道
	 */
	void loadValueList(String code) {
		// Starts empty, so a code with no match or an empty SelectMoney leaves no values to pick.
		valueList = new ArrayList<String>();
		List<PayOption> options = new ArrayList<PayOption>();
		if (cardItems != null) {
			options.addAll(cardItems);
		}
		// Card options are searched before channels, and the first option whose code matches ends
		// the search even when its SelectMoney is empty.
		options.addAll(channelList);
		for (PayOption option : options) {
			if (option.getChannelCode().equals(code)) {
				if (!option.getSelectMoney().equals("")) {
					// Example: "10,30,50" gives the three values "10", "30" and "50" in a
					// fixed-size list.
					valueList = Arrays.asList(option.getSelectMoney().split(","));
				}
				return;
			}
		}
	}

	/**
	 * 卡类、可选金额、卡号密码、游戏给的金额各一栏；inputAmount为可输入金额
	 */
	void setLayoutVisibility(String code, int tips, int card, int value, int cardInput, int preset, int multiple,
			boolean inputAmount) {
		cardGrid.setVisibility(card);
		valueButton.setVisibility(value);
		cardLayout.setVisibility(cardInput);
		presetText.setVisibility(preset);
		// Example: inputAmount true with preset GONE shows the row. A visible preset hides it
		// unless the value button is visible as well.
		amountRow.setVisibility((inputAmount && preset != View.VISIBLE) || value == View.VISIBLE ? View.VISIBLE : View.GONE);
		amountEdit.setEnabled(inputAmount);
	}

	void showPlatformCoinMode(boolean show) {
		multipleText.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	void updateMultipleText(String unit, String multiple) {
		// Stored before computing, so AmountTextWatcher can repeat the update with the same unit
		// and multiple after each edit.
		unitSuffix = unit;
		selectedMultiple = multiple;
		try {
			// Example: amount "7" and multiple "1.5" give 10.5, which Math.round turns into 11.
			// Any parse failure, null or empty text included, clears the label.
			multipleText.setText("可获得" + Math.round(Double.parseDouble(defaultAmount) * Double.parseDouble(multiple)) + unit);
		} catch (Exception e) {
			multipleText.setText("");
		}
	}

	void requestDeposit() {
		// Same request as requestPlatformCoin except for the last type argument, "2" here and "1"
		// there.
		depositRequest = initPayConfig().givePlatformCoin(null, ApiConstants.userName, ApiConstants.uid, info.appKey, "2");
	}

	void requestPlatformCoin() {
		platformCoinRequest = initPayConfig().givePlatformCoin(null, ApiConstants.userName, ApiConstants.uid, info.appKey, "1");
	}

	@Override
	public void onClick(View v) {
		// The value button only opens the picker; any other view is handled as the recharge
		// button.
		if (v == valueButton) {
			valueDialog = new ValueDialog(this, theme(), valueList, new DropdownItemSelectListener(this));
			valueDialog.show();
			return;
		}
		// Example: with a game amount of "30" and no value selected, "30" is submitted whatever
		// the field holds. With no game amount the field text is submitted.
		amount = !hasPresetAmount || isValueSelected ? defaultAmount : savedAmount;
		String cardNum = cardNumEdit.getText().toString();
		String cardPwd = cardPwdEdit.getText().toString();
		if (amount.equals("")) {
			showPrompt("请输入充值金额");
			return;
		}
		// Card number and password are required only while the card layout is on screen.
		if (cardLayout.isShown() && (cardNum.equals("") || cardPwd.equals(""))) {
			showPrompt("请输入卡号和密码");
			return;
		}
		// Returns without a request until the channel list has arrived.
		if (channelList.isEmpty()) {
			return;
		}
		PayConfig payConfig = initPayConfig();
		// The row's code selects YeePay and Pay19; later branches test channelCode instead, which
		// must be non-null by then, and anything unmatched goes to payOther.
		String payType = channelList.get(selectedIndex).getChannelCode();
		ApiRequest request;
		if (payType.equals("YeePay")) {
			request = payConfig.payYeePay(null, channelCode, cardNum, cardPwd);
		} else if (payType.equals("Pay19")) {
			request = payConfig.pay19(null, channelCode, cardNum, cardPwd);
		} else if (channelCode.equals("givecoin")) {
			request = payConfig.payWithPlatformCoin(null, "");
		} else if (channelCode.equals("YeepayOnekeyPay")) {
			// These two start with a lookup; the order itself is sent when code 7 or 42 comes
			// back.
			request = payConfig.fetchYeepayBindList(null);
		} else if (channelCode.equals("AlipayQuick")) {
			request = payConfig.fetchAlipayKey(null);
		} else if (channelCode.equals("AlipayQuickWap")) {
			request = payConfig.payAlipayQuickWap(null);
		} else if (channelCode.equals("Mo9Pay")) {
			request = payConfig.payMo9(null);
		} else if (channelCode.equals("VnetonePay")) {
			request = payConfig.payVnetone(null);
		} else if (channelCode.equals("Platform")) {
			request = payConfig.payPlatform(null);
		} else if (channelCode.equals("WeChatWapPay")) {
			request = payConfig.payWeChatWap(null);
		} else if (channelCode.equals("otherpay1")) {
			request = payConfig.payOther1(null);
		} else {
			request = payConfig.payOther(null);
		}
		// Whichever request was chosen gets a tips dialog whose listener can cancel it.
		showTipsDialog(request);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every reply, errors included, closes the waiting dialog before the switch.
		if (tipsDialog != null) {
			tipsDialog.dismiss();
		}
		switch (msg.what) {
		case 2:
			// Rows are appended to the existing list, and the adapter is rebuilt from all of them.
			channelList.addAll(((ChannelListResult) msg.obj).getChannels());
			List<String> names = new ArrayList<String>();
			for (ChannelInfo channel : channelList) {
				names.add(channel.getName());
			}
			payTypeList.setAdapter(new ArrayAdapter<String>(this, ApiConstants.getResourceId(this, "sjitem_count_list", "layout"),
					ApiConstants.getResourceId(this, "TextView", "id"), names));
			if (!channelList.isEmpty()) {
				// Selects the first channel by calling the row listener directly with a null view,
				// the same path a tap takes.
				new PaymentTypeClickListener(this).onItemClick(payTypeList, null, 0, 0);
			}
			break;
		case 3:
			AliPayMessage order = (AliPayMessage) msg.obj;
			// Kept so PaymentActivity can report it when its result dialog closes.
			billNo = order.getBillno();
			showResult(order.getMessage());
			break;
		case 4:
			// Each code 4 URL is opened in YeepayWebActivity under the extra "url".
			startActivity(new Intent(this, YeepayWebActivity.class).putExtra("url", (String) msg.obj));
			break;
		case 5:
			AliPayMessage coin = (AliPayMessage) msg.obj;
			coinText.setText("余额：" + coin.getMoney() + "（" + coin.getRemark() + "）");
			break;
		case 7:
			// This activity is passed twice, as YeepayClickHandler and as YeepayPayListener, so
			// its clicks come back to onYeepayClick or onDropdownItemClick.
			yeepayDialog = new YeepayDialog(this, theme(), (List) msg.obj, info.oritation, this, this);
			yeepayDialog.show();
			break;
		case 42:
			// Code 42 answers the key lookup; the checkout order follows as a second request with
			// its own tips dialog.
			showTipsDialog(initPayConfig().checkOut(null));
			break;
		case 1:
		case 21:
			// Network errors and server refusals both show their text in a prompt.
			showPrompt((String) msg.obj);
			break;
		}
		// Returns true for every code, ones without a case included, so the Handler does nothing
		// more with the message.
		return true;
	}

	/**
	 * 易宝对话框的按钮：turnToWeb转网页支付，另一个按钮关闭
	 */
	@Override
	public void onYeepayClick(View v) {
		// Dismissed before the id check, so any button closes the dialog.
		yeepayDialog.dismiss();
		if (v.getId() == ApiConstants.getResourceId(this, "turnToWeb", "id")) {
			showTipsDialog(initPayConfig().payYeepayOneKey(null));
		}
	}

	/**
	 * 选了已绑定的卡：用它的绑定id下单
	 */
	@Override
	public void onDropdownItemClick(AdapterView<?> parent, View view, int position, long id) {
		yeepayDialog.dismiss();
		// The row item must be a BankCard for this cast to succeed.
		showTipsDialog(initPayConfig().payYeepayOneKeyBind(null, ((BankCard) parent.getItemAtPosition(position)).getBindId()));
	}
}

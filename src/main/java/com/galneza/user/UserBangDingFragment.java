/*
 * Runs an account-security page as a support-library Fragment: binding a phone number with an SMS
 * code, and setting a security question with its answer and a password. onCreateView inflates the
 * layout, and initViews binds the views, routes their clicks to onClick and immediately calls
 * loadBindState. Each action stores its GameApi request in its own field and passes a callback
 * object built with this fragment. Confirm dialogs capture a request so their button can cancel
 * it. The code button starts a CountdownTask thread, and attached is set true before that thread
 * starts and false in onDestroyView.
 */
package com.galneza.user;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.common.TipsDialog;
import com.galneza.common.TipsDialog$DialogListener;
import com.galneza.config.ApiConstants;
import com.galneza.http.ApiRequest;
import com.galneza.sdk.GameApi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UserBangDingFragment extends Fragment implements View.OnClickListener {

	/**
	 * A three-digit prefix from the list followed by exactly eight digits. Because matches() needs
	 * the whole string to fit, "13812345678" passes, while "+8613812345678" or a ten-digit number
	 * fails.
	 */
	private static Pattern PHONE_PATTERN = Pattern
			.compile("(130|131|132|145|155|156|185|186|134|135|136|137|138|139|147|150|151|152|157|158|159|182|183|187|188|133|153|189|180|181|178|184|145|176|133|153|177|170|146|148|149|162|165|166|167|171|172|173|174|175|190|191|192|193|195|196|197|198|199)\\d{8}");
	/**
	 * There is one field per kind of request; starting a new call replaces the stored reference
	 * without cancelling the old one.
	 */
	private ApiRequest verifyCall;
	private ApiRequest phoneCodeCall;

	private ApiRequest submitCall;

	private ApiRequest stateCall;

	private ApiRequest questionListCall;
	private View rootView;
	private TextView mibaoTextView;
	TextView resultText;
	private Button bindButton, submitButton, exitButton;
	Button codeButton;
	RelativeLayout mibaoLayout;
	private EditText phoneEdit, codeEdit, answerEdit,
			passwordEdit;
	EditText questionEdit;
	LinearLayout userInfoLayout, passwordLayout, questionLayout, bindLayout;
	PopupWindow popupWindow;
	private Rect anchorRect;
	private RelativeLayout popAnchor;
	boolean attached = true;
	private ImageView upImage;
	public Handler handler;
	private String phone = "";
	private String bindType = "0";
	private String captcha;
	/**
	 * Backs the popup's ArrayAdapter; showPopup uses the list as it stands and adds nothing to it.
	 */
	List popupItems = new ArrayList();
	int selectedIndex = 0;
	TipsDialog tipsDialog;
	/**
	 * uiHandler is bound to this fragment through BindHandler, while handler is only the one
	 * passed to the second constructor.
	 */
	Handler uiHandler = new BindHandler(this);

	/**
	 * Lets the system recreate the fragment; a fragment made this way has a null handler.
	 */
	public UserBangDingFragment() {
	}

	public UserBangDingFragment(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Toasts the message only when it is neither null nor empty, so blank responses show nothing.
	 */
	private void showResponse(StringMessage message) {
		String msg = message.getMessage();
		if (msg != null && !msg.equals("")) {
			showToast(msg);
		}
	}

	public static boolean isValidPhone(final String phone) {
		// Null is rejected before the pattern is applied, so callers need not check for it.
		return phone != null ? PHONE_PATTERN.matcher(phone).matches() : false;
	}

	private void initViews() {
		phoneEdit = (EditText) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "et_phone", "id"));
		codeEdit = (EditText) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "et_yzma", "id"));
		questionEdit = (EditText) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "edit_question", "id"));
		answerEdit = (EditText) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "edit_answer", "id"));
		passwordEdit = (EditText) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "edit_password", "id"));
		codeButton = (Button) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "button_ma", "id"));
		bindButton = (Button) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "button_tu", "id"));
		submitButton = (Button) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "but_submit", "id"));
		exitButton = (Button) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "but_subexit", "id"));
		userInfoLayout = (LinearLayout) rootView.findViewById(ApiConstants.getResId(getActivity(), "user_info", "id"));
		passwordLayout = (LinearLayout) rootView.findViewById(ApiConstants.getResId(getActivity(),"ll_password","id"));
		questionLayout = (LinearLayout) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "ll_mibao", "id"));
		bindLayout = (LinearLayout) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "ll_bangdint", "id"));
		mibaoLayout = (RelativeLayout) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "rl_user_mibao", "id"));
		popAnchor = (RelativeLayout) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "pop", "id"));
		upImage = (ImageView) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "user_up", "id"));
		mibaoTextView = (TextView) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "tv_user_mibao", "id"));
		// setFlags replaces the paint's existing flags with the underline flag alone.
		mibaoTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		resultText = (TextView) rootView.findViewById(ApiConstants.getResId(
				getActivity(), "tv_zhresult", "id"));

		codeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		mibaoTextView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		upImage.setOnClickListener(this);
		// Not focusable, so it can't be typed into; its text has to be set from code.
		questionEdit.setFocusable(false);
		loadBindState();
		loadQuestionList();
	}

	private void showPopup() {
		// The anchor's on-screen rectangle supplies the popup's width, so the popup matches
		// popAnchor's visible width.
		anchorRect = new Rect();
		popAnchor.getGlobalVisibleRect(anchorRect);
		View view = LayoutInflater.from(getActivity()).inflate(
				ApiConstants.getResId(getActivity(), "sjpopwindow_land", "layout"),
				null);
		view.setOnTouchListener(new PopupTouchListener(this));
		ListView listView = (ListView) view.findViewById(ApiConstants.getResId(
				getActivity(), "poplist", "id"));
		listView.setAdapter(new ArrayAdapter(getActivity(), ApiConstants.getResId(
				getActivity(), "sjitem_count_list", "layout"), ApiConstants
				.getResId(getActivity(), "TextView", "id"), popupItems));
		listView.setOnItemClickListener(new PopupItemClickListener(this));
		// Both sizes start as WRAP_CONTENT; the width is then overridden from anchorRect, so only
		// the height stays wrapped.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(ApiConstants.getResId(getActivity(),
				"Sj_mypopwindow_anim_style", "style"));
		popupWindow.setWidth(anchorRect.width());
		popupWindow.showAsDropDown(popAnchor);
	}

	public void loadQuestionList() {
		questionListCall = GameApi.getInstance().findSecurityQuestion(getActivity(), ApiConstants.appId, ApiConstants.appKey, "",
				new FindSecurityQuestionCallback(this));
	}

	public void sendMessage(int msgType, Object object, Handler myHandler) {
		// obtainMessage sets myHandler as the target, so sendToTarget delivers to that handler and
		// not to uiHandler.
		Message msg = myHandler.obtainMessage();
		msg.what = msgType;
		msg.obj = object;
		msg.sendToTarget();
	}
	/**
	 * apiCall is captured when the dialog is built, so the request has to be started first; a null
	 * reference leaves the dialog's button doing nothing.
	 */
	public void showConfirmDialog(final ApiRequest apiCall) {
		tipsDialog = new TipsDialog(getActivity(), ApiConstants.getResId(
				getActivity(), "Sj_MyDialog", "style"),
				new TipsDialog$DialogListener() {

					@Override
					public void onClick() {
						if (apiCall != null) {
							apiCall.cancel(true);
						}
					}
				});
		tipsDialog.show();
		tipsDialog.setCancelable(true);

	}
	public void showToast(String msg) {
		// Any exception from creating or showing the toast is caught and ignored.
		try {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
	
	public void submitSecurity(String question, String answer, String password) {
		// The third value is whatever onClick passes, which is the password field's text.
		submitCall = GameApi.getInstance().setSecurityQuestion(getActivity(), ApiConstants.appId, ApiConstants.uid, ApiConstants.appKey, question, answer,
				password, new SetSecurityQuestionCallback(this));
	}
	
	public void loadBindState() {
		// Runs once at startup and again from the exit button; the request sent is
		// checkBoundPhone, and its reply goes to CheckBoundPhoneCallback.
		stateCall = GameApi.getInstance().checkBoundPhone(getActivity(), ApiConstants.appId, ApiConstants.appKey, ApiConstants.uid, new CheckBoundPhoneCallback(this));
	}

	public void requestQuestion() {
		// Shares stateCall with loadBindState, so that field holds whichever of the two
		// requests ran last.
		stateCall = GameApi.getInstance().checkAnswer(getActivity(), ApiConstants.appId, ApiConstants.appKey, ApiConstants.uid,
				new CheckAnswerCallback(this));
	}

	public void verifyPhoneCode() {
		// phone and captcha must be set first; onClick copies both from their fields just before
		// calling this.
		verifyCall = GameApi.getInstance().bindPhone(getActivity(), ApiConstants.appId, ApiConstants.appKey, ApiConstants.uid, phone, captcha, new BoundPhoneCallback(this));
	}

	public void sendPhoneCode() {
		phoneCodeCall = GameApi.getInstance().getBindPhoneCode(getActivity(), ApiConstants.appId, ApiConstants.appKey, ApiConstants.uid, phone,
				new BindCodeCallback(this));

	};

	@Override
	public void onClick(View v) {
		if (v.getId() == ApiConstants.getResId(getActivity(), "button_ma", "id")) {
			// Only a number matching PHONE_PATTERN gets a code. The button is made unclickable and
			// shows "60s" before the request goes out, so further taps are ignored until it is
			// made clickable again.
			if (phoneEdit.getText() != null
					&& isValidPhone(phoneEdit.getText().toString())) {
				phone = phoneEdit.getText().toString();
				attached = true;
				codeButton.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(
								ApiConstants.getResId(getActivity(), "sjvc_cl",
										"drawable")));
				codeButton.setClickable(false);
				codeButton.setText("60s");
				codeButton.setTextColor(getResources().getColor(
						ApiConstants.getResId(getActivity(), "sjwhite", "color")));
				sendPhoneCode();
				// counts the resend button down while the fragment is shown
				new Thread(new CountdownTask(this)).start();
			} else {
				Toast.makeText(getActivity(), "请输入正确的号码", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v.getId() == ApiConstants.getResId(getActivity(), "button_tu", "id")) {
			// Here phone and code only need to be non-empty; the confirm dialog comes after
			// verifyPhoneCode so that it captures the new verifyCall.
			if (phoneEdit.getText() != null
					&& !"".equals(phoneEdit.getText().toString())) {
				if (codeEdit.getText() != null
						&& !"".equals(codeEdit.getText().toString())) {
					phone = phoneEdit.getText().toString();
					captcha = codeEdit.getText().toString();
					verifyPhoneCode();
					showConfirmDialog(verifyCall);
				} else {
					Toast.makeText(getActivity(), "验证码为空", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(getActivity(), "电话号码为空", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v.getId() == ApiConstants.getResId(getActivity(),
				"tv_user_mibao", "id")) {
			requestQuestion();
		} else if (v.getId() == ApiConstants.getResId(getActivity(), "user_up", "id")) {
			showPopup();
		} else if (v.getId() == ApiConstants.getResId(getActivity(),
				"but_submit", "id")) {
			// The fields are checked in the order question, answer, password, and the first empty
			// one is reported.
			if (questionEdit.getText() != null
					&& !"".equals(questionEdit.getText().toString())) {
				if (answerEdit.getText() != null
						&& !"".equals(answerEdit.getText().toString())) {
					if (passwordEdit.getText() != null
							&& !"".equals(passwordEdit.getText().toString())) {
						submitSecurity(questionEdit.getText().toString(),
								answerEdit.getText().toString(), passwordEdit
										.getText().toString());
						showConfirmDialog(submitCall);
					} else {
						Toast.makeText(getActivity(), "请输入密码",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getActivity(), "请输入密保答案",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), "请输入密保问题",
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == ApiConstants.getResId(getActivity(), "but_subexit", "id")) {
			loadBindState();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself; rootView must be assigned before initViews reads from it.
		rootView = inflater.inflate(ApiConstants.getResId(getActivity(),
				"sjuser_account_bangding", "layout"), container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared here so that work still running, such as the countdown thread, can tell the view
		// is gone.
		attached = false;
	}
}

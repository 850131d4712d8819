/*
 * A ListView with a pull-down refresh header and a tap-to-load-more footer. onTouchEvent sends
 * each gesture to recordStartY, onPullMove and onActionUp. Half the finger travel becomes the
 * header's top padding, and the header state steps from NORMAL to PULL_REFRESH to RELEASE_REFRESH.
 * On release it either hides the header again or enters LOADING and calls onRefresh. onScroll
 * tracks firstVisibleItem so a pull can only start with the list at its top. The caller ends the
 * loading states through resetHeaderPadding and onLoadMoreComplete.
 */
package com.galneza.user;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ListViewRefreshMore extends ListView implements
		AbsListView.OnScrollListener, View.OnClickListener {

	private Context context;

	private TextView tipsTextView;
	private TextView headerTimeView;
	private TextView loadMoreTextView;

	private ImageView arrowImageView;
	private ProgressBar progressBar;

	// 底部布局的items
	private View footerView;
	private View loadingMoreView;
	private View footerLoadMoreView;

	private Animation flipAnimation;
	private Animation reverseFlipAnimation;

	private TextView lastUpdateTimeView;

	private int startY;
	private int headerWidth;
	private int headerHeight;
	/**
	 * Stays -1 until the first onScroll callback, so no pull can begin before the list has
	 * reported its position.
	 */
	private int firstVisibleItem = -1;

	private int currentY;

	/**
	 * True from the moment a pull's start point is captured until the finger lifts; startY is only
	 * meaningful while it is set.
	 */
	private boolean isRecordingStartY = false;
	
	/**
	 * While this is LV_LOADING, all pull handling is skipped until resetHeaderPadding puts it back
	 * to LV_NORMAL.
	 */
	private DListViewState state = DListViewState.LV_NORMAL;
	/**
	 * Footer taps act only in LV_NORMAL, so taps in LV_LOADING or LV_OVER are ignored.
	 */
	private DListViewLoadingMore loadingMoreState = DListViewLoadingMore.LV_NORMAL;

	private OnPullRefreshListener onRefreshListener;

	/**
	 * Set when a drag moves back from the release zone into the pull zone, so the arrow plays the
	 * reverse rotation exactly once.
	 */
	private boolean isBounceBack = false;
	/**
	 * When false, onTouchEvent consumes events without passing them to ListView; it is reset on
	 * finger up.
	 */
	private boolean isScroller = true;

	private View headerView;

	public ListViewRefreshMore(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		this.context = context;
	}

	public ListViewRefreshMore(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		this.context = context;
	}

	public ListViewRefreshMore(Context context) {
		super(context);
		init(context);
		this.context = context;
	}

	/**
	 * Measures the header before it has a parent so headerHeight is known up front. Height is
	 * exact for a positive layout height, otherwise unbounded so the header wraps its content.
	 */
	private void measureView(View header) {
		ViewGroup.LayoutParams params = header.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
		int childHeightSpec;
		if (height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		header.measure(width, childHeightSpec);
	}
	
	
	/***
	 * 更新底部状态
	 */
	private void updateLoadingMoreState(DListViewLoadingMore state) {
		// Each case swaps between the spinner row and the text label, and the new state is stored
		// last.
		switch (state) {
		case LV_NORMAL:
			loadingMoreView.setVisibility(View.GONE);
			loadMoreTextView.setVisibility(View.VISIBLE);
			loadMoreTextView.setText("查看更多");
			break;
		case LV_LOADING:
			loadingMoreView.setVisibility(View.VISIBLE);
			loadMoreTextView.setVisibility(View.GONE);
			break;
		case LV_OVER:
			loadingMoreView.setVisibility(View.GONE);
			loadMoreTextView.setVisibility(View.VISIBLE);
			loadMoreTextView.setText("加载完毕");
			break;
		default:
			break;
		}
		this.loadingMoreState=state;
	}

	/**
	 * Unknown states return before the state is stored. Every handled case records its state after
	 * updating the views.
	 */
	private void updateHeaderState(DListViewState state) {
		switch (state) {
		case LV_NORMAL:
			// The flip animations keep their end angle through fillAfter, so clearing here returns
			// the arrow to its resting image.
			arrowImageView.clearAnimation();
			Resources reso = context.getResources();
			int id = reso.getIdentifier("arrow", "drawable",
					context.getPackageName());
			arrowImageView.setImageResource(id);

			break;
		case LV_PULL_REFRESH:
			progressBar.setVisibility(View.GONE);
			arrowImageView.setVisibility(View.VISIBLE);
			tipsTextView.setText("下拉可以刷新");
			setLastUpdatedLabel(getStringDate());
			arrowImageView.clearAnimation();

			// The reverse rotation plays only when arriving from RELEASE_REFRESH; a plain pull
			// leaves the arrow unrotated.
			if (isBounceBack) {
				isBounceBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseFlipAnimation);
			}
			break;
		case LV_RELEASE_REFRESH:
			progressBar.setVisibility(View.GONE);
			arrowImageView.setVisibility(View.VISIBLE);
			tipsTextView.setText("松开刷新数据");
			setLastUpdatedLabel(getStringDate());
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipAnimation);
			break;
		case LV_LOADING:
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("载入中...");
			break;
		default:
			return;
		}
		this.state = state;
	}

	/**
	 * 初始化底部
	 * 
	 * @param context
	 */
	private void initFooter(Context context) {
		 // Only the load_more_on_net child gets the click listener, so taps elsewhere in the
		 // footer do nothing.
		 footerView= LayoutInflater.from(context).inflate(
				 this.getResources().getIdentifier("sjfooter_on_net","layout",context.getPackageName()), null);
		footerLoadMoreView=footerView.findViewById(this.getResources().getIdentifier("load_more_on_net", "id",context.getPackageName()));
		loadMoreTextView=(TextView)footerView.findViewById(this.getResources().getIdentifier("load_more_text_view", "id",context.getPackageName()));
		loadingMoreView=(LinearLayout)footerView.findViewById(this.getResources().getIdentifier("loading_more_on_net", "id",context.getPackageName()));
		footerLoadMoreView.setOnClickListener(this);
		addFooterView(footerView);
	}

	private void initAnimations() {
		// Both rotations spin the arrow 180 degrees about its centre in 250 ms. fillAfter holds
		// the final angle until clearAnimation.
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(250);
		reverseFlipAnimation.setFillAfter(true);
	}

	private void triggerRefresh() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	/**
	 * Formats the current local time; a new formatter is built on each call.
	 */
	public static String getStringDate() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(currentTime);
	}

	/**
	 * Ends a refresh. Negative top padding equal to the measured height hides the header, and
	 * returning to LV_NORMAL allows pulls again.
	 */
	public void resetHeaderPadding() {
		headerView.setPadding(0, (-1) * headerHeight, 0, 0);
		updateHeaderState(DListViewState.LV_NORMAL);
	}

	public void init(Context context) {
		initHeader(context, "1994.12.05");
		initFooter(context);
		setOnScrollListener(this);
		this.context = context;
	}

	public void initHeader(Context context, String datetime) {
		this.context = context;

		headerView = LayoutInflater.from(context).inflate(
				this.getResources().getIdentifier("sjhead", "layout",context.getPackageName()), null);

		arrowImageView = (ImageView) headerView.findViewById(this.getResources().getIdentifier("head_arrowImageView", "id", context.getPackageName()));
		arrowImageView.setMinimumWidth(60);
		progressBar = (ProgressBar) headerView.findViewById(this.getResources().getIdentifier("head_progressBar", "id", context.getPackageName()));
		tipsTextView = (TextView) headerView.findViewById(this.getResources().getIdentifier("head_tipsTextView", "id", context.getPackageName()));
		headerTimeView = (TextView) headerView.findViewById(this.getResources().getIdentifier("pull_to_refresh_header_time", "id", context.getPackageName()));
		lastUpdateTimeView = (TextView) headerView.findViewById(this.getResources().getIdentifier("pull_to_refresh_last_update_time_text", "id", context.getPackageName()));

		// headerHeight must be known before the padding below; for example, with a height of 120
		// the padding is -120 and the header sits just above the list.
		measureView(headerView);
		headerWidth = headerView.getMeasuredWidth();
		headerHeight = headerView.getMeasuredHeight();
		// Passing false makes the header row not selectable.
		addHeaderView(headerView, null, false);
		headerView.setPadding(0, (-1) * headerHeight, 0, 0);// 开始的时候隐藏头部
		initAnimations();
	}

	void recordStartY(MotionEvent ev) {
		// Captures the start point only once per gesture, and only when the first visible row is
		// the header at index 0.
		if (!isRecordingStartY && firstVisibleItem == 0) {
			startY = (int) ev.getY();
			isRecordingStartY = true;
		}
	}
	


	public void onLoadMoreComplete(boolean over){
		Log.e("", "onLoadMoreComplete: "+over);
		if(over){
			updateLoadingMoreState(DListViewLoadingMore.LV_OVER);
		}else{
			updateLoadingMoreState(DListViewLoadingMore.LV_NORMAL);
		}
	}

	void onPullMove(MotionEvent ev) {

		currentY = (int) ev.getY();
		
		// Repeated here so that a drag which began lower down can start a pull once the list
		// reaches its top mid-gesture; startY is then where the top was reached.
		if (!isRecordingStartY && firstVisibleItem == 0) {
			startY = (int) ev.getY();
			isRecordingStartY = true;
		}

		if (isRecordingStartY && this.state != DListViewState.LV_LOADING) {
			// Halving slows the header against the finger. For example, startY 100 and currentY
			// 400 give tempY 150; with headerHeight 120 the padding is 30, which is past the
			// release threshold.
			int tempY = (currentY - startY) / 2;
			switch (state) {
			case LV_NORMAL:
				if (tempY > 0) {
					headerView.setPadding(0, tempY - headerHeight, 0, 0);
					updateHeaderState(DListViewState.LV_PULL_REFRESH);
				}
				break;
			case LV_PULL_REFRESH:
				// Keeps the list pinned at its top while the header padding grows.
				this.setSelection(0);
				headerView.setPadding(0, tempY - headerHeight, 0, 0);

				// 推回起点以上时恢复正常状态，并拦截本次触摸
				if (tempY < 0) {
					// Pushing back above the start point hands the rest of the gesture to this
					// view alone, so the list does not scroll.
					isScroller = false;
					updateHeaderState(DListViewState.LV_NORMAL);
					Log.e("jj", "isScroller="+isScroller);
				} else if (tempY > headerHeight) {
					updateHeaderState(DListViewState.LV_RELEASE_REFRESH);
				}
				break;
			case LV_RELEASE_REFRESH:
				this.setSelection(0);
				headerView.setPadding(0, tempY - headerHeight, 0, 0);

				// Moving back within the header height returns to PULL_REFRESH; moving above the
				// start point returns to NORMAL.
				if (tempY >= 0 && tempY <= headerHeight) {
					isBounceBack = true;
					updateHeaderState(DListViewState.LV_PULL_REFRESH);
				} else if (tempY < 0) {
					updateHeaderState(DListViewState.LV_NORMAL);
				}
				break;
			default:

				break;
			}
		}
	}

	/**
	 * Clears all gesture flags. PULL_REFRESH hides the header without refreshing; RELEASE_REFRESH
	 * shows it fully at padding 0 and fires onRefresh.
	 */
	public void onActionUp(MotionEvent ev) {
		isRecordingStartY = false;
		isScroller=true;
		isBounceBack = false;
		
		if (this.state != DListViewState.LV_LOADING) {
			switch (state) {
			case LV_NORMAL:

				break;
			case LV_PULL_REFRESH:
				headerView.setPadding(0, (-1) * headerHeight, 0, 0);
				updateHeaderState(DListViewState.LV_NORMAL);

				break;
			case LV_RELEASE_REFRESH:
				headerView.setPadding(0, 0, 0, 0);
				updateHeaderState(DListViewState.LV_LOADING);
				triggerRefresh();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Log.e("", "--------onClick-----------");
		// Needs a listener and an idle footer; the footer stays in LV_LOADING until
		// onLoadMoreComplete is called.
		if (onRefreshListener != null
				&& this.loadingMoreState == DListViewLoadingMore.LV_NORMAL) {
			this.updateLoadingMoreState(DListViewLoadingMore.LV_LOADING);
			Log.e("", "onclick");
			onRefreshListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCount,
			int totalCount) {
		// Header rows count as items, so 0 means the refresh header row is the first one visible.
		firstVisibleItem = first;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Other actions reach only the ListView handling below.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			recordStartY(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onActionUp(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			onPullMove(ev);
			break;
		}
		// Once a pull has been pushed back, events are swallowed until ACTION_UP or ACTION_CANCEL
		// sets isScroller back to true.
		if (isScroller) {
			return super.onTouchEvent(ev);
		} else {
			return true;
		}
		
	}


	public void setLastUpdatedLabel(CharSequence label) {
		// An empty label hides the caption view, while headerTimeView still receives the text.
		lastUpdateTimeView.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE
				: View.VISIBLE);
		headerTimeView.setText(label);
	}

	public void setOnRefreshListener(
			OnPullRefreshListener onRefreshListener) {
		// The same listener receives both header refreshes and footer load-more requests.
		this.onRefreshListener = onRefreshListener;
	}

	
	
	
}

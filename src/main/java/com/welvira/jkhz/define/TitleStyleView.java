/*
 * Title bar that inflates its own layout. It fills the center text, right image or right text,
 * back icon and bar color from XML attributes. The back button and both right-side views forward
 * clicks to callbacks given through the setters. Those callbacks are read at click time, so
 * setting them after construction works, and a null one makes the click do nothing.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.LogUtils;

/**
 * 通用头部
 */

public class TitleStyleView extends RelativeLayout {
	private ImageButton view_item_goback;
	private ImageButton view_tv_wallet_detail;
	private TextView rightTextView;
	private TextView mView_tv_item_center;
	private OnGoBackListener listener;
	private OnRightListener onRightListener;

	public TitleStyleView(Context context) {
		this(context, null);
	}

	/**
	 * Chains to the three-argument constructor with defStyleAttr 0, so every constructor reaches
	 * initView.
	 */
	public TitleStyleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	public TitleStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		View view = inflate(context, R.layout.item_title, this);
		view_item_goback = (ImageButton) view.findViewById(R.id.view_item_goback);
		view_tv_wallet_detail = (ImageButton) view.findViewById(R.id.view_tv_wallet_detail);
		mView_tv_item_center = (TextView) view.findViewById(R.id.view_tv_item_center);
		rightTextView = (TextView) view.findViewById(R.id.tv_right_hint);
		RelativeLayout rl_friend_actionBar = (RelativeLayout) view.findViewById(R.id.rl_friend_actionBar);
		//解析资源
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleStyleView);
		//得到文本数据
		String centerText = a.getString(0);
		// Attributes are read by index into the R.styleable.TitleStyleView array, so these
		// positions must match that array's order. Index 4 is the bar color, which falls back to
		// toolbar_right_text when unset.
		Drawable rightBackground = a.getDrawable(2);
		Drawable backBackground = a.getDrawable(3);
		String rightText = a.getString(5);
		int background = a.getColor(4, context.getResources().getColor(R.color.toolbar_right_text));
		Log.i("TitleStyleView", "initView: " + centerText);
		a.recycle(); //释放TypedArray资源
		LogUtils.i("color = > :" + background);
		rl_friend_actionBar.setBackgroundColor(background);
		if (!TextUtils.isEmpty(centerText)) {
			mView_tv_item_center.setText(centerText);
		}
		// If both a right drawable and right text are given, the text block runs second. The text
		// then shows and the image is hidden.
		if (rightBackground != null) {
			view_tv_wallet_detail.setVisibility(View.VISIBLE);
			rightTextView.setVisibility(GONE);
			view_tv_wallet_detail.setImageDrawable(rightBackground);
		}
		if (!TextUtils.isEmpty(rightText)) {
			rightTextView.setText(rightText);
			view_tv_wallet_detail.setVisibility(GONE);
			rightTextView.setVisibility(VISIBLE);
		}
		if (backBackground != null) {
			view_item_goback.setImageDrawable(backBackground);
		}
		view_item_goback.setOnClickListener(v -> {
			if (listener != null) {
				listener.onGoBack();
			}
		});
		// The image button and the right text view share one callback, which receives whichever
		// view was tapped.
		view_tv_wallet_detail.setOnClickListener(v -> {
			if (onRightListener != null) {
				onRightListener.onRight(v);
			}
		});
		rightTextView.setOnClickListener(v -> {
			if (onRightListener != null) {
				onRightListener.onRight(v);
			}
		});
	}

	public void setOnGobackListener(OnGoBackListener listener) {
		this.listener = listener;
	}

	public interface OnGoBackListener {
		void onGoBack();
	}

	public void setOnRightListener(OnRightListener onRightListener) {
		this.onRightListener = onRightListener;
	}

	public interface OnRightListener {
		void onRight(View v);
	}

	public View getLeftView() {
		return view_item_goback;
	}

	/**
	 * Null or empty text leaves the current title in place instead of clearing it.
	 */
	public void setText(String text) {
		if (!TextUtils.isEmpty(text)) {
			mView_tv_item_center.setText(text);
		}
	}

	/**
	 * Returns the center text with surrounding whitespace removed.
	 */
	public String getText() {
		return mView_tv_item_center.getText().toString().trim();
	}

	public TextView getRightTextView() {
		return rightTextView;
	}

	/**
	 * Affects only the image button; the right text view keeps its visibility.
	 */
	public void setRightVisibility(int visibility) {
		view_tv_wallet_detail.setVisibility(visibility);
	}

	public ImageButton getRightDrawable() {
		return view_tv_wallet_detail;
	}

	/**
	 * Null or empty text is ignored. The image button is not hidden here, so both right-side views
	 * can end up visible.
	 */
	public void setRightText(String rightText) {
		if (!TextUtils.isEmpty(rightText)) {
			rightTextView.setText(rightText);
			rightTextView.setVisibility(VISIBLE);
		}
	}

}

/*
 * Stacks status overlays (a loading spinner, an empty hint and an error hint) over whatever
 * content children the layout holds, and shows either one of them or the content. Each overlay is
 * created and added as a full-size child the first time its show method runs. The show method then
 * hands the overlay to showStatus, which walks every child and sets its visibility by comparing
 * references. The error hint reads the retry listener when it is clicked, so the listener can be
 * set before or after the first error.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvira.jkhz.R;

/**
 * 页面的顶层容器(R.layout.activity_base 的根): 在内容、加载中、无数据、加载失败之间切换
 */
public class StatusLayout extends FrameLayout {

    /**
     * Each overlay field is null until its show method first runs. isStatusView compares children
     * against these references, so a null field never matches a real child.
     */
    private View mLoadingView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private OnClickListener mRetryListener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示页面内容
     */
    public void showContent() {
        showStatus(null);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        if (mLoadingView == null) {
            FrameLayout loading = new FrameLayout(getContext());
            // Making the overlay clickable means touches on the loading screen are consumed and do
            // not reach the content underneath.
            loading.setClickable(true);
            loading.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = loading;
            // The overlay is added after the existing children, so in this FrameLayout it draws
            // above the content.
            addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showStatus(mLoadingView);
    }

    /**
     * 显示无数据
     */
    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = createHintView("暂无数据");
        }
        showStatus(mEmptyView);
    }

    /**
     * 显示加载失败,点击重新加载
     */
    public void showError() {
        if (mErrorView == null) {
            mErrorView = createHintView(getContext().getString(R.string.loadingFalse));
            // mRetryListener is read at click time, so setOnRetryListener may be called after the
            // error view already exists.
            mErrorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryListener != null) {
                        mRetryListener.onClick(v);
                    }
                }
            });
        }
        showStatus(mErrorView);
    }

    /**
     * 加载失败时点击重试的监听
     */
    public void setOnRetryListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    private TextView createHintView(String text) {
        TextView hint = new TextView(getContext());
        hint.setText(text);
        hint.setTextSize(15);
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setGravity(Gravity.CENTER);
        hint.setBackgroundColor(Color.WHITE);
        // Each hint is added once as a full-size child with an opaque background, so it covers the
        // content while visible.
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return hint;
    }

    private boolean isStatusView(View child) {
        return child == mLoadingView || child == mEmptyView || child == mErrorView;
    }

    /**
     * @param status 要显示的状态控件, null 时显示内容
     */
    private void showStatus(View status) {
        // Example: with children [content, loading, empty], showStatus(empty) hides content and
        // loading and shows empty. showStatus(null) shows content and hides both overlays.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (isStatusView(child)) {
                child.setVisibility(child == status ? VISIBLE : GONE);
            } else {
                child.setVisibility(status == null ? VISIBLE : GONE);
            }
        }
    }
}

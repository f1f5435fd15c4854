/*
 * A settings-style row inflated from a layout with a head icon, a title, a centered hint, a top
 * divider and a sliding switch. The constructor reads text, colors, icon and visibility from the
 * TabView styleable and applies only the values that are set. It then wires the switch to forward
 * open and close events to the listener stored by setSlideListener. isOpen and setState pass
 * straight through to the switch, so the row holds no switch state of its own.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class TabView extends RelativeLayout {
    private OnSlideListener mOnSlideListener;
    private SlideSwitch view_weichat;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = View.inflate(context, R.layout.view_issue_tab, this);
        ImageView iv_view_head = (ImageView) view.findViewById(R.id.iv_view_head);
        TextView view_tv_text = (TextView) view.findViewById(R.id.view_tv_text);
        TextView tv_center_hint = (TextView) view.findViewById(R.id.tv_center_hint);
        view_weichat = (SlideSwitch) view.findViewById(R.id.view_weichat);
        View top_line = view.findViewById(R.id.top_line);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        // Indices refer to positions in the TabView styleable; every value is read before recycle,
        // after which the array may not be used.
        String centerHintText = array.getString(1);
        String headText = array.getString(0);
        Drawable headSrc = array.getDrawable(2);
        ColorStateList centerHintTextColor = array.getColorStateList(5);
        ColorStateList headTextColor = array.getColorStateList(4);
        // These codes follow setVisible: by default the head icon is 0 (gone) and the top line is
        // 1 (visible).
        int headVisiblie = array.getInt(3, 0);
        int topLineVisible = array.getInt(6, 1);
        array.recycle();
        // Null or empty text keeps whatever the inflated layout already shows.
        if (!TextUtils.isEmpty(headText)) {
            view_tv_text.setText(headText);
        }
        if (!TextUtils.isEmpty(centerHintText)) {
            tv_center_hint.setText(centerHintText);
        }
        if (headSrc != null) {
            iv_view_head.setImageDrawable(headSrc);
        }
        if (centerHintTextColor != null) {
            tv_center_hint.setTextColor(centerHintTextColor);
        }
        if (headTextColor != null) {
            view_tv_text.setTextColor(headTextColor);
        }
        setVisible(iv_view_head, headVisiblie);
        setVisible(top_line, topLineVisible);

        // The callback checks mOnSlideListener at each event, so a listener set after construction
        // still receives events, and events are dropped while none is set.
        view_weichat.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open(SlideSwitch slideSwitch) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.open(slideSwitch);
                }
            }

            @Override
            public void close(SlideSwitch slideSwitch) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.close(slideSwitch);
                }
            }
        });
    }

    /**
     * Maps 0 to GONE, 1 to VISIBLE and 2 to INVISIBLE; any other value leaves the view as
     * inflated.
     */
    private void setVisible(View iv_view_head, int headVisible) {
        switch (headVisible) {
            case 0:
                iv_view_head.setVisibility(GONE);
                break;
            case 1:
                iv_view_head.setVisibility(VISIBLE);
                break;
            case 2:
                iv_view_head.setVisibility(INVISIBLE);
                break;
        }
    }

    //external interface
    public void setSlideListener(OnSlideListener listener) {
        mOnSlideListener = listener;
    }

    public interface OnSlideListener {
        void open(SlideSwitch slideSwitch);

        void close(SlideSwitch slideSwitch);
    }

    public boolean isOpen() {
        return view_weichat.isOpen();
    }

    public void setState(boolean open) {
        view_weichat.setState(open);
    }
}

/*
 * Inflates a three-label title bar into this RelativeLayout, fills the labels from XML attributes,
 * and forwards taps on the left and right labels to listeners supplied later. The click handlers
 * read the listener fields at tap time, so the setters may be called at any point after
 * construction, and until then taps do nothing. Both the XML values and the text setters skip null
 * or empty strings, so a label keeps its previous text instead of being blanked.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;

/**
 * 描    述:  自定义控件,用于标题栏只带文字的,不带图片
 */
public class ToolbarWithText extends RelativeLayout {

    private TextView tv_item_left;
    private TextView tv_item_center;
    private TextView tv_item_right;

    /**
     * 左边文字的点击监听
     */
    private OnLeftListener onLeftListener;

    /**
     * 右边文字的点击监听
     */
    private OnRightListener onRightListener;

    public ToolbarWithText(Context context) {
        this(context, null);
    }

    public ToolbarWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs after super so the inflated children attach to an already constructed
        // layout.
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the layout's children directly to this view, and the
        // returned view is this, so the lookups below search those children.
        View view = View.inflate(context, R.layout.toolbar_layout_text, this);

        tv_item_left = (TextView) view.findViewById(R.id.tv_item_left);
        tv_item_center = (TextView) view.findViewById(R.id.tv_item_center);
        tv_item_right = (TextView) view.findViewById(R.id.tv_item_right);

        //获取自定义属性的值(左、右、中)
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolbarWithText);
        // Indices follow the order of the ToolbarWithText styleable array: 0 is read as left, 1 as
        // right and 2 as center, so reordering the declared attributes changes which label gets
        // which text.
        String leftText = typedArray.getString(0);
        String rightText = typedArray.getString(1);
        String centerText = typedArray.getString(2);
        // The TypedArray is returned to the pool here and must not be read after this line.
        typedArray.recycle();

        // A missing or empty attribute leaves the text that the inflated layout already has.
        if (!TextUtils.isEmpty(leftText)) {
            tv_item_left.setText(leftText);
        }

        if (!TextUtils.isEmpty(centerText)) {
            tv_item_center.setText(centerText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            tv_item_right.setText(rightText);
        }

        // The null check makes taps a no-op until setOnLeftListener supplies a listener; the
        // center label gets no click handler at all.
        tv_item_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //左边文字的监听回调
                if (onLeftListener != null) {
                    onLeftListener.onLeft(v);
                }
            }
        });

        tv_item_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //右边文字的监听回调
                if (onRightListener != null) {
                    onRightListener.onRight(v);
                }
            }
        });
    }

    /**
     * 设置左边文字的监听
     */
    public void setOnLeftListener(OnLeftListener listener) {
        onLeftListener = listener;
    }

    /**
     * 设置右边文字的监听
     */
    public void setOnRightListener(OnRightListener onRightListener) {
        this.onRightListener = onRightListener;
    }

    /**
     * 设置左边文字
     */
    public void setLeftText(String text) {
        // Null or empty input is ignored, so this method cannot blank the label; the old text
        // stays.
        if (!TextUtils.isEmpty(text)) {
            tv_item_left.setText(text);
        }
    }

    /**
     * 设置中间文字
     */
    public void setCenterText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_item_center.setText(text);
        }
    }

    /**
     * 设置右边文字
     */
    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_item_right.setText(text);
        }
    }
}

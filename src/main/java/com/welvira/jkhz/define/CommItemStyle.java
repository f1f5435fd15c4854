/*
 * A row layout built in code, with an icon and a text on the left and an icon and a text on the
 * right, each configured from layout attributes. init reads every attribute by index into fields,
 * and then initView creates the four child views and places them with RelativeLayout rules, so the
 * fields must be filled before initView runs. The public methods then change the texts, colors,
 * drawables and visibility. The right text is the only child that these methods give a click
 * listener.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

public class CommItemStyle extends RelativeLayout {

    private ImageView mLeftIv;
    private TextView mLeft2Tv;

    private ImageView mRightIv;
    private TextView mRight2Tv;

    private TypedArray arr;

    private int mLeftWidth;
    private int mLeftHeight;
    private Drawable mLeftDrawable;
    /**
     * True hides the left icon, because initView maps true to GONE.
     */
    private boolean mLeftVisibility;

    private int mLeft2TextSize;
    private int mLeft2TextColor;
    private String mLeft2TextContent;
    private int mLeft2Background;
    private int mLeft2MarginLeft;

    private int mRightWidth;
    private int mRightHeight;
    private Drawable mRightSrc;
    /**
     * As with mLeftVisibility, true hides the right icon.
     */
    private boolean mRightVisibility;
    private int mRightMargin;

    private int mRight2TextSize;
    private int mRight2TextColor;
    private String mRight2TextContent;
    private Drawable mRight2Drawable;
    private boolean mRight2Visibility;

    private int mRightWidth2;
    private int mRightHeight2;

    private RelativeLayout.LayoutParams left;
    private RelativeLayout.LayoutParams left2;
    private RelativeLayout.LayoutParams right;
    private RelativeLayout.LayoutParams right2;
    /**
     * Gravity of the right text, replaced by the value from attribute 21 when that attribute is
     * true.
     */
    private int mGravity = Gravity.CENTER ;

    public CommItemStyle(Context context) {
        this(context,null);
    }

    public CommItemStyle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommItemStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        // Attributes are read by position in the CommRelativeLayout styleable, so these indices
        // must match its declared order; index 11 is the right margin and 12 is the right
        // drawable.
        arr = context.obtainStyledAttributes(attrs, R.styleable.CommRelativeLayout);

        mLeftWidth = (int) arr.getDimension(0, DensityUtils.dip2px(context,20));
        mLeftHeight = (int) arr.getDimension(1, DensityUtils.dip2px(context,20));
        mLeftDrawable = arr.getDrawable(2);
        mLeftVisibility = arr.getBoolean(3,false);

        // The text size and left margin defaults are raw values of 16 and 20, not passed through
        // dip2px like the icon sizes.
        mLeft2TextSize = (int) arr.getDimension(4,16);
        mLeft2TextColor = arr.getColor(5,0);
        mLeft2TextContent = arr.getString(6);
        mLeft2Background = arr.getColor(7,0);
        mLeft2MarginLeft = (int) arr.getDimension(8,20);

        mRightWidth = (int) arr.getDimension(9,DensityUtils.dip2px(context,20));
        mRightHeight = (int) arr.getDimension(10,DensityUtils.dip2px(context,20));
        mRightSrc = arr.getDrawable(12);
        mRightMargin = (int) arr.getDimension(11,0);
        mRightVisibility = arr.getBoolean(13,false);

        mRight2TextSize = (int) arr.getDimension(14,16);
        mRight2TextColor = arr.getColor(15,0);
        mRight2TextContent = arr.getString(16);

        mRight2Visibility = arr.getBoolean(18,false);
        mGravity = arr.getBoolean(21,false) ? 8388629 : mGravity;// 8388629 = CENTER_VERTICAL | END
        mRight2Drawable = arr.getDrawable(17);

        mRightWidth2 = (int) arr.getDimension(19, DensityUtils.dip2px(context,20));
        // The right text gets a fixed box, by default dip2px of 20 wide and dip2px of 45 tall,
        // rather than wrap_content.
        mRightHeight2 = (int) arr.getDimension(20,DensityUtils.dip2px(context,45));
        // Every value is copied out before recycling, so the array is not read after this point.
        arr.recycle();

        initView(context);
    }


    private void initView(Context context) {

        mLeftIv = new ImageView(context);
        mLeft2Tv = new TextView(context);
        mRightIv = new ImageView(context);
        mRight2Tv = new TextView(context);

        left = new LayoutParams(mLeftWidth,mLeftHeight);
        left.addRule(CENTER_VERTICAL, TRUE);
        mLeftIv.setImageDrawable(mLeftDrawable);
        mLeftIv.setVisibility(mLeftVisibility ? GONE : VISIBLE);
        addView(mLeftIv,left);

        left2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        left2.addRule(CENTER_VERTICAL,TRUE);

        // The left text is placed by a margin rather than by a rule relative to the icon. When the
        // icon is hidden, only mLeft2MarginLeft applies; otherwise the icon width is added, so an
        // icon 60 px wide with the default margin of 20 gives a left margin of 80 px.
        if (mLeftVisibility) {
            left2.setMargins(mLeft2MarginLeft,0,0,0);
        }else {
            left2.setMargins(mLeftWidth + mLeft2MarginLeft,0,0,0);
        }

        mLeft2Tv.setText(mLeft2TextContent);
        mLeft2Tv.setTextColor(mLeft2TextColor);
        // The value passed is the attribute plus 8, run through px2dip, and setTextSize reads it
        // as sp; with the default of 16, the value converted is 24.
        mLeft2Tv.setTextSize(DensityUtils.px2dip(context,mLeft2TextSize + 8));
        addView(mLeft2Tv,left2);

        right = new LayoutParams(mRightWidth,mRightHeight);
        right.setMargins(0,0,mRightMargin,0);
        right.addRule(ALIGN_PARENT_RIGHT,TRUE);
        // The one-argument addRule applies the rule as if TRUE were passed, so the icon is
        // centered vertically just like the left icon.
        right.addRule(CENTER_VERTICAL);
        mRightIv.setImageDrawable(mRightSrc);
        mRightIv.setVisibility(mRightVisibility ? GONE : VISIBLE);
        addView(mRightIv,right);

        right2 = new LayoutParams(mRightWidth2,mRightHeight2);
        right2.addRule(ALIGN_PARENT_RIGHT,TRUE);
        right2.addRule(CENTER_VERTICAL);
        // Both right children align to the parent's right edge. When the right icon is shown, the
        // text box is pushed left by the icon's width plus 15 px so that it sits beside the icon;
        // with the icon hidden, the box touches the edge.
        if (mRightVisibility){
            right2.setMargins(0,0,0,0);
        }else {
            right2.setMargins(0,0,mRightWidth + 15,0);

        }
        mRight2Tv.setText(mRight2TextContent);

        mRight2Tv.setGravity(mGravity);
        mRight2Tv.setTextColor(mRight2TextColor);
        mRight2Tv.setTextSize(DensityUtils.px2dip(context,mRight2TextSize + 8));
        mRight2Tv.setVisibility(mRight2Visibility ? GONE : VISIBLE);
        // The background comes from attribute 17, and a null value leaves the text with no
        // background.
        mRight2Tv.setBackground(mRight2Drawable);
        addView(mRight2Tv,right2);

    }

    public void setLeftDrawableResource(int resId){
        mLeftIv.setImageResource(resId);
    }

    /**
     * 设置右边的图片
     * @param context 上下文
     * @param drawable 图片
     */
    public void setRightDrawable(Context context,Drawable drawable){
        // Bounds are set because setCompoundDrawables draws with them. The icon goes to the left
        // of the right text, not into the right image view.
        drawable.setBounds(0,0,DensityUtils.dip2px(context,20),DensityUtils.dip2px(context,20));
        mRight2Tv.setCompoundDrawables(drawable,null,null,null);
    }

    public TextView getLeft2Tv() {
        return mLeft2Tv;
    }

    public void setLeft2TextII(String contentText){
        // Besides setting the text, this forces the left text to a fixed dark color, overriding
        // the attribute color.
        mLeft2Tv.setTextColor(Color.parseColor("#1A2126"));
        mLeft2Tv.setText(contentText);
    }

    public void setRight2Text(String contentText){
        // Like setLeft2TextII but for the right text; setRight2TextII changes only the text and
        // keeps the current color.
        mRight2Tv.setTextColor(Color.parseColor("#1A2126"));
        mRight2Tv.setText(contentText);
    }

    public void setRight2TextII(String contentText){
        mRight2Tv.setText(contentText);
    }

    public void setRight2TextColor(int color){
        mRight2Tv.setTextColor(color);
    }

    /**
     * 获得右侧文本控件
     */
    public TextView getRight2Tv() {
        return mRight2Tv;
    }

    /**
     * 设置右侧文本框的显示状态
     */
    public void setRight2Visibility(boolean visibility){
        // As with the attribute, true hides the text with GONE and false shows it.
        mRight2Tv.setVisibility(visibility ? GONE : VISIBLE);
    }

    public void setRightOnClickListener(View.OnClickListener listener){
        mRight2Tv.setOnClickListener(listener);
    }

    public void setRight2TextGravity(){
        mRight2Tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    }


    public void setLeft2Text(String contentText) {
        mLeft2Tv.setText(contentText);
    }

    /**
     * 左边文字部分变色
     */
    public void setLeft2TextPartChangeColor(int start,int end,int color){
        // The builder copies the text as a plain string, so spans set by an earlier call are lost
        // and only the newest range stays colored.
        SpannableStringBuilder builder = new SpannableStringBuilder(mLeft2Tv.getText().toString());
        // color is a color resource id resolved here, not a color value. start and end index into
        // the current text and must lie within it, or setSpan throws.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(color));
        builder.setSpan(redSpan,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLeft2Tv.setText(builder);
    }
}

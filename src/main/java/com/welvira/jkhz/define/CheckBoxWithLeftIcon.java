/*
 * A CheckBox that draws an optional icon to the left of its text, with the icon's size chosen by a
 * layout attribute.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

public class CheckBoxWithLeftIcon extends CheckBox {

    private Context mContext;

    public CheckBoxWithLeftIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context,attrs);
    }

    private void init(Context mContext,AttributeSet attrs) {
        // Attributes are read by index: 0 is the icon, and 1 selects the narrower size, defaulting
        // to false.
        final TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.CheckBoxWithLeftIcon);
        final Drawable leftDrawable = a.getDrawable(0);
        boolean isChange = a.getBoolean(1,false);

        //回收
        a.recycle();

        // With no icon attribute nothing is set, and the box keeps its default look.
        if (leftDrawable != null){

            if (isChange){
                setBound(leftDrawable);
            }else {
                setBounds(leftDrawable);
            }
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first; here
     * both sides use dip2px of 16.
     */
    private void setBounds(Drawable leftDrawable) {
        leftDrawable.setBounds(0,0, DensityUtils.dip2px(mContext,16),DensityUtils.dip2px(mContext,16));
        setCompoundDrawables(leftDrawable,null,null,null);
    }

    /**
     * Same as setBounds, but the width comes from dip2px of 12, giving a narrower icon at the same
     * height.
     */
    private void setBound(Drawable leftDrawable) {
        leftDrawable.setBounds(0,0, DensityUtils.dip2px(mContext,12),DensityUtils.dip2px(mContext,16));
        setCompoundDrawables(leftDrawable,null,null,null);
    }

    /**
     * Always applies the 16 by 16 size, whatever the layout attribute chose.
     */
    public void setLeftDrawable(Drawable drawable){
        setBounds(drawable);
    }
}

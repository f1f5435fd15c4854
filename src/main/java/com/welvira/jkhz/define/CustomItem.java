/*
 * Subclass of NextTextView that only forwards its two constructors and adds no behavior of its
 * own.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 好友列表头部的条目(左侧图片、文本、右侧图片),属性同 NextTextView
 */
public class CustomItem extends NextTextView {

    public CustomItem(Context context) {
        super(context);
    }

    public CustomItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

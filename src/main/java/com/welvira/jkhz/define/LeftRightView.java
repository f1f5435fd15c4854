/*
 * Thin wrapper over CommItemStyle: setleftText forwards to setLeft2Text and setRightText to
 * setRight2TextII, and the constructors pass straight through.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 左边标题、右边内容的条目,属性同 CommItemStyle
 */
public class LeftRightView extends CommItemStyle {

    public LeftRightView(Context context) {
        super(context);
    }

    public LeftRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setleftText(String text) {
        setLeft2Text(text);
    }

    public void setRightText(String text) {
        setRight2TextII(text);
    }
}

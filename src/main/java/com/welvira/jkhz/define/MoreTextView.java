/*
 * Adds nothing to ExpandableTextView; both constructors pass straight through, so all behaviour
 * comes from the parent.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 群公告内容: 超过最大行数时折叠,点击 全文/收起 展开或折叠
 */
public class MoreTextView extends ExpandableTextView {

    public MoreTextView(Context context) {
        super(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

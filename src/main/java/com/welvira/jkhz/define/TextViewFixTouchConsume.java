/*
 * A TextView that, when paired with its LocalLinkMovementMethod, reports a touch as handled only
 * if it landed on a ClickableSpan, so taps elsewhere fall through to parent views. onTouchEvent
 * clears linkHit and lets the movement method run through the superclass. The movement method sets
 * linkHit when it finds a span under the finger.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 含有可点击文字的TextView: 只有点到链接文字时才消费触摸事件,其它地方的点击交给父控件
 */
public class TextViewFixTouchConsume extends TextView {

    private boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // linkHit is reset before each event so a hit from an earlier event does not carry over.
        linkHit = false;
        boolean res = super.onTouchEvent(event);
        if (getMovementMethod() instanceof LocalLinkMovementMethod) {
            // With the local movement method, only a span hit counts as consumed; any other
            // movement method keeps the superclass result.
            return linkHit;
        }
        return res;
    }

    @Override
    public boolean hasFocusable() {
        // Reports no focusable content, so a container that checks hasFocusable treats this view
        // as non-focusable.
        return false;
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {

        /**
         * One instance is created on the first getInstance call and reused for every widget.
         */
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Converts the touch point to layout coordinates by removing the padding and
                // adding the scroll offset.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // Finds the spans covering the character under the touch point; only the first of
                // them is clicked.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    // ACTION_DOWN only records the hit; the click fires on ACTION_UP.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkHit = true;
                    }
                    return true;
                }
                // A down or up outside every span is reported as unhandled.
                return false;
            }
            // Other actions, such as a move, go to LinkMovementMethod unchanged.
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}

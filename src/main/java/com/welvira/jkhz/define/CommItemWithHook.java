/*
 * A list-row view that inflates its layout into itself and shows a title with an optional
 * right-side image button. The XML constructor reads styled attributes into fields and then builds
 * the children. The code-only constructor builds them from the field defaults, so its button
 * starts hidden.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class CommItemWithHook extends RelativeLayout{

    private TextView tv_title_hook;
    private ImageButton ib_right_hook;
    private int textSize=14;
    private int textColor = Color.parseColor("#1A2126");
    private String text="";
    private boolean isVisibility;

    public CommItemWithHook(Context context) {
        super(context);
        initView(context);
    }

    public CommItemWithHook(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommItemWithHook);

        // Indices follow the styleable order: 0 text, 1 size, 2 color, 3 visibility. An unset size
        // falls back to 16 px, not the field's 14.
        textSize = array.getDimensionPixelSize(1, 16);
        textColor = array.getColor(2,textColor);
        text = array.getString(0);
        isVisibility = array.getBoolean(3,isVisibility);

        // initView applies these fields, so they must be read first.
        initView(context);
        array.recycle();
    }

    private void initView(Context context) {
        View view = View.inflate(context,R.layout.comm_item_right_hook,this);
        tv_title_hook = ((TextView) view.findViewById(R.id.tv_title_hook));
        ib_right_hook = ((ImageButton) view.findViewById(R.id.ib_right_hook));

        // The size is already in pixels, so PX avoids scaling it a second time.
        tv_title_hook.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        tv_title_hook.setTextColor(textColor);
        tv_title_hook.setText(text);

        setRightVisibility(isVisibility);
    }

    public void setText(String text){
        tv_title_hook.setText(text);
    }

    public void setRightVisibility(boolean visibility){
        if (visibility){
            ib_right_hook.setVisibility(VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            ib_right_hook.setVisibility(GONE);
        }
    }
}

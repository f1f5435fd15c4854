/*
 * A row showing an address text with a radio button, usable wherever a Checkable view is expected.
 * The checked state lives only in the radio button. setChecked also shows the button when checked
 * and hides it otherwise, so an unchecked row shows just its text.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class ChoiceAddressView extends LinearLayout implements Checkable{

    private TextView mTextView;
    private RadioButton mRadioButton;

    public ChoiceAddressView(Context context) {
        this(context,null);
    }

    public ChoiceAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the row layout with this view as root, so its children attach here and the lookups
     * by id below find them.
     */
    public ChoiceAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // layout
        View.inflate(context, R.layout.premeet_choice_address_item, this);

        // 获取控件对象
        mTextView = (TextView) findViewById(R.id.tv_meet_address);
        mRadioButton = (RadioButton) findViewById(R.id.rb_meet_address);
    }

    public void setText(String text){
        mTextView.setText(text);
    }

    @Override
    public void setChecked(boolean b) {
        //显示和隐藏处理
        if (b){
            mRadioButton.setVisibility(VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the button's space, so the text does not shift when
            // the check changes.
            mRadioButton.setVisibility(INVISIBLE);
        }

        //设置选中状态
        mRadioButton.setChecked(b);

    }

    @Override
    public boolean isChecked() {
        return mRadioButton.isChecked();
    }

    /**
     * Flips only the radio button and leaves its visibility as it was, unlike setChecked.
     */
    @Override
    public void toggle() {
        mRadioButton.toggle();
    }

    /**
     * 获得单选按钮对象
     */
    public RadioButton getRadioButton(){
        return mRadioButton;
    }
}

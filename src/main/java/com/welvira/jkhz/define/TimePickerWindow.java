/*
 * Builds a full-screen popup from the time-picker layout. Its send text view calls the click
 * listener passed in. The popup takes focus, accepts touches outside itself, and lies over a
 * translucent dark background.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

public class TimePickerWindow extends PopupWindow {
	private TextView tv_popup_send;
	private Context mContext;

	public TimePickerWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
		mContext = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.popup_time_picker, null);
		tv_popup_send = (TextView) view.findViewById(R.id.tv_popup_send);
		tv_popup_send.setOnClickListener(itemsOnClick);
		setOutsideTouchable(true);
		setContentView(view);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// ARGB color with alpha 0x30, about 19%, over black, which dims the screen behind the
		// popup.
		ColorDrawable dw = new ColorDrawable(0x30000000);
		setBackgroundDrawable(dw);
	}

	/**
	 * Sizes the left compound drawable to 15dp square and keeps only that one. The view must have
	 * a left drawable, or drawables[0] is null.
	 */
	private void setSize(TextView view, Context context) {
		Drawable[] drawables = view.getCompoundDrawables();
		drawables[0].setBounds(0, 0, DensityUtils.dip2px(context, 15),
				DensityUtils.dip2px(context, 15));
		view.setCompoundDrawables(drawables[0], null, null, null);
	}

}

/*
 * Builds a compound view by inflating a layout into itself: an icon view on top, a label below,
 * and a dot at the top right. The constructor reads styled attributes, applies them through the
 * same public setters callers use later, then recycles the array.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

public class PersonItemForWallet extends RelativeLayout {
	private TextView topTv,bottomTv;
	private TextView topRightTv;

	private int textSize;
	private int textColor;
	private String content;
	
	private Drawable topDrawable;
	private int topWidth;
	private int topHeight;

	public PersonItemForWallet(Context context) {
		this(context,null);
	}

	public PersonItemForWallet(Context context,AttributeSet set){
		super(context, set);

		init(context,set);
	}

	private void init(Context context,AttributeSet set){
		// Values are read by index within the PersonItemForWallet styleable array.
		TypedArray typeArr = context.obtainStyledAttributes(set,R.styleable.PersonItemForWallet);

		// Defaults to 14dp in pixels; the float dimension is truncated to int.
		textSize = (int)typeArr.getDimension(3,DensityUtils.dip2px(context,14));
		// A default of 0 means unset, so the check in initView skips it; an explicit fully
		// transparent color is ignored the same way.
		textColor = typeArr.getColor(4, 0);
		content = typeArr.getString(5);

		topDrawable = typeArr.getDrawable(0);

		topWidth = (int)typeArr.getDimension(1, DensityUtils.dip2px(context,25));
		topHeight = typeArr.getDimensionPixelOffset(2, DensityUtils.dip2px(context,25));

		initView(context);

		typeArr.recycle();
	}

	private void initView(Context context){
		// Passing this as the root attaches the inflated children directly to this view.
		View vi = LayoutInflater.from(context).inflate(R.layout.person_center_item,this);
		bottomTv = (TextView) vi.findViewById(R.id.tv_message_focus_txt);
		topRightTv = (TextView) vi.findViewById(R.id.tv_message_focus_dot);
		topTv = (TextView)vi.findViewById(R.id.tv_message_focus);
		if (textColor != 0) {
			setBottomTextColor(textColor);
		}
		setBottomTextContent(content);
		setTopTextIcon(topDrawable);
		setTopTextSize(topWidth,topHeight);
	}

	public void setBottomTextColor(int colorId){
		bottomTv.setTextColor(colorId);
	}

	public void setBottomTextSize(int dip){
		// The int goes to TextView.setTextSize(float), which treats it as sp.
		bottomTv.setTextSize(dip);
	}

	public void setBottomTextContent(String con){
		bottomTv.setText(con);
	} 

	public void setTopTextIcon(Drawable draw){
		topTv.setBackground(draw);
	}

	public void setTopTextIcon(int id){
		topTv.setBackgroundResource(id);
	}

	public void setTopTextSize(int width,int height){
		// The sizes are pixels.
		ViewGroup.LayoutParams p = topTv.getLayoutParams();
		p.width = width;
		p.height = height;
		topTv.setLayoutParams(p);
	}

	public void showDot(){
		topRightTv.setVisibility(View.VISIBLE);
	}
	
	public void hideDot(){
		// GONE frees the dot's space in the layout, unlike INVISIBLE.
		topRightTv.setVisibility(View.GONE);
	}
}

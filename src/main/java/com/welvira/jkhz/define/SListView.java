/*
 * Forces a ListView's height to the combined height of its rows. That height is estimated in
 * setAdapter as the first row's measured height times the item count, and onMeasure then always
 * measures with it as an exact size.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SListView extends ListView {
	
	
	/**
	 * Stays 0 until setAdapter runs, so any earlier measure gives a zero height.
	 */
	private int height;
 
    public SListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public SListView(Context context) {
        super(context);
    }
 
 
    public void setAdapter(ListAdapter adapter) {
    	super.setAdapter(adapter);
    	// The estimate assumes every row is as tall as the first, so 48 px rows times 5 items
    	// gives 240 px.
    	View listItem=adapter.getView(0, null, null);
		// UNSPECIFIED lets the row report its natural size without limits from a parent.
		listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),     
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		//计算子项View 的高度
		int itemHeight = listItem.getMeasuredHeight();     
		//计算所有子项的高度
		int count=adapter.getCount();
		height = itemHeight*count;  
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.AT_MOST),height);
    }
 
    
    public int getRealHeight(){
    	return height;
    }
    
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	Log.i("MyListView", "======onMeasure=====43======="+System.currentTimeMillis());
        // EXACTLY overrides the parent's height spec, so the list takes the estimated full height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}

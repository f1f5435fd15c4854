/*
 * Extends the multi-item-type base adapter over SearchPersonBean.ListBean entries, handing context
 * and data straight to it, and declares four int view-type constants numbered 0 to 3.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.modules.invitation.bean.SearchPersonBean;
import com.welvira.jkhz.utils.DensityUtils;

import java.util.List;

public class SearchPersonAdapter extends MultiItemTypeAdapter<SearchPersonBean.ListBean> {
    public static final int TYPE_PERSON = 0;
    public static final int TYPE_BUSINESS = 1;
    public static final int TYPE_PERSON_LIST = 2;
    public static final int TYPE_BUSINESS_LIST = 3;

    public SearchPersonAdapter(Context context, List<SearchPersonBean.ListBean> data) {
        super(context, data);
    }

    private void setBounds(LargeTouchableAreas checkbox) {
        Drawable[] drawables = checkbox.getCompoundDrawables();
        // Index 1 is the top drawable, sized to 15 by 18 dp in pixels; a checkbox without one
        // throws here.
        drawables[1].setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 18));
        // setCompoundDrawables uses the bounds already set, and the nulls remove any left, right
        // and bottom drawables.
        checkbox.setCompoundDrawables(null, drawables[1], null, null);
    }
}

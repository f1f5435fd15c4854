/*
 * Shows a full-screen transparent popup holding a grid of single-choice checkboxes built from a
 * caller's list of beans. setDataAndListener must be called after construction to fill the grid.
 * On each user tap, every bean's selected flag is cleared, the tapped bean's flag is set and the
 * grid redraws, so selection state lives in the caller's own list objects. Taps that reach the
 * root view itself close the popup.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.modules.business.bean.BusinessCountBean;

import java.util.List;

/**
 * 描    述: 商圈,数量筛选
 */
public class BusinessCountFilterWindow extends PopupWindow {

    /**
     * 标签的GV
     */
    private GridView gv_filter_business;

    public BusinessCountFilterWindow(Context context) {
        super(context);

        initView(context);
    }

    public BusinessCountFilterWindow(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public BusinessCountFilterWindow(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.popup_business_filter, null);

        gv_filter_business = (GridView) view.findViewById(R.id.gv_filter_business);

        // Only clicks not handled by a child reach this handler, so taps on the surrounding area
        // dismiss the window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BusinessCountFilterWindow.this.isShowing()) {
                    BusinessCountFilterWindow.this.dismiss();
                }
            }
        });

        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 设置数据及点击监听
     */
    public void setDataAndListener(final List<BusinessCountBean.ListBean> tags, final OnCheckboxChangeListener listener) {
        // A null or empty list leaves the grid's current adapter, or none, in place.
        if (tags != null && tags.size() > 0) {
            CommonLvAdapter<BusinessCountBean.ListBean> adapter = new CommonLvAdapter<BusinessCountBean.ListBean>(
                    gv_filter_business.getContext(), tags,
                    R.layout.item_gv_filter_business) {
                @Override
                public void convert(ViewLvHolder viewHolder, View view,
                                    final BusinessCountBean.ListBean bean, final int position) {
                    LargeTouchableAreas checkbox = (LargeTouchableAreas) viewHolder.getView(R.id.cb_item_gv_filter);

                    // Only the first item with an empty value is shown as the "all" option; any
                    // other item shows value plus unit, e.g. value "10" and unit "m" gives "10m".
                    if (position == 0 && TextUtils.isEmpty(bean.getValue())) {
                        checkbox.setText("全部");
                    } else {
                        checkbox.setText(bean.getValue() + bean.getUnit());
                    }

                    // A recycled view still holds the previous item's listener, so this
                    // programmatic check can fire it; the isPressed guard below makes that call do
                    // nothing.
                    checkbox.setChecked(bean.isSelected());

                    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                            //这句判断muse down触发的事件
                            if (buttonView.isPressed()) {
                                // Clears every bean, then marks this one, giving single selection.
                                // Tapping an already checked box unchecks it (b false), but the
                                // bean is re-selected and the refresh checks it again.
                                int len = tags.size();
                                for (int i = 0; i < len; i++) {
                                    tags.get(i).setSelected(false);
                                }
                                bean.setSelected(true);
                                notifyDataSetChanged();

                                // The callback fires only when the box becomes checked, and it
                                // reports the adapter position.
                                if (listener != null && b) {
                                    listener.onCheckboxChange(buttonView, b, position);
                                }
                            }
                        }
                    });
                }
            };
            gv_filter_business.setAdapter(adapter);
        }
    }
}

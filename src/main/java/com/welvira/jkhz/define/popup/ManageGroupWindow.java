/*
 * Shows a full-screen popup listing groups, each with a checkbox, beneath a header row; cancel,
 * send and the header all go to one caller-supplied click listener. A checkbox tap clears every
 * group's selected flag, marks the tapped one, redraws the list and forwards the change to an
 * optional OnCheckboxChangeListener. The groups list is the caller's own, so it holds the single
 * selection.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.modules.message.bean.ManageGroupBean;
import com.welvira.jkhz.utils.LogUtils;

import java.util.List;

public class ManageGroupWindow extends PopupWindow {
    private Context mContext;

    private OnCheckboxChangeListener mChangeListener;
    /**
     * These three fields are filled by ButterKnife.bind in the constructor through the generated
     * binding. They are null before that call and must stay non-private so the binding can assign
     * them.
     */
    @BindView(R.id.lv_manage_group)
    ListView lv_manage_group;
    @BindView(R.id.tv_popup_cancel)
    TextView tv_popup_cancel;
    @BindView(R.id.tv_popup_send)
    TextView tv_popup_send;

    public ManageGroupWindow(Context context, final List<ManageGroupBean.ListBean> groups, View.OnClickListener listener) {
        super(context);
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_manage_group, null);

        ButterKnife.bind(this, view);
        tv_popup_cancel.setOnClickListener(listener);
        tv_popup_send.setOnClickListener(listener);

        // Inflating with lv_manage_group as parent but without attaching gives the header list
        // layout params; addHeaderView then places it above the adapter rows.
        View header = LayoutInflater.from(context).inflate(R.layout.manage_group_lv_header, lv_manage_group, false);
        header.findViewById(R.id.rl_manage_group_header).setOnClickListener(listener);
        lv_manage_group.addHeaderView(header);

        lv_manage_group.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        lv_manage_group.setAdapter(new CommonLvAdapter<ManageGroupBean.ListBean>(context, groups, R.layout.manage_group_lv_item) {
            @Override
            public void convert(ViewLvHolder viewHolder, View view, final ManageGroupBean.ListBean listBean, final int position) {
                viewHolder.setText(R.id.tv_manage_group_name, listBean.getName());
                final LargeTouchableAreas checkbox = (LargeTouchableAreas) viewHolder.getView(R.id.cb_manage_group_check);
                // setChecked runs while a recycled row's previous listener is still attached,
                // which is why the listener checks isPressed: only a real touch on the box is
                // handled.
                checkbox.setChecked(listBean.isSelected());
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if(compoundButton.isPressed()) {
                            int len = groups.size();
                            for (int i=0; i<len; i++) {
                                groups.get(i).setSelected(false);
                            }
                            LogUtils.i("ManageGroupWindow", "============"+isChecked);
                            // The tapped group is marked selected whatever isChecked is, while
                            // isChecked itself is what goes to the listener.
                            listBean.setSelected(true);
                            notifyDataSetChanged();
                            if (mChangeListener != null) {
                                mChangeListener.onCheckboxChange(compoundButton, isChecked, position);
                            }
                        }
                    }
                });
            }
        });

        setContentView(view);
        setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Can be set after construction, because the listener field is read only at tap time.
     */
    public void setOnCheckboxChangeListener(OnCheckboxChangeListener onCheckboxChangeListener) {
        this.mChangeListener = onCheckboxChangeListener;
    }
}

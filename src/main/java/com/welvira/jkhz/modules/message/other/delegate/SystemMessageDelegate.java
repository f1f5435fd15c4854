/*
 * Binds each system-message item into a row showing the time, the day, the title and the content,
 * and hides the row's image. On tap it tells the listener whether the message carries a moments
 * id.
 */
package com.welvira.jkhz.modules.message.other.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.SystemMessageBean;
import com.welvira.jkhz.utils.FormatTimeUtil;

/**
 * 系统通知：点击有关联动态的通知进入动态详情，否则进入行业资讯
 */
public class SystemMessageDelegate implements ItemViewDelegate<SystemMessageBean.ListBean> {
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public SystemMessageDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sytem_info_item;
    }

    @Override
    public boolean isForViewType(SystemMessageBean.ListBean item, int position) {
        // Accepts every item, so this delegate handles the whole list it is registered in.
        return true;
    }

    @Override
    public void convert(final ViewHolder holder, final SystemMessageBean.ListBean bean, int position) {
        // created_at must parse as a long; otherwise Long.valueOf throws NumberFormatException.
        holder.setText(R.id.tv_system_time, FormatTimeUtil.getDistanceHour(Long.valueOf(bean.getCreated_at())));
        holder.setText(R.id.tv_item_lv_month, FormatTimeUtil.getDistanceDay(Long.valueOf(bean.getCreated_at())));
        holder.setText(R.id.tv_item_lv_title, bean.getTitle());
        holder.setText(R.id.tv_item_lv_desc, bean.getContent());
        holder.getView(R.id.iv_item_lv_img).setVisibility(View.GONE);
        // Computed at bind time: true only when extend exists and its moments_id is non-empty.
        final boolean hasMoments = bean.getExtend() != null && !TextUtils.isEmpty(bean.getExtend().getMoments_id());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMoments) {
                    // Sends code 1 for a message with a moments id and code 0 otherwise, each with
                    // the holder's current position.
                    mOnItemClickListener.onClick(v, 1, holder.getAdapterPosition());
                } else {
                    mOnItemClickListener.onClick(v, 0, holder.getAdapterPosition());
                }
            }
        });
    }
}

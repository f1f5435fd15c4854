/*
 * Draws a section header row from the item's name in the item_group_text layout. The background
 * and text colours are applied again on every bind, so a reused view always ends up in the header
 * style.
 */
package com.welvira.jkhz.modules.business.other.search.tag.delegate;

import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.business.other.search.bean.SearchMainContentBean;

/**
 * 功能：标签名称  all
 */
public class TagNameDelegate implements ItemViewDelegate<SearchMainContentBean.SearchBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_group_text;
    }

    @Override
    public boolean isForViewType(SearchMainContentBean.SearchBean item, int position) {
        // Type 1 marks a header; the more-row delegate uses 4 to 6.
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, SearchMainContentBean.SearchBean searchBean, int position) {
        holder.setText(R.id.tv_hint, searchBean.getName());
        TextView tvHint = holder.getView(R.id.tv_hint);
        // Both colours come from the row's own Resources, so this delegate needs no Context field.
        tvHint.setBackgroundColor(
                holder.getConvertView().getResources().getColor(R.color.invitation_divider));
        tvHint.setTextColor(holder.getConvertView().getResources().getColor(R.color.invitation_category));
    }
}

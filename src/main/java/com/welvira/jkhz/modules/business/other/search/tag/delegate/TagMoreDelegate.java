/*
 * Renders the "more" row that follows a search section and hands its tap to a listener supplied
 * through the constructor. The row carries no data of its own; the only thing sent on is the
 * item's type.
 */
package com.welvira.jkhz.modules.business.other.search.tag.delegate;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.business.other.search.bean.SearchMainContentBean;

/**
 * 功能：搜索的更多
 */
public class TagMoreDelegate implements ItemViewDelegate<SearchMainContentBean.SearchBean> {

    private OnMoreListener mOnMoreListener;

    public TagMoreDelegate(OnMoreListener onMoreListener) {
        this.mOnMoreListener = onMoreListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_more;
    }

    @Override
    public boolean isForViewType(SearchMainContentBean.SearchBean item, int position) {
        // Only types 4, 5 and 6 are more rows, one value per section.
        return item.getType() == 4 || item.getType() == 5 || item.getType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, SearchMainContentBean.SearchBean searchBean, int position) {
        // The callback receives the item's type (4, 5 or 6), not the list position, although the
        // parameter is named position; a null listener makes the tap do nothing.
        holder.getView(R.id.search).setOnClickListener(v -> {
            if (mOnMoreListener != null) {
                mOnMoreListener.OnMore(searchBean.getType());
            }
        });
    }


    public interface OnMoreListener {
        void OnMore(int position);
    }

}

/*
 * Binds a section header row that shows a fixed title string. isForViewType returns false for
 * every item, so the adapter never selects this delegate through type matching.
 */
package com.welvira.jkhz.modules.invitation.deletage;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.invitation.bean.SearchPersonBean;

public class SearchPersonTitleDelegate implements ItemViewDelegate<SearchPersonBean.ListBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_person_title;
    }

    @Override
    public boolean isForViewType(SearchPersonBean.ListBean item, int position) {
        return false;
    }

    @Override
    public void convert(ViewHolder holder, SearchPersonBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_search_title, "人气商家");
    }
}

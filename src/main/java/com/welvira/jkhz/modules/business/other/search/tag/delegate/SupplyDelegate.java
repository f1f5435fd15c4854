/*
 * Binds one supply search result into the item_search_demand row: texts, a relative time,
 * collapsible content, the avatar, a photo grid and a click that opens IndustryActivity with flag
 * 60. isForViewType picks the item by class or by name. The bean also stores the content's
 * collapsed state, so it outlasts row reuse.
 */
package com.welvira.jkhz.modules.business.other.search.tag.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.TalkPicAdapter;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.define.ExpandableTextView;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.modules.business.other.search.bean.SearchMainContentBean;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 功能：搜索=>供应
 */
public class SupplyDelegate implements ItemViewDelegate<SearchMainContentBean.SearchBean> {

    public Context mContext;

    public SupplyDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_demand;
    }

    @Override
    public boolean isForViewType(SearchMainContentBean.SearchBean item, int position) {
        // A SupplierBean matches, and so does any SearchBean whose name is "supplierBeen", spelled
        // as the code has it.
        return item instanceof SearchMainContentBean.SupplierBean || TextUtils.equals("supplierBeen", item.getName());
    }

    @Override
    public void convert(ViewHolder holder, SearchMainContentBean.SearchBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getNickname());
        holder.setText(R.id.tv_type, bean.getMain_service_name());
        holder.setText(R.id.tv_company, bean.getTag_identity_name());
        holder.setText(R.id.tv_position, bean.getCompany() + "  " + bean.getPosition());
        // created_at must parse as a long before FormatTimeUtil turns it into a distance from now;
        // a null or non-numeric string throws NumberFormatException during binding.
        holder.setText(R.id.tv_time, FormatTimeUtil.getDistanceTime(Long.parseLong(bean.getCreated_at())));

        holder.setText(R.id.tv_mode, bean.getItem_name());
        holder.setText(R.id.tv_price, bean.getSection());

        ExpandableTextView textView = holder.getView(R.id.tv_content);
        textView.setText(bean.getContent());
        // The row is first set to the bean's saved state, then the listener writes each toggle
        // back into the bean, so a reused row does not carry over another item's expanded state.
        textView.resetState(bean.isCollapsed());
        textView.setOnStateChangeListener(bean::setCollapsed);

        Glide.with(mContext).load(bean.getAvatar()).error(R.drawable.default_icon_bg).centerCrop().into((RoundImageView) holder.getView(R.id.iv_head));

        // 设置照片
        List<String> imgs = bean.getPictures();
        YaoYueGridView gridView = holder.getView(R.id.gv_bus_photos);
        // The grid is made visible before the check because a reused row may still be GONE from an
        // earlier item with no pictures.
        gridView.setVisibility(View.VISIBLE);
        // The condition is true when the list is null or empty, and then the grid is hidden and
        // given no adapter.
        if (imgs != null && imgs.size() > 0 ? false : true) {
            // 如果没有数据，隐藏掉
            gridView.setVisibility(View.GONE);
        } else {
            // Column count follows the picture count: 1 gives one column, 2 or 4 give a square
            // two-column layout, and any other count uses three, so 5 pictures fill one row of
            // three and a second row of two.
            if (1 == imgs.size()) {
                gridView.setNumColumns(1);
            } else if (2 == imgs.size() || 4 == imgs.size()) {
                gridView.setNumColumns(2);
            } else {
                gridView.setNumColumns(3);
            }
            gridView.setAdapter(new TalkPicAdapter(mContext, imgs));
        }
        // 是否认证通过
        boolean isVerify = TextUtils.equals("2", bean.getVerify_status());
        ViewUtils.visibility(!TextUtils.isEmpty(bean.getContent()), holder.getView(R.id.tv_content));
        ViewUtils.visibility(isVerify, holder.getView(R.id.iv_verify));
        ViewUtils.visibility(!TextUtils.isEmpty(bean.getCompany()), holder.getView(R.id.tv_company));
        ViewUtils.visibility(!TextUtils.isEmpty(bean.getPosition()), holder.getView(R.id.tv_type));
        ViewUtils.visibility(!TextUtils.isEmpty(bean.getItem_name()), holder.getView(R.id.tv_mode));
        ViewUtils.visibility(!TextUtils.isEmpty(bean.getUnits()), holder.getView(R.id.tv_price));

        // The id is passed under "whos" together with the fixed flag 60 for IndustryActivity.
        holder.getView(R.id.rl_item).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, IndustryActivity.class);
            intent.putExtra("whos", bean.getId());
            intent.putExtra("flag", 60);
            mContext.startActivity(intent);
        });
    }
}

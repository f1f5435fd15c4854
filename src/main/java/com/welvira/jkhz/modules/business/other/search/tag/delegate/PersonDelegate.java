/*
 * Binds one people search result into the item_user_persion row for a multi-type list adapter.
 * isForViewType claims the item, then convert fills the texts, loads the avatar with Glide,
 * toggles the badge and optional views, and sets a click that opens InviteDetailActivity. The
 * stored Context serves the image load, the Intent and the activity start.
 */
package com.welvira.jkhz.modules.business.other.search.tag.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.business.other.search.bean.SearchMainContentBean;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

/**
 * 功能：搜索=>人脉
 */
public class PersonDelegate implements ItemViewDelegate<SearchMainContentBean.SearchBean> {

    private Context mContext;

    public PersonDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_user_persion;
    }

    @Override
    public boolean isForViewType(SearchMainContentBean.SearchBean item, int position) {
        // Either test is enough, so a plain SearchBean whose name is "personBean" is drawn here as
        // well as a real UsersBean.
        return item instanceof SearchMainContentBean.UsersBean || TextUtils.equals("personBean", item.getName());
    }

    @Override
    public void convert(ViewHolder holder, SearchMainContentBean.SearchBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getNickname());
        holder.setText(R.id.tv_company, bean.getTag_identity_name());
        holder.setText(R.id.tv_type, bean.getMain_service_name());
        // Company and position share one line, two spaces apart; Java concatenation renders a null
        // part as the text "null".
        holder.setText(R.id.tv_position, bean.getCompany() + "  " + bean.getPosition());
        // The lambda captures this bind's bean, so a reused row opens the item it now shows; the
        // id goes under "whos" along with the nickname.
        holder.getView(R.id.rl_item).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, InviteDetailActivity.class);
            intent.putExtra("whos", bean.getId());
            intent.putExtra("nickName", bean.getNickname());
            mContext.startActivity(intent);
        });

        Glide.with(mContext).load(bean.getAvatar()).error(R.drawable.default_icon_bg).centerCrop().into((RoundImageView) holder.getView(R.id.iv_head));

        // The badge shows only when verify_status is exactly the string "2"; null or any other
        // value hides it.
        boolean isVerify = TextUtils.equals("2", bean.getVerify_status());
        ViewUtils.visibility(isVerify, holder.getView(R.id.iv_verify));
        ViewUtils.visibility(!TextUtils.isEmpty(bean.getCompany()), holder.getView(R.id.tv_company));
        ViewUtils.visibility(!TextUtils.isEmpty(bean.getPosition()), holder.getView(R.id.tv_type));
    }

}

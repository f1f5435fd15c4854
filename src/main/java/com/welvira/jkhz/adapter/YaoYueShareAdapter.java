/*
 * Shows users and groups that can be picked as share targets, each row with an avatar, a name and
 * a checkbox. The items are copied into the adapter's own list at construction, and searchData
 * replaces them wholesale along with the keyword used to highlight names. Each bind attaches the
 * listeners first and then fills the row. Check state lives on the items, so getCheckedData can
 * collect picks from rows that have scrolled off screen.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.message.bean.YaoYueShareBean;
import com.welvira.jkhz.utils.TextViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class YaoYueShareAdapter extends RecyclerView.Adapter<YaoYueShareAdapter.YaoYueShareHolderView> {
    /**
     * The caller's list is copied in, so adding to or removing from it later does not change the
     * rows until searchData is called.
     */
    private List<YaoYueShareBean.DataBean.YaoyueShare> yaoyueShares = new ArrayList<>();
    private Context context;
    private String keyword; //搜索关键字

    public YaoYueShareAdapter(Context context, List<YaoYueShareBean.DataBean.YaoyueShare> yaoyueShares) {
        this.context = context;
        this.yaoyueShares.addAll(yaoyueShares);
    }

    /**
     * Replaces all rows and the highlight keyword together, then redraws every row; a null or
     * empty keyword turns highlighting off in setData.
     */
    public void searchData(List<YaoYueShareBean.DataBean.YaoyueShare> data, String keyword) {
        yaoyueShares.clear();
        yaoyueShares.addAll(data);
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public YaoYueShareHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.itenm_yaoyue_share, null);
        return new YaoYueShareHolderView(inflate);
    }

    @Override
    public void onBindViewHolder(YaoYueShareHolderView holder, int position) {
        YaoYueShareBean.DataBean.YaoyueShare yaoyueShare = yaoyueShares.get(position);
        // Listeners go on before data because setData calls setChecked, which fires the
        // checked-change listener the recycled view already holds; binding first keeps that write
        // on this row's item instead of the item the view showed before.
        setListener(holder, yaoyueShare, position);
        setData(holder, yaoyueShare);

    }

    private void setListener(YaoYueShareHolderView holder, YaoYueShareBean.DataBean.YaoyueShare yaoyueShare, int position) {
        holder.cbShare.setOnCheckedChangeListener((buttonView, isChecked) -> yaoyueShare.setChecked(isChecked));
        // A tap anywhere on the row flips the box; the item is set directly and again through the
        // checkbox listener, both times to the same value.
        holder.root.setOnClickListener(v -> {
            boolean checked = !holder.cbShare.isChecked();
            yaoyueShare.setChecked(checked);
            holder.cbShare.setChecked(checked);
        });
    }

    private void setData(YaoYueShareHolderView holder, YaoYueShareBean.DataBean.YaoyueShare yaoyueShare) {
        // Users and groups differ only in which getters supply the image and the name; both load
        // through Glide with full disk caching and take the check state from the item.
        if (yaoyueShare instanceof YaoYueShareBean.DataBean.UserBean) {
            YaoYueShareBean.DataBean.UserBean userBean = (YaoYueShareBean.DataBean.UserBean) yaoyueShare;

            Glide.with(context)
                    .load(userBean.getAvatar())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivHead);

            if (!TextUtils.isEmpty(keyword)) {
                TextViewUtils.matcherSearchText(userBean.getNickname(), keyword, holder.tvName);
            } else {
                holder.tvName.setText(userBean.getNickname());
            }
            holder.cbShare.setChecked(userBean.isChecked());
        } else if (yaoyueShare instanceof YaoYueShareBean.DataBean.GroupBean) {
            YaoYueShareBean.DataBean.GroupBean groupBean = (YaoYueShareBean.DataBean.GroupBean) yaoyueShare;
            holder.cbShare.setChecked(groupBean.isChecked());
            if (!TextUtils.isEmpty(keyword)) {
                TextViewUtils.matcherSearchText(groupBean.getName(), keyword, holder.tvName);
            } else {
                holder.tvName.setText(groupBean.getName());
            }
            Glide.with(context)
                    .load(groupBean.getHead())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivHead);
        }
    }

    @Override
    public int getItemCount() {
        return yaoyueShares.size();
    }

    public class YaoYueShareHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.cb_share)
        CheckBox cbShare;
        @BindView(R.id.root)
        RelativeLayout root;

        public YaoYueShareHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Scans every item, not just the visible rows, and returns the checked ones in list order in a
     * new list, which is empty if nothing is checked.
     */
    public List<YaoYueShareBean.DataBean.YaoyueShare> getCheckedData(){
        List<YaoYueShareBean.DataBean.YaoyueShare> temp= new ArrayList<>();
        for (YaoYueShareBean.DataBean.YaoyueShare jkhz :yaoyueShares) {
            if (jkhz.isChecked()){
                temp.add(jkhz);
            }
        }
        return temp;
    }
}

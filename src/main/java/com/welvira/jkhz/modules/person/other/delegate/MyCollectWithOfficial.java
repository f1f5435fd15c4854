/*
 * Fills one row of a multi-type list for a collected item whose user has source_type 1, using the
 * item_collect_official layout. The adapter uses isForViewType to choose this delegate,
 * getItemViewLayoutId to inflate the row and convert to fill a reused ViewHolder. convert loads
 * images with Glide, sets texts and visibilities by rule, and forwards clicks to the shared
 * listener with a code and the row position.
 */
package com.welvira.jkhz.modules.person.other.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.person.bean.CollectBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class MyCollectWithOfficial implements ItemViewDelegate<CollectBean.ListBean> {
    private Context mContext;
    /**
     * Shared click callback; each call passes the clicked view, a code (3 for the header, 2 for
     * the choice box here) and the adapter position.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public MyCollectWithOfficial(MultiItemTypeAdapter.OnItemClickListener onItemClickListener, Context context) {
        mOnItemClickListener = onItemClickListener;
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_collect_official;
    }

    @Override
    public boolean isForViewType(CollectBean.ListBean item, int position) {
        // This test is the exact complement of MyCollectWithPerson's source_type != 1, so an item
        // matches exactly one of the two delegates.
        return item.getUser().getSource_type() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final CollectBean.ListBean s, final int position) {
        final CollectBean.ListBean.UserBean userBean = s.getUser();
        final ImageView photo = (ImageView) holder.getView(R.id.iv_item_photo_invitation);
        // The avatar is decoded at a square of DensityUtils.dip2px(50) pixels; thumbnail(0.1f)
        // shows a tenth-size preview first, and the placeholder covers the wait.
        Glide.with(mContext).load(BitmapUtils.getThumbnail(userBean.getAvatar()))
                .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .placeholder(R.drawable.default_icon_bg).thumbnail(0.1f).
                into(photo);
        holder.getView(R.id.rl_collect_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 3, position);
            }
        });

        // The badge shows only when verify_status is the string "2"; TextUtils.equals returns
        // false for null, so a null status hides it.
        holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", userBean
                .getVerify_status()
                ) ? View.VISIBLE :
                View.GONE);

        TextView tvName = (TextView) holder.getView(R.id.tv_item_name_invitation);

            // A nickname that is blank after trimming, such as "  ", hides the view. Both branches
            // set visibility, so a reused row does not keep the previous item's state.
            if(TextUtils.isEmpty(userBean.getNickname().trim())){
                tvName.setVisibility(View.GONE);
            }else{
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userBean.getNickname());
            }
        holder.setText(R.id.tv_item_collect_official,userBean.getTag_identity_name());
        holder.getView(R.id.cb_item_search_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, 2, position);
                }
            }
        });
        holder.setText(R.id.tv_item_role_invitation, userBean.getPosition());
        final ImageView iv = (ImageView) holder.getView(R.id.iv_collect_pic);
        // The picture is optional: a null or empty url hides the 70 dp image view and skips
        // loading.
        if (TextUtils.isEmpty(s.getUrl())) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(BitmapUtils.getThumbnail(s.getUrl()))
                    .override(DensityUtils.dip2px(mContext, 70), DensityUtils.dip2px(mContext, 70))
                    .thumbnail(0.1f).into(iv);
        }
        holder.setText(R.id.tv_bus_dynaContent, s.getSummary());
        // created_at is parsed as a long and passed to FormatTimeUtil.getDistanceTime to produce
        // the relative time text.
        holder.setText(R.id.tv_item_collect_time, FormatTimeUtil.getDistanceTime(Long.valueOf(s.getCreated_at())));
    }
}

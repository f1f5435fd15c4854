/*
 * Binds each collected item to a list row. The row shows the collecting user's avatar,
 * certification badge, nickname and position with divider visibility, an LV level, influence and
 * role tag, and the item's optional picture, summary and relative time. The CommonAdapter base
 * calls convert once per row with a ViewHolder. Clicks on the avatar and on the choice view go to
 * the inherited mOnItemClickListener with an action code (1 for avatar, 2 for choice) and the row
 * position, so one listener can tell the two apart.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.person.bean.CollectBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class CollectAdapter extends CommonAdapter<CollectBean.ListBean> {
    /**
     * Context from the constructor, used for Glide requests and dp-to-pixel conversions in
     * convert.
     */
    private Context mContext;

    public CollectAdapter(Context context, int layoutId, List<CollectBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, CollectBean.ListBean collectBean, final int position) {
        final CollectBean.ListBean.UserBean map = collectBean.getUser();
        final ImageView photo = (ImageView) holder.getView(R.id.iv_item_photo_invitation);
        // The avatar thumbnail is requested at 50x50 dp converted to pixels. The placeholder shows
        // until it loads, and a 0.1-scale preview is drawn first.
        Glide.with(mContext)
                .load(BitmapUtils.getThumbnail(map.getAvatar()))
                .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .placeholder(R.drawable.default_icon_bg)
                .thumbnail(0.1f)
                .into(photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 1, position);
            }
        });
        final View certifView = holder.getView(R.id.view_header_certification);
        // The badge shows only when verify_status is exactly the string 2.
        certifView.setVisibility(TextUtils.equals("2", map.getVerify_status()) ? View.VISIBLE : View.GONE);
        TextView tvName = (TextView) holder.getView(R.id.tv_item_name_invitation);
        // A nickname of only spaces counts as empty after trim, which hides both the name and the
        // divider that follows it.
        if (TextUtils.isEmpty(map.getNickname().trim())) {
            tvName.setVisibility(View.GONE);
            holder.getView(R.id.view_divider1).setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(map.getNickname());
            holder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);

        }
        TextView tvCompany = (TextView) holder.getView(R.id.tv_item_company_invitation);
        // Company and its divider are always hidden in this row, so divider1 is the only separator
        // that can appear.
        tvCompany.setVisibility(View.GONE);

        holder.getView(R.id.view_divider2).setVisibility(View.GONE);

        TextView tvPosition = (TextView) holder.getView(R.id.tv_item_position_invitation);
        if (TextUtils.isEmpty(map.getPosition())) {
            tvPosition.setVisibility(View.GONE);
            // With no position, nothing follows the name, so the divider made visible above is
            // hidden again. This check uses the untrimmed nickname.
            if (!TextUtils.isEmpty(map.getNickname()))
                holder.getView(R.id.view_divider1).setVisibility(View.GONE);
        } else {
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText(map.getPosition());
        }

        // An empty level falls back to 0, and the value is rounded up, so 2.3 shows as LV3 and an
        // empty level as LV0.
        String integrity_level = TextUtils.isEmpty(map.getIntegrity_level()) ? "0" : map.getIntegrity_level();
        double level = Math.ceil(Double.valueOf(integrity_level));
        holder.setText(R.id.tv_item_collect_level, "LV" + (int) level);
        holder.setText(R.id.tv_item_collect_influence, map.getInfluence());
        holder.setText(R.id.tv_item_role_invitation, map.getTag_identity_name());

        holder.getView(R.id.cb_item_search_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, 2, position);
                }
            }
        });
        // The collected picture loads at 70x70 dp only when the item has a URL. Otherwise its view
        // is hidden, so a recycled row does not show the earlier item's image.
        ImageView imageView = (ImageView) holder.getView(R.id.iv_collect_pic);
        if (TextUtils.isEmpty(collectBean.getUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(BitmapUtils.getThumbnail(collectBean.getUrl()))
                    .override(DensityUtils.dip2px(mContext, 70), DensityUtils.dip2px(mContext, 70))
                    .thumbnail(0.1f)
                    .into(imageView);
        }
        holder.setText(R.id.tv_bus_dynaContent, collectBean.getSummary());
        // created_at is parsed as a long and passed to FormatTimeUtil, which turns it into a
        // relative time text.
        holder.setText(R.id.tv_item_collect_time, FormatTimeUtil.getDistanceTime(Long.valueOf(collectBean.getCreated_at())));

    }
}

/*
 * Fills one visitor row from a VisitorBean.ListBean. It sets the avatar, verification badge, name,
 * position, role, visit time, influence, level and location. Empty fields hide their views, and
 * the dividers are hidden with them so no separator is left hanging. When the distance is unknown,
 * the city name is shown in its place.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.person.bean.VisitorBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class VisitorAdapter extends CommonAdapter<VisitorBean.ListBean> {
    public VisitorAdapter(Context context, int layoutId, List<VisitorBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final VisitorBean.ListBean bean, int position) {
        Glide.with(mContext).load(BitmapUtils.getThumbnail(bean.getAvatar()))
                .thumbnail(0.1f)
                .into((ImageView) holder.getView(R.id.iv_item_photo_invitation));
        // The badge appears only when verify_status is exactly "2".
        holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", bean.getVerify_status()) ? View.VISIBLE : View.GONE);
        TextView tvName = holder.getView(R.id.tv_item_name_invitation);
        View view_divider1 = holder.getView(R.id.view_divider1);
        if (TextUtils.isEmpty(bean.getNickname())) {
            tvName.setVisibility(View.GONE);
            view_divider1.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            view_divider1.setVisibility(View.VISIBLE);
            tvName.setText(bean.getNickname());
        }

        TextView tvCompany = holder.getView(R.id.tv_item_company_invitation);
        View view_divider2 = holder.getView(R.id.view_divider2);

        // The company view and its divider are always hidden, whatever the bean holds.
        tvCompany.setVisibility(View.GONE);
        view_divider2.setVisibility(View.GONE);

        /** 公司或者职位**/
        TextView tvPosition = (TextView) holder.getView(R.id.tv_item_position_invitation);
        if (TextUtils.isEmpty(bean.getPosition())) {
            tvPosition.setVisibility(View.GONE);
            // With no position there is nothing after the name, so the divider after it goes as
            // well.
            if (!TextUtils.isEmpty(bean.getNickname())) {
                view_divider1.setVisibility(View.GONE);
            }
        } else {
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText(bean.getPosition());
        }
        holder.setText(R.id.tv_item_role_invitation, bean.getTag_identity_name());
        // created_at must be a numeric string, since Long.valueOf throws on anything else.
        holder.setText(R.id.tb_item_time, FormatTimeUtil.getDistanceTime(Long.valueOf(bean.getCreated_at())));
        initInfluence(mContext.getString(R.string.testEffect), "" + bean.getInfluence(), (TextView) holder.getView(R.id.tv_item_influence_invitation));
        // The progress value is rounded up, so "42.3" gives a bar at 43 and the text "LV43".
        double ceil = Math.ceil(Double.valueOf(bean.getIntegrity_progress()));
        ContentLoadingProgressBar pg = holder.getView(R.id.pg_item_rank_invitation);
        pg.setProgress((int) ceil);
        holder.setText(R.id.tv_item_level_invitation, "LV" + (int) ceil);
        String info = FormatTimeUtil.formatDistance("" + bean.getDistance());
        TextView tv_item_distance_invitation = holder.getView(R.id.tv_item_distance_invitation);
        // When formatDistance returns 未知, the city name is shown instead if there is one; if not,
        // the whole location block is hidden.
        if (TextUtils.equals("未知", info)) {
            if (TextUtils.isEmpty(bean.getCity_name())) {
                tv_item_distance_invitation.setText(info);
                holder.getView(R.id.ll_locate_contain).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_locate_contain).setVisibility(View.VISIBLE);
                tv_item_distance_invitation.setText(bean.getCity_name());
            }

        } else {
            holder.getView(R.id.ll_locate_contain).setVisibility(View.VISIBLE);
            tv_item_distance_invitation.setText(info);
        }
    }

    /**
     * Joins the label and the value and colors only the value part.
     */
    private void initInfluence(String strLeft, String strRight, TextView tv) {
        SpannableStringBuilder span = new SpannableStringBuilder(strLeft + strRight);
        // 设置前景色
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color
                .parseColor("#50ABF1"));
        // The span runs from the end of the label to the end of the text, so with a 3-character
        // label and "120" it covers characters 3 to 6. It is inclusive at both ends, so text
        // inserted at either edge also takes the color.
        span.setSpan(span1, strLeft.length(), span.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(span);
    }
}

/*
 * Binds each RecommendPersonBean.ListBean row: avatar thumbnail, verification mark, name, company
 * and position joined by dividers, role tag, influence text with a coloured value, a progress bar,
 * distance and a checkbox. The checkbox's checked state comes from the id list mFocused. Its
 * listener is removed while that state is restored and attached again afterwards, so only user
 * taps reach the OnCheckboxChangeListener, which gets the row position. mFocused is held by
 * reference from the caller and is only read here, on every bind.
 */
package com.welvira.jkhz.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.modules.invitation.bean.RecommendPersonBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class BlackListAdapter extends CommonAdapter<RecommendPersonBean.ListBean> {
    private OnCheckboxChangeListener mChangeListener;
    /**
     * Ids, as strings, of rows to show checked; each bean id is turned into a string before
     * comparing.
     */
    private List<String> mFocused;

    public BlackListAdapter(Context context, int layoutId, List<RecommendPersonBean.ListBean> datas, List<String> focus, OnCheckboxChangeListener listener) {
        super(context, layoutId, datas);
        this.mChangeListener = listener;
        this.mFocused = focus;

    }

    @Override
    protected void convert(ViewHolder holder, RecommendPersonBean.ListBean bean, final int position) {
        final TextView tvName, tvCompany;
        View view_divider1, view_divider2;
        TextView tvPosition;
        LargeTouchableAreas checkbox;
        //头像0.1缩略图
        Glide.with(mContext).load(BitmapUtils.getThumbnail(bean.getAvatar())).thumbnail(0.1f).
                into((ImageView) holder.getView(R.id.iv_item_photo_invitation));
        //显示认证标志
        holder.getView(R.id.view_header_certification).setVisibility(2 == bean.getVerify_status() ? View.VISIBLE : View.GONE);
        //名字
        tvName = (TextView) holder.getView(R.id.tv_item_name_invitation);
        view_divider1 = holder.getView(R.id.view_divider1);
        // An empty nickname hides the name together with the divider after it.
        if (TextUtils.isEmpty(bean.getNickname())) {
            tvName.setVisibility(View.GONE);
            view_divider1.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            view_divider1.setVisibility(View.VISIBLE);
            tvName.setText(bean.getNickname());
        }
        //公司
        tvCompany = (TextView) holder.getView(R.id.tv_item_company_invitation);
        view_divider2 = holder.getView(R.id.view_divider2);
        if (TextUtils.isEmpty(bean.getCompany())) {
            tvCompany.setVisibility(View.GONE);
            view_divider2.setVisibility(View.GONE);
        } else {
            tvCompany.setText(bean.getCompany());
            tvCompany.setVisibility(View.VISIBLE);
            view_divider2.setVisibility(View.VISIBLE);
        }
        //职位
        tvPosition = (TextView) holder.getView(R.id.tv_item_position_invitation);
        // With no position, the divider that would trail the last shown field is hidden. For
        // example, a name with no company hides divider1, and a company with a name leaves
        // divider1 between them but hides divider2.
        if (TextUtils.isEmpty(bean.getPosition())) {
            tvPosition.setVisibility(View.GONE);
            //隐藏多余的竖杠
            if (!TextUtils.isEmpty(bean.getNickname()) && TextUtils.isEmpty(bean.getCompany())) {
                view_divider1.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(bean.getCompany())) {
                view_divider2.setVisibility(View.GONE);
            }
        } else {
            tvPosition.setText(bean.getPosition());
            tvPosition.setVisibility(View.VISIBLE);
        }
        //身份标签
        holder.setText(R.id.tv_item_role_invitation, bean.getTag_identity_name());
        //checkbox
        checkbox = (LargeTouchableAreas) holder.getView(R.id.cb_item_search_choice);
        setBounds(checkbox);
        // The listener must come off before setChecked, or restoring the state on a reused view
        // would report a change for this row as if the user had tapped it.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(false);
        // A linear scan that only ever sets true, so duplicate ids do no harm and an empty list
        // leaves the box unchecked.
        for (int i = 0, len = mFocused.size(); i < len; i++) {
            if (TextUtils.equals(mFocused.get(i), "" + bean.getId())) {
                checkbox.setChecked(true);
            }
        }
        // The callback reports the position captured at bind time.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != mChangeListener) {
                    mChangeListener.onCheckboxChange(buttonView, isChecked, position);
                }
            }
        });
        //影响力
        initInfluence(mContext.getString(R.string.testEffect), "" + bean.getInfluence(),
                (TextView) holder.getView(R.id.tv_item_influence_invitation));
        //设置排名进度条
        double ceil = Math.ceil(Double.valueOf(bean.getIntegrity_progress()));
        ((ContentLoadingProgressBar) holder.getView(R.id.pg_item_rank_invitation)).setProgress((int) ceil);

        //设置距离
        String distance = FormatTimeUtil.formatDistance(bean.getDistance() + "");
        TextView tv_item_distance_invitation = (TextView) holder.getView(R.id.tv_item_distance_invitation);
        tv_item_distance_invitation.setText(distance);
        holder.setText(R.id.tv_item_distance_invitation, distance);
    }


    /**
     * 设置CheckBox图标的大小
     *
     * @param checkbox
     */
    private void setBounds(LargeTouchableAreas checkbox) {
        // The drawables come back in the order left, top, right and bottom. The layout must give
        // the checkbox a top drawable, because index 1 is used without a null check.
        Drawable[] drawables = checkbox.getCompoundDrawables();
        drawables[1].setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 18));
        // setCompoundDrawables keeps the bounds set just above, 15 by 18 dp turned into pixels,
        // rather than the drawable's own size. Only the top slot is set, so any other compound
        // drawables are cleared.
        checkbox.setCompoundDrawables(null, drawables[1], null, null);
    }


    /**
     * 影响力文字构造富文本
     *
     * @param prefix
     * @param value
     * @param tv
     */
    private void initInfluence(String prefix, String value, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix + value);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        // Only the value is coloured: for a prefix of "Influence: " and a value of "85", the span
        // covers just "85". INCLUSIVE_INCLUSIVE also colours text later inserted at either end of
        // the span.
        builder.setSpan(blueSpan, prefix.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }
}

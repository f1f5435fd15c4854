/*
 * Binds recommended people to rows through CommonAdapter.convert. Each row shows the avatar, a
 * verification badge, the name, the identity tag, a focus checkbox, a colored influence value, a
 * completeness progress bar, a level and a distance. Only checkbox changes made by a user touch
 * are reported to the OnCheckboxChangeListener, with the row position. The helpers setBounds and
 * initInfluence are applied on every bind.
 */
package com.welvira.jkhz.adapter;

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
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.modules.invitation.bean.RecommendPersonBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchPersonRecommendAdapter extends CommonAdapter<RecommendPersonBean.ListBean> {

    private List<String> mFocused;
    private OnCheckboxChangeListener mChangeListener;

    public SearchPersonRecommendAdapter(Context context, int layoutId, List<RecommendPersonBean.ListBean> datas, List<String> focus, OnCheckboxChangeListener listener) {
        super(context, layoutId, datas);
        mChangeListener = listener;
        mFocused = focus;
    }

    @Override
    protected void convert(final ViewHolder holder, final RecommendPersonBean.ListBean bean, final int position) {

        // An empty avatar clears any pending Glide request on the view before nulling the image.
        // Otherwise an earlier load for a recycled row could still land there.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(mContext)
                    .load(BitmapUtils.getThumbnail(bean.getAvatar()))
                    .thumbnail(0.1f)
                    .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                    .into((ImageView) holder.getView(R.id.iv_item_photo_invitation));
        } else {
            ImageView ivPhoto = holder.getView(R.id.iv_item_photo_invitation);
            Glide.clear(ivPhoto);
            ivPhoto.setImageDrawable(null);
        }
        // A verify_status of exactly 2 shows the certification view, and any other value hides it.
        holder.getView(R.id.view_header_certification).setVisibility(2 == bean.getVerify_status() ? View.VISIBLE : View.GONE);
        TextView tvName = holder.getView(R.id.tv_item_name_invitation);
        View view_divider1 = holder.getView(R.id.view_divider1);
        tvName.setText(bean.getNickname());
        // The first divider is set to GONE for every person.
        view_divider1.setVisibility(View.GONE);
        holder.setText(R.id.tv_item_role_invitation, bean.getTag_identity_name());

        LargeTouchableAreas checkbox = holder.getView(R.id.cb_item_search_choice);
        // The drawable is re-bounded on every bind, so the 15 by 18 dp size holds on recycled
        // rows.
        setBounds(checkbox);
        // The label and checked state come from bean.isSelected, so the checkbox reflects the
        // model rather than a recycled view's state.
        if (bean.isSelected()) {
            checkbox.setText(mContext.getString(R.string.focus));
            checkbox.setChecked(true);
        } else {
            checkbox.setText(mContext.getString(R.string.addFocused));
            checkbox.setChecked(false);
        }
        // setChecked above runs while the previous bind's listener is still attached. The
        // isPressed test below keeps such programmatic changes, including stale positions, from
        // reaching the callback.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                if (compoundButton.isPressed()) {
                    if (mChangeListener != null) {
                        mChangeListener.onCheckboxChange(compoundButton, isSelected, position);
                    }
                }
            }
        });

        // The influence number is appended to the label text and colored separately by
        // initInfluence.
        initInfluence(mContext.getString(R.string.testEffect), bean.getInfluence() + "", (TextView) holder.getView(R.id.tv_item_influence_invitation));

        if (!TextUtils.isEmpty(bean.getIntegrity_progress())) {//完整度
            // The progress is rounded up, so "42.3" becomes 43. A non-numeric value throws
            // NumberFormatException, and an empty value leaves the bar untouched.
            double ceil = Math.ceil(Double.valueOf(bean.getIntegrity_progress()));
            ((ContentLoadingProgressBar) holder.getView(R.id.pg_item_rank_invitation)).setProgress(((int) ceil));
        }
        holder.setText(R.id.tv_item_level_invitation, "LV" + bean.getIntegrity_level());
        // The distance is turned into a string first, because FormatTimeUtil.formatDistance takes
        // a String.
        String distance = FormatTimeUtil.formatDistance("" + bean.getDistance());
        holder.setText(R.id.tv_item_distance_invitation, distance);
    }

    /**
     * Requires a top compound drawable, or drawables[1] is null and setBounds throws
     * NullPointerException. The 15 by 18 dp bounds are converted to pixels, and the other three
     * sides are cleared.
     */
    private void setBounds(LargeTouchableAreas checkbox) {
        Drawable[] drawables = checkbox.getCompoundDrawables();
        drawables[1].setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 18));
        checkbox.setCompoundDrawables(null, drawables[1], null, null);
    }

    /**
     * Colors from the end of priString to the end of the text. For example, a four-character label
     * plus "85" colors indices 4 to 6, which is just the number.
     */
    private void initInfluence(String priString, String secString, TextView textView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(priString + secString);
        ForegroundColorSpan forSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        stringBuilder.setSpan(forSpan, priString.length(), stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setText(stringBuilder);
    }


}

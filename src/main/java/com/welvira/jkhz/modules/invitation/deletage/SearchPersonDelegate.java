/*
 * Binds one search result into a person row for a multi-type list adapter, with the avatar, badge,
 * name, role, follow checkbox, influence text, progress bar and level. Rows are recycled, so
 * convert sets or hides each field on every bind. The follow checkbox reports user taps, tagged
 * with the row position, to the listener passed to the constructor.
 */
package com.welvira.jkhz.modules.invitation.deletage;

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
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.modules.invitation.bean.SearchPersonBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.bumptech.glide.Glide;

public class SearchPersonDelegate implements ItemViewDelegate<SearchPersonBean.ListBean> {

    private Context mContext;
    /**
     * Receives follow toggles from user taps; when null, taps are ignored.
     */
    private OnCheckboxChangeListener mChangeListener;

    public SearchPersonDelegate(Context context, OnCheckboxChangeListener listener) {
        mContext = context;
        mChangeListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_person_recommend;
    }

    @Override
    public boolean isForViewType(SearchPersonBean.ListBean item, int position) {
        // Returns true for every item and position, so this delegate accepts any row offered to
        // it.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, SearchPersonBean.ListBean bean, final int position) {
        Glide.with(mContext).load(BitmapUtils.getThumbnail(bean.getAvatar())).thumbnail(0.1f).into((ImageView) holder.getView(R.id.iv_item_photo_invitation));
        // The certification badge shows only when verify_status equals the string "2";
        // TextUtils.equals treats a null status as not matching.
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
        tvCompany.setVisibility(View.GONE);
        view_divider2.setVisibility(View.GONE);
        view_divider1.setVisibility(View.GONE);
        holder.setText(R.id.tv_item_role_invitation, bean.getTag_identity_name());
        LargeTouchableAreas checkbox = holder.getView(R.id.cb_item_search_choice);
        setBounds(checkbox);
        // Three states: an existing friend (is_my_friend "1") is checked with the focus label, a
        // selected bean is checked with the cancel label, and anything else is unchecked with the
        // add label; the friend check wins even when selected is also set.
        if (TextUtils.equals("1", bean.getIs_my_friend())) {
            checkbox.setChecked(true);
            checkbox.setText(mContext.getString(R.string.focus));
        } else if (bean.isSelected()) {
            checkbox.setChecked(true);
            checkbox.setText(mContext.getString(R.string.cancelFocus));
        } else {
            checkbox.setChecked(false);
            checkbox.setText(mContext.getString(R.string.addFocused));
        }
        // The isPressed check filters out programmatic changes, such as the setChecked calls made
        // while rebinding a recycled row, so the listener hears only user taps; position is the
        // row this bind was for.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed() && null != mChangeListener) {
                    mChangeListener.onCheckboxChange(buttonView, isChecked, position);
                }
            }
        });
        initInfluence(mContext.getString(R.string.testEffect), bean.getInfluence() + "", (TextView) holder.getView(R.id.tv_item_influence_invitation));
        // Progress is rounded up before the int cast, so an integrity_progress of 42.3 fills 43 on
        // the bar.
        double floor = Math.ceil(Double.valueOf(bean.getIntegrity_progress()));
        ((ContentLoadingProgressBar) holder.getView(R.id.pg_item_rank_invitation)).setProgress((int) floor);
        holder.setText(R.id.tv_item_level_invitation, "LV" + bean.getIntegrity_level());
        holder.getView(R.id.view_location).setVisibility(View.GONE);
    }

    /**
     * 更改图片的尺寸
     *
     * @param checkbox checkbox
     */
    private void setBounds(LargeTouchableAreas checkbox) {
        // Needs the checkbox to have a top compound drawable; it is resized to 15 by 18 dp in
        // pixels and set back as the only compound drawable, so any left, right or bottom
        // drawables are dropped.
        Drawable[] drawables = checkbox.getCompoundDrawables();
        drawables[1].setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 18));
        checkbox.setCompoundDrawables(null, drawables[1], null, null);
    }


    private void initInfluence(String positiveStringId, String testNumber, TextView tv_item_influence_invitation) {
        // Joins the label and the value and tints only the value blue: with a label of length 5
        // and value "42", the span covers indices 5 to 7.
        SpannableStringBuilder builder = new SpannableStringBuilder(positiveStringId + testNumber);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        builder.setSpan(blueSpan, positiveStringId.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_item_influence_invitation.setText(builder);
    }
}

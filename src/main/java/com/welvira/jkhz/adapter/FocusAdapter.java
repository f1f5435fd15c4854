/*
 * Binds each follower entry to a list row. The row shows avatar, certification badge, nickname,
 * company and position with the dividers between them, a role tag, a follow toggle, an influence
 * line with a colored value, an integrity progress bar, and a distance or city label. User taps on
 * the follow toggle reach the OnCheckboxChangeListener given to the constructor, together with the
 * row position. convert calls setBounds to resize the toggle's top icon and initInfluence to build
 * the two-color influence text.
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
import com.welvira.jkhz.modules.message.bean.FocusMeBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class FocusAdapter extends CommonAdapter<FocusMeBean.ListBean> {
    /**
     * Receives follow-toggle changes. It may be null, in which case taps are not reported.
     */
    private OnCheckboxChangeListener mChangeListener;

    public FocusAdapter(Context context, int layoutId, List<FocusMeBean.ListBean> datas, OnCheckboxChangeListener listener) {
        super(context, layoutId, datas);
        mChangeListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final FocusMeBean.ListBean map, final int position) {
        Glide.with(mContext)
                .load(BitmapUtils.getThumbnail(map.getAvatar()))
                .thumbnail(0.1f)
                .into((ImageView) holder.getView(R.id.iv_item_photo_invitation));
        View certifView = holder.getView(R.id.view_header_certification);
        certifView.setVisibility(TextUtils.equals("2", map.getVerify_status()) ? View.VISIBLE : View.GONE);
        TextView tvName = (TextView) holder.getView(R.id.tv_item_name_invitation);
        // divider1 follows the name and divider2 follows the company. Each is shown only when its
        // field has text, and the position check below adjusts it further.
        View view_divider1 = holder.getView(R.id.view_divider1);
        if (TextUtils.isEmpty(map.getNickname())) {
            tvName.setVisibility(View.GONE);
            view_divider1.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            view_divider1.setVisibility(View.VISIBLE);
            tvName.setText(map.getNickname());
        }
        TextView tvCompany = (TextView) holder.getView(R.id.tv_item_company_invitation);
        View view_divider2 = holder.getView(R.id.view_divider2);
        if (TextUtils.isEmpty(map.getCompany())) {
            tvCompany.setVisibility(View.GONE);
            view_divider2.setVisibility(View.GONE);
        } else {
            tvCompany.setText(map.getCompany());
            tvCompany.setVisibility(View.VISIBLE);
            view_divider2.setVisibility(View.VISIBLE);
        }

        TextView tvPosition = (TextView) holder.getView(R.id.tv_item_position_invitation);
        if (TextUtils.isEmpty(map.getPosition())) {
            tvPosition.setVisibility(View.GONE);
                // With no position, the last visible field must not be followed by a divider. If
                // only the name is present, divider1 is hidden; if a company is present, divider2
                // is hidden. With neither, both were already hidden above.
                if (!TextUtils.isEmpty(map.getNickname()) && TextUtils.isEmpty(map.getCompany()))
            view_divider1.setVisibility(View.GONE);
              else   if (!TextUtils.isEmpty(map.getCompany()) )
                  view_divider2.setVisibility(View.GONE);
        } else {
            tvPosition.setText(map.getPosition());
            tvPosition.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_item_role_invitation, map.getTag_identity_name());
        LargeTouchableAreas cbWarp = (LargeTouchableAreas ) holder.getView(R.id.cb_item_search_choice);
        setBounds(cbWarp);
        // An is_my_friend value of 1 checks the toggle and labels it with the focus string. Any
        // other value unchecks it and uses the addFocused label.
        if (1 == map.getIs_my_friend()) {
            cbWarp.setChecked(true);
            cbWarp.setText(mContext.getString(R.string.focus));
        } else {
            cbWarp.setChecked(false);
            cbWarp.setText(mContext.getString(R.string.addFocused));
        }
        cbWarp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits callbacks to user taps. On a recycled row, setChecked during
                // binding can fire the listener left from the earlier binding, with a stale
                // position, and this check skips that call.
                if (buttonView.isPressed()&&null!=mChangeListener){
                    mChangeListener.onCheckboxChange(buttonView,isChecked,position);
                }
            }
        });

        initInfluence(mContext.getString(R.string.testEffect), ""+map.getInfluence(), (TextView) holder.getView(R.id.tv_item_influence_invitation));
        // The integrity progress text is rounded up before it becomes the bar's progress, so 72.4
        // gives 73.
        double value = Math.ceil(Double.valueOf(map.getIntegrity_progress()));
        ContentLoadingProgressBar pgView = (ContentLoadingProgressBar) holder.getView(R.id.pg_item_rank_invitation);
        pgView.setProgress((int) value);

        TextView tv_item_distance_invitation = (TextView) holder.getView(R.id.tv_item_distance_invitation);
        String distance = FormatTimeUtil.formatDistance(map.getDistance() + "");

        // When the formatted distance equals the 未知 literal, the row falls back to the city name.
        // If the city is also empty, the whole location block is hidden.
        if (TextUtils.equals("未知", distance)) {
            if (TextUtils.isEmpty(map.getCity_name())) {
                holder.getView(R.id.ll_locate_contain).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_locate_contain).setVisibility(View.VISIBLE);
                tv_item_distance_invitation.setText(map.getCity_name());
            }
        } else {
            holder.getView(R.id.ll_locate_contain).setVisibility(View.VISIBLE);
            tv_item_distance_invitation.setText(distance);
        }
    }

    /**
     * Takes the top compound drawable (index 1 of left, top, right, bottom) and sizes it to 15x18
     * dp in pixels. It then sets it back as the only compound drawable, which clears left, right
     * and bottom.
     */
    private void setBounds( LargeTouchableAreas cbWarp){
        Drawable[] drawables = cbWarp.getCompoundDrawables();
        drawables[1].setBounds(0, 0, DensityUtils.dip2px(mContext,15), DensityUtils.dip2px(mContext,18));
        cbWarp.setCompoundDrawables(null, drawables[1], null, null);
    }
    /**
     * Colors only the value part: the span runs from the end of the label to the end of the text,
     * so with value 12 only the characters 12 take the color. The inclusive flags also extend the
     * color to text later inserted at either span edge.
     */
    private void initInfluence(String string, String value, TextView textView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string + value);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        stringBuilder.setSpan(span, string.length(), stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(stringBuilder);
    }

}

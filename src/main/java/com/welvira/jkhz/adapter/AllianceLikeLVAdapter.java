/*
 * Adapts a list of likes beans into ListView rows built from business_dynamic_itme2. getView
 * reuses a recycled row and its tagged ViewHolder, then rebinds the click handler and content for
 * the bean at that position. setData loads the avatar and shows or hides the name, company and
 * position fields and their dividers depending on which values are empty. Tapping a row calls
 * showDeleteReplyWindow. That shows a popup anchored to root only when the current user created
 * the like, and its delete button opens InviteDetailActivity for that user.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.business.bean.DynamicAllianceListBean;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class AllianceLikeLVAdapter extends DefaultListViewAdapter<DynamicAllianceListBean.ListBean.LikesBean> {
    /**
     * Set through setOnDataChengListener; the code below never reads it.
     */
    private CalendarView.OnDateChangeListener listener;
    /**
     * View passed to PopupWindow.showAtLocation, so it must be attached to a window when a row is
     * tapped.
     */
    private View                 root;

    public AllianceLikeLVAdapter(Context context, View root, List<DynamicAllianceListBean.ListBean.LikesBean> data) {
        super(context, data);
        this.root = root;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row to recycle: inflate one, create its holder and store it
        // as the tag so later recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.business_dynamic_itme2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DynamicAllianceListBean.ListBean.LikesBean likesBean = this.mData.get(position);
        // The click listener is reattached on every call because a recycled row still carries a
        // listener tied to the previous bean and position.
        setListener(viewHolder, likesBean, position);
        setData(viewHolder, likesBean);
        return convertView;
    }

    private void setListener(final ViewHolder viewHolder, final DynamicAllianceListBean.ListBean.LikesBean likesBean, final int position) {
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AllianceLikeLVAdapter.this.showDeleteReplyWindow(likesBean, position);
            }
        });
    }

    private void setData(ViewHolder viewHolder, DynamicAllianceListBean.ListBean.LikesBean likesBean) {
        // Loads a thumbnail of the avatar URL into the round image, sized to 30dp square as
        // converted to pixels by DensityUtils.dip2px.
        Glide.with(this.mContext).load(BitmapUtils.getThumbnail(likesBean.getAvatar())).override(DensityUtils.dip2px(this.mContext, 30.0f), DensityUtils.dip2px(this.mContext, 30.0f)).into(viewHolder.circle_bus_img);
        // Both name and company groups are first made visible, because a recycled row may still
        // have them hidden from an earlier bean.
        ViewUtils.visibility(true, viewHolder.view_divider1, viewHolder.tv_bus_name);
        ViewUtils.visibility(true, viewHolder.view_divider2, viewHolder.tv_bus_company);
        if (TextUtils.isEmpty(likesBean.getNickname())) {
            ViewUtils.visibility(false, viewHolder.view_divider1, viewHolder.tv_bus_name);
        } else {
            viewHolder.tv_bus_name.setText(likesBean.getNickname());
        }
        if (TextUtils.isEmpty(likesBean.getCompany())) {
            ViewUtils.visibility(false, viewHolder.view_divider2, viewHolder.tv_bus_company);
        } else {
            viewHolder.tv_bus_company.setText(likesBean.getCompany());
        }
        // With an empty position, the divider that would precede it is removed. Example: name "A",
        // company "" and position "" hides divider1, leaving just "A". Name "A", company "B" and
        // position "" hides divider2. An empty name already hid divider1 above.
        ViewUtils.visibility(!TextUtils.isEmpty(likesBean.getPosition()), viewHolder.tv_bus_position);
        if (!TextUtils.isEmpty(likesBean.getPosition())) {
            viewHolder.tv_bus_position.setText(likesBean.getPosition());
        } else if (!TextUtils.isEmpty(likesBean.getNickname()) && TextUtils.isEmpty(likesBean.getCompany())) {
            // 8 is View.GONE, so the divider takes no space in the row.
            viewHolder.view_divider1.setVisibility(8);
        } else if (!TextUtils.isEmpty(likesBean.getCompany())) {
            viewHolder.view_divider2.setVisibility(8);
        }
        // The approve badge shows only when the integrity level is exactly the string "2".
        ViewUtils.visibility(TextUtils.equals("2", likesBean.getIntegrity_level()), viewHolder.tv_bus_approve);
        viewHolder.tv_bus_role.setText(likesBean.getTag_identity_name());
        // The rank is the integrity level prefixed with LV, e.g. "3" becomes "LV3".
        viewHolder.tv_bus_rank.setText("LV" + likesBean.getIntegrity_level());
        viewHolder.tv_bus_effect.setText(likesBean.getInfluence());
    }

    /**
     * Builds the popup for a tapped like: the reply option is hidden and delete is shown. The
     * window is created and shown only when the current user's id matches the like's creator;
     * otherwise the inflated view is discarded and nothing appears.
     */
    private void showDeleteReplyWindow(final DynamicAllianceListBean.ListBean.LikesBean likesBean, int position) {
        View popupView = LayoutInflater.from(this.mContext).inflate(R.layout.dynamic_popupwindows, null);
        TextView tvReply = (TextView) popupView.findViewById(R.id.dynamic_popupwindows_answer);
        TextView tvDelete = (TextView) popupView.findViewById(R.id.dynamic_popupwindows_delete);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.dynamic_popupwindows_cancle);
        ViewUtils.visibility(false, tvReply);
        ViewUtils.visibility(true, tvDelete);
        // Concatenating with "" turns the stored id into a string, e.g. 42 becomes "42", for
        // comparison with getCreated_by().
        boolean isUserReply = TextUtils.equals("" + SharePrefUtils.getInstance().getId(), likesBean.getCreated_by());
        if (isUserReply) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the window
            // focusable so it receives touches and back presses.
            final PopupWindow popupWindow = new PopupWindow(popupView, -1, -2, true);
            // A transparent background drawable together with setOutsideTouchable lets a touch
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, so the popup sits at the bottom centre of
            // the window that holds root.
            popupWindow.showAtLocation(this.root, 81, 0, 0);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Passes the creator id as "whos" and the nickname as "nickName" to
                    // InviteDetailActivity, started from the adapter's context.
                    Intent intent = new Intent(AllianceLikeLVAdapter.this.mContext, InviteDetailActivity.class);
                    intent.putExtra("whos", likesBean.getCreated_by());
                    intent.putExtra("nickName", likesBean.getNickname());
                    AllianceLikeLVAdapter.this.mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Only stores the listener in the field.
     */
    public void setOnDataChengListener(CalendarView.OnDateChangeListener onDateChangeListener) {
        this.listener = onDateChangeListener;
    }

    /**
     * Holds one row's views. The constructor binds them through ButterKnife, which fills each
     * annotated field and fails if any id is missing from the row.
     */
    static class ViewHolder {
        @BindView(R.id.circle_bus_img)
        RoundImageView circle_bus_img;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.tv_bus_approve)
        View tv_bus_approve;
        @BindView(R.id.tv_bus_company)
        TextView tv_bus_company;
        @BindView(R.id.tv_bus_effect)
        TextView tv_bus_effect;
        @BindView(R.id.tv_bus_name)
        TextView tv_bus_name;
        @BindView(R.id.tv_bus_position)
        TextView tv_bus_position;
        @BindView(R.id.tv_bus_rank)
        TextView tv_bus_rank;
        @BindView(R.id.tv_bus_role)
        TextView tv_bus_role;
        @BindView(R.id.view_divider1)
        View view_divider1;
        @BindView(R.id.view_divider2)
        View view_divider2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

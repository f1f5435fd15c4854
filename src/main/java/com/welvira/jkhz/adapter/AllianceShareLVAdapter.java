/*
 * Fills the rows of a list of alliance shares. getView reuses a row view and its ViewHolder, then
 * setListener and setData bind the share at that position. setData loads a 30dp avatar thumbnail,
 * hides the name, company and position fields with their dividers when empty, and shows role, rank
 * and influence. A row tap calls showDeleteReplyWindow, which opens a bottom popup only when the
 * share's creator id equals the stored user id. The popup is placed against the root view given to
 * the constructor.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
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

public class AllianceShareLVAdapter extends DefaultListViewAdapter<DynamicAllianceListBean.ListBean.SharesBean> {
	/**
	 * Stored by setOnDataChengListener.
	 */
	private CalendarView.OnDateChangeListener listener;
	/**
	 * Passed to showAtLocation as the popup's parent, from which PopupWindow takes the window
	 * token.
	 */
	private View root;

	public AllianceShareLVAdapter(Context context, View root, List<DynamicAllianceListBean.ListBean.SharesBean> mData) {
		super(context, mData);
		this.root = root;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflation and ButterKnife binding run only for a new row view; a recycled view brings
		// its holder back through the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.business_dynamic_itme2, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DynamicAllianceListBean.ListBean.SharesBean sharesBean = mData.get(position);
		// Rebound on every call, so a recycled row does not keep the click handler, and captured
		// share, of the item it showed before.
		setListener(holder, sharesBean, position);

		setData(holder, sharesBean);
		return convertView;
	}

	private void setListener(final ViewHolder holder, final DynamicAllianceListBean.ListBean.SharesBean sharesBean, final int position) {
		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteReplyWindow(sharesBean, position);
			}
		});
	}

	private void setData(ViewHolder holder, DynamicAllianceListBean.ListBean.SharesBean sharesBean) {
		Glide.with(mContext).
				load(BitmapUtils.getThumbnail(sharesBean.getAvatar())).
				override(DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 30)).
				into(holder.circle_bus_img);

		// Each field is first made visible again because a recycled holder may still have it
		// hidden for its previous share.
		ViewUtils.visibility(true, holder.view_divider1, holder.tv_bus_name);
		if (TextUtils.isEmpty(sharesBean.getNickname())) {
			ViewUtils.visibility(false, holder.view_divider1, holder.tv_bus_name);
		} else {
			holder.tv_bus_name.setText(sharesBean.getNickname());
		}
		ViewUtils.visibility(true, holder.view_divider2, holder.tv_bus_company);
		if (TextUtils.isEmpty(sharesBean.getCompany())) {
			ViewUtils.visibility(false, holder.view_divider2, holder.tv_bus_company);
		} else {
			holder.tv_bus_company.setText(sharesBean.getCompany());
		}

		// When position is empty, one divider is dropped so no separator dangles: nickname "A"
		// with no company hides divider1, which is also the only one left; any non-empty company
		// hides divider2 instead.
		ViewUtils.visibility(!TextUtils.isEmpty(sharesBean.getPosition()), holder.tv_bus_position);
		if (!TextUtils.isEmpty(sharesBean.getPosition())) {
			holder.tv_bus_position.setText(sharesBean.getPosition());
		} else if (!TextUtils.isEmpty(sharesBean.getNickname()) && TextUtils.isEmpty(sharesBean.getCompany())) {
			holder.view_divider1.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(sharesBean.getCompany())) {
			holder.view_divider2.setVisibility(View.GONE);
		}
		// The approval badge shows only when the level is exactly "2"; the rank text is "LV" plus
		// the level, e.g. "LV2", and a null level prints "LVnull".
		ViewUtils.visibility(TextUtils.equals("2", sharesBean.getIntegrity_level()), holder.tv_bus_approve);
		holder.tv_bus_role.setText(sharesBean.getTag_identity_name());
		holder.tv_bus_rank.setText("LV" + sharesBean.getIntegrity_level());
		holder.tv_bus_effect.setText(sharesBean.getInfluence());
	}

	// 分享由当前用户创建时弹出菜单，点击后跳转到分享者详情
	private void showDeleteReplyWindow(final DynamicAllianceListBean.ListBean.SharesBean sharesBean, final int position) {
		final PopupWindow popupWindow;
		// The popup layout is inflated anew on each tap; its reply entry is hidden and its delete
		// entry shown.
		View popupWindView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_popupwindows, null);
		TextView tvReply = (TextView) popupWindView.findViewById(R.id.dynamic_popupwindows_answer);
		TextView tvDelete = (TextView) popupWindView.findViewById(R.id.dynamic_popupwindows_delete);
		TextView tvCancle = (TextView) popupWindView.findViewById(R.id.dynamic_popupwindows_cancle);
		ViewUtils.visibility(false, tvReply);
		ViewUtils.visibility(true, tvDelete);
		// The user id is turned into a string with + "" before comparing it to the creator id; on
		// a mismatch nothing is shown and the tap has no effect.
		boolean isUserReply = TextUtils.equals(SharePrefUtils.getInstance().getId() + "", sharesBean.getCreated_by());
		if (isUserReply) {
			// Full width, content height, and focusable so the popup takes key and touch input.
			popupWindow = new PopupWindow(popupWindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A transparent background together with outside touch lets taps outside the popup
			// dismiss it.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			// 设置PopupWindow外部区域是否可触摸
			popupWindow.setOutsideTouchable(true);
			popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
			popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//上下文是底部，父控件是底部中间位置弹出，
			tvCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();

				}
			});
			// The delete entry opens InviteDetailActivity for the share's creator, passing the
			// creator id as "whos" and the nickname.
			tvDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转朋友详情
					Intent intent2 = new Intent(mContext, InviteDetailActivity.class);
					intent2.putExtra("whos", sharesBean.getCreated_by());
					intent2.putExtra("nickName", sharesBean.getNickname());
					mContext.startActivity(intent2);
				}
			});
		}
	}

	/**
	 * Only stores the listener in the field.
	 */
	public void setOnDataChengListener(CalendarView.OnDateChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Fields are bound by ButterKnife from ids in business_dynamic_itme2; root is the row's click
	 * target.
	 */
	static class ViewHolder {
		@BindView(R.id.circle_bus_img)
		RoundImageView circle_bus_img;
		@BindView(R.id.tv_bus_name)
		TextView tv_bus_name;
		@BindView(R.id.tv_bus_company)
		TextView tv_bus_company;
		@BindView(R.id.tv_bus_approve)
		View tv_bus_approve;
		@BindView(R.id.tv_bus_role)
		TextView tv_bus_role;
		@BindView(R.id.tv_bus_rank)
		TextView tv_bus_rank;
		@BindView(R.id.tv_bus_effect)
		TextView tv_bus_effect;
		@BindView(R.id.view_divider1)
		View view_divider1;
		@BindView(R.id.view_divider2)
		View view_divider2;
		@BindView(R.id.tv_bus_position)
		TextView tv_bus_position;
		@BindView(R.id.root)
		LinearLayout root;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

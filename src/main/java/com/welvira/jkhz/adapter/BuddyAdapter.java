/*
 * Backs an expandable list of friends grouped by FriendListBean: each entry of the bean's list is
 * a group, and that group's own list holds its children. getGroupView shows the group name, its
 * child count and an arrow that points down when expanded. getChildView reuses a row and loads the
 * avatar from a locally cached photo file if one exists, otherwise from the thumbnail URL, while
 * asking OKHttpUtils to cache it. It then fills name, company, position, role and a certification
 * marker. Tapping the avatar opens InviteDetailActivity, and tapping the row opens ChatActivity
 * for that friend.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.bean.FriendListBean;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FileUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.OKHttpUtils;
import com.bumptech.glide.Glide;

public class BuddyAdapter extends BaseExpandableListAdapter {
	private Context mContext;

	private LayoutInflater mInflater;
	/**
	 * Every count and lookup reads through this bean, so its list and each group's list must be
	 * non-null.
	 */
	private FriendListBean mFriendListBean;

	public BuddyAdapter(Context context, FriendListBean mFriendListBean) {
		this.mContext = context;
		this.mFriendListBean = mFriendListBean;

		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {

		return mFriendListBean.getList().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mFriendListBean.getList().get(groupPosition).getList().size();

	}

	@Override
	public FriendListBean.GroupBean getGroup(int groupPosition) {
		return mFriendListBean.getList().get(groupPosition);
	}

	@Override
	public FriendListBean.GroupBean.ChildBean getChild(int groupPosition, int childPosition) {
		return mFriendListBean.getList().get(groupPosition).getList().get(childPosition);
	}

	/**
	 * Ids are plain positions, so a child id repeats across groups: child 1 of group 0 and child 1
	 * of group 2 both return 1.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		LogUtils.i("BuddyAdapter", "====getGroupView=====" + "" + groupPosition);

		GroupHolder groupHolder;
		// Views are looked up once per new group row and kept in a GroupHolder stored as the tag;
		// recycled rows reuse it.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.group_friend_exlist, null);
			groupHolder = new GroupHolder();
			groupHolder.iv_ex_group_triangle = (ImageView) convertView.findViewById(R.id.iv_ex_group_triangle);
			groupHolder.tv_ex_group_name = (TextView) convertView.findViewById(R.id.tv_ex_group_name);
			groupHolder.tv_ex_group_count = (TextView) convertView.findViewById(R.id.tv_ex_group_count);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		groupHolder.tv_ex_group_name.setText(mFriendListBean.getList().get(groupPosition).getName());
		// The count comes from getChildrenCount, so a group with three friends shows "3".
		groupHolder.tv_ex_group_count.setText(String.valueOf(getChildrenCount(groupPosition)));
		// The arrow image follows the expanded state on each bind, so a recycled row never keeps a
		// stale direction.
		if (isExpanded) {
			groupHolder.iv_ex_group_triangle.setImageResource(R.drawable.friend_down_exlist_group);
		} else {
			groupHolder.iv_ex_group_triangle.setImageResource(R.drawable.friend_right_exlist_group);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		LogUtils.i("BuddyAdapter", "====getChildView=====" + "" + groupPosition + "=========" + childPosition);

		ChildHolder childHolder;
		// Same holder pattern as getGroupView, caching the nine child views in a ChildHolder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.child_friend_exlist, null);
			childHolder = new ChildHolder();
			childHolder.rl_ex_container = (RelativeLayout) convertView.findViewById(R.id.rl_ex_container);
			childHolder.iv_ex_child_userPhoto = (RoundImageView) convertView.findViewById(R.id.iv_ex_child_userPhoto);
			childHolder.view_item_lv_certification = convertView.findViewById(R.id.view_item_lv_certification);
			childHolder.tv_ex_child_name = (TextView) convertView.findViewById(R.id.tv_ex_child_name);
			childHolder.tv_ex_child_position = (TextView) convertView.findViewById(R.id.tv_ex_child_position);
			childHolder.tv_bus_company = (TextView) convertView.findViewById(R.id.tv_bus_company);
			childHolder.tv_bus_role = (TextView) convertView.findViewById(R.id.tv_bus_role);
			childHolder.view_divider1 = convertView.findViewById(R.id.view_divider1);
			childHolder.view_divider2 = convertView.findViewById(R.id.view_divider2);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}

		final FriendListBean.GroupBean.ChildBean bean = (FriendListBean.GroupBean.ChildBean) getChild(groupPosition, childPosition);

		// The avatar, texts and click listeners are only bound for a non-null child.
		if (bean != null) {
			if (!TextUtils.isEmpty(bean.getAvatar())) {
				// A photo file stored under the friend id is preferred. On a miss, a 40dp
				// thumbnail is shown and cachePhoto is called with the avatar URL and id, and any
				// exception from it is only printed so the row still binds.
				if (FileUtils.getPhotoFile(mContext, bean.getId()) != null) {
					Glide.with(mContext).load(FileUtils.getPhotoFile(mContext, bean.getId()))
							.into(childHolder.iv_ex_child_userPhoto);
				} else {
					Glide.with(mContext).load(BitmapUtils.getThumbnail(bean.getAvatar()))
							.override(DensityUtils.dip2px(mContext, 40), DensityUtils.dip2px(mContext, 40))
							.into(childHolder.iv_ex_child_userPhoto);
					try {
						OKHttpUtils.cachePhoto(mContext, bean.getAvatar(), bean.getId());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// The marker shows only when verify_status is exactly "2"; INVISIBLE rather than GONE
			// keeps its space, so the row layout does not shift.
			if (TextUtils.equals("2", bean.getVerify_status())) {
				childHolder.view_item_lv_certification.setVisibility(View.VISIBLE);
			} else {
				childHolder.view_item_lv_certification.setVisibility(View.INVISIBLE);
			}

			// Each text and divider is set visible or gone explicitly because recycled rows may
			// carry the previous friend's state.
			if (TextUtils.isEmpty(bean.getNickname())) {
				childHolder.tv_ex_child_name.setVisibility(View.GONE);
				childHolder.view_divider1.setVisibility(View.GONE);
			} else {
				childHolder.tv_ex_child_name.setText(bean.getNickname());
				childHolder.tv_ex_child_name.setVisibility(View.VISIBLE);
				childHolder.view_divider1.setVisibility(View.VISIBLE);
			}

			if (TextUtils.isEmpty(bean.getCompany())) {
				childHolder.tv_bus_company.setVisibility(View.GONE);
				childHolder.view_divider2.setVisibility(View.GONE);

			} else {
				childHolder.tv_bus_company.setText(bean.getCompany());
				childHolder.tv_bus_company.setVisibility(View.VISIBLE);
				childHolder.view_divider2.setVisibility(View.VISIBLE);
			}
			// With no position, a trailing divider is removed: nickname but no company hides
			// divider1, while any company hides divider2 (e.g. "A", "Co", "" leaves only
			// divider1).
			if (!TextUtils.isEmpty(bean.getPosition())) {
				childHolder.tv_ex_child_position.setText(bean.getPosition());
				childHolder.tv_ex_child_position.setVisibility(View.VISIBLE);
			} else {
				childHolder.tv_ex_child_position.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(bean.getNickname()) && TextUtils.isEmpty(bean.getCompany())) {
					childHolder.view_divider1.setVisibility(View.GONE);
				} else if (!TextUtils.isEmpty(bean.getCompany())) {
					childHolder.view_divider2.setVisibility(View.GONE);
				}
			}

			childHolder.tv_bus_role.setText(bean.getTag_identity_name());
			// Listeners are recreated on each bind so they capture this row's bean, not the one a
			// recycled view showed earlier.
			childHolder.iv_ex_child_userPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent2 = new Intent(mContext, InviteDetailActivity.class);
					// The avatar tap passes the friend id as "whos", the nickname, and FLAG 1 to
					// InviteDetailActivity.
					intent2.putExtra("whos", bean.getId());
					intent2.putExtra("nickName", bean.getNickname());
					intent2.putExtra("FLAG", 1);
					mContext.startActivity(intent2);
				}
			});
			// A row tap opens ChatActivity with the friend id, IM account ("from_user") and
			// nickname.
			childHolder.rl_ex_container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("whos", bean.getId());
					intent.putExtra("from_user", bean.getIm_account());
					intent.putExtra("nickName", bean.getNickname());
					LogUtils.i("info", "=============== IM : " + bean.getIm_account() + " ========= ID : " + bean.getId());
					mContext.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the arrow, name and count views of one group row.
	 */
	class GroupHolder {

		private ImageView iv_ex_group_triangle;
		private TextView tv_ex_group_name;
		private TextView tv_ex_group_count;

	}

	/**
	 * Caches the child row's views so findViewById runs once per inflated row.
	 */
	class ChildHolder {
		private RelativeLayout rl_ex_container;
		private RoundImageView iv_ex_child_userPhoto;
		private View view_item_lv_certification;
		private TextView tv_ex_child_name;
		private TextView tv_ex_child_position;
		private TextView tv_bus_company;
		private TextView tv_bus_role;
		private View view_divider1;
		private View view_divider2;

	}

}

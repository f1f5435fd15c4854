/*
 * Lays out friend groups in a RecyclerView, with one ExpandableListView row for each group and a
 * single header-layout row appended after the last group. The row count and getItemViewType
 * together decide which holder onCreateViewHolder builds. Each holder looks up its one child view
 * when it is constructed. The groups list is held by reference, and its size drives both the count
 * and the header position.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.modules.message.bean.FriendListBean;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;
  private Context mContext;
  private List<FriendListBean.GroupBean> mGroups;

  public FriendAdapter(Context context, List<FriendListBean.GroupBean> groups) {
    this.mContext = context;
    this.mGroups = groups;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType comes from getItemViewType, so only the position equal to mGroups.size() gets a
    // HeaderHolder.
    if (viewType == TYPE_HEADER) {
      return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.friend_list_header, null));
    } else {
      return new ExpandableHolder(LayoutInflater.from(mContext).inflate(R.layout.friend_list_item, null));
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

  }

  // The extra row after all groups uses the header layout
  @Override public int getItemViewType(int position) {
    return (position == mGroups.size()) ? TYPE_HEADER : TYPE_ITEM;
  }

  @Override public int getItemCount() {
    // The +1 makes room for the trailing header row. For example, 3 groups give 4 rows: positions
    // 0–2 are TYPE_ITEM and position 3 is TYPE_HEADER. An empty list still gives one header row.
    return mGroups.size() + 1;
  }

  /**
   * Holds a group row, whose layout contains an ExpandableListView found once at creation.
   */
  static class ExpandableHolder extends RecyclerView.ViewHolder {

    ExpandableListView exLv_friend_list;

    public ExpandableHolder(View itemView) {
      super(itemView);
      this.exLv_friend_list = (ExpandableListView) itemView.findViewById(R.id.exLv_friend_list);
    }
  }

  /**
   * Holds the trailing header row and its TextView.
   */
  static class HeaderHolder extends RecyclerView.ViewHolder {

    TextView tv_header_list_friend;

    public HeaderHolder(View itemView) {
      super(itemView);
      this.tv_header_list_friend = (TextView) itemView.findViewById(R.id.tv_header_list_friend);
    }
  }

}

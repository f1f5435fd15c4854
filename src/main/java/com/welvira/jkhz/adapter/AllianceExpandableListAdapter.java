/*
 * Backs an expandable list in which each group row shows one ListBean's author, text, pictures,
 * time and share, ZAN and discuss counters, and its single child row holds three switchable
 * sub-lists of comments, shares and likes. Rows are recycled through ButterKnife holders kept in
 * each view's tag, and getGroupView and getChildView then bind data and attach click handlers
 * against the same mDatas entry. User actions are forwarded to the one OnClickListener set by
 * setOnClickListener, and each forward is skipped while it is null. Tab clicks in the child row
 * measure the sub-lists and report the height difference to the host, and the group's audio block
 * plays a clip while counting down its duration.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.GridViewList;
import com.welvira.jkhz.define.InvitationListView;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss2;
import com.welvira.jkhz.modules.business.bean.DynamicAllianceListBean;
import com.welvira.jkhz.other.AudioTimer;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import voice.voice.MediaManager;

public class AllianceExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Type codes passed to OnClick to say which group button was tapped; COMMENT is 3, so the
     * codes are not consecutive.
     */
    public static final int ZAN = 0;
    public static final int SHARE = 1;
    public static final int COMMENT = 3;
    private List<DynamicAllianceListBean.ListBean> mDatas;
    private OnClickListener listener;
    /**
     * Anchor view handed to the three child adapters and used by playAudio for its Snackbar.
     */
    private View root;
    /**
     * Holds only the most recently started countdown, which is the one the playback completion
     * callback finishes.
     */
    private AudioTimer audioTimer;

    /**
     * Keeps the caller's list by reference, so addData and any outside edits to that list change
     * what the adapter shows.
     */
    public AllianceExpandableListAdapter(Context mContext, View root, List<DynamicAllianceListBean.ListBean> mDatas) {
        this.mContext = mContext;
        this.root = root;
        this.mDatas = mDatas;
    }

    public void addData(List<DynamicAllianceListBean.ListBean> mDatas) {
        // Appends at the end, so existing group positions, which double as ids, keep their values;
        // an empty list still triggers a redraw.
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    //父列表的条目总数
    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    //子列表的条目总数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, which hosts all three sub-lists no matter how
        // many comments the bean has.
        return 1;
    }

    //返回父列表条目对象（即其位置）
    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position boxed as an Integer, not the bean.
        return groupPosition;
    }

    //返回父列表的每个子item数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getComments().get(childPosition);
    }

    //返回父列表条目的id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //返回子列表条目的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //条目ID是否稳定
    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves; appending through addData leaves earlier ids
        // unchanged.
        return true;
    }

    //父列表条目的视图更新
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder tagged; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.business_alliance_item, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        DynamicAllianceListBean.ListBean gData = mDatas.get(groupPosition);

        // Listeners are reattached on every bind because a recycled row may still carry lambdas
        // that captured another bean and position.
        setGroupListener(groupViewHolder, gData, groupPosition);
        setGroupData(groupViewHolder, gData, groupPosition);
        return convertView;
    }

    //子列表条目的视图更新
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_dynamic_allaince_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The child binds against the whole group bean rather than one comment, since its single
        // row shows the comment, share and like sub-lists together.
        DynamicAllianceListBean.ListBean cData = mDatas.get(groupPosition);

        setChildListener(childViewHolder, cData, childPosition);
        setChildData(childViewHolder, cData, childPosition);
        return convertView;
    }

    //设置子item是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void setGroupData(GroupViewHolder groupViewHolder, DynamicAllianceListBean.ListBean gData, int groupPosition) {
        Glide.with(mContext).load(gData.getAvatar()).centerCrop().into(groupViewHolder.riv_user_head);
        groupViewHolder.tv_user_name.setText(gData.getNickname());
        groupViewHolder.tv_content.setText(ViewUtils.html2String(groupViewHolder.tv_content, gData.getContent()));
        // TextUtils.isEmpty is true for null as well as for an empty string, so both cases hide
        // the content view.
        ViewUtils.visibility(!TextUtils.isEmpty(gData.getContent()), groupViewHolder.tv_content);
        // Colours and icons of all three counters are reset first, because a recycled row may
        // still show the liked state of another item.
        groupViewHolder.ll_item_share.setTextColor();
        groupViewHolder.ll_item_zan.setTextBlackColor();
        groupViewHolder.ll_item_discuss.setTextColor();
        groupViewHolder.ll_item_share.setBackgroundResource(R.drawable.business_share_black);
        groupViewHolder.ll_item_zan.setBackgroundResource(R.drawable.invite_zan_normal);
        groupViewHolder.ll_item_discuss.setBackgroundResource(R.drawable.business_discuss_black);
        groupViewHolder.ll_item_share.setText(gData.getShare_count());
        groupViewHolder.ll_item_zan.setText(gData.getLike_count());
        groupViewHolder.ll_item_discuss.setText(gData.getComment_count());
        // created_at must be a numeric string; Long.parseLong throws NumberFormatException on
        // anything else, including null.
        long time = Long.parseLong(gData.getCreated_at());
        groupViewHolder.tv_time.setText(FormatTimeUtil.getDistanceSecond(time));
        // Only an is_like of exactly 1 switches to the checked icon; any other value keeps the
        // normal icon set above.
        if (gData.getIs_like() == 1) {
            groupViewHolder.ll_item_zan.setBackgroundResource(R.drawable.invite_zan_checked);
        }
        groupViewHolder.yaoyue_gv.setViews(gData.getPictures());
        // The delete icon shows only when the stored user id, turned into a string, equals
        // parent_id exactly; for example id 42 becomes "42" and must match it.
        ViewUtils.visibility(TextUtils.equals("" + SharePrefUtils.getInstance().getId(), gData.getParent_id()), groupViewHolder.iv_delete_popup);
    }

    private void setChildData(ChildViewHolder childViewHolder, DynamicAllianceListBean.ListBean cData, int childPosition) {
        // Each tab title is a string resource formatted with the matching count from the bean.
        childViewHolder.tv_comment.setText(String.format(mContext.getString(R.string.alliance_comment), cData.getComment_count()));
        childViewHolder.tv_zan.setText(String.format(mContext.getString(R.string.alliance_zan), cData.getLike_count()));
        childViewHolder.tv_share.setText(String.format(mContext.getString(R.string.alliance_share), cData.getShare_count()));
        setChildListView(childViewHolder, cData);
    }

    private void setChildListView(ChildViewHolder holder, DynamicAllianceListBean.ListBean cData) {
        // Fresh adapters are created on every bind, so a recycled child row never keeps the
        // previous bean's sub-lists.
        AllianceCommentLVAdapter allianceShareLVAdapter = new AllianceCommentLVAdapter(mContext, root, cData.getComments());
        AllianceShareLVAdapter allianceSharelvAdapter = new AllianceShareLVAdapter(mContext, root, cData.getShares());
        AllianceLikeLVAdapter allianceLikely = new AllianceLikeLVAdapter(mContext, root, cData.getLikes());
        holder.list_comment.setAdapter(allianceShareLVAdapter);
        holder.list_share.setAdapter(allianceSharelvAdapter);
        holder.list_zan.setAdapter(allianceLikely);
        setChildAdapterListener(allianceShareLVAdapter, allianceSharelvAdapter, allianceLikely);
    }

    private void setChildAdapterListener(AllianceCommentLVAdapter allianceShareLVAdapter, AllianceShareLVAdapter allianceSharelvAdapter, AllianceLikeLVAdapter allianceLikely) {
        // Reply and refresh requests from the comment list are passed straight up to the host
        // listener.
        allianceShareLVAdapter.setOnReplyListener(new AllianceCommentLVAdapter.OnReplyListener() {
            @Override
            public void onReply(String nickname, String pid, String dynamicID, String to_id) {
                if (listener != null)
                    listener.onReply(nickname, pid, dynamicID, to_id);
            }

            @Override
            public void onRefreshDta() {
                if (listener != null)
                    listener.onDataChangeRefresh();
            }
        });

        // The share and like adapters signal changes through a CalendarView.OnDateChangeListener;
        // the date arguments are ignored and every call just asks the host to refresh.
        allianceSharelvAdapter.setOnDataChengListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int i, int i1, int i2) {
                if (listener != null)
                    listener.onDataChangeRefresh();
            }
        });

        allianceLikely.setOnDataChengListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int i, int i1, int i2) {
                if (listener != null)
                    listener.onDataChangeRefresh();
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        /**
         * type is one of ZAN, SHARE or COMMENT, and position is the group position captured when
         * the row was bound.
         */
        void OnClick(GroupViewHolder groupViewHolder, DynamicAllianceListBean.ListBean childBean, int position, int type);

        /**
         * changeHeight is the old visible sub-list height minus the new one, so a positive value
         * means the child row got shorter.
         */
        void onChangeVpHeight(int changeHeight, ListView listView);

        void onReply(String nickname, String pid, String dynamicID, String toId);

        void onDataChangeRefresh();

        /**
         * Called from the group delete icon with the bean id and the type "1".
         */
        void onDelete(String mDynamicID, String type);
    }

    /**
     * Views of a group row, bound once per inflated row and reused through the view tag.
     */
    public static class GroupViewHolder {
        @BindView(R.id.riv_user_head)
        RoundImageView riv_user_head;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.yaoyue_gv)
        GridViewList yaoyue_gv;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_audio_time)
        TextView tv_audio_time;
        @BindView(R.id.iv_audio_off)
        ImageView iv_audio_off;
        @BindView(R.id.ll_item_share)
        ShareAndZanAndDiscuss2 ll_item_share;
        @BindView(R.id.ll_item_zan)
        ShareAndZanAndDiscuss ll_item_zan;
        @BindView(R.id.ll_item_discuss)
        ShareAndZanAndDiscuss2 ll_item_discuss;
        @BindView(R.id.iv_delete_popup)
        ImageView iv_delete_popup;
        @BindView(R.id.rl_bus_detail_discuss_audio)
        RelativeLayout rl_bus_detail_discuss_audio;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Three tab labels and their three sub-lists in a child row, of which getChildHeight leaves
     * one list visible.
     */
    public static class ChildViewHolder {
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.tv_zan)
        TextView tv_zan;
        @BindView(R.id.tv_share)
        TextView tv_share;
        @BindView(R.id.list_comment)
        InvitationListView list_comment;
        @BindView(R.id.list_zan)
        InvitationListView list_zan;
        @BindView(R.id.list_share)
        InvitationListView list_share;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private void setGroupListener(final GroupViewHolder groupViewHolder, final DynamicAllianceListBean.ListBean gData, final int groupPosition) {
        groupViewHolder.ll_item_share.setOnClickListener(v -> {
            if (listener != null)
                listener.OnClick(groupViewHolder, gData, groupPosition, SHARE);
        });

        // The host is told first, then the icon flips from the is_like read at click time: normal
        // if it was 1, checked otherwise; this lambda itself never writes is_like.
        groupViewHolder.ll_item_zan.setOnClickListener(v -> {
            if (listener != null)
                listener.OnClick(groupViewHolder, gData, groupPosition, ZAN);
            if (1 == gData.getIs_like()) {
                groupViewHolder.ll_item_zan.setBackgroundResource(R.drawable.invite_zan_normal);
            } else
                groupViewHolder.ll_item_zan.setBackgroundResource(R.drawable.invite_zan_checked);
        });


        groupViewHolder.ll_item_discuss.setOnClickListener(v -> {
            if (listener != null)
                listener.OnClick(groupViewHolder, gData, groupPosition, COMMENT);
        });


        groupViewHolder.iv_delete_popup.setOnClickListener(v -> {
            if (listener != null)
                listener.onDelete(gData.getId(), "1");
        });

        // Audio playback is handled inside the adapter and runs even when no listener is set.
        groupViewHolder.rl_bus_detail_discuss_audio.setOnClickListener(v ->
                playAudio(gData.getAudio(), groupViewHolder.iv_audio_off, groupViewHolder.tv_audio_time)
        );

    }

    private void setChildListener(final ChildViewHolder cViewHolder, final DynamicAllianceListBean.ListBean cData, final int childPosition) {
        // Each tab opens its own sub-list and lets getChildHeight hide the other two.
        cViewHolder.tv_share.setOnClickListener(v -> getChildHeight(cViewHolder, cViewHolder.tv_share, cViewHolder.list_share));

        cViewHolder.tv_zan.setOnClickListener(v -> getChildHeight(cViewHolder, cViewHolder.tv_zan, cViewHolder.list_zan));

        cViewHolder.tv_comment.setOnClickListener(v -> getChildHeight(cViewHolder, cViewHolder.tv_comment, cViewHolder.list_comment));
    }

    private void getChildHeight(ChildViewHolder cViewHolder, TextView textView, ListView mList) {

        // Lists to scan and hide; their order matters for the old-height choice below.
        ListView[] lvs = new ListView[]{cViewHolder.list_zan, cViewHolder.list_comment, cViewHolder.list_share};
        // Hands the tapped tab together with all three tabs to ViewUtils.setTextColor to restyle
        // them.
        ViewUtils.setTextColor(mContext, textView, 0, 0, cViewHolder.tv_share, cViewHolder.tv_comment, cViewHolder.tv_zan);
        int oldListViewHeight = 0;
        // If several lists were visible, the last visible one in lvs order gives the old height;
        // if none was visible it stays 0, and the full new height is reported as negative.
        for (int i = 0; i < lvs.length; i++) {
            if (lvs[i].getVisibility() == View.VISIBLE)
                oldListViewHeight = ViewUtils.getListViewHeightBasedOnChildren1(lvs[i]);
        }
        // Hiding all lists and then showing the target leaves exactly one visible afterwards.
        ViewUtils.visibility(false, lvs);
        ViewUtils.visibility(true, mList);
        int newListViewHeight = ViewUtils.getListViewHeightBasedOnChildren1(mList);

        // Example: the old list measures 300 and the tapped one 120, so 180 is reported; tapping
        // the tab already open gives equal heights and no callback.
        if (oldListViewHeight != newListViewHeight) {
            //改变的值
            int changeViewPagerHeight = oldListViewHeight - newListViewHeight;
            if (listener != null)
                listener.onChangeVpHeight(changeViewPagerHeight, mList);
        }
    }

    private void playAudio(String audio, ImageView iv_audio_off, TextView tv_audio_time) {
        // Only strings containing "http:" are played; anything else shows the audio_transform
        // message and returns before logging.
        if (!audio.contains("http:")) {
            SnackbarUtils.Short(root, mContext.getString(R.string.audio_transform));
            return;
        }
        LogUtils.i("audioUrl :" + audio);
        if (!TextUtils.isEmpty(audio)) {
            // An animated GIF replaces the speaker icon to mark playback.
            Glide.with(mContext).load(R.drawable.audio_off_git).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_audio_off);
            // The duration in seconds is read after the first "__"; for example a string ending in
            // "__15" gives 15 * 1000 = 15000 ms, counted down in 1000 ms steps. With no "__" the
            // index 1 access throws, and a non-numeric part makes parseInt throw.
            String time = audio.split("__")[1];
            int audioTime = Integer.parseInt(time) * 1000;
            audioTimer = new AudioTimer(tv_audio_time, audioTime, 1000);
            audioTimer.start();
            MediaManager.playSound(mContext, Uri.parse(audio), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Playback end finishes the timer held in the field, which is the latest one
                    // if several clips were started.
                    audioTimer.onFinish();
                }
            });
        }
    }
}

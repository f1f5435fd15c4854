/*
 * Shows a group's notices in a RecyclerView, one item_group_notice row per list entry, with
 * avatar, name, post, company, relative time, text, a picture grid and an audio length.
 * onBindViewHolder wires the click handlers first and then fills the row; the handlers open the
 * profile, notice detail or image preview screens. A per-row menu, shown only when the group role
 * is 0 or 1, sends sort, unsort or delete events to the listener set through setOnClickListener,
 * and a delete removes the row locally first. The notice list is held by reference, so addData and
 * deletes change the caller's own list.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.comm.PreviewActivity;
import com.welvira.jkhz.define.MoreTextView;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.bean.GoupNoticeBean;
import com.welvira.jkhz.modules.message.group.group_notice.GroupFriendDynamicActivity;
import com.welvira.jkhz.modules.message.group.group_notice.NoticeDetailActivity;
import com.welvira.jkhz.utils.AudioUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.StateType;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 群公告adapter
 */

public class GroupNoticeAdapter extends RecyclerView.Adapter<GroupNoticeAdapter.ViewHolder> {
    /**
     * Kept as the caller's own list, not a copy; getItemCount and every bind read it directly.
     */
    private List<GoupNoticeBean.ListBean> mDatas;
    private Context context;
    /**
     * Most recent popup; the menu's click handler dismisses it after acting.
     */
    private BusinessWindow window;
    private View root;
    /**
     * Optional; with none set, sort taps do nothing and delete only changes the local list.
     */
    private OnClickListener listener;
    /**
     * Group details; its role decides whether the menu button shows, and it is passed on to the
     * notice detail screen.
     */
    CrateFlockGroupBean mGroupData;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_notice, parent, false);
        return new ViewHolder(inflate);
    }

    public GroupNoticeAdapter(Context context, View root, CrateFlockGroupBean data, List<GoupNoticeBean.ListBean> datas) {
        this.context = context;
        this.root = root;
        mDatas = datas;
        mGroupData = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Listeners are attached before data is set, each capturing this entry and its bind-time
        // position.
        final GoupNoticeBean.ListBean data = mDatas.get(position);
        setListener(holder, data, position);
        setData(holder, data);
    }

    private void setListener(ViewHolder holder, final GoupNoticeBean.ListBean data, final int position) {
        holder.ivGroupHead.setOnClickListener(v -> startActivity(1, data));

        holder.iv_popup.setOnClickListener(v -> showPopup(data, position));

        // Tapping a picture copies every picture URL into an ArrayList, which an Intent extra can
        // carry, then opens the preview at the tapped index; Observable.from with no scheduler
        // runs synchronously, so the list is full before the intent is built.
        holder.gr_image.setOnItemClickListener((parent, view, position1, id) -> {
            ArrayList<String> strings = new ArrayList<>();
            Observable.from(data.getPictures()).subscribe(strings::add);
            Intent intent = new Intent(context, PreviewActivity.class);
            intent.putExtra("images", strings);
            intent.putExtra("position", position1);
            context.startActivity(intent);
        });
        holder.root.setOnClickListener(v -> startActivity(2, data));
    }

    private void showPopup(GoupNoticeBean.ListBean data, int position) {
        // Each call builds a fresh BusinessWindow; the handler acts on the tapped option and then
        // dismisses the window whatever was tapped.
        window = new BusinessWindow(context, 1, v -> {
            switch (v.getId()) {
                case R.id.tv_popup_top:
                    if (listener != null) {
                        // A sort above zero, e.g. "2", sends CANCEL_SORT, and zero or a negative
                        // value sends SORT; a non-numeric sort throws NumberFormatException.
                        if (Integer.parseInt(data.getSort()) > 0) {
                            listener.onClick(StateType.CANCEL_SORT, data);
                        } else {
                            listener.onClick(StateType.SORT, data);
                        }
                    }
                    break;
                case R.id.tv_popup_delete:
                    // The entry is removed from the shared list and the view refreshed before the
                    // listener runs, so the entry is already gone when the listener gets the
                    // DELETE event.
                    mDatas.remove(position);
                    notifyDataSetChanged();
                    if (listener != null)
                        listener.onClick(StateType.DELETE, data);
                    break;
            }
            window.dismiss();
        });
        // The sort string is passed on so the window can set the text of its top option.
        window.setPopupTopText(data.getSort());
        window.setPopupTopVisibility(true);
        window.showAtLocation(root, Gravity.CENTER, 0, 0);
    }


    /**
     * Id 1 opens the poster's profile with nickname and uid, and id 2 opens the notice detail with
     * its id and the group data; any other id builds no intent, so nothing starts.
     */
    private void startActivity(int id, GoupNoticeBean.ListBean noticeId) {
        Intent intent = null;
        switch (id) {
            case 1:
                intent = new Intent(context, InviteDetailActivity.class);
                intent.putExtra("nickName", noticeId.getNickname());
                intent.putExtra("whos", noticeId.getUid());
                break;
            case 2:
                intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtra("moments_id", noticeId.getId());
                intent.putExtra("groupData", mGroupData);
                break;
        }
        // Notice detail is started for result with request code 101 only when the host is
        // GroupFriendDynamicActivity, so that screen gets a result back; every other case is a
        // plain start.
        if (intent != null)
            if (id == 2 && context instanceof GroupFriendDynamicActivity) {
                ((GroupFriendDynamicActivity) context).startActivityForResult(intent, 101);
            } else context.startActivity(intent);
    }

    private void setData(ViewHolder holder, GoupNoticeBean.ListBean data) {
        // Keeps RecyclerView from returning this holder to its recycled pool, so a bound holder is
        // not handed to another position.
        holder.setIsRecyclable(false);
        Glide.with(context).load(data.getAvatar()).centerCrop().into(holder.ivGroupHead);
        holder.tvName.setText(data.getNickname());
        holder.tvPost.setText(data.getPosition());
        holder.tvCompany.setText(data.getCompany_locate());
        // created_at must be a numeric string; it is parsed to a long and turned into a relative
        // day label by FormatTimeUtil.
        holder.tvTime.setText(FormatTimeUtil.getDistanceDay(Long.parseLong(data.getCreated_at())));
        holder.etContent.setText(data.getContent());
        List<String> pictures = data.getPictures();

        //设置九宫格图片
        int length = pictures.size();
        // Columns are capped at three: 1 picture gives 1 column, 2 give 2, and 5 give 3 columns
        // over 2 rows; the grid's size is then set from this column count.
        int numColumns = length > 3 ? 3 : length;
        holder.gr_image.setNumColumns(numColumns);
        holder.gr_image.setAdapter(new MoreImageAdapter(data.getPictures(), context));
        ViewUtils.setGridViewWidthAndHeight(numColumns, holder.gr_image);

        //设置语音时长
        holder.tv_audio_time.setText(AudioUtils.getTimeMesc(data.getAudio()) + "''");

        //显示隐藏的控件
        ViewUtils.visibility(pictures.size() > 0 ? true : false, holder.gr_image);
        // The role arrives as a string: 0 or 1 shows the menu button, any other number hides it,
        // and a non-numeric role throws.
        int role = Integer.parseInt(mGroupData.getData().getRole());
        ViewUtils.visibility(role == 1 || role == 0 ? true : false, holder.iv_popup);
        // The audio and text blocks show only when their strings are non-empty, just as the grid
        // above shows only when there is at least one picture.
        ViewUtils.visibility(!TextUtils.isEmpty(data.getAudio()) ? true : false, holder.rl_audio);
        ViewUtils.visibility(!TextUtils.isEmpty(data.getContent()) ? true : false, holder.etContent);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_group_head)
        RoundImageView ivGroupHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_post)
        TextView tvPost;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.et_content)
        MoreTextView etContent;
        @BindView(R.id.gr_image)
        GridView gr_image;
        @BindView(R.id.iv_popup)
        ImageView iv_popup;
        @BindView(R.id.rl_audio)
        RelativeLayout rl_audio;
        @BindView(R.id.iv_audio)
        ImageView iv_audio;
        @BindView(R.id.tv_audio_time)
        TextView tv_audio_time;
        @BindView(R.id.root)
        RelativeLayout root;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends to the shared list and redraws every row, not only the new ones.
     */
    public void addData(List<GoupNoticeBean.ListBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; null stops the events.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * Receives the menu action as a StateType (SORT, CANCEL_SORT or DELETE in this adapter)
     * together with the notice it applies to.
     */
    public interface OnClickListener {
        void onClick(StateType type, GoupNoticeBean.ListBean data);
    }
}

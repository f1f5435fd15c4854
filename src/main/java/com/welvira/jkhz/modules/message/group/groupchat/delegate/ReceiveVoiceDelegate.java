/*
 * Renders a received voice message in a group chat: the bubble width is scaled from the message's
 * duration, the duration label and unread marker are set, and playback is wired through
 * GroupChatActivity.playVoice when the message carries a URL. Duration and URL come from the
 * inherited mCustomMessageBoy field rather than the messageBoy argument, so that field must
 * already describe this row when convert runs.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.StateType;

import java.util.List;

public class ReceiveVoiceDelegate extends BaseReceiveDelegate {
    public ReceiveVoiceDelegate(List<GroupMemberListBean.ListBean> users, String messageType) {
        super(users, messageType);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.grpup_chat_item_receive_voice;
    }

    @Override
    public void convert(final ViewHolder holder, final GroupCustomMessageBoy messageBoy, final int  position) {
        setTime(holder, messageBoy.getmMessage(), position);

        // The cast assumes the row's context is a GroupChatActivity; any other host throws
        // ClassCastException here.
        final GroupChatActivity activity = (GroupChatActivity) holder.getConvertView().getContext();
        final RelativeLayout frameLayou = holder.getView(R.id.fl_item_container);
        ViewGroup.LayoutParams params = frameLayou.getLayoutParams();

        int width = DensityUtils.dip2px(activity, 80);
        final int time = mCustomMessageBoy.getTime();

        // bubble width grows with the voice length, in smaller steps for longer messages
        for (int i = 0; i < time; i++) {
            // Width starts at 80dp; seconds 0-3 add nothing, 4-10 add 6dp each, 11-30 add 4dp,
            // 31-60 add 2dp, and anything past 60 stops growth, capping near 262dp. For time 12:
            // 80 + 7×6 + 1×4 = 126dp.
            if (i > 3 && i <= 10) {
                width += DensityUtils.dip2px(activity, 6);
            } else if (i > 10 && i <= 30) {
                width += DensityUtils.dip2px(activity, 4);
            } else if (i > 30 && i <= 60) {
                width += DensityUtils.dip2px(activity, 2);
            } else if (i > 60) {
                break;
            }
        }

        params.width = width;

        frameLayou.setLayoutParams(params);
        holder.setText(R.id.tv_chat_voice_time, time + "''");
        LogUtils.i("getMsgReadStatus: " + messageBoy.getmMessage().getMsgReadStatus());

        // The marker stays visible for every read status other than 1.
        holder.setVisible(R.id.hint_state, messageBoy.getmMessage().getMsgReadStatus() != 1);

        // With an empty URL, playVoice is skipped and no playback is attached to this row.
        if (!TextUtils.isEmpty(mCustomMessageBoy.getUrl())) {
            final View view = holder.getView(R.id.view_item_others_anim);

            activity.playVoice(frameLayou, view, holder.getView(R.id.hint_state), StateType.MESSAGE_RECEIVE, messageBoy.getmMessage(), mCustomMessageBoy.getUrl());
        }

        holder.getView(R.id.fl_item_container).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup(holder.getConvertView().getContext(),messageBoy, position);
                // Returning true consumes the long press so it does not also count as a click.
                return true;
            }
        });
    }
}

/*
 * Renders a voice message the current user sent in a group chat. convert shows the time header,
 * sizes the bubble by the recording length and labels it with the seconds. When the item has an
 * audio URL, it passes the bubble, its animation view, the message and the URL to
 * GroupChatActivity.playVoice. A long press opens the message popup. The convert view's context
 * must be a GroupChatActivity, or the cast throws.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.StateType;

public class SendVoiceDelegate extends BaseSendDelegate {

    public SendVoiceDelegate(String type) {
        super(type);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_send_voice;
    }

    @Override
    public void convert(ViewHolder holder, GroupCustomMessageBoy messageBoy, final int position) {
        LogUtils.i(" === position = " + position);
        LogUtils.i(" === messageBoy = " + messageBoy.toString());
        setTime(holder, messageBoy.getmMessage(), position);
        final GroupChatActivity activity = (GroupChatActivity) holder.getConvertView().getContext();
        final RelativeLayout frameLayout = holder.getView(R.id.fl_item_container);
        ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
        // The width starts at 60dp and grows for each loop index: by nothing for indices 0 to 3,
        // by 6dp for 4 to 10, by 4dp for 11 to 30 and by 2dp for 31 to 60, and the loop stops
        // after that. For 12 seconds this gives 60 + 7*6 + 4 = 106dp, and the widest bubble is
        // 242dp.
        int width = DensityUtils.dip2px(activity, 60);
        final int time = mCustomMessageBoy.getTime();
        for (int i = 0; i < time; i++) {
            if (i > 3 && i <= 10) {
                width += DensityUtils.dip2px(activity, 6.0F);
            } else if (i > 10 && i <= 30) {
                width += DensityUtils.dip2px(activity, 4.0F);
            } else if (i > 30 && i <= 60) {
                width += DensityUtils.dip2px(activity, 2.0F);
            } else if (i > 60) {
                break;
            }
        }
        params.width = width;
        frameLayout.setLayoutParams(params);
        // Two apostrophes mark seconds, so 12 is shown as 12''.
        holder.setText(R.id.tv_chat_voice_time, time + "''");

        // Without a URL, no playback wiring is made for the row.
        if (!TextUtils.isEmpty(mCustomMessageBoy.getUrl())) {
            View view = holder.getView(R.id.view_item_chat_anim);
            activity.playVoice(frameLayout, view, null, StateType.MESSAGE_SEND, messageBoy.getmMessage(), mCustomMessageBoy.getUrl());
        }
        holder.getView(R.id.fl_item_container).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup(holder.getConvertView().getContext(), messageBoy, position);
                // Returning true consumes the long press, so no click follows.
                return true;
            }
        });
    }
}

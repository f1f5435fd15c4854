/*
 * Renders a red packet message sent by the current user: it shows the time header, puts the
 * message text in the name field, and forwards taps on the packet container to the item listener.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;

/**
 * 发送的红包
 */
public class SendRedPacketDelegate extends BaseSendDelegate {

    public SendRedPacketDelegate(String type) {
        super(type);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_send_red_packet;
    }

    @Override
    public void convert(ViewHolder holder, GroupCustomMessageBoy messageBoy, final int position) {
        setTime(holder, messageBoy.getmMessage(), position);
        holder.setText(R.id.tv_chat_name,mCustomMessageBoy.getMessage());
        holder.getView(R.id.ll_fare_container).setOnClickListener(v -> {
            // Action code 2 marks a red packet tap, while the share delegate reports 1. The call
            // is skipped when no listener is set.
            if(itemListener != null)itemListener.onChatItem(position,2);
        });
    }
}

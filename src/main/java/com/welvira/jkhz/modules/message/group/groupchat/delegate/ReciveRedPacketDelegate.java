/*
 * Renders a received red-packet message: it sets the timestamp and, when tapped, reports the row
 * to itemListener with action code 2, leaving the click's meaning to that listener.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;

import java.util.List;

public class ReciveRedPacketDelegate extends BaseReceiveDelegate {

    public ReciveRedPacketDelegate(List<GroupMemberListBean.ListBean> users, String messageType) {
        super(users, messageType);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_receive_red_packet;
    }

    @Override
    public void convert(ViewHolder holder, final GroupCustomMessageBoy messageBoy, final int position) {
        setTime(holder, messageBoy.getmMessage(), position);
        holder.getView(R.id.ll_fare_container).setOnClickListener(v -> {
            // The listener is optional; with none set, the tap is ignored.
            if (itemListener != null) {
                itemListener.onChatItem(position, 2);
            }
        });
    }
}

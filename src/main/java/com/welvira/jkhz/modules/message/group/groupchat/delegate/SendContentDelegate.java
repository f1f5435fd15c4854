/*
 * Shows a text message sent by the current user: the timestamp, the text taken from
 * mCustomMessageBoy's value, and a long-press popup on the text.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;

public class SendContentDelegate extends BaseSendDelegate {
    public SendContentDelegate(String messageType) {
        super(messageType);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_send_msg;
    }

    @Override
    public void convert(final ViewHolder holder, final GroupCustomMessageBoy messageBoy, final int position) {
        setTime(holder, messageBoy.getmMessage(), position);
        holder.setText(R.id.tv_chat_content, mCustomMessageBoy.getValue());

        // Returning true consumes the long press so no click follows.
        holder.getView(R.id.tv_chat_content).setOnLongClickListener(v -> {
            showPopup(holder.getConvertView().getContext(), messageBoy, position);
            return true;
        });
    }
}

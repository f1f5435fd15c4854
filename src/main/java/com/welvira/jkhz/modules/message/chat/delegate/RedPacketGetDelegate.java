/*
 * Renders the chat row announcing that a red packet was claimed, and is chosen for messages whose
 * type is get_money_envelope. The wording depends on which side of the claim the logged-in IM
 * account is on.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.text.TextUtils;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.utils.SharePrefUtils;

public class RedPacketGetDelegate implements ItemViewDelegate<CustomMessageBody> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_red_packet;
    }

    @Override
    public boolean isForViewType(CustomMessageBody ywMessage, int position) {
        return TextUtils.equals("get_money_envelope", ywMessage.getType());
    }

    @Override
    public void convert(ViewHolder holder, CustomMessageBody customMessageBody, int position) {
        // When the current account equals ruid, the current user did the claiming, so the text
        // names the sender from getName. Otherwise the other party claimed it, so the text names
        // them from getRname.
        if (TextUtils.equals(SharePrefUtils.getInstance().getIm_Account(),customMessageBody.getRuid())){
            holder.setText(R.id.tv_red_packet_hint,String.format("你领取了%s的红包",customMessageBody.getName()));
        }else {
            holder.setText(R.id.tv_red_packet_hint,String.format("%s领取了你的红包",customMessageBody.getRname()));
        }

    }
}

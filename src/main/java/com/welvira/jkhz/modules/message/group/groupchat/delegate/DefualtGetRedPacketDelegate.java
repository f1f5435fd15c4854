package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.text.TextUtils;
import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.utils.SharePrefUtils;

public class DefualtGetRedPacketDelegate extends BaseSendDelegate {

    public DefualtGetRedPacketDelegate(String messageType) {
        super(messageType);
    }

    @Override
    public boolean isForViewType(GroupCustomMessageBoy item, int position) {
        // super only caches the item in mCustomMessageBoy; its result is dropped, so every item of
        // type get_money_envelope matches, whoever the author is.
        super.isForViewType(item, position);

        return TextUtils.equals("get_money_envelope", mCustomMessageBoy.getType());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_red_packet;
    }

    @Override
    public void convert(ViewHolder holder, final GroupCustomMessageBoy item, final int position) {
        // Fields are read from mCustomMessageBoy, the item last checked in isForViewType, not from
        // the item argument.
        String uid = mCustomMessageBoy.getUid();

        // uid is checked first, so if both uid and ruid equal the own IM account, the "claimed
        // your red packet" wording is used.
        if (TextUtils.equals(uid, SharePrefUtils.getInstance().getIm_Account())) {
            //别人领取了我的红包
            holder.setText(R.id.tv_red_packet_hint, String.format("%s领取了你的红包", mCustomMessageBoy.getRname()));
            holder.getView(R.id.tv_red_packet_hint).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(SharePrefUtils.getInstance().getIm_Account(),
                mCustomMessageBoy.getRuid())) {
            //我领取了别人的红包
            holder.setText(R.id.tv_red_packet_hint, String.format("你领取了%s的红包", mCustomMessageBoy.getName()));
            holder.getView(R.id.tv_red_packet_hint).setVisibility(View.VISIBLE);
        } else {
            // The hint is cleared and hidden when neither party is the logged-in user.
            holder.setText(R.id.tv_red_packet_hint, "");
            holder.getView(R.id.tv_red_packet_hint).setVisibility(View.GONE);
        }
    }


}

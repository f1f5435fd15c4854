/*
 * Renders a plain text message from another group member. It relies on the base class for matching
 * and for filling the avatar, name, badges and time, and it opens the message menu on a long
 * press.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;

import java.util.List;

public class ReceiveContentDelegate extends BaseReceiveDelegate {

    public ReceiveContentDelegate(List<GroupMemberListBean.ListBean> mDatas, String messageType) {
        super(mDatas, messageType);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_receive_msg;
    }

    @Override
    public void convert(final ViewHolder holder, final GroupCustomMessageBoy item, final int position) {
        // setTime fills the avatar, name, badges and time and assigns activity, which the
        // long-press popup uses later.
        setTime(holder, item.getmMessage(), position);
        // The text comes from mCustomMessageBoy, which isForViewType cached for this item.
        holder.setText(R.id.tv_chat_content, mCustomMessageBoy.getValue());
        holder.getView(R.id.tv_chat_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup(holder.getConvertView().getContext(), item, position);
                // Returning true consumes the long press, so no click event follows on the content
                // view.
                return true;
            }
        });
    }

}

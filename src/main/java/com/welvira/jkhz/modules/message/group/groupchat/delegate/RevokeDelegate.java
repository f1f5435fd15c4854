/*
 * Turns a revoke notice into a system hint in the group chat. For another member's revoke, it
 * shows the message summary, then removes the revoked original from storage via sendMessageHelper,
 * from the shared static GroupChatActivity.mMessages list, and from the adapter. A revoke by the
 * current user only shows a fixed notice.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.utils.SharePrefUtils;

public class RevokeDelegate extends BaseSendDelegate {

    public RevokeDelegate(String messageType) {
        super(messageType);
    }

    @Override
    public boolean isForViewType(GroupCustomMessageBoy messageBoy, int position) {
        // Matches only when the wrapper and its underlying message both exist and the type equals
        // the type passed to the constructor; a null wrapper also leaves mCustomMessageBoy null.
        boolean isViewType = false;
        mCustomMessageBoy = messageBoy;

        if(mCustomMessageBoy != null ){
            YWMessage message = messageBoy.getmMessage();
            if(message != null){
                isViewType = TextUtils.equals(messageType, mCustomMessageBoy.getType());
            }
        }

        return isViewType;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_defualt;
    }

    @Override
    public void convert(ViewHolder holder, final GroupCustomMessageBoy messageBoy, final int position) {
        activity = (GroupChatActivity) holder.getConvertView().getContext();

        holder.getView(R.id.tv_hint_system).setVisibility(View.VISIBLE);
        final String currentUserId = SharePrefUtils.getInstance().getIm_Account();

        final boolean isMyMessage = TextUtils.equals(currentUserId, messageBoy.getmMessage().getAuthorUserId());

        if (!isMyMessage) {

            holder.setText(R.id.tv_hint_system, messageBoy.getmMessage().getMessageBody().getSummary());
            // The size is read once before the loop; this holds only because the loop returns
            // right after the first removal, before indexes shift.
            final int size = GroupChatActivity.mMessages.size();

            // drop the original message that was revoked
            for (int i = 0; i < size; i++) {
                final GroupCustomMessageBoy messageBoy1 = GroupChatActivity.mMessages.get(i);
                // The wrapper's id is compared with the message's numeric msgId turned into a
                // string.
                if (TextUtils.equals(messageBoy.getId(), "" + messageBoy1.getmMessage().getMsgId())) {
                    if (activity != null) {
                        activity.sendMessageHelper.deleteTribeMessage(messageBoy1.getmMessage());
                        GroupChatActivity.mMessages.remove(messageBoy1);
                        activity.notifyDataSetChanged(i);
                    }
                    // Only the first match is handled; if the activity is null, nothing is removed
                    // but the search still stops.
                    return;
                }

            }

        } else {
            holder.setText(R.id.tv_hint_system, "你撤回了一条消息");
        }
    }

}

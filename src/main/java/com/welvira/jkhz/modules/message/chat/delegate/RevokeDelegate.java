/*
 * Renders a notice row for messages of type revoke. When another user made the revoke, it also
 * removes the revoked message from the shared ChatActivity.mMessages list. convert casts the
 * constructor context to ChatActivity, so this delegate needs to be built with that activity.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

public class RevokeDelegate implements ItemViewDelegate<CustomMessageBody> {
    private ChatActivity mActivity;
    private final Context mContext;

    public RevokeDelegate (Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_defualt;
    }

    @Override
    public boolean isForViewType(CustomMessageBody item, int position) {
        return item.getType() != null && TextUtils.equals("revoke",item.getType());
    }

    @Override
    public void convert(ViewHolder holder, CustomMessageBody item, int position) {
        mActivity = (ChatActivity) mContext;
        holder.getView(R.id.tv_hint_system).setVisibility(View.VISIBLE);
        boolean isMyMessage = TextUtils.equals(SharePrefUtils.getInstance().getIm_Account(), item.getYWMessage().getAuthorUserId());
        if (!isMyMessage){
            LogUtils.i("RevokeDelegate", "=================50=================");
            holder.setText(R.id.tv_hint_system,item.getYWMessage().getMessageBody().getSummary());
            int listSize = ChatActivity.mMessages.size();
            for (int i = 0 ; i < listSize ; i++){
                CustomMessageBody ywMessage = ChatActivity.mMessages.get(i);
                // Matches by comparing the revoke item's id with each message's msgId turned into
                // a string; only the first match is deleted, and then the loop stops.
                if (TextUtils.equals(item.getId(), ywMessage.getYWMessage().getMsgId()+"")){
                    // The message is deleted through the activity's send helper before it is taken
                    // out of the in-memory list.
                    mActivity.mSendMessageHelper.deleteP2PMessage(ywMessage.getYWMessage());
                    ChatActivity.mMessages.remove(ywMessage);
                    if (mActivity != null){
                        // Adapter positions are one past list indices, so the removed index i is
                        // reported as position i + 1.
                        mActivity.notifyData(i+1);
                    }
                    break;
                }
            }
        }else {
            // A revoke made by the current account gets a fixed notice instead, and no message is
            // removed.
            holder.setText(R.id.tv_hint_system,"你撤回了一条消息");
        }
        LogUtils.i(" 000000000 ---------------->>");
    }
}

/*
 * Renders one single-chat row in a multi-type list, and claims only FriendBeans.ListBean.UserBean
 * items. It fills the avatar and nickname from the bean, then reads the matching IM conversation
 * for the time, the unread count and a preview of the latest message. Row taps and delete taps are
 * forwarded to the OnItemClickListener given at construction. The IM part needs LoginImManager to
 * have an IMKit and the bean to have an IM account; without either, the row shows only the avatar
 * and name.
 */
package com.welvira.jkhz.modules.message.other.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.message.MessageManager;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.bean.FriendBeans;
import com.welvira.jkhz.modules.message.bean.ImChatSession;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

/**
 * 消息列表中的单聊会话
 */
public class FriendDelegate implements ItemViewDelegate<ImChatSession> {
    private Context mContext;
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    private MessageManager mMessageManager;

    public FriendDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        // This delegate keeps its own MessageManager, used only to unpack the latest message's
        // content.
        mMessageManager = new MessageManager();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_messge_tribe;
    }

    @Override
    public boolean isForViewType(ImChatSession item, int position) {
        return (item instanceof FriendBeans.ListBean.UserBean);
    }

    @Override
    public void convert(final ViewHolder holder, ImChatSession session, final int position) {
        holder.getView(R.id.rl_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound.
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete uses code 0 and the holder's current adapter position, which is read at
                // click time.
                mOnItemClickListener.onClick(v, 0, holder.getAdapterPosition());
            }
        });

        FriendBeans.ListBean.UserBean bean = (FriendBeans.ListBean.UserBean) session;
        Glide.with(mContext).load(bean.getAvatar()).centerCrop().error(R.drawable.default_icon_bg).into((ImageView) holder.getView(R.id.iv_item_message_userPhoto));
        holder.setText(R.id.tv_item_message_name, bean.getNickname());
        // Time, preview and unread badge are reset first, so a reused row never keeps another
        // session's values when a return below ends binding early.
        holder.setText(R.id.tv_item_message_desc, "");
        holder.setText(R.id.tv_item_message_time, "");
        holder.getView(R.id.tv_item_message_count).setVisibility(View.GONE);

        YWIMKit imKit = LoginImManager.getInstance().getIMKit();
        if (imKit == null || TextUtils.isEmpty(bean.getIm_account())) return;
        // Looks up the conversation for this IM account, creating it when absent. A conversation
        // with no latest message ends binding and leaves the time and preview blank.
        YWConversation conversation = imKit.getConversationService().getConversationCreater().createConversationIfNotExist(bean.getIm_account());
        YWMessage message = conversation == null ? null : conversation.getLastestMessage();
        if (message == null) return;

        // Divides milliseconds by 1000 before formatting; for example, 5000 ms becomes 5.
        holder.setText(R.id.tv_item_message_time, FormatTimeUtil.getDistanceSecond(message.getTimeInMillisecond() / 1000));
        int unreadCount = conversation.getUnreadCount();
        if (unreadCount > 0) {
            holder.getView(R.id.tv_item_message_count).setVisibility(View.VISIBLE);
            // The badge caps at 99: 150 unread shows "99" and 7 shows "7". Zero leaves it hidden
            // from the reset above.
            holder.setText(R.id.tv_item_message_count, String.valueOf(unreadCount > 99 ? 99 : unreadCount));
        }
        CustomMessageBody body = mMessageManager.unpack(message.getMessageBody().getContent());
        String type = body.getType();
        if (TextUtils.equals(Constant.TYPE_MSG, type)) {
            String value = body.getValue();
            // Text previews keep at most 10 characters: a 12-character message shows its first 10
            // plus "...", and a 10-character one shows whole.
            holder.setText(R.id.tv_item_message_desc, value.length() > 10 ? value.substring(0, 10) + "..." : value);
        } else if (TextUtils.equals(Constant.TYPE_PIC, type)) {
            holder.setText(R.id.tv_item_message_desc, Constant.SUMMARY_PIC);
        } else if (TextUtils.equals(Constant.TYPE_VOICE, type)) {
            holder.setText(R.id.tv_item_message_desc, Constant.SUMMARY_VOICE);
        } else if (TextUtils.equals(Constant.TYPE_ADDRESS, type)) {
            holder.setText(R.id.tv_item_message_desc, Constant.SUMMARY_ADDRESS);
        } else if (TextUtils.equals(Constant.TYPE_FILE, type)) {
            holder.setText(R.id.tv_item_message_desc, Constant.SUMMARY_FILE);
        } else {
            // Any type not matched above falls back to the IM message body's own summary.
            holder.setText(R.id.tv_item_message_desc, message.getMessageBody().getSummary());
        }
    }
}

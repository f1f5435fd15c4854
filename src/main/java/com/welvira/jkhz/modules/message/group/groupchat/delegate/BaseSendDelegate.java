/*
 * Base for group-chat rows that show messages sent by the logged-in user. isForViewType matches an
 * item whose type equals the delegate's type and whose author is the stored IM account, and caches
 * the item in mCustomMessageBoy for subclasses to read in convert. setTime is called from a
 * subclass's convert. It loads the user's own avatar from local preferences, wires the avatar
 * click to report the user's own name and id, and decides whether to show the time label by
 * comparing with the previous entry in the activity's mMessages. showPopup opens the same
 * long-press menu as the receive side.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.popup.ChatWindow;
import com.welvira.jkhz.listener.ChatItemListener;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

public abstract class BaseSendDelegate implements ItemViewDelegate<GroupCustomMessageBoy> {

    protected String messageType;
    /**
     * Assigned on every isForViewType call, null included, whether or not the item matches.
     */
    public GroupCustomMessageBoy mCustomMessageBoy;

    protected GroupChatActivity activity;
    protected ChatItemListener itemListener;

    //设置用户点击回调
    public BaseSendDelegate setItemListener(ChatItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public BaseSendDelegate(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public boolean isForViewType(GroupCustomMessageBoy item, int position) {
        boolean isViewType = false;
        mCustomMessageBoy = item;
        if (mCustomMessageBoy != null) {
            YWMessage message = item.getmMessage();
            if (message != null) {
                if (TextUtils.equals(messageType, mCustomMessageBoy.getType()) && TextUtils.equals(message.getAuthorUserId(),
                        SharePrefUtils.getInstance().getIm_Account())) {
                    isViewType = true;
                } else {
                    isViewType = false;
                }
            }
        }
        return isViewType;
    }

    protected void setTime(ViewHolder holder, YWMessage message, int position) {
        RoundImageView photo = holder.getView(R.id.iv_chat_mine);
        Glide.with(MyApplication.myApplication)
                .load(BitmapUtils.getThumbnail(SharePrefUtils.getInstance().getPhotoPath()))
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .error(R.drawable.default_icon_bg)
                .into(photo);
        // Kept in the field so the click handler, the time lookup below and showPopup can reach
        // the activity's message list.
        activity = (GroupChatActivity) holder.getConvertView().getContext();
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(" --------onClick--------- >>> 用户点击了");
                if (itemListener != null) {
                    itemListener.onUserInfo(SharePrefUtils.getInstance().getRealName(),
                            SharePrefUtils.getInstance().getId() + "");
                }
            }
        });


        // For the first row lastTime stays 0, so the gap equals the message time itself and the
        // label shows whenever that time exceeds 300. For a later row, a previous time of 1000 and
        // a current time of 1400 give 400, so the label shows.
        long lastTime = 0;
        if (position > 0) {
            YWMessage ywMessage = activity.mMessages.get(position - 1).getmMessage();
            lastTime = ywMessage.getTime();
        }

        long currentTime = message.getTime();
        ViewUtils.visibility((currentTime - lastTime) > 300, holder.getView(R.id.tv_chat_time));
        holder.setText(R.id.tv_chat_time, FormatTimeUtil.getDistanceTime(currentTime));

    }

    //长按弹出消息菜单
    protected void showPopup(Context context, GroupCustomMessageBoy item, int position) {

        // Falls back to the passed context when setTime has not yet assigned activity; the context
        // must be a GroupChatActivity.
        if (activity == null) {
            activity = (GroupChatActivity) context;
        }
        LogUtils.i(" --------setOnLongClickListener--------- >>> 用户点击了");
        ChatWindow chatWindow = new ChatWindow(activity, activity.emoji_keyboard, null, item,
                ChatWindow.ValueType.TRIBE, 0);
        chatWindow.setOnRefreshMessageListener(new ChatWindow.onRefreshMessageListener() {
            @Override
            public void onRefresh(YWMessage message) {
                // After a menu refresh, the item is dropped from the activity's list and the row
                // at the captured position is updated.
                activity.mMessages.remove(item);
                activity.notifyDataSetChanged(position);
            }
        });
        chatWindow.show();
    }
}

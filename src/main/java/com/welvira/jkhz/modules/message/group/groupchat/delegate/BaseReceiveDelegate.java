/*
 * Base for group-chat rows that show messages sent by other members. isForViewType decides whether
 * a row belongs here: the message type must equal this delegate's type and the author must differ
 * from the logged-in IM account. It also caches the item and its sender's member record in fields.
 * Subclasses then call setTime from convert, which uses those cached fields to fill the avatar,
 * name, badges and time label. The hosting GroupChatActivity is taken from the row view's context,
 * and its mMessages list is read for the previous message and for click lookups. showPopup opens
 * the long-press menu and removes the row once the menu reports a change.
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
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.message.SendMessageHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public abstract class BaseReceiveDelegate implements ItemViewDelegate<GroupCustomMessageBoy> {

    /**
     * Type string compared with GroupCustomMessageBoy.getType(); each instance serves one message
     * type.
     */
    protected String messageType;
    /**
     * Set from the row view's context in setTime, or from the context given to showPopup if it is
     * still null then.
     */
    protected GroupChatActivity activity;
    /**
     * Group member list that SendMessageHelper.selectMessageUser searches to find a message's
     * sender.
     */
    protected List<GroupMemberListBean.ListBean> mDatas;
    protected ChatItemListener itemListener;
    /**
     * Sender record for the last matched item; it keeps its old value when isForViewType does not
     * match.
     */
    protected GroupMemberListBean.ListBean mUserData;
    /**
     * Last non-null item passed to isForViewType. setUserInfo and subclass convert methods read it
     * instead of their own item argument, so isForViewType must have just run for the same item.
     */
    protected GroupCustomMessageBoy mCustomMessageBoy;

    //设置用户点击回调
    public BaseReceiveDelegate setItemListener(ChatItemListener itemListener) {
        this.itemListener = itemListener;
        // Returns this so the call can be chained after the constructor.
        return this;
    }

    public BaseReceiveDelegate(List<GroupMemberListBean.ListBean> mDatas, String messageType) {
        this.mDatas = mDatas;
        this.messageType = messageType;
    }

    @Override
    public boolean isForViewType(GroupCustomMessageBoy item, int position) {
        boolean isViewType = false;
        if (item != null) {
            mCustomMessageBoy = item;
            YWMessage message = item.getmMessage();
            if (message != null) {
                // Matches only messages of this type whose author is not the logged-in IM account;
                // own messages are matched by BaseSendDelegate instead.
                if (TextUtils.equals(messageType, mCustomMessageBoy.getType())
                        && !TextUtils.equals(message.getAuthorUserId(),
                        SharePrefUtils.getInstance().getIm_Account())) {
                    isViewType = true;
                } else {
                    isViewType = false;
                }
                if (isViewType) {
                    // Looked up now so that setUserInfo can show the verify badge; if the lookup
                    // yields null, setUserInfo hides the badge.
                    mUserData = SendMessageHelper.selectMessageUser(mDatas,
                            item.getmMessage());
                }
            }
        }
        return isViewType;
    }

    protected void setTime(ViewHolder holder, YWMessage message, int position) {
        // Avatar and name are filled before activity is assigned below; the avatar click listener
        // reads activity only when clicked, so it is set by then.
        setUserInfo(holder, position);
        activity = (GroupChatActivity) holder.getConvertView().getContext();
        // Index of the previous row. The first row compares with itself, so the gap is 0 and its
        // time label stays hidden.
        int psotion = position > 0 ? position - 1 : 0;
        YWMessage ywMessage = activity.mMessages.get(psotion)
                .getmMessage();
        if (null != ywMessage) {
            long lastTime = ywMessage.getTime();
            long currentTime = message.getTime();
            // The label shows only when the gap to the previous message exceeds 300 in getTime
            // units. For example, previous 1000 and current 1400 give 400, so it shows; 1000 and
            // 1200 give 200, so it is hidden. When the previous message object is null, the label
            // is left as it was.
            ViewUtils.visibility((currentTime - lastTime) > 300,
                    holder.getView(R.id.tv_chat_time));
            holder.setText(R.id.tv_chat_time, FormatTimeUtil.getDistanceTime(currentTime));
        }
    }

    protected void setUserInfo(ViewHolder holder, int position) {
        RoundImageView photo = holder.getView(R.id.iv_chat_other);
        // The avatar comes from the cached item's head value, loaded with Glide's ALL disk cache
        // strategy; the default icon shows if loading fails.
        Glide.with(MyApplication.myApplication)
                .load(mCustomMessageBoy.getHead())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_icon_bg)
                .into(photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i(" ----------------- >>> 用户点击了");
                if (itemListener != null) {
                    // The sender is looked up again at click time, using the bound position in the
                    // activity's list, so the result reflects the member list as it is then rather
                    // than the cached mUserData.
                    GroupCustomMessageBoy messageBoy =
                            activity.mMessages.get(position);
                    mUserData = SendMessageHelper.selectMessageUser(mDatas,
                            messageBoy.getmMessage());
                    if (mUserData != null) {
                        itemListener.onUserInfo(mUserData.getNickname(),
                                mUserData.getId());
                    } else {
                        // Shown when the member lookup for the clicked message returns null.
                        SnackbarUtils.defaultShow(holder.getConvertView(),
                                "该用户已退出该群");
                    }
                }
            }
        });

        //设置认证状态
        if (mUserData != null) {
            // The verify badge shows only for verify status "2", and is hidden when no sender
            // record was found.
            ViewUtils.visibility(TextUtils.equals("2", mUserData.getVerify_status()),
                    holder.getView(R.id.iv_verify));
        } else {
            ViewUtils.visibility(false, holder.getView(R.id.iv_verify));
        }

        // The role label shows only when the item's role value is "0".
        ViewUtils.visibility(TextUtils.equals("0", mCustomMessageBoy.getRole()),
                holder.getView(R.id.tv_role));

        holder.setText(R.id.tv_name, mCustomMessageBoy.getName());

    }

    //长按弹出消息菜单
    protected void showPopup(Context context, GroupCustomMessageBoy item, int position) {

        // activity is still null if setTime has not run on this delegate, so the passed context is
        // cast instead; it must be a GroupChatActivity.
        if (activity == null) {
            activity = (GroupChatActivity) context;
        }
        LogUtils.i(" --------setOnLongClickListener--------- >>> 用户点击了");
        ChatWindow chatWindow = new ChatWindow(activity,
                activity.emoji_keyboard, null, item, ChatWindow.ValueType.TRIBE, 1);
        chatWindow.setOnRefreshMessageListener(new ChatWindow.onRefreshMessageListener() {
            @Override
            public void onRefresh(YWMessage message) {
                // When the menu reports a refresh, the item is removed from the activity's list
                // and the row at the captured position is updated.
                activity.mMessages.remove(item);
                activity.notifyDataSetChanged(position);
            }
        });
        chatWindow.show();
    }
}

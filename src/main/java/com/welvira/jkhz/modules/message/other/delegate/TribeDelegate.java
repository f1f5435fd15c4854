package com.welvira.jkhz.modules.message.other.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.manager.GroupChatMessageManager;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.message.bean.FriendBeans;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.ImChatSession;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TribeDelegate implements ItemViewDelegate<ImChatSession> {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;

    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    private GroupChatMessageManager mGroupChatMessageManager;


    public TribeDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        mContext = context;
        mGroupChatMessageManager = new GroupChatMessageManager();
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_messge_tribe;
    }

    @Override
    public boolean isForViewType(ImChatSession item, int position) {
        return (item instanceof FriendBeans.ListBean.GroupBean);
    }

    @Override
    public void convert(final ViewHolder holder, ImChatSession imbeans, final int position) {
        holder.getView(R.id.rl_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 0, holder.getAdapterPosition());
            }
        });

        FriendBeans.ListBean.GroupBean beans = (FriendBeans.ListBean.GroupBean) imbeans;
        Glide.with(mContext).load(beans.getHead()).centerCrop().error(R.drawable.default_icon_bg).into((ImageView) holder.getView(R.id.iv_item_message_userPhoto));
        holder.setText(R.id.tv_item_message_name, beans.getName());
        YWConversation conversation = getConversation(beans.getIm_group_id());
        YWMessage tribeMessage = null;
        GroupCustomMessageBoy messageBoy = null;
        LogUtils.i("tribe conversation :  " + (conversation == null) + " name = " + beans.getName());
        if (conversation != null) {
            tribeMessage = conversation.getLastestMessage();
            messageBoy = mGroupChatMessageManager.unpack(tribeMessage.getMessageBody().getContent() + "name = " + beans.getName());
            LogUtils.i("tribe : " + tribeMessage.getMessageBody().getSummary());
            //显示时间
            holder.setText(R.id.tv_item_message_time, FormatTimeUtil.getDistanceSecond(tribeMessage.getTimeInMillisecond() / 1000));
            int unreadCount = conversation.getUnreadCount();
            if (unreadCount <= 0) {
                holder.getView(R.id.tv_item_message_count).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_item_message_count).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item_message_count, String.valueOf(unreadCount));
            }
        }
        if (messageBoy != null && !TextUtils.isEmpty(messageBoy.getType())) {
            if (!TextUtils.isEmpty(messageBoy.getType())) {
                holder.setText(R.id.tv_item_message_desc, "    ");
                switch (messageBoy.getType()) {
                    case "get_money_envelope":
                        if (TextUtils.equals(messageBoy.getUid(), SharePrefUtils.getInstance().getIm_Account())) {
                            holder.setText(R.id.tv_item_message_desc, String.format("%s领取了你的红包", messageBoy.getRname()));
                        } else if (TextUtils.equals(SharePrefUtils.getInstance().getIm_Account(), messageBoy.getRuid())) {
                            holder.setText(R.id.tv_item_message_desc, String.format("你领取了%s的红包", messageBoy.getName()));
                        } else {
                            holder.setText(R.id.tv_item_message_desc, tribeMessage.getMessageBody().getSummary());
                        }
                        break;
                    case "text":
                        LogUtils.i("TribeDelegate", "=====104====" + messageBoy.toString());
                        String value = messageBoy.getValue();
                        if (value.length() > 10) {
                            value = value.substring(0, 10) + "...";
                        }
                        holder.setText(R.id.tv_item_message_desc, value);
                        break;
                    case "pic":
                        holder.setText(R.id.tv_item_message_desc, "[图片]");
                        break;
                    case "sound":
                        holder.setText(R.id.tv_item_message_desc, "[语音]");
                        break;
                    default:
                        holder.setText(R.id.tv_item_message_desc, tribeMessage.getMessageBody().getSummary());
                        break;
                }
            }
        } else if (tribeMessage != null) {
            //这里需要限制显示
            String content = tribeMessage.getMessageBody().getContent();
            Pattern p = Pattern.compile("[a-zA-Z0-9\\d]{16,20}");
            Matcher m = p.matcher(content);
            if (m.find()) {
                if (content.contains("设置为管理员")) {
                    content = "群主设置了新的管理员";
                } else if (content.contains("欢迎")) {
                    content = "有新用户加入该群";
                }
                m = p.matcher(content);
                if (!m.find()) {
                    //如果还是不包含 就显示
                    holder.setText(R.id.tv_item_message_desc, content);
                }
            } else {
                holder.setText(R.id.tv_item_message_desc, content);
            }
        }

    }

    /*
    * 获取会话
    * */
    private YWConversation getConversation(String imCount) {
        YWIMKit ywimKit;
        IYWConversationService conversationService;
        try {
            YWIMKit imKit = LoginImManager.getInstance().getIMKit();
            //如果为空 需要再次初始化
            if (imKit == null) {
                ywimKit = LoginImManager.getInstance().initIMKit(SharePrefUtils.getInstance().getIm_Account());
                conversationService = ywimKit.getConversationService();

            } else {
                conversationService = imKit.getConversationService();
            }
            YWConversation conversation = conversationService.getTribeConversation(Long.parseLong(imCount));
            return conversation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

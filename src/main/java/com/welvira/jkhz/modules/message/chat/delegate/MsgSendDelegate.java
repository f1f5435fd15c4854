/*
 * Renders text messages written by the current user, matched by type "text" and the underlying
 * YWMessage author id rather than the from field. convert wires the avatar click to the shared
 * listener and decides whether to show a timestamp by comparing with the previous entry in
 * ChatActivity.mMessages. It loads the user's photo through Glide, and on long press opens a
 * ChatWindow whose refresh callback removes this message from the list and asks the activity to
 * update. Adapter positions run one ahead of mMessages indices, so position p maps to index p - 1.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.popup.ChatWindow;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 类描述：消息发送
 */
public class MsgSendDelegate implements ItemViewDelegate<CustomMessageBody> {
    private final String TAG = getClass().getSimpleName();
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    public MsgSendDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_send_msg;
    }

    @Override
    public boolean isForViewType(CustomMessageBody ywMessage, int position) {
        return TextUtils.equals("text", ywMessage.getType()) && TextUtils.equals(ywMessage.getYWMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());

    }

    @Override
    public void convert(ViewHolder holder, final CustomMessageBody ywMessage, final int position) {
        // The cast assumes the row is hosted by ChatActivity; the reference is kept for the
        // long-press handler, which needs its emoji_keyboard and notifyData.
        activity = ((ChatActivity) holder.getConvertView().getContext());
        final ImageView photo = (ImageView) holder.getView(R.id.iv_chat_mine);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a fixed code 200 together with the message index, not the adapter
                // position.
                mOnItemClickListener.onClick(v, 200, position - 1);
            }
        });
        long lastMessageTime;
        // Position 1 is the first message, so it has no predecessor and 0 is used; otherwise the
        // previous message sits at index p - 2, e.g. position 5 compares with mMessages index 3.
        if (position == 1) {
            lastMessageTime = 0;
        } else {
            lastMessageTime = ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        }

        long time = ywMessage.getYWMessage().getTime();
        TextView tvTime = holder.getView(R.id.tv_chat_time);
        // A timestamp appears only when more than 300 getTime() units separate this message from
        // the previous one; the first message shows one whenever its own time exceeds 300.
        if (time - lastMessageTime > 300) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(FormatTimeUtil.getDistanceTime(time));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // Loads a thumbnail of the locally stored photo path, requesting a tenth-size preview
        // first, and sets the resulting bitmap directly on the avatar view.
        Glide.with(MyApplication.myApplication)
                .load(BitmapUtils.getThumbnail(SharePrefUtils.getInstance().getPhotoPath()))
                .asBitmap().thumbnail(0.1f).placeholder(R.drawable.default_icon_bg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        photo.setImageBitmap(resource);
                    }
                });

        final TextView tv_chat_content = holder.getView(R.id.tv_chat_content);
        tv_chat_content.setText(ywMessage.getValue());
        tv_chat_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (activity != null) {
                    mChatWindow = new ChatWindow(activity, activity.emoji_keyboard, ywMessage, null, ChatWindow.ValueType.P2P, 0);
                    mChatWindow.setOnRefreshMessageListener(new ChatWindow.onRefreshMessageListener() {
                        @Override
                        public void onRefresh(YWMessage message) {
                            // Uses the position captured when this row was bound, so the entry
                            // removed is index position - 1 as it was at bind time.
                            ChatActivity.mMessages.remove(position - 1);
                            activity.notifyData(position - 1);
                        }
                    });
                    mChatWindow.show();
                }
                return true;
            }
        });
    }

    private ChatWindow mChatWindow;
    private ChatActivity activity;
}

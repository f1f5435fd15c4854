/*
 * Renders a chat row for a share message (card, moment, business or note type) written by the IM
 * account stored in SharePrefUtils, that is, by the local user. The adapter selects it through
 * isForViewType, inflates getItemViewLayoutId, and calls convert per row. convert treats adapter
 * position p as index p - 1 in the static ChatActivity.mMessages list, which it reads for the
 * previous timestamp and mutates when a message is removed from the long-press popup. Taps are
 * forwarded to the constructor's listener with an event code and the list index.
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
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

public class ShareSendDelegate implements ItemViewDelegate<CustomMessageBody> {

    private final String TAG = getClass().getSimpleName();
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Overwritten on each convert with the context of the row being bound; the long-click handler
     * uses whatever value it holds when the press happens.
     */
    private ChatActivity activity;
    private ChatWindow mChatWindow;
    public ShareSendDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_send_share;
    }

    @Override
    public boolean isForViewType(CustomMessageBody item, int position) {
        // Same four share types as the received delegate, but only when the author equals the
        // stored IM account; together the two delegates split every share message by author.
        return (TextUtils.equals("share_card", item.getType())
                || TextUtils.equals("share_momment", item.getType())
                || TextUtils.equals("share_business", item.getType())
                || TextUtils.equals("share_note", item.getType()))
                && TextUtils.equals(item.getYWMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public void convert(final ViewHolder holder, final CustomMessageBody ywMessage, final int position) {

        // Throws ClassCastException if the row's context is not a ChatActivity.
        activity = (ChatActivity) holder.getConvertView().getContext();
        final ImageView photo = holder.getView(R.id.iv_chat_mine);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 200 marks a tap on the user's own avatar; the received delegate uses 201
                // for the other party's.
                mOnItemClickListener.onClick(v, 200, position - 1);
            }
        });
        long lastMessageTime;
        // For position 1 there is no earlier message, so 0 is used and the label appears for any
        // time greater than 300; later rows compare with the message at index position - 2.
        if (position == 1) {
            lastMessageTime = 0;
        } else {
            lastMessageTime = ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        }

        long time = ywMessage.getYWMessage().getTime();
        TextView tvTime = holder.getView(R.id.tv_chat_time);
        // Example: times 5000 and 5250 differ by 250, so the label is hidden; 5000 and 5400 differ
        // by 400, so it shows. Setting visibility in both branches means a row never keeps its
        // previous state.
        if (time - lastMessageTime > 300) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(FormatTimeUtil.getDistanceTime(time));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        //加载自己的头像
        Glide.with(MyApplication.myApplication)
                .load(BitmapUtils.getThumbnail(SharePrefUtils.getInstance().getPhotoPath()))
                .asBitmap()
                .thumbnail (0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        photo.setImageBitmap(resource);
                    }
                });
        final TextView tv_chat_title = holder.getView(R.id.tv_chat_title);
        if (TextUtils.isEmpty(ywMessage.getTitle())){
            tv_chat_title.setVisibility(View.GONE);
        }else {
            tv_chat_title.setVisibility(View.VISIBLE);
            tv_chat_title.setText(ywMessage.getTitle());
        }
        LogUtils.i("abc","=====send==== "+ywMessage.toString());
         // Unlike the received delegate, share_business has its own fallback text here; share_card
         // and share_note both fall through to the card text.
         if (TextUtils.isEmpty(ywMessage.getContent())){
             if (TextUtils.equals(ywMessage.getType(),"share_momment")){
                 holder.setText(R.id.tv_chat_content,"这是一条动态!");
             }else if (TextUtils.equals(ywMessage.getType(),"share_business")){
                 holder.setText(R.id.tv_chat_content,"这是一条健康商信文章!");
             }else {
                 holder.setText(R.id.tv_chat_content,"这是一张名片!");
             }

         }else {
             holder.setText(R.id.tv_chat_content,ywMessage.getContent());
         }
        // The shared item's picture is loaded from the message's own pic field, so unlike the
        // avatar it differs per row.
        Glide.with(MyApplication.myApplication)
                .load(BitmapUtils.getThumbnail(ywMessage.getPic()))
                .asBitmap()
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.iv_chat_content)));
        holder.getView(R.id.ll_card_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 12 marks a tap on the card body of a sent row, versus 13 for a received
                // one.
                mOnItemClickListener.onClick(v, 12, position - 1);
            }
        });
        // Returning true consumes the long press so the plain click listener is not triggered as
        // well.
        holder.getView(R.id.ll_card_container).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (activity != null) {
                    // Passes 0 as the final argument where the received delegate passes 1; the
                    // other arguments match.
                    mChatWindow = new ChatWindow(activity, activity.emoji_keyboard, ywMessage, null, ChatWindow.ValueType.P2P, 0);
                    mChatWindow.setOnRefreshMessageListener(new ChatWindow.onRefreshMessageListener() {
                        @Override
                        public void onRefresh(YWMessage message) {
                            // Uses the index captured when the row was bound, removes that message
                            // from the shared list, then notifies the activity with the same
                            // index.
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
}

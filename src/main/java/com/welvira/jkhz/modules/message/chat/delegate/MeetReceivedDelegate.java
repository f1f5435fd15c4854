/*
 * Renders a pending meeting invitation received from the chat partner; isForViewType matches
 * "yaoyue" messages with status "0" that were not sent by the logged-in account. convert wires the
 * avatar tap and shows a timestamp when the gap to the previous entry in ChatActivity.mMessages
 * exceeds 300. It then loads the partner avatar from the static ChatActivity.mChatUrl and fills in
 * the address, date and remark. Accept, decline and the invitation body each report their own code
 * with position - 1 to the shared listener, and accept and decline are throttled against repeat
 * taps.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 接收见面邀约消息代理类
 */
public class MeetReceivedDelegate implements ItemViewDelegate<CustomMessageBody> {

    private final String TAG = getClass().getSimpleName();
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public MeetReceivedDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_receive_meet;
    }

    @Override
    public boolean isForViewType(CustomMessageBody ywMessage, int position) {
        //发送见面邀约消息 接收到了
        return TextUtils.equals("yaoyue", ywMessage.getType())
                && !TextUtils.equals(ywMessage.getFrom(), SharePrefUtils.getInstance().getIm_Account())
                && TextUtils.equals(ywMessage.getStatus(), "0");
    }

    @Override
    public void convert(final ViewHolder holder, final CustomMessageBody ywMessage, final int position) {
        final ImageView photo = holder.getView(R.id.iv_chat_other);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 201 tags an avatar tap; position - 1 is this message's index in
                // ChatActivity.mMessages, the same list read for the previous time below.
                mOnItemClickListener.onClick(v, 201, position - 1);
            }
        });
        long last_message_time = 0;
        // Position 1 has no predecessor, so the previous time is 0 and the label shows; otherwise
        // position - 2 is the predecessor's index.
        if (position == 1) {
            last_message_time = 0;
        } else {
            last_message_time = ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        }
        long messageTime = ywMessage.getYWMessage().getTime();

        // 与上一条消息相隔较久时才显示时间
        final TextView tvTime = holder.getView(R.id.tv_chat_time);
        if (messageTime - last_message_time > 300) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(FormatTimeUtil.getDistanceTime(messageTime));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // The avatar comes from the static partner URL, not from the message, so every row bound
        // this way shows the same picture; thumbnail(0.1f) first shows a tenth-size load, and the
        // placeholder stays until the bitmap arrives.
        Glide.with(MyApplication.myApplication).load(BitmapUtils.getThumbnail(ChatActivity.mChatUrl))
                .asBitmap()
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                photo.setImageBitmap(resource);
            }
        });

        // The heading is built from the static partner nickname rather than from any field of the
        // message.
        holder.setText(R.id.tv_chat_other_look, ChatActivity.mChatNickName + "向您发起邀约");
        holder.setText(R.id.tv_chat_address, ywMessage.getAddress());
        holder.setText(R.id.tv_chat_meet_time, ywMessage.getDate());
        holder.setText(R.id.tv_chat_explain, ywMessage.getRemark());
        // throttleFirst passes the first tap and drops further taps for 3 seconds, so a quick
        // double tap sends 101 only once; decline below behaves the same with 102.
        RxView.clicks(holder.getView(R.id.tv_chat_ok)).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mOnItemClickListener.onClick(holder.getView(R.id.tv_chat_ok), 101, position - 1);
            }
        });
        RxView.clicks(holder.getView(R.id.tv_chat_cancel)).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mOnItemClickListener.onClick(holder.getView(R.id.tv_chat_cancel), 102, position - 1);
            }
        });

        View meet_container = holder.getView(R.id.ll_meet_other_container);
        meet_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 103 marks a tap on the invitation body, separate from the accept and
                // decline codes.
                mOnItemClickListener.onClick(v, 103, position - 1);
            }
        });
    }
}

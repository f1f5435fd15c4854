/*
 * Renders a pending phone-number exchange request from the chat partner; isForViewType matches
 * "exchange-tel" messages with status "0" that were not sent by the logged-in IM account. convert
 * wires the avatar tap and loads the partner's avatar from the static ChatActivity.mChatUrl. It
 * binds accept and decline buttons that report codes 104 and 105, with position - 1, to the shared
 * listener. Unlike the map and meet rows, it shows no timestamp.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 接收手机号内容代理类
 */
public class MobileReceivedDelegate implements ItemViewDelegate<CustomMessageBody> {

    private final String TAG = getClass().getSimpleName();
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public MobileReceivedDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_receive_mobile;
    }

    @Override
    public boolean isForViewType(CustomMessageBody ywMessage, int position) {
        //交换手机号消息 收到待确认
        return TextUtils.equals("exchange-tel", ywMessage.getType()) && TextUtils.equals("0",
                ywMessage.getStatus()) && !TextUtils.equals(ywMessage.getFrom(),
                SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public void convert(final ViewHolder holder, final CustomMessageBody ywMessage, final int position) {
        final ImageView photo = holder.getView(R.id.iv_chat_other);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses code 201 from the meet row for avatar taps; position - 1 is the message's
                // index in ChatActivity.mMessages.
                mOnItemClickListener.onClick(v, 201, position - 1);
            }
        });
        // thumbnail(0.1f) shows a tenth-size load first, and the placeholder remains until
        // onResourceReady sets the bitmap on the captured ImageView.
        Glide.with(MyApplication.myApplication).load(BitmapUtils.getThumbnail(ChatActivity.mChatUrl))
                .asBitmap()
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                photo.setImageBitmap(resource);
            }
        });
        // After a tap passes, further taps within 3 seconds are dropped, so a double tap sends 104
        // once.
        RxView.clicks(holder.getView(R.id.tv_chat_other_ok)).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mOnItemClickListener.onClick(holder.getView(R.id.tv_chat_other_ok), 104, position - 1);
            }
        });
        // Decline uses the same 3-second throttle and sends 105.
        RxView.clicks(holder.getView(R.id.tv_chat_other_cancel)).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mOnItemClickListener.onClick(holder.getView(R.id.tv_chat_other_cancel), 105, position - 1);
            }
        });
    }
}

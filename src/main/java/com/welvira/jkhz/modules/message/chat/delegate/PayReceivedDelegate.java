/*
 * Renders an outgoing "pay_reward" chat row: isForViewType claims messages of that type whose
 * author differs from the account stored in SharePrefUtils, and convert fills the row. Binding
 * reads static state on ChatActivity (the message list, the peer's avatar URL and nickname), so
 * that state must be set before the list is drawn. Taps go back through the one listener given to
 * the constructor, tagged with a numeric code and the message index.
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

/**
 * Mirrors PaySendDelegate, which accepts the same type only when the author equals the current
 * account, so each pay_reward message matches exactly one of the two.
 */
public class PayReceivedDelegate implements ItemViewDelegate<CustomMessageBody> {
    private final String TAG=getClass().getSimpleName();
    /**
     * Must be non-null, since both click handlers call it without a check.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public PayReceivedDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_receive_pay;
    }

    @Override
    public boolean isForViewType(CustomMessageBody ywMessage, int position) {
        return TextUtils.equals("pay_reward",ywMessage.getType())
                &&!TextUtils.equals(ywMessage.getYWMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());
    }

    /**
     * The code treats adapter position p as mMessages index p - 1, so callbacks pass position - 1
     * and the previous message sits at position - 2.
     */
    @Override
    public void convert(ViewHolder holder, final CustomMessageBody ywMessage, final int position) {
        final ImageView photo = holder.getView(R.id.iv_chat_other);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 201, position - 1);
            }
        });

        /*****
         * 设置消息时间
         */
        long lastTime;    //上一条消息的时间
        // The first message has no predecessor, and a baseline of 0 makes the gap equal to
        // curTime.
        if (position == 1) {
            lastTime = 0;
        } else {
            lastTime = ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();    //拿到上一条消息的信息
        }

        long curTime = ywMessage.getYWMessage().getTime();    //拿到当前消息的时间
        TextView tvTime = holder.getView(R.id.tv_chat_time);

        // Example: previous 1000 and current 1400 give 400, above 300, so the label shows; current
        // 1200 gives 200 and it hides. Both branches set visibility because row views are reused.
        if ((curTime - lastTime) > (5 * 60)) { //超过5分钟显示时间，否则不显示
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(FormatTimeUtil.getDistanceTime(curTime));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // The avatar loads asynchronously; the placeholder and a tenth-size thumbnail show until
        // onResourceReady delivers the full bitmap.
        Glide.with(MyApplication.myApplication)
                .load(BitmapUtils.getThumbnail(ChatActivity.mChatUrl))
                .asBitmap()
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        photo.setImageBitmap(resource);
                    }
                });

        holder.setText(R.id.tv_chat_name, ChatActivity.mChatNickName+"付费用给你");
        holder.setText(R.id.tv_chat_amount, "￥ " + ywMessage.getAmount()+"元");
        // The bubble body reports code 17 and the avatar reports 201, so the listener tells the
        // two apart by that code.
        holder.getView(R.id.ll_fare_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 17, position - 1);
            }
        });

    }
}

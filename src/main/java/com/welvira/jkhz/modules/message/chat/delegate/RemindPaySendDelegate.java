/*
 * Renders the sender-side row for a payment reminder in the chat list. isForViewType claims items
 * of type remind_reward whose author is the logged-in IM account, and convert fills the row.
 * Adapter positions are one past indices in ChatActivity.mMessages, so position - 1 is this item's
 * index and position - 2 is the previous message. Taps on the avatar and on the fare container go
 * to the listener given at construction, with action codes 200 and 18.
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

public class RemindPaySendDelegate implements ItemViewDelegate<CustomMessageBody> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Receives both tap events; it is dereferenced in the click handlers, so it must be non-null
     * by then.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public RemindPaySendDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_send_remind;
    }

    @Override
    public boolean isForViewType(CustomMessageBody item, int position) {
        return TextUtils.equals("remind_reward", item.getType())
                && TextUtils.equals(item.getYWMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public void convert(ViewHolder holder, final CustomMessageBody ywMessage, final int position) {
        final ImageView photo = holder.getView(R.id.iv_chat_mine);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 200, position - 1);
            }
        });
        long lastMessageTime;
        // Position 1 is the first message and has no predecessor, so a previous time of 0 makes
        // the time label show unless this message's own time is 300 or less.
        if (position == 1) {
            lastMessageTime = 0;
        } else {
            lastMessageTime = ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        }

        long time = ywMessage.getYWMessage().getTime();
        TextView tvTime = holder.getView(R.id.tv_chat_time);
        // Example: a previous time of 1000 and this time of 1250 give a gap of 250, so the label
        // is hidden; at 1301 the gap is 301 and the label shows.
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
                        // The bitmap is set by hand on the avatar view captured from this row,
                        // replacing the placeholder; thumbnail(0.1f) asks Glide for a tenth-size
                        // preview first.
                        photo.setImageBitmap(resource);
                    }
                });
        holder.setText(R.id.tv_chat_name, "已提醒对方打款");
        // The amount is joined into the text exactly as getAmount returns it, with no number
        // formatting.
        holder.setText(R.id.tv_chat_amount, "对方需向您支付￥ "+ywMessage.getAmount()+"元");

        holder.getView(R.id.ll_fare_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 18, position - 1);
            }
        });
    }
}

/*
 * Renders a chat row for a "join-reward" custom message that the signed-in user sent, as one view
 * type in a multi-type adapter. The adapter picks this delegate through isForViewType, takes the
 * row layout from getItemViewLayoutId, then binds the row in convert. convert reads the previous
 * message from the shared ChatActivity.mMessages list to decide whether to show a timestamp. It
 * loads the user's own avatar and the optional message picture with Glide, and sends avatar and
 * card taps to the constructor's listener, each tagged with its own numeric code.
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 发送加入消息代理类
 */
public class JoinSendDelegate implements ItemViewDelegate<CustomMessageBody> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Shared click sink for this row; the handlers below call it without a null check, so it must
     * be set.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public JoinSendDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_send_join;
    }

    @Override
    public boolean isForViewType(CustomMessageBody ywMessage, int position) {
        // Matches only when the type is "join-reward" and the message author is the account stored
        // in preferences, which marks the message as sent by this user.
        return TextUtils.equals("join-reward", ywMessage.getType()) &&
                TextUtils.equals(ywMessage.getYWMessage().getAuthorUserId(),
                        SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public void convert(final ViewHolder holder, final CustomMessageBody ywMessage, final int position) {
        final ImageView photo = holder.getView(R.id.iv_chat_mine);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 200 marks an avatar tap; the adapter position minus one is passed, the same
                // offset convert uses to index mMessages.
                mOnItemClickListener.onClick(v, 200, position - 1);
            }
        });
        long last_message_time = 0;
        // Adapter position p maps to mMessages index p - 1, so index p - 2 is the previous
        // message; position 1 has none, and a zero base makes the gap large so its time shows.
        if (position == 1){
            last_message_time = 0;
        }else {
            last_message_time = ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        }
        long messageTime = ywMessage.getYWMessage().getTime();

        // 与上一条消息相隔较久时才显示时间
        final TextView tvTime = holder.getView(R.id.tv_chat_time);
        // Example: previous time 1000 and this one 1200 give 200, so the label is hidden; at 1400
        // the gap is 400 and it shows.
        if (messageTime - last_message_time > 300) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(FormatTimeUtil.getDistanceTime(messageTime));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        Glide.with(MyApplication.myApplication).load(BitmapUtils.getThumbnail(SharePrefUtils.getInstance().getPhotoPath()))
                .asBitmap()
                .thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                photo.setImageBitmap(resource);
            }
        });

        holder.setText(R.id.tv_chat_title, ywMessage.getContent());

        final ImageView imageView = holder.getView(R.id.iv_chat_content);
        if (TextUtils.isEmpty(ywMessage.getPic())){
            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // picture cannot land on a row without one.
            Glide.clear(imageView);
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.myApplication).load(BitmapUtils.getThumbnail(ywMessage.getPic()))
                    .asBitmap()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.default_icon_bg).into(new BitmapImageViewTarget(imageView));
        }

        View join_container = holder.getView(R.id.rl_join_container);
        join_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 20 marks a tap on the join card rather than the avatar.
                mOnItemClickListener.onClick(v, 20, position - 1);
            }
        });
    }
}

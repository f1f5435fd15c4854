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
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

public class ImageSendDelegate implements ItemViewDelegate<CustomMessageBody> {
    private final String TAG = this.getClass().getSimpleName();
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    private ChatActivity activity;

    private ChatWindow mChatWindow;

    public ImageSendDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        super();
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_send_img;
    }

    @Override
    public boolean isForViewType(CustomMessageBody item, int position) {
        // Mirror of the received test: "pic" items whose author equals the stored IM account.
        return TextUtils.equals("pic", item.getType()) && TextUtils.equals(item.getYWMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public void convert(ViewHolder holder, CustomMessageBody o, int position) {
        // The field is overwritten on each bind; the long-press handler reads it, and the cast
        // needs a ChatActivity context.
        activity = (ChatActivity) holder.getConvertView().getContext();
        final ImageView photo = (ImageView) holder.getView(R.id.iv_chat_mine);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 200, position - 1);
            }
        });
        long oldtime = 0, newtime;
        // Position p is mMessages index p - 1, so p - 2 is the previous message; at position 1
        // oldtime 0 makes the stamp show. At position 4, mMessages[2] is the comparison.
        if (position == 1) {
            oldtime = 0;
        } else {
            oldtime = ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        }
        newtime = o.getYWMessage().getTime();
        TextView time = holder.getView(R.id.tv_chat_time);
        // The stamp appears only when the gap exceeds 300 (5 * 60) in getTime's units.
        if (newtime - oldtime > 5 * 60) {
            time.setVisibility(View.VISIBLE);
            time.setText(FormatTimeUtil.getDistanceTime(newtime));
        } else {
            time.setVisibility(View.GONE);
        }
        // SimpleTarget is not tied to the view, so the avatar is set directly once loaded;
        // thumbnail(0.1f) shows a tenth-size version first.
        Glide.with(MyApplication.myApplication)
                .load(BitmapUtils.getThumbnail(SharePrefUtils.getInstance().getPhotoPath())).asBitmap().thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        photo.setImageBitmap(bitmap);
                    }
                });

        if (!TextUtils.isEmpty(o.getUrl())) {
            final ImageView imageView = (ImageView) holder.getView(R.id.iv_chat_pic);
            Glide.with(MyApplication.myApplication).load(BitmapUtils.getThumbnail(o.getUrl())).asBitmap().thumbnail(0.1f)
                    .override(DensityUtils.dip2px(imageView.getContext(), 150), DensityUtils.dip2px(imageView.getContext(), 150))
                    .placeholder(R.drawable.default_icon_bg).into(new ViewTarget<ImageView, Bitmap>(imageView) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap map = BitmapUtils.zipBitmap(bitmap, imageView.getContext());
                    // A null from zipBitmap leaves the placeholder showing.
                    if (map != null) {
                        imageView.setImageBitmap(map);
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 and the list index position - 1 go to the listener; the avatar tap
                    // sends 200.
                    mOnItemClickListener.onClick(v, 2, position - 1);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (activity != null) {
                        mChatWindow = new ChatWindow(activity, activity.emoji_keyboard,
                                o, null, ChatWindow.ValueType.P2P, 0);
                        mChatWindow.setOnRefreshMessageListener(new ChatWindow.onRefreshMessageListener() {
                            @Override
                            public void onRefresh(YWMessage message) {
                                ChatActivity.mMessages.remove(position - 1);
                                activity.notifyData(position - 1);
                            }
                        });
                        mChatWindow.show();
                    }
                    // True consumes the long press, keeping the click listener from firing
                    // afterwards.
                    return true;
                }
            });
        }
    }

}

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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class JoinReceivedDelegate implements ItemViewDelegate<CustomMessageBody> {

    private final String TAG = this.getClass().getSimpleName();
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;


    public JoinReceivedDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        super();
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_receive_join;
    }

    @Override
    public boolean isForViewType(CustomMessageBody item, int position) {
        // Selected only for the exact type "join-reward" from an author other than the stored IM
        // account.
        return TextUtils.equals("join-reward", item.getType()) && !TextUtils.equals(item.getYWMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public void convert(ViewHolder holder, CustomMessageBody o, int position) {

        final ImageView photo = (ImageView) holder.getView(R.id.iv_chat_other);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 201, position - 1);
            }
        });
        // Position p maps to mMessages index p - 1; the row at p - 2 is the previous message, and
        // position 1 uses 0 so the stamp shows.
        long oldtime = 0, newtime;
        if (position == 1) {
            oldtime = 0;
        } else {
            oldtime = ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        }
        newtime = o.getYWMessage().getTime();
        TextView time = holder.getView(R.id.tv_chat_time);
        // A gap above 5 * 60 = 300 in getTime's units shows the stamp; e.g. 301 shows, 300 hides.
        if (newtime - oldtime > 5 * 60) {
            time.setVisibility(View.VISIBLE);
            time.setText(FormatTimeUtil.getDistanceTime(newtime));
        } else {
            time.setVisibility(View.GONE);
        }
        Glide.with(MyApplication.myApplication)
                .load(BitmapUtils.getThumbnail(ChatActivity.mChatUrl)).asBitmap().thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        photo.setImageBitmap(bitmap);
                    }
                });

        holder.setText(R.id.tv_chat_title, o.getContent());
        final ImageView imageView = holder.getView(R.id.iv_chat_content);
        // With no picture the view is cleared and hidden, so a recycled row neither shows an
        // earlier image nor has a pending one land later.
        if (TextUtils.isEmpty(o.getPic())) {
            Glide.clear(imageView);
            imageView.setVisibility(View.GONE);
        } else {
            // Visibility is restored first because a previous binding of this row may have hidden
            // it; BitmapImageViewTarget ties the load to the view so rebinding cancels it.
            imageView.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.myApplication)
                    .load(BitmapUtils.getThumbnail(o.getPic())).asBitmap().thumbnail(0.1f)
                    .placeholder(R.drawable.default_icon_bg)
                    .into(new BitmapImageViewTarget(imageView));
        }

        // The whole card container is the tap area for the code 21.
        holder.getView(R.id.rl_join_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 21, position - 1);
            }
        });
    }

}

/*
 * Binds a received group-chat image message to a list row. It sets the row's time through the base
 * class, then loads the URL held in mCustomMessageBoy as a bitmap with Glide, using a tenth-size
 * thumbnail and full disk caching. The result is shrunk through BitmapUtils before display. A tap
 * opens the image at this position through the activity, and a long press shows the message popup.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class ReceiveImageDelegate extends BaseReceiveDelegate {
    private static WindowManager wm;
    private static int displayWidth;

    public ReceiveImageDelegate(List<GroupMemberListBean.ListBean> users, String messageType) {
        super(users, messageType);
        // Both fields are static, so the first constructed instance fills them for every instance,
        // and MyApplication.sContext must already be set by then.
        if (wm == null) {
            wm = (WindowManager) MyApplication.sContext.getSystemService(Context.WINDOW_SERVICE);
            displayWidth = wm.getDefaultDisplay().getWidth();
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_receive_img;
    }

    @Override
    public void convert(final ViewHolder holder, final GroupCustomMessageBoy messageBoy, final int position) {
        setTime(holder, messageBoy.getmMessage(), position);
        final ImageView iv_chat_pic = holder.getView(R.id.iv_chat_pic);
        final ImageView imageView = holder.getView(R.id.iv_chat_pic);
        // A fresh token is made on each bind. A recycled row gets a new token, so a Glide callback
        // from an earlier bind no longer matches and is dropped at the check below.
        final Object loadTag = new Object();
        imageView.setTag(R.id.iv_chat_pic, loadTag);
        Glide.with(MyApplication.sContext).load(mCustomMessageBoy.getUrl()).asBitmap().thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (imageView.getTag(R.id.iv_chat_pic) != loadTag) {
                    return;
                }
                Bitmap bitmap = BitmapUtils.zipBitmap(resource, imageView.getContext());
                // If zipBitmap yields null, the view keeps whatever it showed before.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
        iv_chat_pic.setOnClickListener(v -> {
            LogUtils.i("getItemViewLayoutId:" + mCustomMessageBoy.toString());
            activity.readImage(position);
        });

        iv_chat_pic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup(holder.getConvertView().getContext(), messageBoy, position);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

}

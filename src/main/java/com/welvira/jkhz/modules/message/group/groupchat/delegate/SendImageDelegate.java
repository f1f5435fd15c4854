/*
 * Binds a sent-image row in a group chat list. It sets the time label, loads the image URL with
 * Glide and shows a processed bitmap, then wires a tap to open the image and a long press to open
 * the message popup.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.utils.BitmapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SendImageDelegate extends BaseSendDelegate {

    /**
     * Static, so every instance shares one window manager and width, filled by whichever
     * constructor runs first.
     */
    private static WindowManager wm;
    private static int displayWidth;

    public SendImageDelegate(String type) {
        super(type);
        // Only the first construction queries the system service; later instances skip it because
        // wm is no longer null.
        if (wm == null) {
            wm = (WindowManager) MyApplication.sContext.getSystemService(Context.WINDOW_SERVICE);
            //noinspection deprecation
            displayWidth = wm.getDefaultDisplay().getWidth();
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_send_img;
    }

    @Override
    public void convert(ViewHolder holder, GroupCustomMessageBoy messageBoy, final int position) {
        setTime(holder, messageBoy.getmMessage(), position);
        ImageView iv_chat_pic = holder.getView(R.id.iv_chat_pic);
        final ImageView imageView = holder.getView(R.id.iv_chat_pic);
        // Glide caches both source and decoded results on disk and requests the original pixel
        // size, which centerCrop then fits to the view.
        Glide.with(MyApplication.sContext).load(mCustomMessageBoy.getUrl())
                .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The decoded bitmap is passed through zipBitmap before display; if that
                        // returns null, the view keeps its previous image.
                        Bitmap bitmap = BitmapUtils.zipBitmap(resource, imageView.getContext());
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
        iv_chat_pic.setOnClickListener(v -> activity.readImage(position));
        holder.getView(R.id.iv_chat_pic).setOnLongClickListener(v -> {
            showPopup(holder.getConvertView().getContext(), messageBoy, position);
            // Returning true consumes the long press, so no click is also delivered.
            return true;
        });
    }
}

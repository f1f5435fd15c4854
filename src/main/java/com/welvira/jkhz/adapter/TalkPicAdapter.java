/*
 * Shows a list of image URLs as grid cells whose size depends on how many images there are, and
 * opens a full preview when a cell is tapped. getView sizes each cell, stores that size as a tag
 * on the ImageView, and then starts a Glide thumbnail load. When the load finishes, the callback
 * reads the tag back to scale the bitmap. A cell whose view is recycled cancels its earlier load
 * before starting a new one. Clicking a cell passes the whole URL list and the tapped index to
 * PreviewActivity.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.comm.PreviewActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;
import java.util.List;

public class TalkPicAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mImgUrl;
    private static final String TAG = "TalkPicAdapter";


    public TalkPicAdapter(Context mContext, List<String> mImgUrl) {
        this.mImgUrl = mImgUrl;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Each URL becomes one cell, so an empty list shows no cells.
        return mImgUrl.size();
    }

    @Override
    public Object getItem(int position) {
        return mImgUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view gets a fresh holder stored in its tag, and a recycled view reuses that holder
        // instead of calling findViewById again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.business_image_item, parent, false);
            viewHolder.iv_item_gv_img = (ImageView) convertView.findViewById(R.id.iv_item_gv_imgs);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cell size depends only on the total count: 1 image gives 200x200dp, 2 or 4 images
        // give 150x120dp, and any other count gives 100dp wide cells.
        if (mImgUrl.size() == 1) {
            ViewGroup.LayoutParams lp = viewHolder.iv_item_gv_img.getLayoutParams();
            lp.width = DensityUtils.dip2px(mContext, 200);
            lp.height = DensityUtils.dip2px(mContext, 200);
            viewHolder.iv_item_gv_img.setLayoutParams(lp);
            // The pixel size goes on the ImageView's own tag so the async callback can scale to it
            // later.
            viewHolder.iv_item_gv_img.setTag(new ImageSize(lp.width * 1f, lp.height * 1f));
        } else if (mImgUrl.size() == 2 || mImgUrl.size() == 4) {
            ViewGroup.LayoutParams lp = viewHolder.iv_item_gv_img.getLayoutParams();
            lp.width = DensityUtils.dip2px(mContext, 150);
            lp.height = DensityUtils.dip2px(mContext, 120);
            viewHolder.iv_item_gv_img.setLayoutParams(lp);
            viewHolder.iv_item_gv_img.setTag(new ImageSize(lp.width * 1f, lp.height * 1f));
        } else {
            ViewGroup.LayoutParams lp = viewHolder.iv_item_gv_img.getLayoutParams();
            // Only the width is set here; the height keeps whatever the inflated layout gave it,
            // and that value is also what goes into ImageSize.
            lp.width = DensityUtils.dip2px(mContext, 100);
            viewHolder.iv_item_gv_img.setTag(new ImageSize(lp.width * 1f, lp.height * 1f));
            viewHolder.iv_item_gv_img.setLayoutParams(lp);
        }

        final ViewHolder finalViewHolder = viewHolder;
        // A recycled row may still have a pending load for an older URL; clearing it keeps that
        // image from landing in this cell.
        if (viewHolder.target != null) {
            Glide.clear(viewHolder.target);
        }
        // The thumbnail is decoded at 50x50dp and keyed by the full URL, and the source file is
        // cached on disk.
        viewHolder.target = Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(mImgUrl.get(position))).asBitmap()
                .signature(new StringSignature(mImgUrl.get(position))).override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .error(R.drawable.default_icon_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The bitmap is rescaled to the ImageSize tag, such as 100dp wide when there are
                // three images.
                finalViewHolder.iv_item_gv_img.setImageBitmap(BitmapUtils.calculateBitmap(resource, ((ImageSize) finalViewHolder.iv_item_gv_img.getTag()).width, ((ImageSize) finalViewHolder.iv_item_gv_img.getTag()).height));
            }
        });
        viewHolder.iv_item_gv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBigImg(mImgUrl, position);
            }
        });
        return convertView;
    }


    /**
     * Only the ImageView and the Glide target are assigned in this adapter.
     */
    class ViewHolder {
        LinearLayout linearLayout;
        ImageView iv_item_gv_img;
        TextView tv_item_gv_count;
        ImageView ib_item_gv_cancel;
        SimpleTarget<Bitmap> target;

    }


    /**
     * 显示大图
     *
     * @param position
     */
    private void showBigImg(List<String> datas, int position) {
        Log.i(TAG, "=====showBigImg=======" + datas.size());
        Intent intent = new Intent(mContext, PreviewActivity.class);
        // The cast needs the list to be an ArrayList at runtime, or it throws ClassCastException.
        intent.putStringArrayListExtra("images", (ArrayList<String>) datas);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }


    /**
     * 图像大小
     */
    private class ImageSize {
        /**
         * Width and height are in pixels, as converted by DensityUtils.dip2px.
         */
        float width;
        float height;

        public ImageSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}

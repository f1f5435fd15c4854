/*
 * Binds group search results to rows through CommonAdapter.convert. Each row loads the group head
 * as a bitmap, saves it to a file named after im_group_id for sharing, and shows the group name,
 * its size and a join button. The button label depends on membership and fullness. Taps on the
 * button are throttled to one per second and passed to the OnClickShareListener given at
 * construction, along with the bean, the last saved image file and the button.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.invitation.bean.SearchGroupBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchGroupAdapter extends CommonAdapter<SearchGroupBean.ListBean> {

    private OnClickShareListener listener;
    /**
     * A single field for the whole adapter. Every finished image load overwrites it, so a tap
     * passes whichever group's image was saved most recently, or null if no load has finished yet.
     */
    private File shareFile;

    public SearchGroupAdapter(Context context, int layoutId, List<SearchGroupBean.ListBean> datas, OnClickShareListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final SearchGroupBean.ListBean listBean, int position) {

        // Tagging the image view with its bean lets the async callback check whether the view
        // still shows this bean.
        holder.getView(R.id.iv_item_photo_search).setTag(R.id.iv_item_photo_search, listBean);
        Glide.with(mContext)
                .load(BitmapUtils.getThumbnail(listBean.getHead()))
                .asBitmap()
                .thumbnail(0.1f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        shareFile = ShareHelper.saveBitMapToFile(mContext, listBean.getIm_group_id() + ".png", resource, true);
                        // This is a reference comparison with the current tag. If the row was
                        // rebound to another group while loading, the bitmap is not shown, but the
                        // file above is still written.
                        if (holder.getView(R.id.iv_item_photo_search).getTag(R.id.iv_item_photo_search) == listBean) {
                            holder.setImageBitmap(R.id.iv_item_photo_search, resource);
                        }
                    }
                });
        // An is_join of "0" shows the apply-to-join label, and any other value shows the
        // enter-chat label. For a full group, the full label below overrides both.
        holder.setText(R.id.tv_item_count_search, TextUtils.equals("0", listBean.getIs_join()) ? "申请入群" : "进入群聊");
        // Integer.parseInt throws NumberFormatException when is_full is null or not numeric. Any
        // nonzero value counts as full, for example "1" or "-1".
        if (Integer.parseInt(listBean.getIs_full()) != 0) {
            holder.setText(R.id.tv_item_count_search, "该群已满");
            holder.setBackgroundRes(R.id.tv_item_count_search, R.drawable.bg_gray_no_size);
            holder.getView(R.id.tv_item_count_search).setClickable(false);
        } else {
            holder.setBackgroundRes(R.id.tv_item_count_search, 0);
        }
        holder.setText(R.id.tv_item_name_search, listBean.getName());
        // A limit_number of "0" shows member_count instead. For example, limit "0" with member
        // count "37" gives "(37人)", and limit "500" gives "(500人)".
        holder.setText(R.id.tv_item_role_search, String.format("(%s人)",
                TextUtils.equals("0", listBean.getLimit_number()) ? listBean.getMember_count() : listBean.getLimit_number()));
        // Throttle repeated taps on the join button
        RxView.clicks(holder.getView(R.id.tv_item_count_search))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(ignored -> {
                    // is_full is checked again at tap time, so a full group never reaches the
                    // listener even if the view is still clickable.
                    if (listener != null && Integer.parseInt(listBean.getIs_full()) == 0) {
                        listener.onClick(listBean, shareFile, (TextView) holder.getView(R.id.tv_item_count_search));
                    }
                });
    }

    /**
     * Receives the tapped group's bean, the shared image file (possibly null, or another group's
     * image) and the join button view.
     */
    public interface OnClickShareListener {
        void onClick(SearchGroupBean.ListBean listBean, File file, TextView textview);
    }
}

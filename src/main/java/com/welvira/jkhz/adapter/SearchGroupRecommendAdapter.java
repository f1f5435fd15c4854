/*
 * Binds recommended groups to rows through CommonAdapter.convert, following the same pattern as
 * group search. A row loads the head image only when one is set, saves the bitmap to a file for
 * sharing, and shows the name, size and a join button that depends on membership and fullness.
 * Taps go straight to the OnClickShareListener without throttling, along with the bean, the last
 * saved file and the button. Two private helpers size a checkbox's top drawable and color the tail
 * of a label.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.modules.invitation.bean.RecommendGroupBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.List;

public class SearchGroupRecommendAdapter extends CommonAdapter<RecommendGroupBean.ListBean> {

    private List<String> mFocused;
    private OnClickShareListener shareListener;
    /**
     * Shared by all rows. Each completed image load overwrites it, so a tap sends the file saved
     * most recently, or null before any load finishes.
     */
    private File shareFile;

    public SearchGroupRecommendAdapter(Context context, int layoutId, List<RecommendGroupBean.ListBean> datas, List<String> focus, OnClickShareListener shareListener) {
        super(context, layoutId, datas);
        mFocused = focus;
        this.shareListener = shareListener;
    }

    @Override
    protected void convert(final ViewHolder holder, final RecommendGroupBean.ListBean bean, int position) {

        // The bean tag lets the load callback recognise a row that has since been rebound to
        // another group.
        holder.getView(R.id.iv_item_photo_search).setTag(R.id.iv_item_photo_search, bean);
        // An empty head clears the image to null, so a recycled row does not keep the previous
        // group's picture.
        if (!TextUtils.isEmpty(bean.getHead())) {
            Glide.with(mContext)
                    .load(BitmapUtils.getThumbnail(bean.getHead()))
                    .asBitmap().thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            shareFile = ShareHelper.saveBitMapToFile(mContext, bean.getIm_group_id() + ".png", resource, true);
                            // The bitmap is shown only if the view is still tagged with this exact
                            // bean. The file is saved either way.
                            if (holder.getView(R.id.iv_item_photo_search).getTag(R.id.iv_item_photo_search) == bean) {
                                holder.setImageBitmap(R.id.iv_item_photo_search, resource);
                            }
                        }
                    });

        } else {
            holder.setImageBitmap(R.id.iv_item_photo_search, null);
        }
        holder.setText(R.id.tv_item_name_search, bean.getName());
        // Integer.parseInt throws NumberFormatException on a null or non-numeric limit_number. Any
        // limit of zero or below falls back to member_count, for example limit "0" with count "12"
        // giving "(12人)".
        String number = Integer.parseInt(bean.getLimit_number()) > 0 ? bean.getLimit_number()
                : bean.getMember_count();
        holder.setText(R.id.tv_item_role_search, String.format("(%s人)", number));
        holder.setText(R.id.tv_item_count_search, TextUtils.equals("0", bean.getIs_join()) ? "申请入群" : "进入群聊");
        // Any nonzero is_full shows the full label with a gray background. Otherwise the
        // background resource is cleared to 0.
        if (Integer.parseInt(bean.getIs_full()) != 0) {
            holder.setText(R.id.tv_item_count_search, "该群已满");
            holder.setBackgroundRes(R.id.tv_item_count_search, R.drawable.bg_gray_no_size);
            holder.getView(R.id.tv_item_count_search).setClickable(false);
        } else {
            holder.setBackgroundRes(R.id.tv_item_count_search, 0);
        }

        // Setting a new listener on each bind replaces the one from the previous bean.
        holder.getView(R.id.tv_item_count_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fullness is parsed again at tap time, so a full group is never passed on even if
                // clicks still arrive.
                if (shareListener != null && Integer.parseInt(bean.getIs_full()) == 0) {
                    shareListener.onClick(bean, shareFile, (TextView) holder.getView(R.id.tv_item_count_search));
                }
            }
        });
    }

    /**
     * Requires a top compound drawable. Otherwise drawables[1] is null and the call throws
     * NullPointerException. It sizes that drawable to 15 by 18 dp and drops the left, right and
     * bottom drawables.
     */
    private void setBounds(LargeTouchableAreas checkbox) {
        Drawable[] drawables = checkbox.getCompoundDrawables();
        drawables[1].setBounds(0, 0, DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 18));
        checkbox.setCompoundDrawables(null, drawables[1], null, null);
    }

    /**
     * Colors only the second string. For example, a priString of length 4 with secString "37"
     * spans indices 4 to 6 of the six-character text.
     */
    private void initInfluence(String priString, String secString, TextView textView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(priString + secString);
        ForegroundColorSpan forSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        stringBuilder.setSpan(forSpan, priString.length(), stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(stringBuilder);
    }

    /**
     * Receives the tapped bean, the shared image file and the join button view.
     */
    public interface OnClickShareListener {
        void onClick(RecommendGroupBean.ListBean listBean, File file, TextView textView);
    }
}

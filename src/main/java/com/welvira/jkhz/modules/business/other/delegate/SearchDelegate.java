/*
 * Binds one search-result item of type BFSearchBean.ListBean to the item_bf_search row layout for
 * a MultiItemTypeAdapter. The constructor works out a target bitmap size once from the screen
 * width, and convert reuses it for every row. convert fills the header, tag, category, company,
 * time and content views from the bean and wires clicks back to the shared OnItemClickListener. It
 * then picks a picture layout by source type: a single scaled ImageView for type 1, or a grid of
 * TalkPicAdapter cells otherwise. The bean stores the content's collapsed state, so a recycled row
 * restores the right expand state.
 */
package com.welvira.jkhz.modules.business.other.delegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.TalkPicAdapter;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.ExpandableTextView;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.modules.business.bean.BFSearchBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

import java.util.List;

/**
 * Row delegate that claims every item (isForViewType is always true), so in a multi-type adapter
 * it acts as the sole or fallback row type.
 */
public class SearchDelegate implements ItemViewDelegate<BFSearchBean.ListBean> {

    private Context mContext;
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    private String keyword = "";
    private float reqWidth = 0f;
    private float reqHeight = 0f;

    public SearchDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener listener) {
        mContext = context;
        mOnItemClickListener = listener;
        // Target width is the screen width in pixels less the value dip2px returns for 32; if that
        // is 96, a 1080-pixel screen gives 984. It is paired with the 180 height below when
        // scaling the single type-1 picture.
        reqWidth = mContext.getResources().getDisplayMetrics().widthPixels * 1.0f - DensityUtils.dip2px(mContext, 32);
        reqHeight = DensityUtils.dip2px(mContext, 180);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_bf_search;
    }

    @Override
    public boolean isForViewType(BFSearchBean.ListBean item, int position) {
        return true;
    }

    @Override
    public void convert(final ViewHolder holder, final BFSearchBean.ListBean bean, final int position) {
        // The header click is forwarded only for source_type 1 or 2, passing that type as the
        // second argument; any other type, or a null listener, makes the click do nothing.
        holder.getView(R.id.rl_header_contain_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    if (1 == bean.getSource_type()) {
                        mOnItemClickListener.onClick(v, 1, position);
                    } else if (2 == bean.getSource_type()) {
                        mOnItemClickListener.onClick(v, 2, position);
                    }
                }
            }
        });
        // The avatar URL is added to the cache key as a signature, so a changed avatar URL is not
        // served from an old cache entry. The bitmap is decoded to a square of dip2px(50) and the
        // original download is kept in the disk cache.
        Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(bean.getAvatar()))
                .asBitmap().signature(new StringSignature(bean.getAvatar())).override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .placeholder(R.drawable.default_icon_bg).error(R.drawable.default_icon_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new BitmapImageViewTarget((RoundImageView) holder.getView(R.id.iv_item_photo_invitation)));
        // The badge shows only when verify_status is exactly "2". INVISIBLE rather than GONE keeps
        // the header layout from shifting.
        holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", bean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);
        holder.setText(R.id.tv_item_name_search, bean.getNickname());
        TextView tv_item_tag_search = holder.getView(R.id.tv_item_tag_search);
        tv_item_tag_search.setVisibility(TextUtils.isEmpty(bean.getTag_identity_name()) ? View.GONE : View.VISIBLE);
        tv_item_tag_search.setText(bean.getTag_identity_name());
        // Tag styling depends on source_type: type 1 gets white text on a yellow background, and
        // every other type gets the category colour on a blue stroke.
        if (1 == bean.getSource_type()) {
            tv_item_tag_search.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_item_tag_search.setBackgroundResource(R.drawable.btn_yellow_no_size);
        } else {
            tv_item_tag_search.setTextColor(mContext.getResources().getColor(R.color.invitation_category));
            tv_item_tag_search.setBackgroundResource(R.drawable.btn_blue_circle_stroke);
        }
        TextView tv_item_category_search = holder.getView(R.id.tv_item_category_search);
        tv_item_category_search.setVisibility(TextUtils.isEmpty(bean.getMain_service_name()) ? View.GONE : View.VISIBLE);
        tv_item_category_search.setText(bean.getMain_service_name());
        TextView tv_item_company_search = holder.getView(R.id.tv_item_company_search);
        tv_item_company_search.setVisibility(TextUtils.isEmpty(bean.getCompany()) ? View.GONE : View.VISIBLE);
        tv_item_company_search.setText(TextUtils.isEmpty(bean.getCompany()) ? "" : bean.getCompany());
        holder.setText(R.id.tv_item_position_search, bean.getPosition());
        // created_at is parsed as a long before being turned into a relative time string.
        holder.setText(R.id.tv_item_time_invitation, FormatTimeUtil.getDistanceTime(Long.valueOf(bean.getCreated_at())));
        holder.setText(R.id.tv_item_industry_search, bean.getSource_type_name());
        ViewUtils.visibility(!TextUtils.isEmpty(bean.getSource_type_name()), holder.getView(R.id.tv_item_industry_search));
        final ExpandableTextView tv_item_content_search = holder.getView(R.id.tv_item_content_search);
        if (!TextUtils.isEmpty(bean.getContent())) {
            tv_item_content_search.setVisibility(View.VISIBLE);
            tv_item_content_search.setText(bean.getContent());
        } else {
            tv_item_content_search.setVisibility(View.GONE);
        }
        // Rows are recycled, so the expand/collapse state lives on the bean. It is restored here,
        // and the listener below writes every change back to the bean.
        tv_item_content_search.resetState(bean.isCollapsed());
        tv_item_content_search.setOnStateChangeListener(new ExpandableTextView.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                bean.setCollapsed(isShrink);
            }
        });
        // A tap on the text itself, as opposed to the expand control, is reported as a plain item
        // click with the holder and position.
        tv_item_content_search.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        List<String> pictures = bean.getPictures();
        final YaoYueGridView gv_item_image_search = holder.getView(R.id.gv_item_image_search);
        final ImageView iv_item_image_search = holder.getView(R.id.iv_item_image_search);
        if (null != pictures && pictures.size() > 0) {
            // For source_type 1 only the first picture is shown. Once loaded it is rescaled by
            // calculateBitmapII to reqWidth by reqHeight instead of being displayed as is.
            if (1 == bean.getSource_type()) {
                iv_item_image_search.setVisibility(View.VISIBLE);
                gv_item_image_search.setVisibility(View.GONE);
                Glide.with(mContext).load(BitmapUtils.getThumbnail(pictures.get(0))).asBitmap()
                        .signature(new StringSignature(pictures.get(0))).error(R.drawable.default_icon_bg)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new BitmapImageViewTarget(iv_item_image_search) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                iv_item_image_search.setImageBitmap(BitmapUtils.calculateBitmapII(resource, reqWidth, reqHeight));
                            }
                        });
            } else {
                gv_item_image_search.setVisibility(View.VISIBLE);
                iv_item_image_search.setVisibility(View.GONE);
                // Column count follows the picture count: 1 gives one column, 2 or 4 give two (so
                // four pictures form a 2×2 block), and any other count gives three, e.g. five
                // pictures lay out as 3 + 2.
                if (1 == pictures.size()) {
                    gv_item_image_search.setNumColumns(1);
                } else if (2 == pictures.size() || 4 == pictures.size()) {
                    gv_item_image_search.setNumColumns(2);
                } else {
                    gv_item_image_search.setNumColumns(3);
                }
                gv_item_image_search.setAdapter(new TalkPicAdapter(mContext, pictures));
            }
        }
    }
}

/*
 * Binds one feed entry of source type 1 that carries at least one picture into a list row: avatar,
 * name, tag, company and position, relative time, foldable body text, the first picture fitted to
 * a fixed frame, view/comment/like/share counters and an inline comment list. The adapter asks
 * isForViewType to pick this row type and then calls convert on every binding to refill the views.
 * Most taps go to the shared listener with an action code (0 avatar or name, 2 choice box, 3
 * comment, 4 like, 5 share) plus the row position. Taps on the picture, a comment row or the
 * see-all link start IndustryActivity directly instead. The fold state of the body text is written
 * back onto the bean, so a recycled row shows it the same way again.
 */
package com.welvira.jkhz.modules.communication.other.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.ExpandableTextView;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss;
import com.welvira.jkhz.define.TextViewFixTouchConsume;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.modules.communication.bean.CommunicateBean;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.other.TextClickableSpan;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 沟通中心Adapter里面的图文item
 */

public class CommunicateOfficialImgDelegate implements ItemViewDelegate<CommunicateBean.ListBean> {

    /**
     * Used for resources, the Glide load of the picture and starting IndustryActivity from the
     * click handlers.
     */
    private Context mContext;

    /**
     * Receives the forwarded taps as onClick(view, actionCode, position) or, for the body text,
     * onItemClick(view, holder, position).
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * Target width in pixels for the first picture: screen width less 32dp. For example, a 1080px
     * screen where dip2px turns 32dp into 96px gives 984.
     */
    private float reqWidth = 0.0f;

    /**
     * Target height in pixels, 180dp whatever the picture's own shape (540px if dip2px scales by
     * 3).
     */
    private float reqHeight = 0.0f;

    /**
     * Both frame sizes are computed once here from the display metrics and are not updated if the
     * screen width changes later.
     */
    public CommunicateOfficialImgDelegate(Context ctx, MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        mContext = ctx;
        mOnItemClickListener = onItemClickListener;
        reqWidth = (ctx.getResources().getDisplayMetrics().widthPixels) * 1.0f - DensityUtils.dip2px(ctx, 32);
        reqHeight = DensityUtils.dip2px(ctx, 180);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.communicate_official_image_item;
    }

    @Override
    public boolean isForViewType(CommunicateBean.ListBean item, int position) {
        // Claims only items with source_type 1 and a non-null, non-empty picture list. A type 1
        // item without pictures gets false, so this delegate never binds it.
        return item.getSource_type() == 1 && item.getPictures() != null && item.getPictures().size() > 0;
    }

    @Override
    public void convert(final ViewHolder holder, final CommunicateBean.ListBean bean, final int position) {

        final RoundImageView iv_item_photo_invitation = (RoundImageView) holder.getView(R.id.iv_item_photo_invitation);
        // Loads the avatar thumbnail but keys the cache signature on the full avatar string, so a
        // new avatar URL gets a new cache entry. The image is decoded at 50dp square, and SOURCE
        // caches the original download; onResourceReady puts the bitmap straight into the view.
        Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(bean.getAvatar())).asBitmap().signature(new StringSignature(bean.getAvatar())).placeholder(R.drawable.default_icon_bg).error(R.drawable.default_icon_bg).override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(iv_item_photo_invitation) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                iv_item_photo_invitation.setImageBitmap(resource);
            }
        });
        // throttleFirst lets the first tap through and drops any others within 2 seconds. Taps at
        // 0 s, 1 s and 2.5 s forward only the first and the last, each with action code 0.
        RxView.clicks(iv_item_photo_invitation).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mOnItemClickListener.onClick(iv_item_photo_invitation, 0, position);
            }
        });

        // 已认证
        holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", bean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);

        final TextView tv_item_name_communicate = (TextView) holder.getView(R.id.tv_item_name_communicate);
        holder.setText(R.id.tv_item_name_communicate, bean.getNickname());
        RxView.clicks(tv_item_name_communicate).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mOnItemClickListener.onClick(tv_item_name_communicate, 0, position);
            }
        });

        TextView tv_item_tag_communicate = (TextView) holder.getView(R.id.tv_item_tag_communicate);
        // The tag is hidden when empty; its white-on-yellow style is applied again on every bind,
        // whether it is shown or not.
        tv_item_tag_communicate.setVisibility(TextUtils.isEmpty(bean.getTag_identity_name()) ? View.GONE : View.VISIBLE);
        tv_item_tag_communicate.setText(bean.getTag_identity_name());
        tv_item_tag_communicate.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_item_tag_communicate.setBackgroundResource(R.drawable.btn_yellow_no_size);

        TextView tv_item_category_communicate = (TextView) holder.getView(R.id.tv_item_category_communicate);
        // The category is always hidden for this row type.
        tv_item_category_communicate.setVisibility(View.GONE);

        TextView tv_item_company_communicate = (TextView) holder.getView(R.id.tv_item_company_communicate);
        tv_item_company_communicate.setVisibility(TextUtils.isEmpty(bean.getCompany()) ? View.GONE : View.VISIBLE);
        // When the company is empty the view is hidden and given an empty string rather than the
        // bean's value.
        tv_item_company_communicate.setText(TextUtils.isEmpty(bean.getCompany()) ? "" : bean.getCompany());
        holder.setText(R.id.tv_item_position_communicate, bean.getPosition());

        // created_at must be a numeric string: Long.valueOf throws NumberFormatException on null
        // or non-numeric text. The epoch value is then turned into a relative-time label.
        holder.setText(R.id.tv_item_role_invitation, FormatTimeUtil.getDistanceTime(Long.valueOf(bean.getCreated_at())));
        holder.setText(R.id.tv_item_industry_communicate, bean.getSource_type_name());
        // Action code 2; this is the only handler here that skips the call when the listener is
        // null.
        holder.getView(R.id.cb_item_choice_communicate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, 2, position);
                }
            }
        });
        ExpandableTextView tv_item_content_communicate = (ExpandableTextView) holder.getView(R.id.tv_item_content_communicate);
        if (!TextUtils.isEmpty(bean.getContent())) {
            tv_item_content_communicate.setVisibility(View.VISIBLE);
            tv_item_content_communicate.setText(bean.getContent());
        } else {
            tv_item_content_communicate.setVisibility(View.GONE);
        }
        // resetState runs after setText so the bean's stored fold state is applied to the new
        // text. The listener below writes each expand or collapse back to the bean.
        tv_item_content_communicate.resetState(bean.isCollapsed());
        tv_item_content_communicate.setOnStateChangeListener(new ExpandableTextView.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                bean.setCollapsed(isShrink);
            }
        });
        //  viewHolder和位置要传出去
        tv_item_content_communicate.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is passed along with the position so the listener can reach the row's
                // views.
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        List<String> pictures = bean.getPictures();
        final ImageView iv_item_image_communicate = (ImageView) holder.getView(R.id.iv_item_image_communicate);

        // Only the first picture is shown; its cache signature is the full picture string, as with
        // the avatar.
        if (pictures != null && pictures.size() > 0) {
            Glide.with(mContext).load(BitmapUtils.getThumbnail(pictures.get(0))).asBitmap().signature(new
                    StringSignature(pictures.get(0))).error(R.drawable.default_icon_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(iv_item_image_communicate) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The decoded thumbnail and the precomputed frame size go to
                    // calculateBitmapII, and its result is displayed instead of the raw bitmap.
                    Bitmap shotBitmap = BitmapUtils.calculateBitmapII(resource, reqWidth, reqHeight);

                    iv_item_image_communicate.setImageBitmap(shotBitmap);
                }
            });

        }
        iv_item_image_communicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IndustryActivity.class);
                // Opens the entry's detail screen with flag 51 and the entry id. A RESULT of false
                // matches a tap on a comment row, while the see-all link sends true.
                intent.putExtra("flag", 51);
                intent.putExtra("whos", bean.getId());
                intent.putExtra(Constant.RESULT, false);
                mContext.startActivity(intent);
            }
        });

        // View count followed by a suffix meaning "people viewed".
        holder.setText(R.id.tv_item_look_communicate, bean.getHits() + "人看过");
        ShareAndZanAndDiscuss ll_item_discuss_communicate = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_discuss_communicate);
        ll_item_discuss_communicate.setBackgroundResource(R.drawable.invite_discuss_checked);
        // The comment count is parsed from comment_count, with an empty string counting as 0;
        // non-numeric text throws NumberFormatException. The same count later decides whether the
        // see-all link is shown.
        int count = 0;
        if (!TextUtils.isEmpty(bean.getComment_count())) {
            count = Integer.valueOf(bean.getComment_count());
        }
        // A count of 0 shows the generic discuss label, and 5 shows "5".
        if (count >= 1) {
            ll_item_discuss_communicate.setText(count + "");
        } else {
            ll_item_discuss_communicate.setText(mContext.getResources().getString(R.string.discuss));
        }
        ll_item_discuss_communicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(view, 3, position);
            }
        });

        final ShareAndZanAndDiscuss ll_item_zan_communicate = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_zan_communicate);
        ll_item_zan_communicate.setBackgroundResource(R.drawable.invite_zan_selector);

        // The empty check runs first, so Integer.valueOf never sees an empty string. Counts below
        // 1 show the generic like label, otherwise the raw string.
        if (TextUtils.isEmpty(bean.getLike_count()) || Integer.valueOf(bean.getLike_count()) < 1) {
            ll_item_zan_communicate.setText(mContext.getResources().getString(R.string.zan));
        } else {
            ll_item_zan_communicate.setText(bean.getLike_count());
        }

        // is_like equal to 1 selects the checked drawable, otherwise the normal one, replacing the
        // background set just above.
        if (bean.getIs_like() == 1) {
            ll_item_zan_communicate.setBackgroundResource(R.drawable.invite_zan_checked);
        } else {
            ll_item_zan_communicate.setBackgroundResource(R.drawable.invite_zan_normal);
        }

        // Like and share taps are throttled to one per 3 seconds and sent with codes 4 and 5.
        RxView.clicks(ll_item_zan_communicate).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mOnItemClickListener.onClick(ll_item_zan_communicate, 4, position);
            }
        });
        final ShareAndZanAndDiscuss ll_item_share_communicate = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_share_communicate);
        ll_item_share_communicate.setBackgroundResource(R.drawable.invite_share_checked);
        // Same rule as likes: empty or below 1 shows the share label, otherwise the count string.
        if (TextUtils.isEmpty(bean.getShare_count()) || Integer.valueOf(bean.getShare_count()) < 1) {
            ll_item_share_communicate.setText(mContext.getResources().getString(R.string.share));
        } else {
            ll_item_share_communicate.setText(bean.getShare_count());
        }

        RxView.clicks(ll_item_share_communicate).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mOnItemClickListener.onClick(ll_item_share_communicate, 5, position);
            }
        });
        // 评论列表
        List<CommunicateBean.ListBean.CommentsBean> comments = bean.getComments();
        // Gets a new adapter over the bean's comment list on each bind, so a recycled row never
        // shows the previous entry's comments.
        YaoYueListView lv_item_discuss_communicate = (YaoYueListView) holder.getView(R.id.lv_item_discuss_communicate);
        if (comments != null && comments.size() > 0) {
            holder.getView(R.id.view_discuss_divider_communicate).setVisibility(View.VISIBLE);
            lv_item_discuss_communicate.setVisibility(View.VISIBLE);
            lv_item_discuss_communicate.setAdapter(new CommonLvAdapter<CommunicateBean.ListBean.CommentsBean>(mContext, comments, R.layout.item_discuss_communicate) {
                @Override
                public void convert(ViewLvHolder viewHolder, View view, CommunicateBean.ListBean.CommentsBean comment, int position) {
                    TextViewFixTouchConsume textView = (TextViewFixTouchConsume) viewHolder.getView(R.id.tv_item_discuss_communicate);
                    // Each line reads "nickname : text". Both spans cover nickname length plus one
                    // characters, so for "Amy" the text is "Amy : hi" and characters 0 to 4, "Amy
                    // ", are blue and tappable.
                    String content = comment.getNickname() + " : " + comment.getContent();
                    SpannableStringBuilder sp = new SpannableStringBuilder(content);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
                    // The clickable span is built with the comment's creator id and 0.
                    TextClickableSpan clickableSpan = new TextClickableSpan(mContext, comment.getCreated_by(), 0);
                    sp.setSpan(span, 0, comment.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    sp.setSpan(clickableSpan, 0, comment.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(sp);
                    // This movement method lets the ClickableSpan receive taps inside the
                    // TextView.
                    textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                }
            });
            lv_item_discuss_communicate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap anywhere on a comment row opens the entry detail, not the single
                    // comment; the inner position is ignored.
                    Intent intent = new Intent(mContext, IndustryActivity.class);
                    intent.putExtra("flag", 51);
                    intent.putExtra("whos", bean.getId());
                    intent.putExtra(Constant.RESULT, false);
                    mContext.startActivity(intent);
                }
            });

        } else {
            // With no comments, the divider and the list are both hidden.
            holder.getView(R.id.view_discuss_divider_communicate).setVisibility(View.GONE);
            lv_item_discuss_communicate.setVisibility(View.GONE);
        }

        TextView tv_item_examine_communicate = (TextView) holder.getView(R.id.tv_item_examine_communicate);
        // The link shows only when comment_count is above 3; 4 shows it filled with "4". The
        // threshold uses the parsed count, not the size of the comment list.
        tv_item_examine_communicate.setVisibility(count > 3 ? View.VISIBLE : View.GONE);
        tv_item_examine_communicate.setText(String.format(mContext.getString(R.string.communicate_look_all_discuss), count + ""));
        tv_item_examine_communicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IndustryActivity.class);
                intent.putExtra("flag", 51);
                intent.putExtra("whos", bean.getId());
                // RESULT true tells the detail screen that the see-all link was used.
                intent.putExtra(Constant.RESULT, true);
                mContext.startActivity(intent);
            }
        });


    }


}

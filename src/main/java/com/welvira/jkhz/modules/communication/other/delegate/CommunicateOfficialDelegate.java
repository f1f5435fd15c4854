/*
 * Binds one "official" feed entry of the communication list (source type 1, no pictures) into a
 * row of a multi-type adapter. The adapter asks isForViewType whether this delegate handles an
 * item, inflates the layout from getItemViewLayoutId, then calls convert to fill the row. The row
 * shows avatar, verification badge, name, tag, company, position, time, expandable body text,
 * counters and a comment preview. Most taps go to the injected OnItemClickListener with an integer
 * code and the row position; comment rows and the "look all" link start IndustryActivity directly.
 * The bean's collapsed flag is written back from the body view so expansion state survives
 * rebinding.
 */
package com.welvira.jkhz.modules.communication.other.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 通讯模块的 “官方” 数据
 */
public class CommunicateOfficialDelegate implements ItemViewDelegate<CommunicateBean.ListBean> {
    /**
     * Used for resources, dp-to-px conversion and startActivity; intents are started from it
     * without FLAG_ACTIVITY_NEW_TASK, so an Activity context is expected.
     */
    private Context mContext;
    /**
     * Receives the forwarded clicks; only the checkbox handler checks it for null, so pass a
     * non-null listener.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public CommunicateOfficialDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.communicate_official_item;
    }

    /**
     * Claims an item only when source_type is 1 and the picture list is null or empty; for
     * example, source_type 1 with two pictures returns false and is left to another delegate.
     */
    @Override
    public boolean isForViewType(CommunicateBean.ListBean item, int position) {
        // 官方来源且没有图片
        return item.getSource_type() == 1 && (item.getPictures() == null || item.getPictures().size() <= 0);
    }

    @Override
    public void convert(ViewHolder holder, CommunicateBean.ListBean bean, final int position) {
        // 用户头像
        final RoundImageView iv_item_photo_invitation = holder.getView(R.id.iv_item_photo_invitation);
        // Loads the thumbnail URL but keys the cache signature on the raw avatar string, so a new
        // avatar value forces a new entry. The bitmap is decoded to a 50dp square, e.g. 150px at
        // density 3, with the same drawable as placeholder and error image.
        Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(bean.getAvatar())).asBitmap()
                .signature(new StringSignature(bean.getAvatar()))
                .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .placeholder(R.drawable.default_icon_bg)
                .error(R.drawable.default_icon_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_item_photo_invitation);
        // throttleFirst lets the first tap through and drops further taps for 2 seconds. Avatar
        // and name both send code 0, so the listener treats them alike.
        RxView.clicks(iv_item_photo_invitation)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mOnItemClickListener.onClick(iv_item_photo_invitation, 0, position);
                    }
                });

        View view_header_certification = holder.getView(R.id.view_header_certification);
        // The badge shows only when verify_status is exactly "2" (null gives false). INVISIBLE
        // keeps its space, so the header does not shift between verified and unverified rows.
        view_header_certification.setVisibility(TextUtils.equals("2", bean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);

        // 用户昵称
        final TextView tv_item_name_communicate = holder.getView(R.id.tv_item_name_communicate);
        tv_item_name_communicate.setText(bean.getNickname());
        RxView.clicks(tv_item_name_communicate)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mOnItemClickListener.onClick(tv_item_name_communicate, 0, position);
                    }
                });
        // 用户标签
        TextView tv_item_tag_communicate = holder.getView(R.id.tv_item_tag_communicate);
        // Visibility, text, color and background are all set on every bind because the holder's
        // views are reused across rows.
        tv_item_tag_communicate.setVisibility(TextUtils.isEmpty(bean.getTag_identity_name()) ? View.GONE : View.VISIBLE);
        tv_item_tag_communicate.setText(bean.getTag_identity_name());
        tv_item_tag_communicate.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_item_tag_communicate.setBackgroundResource(R.drawable.btn_yellow_no_size);
        // 用户分类
        TextView tv_item_category_communicate = holder.getView(R.id.tv_item_category_communicate);
        // Hidden unconditionally for this item type.
        tv_item_category_communicate.setVisibility(View.GONE);
        // 所在公司
        TextView tv_item_company_communicate = holder.getView(R.id.tv_item_company_communicate);
        tv_item_company_communicate.setVisibility(TextUtils.isEmpty(bean.getCompany()) ? View.GONE : View.VISIBLE);
        // Falls back to an empty string so a reused view never keeps the previous row's company.
        tv_item_company_communicate.setText(TextUtils.isEmpty(bean.getCompany()) ? "" : bean.getCompany());
        // 从事职位
        holder.setText(R.id.tv_item_position_communicate, bean.getPosition());
        // 发表时间
        holder.setText(R.id.tv_item_role_invitation, FormatTimeUtil.getDistanceTime(Long.valueOf(bean.getCreated_at())));
        // 来源类型
        holder.setText(R.id.tv_item_industry_communicate, bean.getSource_type_name());
        // 选择框点击
        holder.getView(R.id.cb_item_choice_communicate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox sends code 2, and the tap is skipped when no listener was given.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(view, 2, position);
                }
            }
        });


        ExpandableTextView tv_item_content_communicate = holder.getView(R.id.tv_item_content_communicate);
        if (!TextUtils.isEmpty(bean.getContent())) {
            tv_item_content_communicate.setVisibility(View.VISIBLE);
            tv_item_content_communicate.setText(bean.getContent());
        } else {
            tv_item_content_communicate.setVisibility(View.GONE);
        }
        // Restores the bean's saved collapsed state after the text is set. The listener below
        // stores each change back into the bean, so a row scrolled away and rebound reopens in the
        // same state.
        tv_item_content_communicate.resetState(bean.isCollapsed());
        tv_item_content_communicate.setOnStateChangeListener(new ExpandableTextView.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                bean.setCollapsed(isShrink);
            }
        });

        // 点击正文
        tv_item_content_communicate.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Body taps go through onItemClick with the holder rather than onClick with a
                // code, so the listener handles them as a whole-item tap.
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });

        holder.setText(R.id.tv_item_look_communicate, bean.getHits() + "人看过");
        ShareAndZanAndDiscuss ll_item_discuss_communicate = holder.getView(R.id.ll_item_discuss_communicate);
        ll_item_discuss_communicate.setBackgroundResource(R.drawable.invite_discuss_checked);
        // Null or empty comment_count gives 0, and a non-numeric value throws
        // NumberFormatException. The count drives both the comment button label and the "look all"
        // link further down.
        int discussNum = 0;
        if (!TextUtils.isEmpty(bean.getComment_count())) {
            discussNum = Integer.valueOf(bean.getComment_count());
        }
        // A count of 0 shows the generic comment label instead of "0"; "5" shows "5".
        if (discussNum >= 1) {
            ll_item_discuss_communicate.setText(discussNum + "");
        } else {
            ll_item_discuss_communicate.setText(mContext.getResources().getString(R.string.discuss));
        }
        ll_item_discuss_communicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(view, 3, position);
            }
        });

        ShareAndZanAndDiscuss ll_item_zan_communicate = holder.getView(R.id.ll_item_zan_communicate);
        ll_item_zan_communicate.setBackgroundResource(R.drawable.invite_zan_selector);
        // Like count: null, empty or below 1 shows the like label, so "0" shows the label and "12"
        // shows "12".
        if (TextUtils.isEmpty(bean.getLike_count()) || Integer.valueOf(bean.getLike_count()) < 1) {
            ll_item_zan_communicate.setText(mContext.getResources().getString(R.string.zan));
        } else {
            ll_item_zan_communicate.setText(bean.getLike_count());
        }
        // This background replaces the one set just above, so is_like alone decides it: 1 gives
        // the checked drawable, any other value gives the normal one.
        if (bean.getIs_like() == 1) {
            ll_item_zan_communicate.setBackgroundResource(R.drawable.invite_zan_checked);
        } else {
            ll_item_zan_communicate.setBackgroundResource(R.drawable.invite_zan_normal);
        }
        // Like taps are throttled to one per 3 seconds and sent as code 4.
        RxView.clicks(ll_item_zan_communicate)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(aVoid -> mOnItemClickListener.onClick(ll_item_zan_communicate, 4, position));

        ShareAndZanAndDiscuss ll_item_share_communicate = holder.getView(R.id.ll_item_share_communicate);
        ll_item_share_communicate.setBackgroundResource(R.drawable.invite_share_checked);
        // Same label rule as likes: a share count below 1 or missing shows the share label.
        if (TextUtils.isEmpty(bean.getShare_count()) || Integer.valueOf(bean.getShare_count()) < 1) {
            ll_item_share_communicate.setText(mContext.getResources().getString(R.string.share));
        } else {
            ll_item_share_communicate.setText(bean.getShare_count());
        }
        // Share taps are throttled to one per 3 seconds and sent as code 5.
        RxView.clicks(ll_item_share_communicate)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(aVoid -> mOnItemClickListener.onClick(ll_item_share_communicate, 5, position));


        List<CommunicateBean.ListBean.CommentsBean> comments = bean.getComments();

        YaoYueListView lv_item_discuss_communicate = holder.getView(R.id.lv_item_discuss_communicate);
        // The divider and the preview list are shown or hidden together, only when the bean
        // carries at least one comment.
        if (comments != null && comments.size() > 0) {
            holder.getView(R.id.view_discuss_divider_communicate).setVisibility(View.VISIBLE);
            lv_item_discuss_communicate.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind from the bean's current comment list.
            lv_item_discuss_communicate.setAdapter(new CommonLvAdapter<CommunicateBean.ListBean.CommentsBean>(mContext, comments, R.layout.item_discuss_communicate) {
                @Override
                public void convert(ViewLvHolder viewHolder, View view, CommunicateBean.ListBean.CommentsBean comment, int position1) {
                    TextViewFixTouchConsume textView = viewHolder.getView(R.id.tv_item_discuss_communicate);
                    // The text is "nickname : content". The span end of nickname length + 1 covers
                    // the nickname plus the following space; for example "Ann : hi" is spanned
                    // over 0..4, "Ann ".
                    String content = comment.getNickname() + " : " + comment.getContent();
                    SpannableStringBuilder sp = new SpannableStringBuilder(content);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
                    TextClickableSpan clickableSpan = new TextClickableSpan(mContext, comment.getCreated_by(), 0);
                    sp.setSpan(span, 0, comment.getNickname().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The clickable span is built from the comment author's created_by and 0 and
                    // covers the same range as the color span.
                    sp.setSpan(clickableSpan, 0, comment.getNickname().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(sp);
                    // Without a link movement method the ClickableSpan would receive no taps; this
                    // one comes from the custom TextView class.
                    textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                }
            });
            // Tapping any preview row opens IndustryActivity for the post (flag 51, whos = post
            // id) with RESULT false. The tapped row's position is not used.
            lv_item_discuss_communicate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent dlIntent = new Intent(mContext, IndustryActivity.class);
                    dlIntent.putExtra("flag", 51);
                    dlIntent.putExtra("whos", bean.getId());
                    dlIntent.putExtra(Constant.RESULT, false);
                    mContext.startActivity(dlIntent);
                }
            });
        } else {
            holder.getView(R.id.view_discuss_divider_communicate).setVisibility(View.GONE);
            lv_item_discuss_communicate.setVisibility(View.GONE);
        }
        TextView tv_item_examine_communicate = holder.getView(R.id.tv_item_examine_communicate);
        // The link is shown only when the comment count is above 3, e.g. 4 shows it and 3 hides
        // it. It opens the same screen as the preview rows but with RESULT true.
        tv_item_examine_communicate.setVisibility(discussNum > 3 ? View.VISIBLE : View.GONE);
        tv_item_examine_communicate.setText(String.format(mContext.getString(R.string.communicate_look_all_discuss), discussNum + ""));
        tv_item_examine_communicate.setOnClickListener(view -> {
            Intent dlIntent = new Intent(mContext, IndustryActivity.class);
            dlIntent.putExtra("flag", 51);
            dlIntent.putExtra("whos", bean.getId());
            dlIntent.putExtra(Constant.RESULT, true);
            mContext.startActivity(dlIntent);
        });
    }
}

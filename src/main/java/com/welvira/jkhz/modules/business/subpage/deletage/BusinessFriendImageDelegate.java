/*
 * Binds one feed post that has pictures into a list row: avatar, author details, post text,
 * picture grid, red-packet hint, share/like/comment counters and an inline comment list. The
 * delegate claims a post only when its picture list is non-empty, and convert fills every view of
 * the business_friend_image_item layout from that post. Most taps go to the listener given at
 * construction, as an integer code naming the control plus the row position; the red-packet text
 * starts an activity itself instead. Whether the post belongs to the logged-in user, found by
 * comparing its uid with the stored id, decides the stick button, the red-packet wording and the
 * code sent by the choice button.
 */
package com.welvira.jkhz.modules.business.subpage.deletage;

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
import com.welvira.jkhz.adapter.TalkPicAdapter;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.ExpandableTextView;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss;
import com.welvira.jkhz.define.TextViewFixTouchConsume;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.modules.business.bean.BusinessFriendBean;
import com.welvira.jkhz.modules.person.other.ShareDetailActivity;
import com.welvira.jkhz.other.TextClickableSpan;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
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

import voice.voice.AudioRecorderButton2;

/**
 * Delegate for one row type; the view codes it sends are 0 and 1 for the choice button, 5 share, 6
 * discuss, 7 like, 8 call, 9 avatar or name, 10 stick, 11 a comment line and 12 view all.
 */
public class BusinessFriendImageDelegate implements ItemViewDelegate<BusinessFriendBean.ListBean> {
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    private AudioRecorderButton2.OnAudioFinishRecorderListener mRecorderListener;
    private Context mContext;
    /**
     * Starts empty so the concatenation in the constructor always produces a string, even if the
     * stored id is null.
     */
    private String mLoginId = "";

    public BusinessFriendImageDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener onItemClickListener, final AudioRecorderButton2.OnAudioFinishRecorderListener recorderListener) {
        this.mContext = context;
        // The login id is captured once here; only the stick check uses this copy, while the
        // choice button, the red-packet text and its click read the preference again on each bind
        // or click.
        mLoginId += SharePrefUtils.getInstance().getId();
        this.mOnItemClickListener = onItemClickListener;
        this.mRecorderListener = recorderListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.business_friend_image_item;
    }

    @Override
    public boolean isForViewType(BusinessFriendBean.ListBean item, int position) {
        // A post counts as a picture post only with a non-null, non-empty picture list, so convert
        // can read pictures.size() without a null check.
        return item.getPictures() != null && item.getPictures().size() > 0;
    }

    @Override
    public void convert(ViewHolder holder, final BusinessFriendBean.ListBean bean, final int position) {
        AudioRecorderButton2 audioRecord = (AudioRecorderButton2) holder.getView(R.id.btn_item_voice);

        final ImageView imageView = (ImageView) holder.getView(R.id.iv_item_photo_invitation);
        imageView.setImageResource(R.drawable.default_icon_bg);
        String iconurl = bean.getAvatar();
        // The avatar URL is stored as the view's tag before loading.
        imageView.setTag(R.id.image_loader_uri, iconurl);
        // The tag was just set to iconurl, so this identity test passes whenever iconurl is
        // non-null; a null avatar falls to the else branch and keeps the default icon.
        if (imageView.getTag(R.id.image_loader_uri) != null && iconurl == imageView.getTag(R.id.image_loader_uri)) {
            // Loads the thumbnail as a bitmap, scaled to 50dp square, keyed by the URL as
            // signature and caching the source on disk, with the default icon as placeholder and
            // on error.
            Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(iconurl)).asBitmap().signature(new StringSignature(iconurl)).override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50)).placeholder(R.drawable.default_icon_bg).error(R.drawable.default_icon_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(imageView));
        } else {
            imageView.setImageResource(R.drawable.default_icon_bg);
        }
        // 头像
        RxView.clicks(imageView).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {mOnItemClickListener.onClick(imageView, 9, position);
            }
        });

        // 名字
        final TextView tv_item_name_invitation = (TextView) holder.getView(R.id.tv_item_name_invitation);
        RxView.clicks(tv_item_name_invitation).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {mOnItemClickListener.onClick(tv_item_name_invitation, 9, position);
            }
        });
        // The certification badge shows only when verify_status is exactly "2"; any other value or
        // null hides it.
        holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", bean.getVerify_status()) ? View.VISIBLE : View.GONE);
        tv_item_name_invitation.setText(bean.getNickname());

        //主营业务
        if (TextUtils.isEmpty(bean.getMain_service_name())) {
            holder.getView(R.id.tv_item_category_invitation).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_item_category_invitation).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_item_category_invitation, bean.getMain_service_name());
        }

        //公司
        TextView tv_item_company_invitation = (TextView) holder.getView(R.id.tv_item_company_invitation);
        tv_item_company_invitation.setVisibility(TextUtils.isEmpty(bean.getCompany()) ? View.GONE : View.VISIBLE);
        tv_item_company_invitation.setText(TextUtils.isEmpty(bean.getCompany()) ? "" : bean.getCompany());

        //职位
        holder.setText(R.id.tv_item_position_invitation, bean.getPosition());

        //时间
        holder.setText(R.id.tv_item_role_invitation, FormatTimeUtil.getDistanceTime(Long.valueOf(bean.getCreated_at())));

        //电话
        final View call = holder.getView(R.id.cb_item_search_mobile);

        // The call button is hidden when there is no mobile number, so code 8 can only fire for
        // posts that have one.
        if (TextUtils.isEmpty(bean.getMobile())) {
            call.setVisibility(View.GONE);
        } else {
            call.setVisibility(View.VISIBLE);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(v, 8, position);
                }
            });
        }

        //顺友 询单
        holder.getView(R.id.cb_item_search_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is compared as text with the preference id turned into a string, so an
                // own post sends code 0 and any other post sends code 1.
                if (TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
                    mOnItemClickListener.onClick(v, 0, position);
                } else {
                    mOnItemClickListener.onClick(v, 1, position);
                }
            }
        });

        // 询单名字
        TextView tv_item_need_name_invitation = (TextView) holder.getView(R.id.tv_item_need_name_invitation);
        if (TextUtils.isEmpty(bean.getItem_name())) {
            tv_item_need_name_invitation.setVisibility(View.GONE);
        } else {
            tv_item_need_name_invitation.setVisibility(View.VISIBLE);
            tv_item_need_name_invitation.setText(bean.getItem_name());
        }

        // 询单描述
        TextView tv_item_need_count_invitation = (TextView) holder.getView(R.id.tv_item_need_count_invitation);
        if (TextUtils.isEmpty(bean.getSection())) {
            tv_item_need_count_invitation.setVisibility(View.GONE);
        } else {
            tv_item_need_count_invitation.setVisibility(View.VISIBLE);
            tv_item_need_count_invitation.setText(bean.getSection());
        }

        //成功离标志
        holder.getView(R.id.iv_trade_status_business).setVisibility(TextUtils.equals("1", bean.getTrade_status()) ? View.VISIBLE : View.GONE);

        // 内容
        final ExpandableTextView tv_item_content = (ExpandableTextView) holder.getView(R.id.tv_item_content);
        if (!TextUtils.isEmpty(bean.getContent())) {
            tv_item_content.setVisibility(View.VISIBLE);
            tv_item_content.setText(bean.getContent());
        } else {
            tv_item_content.setVisibility(View.GONE);
        }

        // The collapse state lives on the bean: resetState restores it on every bind and the
        // listener below writes each change back, so a row keeps its expanded or shrunk text when
        // rebound.
        tv_item_content.resetState(bean.isCollapsed());
        tv_item_content.setOnStateChangeListener(new ExpandableTextView.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                bean.setCollapsed(isShrink);
            }
        });
        //点击
        tv_item_content.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the text is reported through onItemClick with the holder, not through
                // onClick with a code.
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });

        // 发布的图片
        final List<String> pictures = bean.getPictures();
        YaoYueGridView gv_bus_photos = (YaoYueGridView) holder.getView(R.id.gv_bus_photos);
        gv_bus_photos.setVisibility(View.VISIBLE);

        // Column count follows picture count: one picture gives one column, two or four give two
        // (four fills a 2x2 grid), and every other count, such as three or five, gives three.
        if (1 == pictures.size()) {
            gv_bus_photos.setNumColumns(1);
        } else if (2 == pictures.size() || 4 == pictures.size()) {
            gv_bus_photos.setNumColumns(2);
        } else {
            gv_bus_photos.setNumColumns(3);
        }
        // A new adapter is built on each bind with the bean's own picture list.
        TalkPicAdapter talkPicAdapter = new TalkPicAdapter(mContext, pictures);
        gv_bus_photos.setAdapter(talkPicAdapter);

        //浏览次数
        holder.setText(R.id.tv_item_look, TextUtils.equals("0", bean.getHits()) ? "" : bean.getHits() + "人看过");

        //分享红包
        TextView tvHongBao = (TextView) holder.getView(R.id.tv_item_hongbao);

        // For the owner a balance of "-1" hides the label; a remainder of 0 shows the insert text
        // in the hint color; otherwise the text is the count string, the balance and the yuan unit
        // in the red-packet color.
        if (TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
            if (TextUtils.equals("-1", bean.getBalance())) {
                tvHongBao.setVisibility(View.GONE);
            } else {
                if (bean.getRemained() == 0) {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_insert));
                    tvHongBao.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
                } else {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setTextColor(mContext.getResources().getColor(R.color.yaoyue_hongbao));
                    tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_count) + bean.getBalance() + mContext.getResources().getString(R.string.yaoyue_hongbao_yuan));
                }
            }
        } else {
            // For other users "-1" also hides the label and a remainder of 0 shows the empty text
            // in the hint color; the non-zero case shows the remainder with the per-person unit
            // and sets no color, so the text color stays as it was.
            if (TextUtils.equals("-1", bean.getBalance())) {
                tvHongBao.setVisibility(View.GONE);
            } else {
                if (bean.getRemained() == 0) {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_null));
                    tvHongBao.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
                } else {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setText(mContext.getResources().getString(R.string.share_hongbao_friend) + bean.getRemained() + mContext.getResources().getString(R.string.yaoyue_hongbao_per));
                }
            }
        }

        tvHongBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the post owner's tap opens the share detail screen, passing the post id as
                // MOMENTS_ID; taps by anyone else do nothing.
                if (TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
                    Intent intent = new Intent(mContext, ShareDetailActivity.class);
                    intent.putExtra("MOMENTS_ID", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        });

        //邀约
        final CheckBoxWithLeftIcon cbItemFriend = (CheckBoxWithLeftIcon) holder.getView(R.id.cb_item_friend_invitation);
        ShareAndZanAndDiscuss ll_item_stick = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_stick);
        // The stick button shows only on the user's own posts and sends code 10; on other posts it
        // is hidden.
        if (TextUtils.equals(bean.getUid(), mLoginId)) {
            ll_item_stick.setBackgroundResource(R.drawable.business_stick_icon);
            ll_item_stick.setVisibility(View.VISIBLE);
            ll_item_stick.setText(mContext.getString(R.string.stick));
            ll_item_stick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(v, 10, position);
                }
            });
        } else {
            ll_item_stick.setVisibility(View.GONE);
        }
        //分享次数
        ShareAndZanAndDiscuss ll_item_share = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_share);
        ll_item_share.setBackgroundResource(R.drawable.invite_share_checked);
        // The empty check runs first so Integer.valueOf never sees an empty string; a count below
        // 1 shows the word for share instead of a number.
        if (TextUtils.isEmpty(bean.getShare_count()) || Integer.valueOf(bean.getShare_count()) < 1) {
            ll_item_share.setText(mContext.getResources().getString(R.string.share));
        } else {
            ll_item_share.setText(bean.getShare_count());
        }
        ll_item_share.setTextBlackColor();

        LogUtils.i("ADAPTER", "=====00======" + bean.getIs_share());
        //评论次数
        ShareAndZanAndDiscuss ll_item_discuss = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_discuss);
        ll_item_discuss.setBackgroundResource(R.drawable.invite_discuss_checked);
        // The comment count stays 0 when the field is empty and is reused below to decide whether
        // the view-all link shows.
        int communicate_count = 0;
        if (!TextUtils.isEmpty(bean.getComment_count())) {
            communicate_count = Integer.valueOf(bean.getComment_count());
        }
        if (communicate_count < 1) {
            ll_item_discuss.setText(mContext.getResources().getString(R.string.discuss));
        } else {
            ll_item_discuss.setText(communicate_count + "");
        }
        ll_item_discuss.setTextBlackColor();
        ll_item_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 6, position);
            }
        });

        //喜欢次数
        final ShareAndZanAndDiscuss ll_item_zan = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_zan);
        // The selector set here is replaced just below by a fixed checked or normal background
        // chosen from is_like.
        ll_item_zan.setBackgroundResource(R.drawable.invite_zan_selector);
        if (TextUtils.isEmpty(bean.getLike_count()) || Integer.valueOf(bean.getLike_count()) < 1) {
            ll_item_zan.setText(mContext.getResources().getString(R.string.zan));
        } else {
            ll_item_zan.setText(bean.getLike_count());
        }
        ll_item_zan.setTextBlackColor();
        // is_like equal to 1 marks the post as liked; any other value shows the normal icon.
        if (bean.getIs_like() == 1) {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_checked);
        } else {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_normal);
        }
        // Likes throttle for one second and shares for three, so rapid taps send one code 7 or
        // code 5 event per window.
        RxView.clicks(ll_item_zan).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> mOnItemClickListener.onClick(ll_item_zan, 7, position));

        RxView.clicks(ll_item_share).throttleFirst(3, TimeUnit.SECONDS).subscribe(aVoid -> mOnItemClickListener.onClick(ll_item_share, 5, position));

        // 评论
        final List<BusinessFriendBean.ListBean.CommentsBean> comments = bean.getComments();
        YaoYueListView lv_item_discuss_business = (YaoYueListView) holder.getView(R.id.lv_item_discuss_business);
        // With null or empty comments both the list and its divider are hidden, and no adapter or
        // click listener is set on this bind.
        if (null == comments || 0 >= comments.size()) {
            holder.getView(R.id.view_divider_discuss).setVisibility(View.GONE);
            lv_item_discuss_business.setVisibility(View.GONE);
        } else {
            lv_item_discuss_business.setVisibility(View.VISIBLE);
            holder.getView(R.id.view_divider_discuss).setVisibility(View.VISIBLE);
            lv_item_discuss_business.setAdapter(new CommonLvAdapter<BusinessFriendBean.ListBean.CommentsBean>(mContext, comments, R.layout.item_discuss_communicate) {
                @Override
                public void convert(ViewLvHolder viewHolder, View item, BusinessFriendBean.ListBean.CommentsBean bean, int position) {
                    TextViewFixTouchConsume tv = (TextViewFixTouchConsume) viewHolder.getView(R.id.tv_item_discuss_communicate);
                    // Each line is the nickname, " : ", then the text, built in the inner convert
                    // whose bean and position parameters shadow the outer ones.
                    String content = bean.getNickname() + " : " + bean.getContent();
                    SpannableStringBuilder sp = new SpannableStringBuilder(content);

                    // The span covers the nickname plus one character; for nickname "Ann" the text
                    // "Ann : hi" gets color and click on indices 0 to 4, that is "Ann ".
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#50ABF1")), 0, bean.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    //点击事件
                    TextClickableSpan clickableSpan = new TextClickableSpan(mContext, bean.getCreated_by(), 0);
                    sp.setSpan(clickableSpan, 0, bean.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv.setText(sp);
                    // The link movement method is needed for the clickable span on the nickname to
                    // receive taps.
                    tv.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                }
            });
            lv_item_discuss_business.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (null != mOnItemClickListener) {
                        // position here is the outer post's position, not the tapped comment's
                        // pos, so the listener learns which post was tapped but not which comment.
                        mOnItemClickListener.onClick(view, 11, position);
                    }
                }
            });
        }

        // 查看全部
        TextView tv_item_examine_business = (TextView) holder.getView(R.id.tv_item_examine_business);
        // The view-all link shows only for more than three comments, e.g. a count of 5 shows it
        // with 5 filled into the format string.
        tv_item_examine_business.setVisibility(communicate_count > 3 ? View.VISIBLE : View.GONE);
        tv_item_examine_business.setText(String.format(mContext.getString(R.string.communicate_look_all_discuss), communicate_count + ""));
        tv_item_examine_business.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onClick(tv_item_examine_business, 12, position);
            }
        });

    }

}

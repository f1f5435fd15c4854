/*
 * Binds one feed post that has no pictures to a list row, and is picked by the multi-type adapter
 * whenever isForViewType says the post's picture list is null or empty. convert fills the poster
 * header, company and time, contact button, expandable text, red-packet label, the stick, comment,
 * like and share buttons, and a short comment preview list. Nearly every tap is passed to the
 * shared OnItemClickListener as an integer code plus the row position, so the host decides what
 * happens. The one exception is the red-packet label on the user's own post, which opens
 * ShareDetailActivity directly. The expanded or collapsed state of the text is written back into
 * the bean, so a recycled row can restore it.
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
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.modules.business.bean.BusinessFriendBean;
import com.welvira.jkhz.modules.person.other.ShareDetailActivity;
import com.welvira.jkhz.other.TextClickableSpan;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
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
 * Stateless apart from the fields set in the constructor: every view is rebound from the bean on
 * each convert call, so anything that can change between posts must be set on both branches of
 * each condition.
 */
public class BusinessFriendDelegate implements ItemViewDelegate<BusinessFriendBean.ListBean> {

    private Context mContext;   // 上下文
    /**
     * Codes sent through onClick: 0 menu on own post, 1 menu on another's post, 5 share, 6
     * comment, 7 like, 8 mobile, 9 avatar or name, 10 stick, 11 comment row, 12 view all comments;
     * text taps use onItemClick instead.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;  // 点击回调接口
    /**
     * A snapshot of the logged-in id taken in the constructor; only the stick button uses it,
     * while the other ownership checks re-read SharePrefUtils when they bind or click, so they
     * follow a later change of login.
     */
    private String mLoginId = "";
    private AudioRecorderButton2.OnAudioFinishRecorderListener mRecorderListener;   // 录音完成监听

    /**
     * 默认实例化.
     *
     * @param context           上下文
     * @param onItemClickListener      item点击回调
     */
    public BusinessFriendDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener onItemClickListener,
    AudioRecorderButton2.OnAudioFinishRecorderListener recorderListener) {

        this.mContext = context;
        // Prefixing with "" turns the stored id into a String so it can be compared with bean uids
        // through TextUtils.equals.
        this.mLoginId = "" + SharePrefUtils.getInstance().getId();
        this.mOnItemClickListener = onItemClickListener;
        this.mRecorderListener = recorderListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.business_friend_item;
    }

    @Override
    public boolean isForViewType(BusinessFriendBean.ListBean listBean, int position) {
        // Returns false for any post that has at least one picture, so this delegate only ever
        // lays out text-only posts.
        return listBean.getPictures() == null || listBean.getPictures().size() <= 0;
    }

    @Override
    public void convert(ViewHolder holder, final BusinessFriendBean.ListBean bean, final int position) {
        final AudioRecorderButton2 btnVoice = (AudioRecorderButton2) holder.getView(R.id.btn_item_voice);

        final ImageView imageView = holder.getView(R.id.iv_item_photo_invitation);
        // Resetting to the default icon first stops a recycled row from showing the previous
        // post's avatar while the new one loads.
        imageView.setImageResource(R.drawable.default_icon_bg);

        final String avatar = bean.getAvatar();
        imageView.setTag(R.id.image_loader_uri, avatar);
        // The tag was just set to avatar, so this check passes exactly when avatar is non-null; a
        // null avatar falls through to the default icon.
        if (imageView.getTag(R.id.image_loader_uri) != null && avatar == (imageView.getTag(R.id.image_loader_uri))) {
            String thumbnail = BitmapUtils.getThumbnail(avatar);
            // Loads the thumbnail URL as a 50dp square bitmap. It is keyed by a signature built
            // from the full avatar string, so the same avatar reuses its cache entry. The
            // application context keeps the request independent of the hosting screen.
            Glide.with(MyApplication.sContext)
                    .load(thumbnail)
                    .asBitmap()
                    .signature(new StringSignature(avatar))
                    .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                    .placeholder(R.drawable.default_icon_bg)
                    .error(R.drawable.default_icon_bg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new BitmapImageViewTarget(imageView));
        } else {
            imageView.setImageResource(R.drawable.default_icon_bg);
        }

        // throttleFirst drops any further taps within 2 seconds of the first one; the avatar and
        // the name both report code 9, so the host treats them as the same action.
        RxView.clicks(imageView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mOnItemClickListener.onClick(imageView, 9, position);
                    }
                });

        final TextView tv_item_name_invitation = holder.getView(R.id.tv_item_name_invitation);
        RxView.clicks(tv_item_name_invitation)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mOnItemClickListener.onClick(tv_item_name_invitation, 9, position);
                    }
                });

        // The certification badge shows only when verify_status is exactly the string "2".
        holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", bean.getVerify_status()) ? View.VISIBLE : View.GONE);
        tv_item_name_invitation.setText(bean.getNickname());

        if (TextUtils.isEmpty(bean.getMain_service_name())) {
            holder.getView(R.id.tv_item_category_invitation).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_item_category_invitation).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_item_category_invitation, bean.getMain_service_name());
        }

        final TextView company = holder.getView(R.id.tv_item_company_invitation);
        company.setVisibility(TextUtils.isEmpty(bean.getCompany()) ? View.GONE : View.VISIBLE);
        company.setText(TextUtils.isEmpty(bean.getCompany()) ? "" : bean.getCompany());
        holder.setText(R.id.tv_item_position_invitation, bean.getPosition());
        // created_at must be a numeric string: Long.valueOf throws NumberFormatException on null
        // or non-numeric text, and the result is shown as a relative time in the role field.
        holder.setText(R.id.tv_item_role_invitation, FormatTimeUtil.getDistanceTime(Long.valueOf(bean.getCreated_at())));

        final View view = holder.getView(R.id.cb_item_search_mobile);
        // Without a mobile number the button is hidden, and no listener is attached.
        if (TextUtils.isEmpty(bean.getMobile())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(v, 8, position);
                }
            });
        }

        // Ownership is checked at click time, so the host gets code 0 for the user's own post and
        // code 1 for anyone else's.
        holder.getView(R.id.cb_item_search_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(bean.getUid(), "" + SharePrefUtils.getInstance().getId())) {
                    mOnItemClickListener.onClick(v, 0, position);
                } else {
                    mOnItemClickListener.onClick(v, 1, position);
                }
            }
        });

        final TextView tv_item_need_name_invitation = holder.getView(R.id.tv_item_need_name_invitation);
        if (!TextUtils.isEmpty(bean.getItem_name())) {
            tv_item_need_name_invitation.setVisibility(View.VISIBLE);
            tv_item_need_name_invitation.setText(bean.getItem_name());
        } else {
            tv_item_need_name_invitation.setVisibility(View.GONE);
        }

        final TextView tv_item_need_count_invitation = holder.getView(R.id.tv_item_need_count_invitation);
        if (!TextUtils.isEmpty(bean.getSection())) {
            tv_item_need_count_invitation.setVisibility(View.VISIBLE);
            tv_item_need_count_invitation.setText(bean.getSection());
        } else {
            tv_item_need_count_invitation.setVisibility(View.GONE);
        }

        // The trade-status mark appears only when trade_status equals "1".
        holder.getView(R.id.iv_trade_status_business).setVisibility(TextUtils.equals("1", bean.getTrade_status()) ? View.VISIBLE : View.GONE);
        ExpandableTextView tvContent = holder.getView(R.id.tv_item_content);
        if (!TextUtils.isEmpty(bean.getContent())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(bean.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // 按数据恢复展开/收起状态
        tvContent.resetState(bean.isCollapsed());
        // Writes every expand or collapse back into the bean, so the resetState call above
        // restores it on the next bind.
        tvContent.setOnStateChangeListener(new ExpandableTextView.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                bean.setCollapsed(isShrink);
            }
        });
        // Taps on the body text are sent through onItemClick with the holder, not through onClick
        // with a code.
        tvContent.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });

        // A hit count of "0" shows nothing; any other value is shown as the count followed by the
        // "people viewed" suffix.
        holder.setText(R.id.tv_item_look, TextUtils.equals("0", bean.getHits()) ? "" : bean.getHits() + "人看过");
        final TextView tvHongBao = holder.getView(R.id.tv_item_hongbao);
        // A balance of "-1" hides the label for every viewer. The owner sees a gray prompt when
        // remained is 0 and the balance amount otherwise. Other viewers see a gray empty notice at
        // 0 and the remaining count otherwise.
        if (TextUtils.equals(bean.getUid(), "" + SharePrefUtils.getInstance().getId())) {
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
                    tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_count)
                            + bean.getBalance() + mContext.getResources().getString(R.string.yaoyue_hongbao_yuan));
                }
            }
        } else {
            if (TextUtils.equals("-1", bean.getBalance())) {
                tvHongBao.setVisibility(View.GONE);
            } else {
                if (bean.getRemained() == 0) {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_null));
                    tvHongBao.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
                } else {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setText(mContext.getResources().getString(R.string.share_hongbao_friend)
                            + bean.getRemained() + mContext.getResources().getString(R.string.yaoyue_hongbao_per));
                }
            }
        }
        // The listener is attached even when the label is hidden, but it only navigates for the
        // owner, passing the post id as MOMENTS_ID.
        tvHongBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(bean.getUid(), "" + SharePrefUtils.getInstance().getId())) {
                    Intent intent = new Intent(mContext, ShareDetailActivity.class);
                    intent.putExtra("MOMENTS_ID", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        });

        final CheckBoxWithLeftIcon cbFriendInvitation = holder.getView(R.id.cb_item_friend_invitation);
        ShareAndZanAndDiscuss ll_item_stick = holder.getView(R.id.ll_item_stick);   // 置顶
        // Only the poster sees the stick button, which sends code 10; this uses the constructor
        // snapshot mLoginId.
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

        ShareAndZanAndDiscuss ll_item_discuss = holder.getView(R.id.ll_item_discuss);   // 评论
        ll_item_discuss.setBackgroundResource(R.drawable.invite_discuss_checked);
        // An empty or null comment_count counts as 0, while non-numeric text makes Integer.valueOf
        // throw. The parsed value also decides whether "view all" is shown further down.
        int commentCount = 0;
        if (!TextUtils.isEmpty(bean.getComment_count())) {
            commentCount = Integer.valueOf(bean.getComment_count());
        }
        // For example, "5" shows "5" on the button, while "0" shows the plain comment label.
        if (commentCount >= 1) {
            ll_item_discuss.setText(commentCount + "");
        } else {
            ll_item_discuss.setText(mContext.getResources().getString(R.string.discuss));
        }
        ll_item_discuss.setTextBlackColor();
        ll_item_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 6, position);
            }
        });

        final ShareAndZanAndDiscuss ll_item_zan = holder.getView(R.id.ll_item_zan); // 赞
        ll_item_zan.setBackgroundResource(R.drawable.invite_zan_selector);
        // The empty check short-circuits before parsing, so an empty count shows the like label
        // instead of throwing; "0" also shows the label.
        if (!TextUtils.isEmpty(bean.getLike_count()) && Integer.valueOf(bean.getLike_count()) >= 1) {
            ll_item_zan.setText(bean.getLike_count());
        } else {
            ll_item_zan.setText(mContext.getResources().getString(R.string.zan));
        }
        ll_item_zan.setTextBlackColor();
        // This replaces the selector set a few lines above with a fixed checked or normal
        // drawable, depending on whether is_like equals 1.
        if (bean.getIs_like() == 1) {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_checked);
        } else {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_normal);
        }
        // The like button is throttled to one tap per second before code 7 reaches the host.
        RxView.clicks(ll_item_zan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mOnItemClickListener.onClick(ll_item_zan, 7, position);
                    }
                });

        final ShareAndZanAndDiscuss ll_item_share = holder.getView(R.id.ll_item_share); // 分享
        // The share button is throttled for 3 seconds and sends code 5.
        ll_item_share.setBackgroundResource(R.drawable.invite_share_checked);
        if (!TextUtils.isEmpty(bean.getShare_count()) && Integer.valueOf(bean.getShare_count()) >= 1) {
            ll_item_share.setText(bean.getShare_count());
        } else {
            ll_item_share.setText(mContext.getResources().getString(R.string.share));
        }
        ll_item_share.setTextBlackColor();
        RxView.clicks(ll_item_share)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                       mOnItemClickListener.onClick(ll_item_share, 5, position);
                    }
                });

        //设置评论数据
        final List<BusinessFriendBean.ListBean.CommentsBean> comments = bean.getComments();
        final YaoYueListView lv_item_discuss_business = holder.getView(R.id.lv_item_discuss_business);

        // The divider and comment list appear only when the bean carries at least one comment;
        // otherwise both are hidden so a recycled row keeps no stale comments.
        if (comments != null && comments.size() > 0) {
            holder.getView(R.id.view_divider_discuss).setVisibility(View.VISIBLE);
            lv_item_discuss_business.setVisibility(View.VISIBLE);

            // A new adapter is built over the bean's comment list on every bind, so the preview
            // always matches the current post.
            lv_item_discuss_business.setAdapter(new CommonLvAdapter<BusinessFriendBean.ListBean.CommentsBean>(mContext, comments, R.layout.item_discuss_communicate) {
                @Override
                public void convert(ViewLvHolder viewHolder, View view, final BusinessFriendBean.ListBean.CommentsBean comment, int position) {
                    final TextViewFixTouchConsume textView = viewHolder.getView(R.id.tv_item_discuss_communicate);

                    // For nickname "Ann" and content "hi" the text is "Ann : hi", and the span end
                    // of length + 1 = 4 covers "Ann " (the name plus the space after it).
                    String content = comment.getNickname() + " : " + comment.getContent(); // 昵称 + 冒号 + 内容
                    SpannableStringBuilder sp = new SpannableStringBuilder(content);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
                    // The name span is colored and also clickable, built from the comment's
                    // created_by value.
                    TextClickableSpan clickableSpan = new TextClickableSpan(mContext, comment.getCreated_by(), 0);
                    sp.setSpan(span, 0, comment.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    sp.setSpan(clickableSpan, 0, comment.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(sp);
                    // A movement method is needed for the clickable span to receive touches;
                    // without it the name would be colored but not respond.
                    textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                }
            });

            // Any comment row reports code 11 with the outer post position captured from convert,
            // not pos, so the host knows the post but not which comment was tapped.
            lv_item_discuss_business.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(view, 11, position);
                    }
                }
            });

        } else {
            holder.getView(R.id.view_divider_discuss).setVisibility(View.GONE);
            lv_item_discuss_business.setVisibility(View.GONE);
        }

        // 查看全部评论
        final TextView tv_item_examine_business = holder.getView(R.id.tv_item_examine_business);

        // "View all" appears only when there are more than three comments, e.g. a count of 4 shows
        // it and 3 hides it; the count is formatted into the label text.
        tv_item_examine_business.setVisibility(commentCount > 3 ? View.VISIBLE : View.GONE);
        tv_item_examine_business.setText(String.format(mContext.getString(R.string.communicate_look_all_discuss), commentCount + ""));

        tv_item_examine_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    // Reports code 12 for the post position, passing the company text view as the
                    // view argument rather than v.
                    mOnItemClickListener.onClick(company, 12, position);
                }
            }
        });

    }

}

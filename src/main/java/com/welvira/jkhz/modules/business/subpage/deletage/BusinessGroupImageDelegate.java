/*
 * Binds one feed entry that has pictures into the business_group_image_item layout inside a
 * multi-type adapter. isForViewType claims only entries with a non-empty picture list, and convert
 * then fills the header, text, picture grid, red-packet label and the share, comment and like
 * buttons. Every tap is sent back to the shared click listener as an integer action code plus the
 * adapter position, so the host decides what each action does. Ownership is decided throughout by
 * comparing the entry's uid string with the stored user id turned into a string.
 */
package com.welvira.jkhz.modules.business.subpage.deletage;

import android.content.Context;
import android.content.Intent;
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
import com.welvira.jkhz.define.ShareAndZanAndDiscuss;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.modules.business.bean.BusinessGroupBean;
import com.welvira.jkhz.modules.person.other.ShareDetailActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import voice.voice.AudioRecorderButton2;

/**
 * 类描述：图片
 */
public class BusinessGroupImageDelegate implements ItemViewDelegate<BusinessGroupBean.ListBean> {

    /**
     * Used for dp-to-pixel conversion, string and color lookups, and starting the detail activity
     * from the red-packet label.
     */
    private Context mContext;
    /**
     * Receives action codes from this delegate: 8 for the top-right delete menu, 0 or 1 for the
     * choice menu (own entry or someone else's), 6 for comments, 7 for likes and 5 for share; taps
     * on the body text go to onItemClick instead.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    private AudioRecorderButton2.OnAudioFinishRecorderListener mAudioFinishRecorderListener;

    public BusinessGroupImageDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener onItemClickListener, AudioRecorderButton2.OnAudioFinishRecorderListener adapter) {
        mContext = context;

        mOnItemClickListener = onItemClickListener;
        mAudioFinishRecorderListener = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.business_group_image_item;
    }

    @Override
    public boolean isForViewType(BusinessGroupBean.ListBean item, int position) {
        // A null or empty picture list falls through to other delegates, so convert can read the
        // list without a null check.
        return (item.getPictures() != null && item.getPictures().size() > 0);
    }

    /**
     * Runs on every bind of a possibly recycled view, so each branch sets visibility itself. The
     * avatar request is keyed by the avatar string as its signature, so a changed avatar value
     * bypasses the cached bitmap, and it is decoded at 50dp square. A verify status of exactly "2"
     * shows the certification badge. created_at goes through Long.valueOf, so a non-numeric value
     * throws NumberFormatException while binding.
     */
    @Override
    public void convert(final ViewHolder holder, final BusinessGroupBean.ListBean bean, final int position) {
        //头像
        Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(bean.getAvatar())).asBitmap()
                .signature(new StringSignature(bean.getAvatar()))
                .override(DensityUtils.dip2px(mContext, 50.0F), DensityUtils.dip2px(mContext, 50.0F))
                .placeholder(R.drawable.default_icon_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) holder.getView(R.id.iv_item_photo_invitation));

        //认证
        holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", bean.getVerify_status()) ? View.VISIBLE : View.GONE);

        //姓名
        holder.setText(R.id.tv_item_name_invitation, bean.getNickname());
        //公司
        holder.getView(R.id.tv_item_company_invitation).setVisibility(View.GONE);
        //职位
        holder.setText(R.id.tv_item_position_invitation, bean.getPosition());
        //时间
        holder.setText(R.id.tv_item_role_invitation, FormatTimeUtil.getDistanceSecond(Long.valueOf(bean.getCreated_at())));

        //右上角的菜单、删除
        holder.getView(R.id.cb_item_search_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 8 is sent whatever the ownership; the listener must check permission
                // itself.
                mOnItemClickListener.onClick(v, 8, position);
            }
        });

        //右上角的菜单
        holder.getView(R.id.cb_item_search_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId() + "" turns the stored id into text, so an id of 42 matches a uid of
                // "42". Own entries send code 0 and other users' entries send code 1.
                if (TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
                    mOnItemClickListener.onClick(v, 0, position);
                } else {
                    mOnItemClickListener.onClick(v, 1, position);
                }
            }
        });

        //正文
        ExpandableTextView tv_item_content = (ExpandableTextView) holder.getView(R.id.tv_item_content);
        // Null and empty content both hide the body text view.
        if (!TextUtils.isEmpty(bean.getContent())) {
            tv_item_content.setVisibility(View.VISIBLE);
            tv_item_content.setText(bean.getContent());
        } else {
            tv_item_content.setVisibility(View.GONE);
        }

        // Restores the collapse state saved on this entry, because the recycled view may still
        // show the state of a different entry.
        tv_item_content.resetState(bean.isCollapsed());
        tv_item_content.setOnStateChangeListener(new ExpandableTextView.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                // Writes the new state back to the bean so that scrolling away and back keeps it.
                bean.setCollapsed(isShrink);
            }
        });
        tv_item_content.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        //图片
        List<String> pictures = bean.getPictures();
        YaoYueGridView gv_bus_photos = (YaoYueGridView) holder.getView(R.id.gv_bus_photos);
        gv_bus_photos.setVisibility(View.VISIBLE);
        // Column count follows the picture count: one picture gives one column, two give two, and
        // three or more give three. For example, four pictures lay out as a row of three followed
        // by a row of one.
        if (1 == pictures.size()) {
            gv_bus_photos.setNumColumns(1);
        } else if (2 == pictures.size()) {
            gv_bus_photos.setNumColumns(2);
        } else {
            gv_bus_photos.setNumColumns(3);
        }
        // A new adapter is built on each bind, so the grid always shows the current entry's
        // pictures.
        gv_bus_photos.setAdapter(new TalkPicAdapter(mContext, pictures));

        //几人浏览
        holder.setText(R.id.tv_item_look, bean.getHits() + "人看过");

        TextView tvHongBao = (TextView) holder.getView(R.id.tv_item_hongbao);
        if (TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
            // For the owner, a balance of -1 hides the label. A balance of zero or below, such as
            // 0, shows the "insert" text in the hint color. Any positive balance, such as 5, shows
            // the count text, then 5, then the yuan suffix.
            if (bean.getBalance() == -1) {
                tvHongBao.setVisibility(View.GONE);
            } else if (bean.getBalance() <= 0) {
                tvHongBao.setVisibility(View.VISIBLE);
                tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_insert));
                tvHongBao.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
            } else {
                tvHongBao.setVisibility(View.VISIBLE);
                tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_count) + bean.getBalance() + mContext.getResources().getString(R.string.yaoyue_hongbao_yuan));
            }
        } else {
            // For other viewers a balance of -1 also hides the label. Otherwise the label depends
            // on getRemained: 0 shows the empty text in the hint color, and any other value is
            // printed between the friend text and the per-person suffix.
            if (bean.getBalance() == -1) {
                tvHongBao.setVisibility(View.GONE);
            } else if (bean.getRemained() == 0) {
                tvHongBao.setVisibility(View.VISIBLE);
                tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_null));
                tvHongBao.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
            } else {
                tvHongBao.setVisibility(View.VISIBLE);
                tvHongBao.setText(mContext.getResources().getString(R.string.share_hongbao_friend) + bean.getRemained() + mContext.getResources().getString(R.string.yaoyue_hongbao_per));
            }
        }

        tvHongBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the owner's tap opens the detail screen, with the entry id as MOMENTS_ID;
                // other viewers' taps do nothing.
                if (TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
                    Intent intent = new Intent(mContext, ShareDetailActivity.class);
                    intent.putExtra("MOMENTS_ID", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        });

        //分享
        final ShareAndZanAndDiscuss ll_item_share = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_share);
        // The share button is shown only on the viewer's own entries. It shows the share label
        // when the count is empty or below 1, and the count itself otherwise; a non-numeric count
        // throws NumberFormatException.
        if (TextUtils.equals(SharePrefUtils.getInstance().getId() + "", bean.getUid())) {
            ll_item_share.setBackgroundResource(R.drawable.invite_share_checked);
            if (TextUtils.isEmpty(bean.getShare_count()) || Integer.valueOf(bean.getShare_count()) < 1) {
                ll_item_share.setText(mContext.getResources().getString(R.string.share));
            } else {
                ll_item_share.setText(bean.getShare_count());
            }
            ll_item_share.setTextBlackColor();
            ll_item_share.setVisibility(View.VISIBLE);
        } else {
            ll_item_share.setVisibility(View.GONE);
        }

        ShareAndZanAndDiscuss ll_item_discuss = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_discuss);
        ll_item_discuss.setBackgroundResource(R.drawable.invite_discuss_checked);
        // Whether the comment label appears depends on the comments list being null or empty, but
        // the number shown comes from the separate comment_count field.
        if (bean.getComments() == null || bean.getComments().size() <= 0) {
            ll_item_discuss.setText(mContext.getResources().getString(R.string.discuss));
        } else {
            ll_item_discuss.setText(bean.getComment_count());
        }
        ll_item_discuss.setTextBlackColor();
        ll_item_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 6, position);
            }
        });

        //赞
        final ShareAndZanAndDiscuss ll_item_zan = (ShareAndZanAndDiscuss) holder.getView(R.id.ll_item_zan);
        ll_item_zan.setBackgroundResource(R.drawable.invite_zan_selector);
        // Same rule as share: an empty like count or one below 1 shows the like label instead of a
        // number.
        if (TextUtils.isEmpty(bean.getLike_count()) || Integer.valueOf(bean.getLike_count()) < 1) {
            ll_item_zan.setText(mContext.getResources().getString(R.string.zan));
        } else {
            ll_item_zan.setText(bean.getLike_count());
        }
        ll_item_zan.setTextBlackColor();

        //是否已赞
        if (bean.getIs_like() == 1) {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_checked);
        } else {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_normal);
        }

        // RxView installs its own click listener on the view. throttleFirst lets the first click
        // in each one-second window through and drops the rest, so taps at 0, 0.4 and 1.2 seconds
        // send code 7 twice, at 0 and 1.2 seconds.
        RxView.clicks(ll_item_zan).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mOnItemClickListener.onClick(ll_item_zan, 7, position);
                    }
                });
        // The share button is throttled the same way but with a two-second window, and passes code
        // 5 with the same position captured at bind time.
        RxView.clicks(ll_item_share).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mOnItemClickListener.onClick(ll_item_share, 5, position);
                    }
                });
    }
}

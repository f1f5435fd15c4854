/*
 * Binds one feed entry that has pictures into a list row. It loads the author's avatar, fills in
 * the name, company, position and elapsed time, and lays out the picture grid. It also shows the
 * audio, red-packet, share, comment and like state. Each tappable view is wired to the shared
 * click listener, which gets an integer code for the action and the row position. isForViewType
 * accepts only entries with pictures, and convert rebinds a possibly recycled row on each call,
 * keeping only the context and listener passed in at construction.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.welvira.jkhz.modules.person.bean.MyBusinessBean;
import com.welvira.jkhz.modules.person.other.ShareDetailActivity;
import com.welvira.jkhz.utils.AudioUtils;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

import java.util.List;

import voice.voice.AudioRecorderButton2;

public class MyBusinessImageDelegate implements ItemViewDelegate<MyBusinessBean.ListBean> {

    private Context mContext;
    /**
     * Receives row actions as onClick(view, code, position) with codes 0 to 9, or onItemClick for
     * taps on the text body.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public MyBusinessImageDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.business_friend_image_item;
    }

    @Override
    public boolean isForViewType(MyBusinessBean.ListBean item, int position) {
        // Accepts only items with a non-null, non-empty picture list, so an item with zero
        // pictures or a null list is not bound here; convert relies on this when it reads
        // pictures.size() directly.
        return item.getPictures() != null && item.getPictures().size() > 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void convert(final ViewHolder holder, final MyBusinessBean.ListBean bean, final int position) {
        // The avatar thumbnail is requested at 50dp square converted to pixels. The signature
        // built from the avatar string gives each distinct avatar value its own cache entry. The
        // request uses the application context, so it follows the application lifecycle rather
        // than the screen's.
        Glide.with(MyApplication.sContext)
                .load(BitmapUtils.getThumbnail(bean.getAvatar()))
                .asBitmap()
                .signature(new StringSignature(bean.getAvatar()))
                .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .placeholder(R.drawable.default_icon_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) holder.getView(R.id.iv_item_photo_invitation));
        holder.getView(R.id.rl_header_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Code 9 reports a tap on the author header area.
                    mOnItemClickListener.onClick(v, 9, position);
                }
            }
        });

        // The certification badge is shown only when verify_status is exactly "2"; any other
        // value, including null, hides it.
        holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", bean.getVerify_status()) ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_item_name_invitation, bean.getNickname());
        holder.getView(R.id.tv_item_category_invitation).setVisibility(View.GONE);
        if (TextUtils.isEmpty(bean.getCompany())) {
            holder.getView(R.id.tv_item_company_invitation).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_item_company_invitation).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_item_company_invitation, bean.getCompany());
        }
        holder.setText(R.id.tv_item_position_invitation, bean.getPosition());
        // created_at is parsed with Long.valueOf and turned into relative-time text, so a null or
        // non-numeric value throws NumberFormatException.
        holder.setText(R.id.tv_item_role_invitation, FormatTimeUtil.getDistanceSecond(Long.valueOf(bean.getCreated_at())));

        holder.getView(R.id.cb_item_search_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(view, 8, position);
            }
        });

        holder.getView(R.id.cb_item_search_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes 0 and 1 tell a tap on the current user's own entry apart from a tap on
                // someone else's. The stored id is appended to an empty string so it can be
                // compared with the string uid.
                if (TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
                    mOnItemClickListener.onClick(view, 0, position);
                } else {
                    mOnItemClickListener.onClick(view, 1, position);
                }
            }
        });

        holder.getView(R.id.tv_item_need_name_invitation).setVisibility(View.GONE);
        holder.getView(R.id.tv_item_need_count_invitation).setVisibility(View.GONE);

        holder.getView(R.id.ll_item_stick).setVisibility(View.GONE);

        ExpandableTextView tv_item_content = holder.getView(R.id.tv_item_content);
        if (!TextUtils.isEmpty(bean.getContent())) {
            tv_item_content.setVisibility(View.VISIBLE);
            tv_item_content.setText(bean.getContent());
        } else {
            tv_item_content.setVisibility(View.GONE);
        }
        // Because row views are recycled, the collapsed state is restored from the bean on every
        // bind. The listener writes each expand or collapse back to the bean, so the state follows
        // the entry and not the reused view.
        tv_item_content.resetState(bean.isCollapsed());
        tv_item_content.setOnStateChangeListener(new ExpandableTextView.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                bean.setCollapsed(isShrink);
            }
        });
        tv_item_content.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the text body is forwarded as a plain item click rather than as a coded
                // action.
                mOnItemClickListener.onItemClick(view, holder, position);
            }
        });

        List<String> pictures = bean.getPictures();
        YaoYueGridView gv_bus_photos = holder.getView(R.id.gv_bus_photos);
        gv_bus_photos.setVisibility(View.VISIBLE);
        // The column count follows the picture count: one picture gives one column, two give two,
        // and three or more give three. For example, five pictures fill a row of three and then a
        // row of two.
        if (1 == pictures.size()) {
            gv_bus_photos.setNumColumns(1);
        } else if (2 == pictures.size()){
            gv_bus_photos.setNumColumns(2);
        } else {
            gv_bus_photos.setNumColumns(3);
        }
        // A fresh adapter is created on each bind so the grid shows this entry's pictures and none
        // left over from a recycled row.
        TalkPicAdapter adapter = new TalkPicAdapter(mContext, pictures);
        gv_bus_photos.setAdapter(adapter);

        holder.getView(R.id.iv_audio_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(view, 3, position);
            }
        });

        // The duration text is set even when there is no audio, but the whole audio container is
        // then hidden just below.
        holder.setText(R.id.tv_audio_time, AudioUtils.getTimeStr(bean.getAudio()));
        RelativeLayout audio_item_play = holder.getView(R.id.audio_item_play);
        if (TextUtils.isEmpty(bean.getAudio())) {
            audio_item_play.setVisibility(View.GONE);
        } else {
            audio_item_play.setVisibility(View.VISIBLE);
        }
        AudioRecorderButton2 btn_item_voice = holder.getView(R.id.btn_item_voice);
        btn_item_voice.setVisibility(View.VISIBLE);
        btn_item_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(view, 4, position);
            }
        });

        // The view count is shown as the hit count followed by a fixed suffix.
        holder.setText(R.id.tv_item_look, bean.getHits() + "人看过");

        final TextView tvHongBao = holder.getView(R.id.tv_item_hongbao);

        // The red-packet label is hidden whenever balance is "-1". For the owner, remained 0 shows
        // the bus_hongbao_insert text in the hint color, and any other value shows the balance
        // between two string resources. For other users, remained 0 shows bus_hongbao_null in the
        // hint color, and otherwise the remained value is shown between two string resources.
        if (TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
            if (TextUtils.equals("-1", bean.getBalance())) {
                tvHongBao.setVisibility(View.GONE);
            } else {
                if (0 == bean.getRemained()) {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_insert));
                    tvHongBao.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
                } else {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_count)
                            + bean.getBalance()
                            + mContext.getResources().getString(R.string.yaoyue_hongbao_yuan));
                }
            }
        } else {
            if (TextUtils.equals("-1", bean.getBalance())) {
                tvHongBao.setVisibility(View.GONE);
            } else {
                if (0 == bean.getRemained()) {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setText(mContext.getResources().getString(R.string.bus_hongbao_null));
                    tvHongBao.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
                } else {
                    tvHongBao.setVisibility(View.VISIBLE);
                    tvHongBao.setText(mContext.getResources().getString(R.string.share_hongbao_friend)
                            + bean.getRemained()
                            + mContext.getResources().getString(R.string.yaoyue_hongbao_per));
                }
            }
        }

        tvHongBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the entry's owner opens the detail screen, which receives the entry id
                // under the MOMENTS_ID extra; for other users the tap does nothing.
                if (TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
                    Intent intent = new Intent(mContext, ShareDetailActivity.class);
                    intent.putExtra("MOMENTS_ID", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        });

        ShareAndZanAndDiscuss ll_item_share = holder.getView(R.id.ll_item_share);
        ll_item_share.setBackgroundResource(R.drawable.invite_share_checked);
        // share_count is a numeric string: empty or below 1 shows the generic share label, so "0"
        // shows the label and "3" shows "3". A non-numeric value throws NumberFormatException from
        // Integer.valueOf.
        if (TextUtils.isEmpty(bean.getShare_count()) || Integer.valueOf(bean.getShare_count()) < 1) {
            ll_item_share.setText(mContext.getResources().getString(R.string.share));
        } else {
            ll_item_share.setText(bean.getShare_count());
        }
        LogUtils.i("ADAPTER", "=====00======" + bean.getIs_share());
        ll_item_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes 5, 6 and 7 report taps on share, comment and like respectively.
                mOnItemClickListener.onClick(view, 5, position);
            }
        });

        final ShareAndZanAndDiscuss ll_item_discuss = holder.getView(R.id.ll_item_discuss);
        ll_item_discuss.setBackgroundResource(R.drawable.invite_discuss_checked);
        // The count text appears only when the bean carries at least one comment. Otherwise the
        // generic label is shown whatever comment_count holds.
        if (bean.getComments() != null && bean.getComments().size() > 0) {
            ll_item_discuss.setText(bean.getComment_count());
        } else {
            ll_item_discuss.setText(mContext.getResources().getString(R.string.discuss));
        }
        ll_item_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(view, 6, position);
            }
        });

        ShareAndZanAndDiscuss ll_item_zan = holder.getView(R.id.ll_item_zan);
        // This selector background is replaced a few lines below by the checked or normal
        // drawable, so is_like decides the icon the user finally sees.
        ll_item_zan.setBackgroundResource(R.drawable.invite_zan_selector);
        // The like count follows the same rule as the share count: empty or below 1 shows the
        // generic label, and a non-numeric string throws.
        if (TextUtils.isEmpty(bean.getLike_count()) || Integer.valueOf(bean.getLike_count()) < 1) {
            ll_item_zan.setText(mContext.getResources().getString(R.string.zan));
        } else {
            ll_item_zan.setText(bean.getLike_count());
        }
        ll_item_zan.setTextBlackColor();
        // An is_like value of 1 shows the liked icon; any other value shows the normal one.
        if (1 == bean.getIs_like()) {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_checked);
        } else {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_normal);
        }
        ll_item_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onClick(view, 7, position);
            }
        });
    }

}

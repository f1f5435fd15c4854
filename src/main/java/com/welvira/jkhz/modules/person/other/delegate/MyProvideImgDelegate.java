/*
 * Binds one posted entry that has at least one picture into a feed row: author header, expandable
 * text, a picture grid, view, comment, like and share counters and a short preview of comments.
 * The only state kept is the context and the click listener given to the constructor. Taps are
 * passed to that listener either as onClick with a small integer code (1 to 5) plus the row
 * position, or as onItemClick for the content text and comment rows. The entry's collapsed flag is
 * read and written here so the text keeps its expanded state when the row is bound again.
 */
package com.welvira.jkhz.modules.person.other.delegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.TalkPicAdapter;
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
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.modules.person.bean.IIssueBean;
import com.welvira.jkhz.other.TextClickableSpan;
import com.welvira.jkhz.utils.BitmapUtils;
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

/**
 * Row delegate for entries with pictures; the multi-type adapter chooses it through isForViewType
 * and calls convert for each bind.
 */
public class MyProvideImgDelegate implements ItemViewDelegate<IIssueBean.ListBean> {
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public MyProvideImgDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.communicate_image_item;
    }

    @Override
    public boolean isForViewType(IIssueBean.ListBean item, int position) {
        return item.getPictures() != null && item.getPictures().size() > 0;
    }

    @Override
    public void convert(final ViewHolder holder, final IIssueBean.ListBean bean, final int position) {

        View rl_header_contain_communicate = holder.getView(R.id.rl_header_contain_communicate);
        rl_header_contain_communicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Code 1 marks a tap on the header area; the listener tells actions apart by
                    // this number.
                    mOnItemClickListener.onClick(v, 1, position);
                }
            }
        });
        RoundImageView photo_iv = holder.getView(R.id.iv_item_photo_invitation);
        // Loads a thumbnail of the avatar into a 50dp square and ties the request to the
        // application context. The avatar string is the signature, so a cached image is reused
        // only while that value stays the same. SOURCE disk caching keeps the downloaded data
        // rather than the resized result.
        Glide.with(MyApplication.sContext)
                .load(BitmapUtils.getThumbnail(bean.getAvatar()))
                .asBitmap()
                .signature(new StringSignature(bean.getAvatar()))
                .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .placeholder(R.drawable.default_icon_bg)
                .error(R.drawable.default_icon_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new BitmapImageViewTarget(photo_iv));

        View view_header_certification = holder.getView(R.id.view_header_certification);
        // Shows the badge only when verify_status equals "2"; INVISIBLE rather than GONE keeps its
        // space, so the header layout does not shift between rows.
        view_header_certification.setVisibility(TextUtils.equals("2", bean.getVerify_status())?View.VISIBLE:View.INVISIBLE);
        holder.setText(R.id.tv_item_name_communicate, bean.getNickname());

        TextView tv_item_tag_communicate = holder.getView(R.id.tv_item_tag_communicate);
        // Tag, category and company are hidden with GONE when empty, so their space closes up.
        tv_item_tag_communicate.setVisibility(TextUtils.isEmpty(bean.getTag_identity_name()) ? View.GONE : View.VISIBLE);
        tv_item_tag_communicate.setText(bean.getTag_identity_name());

        TextView tv_item_category_communicate = holder.getView(R.id.tv_item_category_communicate);
        tv_item_category_communicate.setVisibility(TextUtils.isEmpty(bean.getMain_service_name()) ? View.GONE : View.VISIBLE);
        tv_item_category_communicate.setText(bean.getMain_service_name());

        TextView tv_item_company_communicate = holder.getView(R.id.tv_item_company_communicate);
        tv_item_company_communicate.setVisibility(TextUtils.isEmpty(bean.getCompany()) ? View.GONE : View.VISIBLE);
        tv_item_company_communicate.setText(TextUtils.isEmpty(bean.getCompany()) ? "" : bean.getCompany());
        holder.setText(R.id.tv_item_position_communicate, bean.getPosition());
        // The creation time is converted to a Long and shown as a relative distance from now.
        holder.setText(R.id.tv_item_role_invitation, FormatTimeUtil.getDistanceTime(Long.valueOf(bean.getCreated_at())));

        View cb_item_choice_communicate = holder.getView(R.id.cb_item_choice_communicate);
        cb_item_choice_communicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Code 2 marks a tap on the choice view.
                    mOnItemClickListener.onClick(v, 2, position);
                }
            }
        });

        final ExpandableTextView tv_item_content_communicate = holder.getView(R.id.tv_item_content_communicate);
        if (!TextUtils.isEmpty(bean.getContent())) {
            tv_item_content_communicate.setVisibility(View.VISIBLE);
            tv_item_content_communicate.setText(bean.getContent());
        } else {
            tv_item_content_communicate.setVisibility(View.GONE);
        }
        // Restores the expanded or collapsed state stored on the entry, and the listener below
        // writes every change back. Without this, a recycled view would keep the previous row's
        // state.
        tv_item_content_communicate.resetState(bean.isCollapsed());
        tv_item_content_communicate.setOnStateChangeListener(new ExpandableTextView.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                bean.setCollapsed(isShrink);
            }
        });
        // A tap on the text itself is reported as a whole-item click, not a numbered action.
        tv_item_content_communicate.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, holder, position);

            }
        });
        List<String> pictures = bean.getPictures();
        YaoYueGridView gv_item_image_communicate = holder.getView(R.id.gv_item_image_communicate);
        // Column count follows the picture count. One picture gives one column, two or four give a
        // 2-column grid (4 makes a 2x2 square), and any other count gives three columns, so 3
        // fills one row and 5 makes two rows.
        if (1 == pictures.size()) {
            gv_item_image_communicate.setNumColumns(1);
        } else if (2 == pictures.size() || 4 == pictures.size()) {
            gv_item_image_communicate.setNumColumns(2);
        } else {
            gv_item_image_communicate.setNumColumns(3);
        }
        // A new adapter is built on each bind, so the grid always shows this entry's list.
        gv_item_image_communicate.setAdapter(new TalkPicAdapter(mContext, pictures));
        holder.setText(R.id.tv_item_look_communicate, bean.getHits() + "人看过");

        final ShareAndZanAndDiscuss ll_item_discuss_communicate = holder.getView(R.id.ll_item_discuss_communicate);
        ll_item_discuss_communicate.setBackgroundResource(R.drawable.invite_discuss_checked);
        // Stays 0 when comment_count is empty. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        int discussNum = 0;
        if (!TextUtils.isEmpty(bean.getComment_count())) {
            discussNum = Integer.valueOf(bean.getComment_count());
        }
        // A count of 1 or more is shown as the number; 0 shows the plain comment label instead.
        if (discussNum >= 1) {
            ll_item_discuss_communicate.setText(discussNum+"");
        } else {
            ll_item_discuss_communicate.setText(mContext.getResources().getString(R.string.discuss));
        }

        ll_item_discuss_communicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 3 marks a tap on the comment button.
                mOnItemClickListener.onClick(view, 3, position);

            }
        });

        final ShareAndZanAndDiscuss ll_item_zan_communicate = holder.getView(R.id.ll_item_zan_communicate);
        // This selector is always replaced below by the checked or normal drawable, chosen by
        // is_like, so only is_like == 1 shows as liked.
        ll_item_zan_communicate.setBackgroundResource(R.drawable.invite_zan_selector);
        // The raw string is shown only when it parses to 1 or more. For example, "12" shows 12 and
        // "0" shows the like label.
        if (!TextUtils.isEmpty(bean.getLike_count()) &&
                Integer.valueOf(bean.getLike_count()) >= 1) {
            ll_item_zan_communicate.setText(bean.getLike_count());
        } else {
            ll_item_zan_communicate.setText(mContext.getResources().getString(R.string.zan));
        }
        if (bean.getIs_like() == 1) {
            ll_item_zan_communicate.setBackgroundResource(R.drawable.invite_zan_checked);
        } else {
            ll_item_zan_communicate.setBackgroundResource(R.drawable.invite_zan_normal);
        }
        // ignore repeated taps within 3 seconds
        RxView.clicks(ll_item_zan_communicate)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Code 4 marks a like tap. Only the first tap in each throttle window reaches
                    // the listener.
                    mOnItemClickListener.onClick(ll_item_zan_communicate, 4, position);
                });

        final ShareAndZanAndDiscuss ll_item_share_communicate = holder.getView(R.id.ll_item_share_communicate);
        ll_item_share_communicate.setBackgroundResource(R.drawable.invite_share_checked);
        if (!TextUtils.isEmpty(bean.getShare_count()) &&
                Integer.valueOf(bean.getShare_count()) >= 1) {
            ll_item_share_communicate.setText(bean.getShare_count());
        } else {
            ll_item_share_communicate.setText(mContext.getResources().getString(R.string.share));
        }
        // Share uses the same 3-second throttle as like and reports code 5.
        RxView.clicks(ll_item_share_communicate)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    mOnItemClickListener.onClick(ll_item_share_communicate, 5, position);
                });
        List<IIssueBean.ListBean.CommentsBean> comments = bean.getComments();
        YaoYueListView lv_item_discuss_communicate = holder.getView(R.id.lv_item_discuss_communicate);
        // The divider and the comment list are shown together, or hidden together when there are
        // no comments.
        if (comments != null && comments.size() > 0) {
            holder.getView(R.id.view_discuss_divider_communicate).setVisibility(View.VISIBLE);
            lv_item_discuss_communicate.setVisibility(View.VISIBLE);
            lv_item_discuss_communicate.setAdapter(new CommonLvAdapter<IIssueBean.ListBean.CommentsBean>
                    (mContext, comments, R.layout.item_discuss_communicate) {

                @Override
                public void convert(ViewLvHolder viewHolder, View view, IIssueBean.ListBean.CommentsBean comment, int position) {
                    TextViewFixTouchConsume textView =
                            (TextViewFixTouchConsume) viewHolder.getView(R.id.tv_item_discuss_communicate);
                    // Builds text such as "Ann : hi". The spans run from 0 to nickname length + 1,
                    // so for "Ann" they cover indexes 0 to 3, "Ann " (the name plus the following
                    // space), and leave ": hi" uncoloured.
                    String content = comment.getNickname() + " : " + comment.getContent();
                    SpannableStringBuilder sp = new SpannableStringBuilder(content);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
                    // Tapping the coloured name opens the span's action for the comment's creator
                    // id.
                    TextClickableSpan textClickableSpan = new TextClickableSpan(mContext, comment.getCreated_by(), 0);
                    sp.setSpan(span, 0, comment.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    sp.setSpan(textClickableSpan, 0, comment.getNickname().length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(sp);
                    // A link movement method is needed for the clickable span to receive taps;
                    // without it the name would only be coloured.
                    textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());

                }

            });
            // Any comment row tap is reported with the outer row position, not pos, so the
            // listener sees a click on the whole entry.
            lv_item_discuss_communicate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, holder, position);
                    }
                }
            });


        } else {
            holder.getView(R.id.view_discuss_divider_communicate).setVisibility(View.GONE);
            lv_item_discuss_communicate.setVisibility(View.GONE);
        }

        TextView tv_item_examine_communicate = holder.getView(R.id.tv_item_examine_communicate);
        // The "look at all comments" line appears only when the parsed comment count is above 3,
        // the number the preview is treated as covering. For example, a count of 7 shows it with 7
        // filled into the format string.
        tv_item_examine_communicate.setVisibility(discussNum > 3 ? View.VISIBLE : View.GONE);
        tv_item_examine_communicate.setText(String.format(mContext.getString(R.string.communicate_look_all_discuss), discussNum + ""));

    }
}

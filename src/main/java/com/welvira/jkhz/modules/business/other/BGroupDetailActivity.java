/*
 * Shows one business-group post in detail: author header, text, pictures, voice clip, red-packet
 * status, and the post's comments and likes in two tabs, with a bottom bar for emoji comments. A
 * loader keeps the presenter across recreation, and once it is delivered one shared request object
 * is built. Every action (first load, like, comment, reply, delete, reload) sets that object's
 * flag and fields and then calls the presenter's onStart. The presenter returns through
 * showMessage for detail data and showSuccess for finished actions. showSuccess reloads the post,
 * or finishes the screen after the post is deleted, so the views always redraw from fresh server
 * data.
 */
package com.welvira.jkhz.modules.business.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.TalkPicAdapter;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.HorizonTabItem;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.TextViewNewLine;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.modules.business.api.BGroupDetailApi;
import com.welvira.jkhz.modules.business.bean.BGroupDetailBean;
import com.welvira.jkhz.modules.business.presenter.BGroupDetailPresenter;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.other.AudioTimer;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.AudioUtils;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.EmojiUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.SimpleCommonUtils;
import sj.keyboard.widget.FuncLayout;

import voice.voice.AudioRecorderButton2;
import voice.voice.MediaManager;

public class BGroupDetailActivity extends AbsBaseActivity<BGroupDetailPresenter>
        implements LoaderManager.LoaderCallbacks<BGroupDetailPresenter>, FuncLayout.OnFuncKeyBoardListener, View.OnClickListener,
        ShareHelper.OnShareListener, ShareHelper.OnWxShareListener {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rl_group_detail_root)
    SimpleBusdefEmoticonsKeyBoard rl_group_detail_root;

    @BindView(R.id.tab_bgroup_label)
    TabLayout tab_bgroup_label;
    @BindView(R.id.gv_bus_photos)
    YaoYueGridView gv_bus_photos;
    @BindView(R.id.lv_bus_dynamic_discuss)
    YaoYueListView lv_bus_dynamic_discuss;
    @BindView(R.id.lv_bus_dynamic_zan)
    YaoYueListView lv_bus_dynamic_zan;
    @BindView(R.id.tv_item_company_invitation)
    TextView tv_item_company_invitation;
    @BindView(R.id.tv_item_position_invitation)
    TextView tv_item_position_invitation;
    @BindView(R.id.cb_item_search_mobile)
    ImageView cb_item_search_mobile;
    @BindView(R.id.cb_item_search_choice)
    LargeTouchableAreas cb_item_search_choice;
    @BindView(R.id.iv_item_photo_invitation)
    RoundImageView iv_item_photo_invitation;
    @BindView(R.id.tv_item_content)
    TextView tv_item_content;
    @BindView(R.id.tv_item_role_invitation)
    TextView tv_item_role_invitation;
    @BindView(R.id.tv_item_look)
    TextView tv_item_look;
    @BindView(R.id.tv_item_name_invitation)
    TextView tv_item_name_invitation;
    @BindView(R.id.ll_item_discuss)
    ShareAndZanAndDiscuss ll_item_discuss;
    @BindView(R.id.ll_item_share)
    ShareAndZanAndDiscuss ll_item_share;
    @BindView(R.id.ll_item_zan)
    ShareAndZanAndDiscuss ll_item_zan;
    /**
     * Custom tab views for the comment and like tabs; their counts are refreshed from each detail
     * response.
     */
    private HorizonTabItem mDiscussTab;
    private HorizonTabItem mLikeTab;
    @BindView(R.id.tv_item_hongbao)
    TextView tv_item_hongbao;
    @BindView(R.id.view_header_certification)
    View view_header_certification;
    @BindView(R.id.iv_audio_off)
    ImageView iv_audio_off;
    @BindView(R.id.tv_audio_time)
    TextView tv_audio_time;
    @BindView(R.id.audio_item_play)
    RelativeLayout audio_item_play;

    /**
     * Post id from the intent; it is reapplied to the request on every reload and sent with each
     * share report.
     */
    private String mMomentId = "";
    /**
     * Starts as the publisher id from the intent, then is replaced by the uid in each detail
     * response; comparing it with the signed-in user's id decides owner-only views.
     */
    private String mUid = "";
    private int mFlag = 0;
    /**
     * True sends the typed text as a top-level comment; false sends it as a reply to the comment
     * chosen in the comment popup. showSuccess sets it back to true.
     */
    private boolean isDiscuss = true;
    /**
     * Parallel to mTabItems: index i of both lists belongs to tab position i, which switchTabs
     * relies on.
     */
    private List<YaoYueListView> mListViewList = new ArrayList<>();
    private List<HorizonTabItem> mTabItems = new ArrayList<>();
    /**
     * Backing lists for the two list adapters; they are cleared and refilled on every load, and
     * the adapters hold these same instances.
     */
    private List<BGroupDetailBean.DataBean.CommentsBean> mComments = new ArrayList<>();
    private List<BGroupDetailBean.DataBean.LikesBean> mLikes = new ArrayList<>();
    /**
     * Single request object shared by every action; it is null until onLoadFinished, so click
     * handlers that use it assume the presenter has arrived.
     */
    private BGroupDetailApi mApi;
    private BusinessWindow mBusinessWindow;

    /**
     * Latest parsed detail payload; null until the first successful load, and setAdapters, onClick
     * and initPop all read it.
     */
    private BGroupDetailBean.DataBean mData;
    private InputMethodManager mImm;
    private PopupWindow zanPopupWindow;
    private View zanView;
    /**
     * Intent flag asking for the soft keyboard to open as soon as the emoji bar is set up.
     */
    private boolean isOpenBoard;
    private ShareHongBaoWindow mHongBaoWindow;
    private ShareHelper mShareHelper;
    private AudioTimer audioTimer;

    @Override
    protected void initLoaderManager() {
        // Restores the existing presenter after recreation or creates one through onCreateLoader;
        // onLoadFinished then starts the first request.
        getSupportLoaderManager().initLoader(29, null, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share helper is registered with the saved state during onCreate so that share
        // callbacks can reach this screen.
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(this, savedInstanceState, 1);
        mShareHelper.setShareType("momment");
    }

    @Override
    protected void getIntents() {
        // Reads the launch extras; any of them may be missing, which leaves a string null and the
        // flags false or 0.
        mMomentId = getIntent().getStringExtra("moments_id");
        mFlag = getIntent().getIntExtra("FLAG", 0);
        isOpenBoard = getIntent().getBooleanExtra("isOpenBoard", false);
        mUserName = getIntent().getStringExtra("userName");
        mUid = getIntent().getStringExtra("whos");//发布人的ID
        LogUtils.i(TAG, "====123=====" + mMomentId);
    }

    @Override
    protected void setLogic() {
        // The content stays hidden until setOtherAdapter has bound the first response, so empty
        // views never flash.
        rl_group_detail_root.setVisibility(View.GONE);
        // The share button is shown only when the signed-in user's id, turned into a string,
        // matches the publisher id from the intent.
        if (!TextUtils.equals("" + SharePrefUtils.getInstance().getId(), mUid)) {
            ll_item_share.setVisibility(View.GONE);
        }
        toolbar.setText(mUserName);
        mImm = ((InputMethodManager) this.getSystemService("input_method"));
        initEmojiKeyBoard();
        // Both tabs inflate the same layout; their titles and counts are filled in later by
        // setAdapters.
        mDiscussTab = (HorizonTabItem) View.inflate(this, R.layout.tab_business_item, null);
        mLikeTab = (HorizonTabItem) View.inflate(this, R.layout.tab_business_item, null);
        tab_bgroup_label.addTab(tab_bgroup_label.newTab().setCustomView(mDiscussTab));
        tab_bgroup_label.addTab(tab_bgroup_label.newTab().setCustomView(mLikeTab));
        mTabItems.add(mDiscussTab);
        mTabItems.add(mLikeTab);
        // Add order matches tab order: position 0 is comments and position 1 is likes.
        mListViewList.add(lv_bus_dynamic_discuss);
        mListViewList.add(lv_bus_dynamic_zan);
    }

    @Override
    protected void initEvent() {
        // Back in the toolbar finishes through AppManager so the app's activity stack stays in
        // step.
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(BGroupDetailActivity.this);
            }
        });
        tab_bgroup_label.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection only shows or hides the matching list; no request is sent.
                switchTabs(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Replaces the send-button listener set in initEmojiKeyBoard with the one that posts the
        // text.
        rl_group_detail_root.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is rejected with a prompt and sends nothing.
                if (TextUtils.isEmpty(rl_group_detail_root.getEtChat().getText().toString().trim())) {
                    showSnackbarUtil("请输入评论内容或者录制一段语音!");
                    return;
                }
                // A top-level comment uses flag 5 with the publisher uid. A reply uses flag 7 with
                // type "0", and its pid and target uid were already placed on mApi by the popup's
                // reply button.
                if (isDiscuss) {
                    mApi.setFlag(5);
                    mApi.setUid(mUid);
                } else {
                    mApi.setFlag(7);
                    mApi.setType("0");
                }
                mApi.setContent(rl_group_detail_root.getEtChat().getText().toString());
                // The fields must be set before onStart because the presenter reads the shared
                // mApi when the request is built.
                mPresenter.onStart();
                if (mImm.isActive()) {
                    mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // The input is cleared right away, before the server answers.
                rl_group_detail_root.getEtChat().setText("");
            }
        });
    }

    /**
     * Binds every view from mData; it is called after each successful load, so each step must
     * overwrite earlier state instead of adding to it.
     */
    @Override
    protected void setAdapters() {
        // From here on the response's author id replaces the intent value in every ownership
        // check.
        mUid = mData.getUid();
        mDiscussTab.setTitle(getString(R.string.discuss));
        mDiscussTab.setCount(mData.getComment_count());
        mLikeTab.setTitle(getString(R.string.zan));
        mLikeTab.setCount(mData.getLike_count());

        // The avatar thumbnail is cached under a signature built from the avatar URL, so a new URL
        // loads a new image; the result is set by hand through a SimpleTarget.
        Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(mData.getAvatar())).asBitmap().signature(new StringSignature(mData.getAvatar())).
                override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .placeholder(R.drawable.default_icon_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                iv_item_photo_invitation.setImageBitmap(resource);
            }
        });
        // The certification badge is shown only when verify_status is exactly "2".
        view_header_certification.setVisibility(TextUtils.equals("2", mData.getVerify_status()) ? View.VISIBLE : View.GONE);
        tv_item_name_invitation.setText(mData.getNickname());
        tv_item_company_invitation.setVisibility(View.GONE);
        tv_item_position_invitation.setText(mData.getPosition());
        // created_at must be a numeric string; Long.valueOf throws on null or on text that is not
        // a number.
        tv_item_role_invitation.setText(FormatTimeUtil.getDistanceSecond(Long.valueOf(mData.getCreated_at())));

        if (TextUtils.isEmpty(mData.getMobile())) {
            cb_item_search_mobile.setVisibility(View.GONE);
        } else {
            cb_item_search_mobile.setVisibility(View.VISIBLE);
        }
        cb_item_search_mobile.setOnClickListener(this);
        cb_item_search_choice.setOnClickListener(this);
        tv_item_content.setText(ViewUtils.html2String(tv_item_content, mData.getContent()));

        // The grid column count follows the picture count: 1 picture gives 1 column, 2 give 2, and
        // 3 or more give 3 (for example, 5 pictures are laid out in rows of 3).
        List<String> pictures = mData.getPictures();
        if (pictures != null && pictures.size() > 0) {
            gv_bus_photos.setVisibility(View.VISIBLE);
            if (1 == pictures.size()) {
                gv_bus_photos.setNumColumns(1);
            } else if (2 == pictures.size()) {
                gv_bus_photos.setNumColumns(2);
            } else {
                gv_bus_photos.setNumColumns(3);
            }
            gv_bus_photos.setAdapter(new TalkPicAdapter(mContext, pictures));
        } else {
            gv_bus_photos.setVisibility(View.GONE);
        }

        iv_audio_off.setOnClickListener(this);
        // The clip duration is taken from the audio URL itself; the play row is hidden when the
        // post has no audio.
        tv_audio_time.setText(AudioUtils.getTimeStr(mData.getAudio()));
        if (TextUtils.isEmpty(mData.getAudio())) {
            audio_item_play.setVisibility(View.GONE);
        } else {
            audio_item_play.setVisibility(View.VISIBLE);
        }

        tv_item_look.setText(mData.getHits() + "人看过");
        // Red-packet label for the author: balance -1 hides it; 0 or below shows the refill prompt
        // in grey; 12 shows the count prefix followed by 12 and the currency suffix.
        if (TextUtils.equals(mData.getUid(), SharePrefUtils.getInstance().getId() + "")) {
            if (mData.getBalance() == -1) {
                tv_item_hongbao.setVisibility(View.GONE);
            } else if (mData.getBalance() <= 0) {
                tv_item_hongbao.setVisibility(View.VISIBLE);
                tv_item_hongbao.setText(mContext.getResources().getString(R.string.bus_hongbao_insert));
                tv_item_hongbao.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
            } else {
                tv_item_hongbao.setVisibility(View.VISIBLE);
                tv_item_hongbao.setText(mContext.getResources().getString(R.string.bus_hongbao_count) + mData.getBalance() + mContext.getResources().getString(R.string.yaoyue_hongbao_yuan));
            }
        } else {
            // For other viewers: balance -1 hides the label; remained 0 shows the empty message in
            // grey; remained 3 shows the friend-share prefix followed by 3 and the per-share
            // suffix.
            if (mData.getBalance() == -1) {
                tv_item_hongbao.setVisibility(View.GONE);
            } else if (mData.getRemained() == 0) {
                tv_item_hongbao.setVisibility(View.VISIBLE);
                tv_item_hongbao.setText(mContext.getResources().getString(R.string.bus_hongbao_null));
                tv_item_hongbao.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
            } else {
                tv_item_hongbao.setVisibility(View.VISIBLE);
                tv_item_hongbao.setText(mContext.getResources().getString(R.string.share_hongbao_friend) + mData.getRemained() + mContext.getResources().getString(R.string.yaoyue_hongbao_per));
            }
        }
        tv_item_hongbao.setOnClickListener(this);

        ll_item_discuss.setBackgroundResource(R.drawable.business_discuss_black);
        ll_item_discuss.setTextBlackColor();
        // Comment count must be empty or numeric because Integer.valueOf throws otherwise; "" or
        // "0" shows the word label, and "7" shows 7.
        if (TextUtils.isEmpty(mData.getComment_count()) || Integer.valueOf(mData.getComment_count()) < 1) {
            ll_item_discuss.setText(mContext.getResources().getString(R.string.discuss));
        } else {
            ll_item_discuss.setText(mData.getComment_count());
        }
        // throttleFirst ignores further taps for one second after the first, so a double tap sends
        // one like or opens one share window.
        RxView.clicks(ll_item_discuss).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onClick(ll_item_discuss));

        ll_item_zan.setTextBlackColor();
        // Same rule for likes: an empty value or anything at or below 0 shows the label, otherwise
        // the number.
        if (TextUtils.isEmpty(mData.getLike_count()) || Integer.valueOf(mData.getLike_count()) <= 0) {
            ll_item_zan.setText(mContext.getResources().getString(R.string.zan));
        } else {
            ll_item_zan.setText(mData.getLike_count());
        }
        ll_item_zan.setBackgroundResource(R.drawable.invite_zan_normal);
        RxView.clicks(ll_item_zan).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onClick(ll_item_zan));

        ll_item_share.setBackgroundResource(R.drawable.business_share_black);
        ll_item_share.setTextBlackColor();
        // Share count follows the same rule: empty or below 1 shows the label text.
        if (TextUtils.isEmpty(mData.getShare_count()) || Integer.valueOf(mData.getShare_count()) < 1) {
            ll_item_share.setText(mContext.getResources().getString(R.string.share));
        } else {
            ll_item_share.setText(mData.getShare_count());
        }
        RxView.clicks(ll_item_share).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onClick(ll_item_share));

        List<BGroupDetailBean.DataBean.CommentsBean> comments = mData.getComments();
        List<BGroupDetailBean.DataBean.LikesBean> likes = mData.getLikes();
        // Clearing and then copying keeps the adapters' list instances unchanged; null or empty
        // server lists leave them empty.
        mComments.clear();
        mLikes.clear();
        if (comments != null && comments.size() > 0) {
            mComments.addAll(comments);
        }
        if (likes != null && likes.size() > 0) {
            mLikes.addAll(likes);
        }
        setOtherAdapter();
    }

    private void setOtherAdapter() {
        // Row binding for comments: the avatar header appears only on rows that involve the
        // signed-in user, and each row links to like, profile and the comment action popup.
        CommonLvAdapter<BGroupDetailBean.DataBean.CommentsBean> commentAdapter = new CommonLvAdapter<BGroupDetailBean.DataBean.CommentsBean>(this, mComments, R.layout.business_dynamic_item) {

            @Override
            public void convert(ViewLvHolder viewHolder, View view, BGroupDetailBean.DataBean.CommentsBean commentsBean, int position) {
                RelativeLayout rl_head_container = (RelativeLayout) viewHolder.getView(R.id.rl_head_container);
                LinearLayout ll_bus_linear = (LinearLayout) viewHolder.getView(R.id.ll_bus_linear);
                LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) ll_bus_linear.getLayoutParams();
                // The header and the wide 52dp side margins are used when the viewer wrote the
                // post, wrote this comment, or is the reply target; other rows drop the header and
                // use 12dp margins.
                if (TextUtils.equals(mUid, "" + SharePrefUtils.getInstance().getId()) ||
                        TextUtils.equals(commentsBean.getCreated_by(), "" + SharePrefUtils.getInstance().getId()) ||
                        TextUtils.equals(commentsBean.getTo_uid() + "", "" + SharePrefUtils.getInstance().getId())) {
                    rl_head_container.setVisibility(View.VISIBLE);
                    l2.setMargins(DensityUtils.dip2px(BGroupDetailActivity.this, 52), DensityUtils.dip2px(BGroupDetailActivity.this, 5),
                            DensityUtils.dip2px(BGroupDetailActivity.this, 52), DensityUtils.dip2px(BGroupDetailActivity.this, 5));//4个参数按顺序分别是左上右下
                    // Uses the application context and a manual target so that the load is not
                    // tied to this activity; the error drawable covers a missing avatar.
                    Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(commentsBean.getAvatar())).asBitmap().
                            signature(new StringSignature(commentsBean.getAvatar())).
                            override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                            .placeholder(R.drawable.default_icon_bg).
                            error(R.drawable.default_icon_bg)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((RoundImageView) viewHolder.getView(R.id.circle_bus_img)).setImageBitmap(resource);
                        }
                    });
                    // Name, company and position are each shown or hidden on their own, with the
                    // dividers between them toggled to match.
                    if (TextUtils.isEmpty(commentsBean.getNickname())) {
                        viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tv_bus_name).setVisibility(View.GONE);
                    } else {
                        viewHolder.setText(R.id.tv_bus_name, commentsBean.getNickname());
                        viewHolder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.tv_bus_name).setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(commentsBean.getCompany())) {
                        viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tv_bus_company).setVisibility(View.GONE);
                    } else {
                        viewHolder.setText(R.id.tv_bus_company, commentsBean.getCompany());
                        viewHolder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(commentsBean.getPosition())) {
                        viewHolder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_bus_position, commentsBean.getPosition());
                    } else {
                        viewHolder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(commentsBean.getNickname()) && TextUtils.isEmpty(commentsBean.getCompany())) {
                            viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty("")) {
                            viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                        }
                    }
                    // The level text is built as "LV" plus integrity_level, so a level of 4 reads
                    // "LV4".
                    viewHolder.setText(R.id.tv_bus_role, commentsBean.getTag_identity_name());
                    viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", commentsBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);
                    viewHolder.setText(R.id.tv_bus_dynamic_rank, "LV" + commentsBean.getIntegrity_level());
                } else {
                    rl_head_container.setVisibility(View.GONE);
                    l2.setMargins(DensityUtils.dip2px(BGroupDetailActivity.this, 12), DensityUtils.dip2px(BGroupDetailActivity.this, 5),
                            DensityUtils.dip2px(BGroupDetailActivity.this, 12), DensityUtils.dip2px(BGroupDetailActivity.this, 5));//4个参数按顺序分别是左上右下
                }
                // Layout params are set again on every bind because recycled rows keep the margins
                // of their previous item.
                ll_bus_linear.setLayoutParams(l2);
                TextViewNewLine tv_bus_dynamic_detail = (TextViewNewLine) viewHolder.getView(R.id.tv_bus_dynamic_detail);
                // The reply prefix "name : " appears only when the comment names a target user.
                if (TextUtils.isEmpty(commentsBean.getTo_name())) {
                    viewHolder.getView(R.id.tv_bus_dynamic_reply).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_dynamic_to_name).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.tv_bus_dynamic_reply).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_dynamic_to_name).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_bus_dynamic_to_name, commentsBean.getTo_name() + " : ");
                }
                // The content view is left untouched when the content is empty.
                if (!TextUtils.isEmpty(commentsBean.getContent())) {
                    tv_bus_dynamic_detail.setText(ViewUtils.html2String(tv_bus_dynamic_detail, commentsBean.getContent()));
                }
                viewHolder.setText(R.id.tv_bus_dynamic_effect, commentsBean.getInfluence());
                CheckBox ib_bus_dynamicDetail_zan = (CheckBox) viewHolder.getView(R.id.ib_bus_dynamicDetail_zan);
                // Shrinks the checkbox's left icon to 16dp before its text and state are set.
                setSize(ib_bus_dynamicDetail_zan, BGroupDetailActivity.this);
                // A like count of "0" shows an empty label; any other value is shown as given, and
                // is_like not 0 marks the box checked.
                ib_bus_dynamicDetail_zan.setText(TextUtils.equals("0", commentsBean.getLike_count()) ? "" : commentsBean.getLike_count());
                ib_bus_dynamicDetail_zan.setChecked(!(commentsBean.getIs_like() == 0));
                LogUtils.i("ABC", "=========== " + (!(commentsBean.getIs_like() == 0)) + " =======  " + commentsBean.getIs_like() + "  ====== pos : " + position);
                ib_bus_dynamicDetail_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking a comment uses flag 6 with the comment's author and id;
                        // showSuccess then reloads the whole post.
                        mApi.setFlag(6);
                        mApi.setUid(commentsBean.getCreated_by());
                        mApi.setComment_id(commentsBean.getId());
                        mPresenter.onStart();
                    }
                });
                viewHolder.getView(R.id.circle_bus_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BGroupDetailActivity.this, InviteDetailActivity.class);
                        intent.putExtra("whos", commentsBean.getCreated_by());
                        intent.putExtra("nickName", commentsBean.getNickname());
                        startActivity(intent);
                    }
                });

                // Tapping anywhere on the row opens the action popup for this comment, using its
                // author, id, author name and parent id.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initZanPopupWindow(commentsBean.getCreated_by(), commentsBean.getId(), commentsBean.getNickname(), commentsBean.getPid());
                    }
                });
            }
        };
        lv_bus_dynamic_discuss.setAdapter(commentAdapter);
        // Row binding for likers: a 30dp avatar, name, position, role, level and influence, and a
        // tap opens the liker's profile.
        CommonLvAdapter<BGroupDetailBean.DataBean.LikesBean> likeAdapter = new CommonLvAdapter<BGroupDetailBean.DataBean.LikesBean>(this, mLikes, R.layout.business_dynamic_itme2) {

            @Override
            public void convert(ViewLvHolder viewHolder, View view, BGroupDetailBean.DataBean.LikesBean likesBean, int position) {
                // Glide is bound to the activity here, so these loads stop with the screen's
                // lifecycle.
                Glide.with(BGroupDetailActivity.this).load(BitmapUtils.getThumbnail(likesBean.getAvatar())).override(DensityUtils.dip2px(BGroupDetailActivity.this, 30), DensityUtils.dip2px(BGroupDetailActivity.this, 30)).into((RoundImageView) viewHolder.getView(R.id.circle_bus_img));

                if (TextUtils.isEmpty(likesBean.getNickname())) {
                    viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_name).setVisibility(View.GONE);
                } else {
                    viewHolder.setText(R.id.tv_bus_name, likesBean.getNickname());
                    viewHolder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_name).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty("")) {
                    viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_company).setVisibility(View.GONE);
                } else {
                    viewHolder.setText(R.id.tv_bus_company, "");
                    viewHolder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(likesBean.getPosition())) {
                    viewHolder.setText(R.id.tv_bus_position, likesBean.getPosition());
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(likesBean.getNickname()) && TextUtils.isEmpty("")) {
                        viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty("")) {
                        viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    }
                }
                viewHolder.setText(R.id.tv_bus_role, likesBean.getTag_identity_name());
                viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", likesBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);
                viewHolder.setText(R.id.tv_bus_rank, "LV" + likesBean.getIntegrity_level());
                viewHolder.setText(R.id.tv_bus_effect, likesBean.getInfluence());
                viewHolder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        turnToInvitation(likesBean.getCreated_by() + "", likesBean.getNickname());
                    }
                });
            }
        };
        lv_bus_dynamic_zan.setAdapter(likeAdapter);
        // The root becomes visible only after both adapters are set, which ends the hidden state
        // from setLogic.
        rl_group_detail_root.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the user profile screen, passing the same "whos" and "nickName" extras that the
     * comment avatar click uses.
     */
    private void turnToInvitation(String userId, String nickName) {
        Intent intent = new Intent(BGroupDetailActivity.this, InviteDetailActivity.class);
        intent.putExtra("whos", userId);
        intent.putExtra("nickName", nickName);
        startActivity(intent);
    }

    /**
     * Shows the list at position pos and hides the other, turning the selected tab's text black;
     * the like tab is never turned light, only the comment tab is. For example, pos 1 makes the
     * comment tab light and hides its list while the like list becomes visible.
     */
    private void switchTabs(int pos) {
        int len = mTabItems.size();
        for (int i = 0; i < len; i++) {
            if (pos == i) {
                mTabItems.get(i).setBlackTextColor();
                mListViewList.get(i).setVisibility(View.VISIBLE);
            } else {
                if (mLikeTab != mTabItems.get(i)) {
                    mTabItems.get(i).setLightTextColor();
                }
                mListViewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_bgroup_detail;
    }

    @Override
    public void showMessage(String message) {
        // fastjson maps the raw response onto the bean; the data part becomes mData and the whole
        // screen is rebound.
        BGroupDetailBean bGroupDetailBean = JSONObject.parseObject(message, BGroupDetailBean.class);
        mData = bGroupDetailBean.getData();
        setAdapters();
    }

    @Override
    public void showErrorMessage(String error) {
        try {
            org.json.JSONObject obj = new org.json.JSONObject(error);
            obj.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.i(TAG, "====provide=====" + error);
    }

    @Override
    public Loader<BGroupDetailPresenter> onCreateLoader(int id, Bundle args) {
        // The loader builds the presenter through a factory only when none is retained, so the
        // presenter outlives configuration changes.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new BGroupDetailPresenter(BGroupDetailActivity.this);
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<BGroupDetailPresenter> loader) {
        // The presenter goes away with the loader, and it must not be used until onLoadFinished
        // delivers another one.
        mPresenter = null;

    }

    @Override
    public void onLoadFinished(Loader<BGroupDetailPresenter> loader, BGroupDetailPresenter data) {
        // The presenter is attached to this view before it gets the request object and starts
        // work.
        mPresenter = data;
        ((BGroupDetailPresenter) mPresenter).onViewAttached(this);
        // First request: flag 0 with caching off, for this post id and the intent uid; later
        // actions reuse this same object by changing its flag.
        mApi = new BGroupDetailApi();
        mApi.setFlag(0);
        mApi.setCache(false);
        mApi.setMoments_id(mMomentId);
        mApi.setUid(mUid);
        mApi.setRxAppCompatActivity(this);
        ((BGroupDetailPresenter) mPresenter).setApi(mApi);
        mPresenter.onStart();
    }

    /**
     * 初始化表情控件
     */
    private void initEmojiKeyBoard() {
        // Sets up the input for emoticon rendering, adds the emoji grid whose clicks go to
        // emoticonClickListener, and registers this screen for panel open and close events.
        SimpleCommonUtils.initEmoticonsEditText(rl_group_detail_root.getEtChat());
        rl_group_detail_root.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        rl_group_detail_root.addOnFuncKeyBoardListener(this);
        rl_group_detail_root.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_group_detail_root.getEtChat().setText("");
            }
        });
        // Opens the keyboard right away when the screen was launched with isOpenBoard.
        if (isOpenBoard) forceShowBoard();
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {
    }

    /**
     * Handles taps on the emoji panel: the delete key removes one item before the cursor, and a
     * normal emoji inserts its text at the cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(rl_group_detail_root.getEtChat());
            } else {
                // A null item or empty emoji text is ignored.
                if (o == null) {
                    return;
                }
                if (actionType == Constant.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start, so the emoji lands where the cursor is
                    // rather than at the end.
                    int index = rl_group_detail_root.getEtChat().getSelectionStart();
                    Editable editable = rl_group_detail_root.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    private void forceShowBoard() {
        // The 500ms delay gives the input time to be laid out and focusable before the keyboard is
        // forced open; forcing it earlier can have no effect.
        rl_group_detail_root.getEtChat().postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_group_detail_root.getEtChat().setFocusable(true);
                rl_group_detail_root.getEtChat().setFocusableInTouchMode(true);
                rl_group_detail_root.getEtChat().requestFocus();
                rl_group_detail_root.getEtChat().findFocus();
                mImm.showSoftInput(rl_group_detail_root.getEtChat(), InputMethodManager.SHOW_FORCED);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // Shared click handler for the header buttons and for the buttons inside BusinessWindow,
        // which gets this activity as its listener.
        switch (v.getId()) {
            case R.id.ll_item_discuss://评论
                // The comment button sets the reply mode back to top-level and only opens the
                // keyboard; sending happens from the send button.
                isDiscuss = true;
                forceShowBoard();
                break;
            case R.id.ll_item_zan:
                // Liking the post uses flag 3 with the author's uid; the later showSuccess reloads
                // the counts.
                mApi.setFlag(3);
                mApi.setUid(mData.getUid());
                mPresenter.onStart();
                break;
            case R.id.ll_item_share:
                initPop();
                break;
            case R.id.cb_item_search_mobile:
                callToService(mData.getMobile());
                break;
            case R.id.cb_item_search_choice:
                // The options window is built once and kept: mode 1 when the viewer owns the post,
                // 0 otherwise. Ownership is checked only at that first build.
                if (mBusinessWindow == null) {
                    if (TextUtils.equals(mUid, SharePrefUtils.getInstance().getId() + "")) {
                        mBusinessWindow = new BusinessWindow(this, 1, this);
                    } else {
                        mBusinessWindow = new BusinessWindow(this, 0, this);
                    }
                }
                if (!mBusinessWindow.isShowing()) {
                    mBusinessWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.iv_audio_off:
                // Plays the post's voice clip straight from its URL.
                MediaManager.playSound(mData.getAudio(), null);
                break;
            case R.id.tv_popup_cancel:
                mBusinessWindow.dismiss();
                break;
            case R.id.tv_popup_delete:
                // Deleting the post uses flag 1; showSuccess checks that flag and closes the
                // screen instead of reloading.
                mBusinessWindow.dismiss();
                mApi.setFlag(1);
                mPresenter.onStart();
                break;
        }
    }

    /**
     * Prepares the share data and opens the share window; the preview image is the first picture,
     * otherwise the avatar, otherwise no image.
     */
    private void initPop() {
        mShareHelper.setOnShareListener(this);
        mShareHelper.setWxShareListener(this);
        // mUserName and mContent are set here because getShareTitle and the in-app share calls
        // read them.
        mUserName = mData.getNickname();
        mContent = mData.getContent();
        List<String> pictures = mData.getPictures();
        if (pictures != null && pictures.size() > 0) {
            LogUtils.i("BusinessGroupFragment", "=======pic=====");
            mUserImageUrl = pictures.get(0);
            mShareHelper.getShareFile(mUserImageUrl);
        } else if (!TextUtils.isEmpty(mData.getAvatar())) {
            LogUtils.i("BusinessGroupFragment", "=======avatar=====");
            mUserImageUrl = mData.getAvatar();
            mShareHelper.getShareFile(mData.getAvatar());
        }
        // A new window is made for each share, with mShareListener handling the target buttons.
        mHongBaoWindow = new ShareHongBaoWindow(this, ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
        mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called after any action succeeds: flag 1 closes the screen after a delay, and any other flag
     * switches the request back to flag 0 and reloads the post.
     */
    public void showSuccess(String success) {
        isDiscuss = true;
        showSnackbarUtil(success);
        if (1 == mApi.getFlag()) {
            delayFinishActivity(this);
        } else {
            mApi.setFlag(0);
            mApi.setMoments_id(mMomentId);
            mPresenter.onStart();
        }
    }

    private boolean isAudio = false;

    private void playAudio(String url, ImageView iv, TextView tv) {
        LogUtils.i("audioUrl :" + url);
        if (!TextUtils.isEmpty(url)) {
            isAudio = !isAudio;
            if (isAudio) {
                Glide.with(this).load(R.drawable.audio_off_git).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
                String[] split = url.split("__");
                String time = split[1];
                int timeInt = Integer.parseInt(time);
                long millisInFuture = timeInt * 1000;
                audioTimer = new AudioTimer(tv, millisInFuture, 1000);
                audioTimer.start();
                MediaManager.playSound(this, Uri.parse(url), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audioTimer.onFinish();
                    }
                });
            } else {
                iv.setImageResource(R.drawable.audio_off_icon);
                MediaManager.pause();
                audioTimer.cancel();
            }
        }
    }

    /**
     * Precondition: the checkbox must have a left compound drawable, because index 0 is used
     * without a null check.
     */
    private void setSize(CheckBox checkBox, Context context) {
        Drawable[] drawable = checkBox.getCompoundDrawables();
        drawable[0].setBounds(0, 0, DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 16));//设置button图片的大小
        checkBox.setCompoundDrawables(drawable[0], null, null, null);
    }

    /**
     * 评论操作弹窗
     */
    private void initZanPopupWindow(final String created_by, final String commentId, String name, String pid) {
        zanView = LayoutInflater.from(this).inflate(R.layout.dynamic_popupwindows, null);
        TextView answer = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_answer);
        TextView hint = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_answer);
        TextView delete = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_delete);
        TextView cancle = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_cancle);

        // The last argument makes the popup focusable; together with the transparent background
        // and outside touch, a tap outside closes it.
        zanPopupWindow = new PopupWindow(zanView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        zanPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        zanPopupWindow.setOutsideTouchable(true);
        zanPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // On the viewer's own comment only delete is offered and the reply entry is hidden; on
        // others' comments delete is hidden.
        if (TextUtils.equals("" + SharePrefUtils.getInstance().getId(), created_by)) {
            delete.setVisibility(View.VISIBLE);
            answer.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
        }
        // For a comment whose pid is not "0" the entry's text, color and size are changed to match
        // authorship.
        if (!TextUtils.equals("0", pid)) {
            if (TextUtils.equals("" + SharePrefUtils.getInstance().getId(), created_by)) {
                hint.setText("删除我的评论");
                hint.setTextColor(getResources().getColor(R.color.login_account_hint));
                hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                hint.setText("回复");
                hint.setTextColor(getResources().getColor(R.color.toolbar_right_text));
                hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }
        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches send mode to reply and puts this comment's id as pid and its author as
                // the target uid on mApi, then opens the keyboard; the send button finishes the
                // reply.
                isDiscuss = false;
                mApi.setPid(commentId);
                mApi.setUid(created_by);
                zanPopupWindow.dismiss();
                forceShowBoard();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting a comment uses flag 4 with its id; success reloads the post.
                mApi.setFlag(4);
                mApi.setComment_id(commentId);
                mPresenter.onStart();
                zanPopupWindow.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanPopupWindow.dismiss();
            }
        });
        zanPopupWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private String mContent = "";
    private String mUserName = "";
    private String mUserImageUrl = "";

    /**
     * Handles the share window's target buttons; the window is dismissed first, then the chosen
     * target builds its message from the post id and getShareTitle.
     */
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mHongBaoWindow.dismiss();
            switch (v.getId()) {
                case R.id.ll_share_weixin:
                    mShareHelper.sendMessageToWechat(getShareTitle(), mMomentId, "1", "1");
                    mType = "1";
                    break;
                case R.id.rl_share_quan:
                    mType = "2";
                    mShareHelper.sendMessageToWechatFriends(getShareTitle(), mMomentId, "1", "2");
                    break;
                case R.id.ll_share_qq:
                    // A null message from the helper means the client app is not installed, so a
                    // prompt is shown instead of sharing.
                    if (mShareHelper.sendMessageToQQII(getShareTitle(), mMomentId, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mType = "3";
                        mShareHelper.mTencent.shareToQQ(BGroupDetailActivity.this, mShareHelper.sendMessageToQQII(getShareTitle(), mMomentId, ""), mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_zone:
                    if (mShareHelper.sendMessageToQQZoneII(getShareTitle(), mMomentId, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mType = "4";
                        mShareHelper.mTencent.shareToQQ(BGroupDetailActivity.this, mShareHelper.sendMessageToQQZoneII(getShareTitle(), mMomentId, ""), mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_weibo:
                    mShareHelper.sendMessageToWeibo(mMomentId, getShareTitle());
                    mType = "5";
                    break;
                case R.id.ll_share_renren:
                    // In-app sharing needs a signed-in chat session; otherwise
                    // ViewUtils.showLogoFF is shown.
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(BGroupDetailActivity.this, rl_group_detail_root);
                    } else {
                        mShareHelper.sendMessageToYaoYueGroup(1, mMomentId, mUserName, "momment", mUserImageUrl, getShareTitle(), mContent);
                    }
                    break;
                case R.id.ll_share_yaoyue:
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(BGroupDetailActivity.this, rl_group_detail_root);
                    } else {
                        mShareHelper.sendMessageToYaoYueFriend(1, mMomentId, mUserName, mUserImageUrl, getShareTitle(), mContent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a share title of at most 30 characters from the post text with emoji removed. An
     * empty or blank text uses the format string with the author name instead; a 45-character text
     * is cut to its first 30 characters.
     */
    @NonNull
    private String getShareTitle() {
        String title = "";
        // The filtered text is written back to mContent, so the later in-app share also sends the
        // text without emoji.
        mContent = EmojiUtils.filterEmoji(mContent);
        if (TextUtils.isEmpty(mContent.trim())) {
            title = String.format(getString(R.string.share_no_hongbao_no_content), mUserName);
        } else {
            title = mContent;
        }
        if (title.length() > 30) title = title.substring(0, 30);
        return title;
    }

    /**
     * After a successful share the server is told about it through methods.share with the post id,
     * "1" and the type given by the helper; on success it shows a snackbar and reloads quietly,
     * and a failure is ignored.
     */
    @Override
    public void onShareWxSuccess(String type) {
        new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String json, String method) {
                showSnackbarUtil("分享成功!");
                refresh();
            }

            @Override
            public void onError(Object error) {

            }
        }).doHttpFragmentDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(mMomentId, "1", type);
            }
        }.setRxAppCompatActivity(this).setShowProgress(false));
    }

    /**
     * A quiet reload: flag 0 with the progress dialog off, so counts update after sharing without
     * blocking the screen.
     */
    private void refresh() {
        mApi.setFlag(0);
        mApi.setShowProgress(false);
        mApi.setMoments_id(mMomentId);
        mApi.setRxAppCompatActivity(this);
        mPresenter.onStart();
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
    }

    private String type = "0";
    private String mType = "";


    /**
     * Same reporting path as onShareWxSuccess, used by the other share targets.
     */
    @Override
    public void onShareSuccess(String type) {
        new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String json, String method) {
                showSnackbarUtil("分享成功!");
                refresh();
            }

            @Override
            public void onError(Object error) {

            }
        }).doHttpFragmentDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(mMomentId, "1", type);
            }
        }.setRxAppCompatActivity(this).setShowProgress(false));
    }

    @Override
    public void onShareError(String type) {
        showSnackbarUtil("分享失败!");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to the Tencent SDK so that QQ share results reach the
        // helper's listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }

    private AudioRecorderButton2.OnAudioFinishRecorderListener mRecorderListener = new AudioRecorderButton2.OnAudioFinishRecorderListener() {
        @Override
        public void onFinish(int seconds, final String filePath, File file) {
            String stamp = String.valueOf(System.currentTimeMillis() / 1000) + (int) ((Math.random() * 9 + 1) * 100000) + "__";
            mRecordUrl = "http://media-bucket.oss.example/chat/" + SharePrefUtils.getInstance().getIm_Account() + File.separator + stamp + seconds + "__.mp3";
            final String recordUrl = mRecordUrl;
            final String objectKey = "chat" + File.separator + SharePrefUtils.getInstance().getIm_Account() + File.separator + stamp + seconds + "__.mp3";
            PutObjectRequest put = new PutObjectRequest("media-bucket", objectKey, filePath);
            OssManager.getInstance().uploadAudio(put, new SimpleOSSCompletedCallback() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aVoid) {
                            mApi.setFlag(2);
                            mApi.setUid(mUid);
                            mApi.setContent(recordUrl);
                            mApi.setShowProgress(false);
                            mPresenter.onStart();
                        }
                    });
                }
            });
        }
    };

    private String mRecordUrl = "";
}

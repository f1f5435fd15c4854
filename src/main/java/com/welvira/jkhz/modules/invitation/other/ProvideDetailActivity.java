/*
 * Shows the detail page of a single offer or need post, chosen by the moments_id extra, and lets
 * the viewer comment, reply, like, share, join, delete or call the poster. A Loader delivers the
 * presenter, and onLoadFinished builds one shared ProvideDetailApi with flag 0 and starts it.
 * showMessage parses the JSON reply into mData and rebuilds the whole screen through setAdapters
 * and setOtherAdapter. Each later action reuses that same mApi: it sets a flag plus the fields
 * that flag needs, then calls mPresenter.onStart, and showSuccess, when called, shows a message
 * and reloads with flag 0 unless the last flag was 1. Four tabs and four list views sit in
 * parallel lists indexed by tab position. Voice notes are uploaded to object storage first, and
 * the resulting URL is then sent as comment content.
 */
package com.welvira.jkhz.modules.invitation.other;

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
import android.support.v4.content.ContextCompat;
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
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.TalkPicAdapter;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.HorizonTabItem;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.define.popup.DeleteProvideWindow;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.modules.invitation.api.ProvideDetailApi;
import com.welvira.jkhz.modules.invitation.bean.ProvideDetailBean;
import com.welvira.jkhz.modules.invitation.presenter.ProvideDetailPresenter;
import com.welvira.jkhz.modules.message.MessageManager;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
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
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.SimpleCommonUtils;
import sj.keyboard.widget.FuncLayout;

import voice.voice.AudioRecorderButton;
import voice.voice.AudioRecorderButton2;
import voice.voice.MediaManager;

/**
 * Description: 雇佣详情页面
 */
@Deprecated
public class ProvideDetailActivity extends AbsBaseActivity<ProvideDetailPresenter> implements LoaderManager.LoaderCallbacks<ProvideDetailPresenter>, FuncLayout.OnFuncKeyBoardListener, View.OnClickListener,
        ShareHelper.OnWxShareListener, ShareHelper.OnShareListener {
    /**
     * Send timeout in milliseconds handed to the IM message sender in sendImMessage; 5000L is five
     * seconds.
     */
    private static final long TIMEOUT = 5000L;
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.tab_bgroup_label)
    TabLayout tab_bgroup_label;
    /**
     * Emoticon keyboard panel holding the chat input, the send button and a voice button. setLogic
     * hides it, and only the last line of setOtherAdapter shows it again, so the input bar appears
     * once detail data has been bound.
     */
    @BindView(R.id.rl_group_detail_root)
    SimpleBusdefEmoticonsKeyBoard rl_group_detail_root;
    /**
     * Recorder in the post header. Its finished recordings go through mRecorderListener and are
     * posted with flag 2, unlike recordings from the keyboard panel's own voice button, which go
     * out as replies with flag 8.
     */
    @BindView(R.id.btn_item_voice)
    AudioRecorderButton2 btn_item_voice;
    @BindView(R.id.gv_bus_photos)
    YaoYueGridView gv_bus_photos;
    /**
     * The four list views below are added to mListViewList in the order discuss, like, share,
     * join. That order must match the tab order in setLogic, because switchTabs pairs a tab and a
     * list by index.
     */
    @BindView(R.id.lv_bus_dynamic_discuss)
    YaoYueListView lv_bus_dynamic_discuss;
    @BindView(R.id.lv_bus_dynamic_zan)
    YaoYueListView lv_bus_dynamic_zan;
    @BindView(R.id.lv_bus_dynamic_share)
    YaoYueListView lv_bus_dynamic_share;
    @BindView(R.id.lv_bus_dynamic_provide)
    YaoYueListView lv_bus_dynamic_provide;

    @BindView(R.id.tv_item_hongbao)
    TextView tv_item_hongbao;
    @BindView(R.id.tv_item_look)
    TextView tv_item_look;
    @BindView(R.id.tv_item_ship)
    TextView tv_item_ship;
    @BindView(R.id.tv_item_company_invitation)
    TextView tv_item_company_invitation;
    @BindView(R.id.tv_item_position_invitation)
    TextView tv_item_position_invitation;
    @BindView(R.id.tv_item_role_invitation)
    TextView tv_item_role_invitation;
    @BindView(R.id.ll_item_zan)
    ShareAndZanAndDiscuss ll_item_zan;
    @BindView(R.id.ll_item_share)
    ShareAndZanAndDiscuss ll_item_share;
    @BindView(R.id.audio_item_play)
    RelativeLayout audio_item_play;
    @BindView(R.id.ll_item_discuss)
    ShareAndZanAndDiscuss ll_item_discuss;
    @BindView(R.id.tv_item_name_invitation)
    TextView tv_item_name_invitation;

    /**
     * Shows the reward amount; setAdapters swaps its left icon according to reward_as.
     */
    @BindView(R.id.cb_item_friend_invitation)
    CheckBoxWithLeftIcon cb_item_friend_invitation;
    @BindView(R.id.cb_item_search_mobile)
    ImageView cb_item_search_mobile;

    /**
     * Join button. Its click goes to the shared onClick and sends flag 7; the container below it
     * is shown only to a viewer who is not the poster, and only when the last participant's won
     * value is "0".
     */
    @BindView(R.id.tv_goto_provide)
    TextView tv_goto_provide;
    @BindView(R.id.ll_provide_container)
    LinearLayout ll_provide_container;

    /**
     * Opens a BusinessWindow in owner or visitor mode; that window reports its button clicks back
     * to this activity's onClick.
     */
    @BindView(R.id.cb_item_search_choice)
    LargeTouchableAreas cb_item_search_choice;


    @BindView(R.id.tv_item_content)
    TextView tv_item_content;
    @BindView(R.id.iv_item_photo_invitation)
    RoundImageView iv_item_photo_invitation;
    @BindView(R.id.iv_audio_off)
    ImageView iv_audio_off;

    @BindView(R.id.tv_audio_time)
    TextView tv_audio_time;

    @BindView(R.id.view_header_certification)
    View view_header_certification;


    /**
     * Id of the post shown. It is read from the moments_id extra and sent with the first load,
     * every reload, the join request and each share report.
     */
    private String mMomentId = "";
    /**
     * Single request object reused by every action. A caller sets a flag and the fields that flag
     * needs, then calls mPresenter.onStart. Nothing in this class clears fields between actions,
     * so values such as the pid and uid set by the reply popup are still present for later
     * requests.
     */
    private ProvideDetailApi mApi;
    /**
     * Poster's uid, copied from mData in setAdapters. It is compared with the signed-in user's id
     * to decide owner-only UI, and it is sent as the target uid for top-level comments and voice
     * comments.
     */
    private String mUid = "";
    /**
     * Starts as the userName extra and is used once as the toolbar title in setLogic.
     * initSharePopup later overwrites it with the poster's nickname, which the share titles and
     * the in-app friend share then use.
     */
    private String mUserName = "";
    private InputMethodManager mImm;
    /**
     * When the isOpenBoard extra is true, initEmojiKeyBoard forces the soft keyboard open shortly
     * after start.
     */
    private boolean isOpenBoard;
    private int mFlag = 0;
    /**
     * Parallel to mTabItems: index i in both lists belongs to tab position i.
     */
    private List<YaoYueListView> mListViewList = new ArrayList<>();
    private List<HorizonTabItem> mTabItems = new ArrayList<>();
    private HorizonTabItem mDiscussTab;
    private HorizonTabItem mLikeTab;
    private HorizonTabItem mShareTab;
    private HorizonTabItem mJoinTab;

    /**
     * Backing lists for the four adapters. setAdapters clears and refills them on each load, and
     * setOtherAdapter then builds new adapters over them.
     */
    private List<ProvideDetailBean.DataBean.CommentsBean> mComments = new ArrayList<>();
    private List<ProvideDetailBean.DataBean.LikesBean> mLikes = new ArrayList<>();
    private List<ProvideDetailBean.DataBean.SharesBean> mShares = new ArrayList<>();
    private List<ProvideDetailBean.DataBean.ParticipateBean> mParticipates = new ArrayList<>();

    private BusinessWindow mBusinessWindow;
    private ShareHongBaoWindow mHongBaoWindow;
    private DeleteProvideWindow mDeleteProvideWindow;
    private PopupWindow zanPopupWindow;
    private View zanView;
    /**
     * Chooses what the send button posts: true sends a top-level comment with flag 5, false sends
     * a text reply with flag 8. The reply popup sets it to false, while the discuss button and
     * showSuccess set it back to true.
     */
    private boolean isDiscuss = true;
    /**
     * Latest parsed detail. It is null until the first showMessage and is replaced as a whole on
     * each reload; most click handlers read from it.
     */
    private ProvideDetailBean.DataBean mData;

    /**
     * Edits the chat input directly from emoticon panel taps. The delete key removes text before
     * the cursor through the library helper, big-image emoticons do nothing, and emoji or text
     * emoticons insert their text.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(rl_group_detail_root.getEtChat());
            } else {
                // A null item is ignored before any type check.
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

                    // An item whose text is null or empty inserts nothing.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start places the emoticon at the cursor. With the
                    // text "ab" and the cursor after "a", the emoji lands between the two letters.
                    int index = rl_group_detail_root.getEtChat().getSelectionStart();
                    Editable editable = rl_group_detail_root.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Helper obtained in onCreate; it performs the platform share calls, holds the QQ listener and
     * saves bitmaps to files.
     */
    public ShareHelper mShareHelper;
    /**
     * Set by initSharePopup. It is true only when the post's balance is not -1, remained is above
     * 0 and the viewer is not the poster. getShareTitle combines it with mType "2" to choose the
     * red-packet title.
     */
    private boolean mIsHongBao;
    /**
     * Post text kept for sharing. getShareTitle writes it back with emoji filtered out.
     */
    private String mContent = "";
    /**
     * Image sent with an in-app friend share: the post's first picture, or the avatar when there
     * are no pictures.
     */
    private String mUserImageUrl = "";
    /**
     * Platform code chosen in the share sheet, from "1" to "5". getShareTitle reads it, so its
     * value at the moment a title is built matters.
     */
    private String mType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is obtained and registered with this activity, the saved state and the value
        // 7 before super.onCreate hands control to the base class.
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(this, savedInstanceState, 7);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Lets the share helper release this activity before the base class tears down.
        mShareHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initLoaderManager() {
        // Loader id 29 keeps the presenter. If a loader with that id already exists it is reused,
        // and onCreateLoader is not called again.
        getSupportLoaderManager().initLoader(29, null, this);

    }

    @Override
    protected void getIntents() {
        // If the moments_id extra is absent, getStringExtra returns null and that null id is what
        // the load request carries.
        mMomentId = getIntent().getStringExtra("moments_id");
        mFlag = getIntent().getIntExtra("FLAG", 0);
        isOpenBoard = getIntent().getBooleanExtra("isOpenBoard", false);
        // The userName extra only feeds the toolbar title; the field is overwritten later for
        // sharing.
        mUserName  = getIntent().getStringExtra("userName");
        LogUtils.i(TAG, "====123=====" + mMomentId);
    }

    @Override
    protected void setLogic() {
        // Hidden until setOtherAdapter makes it visible after the first load.
        rl_group_detail_root.setVisibility(View.GONE);
        toolbar.setText(mUserName);
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Runs after mImm is set, because initEmojiKeyBoard may call forceShowBoard, whose delayed
        // task uses mImm.
        initEmojiKeyBoard();
        // All four tabs inflate the same layout; setAdapters fills in their titles and counts.
        mDiscussTab = (HorizonTabItem) View.inflate(this, R.layout.tab_business_item, null);
        mLikeTab = (HorizonTabItem) View.inflate(this, R.layout.tab_business_item, null);
        mShareTab = (HorizonTabItem) View.inflate(this, R.layout.tab_business_item, null);
        mJoinTab = (HorizonTabItem) View.inflate(this, R.layout.tab_business_item, null);

        // Tabs are added in the order discuss, like, share, join, matching the list order in
        // mListViewList.
        tab_bgroup_label.addTab(tab_bgroup_label.newTab().setCustomView(mDiscussTab));
        tab_bgroup_label.addTab(tab_bgroup_label.newTab().setCustomView(mLikeTab));
        tab_bgroup_label.addTab(tab_bgroup_label.newTab().setCustomView(mShareTab));
        tab_bgroup_label.addTab(tab_bgroup_label.newTab().setCustomView(mJoinTab));

        mTabItems.add(mDiscussTab);
        mTabItems.add(mLikeTab);
        mTabItems.add(mShareTab);
        mTabItems.add(mJoinTab);
        mListViewList.add(lv_bus_dynamic_discuss);
        mListViewList.add(lv_bus_dynamic_zan);
        mListViewList.add(lv_bus_dynamic_share);
        mListViewList.add(lv_bus_dynamic_provide);
    }

    @Override
    protected void initEvent() {
        // The back arrow finishes this activity through AppManager.
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(ProvideDetailActivity.this);
            }
        });

        // Only selection is handled; switchTabs shows the list at the chosen position and hides
        // the rest.
        tab_bgroup_label.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTabs(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Posts the typed text. Input that is blank after trimming shows a prompt and sends
        // nothing. Otherwise a top-level comment sends flag 5 with the poster's uid, and a reply
        // sends flag 8 with type "0", using the pid and uid set earlier by the reply popup. The
        // untrimmed text is what goes out as content.
        rl_group_detail_root.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(rl_group_detail_root.getEtChat().getText().toString().trim())) {
                    showSnackbarUtil("请输入评论内容或者录制一段语音!");
                    return;
                }
                if (isDiscuss) {
                    mApi.setFlag(5);
                    mApi.setUid(mUid);
                } else {
                    mApi.setFlag(8);
                    mApi.setType("0");
                }
                mApi.setContent(rl_group_detail_root.getEtChat().getText().toString());
                mApi.setShowProgress(true);
                mPresenter.onStart();
                // Hides the soft keyboard only while the input method is active.
                if (mImm.isActive()) {
                    mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // Voice notes from the keyboard panel are always sent as replies, with flag 8 and type
        // "1", whatever the value of isDiscuss.
        rl_group_detail_root.getBtnVoice().setOnAudioFinishRecorderListener(new AudioRecorderButton.OnAudioFinishRecorderListener() {
            @Override
            public void onFinish(int seconds, String filePath, File file) {
                // Builds a unique file stem: epoch seconds, then a random whole number from 100000
                // to 999999, then "__". With seconds = 12 and random 345678 the object key becomes
                // chat/<IM account>/<secs>345678__12__.mp3, so the duration sits between the two
                // "__" markers that playAudio splits on.
                String timesTamp = String.valueOf(System.currentTimeMillis() / 1000) + ((int) ((Math.random() * 9 + 1) * 100000)) + "__";
                // Public URL of the file being uploaded. It is copied into a final local so the
                // delayed callback sends this recording's URL, even if a newer recording replaces
                // mRecordUrl in the meantime.
                mRecordUrl = "http://audio-uploads.example/chat/" + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + seconds + "__.mp3";
                final String recordUrl = mRecordUrl;
                String objectKey = "chat" + File.separator + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + seconds + "__.mp3";
                // Uploads the local recording file at filePath into the audio-uploads bucket under
                // the key built above.
                PutObjectRequest put = new PutObjectRequest("audio-uploads", objectKey, filePath);
                OssManager.getInstance().uploadAudio(put, new SimpleOSSCompletedCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // After a successful upload, waits 1500 ms and then, on the Android main
                        // thread, sends the URL as the reply content. Only onSuccess is overridden
                        // here, so this code sends nothing when an upload fails.
                        Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                                .mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mApi.setFlag(8);
                                mApi.setType("1");
                                mApi.setContent(recordUrl);
                                mApi.setShowProgress(true);
                                mPresenter.onStart();
                            }
                        });

                    }
                });
            }
        });
        // The join button uses the activity's shared onClick.
        tv_goto_provide.setOnClickListener(this);

    }

    /**
     * Rebinds the whole screen from mData after each load: tab counts, header, pictures, audio,
     * red-packet label, reward badge, the three action buttons and the four lists. It needs mData
     * to be non-null, and it sets mUid, which later clicks rely on.
     */
    @Override
    protected void setAdapters() {
        mUid = mData.getUid();
        mDiscussTab.setTitle(getString(R.string.discuss));
        mDiscussTab.setCount(mData.getComment_count());
        mLikeTab.setTitle(getString(R.string.zan));
        mLikeTab.setCount(mData.getLike_count());
        mShareTab.setTitle(getString(R.string.share));
        mShareTab.setCount(mData.getShare_count());
        mJoinTab.setTitle(getString(R.string.provide));
        mJoinTab.setCount(mData.getParticipate_count() + "");
        // Loads the avatar thumbnail as a 50dp square bitmap. The full avatar URL is added to
        // Glide's cache key, so a changed URL is not served from the old cache entry. Every loaded
        // bitmap is also saved, through the share helper, to a file named by the current
        // millisecond.
        Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(mData.getAvatar())).asBitmap().signature(new StringSignature(mData.getAvatar())).override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50)).placeholder(R.drawable.default_icon_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        iv_item_photo_invitation.setImageBitmap(resource);
                        //保存Bitmap到本地
                        mShareHelper.saveBitMapToFile(ProvideDetailActivity.this, System.currentTimeMillis() + ".png", resource, true);
                    }
                });
        // The certification badge shows only when verify_status is "2".
        view_header_certification.setVisibility(TextUtils.equals("2", mData.getVerify_status()) ? View.VISIBLE : View.GONE);
        tv_item_name_invitation.setText(mData.getNickname());
        tv_item_company_invitation.setVisibility(View.GONE);
        tv_item_position_invitation.setText(mData.getPosition());
        // created_at is passed to FormatTimeUtil.getDistanceSecond as a long; Long.valueOf throws
        // on text that is not a whole number.
        tv_item_role_invitation.setText(FormatTimeUtil.getDistanceSecond(Long.valueOf(mData.getCreated_at())));
        // The phone icon appears only when the post carries a mobile number.
        if (TextUtils.isEmpty(mData.getMobile())) {
            cb_item_search_mobile.setVisibility(View.GONE);
        } else {
            cb_item_search_mobile.setVisibility(View.VISIBLE);
        }
        cb_item_search_mobile.setOnClickListener(this);
        cb_item_search_choice.setOnClickListener(this);
        tv_item_content.setText(ViewUtils.html2String(tv_item_content, mData.getContent()));
        List<String> pictures = mData.getPictures();
        // Column count follows the picture count: 1 picture gives 1 column, 2 give 2, and 3 or
        // more give 3, so 5 pictures fill a grid 3 wide. With no pictures the grid is hidden.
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
        // The duration label is worked out by AudioUtils from the audio URL; the play area is
        // hidden when there is no audio.
        tv_audio_time.setText(AudioUtils.getTimeStr(mData.getAudio()));

        if (TextUtils.isEmpty(mData.getAudio())) {
            audio_item_play.setVisibility(View.GONE);
        } else {
            audio_item_play.setVisibility(View.VISIBLE);
        }
        // The header recorder is always visible once data has loaded, and its recordings go
        // through mRecorderListener.
        btn_item_voice.setVisibility(View.VISIBLE);
        btn_item_voice.setOnAudioFinishRecorderListener(mRecorderListener);
        tv_item_look.setText(mData.getHits() + "人看过");

        // A balance of -1 hides the red-packet label for everyone. For the poster, a balance of 0
        // or less shows the insert text in the hint colour; otherwise the label shows the balance,
        // so a balance of 5 gives the count text, then 5, then the yuan text. For others, remained
        // 0 shows the empty text in the hint colour; otherwise the label shows how many can still
        // claim.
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
        cb_item_friend_invitation.setText(mData.getReward_amount());
        // reward_as "1" gives the green provide style and icon, and "2" gives the yellow need
        // style and icon. Any other value leaves tv_item_ship and the icon as they were.
        if (TextUtils.equals("1", mData.getReward_as())) {
            tv_item_ship.setText(getString(R.string.business_ship_provide));
            tv_item_ship.setBackgroundResource(R.drawable.btn_green_radius);
            cb_item_friend_invitation.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.provide_provide_icon));

        } else if (TextUtils.equals("2", mData.getReward_as())) {
            tv_item_ship.setText(getString(R.string.business_ship_need));
            tv_item_ship.setBackgroundResource(R.drawable.btn_yellow_radius3);
            cb_item_friend_invitation.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.provide_need_icon));
        }

        // Each action button shows its count once the count is at least 1, and otherwise its plain
        // label. Counts arrive as strings and are parsed with Integer.valueOf, so non-empty values
        // must be numeric.
        ll_item_discuss.setBackgroundResource(R.drawable.business_discuss_black);
        ll_item_discuss.setTextBlackColor();
        if (!TextUtils.isEmpty(mData.getComment_count()) && Integer.valueOf(mData.getComment_count()) >= 1) {
            ll_item_discuss.setText(mData.getComment_count());
        } else {
            ll_item_discuss.setText(mContext.getResources().getString(R.string.discuss));
        }
        ll_item_discuss.setOnClickListener(this);
        ll_item_zan.setTextBlackColor();
        if (!TextUtils.isEmpty(mData.getLike_count()) && Integer.valueOf(mData.getLike_count()) > 0) {
            ll_item_zan.setText(mData.getLike_count());
        } else {
            ll_item_zan.setText(mContext.getResources().getString(R.string.zan));
        }
        // is_like equal to 1 shows the checked like background; any other value shows the normal
        // selector.
        if (1 == mData.getIs_like()) {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_checked);
        } else {
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_selector);
        }
        ll_item_zan.setOnClickListener(this);
        ll_item_share.setBackgroundResource(R.drawable.business_share_black);
        ll_item_share.setTextBlackColor();
        if (!TextUtils.isEmpty(mData.getShare_count()) && Integer.valueOf(mData.getShare_count()) >= 1) {
            ll_item_share.setText(mData.getShare_count());
        } else {
            ll_item_share.setText(mContext.getResources().getString(R.string.share));
        }
        ll_item_share.setOnClickListener(this);

        // Clearing before refilling makes a reload replace the rows rather than append to them.
        mComments.clear();
        mLikes.clear();
        mShares.clear();
        mParticipates.clear();

        List<ProvideDetailBean.DataBean.CommentsBean> comments = mData.getComments();
        List<ProvideDetailBean.DataBean.LikesBean> likes = mData.getLikes();
        List<ProvideDetailBean.DataBean.SharesBean> shares = mData.getShares();
        List<ProvideDetailBean.DataBean.ParticipateBean> participate = mData.getParticipate();
        String won = "";
        if (comments != null && comments.size() > 0) {
            mComments.addAll(comments);
        }
        if (likes != null && likes.size() > 0) {
            mLikes.addAll(likes);
        }
        if (shares != null && shares.size() > 0) {
            mShares.addAll(shares);
        }
        // The loop overwrites won on each pass, so afterwards it holds the last participant's
        // value. Participants with won "1" then "0" leave it as "0". With no participants it stays
        // empty.
        if (participate != null && participate.size() > 0) {
            mParticipates.addAll(participate);
            int len = mParticipates.size();
            for (int i = 0; i < len; i++) {
                won = mParticipates.get(i).getWon();
            }
        }
        setOtherAdapter();
        // The join container is hidden for the poster, shown to others only when won is "0", and
        // hidden otherwise, including when there are no participants.
        if (TextUtils.equals(mUid, SharePrefUtils.getInstance().getId() + "")) {
            ll_provide_container.setVisibility(View.GONE);
        } else if (TextUtils.equals("0", won)) {
            ll_provide_container.setVisibility(View.VISIBLE);
        } else {
            ll_provide_container.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter for each of the four lists over the backing lists filled by
     * setAdapters, then reveals the input panel. Comment rows do the most: they play audio, like a
     * comment, open a profile and open the reply/delete popup. Like, share and join rows show user
     * info and open a profile.
     */
    private void setOtherAdapter() {
        CommonLvAdapter<ProvideDetailBean.DataBean.CommentsBean> commentAdapter = new CommonLvAdapter<ProvideDetailBean.DataBean.CommentsBean>(this, mComments, R.layout.business_dynamic_item) {
            @Override
            public void convert(ViewLvHolder viewHolder, final View view, final ProvideDetailBean.DataBean.CommentsBean commentsBean, int position) {
                // Commenter avatar thumbnail, sized to 30dp.
                Glide.with(ProvideDetailActivity.this).load(BitmapUtils.getThumbnail(commentsBean.getAvatar())).override(DensityUtils.dip2px(ProvideDetailActivity.this, 30), DensityUtils.dip2px(ProvideDetailActivity.this, 30)).
                        into((RoundImageView) viewHolder.getView(R.id.circle_bus_img));
                // A row reads name, divider, company, divider, position. A part with no text is
                // hidden together with the divider that comes before it.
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
                // With no position, the divider after the name is hidden when a name is present
                // and the company is empty, so the name is not followed by a lone divider.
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
                viewHolder.setText(R.id.tv_bus_role, commentsBean.getTag_identity_name());
                // The badge uses INVISIBLE rather than GONE, so its space stays reserved and row
                // layouts line up.
                viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", commentsBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);
                // A reply, marked by a non-empty to_name, shows the reply marker and the target
                // name followed by ": " before the content. In both cases the content is converted
                // from HTML.
                if (TextUtils.isEmpty(commentsBean.getTo_name())) {
                    viewHolder.getView(R.id.tv_bus_dynamic_reply).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_dynamic_to_name).setVisibility(View.GONE);
                    TextView tv_bus_dynamic_detail = viewHolder.getView(R.id.tv_bus_dynamic_detail);
                    tv_bus_dynamic_detail.setText(ViewUtils.html2String(tv_bus_dynamic_detail, commentsBean.getContent()));
                } else {
                    viewHolder.getView(R.id.tv_bus_dynamic_reply).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_dynamic_to_name).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_bus_dynamic_to_name, commentsBean.getTo_name() + ": ");
                    TextView tv_bus_dynamic_detail = viewHolder.getView(R.id.tv_bus_dynamic_detail);
                    tv_bus_dynamic_detail.setText(ViewUtils.html2String(tv_bus_dynamic_detail, commentsBean.getContent()));
                }
                // type "1" marks a voice comment. The audio row and voice icon show, the text
                // block hides, and the content holds the audio URL from which the duration label
                // is worked out. For any other type the audio row hides.
                if (TextUtils.equals("1", commentsBean.getType())) {
                    viewHolder.getView(R.id.rl_bus_detail_discuss_audio).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_dynamic_voice).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.ll_bus_linear).setVisibility(View.GONE);
                    viewHolder.setText(R.id.tv_audio_time, AudioUtils.getTimeStr(commentsBean.getContent()));
                    if (!TextUtils.isEmpty(commentsBean.getTo_name())) {
                        viewHolder.getView(R.id.tv_bus_audio_reply).setVisibility(View.VISIBLE);
                        TextView name = viewHolder.getView(R.id.tv_bus_audio_to_name);
                        name.setVisibility(View.VISIBLE);
                        name.setText(commentsBean.getTo_name());
                    }
                } else {
                    viewHolder.getView(R.id.rl_bus_detail_discuss_audio).setVisibility(View.GONE);
                    viewHolder.getView(R.id.ll_bus_linear).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_dynamic_voice).setVisibility(View.GONE);
                }
                // The voice icon and the audio row both call playAudio with this row's own icon
                // and time views. Because playAudio keeps a single shared on/off state, the next
                // tap on any row stops playback instead of starting that row.
                viewHolder.getView(R.id.tv_bus_dynamic_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playAudio(commentsBean.getContent(), viewHolder.getView(R.id.iv_audio_off), viewHolder.getView(R.id.tv_audio_time));
                    }
                });
                viewHolder.getView(R.id.rl_bus_detail_discuss_audio).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playAudio(commentsBean.getContent(), viewHolder.getView(R.id.iv_audio_off), viewHolder.getView(R.id.tv_audio_time));
                    }
                });
                // The integrity level gets an "LV" prefix, so level 3 shows as LV3.
                viewHolder.setText(R.id.tv_bus_dynamic_rank, "LV" + commentsBean.getIntegrity_level());
                viewHolder.setText(R.id.tv_bus_dynamic_effect, commentsBean.getInfluence());
                // Resizes the checkbox's left drawable before its text and checked state are set.
                setSize((CheckBox) viewHolder.getView(R.id.ib_bus_dynamicDetail_zan), ProvideDetailActivity.this);
                ((CheckBox) viewHolder.getView(R.id.ib_bus_dynamicDetail_zan)).setText(commentsBean.getLike_count() == 0 ? "" : "" + commentsBean.getLike_count());
                ((CheckBox) viewHolder.getView(R.id.ib_bus_dynamicDetail_zan)).setChecked(1 == commentsBean.getIs_like() ? true : false);
                // Liking a comment sends flag 6 with the comment author as uid and the comment's
                // id.
                viewHolder.getView(R.id.ib_bus_dynamicDetail_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mApi.setFlag(6);
                        mApi.setUid(commentsBean.getCreated_by());
                        mApi.setComment_id(commentsBean.getId());
                        mApi.setShowProgress(true);
                        mPresenter.onStart();
                    }
                });
                viewHolder.getView(R.id.circle_bus_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        turnToInvitation(commentsBean.getCreated_by(), commentsBean.getNickname());
                    }
                });
                // Tapping anywhere on the row opens the reply/delete popup for that comment.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initZanPopupWindow(commentsBean.getCreated_by(), commentsBean.getId(), commentsBean.getNickname(), commentsBean.getPid());
                    }
                });
                final TextView view1 = viewHolder.getView(R.id.tv_bus_dynamic_detail);

                final RelativeLayout view2 = viewHolder.getView(R.id.rl_head_container);

            }
        };
        lv_bus_dynamic_discuss.setAdapter(commentAdapter);
        // Like rows use the simpler item layout. The company slot is always hidden here, since
        // only an empty string is tested, and the divider after the name is hidden when there is
        // no position.
        CommonLvAdapter<ProvideDetailBean.DataBean.LikesBean> likeAdapter = new CommonLvAdapter<ProvideDetailBean.DataBean.LikesBean>(this, mLikes, R.layout.business_dynamic_itme2) {
            @Override
            public void convert(ViewLvHolder holder, View itemView, final ProvideDetailBean.DataBean.LikesBean likesBean, int position) {
                Glide.with(ProvideDetailActivity.this).load(BitmapUtils.getThumbnail(likesBean.getAvatar())).override(DensityUtils.dip2px(ProvideDetailActivity.this, 30), DensityUtils.dip2px(ProvideDetailActivity.this, 30)).
                        into((RoundImageView) holder.getView(R.id.circle_bus_img));
                if (TextUtils.isEmpty(likesBean.getNickname())) {
                    holder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_bus_name).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_bus_name, likesBean.getNickname());
                    holder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_bus_name).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty("")) {
                    holder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    holder.getView(R.id.tv_bus_company).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_bus_company, "");
                    holder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(likesBean.getPosition())) {
                    holder.setText(R.id.tv_bus_position, likesBean.getPosition());
                    holder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(likesBean.getNickname()) && TextUtils.isEmpty("")) {
                        holder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty("")) {
                        holder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    }
                }
                holder.setText(R.id.tv_bus_role, likesBean.getTag_identity_name());
                holder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", likesBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);
                holder.setText(R.id.tv_bus_rank, "LV" + likesBean.getIntegrity_level());
                holder.setText(R.id.tv_bus_effect, likesBean.getInfluence());
                // Tapping a like row opens that user's profile, keyed by created_by.
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        turnToInvitation(likesBean.getCreated_by() + "", likesBean.getNickname());
                    }
                });
            }
        };
        lv_bus_dynamic_zan.setAdapter(likeAdapter);
        // Share rows are bound the same way as like rows, on the same layout.
        CommonLvAdapter<ProvideDetailBean.DataBean.SharesBean> shareAdapter = new CommonLvAdapter<ProvideDetailBean.DataBean.SharesBean>(this, mShares, R.layout.business_dynamic_itme2) {
            @Override
            public void convert(ViewLvHolder holder, View itemView, final ProvideDetailBean.DataBean.SharesBean sharesBean, int position) {
                Glide.with(ProvideDetailActivity.this).load(BitmapUtils.getThumbnail(sharesBean.getAvatar())).override(DensityUtils.dip2px(ProvideDetailActivity.this, 30), DensityUtils.dip2px(ProvideDetailActivity.this, 30)).
                        into((RoundImageView) holder.getView(R.id.circle_bus_img));
                if (TextUtils.isEmpty(sharesBean.getNickname())) {
                    holder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_bus_name).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_bus_name, sharesBean.getNickname());
                    holder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_bus_name).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty("")) {
                    holder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    holder.getView(R.id.tv_bus_company).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_bus_company, "");
                    holder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(sharesBean.getPosition())) {
                    holder.setText(R.id.tv_bus_position, sharesBean.getPosition());
                    holder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(sharesBean.getNickname()) && TextUtils.isEmpty("")) {
                        holder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty("")) {
                        holder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    }
                }
                holder.setText(R.id.tv_bus_role, sharesBean.getTag_identity_name());
                holder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", sharesBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);
                holder.setText(R.id.tv_bus_rank, "LV" + sharesBean.getIntegrity_level());
                holder.setText(R.id.tv_bus_effect, sharesBean.getInfluence());
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        turnToInvitation(sharesBean.getCreated_by() + "", sharesBean.getNickname());
                    }
                });
            }
        };
        lv_bus_dynamic_share.setAdapter(shareAdapter);

        // Join rows use their own layout, which adds a winner marker.
        CommonLvAdapter<ProvideDetailBean.DataBean.ParticipateBean> joinAdapter = new CommonLvAdapter<ProvideDetailBean.DataBean.ParticipateBean>(this, mParticipates, R.layout.business_dynamic_itme3) {
            @Override
            public void convert(ViewLvHolder holder, View itemView, final ProvideDetailBean.DataBean.ParticipateBean participateBean, int position) {
                Glide.with(ProvideDetailActivity.this).load(BitmapUtils.getThumbnail(participateBean.getAvatar())).override(DensityUtils.dip2px(ProvideDetailActivity.this, 30), DensityUtils.dip2px(ProvideDetailActivity.this, 30)).
                        into((RoundImageView) holder.getView(R.id.circle_bus_img));
                if (TextUtils.isEmpty(participateBean.getNickname())) {
                    holder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_bus_name).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_bus_name, participateBean.getNickname());
                    holder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_bus_name).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty("")) {
                    holder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    holder.getView(R.id.tv_bus_company).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_bus_company, "");
                    holder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(participateBean.getPosition())) {
                    holder.setText(R.id.tv_bus_position, participateBean.getPosition());
                    holder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(participateBean.getNickname()) && TextUtils.isEmpty("")) {
                        holder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty("")) {
                        holder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    }
                }
                holder.setText(R.id.tv_bus_role, participateBean.getTag_identity_name());
                holder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", participateBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);
                holder.setText(R.id.tv_bus_rank, "LV" + participateBean.getIntegrity_level());
                holder.setText(R.id.tv_bus_effect, participateBean.getInfluence());
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The profile jump here uses the participant's id field rather than a
                        // created_by value.
                        turnToInvitation(participateBean.getId() + "", participateBean.getNickname());

                    }
                });
                // The winner marker shows only when won is "1".
                holder.getView(R.id.view_won_provide).setVisibility(TextUtils.equals("1", participateBean.getWon()) ? View.VISIBLE : View.GONE);
            }
        };
        lv_bus_dynamic_provide.setAdapter(joinAdapter);
        // The input panel becomes visible only now, after all four lists have adapters.
        rl_group_detail_root.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a user's profile page, with the id under "whos" and the display name under "nickName".
     * Callers pass a comment's created_by, a like's or share's created_by, or a participant's id.
     */
    private void turnToInvitation(String id, String name) {
        Intent intent = new Intent(this, InviteDetailActivity.class);
        intent.putExtra("whos", id);
        intent.putExtra("nickName", name);
        startActivity(intent);
    }

    /**
     * Highlights the tab at pos and shows only its list. Other tabs get the light colour, except
     * the like tab, which keeps whatever colour it last had: choosing position 2 makes share black
     * and discuss and join light, and leaves like unchanged. pos must be between 0 and 3, the size
     * of both lists.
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
        // Layout inflated for this screen; the BindView fields above refer to views in it.
        return R.layout.activity_provide_detail;
    }

    /**
     * Receives the load reply as JSON, parses it with fastjson into ProvideDetailBean and rebinds
     * the screen. setAdapters runs on every reply, so the reply must carry a data object.
     */
    @Override
    public void showMessage(String json) {
        LogUtils.i(TAG, "====provide=====" + json);

        ProvideDetailBean bGroupDetailBean = JSONObject.parseObject(json, ProvideDetailBean.class);
        mData = bGroupDetailBean.getData();
        setAdapters();
    }

    @Override
    public void showErrorMessage(String msg) {
        // Errors are only logged; the screen keeps whatever it showed last.
        LogUtils.i(TAG, "====provide=====" + msg);
    }

    /**
     * Runs only when no loader with id 29 exists yet. The factory creates a presenter tied to this
     * activity.
     */
    @Override
    public Loader<ProvideDetailPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new ProvideDetailPresenter(ProvideDetailActivity.this);
            }
        });
    }

    /**
     * Receives the presenter, attaches this view and builds the single mApi for the post: flag 0,
     * no cache, this activity for lifecycle and progress. It then starts the first load. Every
     * mApi-based action depends on this having run, because mApi and mPresenter are null before
     * it.
     */
    @Override
    public void onLoadFinished(Loader<ProvideDetailPresenter> loader, ProvideDetailPresenter data) {
        this.mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new ProvideDetailApi();
        mApi.setFlag(0);
        mApi.setCache(false);
        mApi.setMoments_id(mMomentId);
        mApi.setRxAppCompatActivity(this);
        mApi.setShowProgress(true);
        mPresenter.setApi(mApi);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<ProvideDetailPresenter> loader) {
        // Drops the presenter reference when the loader is reset.
        mPresenter = null;
    }

    /**
     * Prepares the chat input for emoticon text, fills the panel from the common adapter wired to
     * emoticonClickListener, and registers this activity for panel events. It also sets a send
     * listener that only clears the input. setOnClickListener keeps a single listener, so
     * whichever of this one and initEvent's listener is set last is the one that runs.
     */
    private void initEmojiKeyBoard() {
        SimpleCommonUtils.initEmoticonsEditText(rl_group_detail_root.getEtChat());
        rl_group_detail_root.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        rl_group_detail_root.addOnFuncKeyBoardListener(this);
        rl_group_detail_root.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_group_detail_root.getEtChat().setText("");
            }
        });

        // Opens the keyboard at start when the caller requested it with isOpenBoard.
        if (isOpenBoard) {
            forceShowBoard();
        }

    }

    /**
     * Panel open and close events are received but need no handling here.
     */
    @Override
    public void OnFuncPop(int height) {
    }

    @Override
    public void OnFuncClose() {
    }

    /**
     * After 500 ms on the input's message queue, makes the input focusable, focuses it and forces
     * the soft keyboard open. The delay lets the input become focusable and take focus before the
     * keyboard request. SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as the
     * send button does.
     */
    private void forceShowBoard() {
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

    /**
     * Shared click handler for the header views and the join button, and for the BusinessWindow
     * buttons, which are given this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_discuss:
                // The discuss button switches the send button back to top-level comments before
                // opening the keyboard.
                isDiscuss = true;
                forceShowBoard();
                break;
            case R.id.ll_item_zan:
                // Liking the post sends flag 3 with the poster's uid.
                mApi.setFlag(3);
                mApi.setUid(mData.getUid());
                mApi.setShowProgress(true);
                mPresenter.onStart();
                break;
            case R.id.ll_item_share:
                // Opens the share sheet.
                initSharePopup();
                break;
            case R.id.tv_goto_provide:
                // Join sends flag 7 for this post. The progress setting is applied after onStart,
                // so it takes effect on the request that follows, not this one.
                mApi.setFlag(7);
                mApi.setMoments_id(mMomentId);
                mPresenter.onStart();
                mApi.setShowProgress(false);
                break;
            case R.id.cb_item_search_mobile:
                // Hands the poster's mobile number to callToService.
                callToService(mData.getMobile());
                break;
            case R.id.cb_item_search_choice:
                // BusinessWindow mode 1 is for the poster and mode 0 for everyone else.
                if (TextUtils.equals(mUid, SharePrefUtils.getInstance().getId() + "")) {
                    mBusinessWindow = new BusinessWindow(this, 1, this);
                } else {
                    mBusinessWindow = new BusinessWindow(this, 0, this);
                }
                mBusinessWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_audio_off:
                // Plays the post's own audio by URL with no completion callback. This is separate
                // from playAudio's toggle state.
                MediaManager.playSound(mData.getAudio(), null);
                break;
            case R.id.tv_popup_cancel:
                // Cancel from the BusinessWindow simply closes it.
                mBusinessWindow.dismiss();
                break;
            case R.id.tv_popup_delete:
                mBusinessWindow.dismiss();
                // Delete from the BusinessWindow sends flag 1, which is how showSuccess later
                // recognises a delete.
                mApi.setFlag(1);
                mPresenter.onStart();
                mApi.setShowProgress(true);
                break;
            default:
                break;
        }

    }

    /**
     * Prepares the share data and shows the share sheet. It registers this activity for both share
     * callbacks, takes the content and nickname from mData, and starts fetching the share image:
     * the first picture if any, else the avatar, else none. Red-packet mode needs a balance other
     * than -1, remained above 0 and a viewer who is not the poster; a visitor seeing balance 10
     * and remained 3 gets the TYPE_YES window.
     */
    private void initSharePopup() {
        //分享帖子
        //设置分享监听
        mShareHelper.setOnShareListener(this);
        mShareHelper.setWxShareListener(this);
        mContent = mData.getContent();
        mUserName = mData.getNickname();
        List<String> pictures = mData.getPictures();
        if (null != pictures && pictures.size() > 0) {
            LogUtils.i("BusinessFriendFragment", "=======pic=====");
            mUserImageUrl = pictures.get(0);
            mShareHelper.getShareFile(mUserImageUrl);
        } else if (!TextUtils.isEmpty(mData.getAvatar())) {
            LogUtils.i("BusinessFriendFragment", "=======avatar=====");
            mUserImageUrl = mData.getAvatar();
            mShareHelper.getShareFile(mData.getAvatar());
        }
        if (-1 != mData.getBalance() && mData.getRemained() > 0 && !TextUtils.equals(mData.getUid(), SharePrefUtils.getInstance().getId() + "")) {
            mIsHongBao = true;
            mHongBaoWindow = new ShareHongBaoWindow(this, ShareHongBaoWindow.TYPE.TYPE_YES, mShareListener);
        } else {
            mIsHongBao = false;
            mHongBaoWindow = new ShareHongBaoWindow(this, ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
        }
        mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles taps in the share sheet. The sheet is closed first, then each platform records its
     * code in mType and sends. The order matters for the title: WeChat moments sets mType to "2"
     * before getShareTitle runs, which is what lets it pick the red-packet title. WeChat chat,
     * QZone and Weibo set mType after the title is built, so getShareTitle sees the previous code
     * for them.
     */
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //分享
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
                    mType = "3";
                    mShareHelper.mTencent.shareToQQ(ProvideDetailActivity.this, mShareHelper.sendMessageToQQII(getShareTitle(), mMomentId, ""), mShareHelper.QQShareListener);
                    break;
                case R.id.ll_share_zone:
                    mShareHelper.mTencent.shareToQQ(ProvideDetailActivity.this, mShareHelper.sendMessageToQQZoneII(getShareTitle(), mMomentId, ""), mShareHelper.QQShareListener);
                    mType = "4";
                    break;
                case R.id.ll_share_weibo:
                    mShareHelper.sendMessageToWeibo(mMomentId, getShareTitle());
                    mType = "5";
                    break;
                // Sharing to in-app friends needs a completed IM login; without it a prompt is
                // shown and nothing is sent or recorded in mType.
                case R.id.ll_share_yaoyue:
                    //分享至邀约好友中
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(ProvideDetailActivity.this, tv_item_role_invitation);
                        return;
                    }
                    mShareHelper.sendMessageToYaoYueFriend(1, mMomentId, mUserName, mUserImageUrl, getShareTitle(), mContent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the share title from mContent after filtering out emoji, and writes the filtered text
     * back to mContent. Empty content uses a template filled with mUserName. Non-empty content is
     * used as it is, or inside the red-packet template when mIsHongBao is set and mType is "2".
     * The result is capped at 30 characters, so a 45-character title keeps its first 30.
     */
    @NonNull
    private String getShareTitle() {
        String title;
        mContent = EmojiUtils.filterEmoji(mContent);
        if (TextUtils.isEmpty(mContent.trim())) {
            if (mIsHongBao && TextUtils.equals("2", mType)) {
                title = String.format(getString(R.string.share_yes_hongbao_no_content), mUserName);
            } else {
                title = String.format(getString(R.string.share_no_hongbao_no_content), mUserName);
            }
        } else {
            if (mIsHongBao && TextUtils.equals("2", mType)) {
                title = String.format(getString(R.string.share_yes_hongbao_yes_content), mContent);
            } else {
                title = mContent;
            }
        }
        if (title.length() > 30) {
            title = title.substring(0, 30);
        }
        return title;
    }

    /**
     * After a WeChat share reports success, records the share with the server, passing the
     * platform through, without a progress dialog. When the server answers, it shows a message and
     * reloads the detail so the counts update. Server errors are ignored.
     */
    @Override
    public void onShareWxSuccess(String platform) {

        //分享成功加一
        new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                showSnackbarUtil("分享成功!");
                mApi.setFlag(0);
                mApi.setMoments_id(mMomentId);
                mApi.setShowProgress(true);
                mPresenter.onStart();
            }

            @Override
            public void onError(Object e) {

            }
        }).doHttpActivityDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(mMomentId, "1", platform);
            }
        }.setRxAppCompatActivity(this).setShowProgress(false));
    }

    @Override
    public void onShareError() {
        // Shows the failure text through showSuccess, which also resets isDiscuss and, unless the
        // last flag was 1, reloads the detail.
        showSuccess("分享失败!");
    }

    /**
     * Same flow as onShareWxSuccess for the other platforms, except that the share report uses the
     * request's default progress setting.
     */
    @Override
    public void onShareSuccess(String platform) {
        new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                showSnackbarUtil("分享成功!");
                mApi.setFlag(0);
                mApi.setMoments_id(mMomentId);
                mApi.setShowProgress(true);
                mPresenter.onStart();
            }

            @Override
            public void onError(Object e) {

            }
        }).doHttpActivityDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(mMomentId, "1", platform);
            }
        }.setRxAppCompatActivity(this));
    }

    @Override
    public void onShareError(String platform) {
        showSuccess("分享失败!");
    }

    /**
     * Reports an outcome and usually refreshes. It resets isDiscuss to top-level mode. After a
     * delete (flag 1) it only shows the message if the user chose never to see the dialog;
     * otherwise it dims the screen and shows DeleteProvideWindow, and no reload follows. Any other
     * flag shows the message and reloads with flag 0.
     */
    public void showSuccess(String s) {
        isDiscuss = true;
        if (mApi.getFlag() == 1) {
            if (SharePrefUtils.getInstance().getNeverShowDeleteProvide()) {
                showSnackbarUtil(s);
            } else {
                lightOff();
                mDeleteProvideWindow = new DeleteProvideWindow(this,
                        (View.OnClickListener) v ->
                        {
                            mDeleteProvideWindow.dismiss();
                            lightOn();
                            switch (v.getId()) {
                                // Every button closes the dialog and restores brightness; only
                                // cancel also stores the choice never to show it again.
                                case R.id.tv_popup_cancel:
                                    SharePrefUtils.getInstance().setNeverShowDeleteProvide(true);
                                    break;
                                default:
                                    break;
                            }
                        });
                mDeleteProvideWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
            }
        } else {
            showSnackbarUtil(s);
            mApi.setFlag(0);
            mApi.setMoments_id(mMomentId);
            mApi.setShowProgress(true);
            mPresenter.onStart();
        }
    }

    /**
     * URL of the most recent recording, overwritten by both recorder listeners; the callbacks send
     * a final copy taken at recording time.
     */
    private String mRecordUrl = "";
    /**
     * Finish handler for the header recorder. It names and uploads the file the same way as the
     * keyboard voice button, but after the 1500 ms wait it sends the URL with flag 2 and the
     * poster's uid, and sets no type.
     */
    private AudioRecorderButton2.OnAudioFinishRecorderListener mRecorderListener = new AudioRecorderButton2.OnAudioFinishRecorderListener() {
        @Override
        public void onFinish(int seconds, String filePath, File file) {
            String timesTamp = String.valueOf(System.currentTimeMillis() / 1000) + ((int) ((Math.random() * 9 + 1) * 100000)) + "__";
            mRecordUrl = "http://audio-uploads.example/chat/" + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + seconds + "__.mp3";
            final String recordUrl = mRecordUrl;
            String objectKey = "chat" + File.separator + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + seconds + "__.mp3";
            PutObjectRequest put = new PutObjectRequest("audio-uploads", objectKey, filePath);
            OssManager.getInstance().uploadAudio(put, new SimpleOSSCompletedCallback() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                            .mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mApi.setFlag(2);
                            mApi.setUid(mUid);
                            mApi.setContent(recordUrl);
                            mApi.setShowProgress(true);
                            mPresenter.onStart();
                        }
                    });

                }
            });
        }
    };
    /**
     * Countdown for the current comment playback. It is replaced on each start and cancelled on
     * stop.
     */
    private AudioTimer audioTimer;
    /**
     * Single play/stop toggle shared by every comment row.
     */
    private boolean isAudio = false;


    /**
     * Toggles comment voice playback; an empty URL does nothing. Starting shows the animated icon,
     * reads the duration from the file name, starts a countdown on tv and plays. The next call
     * restores the static icon, pauses and cancels the timer.
     */
    private void playAudio(String audioUrl, ImageView iv, final TextView tv) {
        LogUtils.i("audioUrl :" + audioUrl);
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        isAudio = !isAudio;
        if (isAudio) {
            Glide.with(this).load(R.drawable.audio_off_git).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
            // the recording length in seconds sits between the "__" markers of the file name
            String string = audioUrl.split("__")[1];
            // For a name ending ...345678__12__.mp3 the split gives "12", so the timer runs 12 *
            // 1000 = 12000 ms with 1000 ms ticks. Text that is not a number there makes parseInt
            // throw.
            long time = Integer.parseInt(string) * 1000;
            audioTimer = new AudioTimer(tv, time, 1000);
            audioTimer.start();
            MediaManager.playSound(this, Uri.parse(audioUrl), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When playback ends, the countdown is finished straight away.
                    audioTimer.onFinish();
                }
            });
        } else {
            // Stopping restores the static icon on the view passed to this call, which may belong
            // to a different row than the one that started.
            iv.setImageResource(R.drawable.audio_off_icon);
            MediaManager.pause();
            audioTimer.cancel();
        }
    }

    /**
     * 设置drawableleft为固定宽高
     */
    private void setSize(CheckBox checkBox, Context context) {
        // Sets the left compound drawable to a 16dp square and keeps only that drawable. The
        // checkbox must have a left drawable, or drawable[0] is null.
        Drawable[] drawable = checkBox.getCompoundDrawables();
        drawable[0].setBounds(0, 0, DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 16));
        checkBox.setCompoundDrawables(drawable[0], null, null, null);
    }

    //回复或删除评论
    private void initZanPopupWindow(final String created_by, final String commentId, String name, String pid) {
        // Inflates a fresh popup on each call. For the viewer's own comment, delete shows and
        // reply hides; for others' comments, delete hides. When pid is not "0", the answer text is
        // restyled: the delete wording in the hint colour at 14sp for the viewer's own comment, or
        // the reply wording at 18sp otherwise.
        zanView = LayoutInflater.from(this).inflate(R.layout.dynamic_popupwindows, null);
        TextView answer = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_answer);
        TextView hint = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_answer);
        TextView delete = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_delete);
        TextView cancle = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_cancle);

        // The popup is focusable, and a transparent background is set so that taps outside it
        // dismiss it.
        zanPopupWindow = new PopupWindow(zanView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        zanPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        zanPopupWindow.setOutsideTouchable(true);
        zanPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        if (TextUtils.equals(SharePrefUtils.getInstance().getId() + "", created_by)) {
            delete.setVisibility(View.VISIBLE);
            answer.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
        }
        if (!TextUtils.equals("0", pid)) {
            if (TextUtils.equals(SharePrefUtils.getInstance().getId() + "", created_by)) {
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
                // Reply mode: the send button now sends flag 8, and the comment id becomes the pid
                // and the comment author the uid before the keyboard opens.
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
                // Deleting a comment sends flag 4 with the comment's id.
                mApi.setFlag(4);
                mApi.setComment_id(commentId);
                mApi.setShowProgress(true);
                zanPopupWindow.dismiss();
                mPresenter.onStart();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanPopupWindow.dismiss();
            }
        });
        // Shown at the bottom of the screen, centred horizontally.
        zanPopupWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Tencent SDK so that QQ share outcomes reach the helper's QQ
        // listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }

    /**
     * Sends the poster a custom IM message about this post. The body is packed by MessageManager
     * with the type join-reward, the post id, the content and the first picture if there is one,
     * and the summary is the content. If no conversation can be created, nothing is sent.
     */
    public void sendImMessage() {
        MessageManager messageManager = new MessageManager();
        YWConversationCreater creater = LoginImManager.getInstance().getIMKit().getConversationService().getConversationCreater();
        CustomMessageBody customMessageBody = new CustomMessageBody();
        YWMessageBody messageBody = new YWMessageBody();
        messageBody.setSummary(mData.getContent());
        customMessageBody.setType("join-reward");
        customMessageBody.setId(mData.getId());
        if (mData.getPictures() != null && mData.getPictures().size() > 0) {
            customMessageBody.setPic(mData.getPictures().get(0));
        }
        customMessageBody.setContent(mData.getContent());
        messageBody.setContent(messageManager.pack(customMessageBody));
        YWMessage YWMessage = YWMessageChannel.createCustomMessage(messageBody);
        YWConversation conversation = creater.createConversationIfNotExist(mData.getIm_account());
        if (null != conversation) {
            conversation.getMessageSender().sendMessage(YWMessage, TIMEOUT, new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    showSnackbarUtil("发送成功!");
                    // Posts code 200 on the RxBus under two tags so that subscribers to those tags
                    // are notified.
                    RxBus.getDefault().post(200, "FarePay");
                    RxBus.getDefault().post(200, "FareActivity");
                    gotoChat();
                    // Opens the chat first, then finishes this screen after a delay.
                    delayFinishActivity(ProvideDetailActivity.this);
                }

                @Override
                public void onError(int i, String s) {
                    showSnackbarUtil("发送失败!");
                }

                @Override
                public void onProgress(int i) {

                }
            });
        }
    }

    /**
     * Opens the chat with the poster: nickname under "nickName", uid under "whos" and FLAG set to
     * 1.
     */
    private void gotoChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("nickName", mData.getNickname());
        intent.putExtra("whos", mData.getUid());
        intent.putExtra("FLAG", 1);
        startActivity(intent);
    }
}

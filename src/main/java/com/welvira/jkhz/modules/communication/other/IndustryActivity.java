/*
 * Shows the detail screen for one post, identified by the "whos" intent extra, with a header, a
 * comment/like/share tab section, a bottom action bar and an emoticon input. A PresenterLoader
 * supplies an IndustryPresenter. Every request goes through one shared CommunicateApi: its flag
 * and the needed fields are set just before mPresenter.onStart(). The loaded JSON arrives in
 * showMessage, is parsed with fastjson, and setData spreads it over the header, the tab counts and
 * the three backing lists. Other presenter results come back through the public show and success
 * methods, and most of them end in refresh(), which reloads the detail.
 */
package com.welvira.jkhz.modules.communication.other;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.TalkPicAdapter;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.ExpandableTextView;
import com.welvira.jkhz.define.HorizonTabItem;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss2;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.business.bean.BFriendDetailBean;
import com.welvira.jkhz.modules.communication.api.CommunicateApi;
import com.welvira.jkhz.modules.communication.presenter.IndustryPresenter;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.invitation.other.ReportActivity;
import com.welvira.jkhz.modules.person.other.SystemInfoActivity;
import com.welvira.jkhz.utils.AppManager;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.SimpleCommonUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * The activity is the presenter's view and is also its own listener for the loader, emoticon
 * clicks, function-keyboard events, view clicks (bottom bar, header and popup items) and share
 * results, so all of these land in methods of this class.
 */
public class IndustryActivity extends AbsBaseActivity implements LoaderManager.LoaderCallbacks<IndustryPresenter>, EmoticonClickListener,
        FuncLayout.OnFuncKeyBoardListener, View.OnClickListener, ShareHelper.OnShareListener, ShareHelper.OnWxShareListener {
    /**
     * Bound by ButterKnife from activity_industry. The four ShareAndZanAndDiscuss2 items form the
     * bottom action bar. ll_industry_contain is hidden while the text input is open and shown
     * again on send or on a touch of the list.
     */
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.lv_industry_content)
    ListView lv_industry_content;
    @BindView(R.id.ll_item_share)
    ShareAndZanAndDiscuss2 ll_item_share;
    @BindView(R.id.ll_item_zan)
    ShareAndZanAndDiscuss2 ll_item_zan;
    @BindView(R.id.ll_item_discuss)
    ShareAndZanAndDiscuss2 ll_item_discuss;
    @BindView(R.id.ll_item_stick)
    ShareAndZanAndDiscuss2 ll_item_stick;
    @BindView(R.id.ll_industry_detail_null)
    LinearLayout ll_industry_detail_null;
    @BindView(R.id.ll_industry_contain)
    LinearLayout ll_industry_contain;
    @BindView(R.id.sbek_keyboard_communicate)
    SimpleBusdefEmoticonsKeyBoard sbek_keyboard_communicate;

    /**
     * Views of the tab section inside the single outer list row. They stay null until the outer
     * adapter binds that row in setAdapters, and they are reassigned every time the row is
     * rebound.
     */
    private TabLayout tab_dynamic_detail;
    private TextView tv_null_discuss;
    private YaoYueListView lv_bus_dynamic_discuss;
    private ImageView iv_trade_status_industry;
    private TextView tv_null_zan;
    private YaoYueListView lv_bus_dynamic_zan;
    private TextView tv_null_share;
    private YaoYueListView lv_bus_dynamic_share;
    /**
     * Created once in setAllAdapter. Each adapter wraps one of mComments, mLikes or mShares
     * directly, so setData only refills those lists and calls notifyDataSetChanged.
     */
    private CommonLvAdapter<BFriendDetailBean.DataBean.CommentsBean> commentAdapter;
    private CommonLvAdapter<BFriendDetailBean.DataBean.LikesBean> likeAdapter;
    private CommonLvAdapter<BFriendDetailBean.DataBean.SharesBean> shareAdapter;

    /**
     * Popup with the reply, delete and cancel actions for a single comment; initZanPopupWindow
     * builds a new one on each call.
     */
    private PopupWindow zanPopupWindow;

    private String mLoginId = "";
    /**
     * Shared request object for every presenter call. It is null until onLoadFinished creates it,
     * so any handler that touches it needs the loader to have delivered first. Its flag chooses
     * the request. Fields such as moments id, content or comment id stay set until something
     * overwrites them.
     */
    CommunicateApi mApi;
    /**
     * Tab headers and their inner lists share indexes: 0 comments, 1 likes, 2 shares. switchTabs
     * and setData rely on this order.
     */
    private List<HorizonTabItem> mTabItems = new ArrayList<>();
    private List<YaoYueListView> mTabListViews = new ArrayList<>();
    /**
     * Empty-state texts in the same tab order, read by index in showOrHideHint and setData.
     */
    private List<String> mNoAllDatas = new ArrayList<>();
    /**
     * Pixel offset the list was scrolled by to skip the web header. A non-zero value tells the
     * content touch listener to scroll back to the top when it closes the input.
     */
    private int mScrollHeight = 0;
    private Dialog mDialog;
    private EmoticonsEditText etChat;
    private String mUid = "";
    private String mTitle = "";
    private String mContent = "";
    private String mUserName = "";
    private String mUserImageUrl = "";
    private List<BFriendDetailBean.DataBean.LikesBean> mLikes = new ArrayList<>();
    private List<BFriendDetailBean.DataBean.CommentsBean> mComments = new ArrayList<>();
    private List<BFriendDetailBean.DataBean.SharesBean> mShares = new ArrayList<>();
    /**
     * Source type of the loaded post. The value 1 selects the business share type, title-based
     * share texts and the description as share content. The default 2 stays until setData runs.
     */
    private int mSourceType = 2;
    private ShareHelper mShareHelper;
    /**
     * Id of the post from the "whos" extra. It is sent as the moments id and included in share
     * messages and RxBus events.
     */
    private String mArticleId = "";
    /**
     * Entry flag from the intent, default 51. The value 54 hides the bottom bar, a set of values
     * hides the header menu in initHeaderView, and the flag is posted back on RxBus.
     */
    int mFlag = 51;
    private String mDescription = "";
    private BusinessWindow mBusinessWindow;
    private String mRewardAs = "";
    private String mCategory = "";
    /**
     * Two alternative list headers, inflated once in setLogic. setData attaches the web header or
     * the native header according to source type and category.
     */
    private View mWebHeaderView;
    private WebView mWebView;
    private View mNorbHeaderView;
    /**
     * Index of the tab whose empty hint setData refreshes after a reload. The discuss, like and
     * share actions in onClick set it.
     */
    private int mClickPos = 0;
    /**
     * Taken from the intent's Constant.RESULT extra. When true, the list moves past the header to
     * the tab section after loading.
     */
    private boolean isShowComment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Gets the ShareHelper from its static getShareHelper() and registers this activity and
        // its saved state with it. onActivityResult and onDestroy later pass it results and
        // release it.
        super.onCreate(savedInstanceState);
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(this, savedInstanceState, 1);
    }

    @Override
    protected void initLoaderManager() {
        // initLoader reuses an existing loader with id 40 if one is still held, otherwise it asks
        // onCreateLoader for a new one. In both cases onLoadFinished receives the presenter and
        // starts the first load.
        getSupportLoaderManager().initLoader(40, null, this);
        // The loading dialog is created here and shown in onLoadFinished. setData or
        // showErrorMessage closes it, or mScrollRunnable for source type 1.
        mDialog = CustomDialog.createLoadingDialog(this);
    }

    @Override
    protected void getIntents() {
        // getStringExtra returns null when "whos" is absent, and that value then becomes mApi's
        // moments id.
        mArticleId = getIntent().getStringExtra("whos");
        mFlag = getIntent().getIntExtra("flag", 51);
        isShowComment = getIntent().getBooleanExtra(Constant.RESULT, false);
    }

    @Override
    protected void setLogic() {
        // The current user id as a string, in the same form the ownership checks elsewhere build
        // with SharePrefUtils.getInstance().getId() + "".
        mLoginId = SharePrefUtils.getInstance().getId() + "";
        // Both headers are inflated without a parent so they can be attached later with
        // addHeaderView.
        mWebHeaderView = LayoutInflater.from(this).inflate(R.layout.item_communicate_webview_header, null);
        mWebView = (WebView) mWebHeaderView.findViewById(R.id.wv_item_communicate_header);
        mNorbHeaderView = LayoutInflater.from(this).inflate(R.layout.item_business_detail_header, null);

        // Flag 54 starts with the bottom bar hidden. Sending a comment or touching the list shows
        // it again.
        if (54 == mFlag) {
            ll_industry_contain.setVisibility(View.GONE);
        }
        // The stick button stays hidden unless setData finds that the current user owns a category
        // "6", "3" or "0" post.
        ll_item_stick.setVisibility(View.GONE);

        // The order must match the tab indexes: 0 comments, 1 likes, 2 shares.
        mNoAllDatas.add(getString(R.string.current_no_discuss));
        mNoAllDatas.add(getString(R.string.current_no_like));
        mNoAllDatas.add(getString(R.string.current_no_share));

        // initWebView registers the JavaScript bridge, so it has to run before setData calls
        // loadDataWithBaseURL.
        initWebView();

        // The header fields must be looked up here, before initEvent attaches click listeners to
        // rl_header_contain_business and cb_item_choice_business.
        initHeaderView(mNorbHeaderView);

        setAdapters();

        // The edit box belongs to the custom keyboard view. The emoticon adapter gets this
        // activity as its click listener, so picks arrive in onEmoticonClick. The input row starts
        // hidden until forceShowBoard opens it.
        etChat = sbek_keyboard_communicate.getEtChat();
        SimpleCommonUtils.initEmoticonsEditText(etChat);
        sbek_keyboard_communicate.setAdapter(SimpleCommonUtils.getCommonAdapter(this, this));
        sbek_keyboard_communicate.addOnFuncKeyBoardListener(this);
        sbek_keyboard_communicate.setInputLayoutVisible(false);
    }

    @Override
    protected void initEvent() {
        // The back action closes the screen through AppManager's finishActivity.
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(IndustryActivity.this);
            }
        });
        // Any touch on the keyboard view closes the soft keyboard and the input row. Returning
        // false still lets the touch reach the view itself.
        sbek_keyboard_communicate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftware(null);
                EmoticonsKeyboardUtils.closeSoftKeyboard(mContext);
                sbek_keyboard_communicate.showText();
                sbek_keyboard_communicate.setInputLayoutVisible(false);
                return false;
            }
        });
        // Send submits whatever request mApi already holds. The input row is opened only by
        // forceShowBoard, which the discuss action (flag 8) and the reply popup (flag 10 with
        // comment id and pid) call after setting the flag. The text is copied into mApi before
        // onStart; then the keyboard is reset, the input cleared and the bottom bar restored.
        sbek_keyboard_communicate.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApi.setContent(etChat.getText().toString());
                mPresenter.onStart();
                sbek_keyboard_communicate.reset();
                sbek_keyboard_communicate.setInputLayoutVisible(false);
                hideSoftware(v);
                ll_industry_contain.setVisibility(View.VISIBLE);
                etChat.setText("");
            }
        });
        // Stick and discuss clicks go straight to onClick. Like and share go through RxView with
        // throttleFirst, which drops further clicks for one second after one is taken. Three taps
        // within 0.5 s therefore send one like request.
        ll_item_stick.setOnClickListener(this);
        ll_item_discuss.setOnClickListener(this);
        RxView.clicks(ll_item_zan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onClick(ll_item_zan);
                    }
                });
        RxView.clicks(ll_item_share)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onClick(ll_item_share);
                    }
                });
        // These header views are assigned in initHeaderView, which setLogic calls.
        cb_item_choice_business.setOnClickListener(this);
        rl_header_contain_business.setOnClickListener(this);

        // Every touch on the content list shows the bottom bar. On ACTION_DOWN with the input row
        // open, it closes the row and the keyboard, scrolls back to the top if the list had been
        // offset past the web header, and consumes the event so the tap does not also reach the
        // rows.
        lv_industry_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                ll_industry_contain.setVisibility(View.VISIBLE);
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    if (sbek_keyboard_communicate.getInputLayout().getVisibility() == View.VISIBLE) {
                        sbek_keyboard_communicate.setInputLayoutVisible(false);
                        EmoticonsKeyboardUtils.closeSoftKeyboard(v);
                        if (mScrollHeight != 0) {
                            lv_industry_content.smoothScrollToPositionFromTop(0, 0);
                            mScrollHeight = 0;
                        }
                        consumed = true;
                    }
                }
                return consumed;
            }
        });
    }

    @Override
    protected void setAdapters() {
        // The outer list has one placeholder row whose layout holds the tab bar and the three
        // inner lists. The chosen header sits above it and the blank footer below it.
        List<String> data = new ArrayList<>();
        data.add("");
        lv_industry_content.setAdapter(new CommonLvAdapter<String>(this, data, R.layout.fragment_dynamic_comment) {
            @Override
            public void convert(ViewLvHolder viewHolder, View view, String s, int position) {
                // These fields are reassigned on each bind of the row. initial() builds the tabs
                // and adapters only the first time, because it checks the size of mTabItems.
                tab_dynamic_detail = viewHolder.getView(R.id.tab_dynamic_detail);
                tv_null_discuss = viewHolder.getView(R.id.tv_null_discuss);
                tv_null_zan = viewHolder.getView(R.id.tv_null_zan);
                tv_null_share = viewHolder.getView(R.id.tv_null_share);
                lv_bus_dynamic_discuss = viewHolder.getView(R.id.lv_bus_dynamic_discuss);
                lv_bus_dynamic_zan = viewHolder.getView(R.id.lv_bus_dynamic_zan);
                lv_bus_dynamic_share = viewHolder.getView(R.id.lv_bus_dynamic_share);

                initial();
            }
        });
    }

    /**
     * Creates the three custom tab views, adds them to the TabLayout, pairs them with the inner
     * lists, builds the adapters and hooks up tab selection.
     */
    private void initial() {
        // The guard makes this setup run once; mTabItems is cleared only in onDestroy.
        if (mTabItems.size() <= 0) {
            HorizonTabItem discuss = (HorizonTabItem) View.inflate(this,
                    R.layout.tab_business_item, null);
            HorizonTabItem zan = (HorizonTabItem) View.inflate(this,
                    R.layout.tab_business_item, null);
            HorizonTabItem share = (HorizonTabItem) View.inflate(this,
                    R.layout.tab_business_item, null);
            discuss.setTitle(getString(R.string.discuss));
            zan.setTitle(getString(R.string.zan));
            share.setTitle(getString(R.string.share));
            mTabItems.add(discuss);
            mTabItems.add(zan);
            mTabItems.add(share);

            //顶部的tab
            tab_dynamic_detail.addTab(tab_dynamic_detail.newTab()
                    .setCustomView(discuss));
            tab_dynamic_detail.addTab(tab_dynamic_detail.newTab()
                    .setCustomView(zan));
            tab_dynamic_detail.addTab(tab_dynamic_detail.newTab()
                    .setCustomView(share));

            // The lists are added in the same order as the tab items so switchTabs can pair them
            // by index.
            mTabListViews.add(lv_bus_dynamic_discuss);
            mTabListViews.add(lv_bus_dynamic_zan);
            mTabListViews.add(lv_bus_dynamic_share);

            // The adapters need the inner list views just taken from the row, so they are built
            // here and not in setLogic.
            setAllAdapter();

            // Only selection is handled; reselecting the current tab does nothing.
            tab_dynamic_detail.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    IndustryActivity.this.switchTabs(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Walks all tabs. The selected one gets black text and a visible list; every other one gets
     * light text and a gone list. Then the empty hint is updated for the selected index. For pos 1
     * the likes list shows and the comment and share lists hide.
     */
    private void switchTabs(int pos) {
        int len = mTabItems.size();
        for (int i = 0; i < len; i++) {
            if (pos == i) {
                mTabItems.get(i).setBlackTextColor();
                mTabListViews.get(i).setVisibility(View.VISIBLE);
            } else {
                mTabListViews.get(i).setVisibility(View.GONE);
                mTabItems.get(i).setLightTextColor();
            }
        }
        showOrHideHint(pos);
    }

    /**
     * Shows the empty text only for the selected tab, and only if its backing list is empty; the
     * other two hints are hidden. For example, pos 2 with no shares shows tv_null_share, and pos 2
     * with one share hides all three. A position outside 0 to 2 changes nothing.
     */
    private void showOrHideHint(int pos) {
        switch (pos) {
            case 0:
                tv_null_discuss.setVisibility(mComments.size() > 0 ? View.GONE : View.VISIBLE);
                tv_null_discuss.setText(mNoAllDatas.get(0));
                tv_null_zan.setVisibility(View.GONE);
                tv_null_share.setVisibility(View.GONE);
                break;
            case 1:
                tv_null_zan.setVisibility(mLikes.size() > 0 ? View.GONE : View.VISIBLE);
                tv_null_zan.setText(mNoAllDatas.get(1));
                tv_null_discuss.setVisibility(View.GONE);
                tv_null_share.setVisibility(View.GONE);
                break;
            case 2:
                tv_null_share.setVisibility(mShares.size() > 0 ? View.GONE : View.VISIBLE);
                tv_null_share.setText(mNoAllDatas.get(2));
                tv_null_discuss.setVisibility(View.GONE);
                tv_null_zan.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_industry;
    }

    @Override
    public void showMessage(String message) {
        // The whole response is parsed with fastjson into BFriendDetailBean. The post's uid and id
        // are copied into mApi so later requests carry them.
        BFriendDetailBean bFriendDetailBean = JSONObject.parseObject(message, BFriendDetailBean.class);
        BFriendDetailBean.DataBean data = bFriendDetailBean.getData();
        mApi.setUid(data.getUid());
        mApi.setPk(data.getId());
        // Title, nickname, content and description are kept for the toolbar and the share paths
        // before setData fills the views.
        mTitle = data.getTitle();
        mUserName = data.getNickname();
        mContent = data.getContent();
        mDescription = data.getDescription();
        setData(data);
    }

    @Override
    public void showErrorMessage(String error) {
        // The loading dialog is closed on any error so it does not stay on screen.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The network-interruption message hides the whole content list. Other errors show the
        // empty-detail view only when the failed request used flag 9 (the flag of the first load
        // and of refresh) or flag 5.
        if (TextUtils.equals("网络中断请检查您的网络状态", error)) {
            showSnackbarUtil(error);
            lv_industry_content.setVisibility(View.GONE);
        } else {
            if (9 == mApi.getFlag() || 5 == mApi.getFlag()) {
                ll_industry_detail_null.setVisibility(View.VISIBLE);
            }
            showSnackbarUtil(error);
        }
    }

    /**
     * Applies one loaded detail to the screen, and runs again after every refresh, so each step
     * must be safe to repeat: headers are swapped rather than stacked, the footer is added once
     * and the three lists are cleared before refilling. It needs initial() to have run, because it
     * indexes mTabItems and uses the adapters.
     */
    private void setData(BFriendDetailBean.DataBean data) {
        mUid = data.getUid();
        mSourceType = data.getSource_type();
        mRewardAs = data.getReward_as();
        mCategory = data.getCategory();
        LogUtils.i(TAG, "=====464===== " + mCategory + " =========== " + mRewardAs);
        // Posts with source type 1 or category "5" use the WebView header with HTML content. The
        // toolbar shows at most 10 title characters, so a 14-character title shows its first 10
        // plus "...".
        if (1 == mSourceType || TextUtils.equals("5", mCategory)) {
            toolbar.setText(mTitle.length() > 10 ? mTitle.substring(0, 10) + "..." : mTitle);
            // When exactly one header is present it is removed before adding, so a refresh
            // replaces the header instead of adding a second copy.
            if (1 == lv_industry_content.getHeaderViewsCount()) {
                lv_industry_content.removeHeaderView(mWebHeaderView);
            }
            lv_industry_content.addHeaderView(mWebHeaderView);
            // Loads the HTML from getHtml with a null base URL. When the page finishes, the
            // WebViewClient asks it for its height through the JavaScript bridge.
            mWebView.loadDataWithBaseURL(null, getHtml(data), "text/html", "utf-8", null);
            mUserImageUrl = data.getThumbnail();
        } else if (TextUtils.equals("4", mCategory)) {
            mUserImageUrl = data.getPictures() != null && data.getPictures().size() >= 1 ? data.getPictures()
                    .get(0) : data.getAvatar();
            toolbar.setText(getString(R.string.dynamicDetail));
            if (1 == lv_industry_content.getHeaderViewsCount()) {
                lv_industry_content.removeHeaderView(mNorbHeaderView);
            }
            lv_industry_content.addHeaderView(mNorbHeaderView);
            setHeaderData(data);
            //动态
        } else if (TextUtils.equals("6", mCategory) || TextUtils.equals("3",
                mCategory) || TextUtils.equals("0", mCategory)) {
            // Categories "6", "3" and "0" also use the native header, with the same image choice
            // as category "4".
            mUserImageUrl = data.getPictures() != null && data.getPictures().size() >= 1 ? data.getPictures()
                    .get(0) : data.getAvatar();
            //供求或需求详情
            if (TextUtils.equals("2", mRewardAs) || TextUtils.equals("3", mCategory)) {
                toolbar.setText("需求详情");
            } else {
                toolbar.setText("供应详情");
            }
            if (1 == lv_industry_content.getHeaderViewsCount()) {
                lv_industry_content.removeHeaderView(mNorbHeaderView);
            }
            lv_industry_content.addHeaderView(mNorbHeaderView);
            setHeaderData(data);

            // Only the post owner gets the stick button, and only in this branch.
            if (TextUtils.equals(SharePrefUtils.getInstance().getId() + "", mUid)) {
                ll_item_stick.setVisibility(View.VISIBLE);
                ll_item_stick.setBackgroundResource(R.drawable.business_stick_icon);
                ll_item_stick.setText(mContext.getString(R.string.stick));
                ll_item_stick.setOnClickListener(this);
            }
        }

        // 刷新时不重复添加底部留白
        if (0 == lv_industry_content.getFooterViewsCount()) {
            // The blank footer is an empty TextView 38 dp tall.
            TextView tv = new TextView(this);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils
                    .dip2px(this, 38));
            tv.setLayoutParams(lp);
            lv_industry_content.addFooterView(tv);
        }
        // The tab counters take the raw count strings; mTabItems must already hold three items
        // from initial().
        mTabItems.get(0).setCount(data.getComment_count());
        mTabItems.get(1).setCount(data.getLike_count());
        mTabItems.get(2).setCount(data.getShare_count());

        // A bar label shows the count only when it parses to more than zero; "0" or an empty
        // string falls back to the action's label. For example, comment_count "12" shows "12" and
        // "0" shows the discuss text.
        if (!TextUtils.isEmpty(data.getComment_count()) && Integer.valueOf(data.getComment_count()) > 0) {
            ll_item_discuss.setText(data.getComment_count());
        } else {
            ll_item_discuss.setText(getString(R.string.discuss));
        }
        if (!TextUtils.isEmpty(data.getLike_count()) && Integer.valueOf(data.getLike_count()) > 0) {
            ll_item_zan.setText(data.getLike_count());
            // is_like 1 marks the liked icon and sets isLikedDetail, which showAndPost flips after
            // a like request. With zero likes the normal icon is used whatever is_like says.
            if (1 == data.getIs_like()) {
                isLikedDetail = true;
                ll_item_zan.setBackgroundResource(R.drawable.invite_zan_checked);
            } else {
                ll_item_zan.setBackgroundResource(R.drawable.invite_zan_normal);
            }
        } else {
            ll_item_zan.setText(getString(R.string.zan));
            ll_item_zan.setBackgroundResource(R.drawable.invite_zan_normal);
        }

        if (!TextUtils.isEmpty(data.getShare_count()) && Integer.valueOf(data.getShare_count()) > 0) {
            ll_item_share.setText(data.getShare_count());
        } else {
            ll_item_share.setText(getString(R.string.share));
        }

        List<BFriendDetailBean.DataBean.CommentsBean> commentsBeanList = data.getComments();
        List<BFriendDetailBean.DataBean.LikesBean> likesBeen = data.getLikes();
        List<BFriendDetailBean.DataBean.SharesBean> sharesBeanList = data.getShares();

        // Each backing list is cleared and refilled in place because the adapters hold these list
        // objects. notifyDataSetChanged is called in both branches so that a list which became
        // empty is redrawn too.
        mComments.clear();
        if (null != commentsBeanList && commentsBeanList.size() > 0) {
            mComments.addAll(commentsBeanList);
            commentAdapter.notifyDataSetChanged();
            tv_null_discuss.setVisibility(View.GONE);
        } else {
            // Only the comments hint is forced visible on empty here. The like and share hints are
            // left to showOrHideHint below.
            commentAdapter.notifyDataSetChanged();
            tv_null_discuss.setText(mNoAllDatas.get(0));
            tv_null_discuss.setVisibility(View.VISIBLE);
        }
        mLikes.clear();
        if (null != likesBeen && likesBeen.size() > 0) {
            mLikes.addAll(likesBeen);
            likeAdapter.notifyDataSetChanged();
            tv_null_zan.setVisibility(View.GONE);
        } else {
            likeAdapter.notifyDataSetChanged();
        }

        mShares.clear();
        if (null != sharesBeanList && sharesBeanList.size() > 0) {
            mShares.addAll(sharesBeanList);
            shareAdapter.notifyDataSetChanged();
            tv_null_share.setVisibility(View.GONE);
        } else {
            shareAdapter.notifyDataSetChanged();
        }

        // For source type 1 the dialog stays up until mScrollRunnable runs after the web page
        // reports its height; other posts close it here.
        if (1 != mSourceType && null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // Recomputes the empty hint for the tab last acted on, since the list contents may have
        // changed.
        showOrHideHint(mClickPos);
        // Position 1 is the tab row, right after the single header at position 0, so the list
        // jumps to the comments section.
        if (isShowComment) {
            lv_industry_content.setSelection(1);
        }
    }

    @Override
    public Loader<IndustryPresenter> onCreateLoader(int id, Bundle args) {
        // The loader gets a factory that creates an IndustryPresenter bound to this activity.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new IndustryPresenter(IndustryActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<IndustryPresenter> loader, IndustryPresenter data) {
        // A new CommunicateApi is built on each delivery and set to flag 9 with the post id. Then
        // the dialog is shown and the first detail request starts. Click handlers can use mApi
        // only from this point on.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new CommunicateApi();
        mApi.setFlag(9);
        mApi.setRxAppCompatActivity(this);
        mApi.setShowProgress(false);
        mApi.setMoments_id(mArticleId);
        mPresenter.setApi(mApi);
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<IndustryPresenter> loader) {
        mPresenter = null;
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        // The keyboard's delete key removes text from the input through delClick. Big-image
        // emoticons are ignored. Emoji and other emoticons insert their text at the cursor; a null
        // item or empty text does nothing.
        if (isDelBtn) {
            SimpleCommonUtils.delClick(etChat);
        } else {
            if (o == null) {
                return;
            }
            if (actionType == Constant.EMOTICON_CLICK_BIGIMAGE) {
                if (o instanceof EmoticonEntity) {
                    // 大图表情暂不处理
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
                // The text is inserted at the selection start without replacing anything, so a
                // selected range keeps its text and the emoticon goes in front of it.
                int index = etChat.getSelectionStart();
                Editable editable = etChat.getText();
                editable.insert(index, content);
            }
        }
    }

    /**
     * Bridge object exposed to page JavaScript as window.height. The page calls run with its
     * scroll height as a string. The value is stored in mHeight, and since bridge calls arrive off
     * the UI thread, the scroll work is posted to the list with a 500 ms delay.
     */
    private class HeightGetter {
        @JavascriptInterface
        public void run(String h) {
            // Integer.valueOf needs a whole number. The script turns scrollHeight into a string by
            // adding '', giving for example "1840".
            mHeight = Integer.valueOf(h);
            lv_industry_content.postDelayed(mScrollRunnable, 500);
        }
    }

    private void initWebView() {
        // JavaScript is on for the height bridge. Zoom is off, and the wide viewport, overview
        // mode and single-column layout fit the page to the screen width. The cache mode uses
        // cached content when it exists before going to the network.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new HeightGetter(), "height");
        // 自适应屏幕大小
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 将图片调整到合适的大小
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, this script reads document.documentElement.scrollHeight,
                // turns it into a string and passes it to HeightGetter.run, which starts the
                // delayed scroll and dialog close.
                mWebView.loadUrl("javascript:window.height.run(document.documentElement.scrollHeight+'');");
            }
        });
    }

    /**
     * Function-panel open and close events need no handling here.
     */
    @Override
    public void OnFuncPop(int height) {
    }

    @Override
    public void OnFuncClose() {
    }

    /**
     * Called after a delete succeeds. It hides the content at once, waits 2000 ms on a timer,
     * then, on the main thread, closes the screen and posts an RxBus event with "-1", the post id
     * and mFlag.
     */
    public void deleteSuccess(String message) {
        showSnackbarUtil(message);
        lv_industry_content.setVisibility(View.GONE);
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        AppManager.getAppManager().finishActivity(IndustryActivity.this);
                        RxBus.getDefault().post(200, "IndustryActivity", "-1", mArticleId, mFlag);
                    }
                });
    }


    /**
     * A comment failure only shows the message; the typed text stays in the input.
     */
    public void discussFail(String message) {
        showSnackbarUtil(message);
    }

    /**
     * On success the input is cleared, a message is shown unless the request used flag 11, and the
     * detail reloads.
     */
    public void showSomeSuccess(String msg) {
        etChat.setText("");
        if (11 != mApi.getFlag()) {
            showSnackbarUtil(msg);
        }
        refresh();
    }

    /**
     * Local like state. setData sets it to true when is_like is 1, and showAndPost flips it after
     * each like request (flag 6).
     */
    private boolean isLikedDetail;

    public void showAndPost(String content) {
        LogUtils.i("Industry", "====676====== ");
        // Every call posts an RxBus event with "0", the post id and mFlag. For a like request
        // (flag 6) the message is skipped and isLikedDetail is flipped instead; then the detail
        // reloads.
        RxBus.getDefault().post(200, "IndustryActivity", "0", mArticleId, mFlag);
        if (6 != mApi.getFlag()) {
            showSnackbarUtil(content);
        }
        if (6 == mApi.getFlag()) {
            isLikedDetail = !isLikedDetail;
        }
        refresh();
    }

    public void showSuccess(String name) {
        showSnackbarUtil(name);
    }

    /**
     * Reloading always sets flag 9, the flag of the first detail request, so any caller of refresh
     * overwrites the request type chosen before.
     */
    private void refresh() {
        //刷新评论列表
        mApi.setFlag(9);
        mPresenter.onStart();
    }

    /**
     * 设置头部数据
     */
    private void setHeaderData(BFriendDetailBean.DataBean data) {
        // The avatar thumbnail is decoded as a 50 dp square bitmap. The avatar string is the cache
        // signature, and DiskCacheStrategy.SOURCE keeps the original download. The SimpleTarget
        // sets the bitmap on the view by hand.
        Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(data.getAvatar())).asBitmap()
                .signature(new StringSignature(data.getAvatar()))
                .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .placeholder(R.drawable.default_icon_bg).error(R.drawable.default_icon_bg).diskCacheStrategy
                (DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                iv_item_photo_business.setImageBitmap(bitmap);
            }
        });

        // verify_status "2" shows the marker view and any other value hides it. Tag, main service
        // and company are each hidden when empty.
        view_header_business.setVisibility(TextUtils.equals("2", data.getVerify_status()) ?
                View.VISIBLE : View.GONE);
        tv_item_name_business.setText(data.getNickname());
        if (TextUtils.isEmpty(data.getTag_identity_name())) {
            tv_item_tag_business.setVisibility(View.GONE);
        } else {
            tv_item_tag_business.setVisibility(View.VISIBLE);
            tv_item_tag_business.setText(data.getTag_identity_name());
        }
        if (TextUtils.isEmpty(data.getMain_service_name())) {
            tv_item_category_business.setVisibility(View.GONE);
        } else {
            tv_item_category_business.setText(data.getMain_service_name());
            tv_item_category_business.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getCompany())) {
            tv_item_company_business.setVisibility(View.GONE);
        } else {
            tv_item_company_business.setVisibility(View.VISIBLE);
            tv_item_company_business.setText(data.getCompany());
        }

        tv_item_position_business.setText(data.getPosition());

        // created_at must be a numeric string for Long.valueOf. FormatTimeUtil turns it into a
        // relative time.
        tv_item_time_business.setText(FormatTimeUtil.getDistanceTime(Long.valueOf(data.getCreated_at())));

        // The industry label is made visible only here and is never hidden, so for other source
        // types it keeps the state from its layout.
        if (1 == mSourceType) {
            tv_item_industry_business.setVisibility(View.VISIBLE);
            tv_item_industry_business.setText(data.getSource_type_name());
        }

        if (TextUtils.isEmpty(data.getContent())) {
            tv_item_content_business.setVisibility(View.GONE);
        } else {
            tv_item_content_business.setVisibility(View.VISIBLE);
            tv_item_content_business.setText(data.getContent());
        }

        // Item name and section apply only to categories "6" and "0"; the section is hidden when
        // empty.
        if (TextUtils.equals("6", data.getCategory()) || TextUtils.equals("0", data.getCategory())) {
            tv_item_need_name_industry.setText(data.getItem_name());
            if (TextUtils.isEmpty(data.getSection())) {
                tv_item_need_count_industry.setVisibility(View.GONE);
            } else {
                tv_item_need_count_industry.setText(data.getSection());
                tv_item_need_count_industry.setVisibility(View.VISIBLE);
            }
        }

        // trade_status "1" shows the status image; any other value hides it.
        iv_trade_status_industry.setVisibility(TextUtils.equals("1", data.getTrade_status()) ?
                View.VISIBLE : View.GONE);

        List<String> pictures = data.getPictures();

        // The number of grid columns follows the number of pictures. One picture gives 1 column.
        // Two or four give 2, so four pictures form a 2 by 2 block. Any other count, such as 3 or
        // 5, gives 3. With no pictures the grid is hidden.
        if (null != pictures && pictures.size() > 0) {
            gv_item_images_business.setVisibility(View.VISIBLE);
            if (1 == pictures.size()) {
                gv_item_images_business.setNumColumns(1);
            } else if (2 == pictures.size() || 4 == pictures.size()) {
                gv_item_images_business.setNumColumns(2);
            } else {
                gv_item_images_business.setNumColumns(3);
            }
            gv_item_images_business.setAdapter(new TalkPicAdapter(mContext, pictures));
        } else {
            gv_item_images_business.setVisibility(View.GONE);
        }
        // The hits value is formatted into the read_dynamic_psersion string.
        tv_item_look_communicate.setText(String.format(getString(R.string.read_dynamic_psersion), data.getHits()));
    }

    /**
     * Builds a full HTML document around the post's content: a viewport meta tag, CSS that forces
     * images to 100% width with automatic height and sets 15 px body margins, then the content,
     * then a bordered 48 px line with the read count.
     */
    private String getHtml(BFriendDetailBean.DataBean bean) {
        StringBuilder html = new StringBuilder();
        html.append("<!doctype html>\n" + "<html lang=\"en\">\n" + "<head>\n"
                        + "\t<meta charset=\"UTF-8\">\n"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                        "maximum-scale=1.0, user-scalable=0\">" + "<style type=\"text/css\"> " +
                        "img {width:100% !important;height:auto !important;}" +
                        "body {margin-right:15px;margin-left:15px;margin-top:15px;}" +
                        "\t</style>\n"

                        + "</head>\n" + "<body>"
        );

        LogUtils.i(TAG, "========= " + bean.getContent());
        // The content is appended as is, so its markup is rendered as HTML.
        html.append(bean.getContent());

        // An empty hits value shows "0"; otherwise the text is used as given.
        html.append("<div style=\"margin-right:15px; margin-bottom:15px; height: 48px;line-height: 48px;border-top: 1px #d9e0e4 solid \">" +
                "阅读 " + ((TextUtils.isEmpty(bean.getHits())) ? "0" : bean.getHits()) + "</div>");
        html.append("</body></html>");
        return html.toString();
    }

    /**
     * Builds the three inner-list adapters over mComments, mLikes and mShares. All three load 30
     * dp avatars with full disk caching and open the user's detail screen when a row is clicked.
     */
    private void setAllAdapter() {
        commentAdapter = new CommonLvAdapter<BFriendDetailBean.DataBean.CommentsBean>(this, mComments, R.layout
                .business_dynamic_item) {

            @Override
            public void convert(ViewLvHolder viewHolder, View view, final BFriendDetailBean.DataBean.CommentsBean
                    commentsBean, int position) {
                Glide.with(IndustryActivity.this).load(BitmapUtils.getThumbnail(commentsBean.getAvatar()))
                        .override(DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 30))
                        .placeholder(R.drawable.default_icon_bg)
                        .error(R.drawable.default_icon_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((RoundImageView) viewHolder.getView(R.id.circle_bus_img));
                // Name and company are each hidden together with their divider when empty.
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
                    viewHolder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
                }
                // Without a position, one more divider is removed. If there is a name but no
                // company, divider1 goes; otherwise, if there is a company, divider2 goes. So with
                // a nickname and an empty company and position, only the name shows, with no
                // divider.
                if (TextUtils.isEmpty(commentsBean.getPosition())) {
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(commentsBean.getNickname()) && TextUtils.isEmpty(commentsBean.getCompany
                            ())) {
                        viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(commentsBean.getCompany())) {
                        viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.setText(R.id.tv_bus_position, commentsBean.getPosition());
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                }
                viewHolder.setText(R.id.tv_bus_role, commentsBean.getTag_identity_name());

                // The verification badge uses INVISIBLE rather than GONE, so it keeps its space in
                // the row.
                viewHolder.getView(R.id.tv_bus_approve)
                        .setVisibility(TextUtils.equals("2", commentsBean.getVerify_status())
                                ? View.VISIBLE : View.INVISIBLE);
                viewHolder.setText(R.id.tv_bus_rank, "LV" + commentsBean.getIntegrity_level());
                viewHolder.setText(R.id.tv_bus_time, FormatTimeUtil.getDistanceTime(Long.valueOf(commentsBean
                        .getCreated_at())));
                // The edit icon appears when the comment's author is the current user or when the
                // current user owns the post.
                viewHolder.getView(R.id.iv_item_edit_business).setVisibility(((TextUtils.equals(String.valueOf(commentsBean
                        .getCreated_by()), SharePrefUtils.getInstance().getId() + "")) || TextUtils.equals(mUid,
                        SharePrefUtils.getInstance().getId() + "")) ? View.VISIBLE : View.GONE);
                viewHolder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        turnToInvitation(String.valueOf(commentsBean.getCreated_by()), commentsBean.getNickname());
                    }
                });

                // Opens the action popup for this comment from the icon's screen position, offset
                // 4 dp to the left and 30 dp up, and calls lightOn when it closes.
                viewHolder.getView(R.id.iv_item_edit_business).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        initZanPopupWindow(String.valueOf(commentsBean.getCreated_by()), commentsBean.getId(),
                                commentsBean.getNickname(), commentsBean.getPid());
                        zanPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                                location[0] - DensityUtils.dip2px(IndustryActivity.this, 4),
                                location[1] - DensityUtils.dip2px(IndustryActivity.this, 30));
                        zanPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                lightOn();
                            }
                        });
                    }
                });

                TextView tvTime = viewHolder.getView(R.id.tv_business_comment_time);
                ExpandableTextView etvContent = viewHolder.getView(R.id.tv_business_comment_content);
                final TextView tvOpen = viewHolder.getView(R.id.tv_business_comment_open);
                CharSequence shownText = commentsBean.getContent();

                // A comment with a replyer nickname is shown through the reply_nick format. The
                // span range is found by searching the formatted text for the comment content, and
                // that range gets the view's current text colour and 1.2 times the size.
                if (!TextUtils.isEmpty(commentsBean.getReplyer_nickname())) {
                    if (!TextUtils.isEmpty(commentsBean.getContent())) {
                        String contentStr = String.format(mContext.getString(R.string.reply_nick), commentsBean
                                .getReplyer_nickname(), commentsBean.getContent());

                        int start = contentStr.indexOf(commentsBean.getContent());
                        int end = contentStr.indexOf(commentsBean.getContent()) + commentsBean.getContent().length();
                        SpannableStringBuilder stylesContent =
                                new SpannableStringBuilder(contentStr);
                        stylesContent.setSpan(new ForegroundColorSpan(etvContent.getCurrentTextColor()),
                                start, end,
                                Spannable
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                        stylesContent.setSpan(new RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        etvContent.setText(stylesContent);
                        shownText = stylesContent;
                    }
                } else {
                    etvContent.setText(commentsBean.getContent());
                }
                etvContent.setInterpolator(new OvershootInterpolator());
                // An ideographic space (U+3000) is appended before the text and the open toggle
                // are handed to ExpandableTextView.
                etvContent.setText(TextUtils.concat(shownText, "\u3000"), null, false, tvOpen);
                // The toggle text chooses the direction: when it reads the open string the view
                // expands, otherwise it collapses.
                tvOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(tvOpen.getText(), mContext.getString(R
                                .string.open))) {
                            etvContent.startProcess(etvContent.getRef());
                        } else {
                            etvContent.stopProcess(etvContent.getRef());
                        }
                    }
                });
                // Long.parseLong needs created_at to be numeric.
                tvTime.setText(FormatTimeUtil.getDistanceTime(Long.parseLong(commentsBean.getCreated_at())));
            }
        };
        lv_bus_dynamic_discuss.setAdapter(commentAdapter);

        // Likes and shares use business_dynamic_itme2 and also fill the influence text.
        likeAdapter = new CommonLvAdapter<BFriendDetailBean.DataBean.LikesBean>(this, mLikes, R.layout
                .business_dynamic_itme2) {

            @Override
            public void convert(ViewLvHolder viewHolder, View view, final BFriendDetailBean.DataBean.LikesBean
                    likesBean, int position) {
                Glide.with(IndustryActivity.this).load(BitmapUtils.getThumbnail(likesBean.getAvatar()))
                        .override(DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 30))
                        .placeholder(R.drawable.default_icon_bg)
                        .error(R.drawable.default_icon_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((RoundImageView) viewHolder.getView(R.id.circle_bus_img));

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

                // The position is shown when present. Otherwise, with a name present, divider1 is
                // hidden.
                if (!TextUtils.isEmpty(likesBean.getPosition())) {
                    viewHolder.setText(R.id.tv_bus_position, likesBean.getPosition
                            ());
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(likesBean.getNickname()) && TextUtils.isEmpty(likesBean.getPosition())) {
                        viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(likesBean.getPosition())) {
                        viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    }
                }

                viewHolder.setText(R.id.tv_bus_role, likesBean.getTag_identity_name());
                viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2",
                        likesBean.getVerify_status()) ?
                        View.VISIBLE : View.INVISIBLE);
                viewHolder.setText(R.id.tv_bus_rank, "LV" + likesBean.getIntegrity_level());
                viewHolder.setText(R.id.tv_bus_effect, likesBean.getInfluence());
                viewHolder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        turnToInvitation(String.valueOf(likesBean.getCreated_by()), likesBean.getNickname());
                    }
                });
            }
        };
        lv_bus_dynamic_zan.setAdapter(likeAdapter);

        shareAdapter = new CommonLvAdapter<BFriendDetailBean.DataBean.SharesBean>(this, mShares, R.layout
                .business_dynamic_itme2) {

            @Override
            public void convert(ViewLvHolder viewHolder, View view, final BFriendDetailBean.DataBean.SharesBean
                    sharesBean, int position) {
                Glide.with(IndustryActivity.this).load(BitmapUtils.getThumbnail(sharesBean.getAvatar()))
                        .placeholder(R.drawable.default_icon_bg)
                        .override(DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 30))
                        .error(R.drawable.default_icon_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((RoundImageView) viewHolder.getView(R.id.circle_bus_img));

                if (TextUtils.isEmpty(sharesBean.getNickname())) {
                    viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_name).setVisibility(View.GONE);
                } else {
                    viewHolder.setText(R.id.tv_bus_name, sharesBean.getNickname());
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
                // The position is shown when present. Otherwise, with a name present, divider1 is
                // hidden.
                if (!TextUtils.isEmpty(sharesBean.getPosition())) {
                    viewHolder.setText(R.id.tv_bus_position, sharesBean.getPosition());
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(sharesBean.getNickname()) && TextUtils.isEmpty("")) {
                        viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty("")) {
                        viewHolder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    }
                }

                viewHolder.setText(R.id.tv_bus_role, sharesBean.getTag_identity_name());
                viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2",
                        sharesBean.getVerify_status()) ?
                        View.VISIBLE : View.INVISIBLE);
                viewHolder.setText(R.id.tv_bus_rank, "LV" + sharesBean.getIntegrity_level());
                viewHolder.setText(R.id.tv_bus_effect, sharesBean.getInfluence());
                viewHolder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        turnToInvitation(String.valueOf(sharesBean.getCreated_by()), sharesBean.getNickname());
                    }
                });
            }
        };
        lv_bus_dynamic_share.setAdapter(shareAdapter);
    }

    /**
     * Opens InviteDetailActivity for a user with the "whos" and "nickName" extras, the same pair
     * turnToInvitation sends.
     */
    final void gotoPersonalDetail(String uid, String name) {
        Intent mIntent = new Intent(this, InviteDetailActivity.class);
        mIntent.putExtra("whos", uid);
        mIntent.putExtra("nickName", name);
        startActivity(mIntent);
    }

    /**
     * Every inner-list row click calls this to open the author's detail screen.
     */
    private void turnToInvitation(String senderId, String nick) {
        Intent mIntent = new Intent(this, InviteDetailActivity.class);
        mIntent.putExtra("whos", senderId);
        mIntent.putExtra("nickName", nick);
        startActivity(mIntent);
    }

    /**
     * The share sheet is created new for each share action; mShareListener dismisses it before
     * acting.
     */
    private ShareHongBaoWindow mHongBaoWindow;

    /**
     * Prepares ShareHelper before showing the sheet: the share type, both result listeners, the
     * image from mUserImageUrl, and the text. The text is the description for source type 1 and
     * the content otherwise, with an empty name when mUserName is empty.
     */
    private void initSharePopup() {
        mShareHelper.setShareType(1 == mSourceType ? "business" : "momment");
        mShareHelper.setOnShareListener(this);
        mShareHelper.setWxShareListener(this);
        mShareHelper.getShareFile(mUserImageUrl);
        mShareHelper.setShareContent(1 == mSourceType ? mDescription : mContent, TextUtils.isEmpty(mUserName) ? ""
                : mUserName);
        mHongBaoWindow = new ShareHongBaoWindow(this, ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
        mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each branch uses mTitle for source type 1 and getShareTitle() otherwise. The two in-app
     * targets need a successful IM login and pass type code 3 for source type 1, otherwise 1.
     * Without login they call showLogoFF instead.
     */
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mHongBaoWindow.dismiss();
            switch (v.getId()) {
                case R.id.ll_share_yaoyue:
                    if (LoginImManager.getInstance().isLoginSuccess()) {
                        mShareHelper.sendMessageToYaoYueFriend(mSourceType != 1 ? 1 : 3, mArticleId, mUserName,
                                mUserImageUrl, mSourceType == 1 ? mTitle : getShareTitle(), mSourceType == 1 ?
                                        mDescription : mContent);
                    } else {
                        ViewUtils.showLogoFF(IndustryActivity.this, mStatusLayout);
                    }
                    break;
                case R.id.ll_share_renren:
                    if (LoginImManager.getInstance().isLoginSuccess()) {
                        mShareHelper.sendMessageToYaoYueGroup(mSourceType != 1 ? 1 : 3, mArticleId, mUserName,
                                mSourceType == 1 ? "business" : "momment", mUserImageUrl, mSourceType == 1 ? mTitle :
                                        getShareTitle(), mSourceType == 1 ? mDescription : mContent);
                    } else {
                        ViewUtils.showLogoFF(IndustryActivity.this, mStatusLayout);
                    }
                    break;
                case R.id.rl_share_quan:
                    mShareHelper.sendMessageToWechatFriends(mSourceType == 1 ? mTitle : getShareTitle(), mArticleId, "1", "2");
                    break;
                case R.id.ll_share_weixin:
                    mShareHelper.sendMessageToWechat(mSourceType == 1 ? mTitle : getShareTitle(), mArticleId, "1", "1");
                    break;
                case R.id.ll_share_zone:
                    // A null request from the builder is taken to mean QQ is not installed and
                    // only shows a message. Otherwise the request is built again and passed to
                    // shareToQQ with the helper's QQShareListener.
                    if (null == mShareHelper.sendMessageToQQZoneII(mSourceType == 1 ? mContent : getShareTitle(),
                            mArticleId, "")) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mShareHelper.mTencent.shareToQQ(IndustryActivity.this, mShareHelper.sendMessageToQQZoneII(mSourceType == 1 ?
                                mTitle : getShareTitle(), mArticleId, ""), mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_qq:
                    if (null == mShareHelper.sendMessageToQQII(mSourceType == 1 ? mContent : getShareTitle(),
                            mArticleId, "")) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mShareHelper.mTencent.shareToQQ(IndustryActivity.this, mShareHelper.sendMessageToQQII(mSourceType == 1 ?
                                mTitle : getShareTitle(), mArticleId, ""), mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_weibo:
                    mShareHelper.sendMessageToWeibo(mArticleId, mSourceType == 1 ? mTitle : getShareTitle());
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Tencent SDK so the QQ share listener receives the
        // outcome of a share started here.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }

    @Override
    protected void onDestroy() {
        // The pending scroll runnable is removed first so it does not run after destroy. Then the
        // share helper is released and the tab list cleared.
        lv_industry_content.removeCallbacks(mScrollRunnable);
        super.onDestroy();
        mShareHelper.onDestroy();
        mTabItems.clear();
    }

    /**
     * Limit notice window from showStickFailed, created with this activity as its click listener.
     * The tv_popup_call case in onClick dismisses it.
     */
    ReportWindow limitWindow = null;

    @Override
    public void onClick(View v) {
        // An open BusinessWindow, created with this activity as its listener, is closed before any
        // click is handled.
        if (null != mBusinessWindow && mBusinessWindow.isShowing()) {
            lightOn();
            mBusinessWindow.dismiss();
        }
        // The cases that navigate only build mIntent; it is started once, after the switch.
        Intent mIntent = null;
        switch (v.getId()) {
            // Discuss only sets flag 8 and opens the input. The request itself is sent by the send
            // button.
            case R.id.ll_item_discuss:
                mApi.setFlag(8);
                mApi.setMoments_id(mArticleId);
                forceShowBoard();
                mClickPos = 0;
                break;
            case R.id.ll_item_zan:
                LogUtils.i("Industry", "====1119====== ");
                // Like sends flag 6 at once; showAndPost then flips isLikedDetail and reloads.
                mApi.setFlag(6);
                mPresenter.onStart();
                mClickPos = 1;
                break;
            case R.id.ll_item_share:
                initSharePopup();
                mClickPos = 2;
                break;
            case R.id.ll_item_stick:
                mApi.setFlag(14);
                mApi.setMoments_id(mArticleId);
                mPresenter.onStart();
                break;
            case R.id.rl_header_contain_business:
                // Source type 1 opens SystemInfoActivity with FLAG 1 and a title; other posts open
                // the author's detail screen.
                if (1 == mSourceType) {//行业资讯
                    mIntent = new Intent(IndustryActivity.this, SystemInfoActivity.class);
                    mIntent.putExtra("FLAG", 1);
                    mIntent.putExtra("web_title", getString(R.string.communicate_industry_news));
                } else {
                    mIntent = new Intent(IndustryActivity.this, InviteDetailActivity.class);
                    mIntent.putExtra("whos", mUid);
                    mIntent.putExtra("nickName", mUserName);
                }
                break;
            // The window type depends on post kind and ownership. Source type 1 or category "5"
            // gives 2. The owner gets 3 for category "6" with reward_as "2", and 1 otherwise.
            // Everyone else gets 0. The screen is dimmed with lightOff and restored on dismiss.
            case R.id.cb_item_choice_business:
                lightOff();
                if (1 == mSourceType || TextUtils.equals("5", mCategory)) {
                    mBusinessWindow = new BusinessWindow(IndustryActivity.this, 2, this);
                } else if (TextUtils.equals(SharePrefUtils.getInstance().getId() + "", mUid)) {
                    if (TextUtils.equals("6", mCategory) && TextUtils.equals("2", mRewardAs)) {
                        if (TextUtils.equals("2", mRewardAs)) {
                            mBusinessWindow = new BusinessWindow(IndustryActivity.this, 3, this);
                        }
                    } else {
                        mBusinessWindow = new BusinessWindow(IndustryActivity.this, 1, this);
                    }
                } else {
                    mBusinessWindow = new BusinessWindow(IndustryActivity.this, 0, this);
                }
                mBusinessWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                mBusinessWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lightOn();
                    }
                });
                break;
            case R.id.tv_popup_report:
                mIntent = new Intent(IndustryActivity.this, ReportActivity.class);
                mIntent.putExtra("whos", mArticleId);
                break;
            // These three popup items send the same request: flag 2 with the post id.
            case R.id.tv_popup_collect:
            case R.id.tv_popup_top://置顶
            case R.id.tv_popup_trade_collect:
                mApi.setMoments_id(mArticleId);
                mApi.setFlag(2);
                mPresenter.onStart();
                break;
            // Flag 4 targets the author's uid rather than the post.
            case R.id.tv_popup_shield:
                mApi.setUid(mUid);
                mApi.setFlag(4);
                mPresenter.onStart();
                break;
            case R.id.tv_popup_delete://删除动态或业务动态
            case R.id.tv_popup_trade_delete://删除业务动态
                // Both delete items send flag 3 with the post id.
                mApi.setMoments_id(mArticleId);
                mApi.setFlag(3);
                mPresenter.onStart();
                break;
            case R.id.tv_popup_trade_status:
                // Flag 15 with the post id.
                mApi.setMoments_id(mArticleId);
                mApi.setFlag(15);
                mPresenter.onStart();
                break;
            case R.id.tv_popup_call:
                if (null != limitWindow && limitWindow.isShowing()) {
                    limitWindow.dismiss();
                }
                break;
        }
        if (null != mIntent) {
            startActivity(mIntent);
        }
    }

    /**
     * Waits 500 ms, then shows the input row, makes the edit box focusable, focuses it, opens the
     * soft keyboard and hides the bottom bar. Sending or touching the list undoes this.
     */
    private void forceShowBoard() {
        etChat.postDelayed(new Runnable() {
            @Override
            public void run() {
                sbek_keyboard_communicate.setInputLayoutVisible(true);
                etChat.setFocusable(true);
                etChat.setFocusableInTouchMode(true);
                etChat.requestFocus();
                etChat.findFocus();
                EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
                ll_industry_contain.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public void onShareSuccess(String category) {
        // Both success callbacks send flag 7 with module "1" and the platform name from the
        // helper.
        mApi.setFlag(7);
        mApi.setModule("1");
        mApi.setPlatform(category);
        mPresenter.onStart();
    }

    @Override
    public void onShareError(String category) {
        showSnackbarUtil("分享失败!");
    }

    @Override
    public void onShareWxSuccess(String category) {
        mApi.setFlag(7);
        mApi.setModule("1");
        mApi.setPlatform(category);
        mPresenter.onStart();
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
    }

    /**
     * Builds and shows a bottom popup for one comment, from the author's id, the comment id, the
     * nickname and pid. The author sees delete and no reply; others see reply only. Reply sets
     * flag 10 with the comment id and the author id as pid, opens the input and sets a reply hint.
     * Delete sends flag 12 at once.
     */
    final void initZanPopupWindow(final String zanId, final String commentId, final String name, String pid) {
        View zanView = LayoutInflater.from(this).inflate(R.layout.dynamic_popupwindows, null);
        TextView answer = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_answer);
        TextView hint = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_answer);
        TextView delete = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_delete);
        TextView cancle = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_cancle);

        // Focusable popup with a transparent ColorDrawable background and outside-touchable set,
        // so an outside touch closes it.
        zanPopupWindow = new PopupWindow(zanView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        zanPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        zanPopupWindow.setOutsideTouchable(true);
        zanPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        if (TextUtils.equals(SharePrefUtils.getInstance().getId() + "", zanId)) {
            delete.setVisibility(View.VISIBLE);
            answer.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
        }

        // For any pid other than "0", the reply entry's label, colour and text size are replaced
        // according to ownership.
        if (!TextUtils.equals("0", pid)) {
            if (TextUtils.equals(SharePrefUtils.getInstance().getId() + "", zanId)) {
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
                mApi.setFlag(10);
                mApi.setComment_id(commentId);
                mApi.setPid(zanId);
                forceShowBoard();
                etChat.setHint("回复: " + name);
                zanPopupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanPopupWindow.dismiss();
                mApi.setFlag(12);
                mApi.setComment_id(commentId);
                mPresenter.onStart();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanPopupWindow.dismiss();
            }
        });
        // Shown at the bottom centre of the status layout.
        zanPopupWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Native header views, looked up once by initHeaderView and filled by setHeaderData.
     */
    private RelativeLayout rl_header_contain_business;
    private RoundImageView iv_item_photo_business;
    private View view_header_business;
    private TextView tv_item_name_business;
    private TextView tv_item_tag_business;
    private TextView tv_item_category_business;
    private TextView tv_item_company_business;
    private TextView tv_item_position_business;
    private TextView tv_item_industry_business;
    private ExpandableTextView tv_item_content_business;
    private TextView tv_item_need_name_industry;
    private TextView tv_item_need_count_industry;
    private TextView tv_item_time_business;
    private LargeTouchableAreas cb_item_choice_business;
    private YaoYueGridView gv_item_images_business;
    private TextView tv_item_look_communicate;

    /**
     * Finds all native header views. For mFlag 52 to 57, 59 or 60 the menu button is hidden, so
     * those entries never open a BusinessWindow.
     */
    private void initHeaderView(View headerView) {
        rl_header_contain_business = (RelativeLayout) headerView.findViewById(R.id.rl_header_contain_business);
        iv_item_photo_business = (RoundImageView) headerView.findViewById(R.id.iv_item_photo_business);
        view_header_business = headerView.findViewById(R.id.view_header_business);
        tv_item_name_business = (TextView) headerView.findViewById(R.id.tv_item_name_business);
        tv_item_tag_business = (TextView) headerView.findViewById(R.id.tv_item_tag_business);
        tv_item_category_business = (TextView) headerView.findViewById(R.id.tv_item_category_business);
        tv_item_company_business = (TextView) headerView.findViewById(R.id.tv_item_company_business);
        tv_item_position_business = (TextView) headerView.findViewById(R.id.tv_item_position_business);
        tv_item_industry_business = (TextView) headerView.findViewById(R.id.tv_item_industry_business);
        tv_item_content_business = (ExpandableTextView) headerView.findViewById(R.id.tv_item_content_business);
        tv_item_look_communicate = (TextView) headerView.findViewById(R.id.tv_item_look_communicate);
        tv_item_need_name_industry = (TextView) headerView.findViewById(R.id.tv_item_need_name_industry);
        tv_item_need_count_industry = (TextView) headerView.findViewById(R.id.tv_item_need_count_industry);
        iv_trade_status_industry = (ImageView) headerView.findViewById(R.id.iv_trade_status_industry);
        tv_item_time_business = (TextView) headerView.findViewById(R.id.tv_item_time_business);
        cb_item_choice_business = (LargeTouchableAreas) headerView.findViewById(R.id.cb_item_choice_business);
        gv_item_images_business = (YaoYueGridView) headerView.findViewById(R.id.gv_item_images_business);

        if (52 == mFlag || 53 == mFlag || 54 == mFlag || 55 == mFlag || 56 == mFlag || 57 == mFlag
                || 59 == mFlag || 60 == mFlag) {
            cb_item_choice_business.setVisibility(View.GONE);
        }
    }

    /**
     * Filters emoji out of mContent and stores the result back in mContent, so later shares see
     * the filtered text. Blank content falls back to share_no_hongbao_no_content with the user's
     * name. The title is cut to 30 characters, so 45 characters become the first 30.
     */
    private String getShareTitle() {
        mContent = EmojiUtils.filterEmoji(mContent);
        String title;
        if (TextUtils.isEmpty(mContent.trim())) {
            title = String.format(this.getString(R.string.share_no_hongbao_no_content), mUserName);
        } else {
            title = mContent;
        }
        if (title.length() > 30) {
            title = title.substring(0, 30);
        }
        return title;
    }

    /**
     * Page height reported by the web header's script, as given by scrollHeight.
     */
    private int mHeight = 0;
    /**
     * Runs on the UI thread after HeightGetter reports. When isShowComment is set, it converts
     * mHeight with dip2px and scrolls the list so that the header's top sits that many pixels
     * above the top, aiming past the web content; mScrollHeight records the offset. It then closes
     * the loading dialog if it is still showing.
     */
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(TAG, "=====1576======= " + isShowComment);
            if (isShowComment) {
                mScrollHeight = DensityUtils.dip2px(IndustryActivity.this, mHeight);
                if (lv_industry_content != null) {
                    lv_industry_content.smoothScrollToPositionFromTop(0, -mScrollHeight);
                }
            }
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    };

    /**
     * A stick success only shows a message; no reload follows.
     */
    public void showStickSuccess() {
        showSnackbarUtil("置顶成功!");
    }

    /**
     * errMsg is JSON text. A positive natural_day_counts opens a ReportWindow with the message and
     * an acknowledge button; a zero or missing count (optInt gives 0) sends the message to a
     * snackbar. Text that does not parse only prints the stack trace, so nothing is shown.
     */
    public void showStickFailed(String errMsg) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(errMsg);
            String msg = json.optString("message");
            int counts = json.optInt("natural_day_counts");
            if (counts > 0) {
                limitWindow = new ReportWindow(this, 1, this);
                limitWindow.setText(msg);
                limitWindow.setBottomRightText("我知道了");
                limitWindow.showAtLocation(sbek_keyboard_communicate, Gravity.CENTER, 0, 0);
                limitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lightOn();
                    }
                });
            } else {
                showSnackbarUtil(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the message and reloads the detail with flag 9.
     */
    public void changeStatusSuccess(String errMsg) {
        showSnackbarUtil(errMsg);
        refresh();
    }
}

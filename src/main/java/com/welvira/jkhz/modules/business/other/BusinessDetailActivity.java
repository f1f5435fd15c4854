/*
 * Shows one business post on a single screen: a header with the author's avatar, profile fields,
 * text and picture grid; a tab area that switches between comment, like and share lists; a bottom
 * bar of counts; and an emoticon keyboard for writing comments. A Loader supplies a
 * BusinessDetailPresenter, and onLoadFinished builds the one BusinessDetailApi the class reuses.
 * Each server action here sets an integer flag and the fields it needs on that mApi, then calls
 * mPresenter.onStart(). The full post arrives in showMessage as JSON, which fills the header, the
 * tab counts and the three lists the adapters read. Action results come back through
 * showSomeSuccess, which reloads the post with flag 9 except after flags 2, 3 and 4. Sharing goes
 * through the ShareHelper singleton, whose success callbacks report the share to the server with
 * flag 7.
 */
package com.welvira.jkhz.modules.business.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.CheckBox;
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
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.HorizonTabItem;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss2;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.TextViewNewLine;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.business.api.BusinessDetailApi;
import com.welvira.jkhz.modules.business.bean.BFriendDetailBean;
import com.welvira.jkhz.modules.business.presenter.BusinessDetailPresenter;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.invitation.other.ReportActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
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

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.SimpleCommonUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * @Description: 商机详情Activity，已废弃
 */
@Deprecated
public class BusinessDetailActivity extends AbsBaseActivity
        implements LoaderManager.LoaderCallbacks<BusinessDetailPresenter>, EmoticonClickListener,
        FuncLayout.OnFuncKeyBoardListener, View.OnClickListener, ShareHelper.OnShareListener,
        ShareHelper.OnWxShareListener {

    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;

    /**
     * Supplies both the comment input (etChat) and the send button wired in initEvent; its panel
     * is reset after a send and whenever it is touched.
     */
    @BindView(R.id.sbek_keyboard_communicate)
    SimpleBusdefEmoticonsKeyBoard sbek_keyboard_communicate;

    /**
     * The three bottom-bar items show the counts that setData writes, and their clicks go to this
     * activity's onClick.
     */
    @BindView(R.id.ll_item_share)
    ShareAndZanAndDiscuss2 ll_item_share;

    @BindView(R.id.ll_item_zan)
    ShareAndZanAndDiscuss2 ll_item_zan;

    @BindView(R.id.ll_item_discuss)
    ShareAndZanAndDiscuss2 ll_item_discuss;

    /**
     * Becomes visible only in showErrorMessage; a successful load never hides it again.
     */
    @BindView(R.id.ll_business_detail_null)
    LinearLayout ll_business_detail_null;

    /**
     * Assigned inside the single list row's convert in setAdapters, so it is still null until that
     * row has been bound for the first time.
     */
    private TabLayout tab_dynamic_detail;

    private YaoYueListView lv_bus_dynamic_discuss;

    private YaoYueListView lv_bus_dynamic_zan;

    private YaoYueListView lv_bus_dynamic_share;

    /**
     * Outer list: the inflated header view comes first, then one row that holds the tab layout and
     * the three inner lists.
     */
    @BindView(R.id.lv_industry_content)
    ListView lv_industry_content;

    /**
     * Created in onLoadFinished and reused for every request, so it is null until the loader
     * delivers. Each action overwrites only the fields it needs, which means values such as the
     * comment id or the content stay on the object from earlier requests.
     */
    private BusinessDetailApi mApi;

    /**
     * Tab views in position order: 0 discuss, 1 like, 2 share. setData and switchTabs index it by
     * that position, and initial treats a non-empty list as proof that it has already run.
     */
    private List<HorizonTabItem> mTabItems = new ArrayList<>();

    /**
     * Kept parallel to mTabItems, so index i here is the list shown when tab i is selected.
     */
    private List<YaoYueListView> mTabListViews = new ArrayList<>();

    private EmoticonsEditText etChat;

    /**
     * A new instance is built on each initSharePopup call; mShareListener dismisses it before
     * acting on the chosen target.
     */
    private ShareHongBaoWindow mHongBaoWindow;

    private TextView text_hint;

    /**
     * The "more" menu popup. Its item clicks come back to this activity's onClick, which dismisses
     * it first if it is showing.
     */
    private BusinessWindow mBusinessWindow;

    // 分享
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        // Handles clicks inside the share window. The window is dismissed before the branch, so it
        // closes whichever target is picked, and an id with no case only closes it.
        @Override
        public void onClick(View v) {
            mHongBaoWindow.dismiss();
            switch (v.getId()) {
                case R.id.ll_share_weixin:  // 微信
                    mShareHelper.sendMessageToWechat(mTitle, mArticleId, "1", "1");
                    break;
                case R.id.rl_share_quan:    // 朋友圈
                    mShareHelper.sendMessageToWechatFriends(mTitle, mArticleId, "1", "2");
                    break;
                case R.id.ll_share_qq:  // QQ
                    // QQ and QQ Zone both go through the Tencent SDK with a bundle built by the
                    // helper; the result reaches QQShareListener only because onActivityResult
                    // forwards the data to Tencent.
                    mShareHelper.mTencent.shareToQQ(BusinessDetailActivity.this, mShareHelper.sendMessageToQQII(mTitle, mArticleId, ""),
                            mShareHelper.QQShareListener);
                    break;
                case R.id.ll_share_zone:    // 空间
                    mShareHelper.mTencent.shareToQQ(BusinessDetailActivity.this, mShareHelper.sendMessageToQQZoneII(mTitle, mArticleId, ""),
                            mShareHelper.QQShareListener);
                    break;
                case R.id.ll_share_weibo:   // 微博
                    mShareHelper.sendMessageToWeibo(mArticleId, mTitle);
                    break;
                case R.id.ll_share_yaoyue:  // 耀约好友
                    // Sharing to in-app friends needs a logged-in IM session; without one the
                    // login prompt is shown on mStatusLayout and nothing is sent.
                    if (!LoginImManager.getInstance().isLoginSuccess()) {   //  未登录IM
                        ViewUtils.showLogoFF(BusinessDetailActivity.this, mStatusLayout);
                    } else {
                        mShareHelper.sendMessageToYaoYueFriend(1, mArticleId, mUserName, mUserImageUrl, mTitle, mContent);
                    }
                    break;
                case R.id.ll_share_renren:  // 耀约群组
                    // Same IM-login rule as the friend share, applied to the group share.
                    if (!LoginImManager.getInstance().isLoginSuccess()) {   //  未登录IM
                        ViewUtils.showLogoFF(BusinessDetailActivity.this, mStatusLayout);
                    } else {
                        mShareHelper.sendMessageToYaoYueGroup(1, mArticleId, mUserName, "momment", mUserImageUrl, mTitle, mContent);
                    }
                    break;
            }
        }
    };

    /**
     * Built in showMessage from the author's nickname, so a share started before the first load
     * completes sends an empty title.
     */
    private String mTitle = "";        // 分享的标题

    private String mContent = "";       // 分享的内容

    /**
     * Set from the response nickname in showMessage, and passed to the share helper as the name on
     * shared items.
     */
    private String mUserName = "";      // 分享出去的人名

    private String mUserImageUrl = "";  // 分享的图片地址

    /**
     * Built once in setAllAdapter over the three lists below. setData clears and refills those
     * same list objects and then notifies, so the lists must never be replaced by new instances or
     * the adapters would keep showing the old ones.
     */
    private CommonLvAdapter<BFriendDetailBean.DataBean.CommentsBean> commentAdapter;

    private CommonLvAdapter<BFriendDetailBean.DataBean.LikesBean> likeAdapter;

    private CommonLvAdapter<BFriendDetailBean.DataBean.SharesBean> shareAdapter;

    private List<BFriendDetailBean.DataBean.LikesBean> mLikes = new ArrayList<>();

    private List<BFriendDetailBean.DataBean.CommentsBean> mComments = new ArrayList<>();

    private List<BFriendDetailBean.DataBean.SharesBean> mShares = new ArrayList<>();

    /**
     * Read from the "whos" intent extra. It is the moments id used for the first load, collect,
     * delete, report and every share.
     */
    private String mArticleId = "";

    /**
     * Starts as the "from_user" extra and is overwritten by each successful load. The more menu
     * compares it with the stored login id to choose its mode, and shielding sends it.
     */
    private String mUid = "";

    /**
     * Held in a field so the click handlers created inside initZanPopupWindow can dismiss it.
     */
    private PopupWindow zanPopupWindow;

    private ShareHelper mShareHelper;

    /**
     * getIntents replaces this default with the "flag" extra, or with 0 when the extra is missing;
     * in the shown code only the value 8 changes anything, by showing the industry row.
     */
    private int mFlag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The share helper is fetched and registered here, before any share can start, and
        // savedInstanceState is passed through to its registration.
        super.onCreate(savedInstanceState);
        //  创建分享的Helper类
        mShareHelper = ShareHelper.getShareHelper();
        //  注册分享
        mShareHelper.registerShare(BusinessDetailActivity.this, savedInstanceState, 1);
        //  设置分享类型
        mShareHelper.setShareType("momment");
    }

    @Override
    protected void initLoaderManager() {
        // initLoader hands back the existing loader after a configuration change, so the same
        // presenter is delivered to onLoadFinished again instead of being rebuilt.
        getSupportLoaderManager().initLoader(40, null, this);
    }

    @Override
    protected void getIntents() {
        mArticleId = getIntent().getStringExtra("whos");
        mUid = getIntent().getStringExtra("from_user");
        // getIntExtra falls back to 0, not the field's default of 1, when the caller omits "flag".
        mFlag = getIntent().getIntExtra("flag", 0);
        LogUtils.i("TestFragment", "========== moments_id ========= : " + mArticleId);
    }

    @Override
    protected void setLogic() {
        lv_industry_content.setFocusable(true);
        // The header is inflated and added before setAdapters installs the adapter, the order
        // ListView requires on older platform versions. Passing false for isSelectable keeps taps
        // on the header from counting as list item clicks.
        View view = LayoutInflater.from(this).inflate(R.layout.item_business_detail_header, null);
        lv_industry_content.addHeaderView(view, null, false);
        initHeaderView(view);
        setAdapters();
        // etChat must be assigned here before any send, reply or emoticon handler runs, since each
        // of those reads it.
        etChat = sbek_keyboard_communicate.getEtChat();
        SimpleCommonUtils.initEmoticonsEditText(etChat);
        // Passing this activity as the listener routes every emoticon tap to onEmoticonClick.
        sbek_keyboard_communicate.setAdapter(SimpleCommonUtils.getCommonAdapter(this, this));
        sbek_keyboard_communicate.addOnFuncKeyBoardListener(this);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(BusinessDetailActivity.this);
            }
        });

        // Touching the keyboard area hides the soft keyboard and collapses the emoticon panel;
        // returning false lets the touch still reach the view.
        sbek_keyboard_communicate.setOnTouchListener((v, event) -> {
            hideSoftware(null);
            sbek_keyboard_communicate.reset();
            return false;
        });

        // The send button posts whatever action mApi is set to at that moment: flag 8 after the
        // discuss button, or flag 10 with a comment id after choosing reply in the comment popup.
        // The typed text is copied into mApi first, so it is in place when onStart reads it.
        sbek_keyboard_communicate.getBtnSend().setOnClickListener(v -> {
            mApi.setContent(etChat.getText().toString());
            mPresenter.onStart();
            sbek_keyboard_communicate.reset();
            hideSoftware(v);
        });

        ll_item_discuss.setOnClickListener(this);

        ll_item_zan.setOnClickListener(this);

        ll_item_share.setOnClickListener(this);

        // These two views are assigned in initHeaderView, which setLogic calls, so this wiring
        // depends on setLogic having run before initEvent.
        cb_item_choice_business.setOnClickListener(this);

        // onClick has no case for this id, so the only effect of tapping the header is to dismiss
        // an open more menu.
        rl_header_contain_business.setOnClickListener(this);
    }

    @Override
    protected void setAdapters() {
        // One empty placeholder makes the list render exactly one row; the string itself is never
        // used in convert.
        List<String> data = new ArrayList<>();
        data.add("");
        lv_industry_content.setAdapter(new CommonLvAdapter<String>(BusinessDetailActivity.this, data, R.layout.fragment_dynamic_comment) {
            @Override
            public void convert(ViewLvHolder viewHolder, View convertView, String item, int position) {
                // Every bind of that row reassigns these fields to the views it holds, while
                // initial's guard keeps tabs and adapters from being built twice.
                tab_dynamic_detail = viewHolder.getView(R.id.tab_dynamic_detail);
                text_hint = viewHolder.getView(R.id.tv_null_discuss);
                lv_bus_dynamic_discuss = viewHolder.getView(R.id.lv_bus_dynamic_discuss);
                lv_bus_dynamic_zan = viewHolder.getView(R.id.lv_bus_dynamic_zan);
                lv_bus_dynamic_share = viewHolder.getView(R.id.lv_bus_dynamic_share);
                initial();
            }
        });
    }

    /**
     *  讨论、赞、分享的切换，以及讨论、赞、分享列表的初始化。
     */
    private void initial() {
        /* 避免重复添加 */
        if (mTabItems.size() > 0) {
            // convert can run again whenever the row is rebound; without this early return each
            // bind would add three more tabs and replace the adapters.
            return;
        }

        // All three tabs come from the same layout and differ only by the title set below.
        HorizonTabItem discuss = (HorizonTabItem) View.inflate(this, R.layout.tab_business_item, null);
        HorizonTabItem zan = (HorizonTabItem) View.inflate(this, R.layout.tab_business_item, null);
        HorizonTabItem share = (HorizonTabItem) View.inflate(this, R.layout.tab_business_item, null);

        discuss.setTitle(getString(R.string.discuss));
        zan.setTitle(getString(R.string.zan));
        share.setTitle(getString(R.string.share));

        mTabItems.add(discuss);
        mTabItems.add(zan);
        mTabItems.add(share);

        // Tabs are added in the same order as mTabItems and mTabListViews, so tab.getPosition()
        // indexes both lists directly.
        tab_dynamic_detail.addTab(tab_dynamic_detail.newTab().setCustomView(discuss));
        tab_dynamic_detail.addTab(tab_dynamic_detail.newTab().setCustomView(zan));
        tab_dynamic_detail.addTab(tab_dynamic_detail.newTab().setCustomView(share));

        mTabListViews.add(lv_bus_dynamic_discuss);
        mTabListViews.add(lv_bus_dynamic_zan);
        mTabListViews.add(lv_bus_dynamic_share);

        // setAllAdapter attaches adapters to the three inner lists, so it has to run after they
        // are registered above.
        setAllAdapter();

        // Only a new selection triggers a switch; unselect and reselect are ignored.
        tab_dynamic_detail.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTabs(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Don't need to care about
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Don't need to care about
            }
        });
    }

    /**
     * 切换讨论、赞、分享操作
     *
     * @param pos TabLayout当前位置
     */
    private void switchTabs(int pos) {
        // The "no discussion" hint shows only on the discuss tab while there are no comments. For
        // example, position 0 with an empty mComments shows it; position 1 hides it whatever the
        // counts are.
        text_hint.setVisibility(pos == 0 && mComments.size() <= 0 ? View.VISIBLE : View.GONE);
        int len = mTabItems.size();
        // For pos 2, items 0 and 1 get light text and their lists are hidden, while item 2 gets
        // black text and its list is shown.
        for (int i = 0; i < len; i++) {
            if (pos == i) {
                mTabItems.get(i).setBlackTextColor();
                mTabListViews.get(i).setVisibility(View.VISIBLE);
            } else {
                mTabListViews.get(i).setVisibility(View.GONE);
                mTabItems.get(i).setLightTextColor();
            }
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_business_detail;
    }

    @Override
    public void showMessage(String result) {
        // A response with no data object leaves data null, and the next line then throws.
        BFriendDetailBean bean = JSONObject.parseObject(result, BFriendDetailBean.class);
        BFriendDetailBean.DataBean data = bean.getData();
        mUid = data.getUid();
        // Storing the author id and post id on mApi lets later actions such as like, comment and
        // share target this post without resetting them.
        mApi.setUid(mUid);
        mApi.setPk(data.getId());
        mUserName = data.getNickname();
        mContent = data.getContent();
        // The share title is a format string with the nickname filled in; mContent and mUserName
        // fill the rest of the share text.
        mTitle = String.format(getString(R.string.share_no_hongbao_no_content), data.getNickname());
        setData(data);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Shows the empty-state layout on top of whatever was displayed and reports the message in
        // a snackbar.
        ll_business_detail_null.setVisibility(View.VISIBLE);
        showSnackbarUtil(msg);
    }

    /**
     * 为讨论、赞、分享tab、列表加载数据
     *
     * @param data 数据细节
     */
    private void setData(BFriendDetailBean.DataBean data) {
        // Indexes 0 to 2 assume initial has already built the tabs; the counts are passed on
        // exactly as the server returned them.
        mTabItems.get(0).setCount(data.getComment_count());
        mTabItems.get(1).setCount(data.getLike_count());
        mTabItems.get(2).setCount(data.getShare_count());
        ll_item_discuss.setText(data.getComment_count());
        ll_item_zan.setText(data.getLike_count());
        ll_item_share.setText(data.getShare_count());

        List<BFriendDetailBean.DataBean.CommentsBean> comments = data.getComments();
        List<BFriendDetailBean.DataBean.LikesBean> likes = data.getLikes();
        List<BFriendDetailBean.DataBean.SharesBean> shares = data.getShares();
        // Each list is replaced only when the response carries entries, so an empty or missing
        // list leaves the previously shown entries in place. For comments, the hint text is set
        // instead.
        if (comments != null && comments.size() > 0) {
            mComments.clear();
            mComments.addAll(comments);
            commentAdapter.notifyDataSetChanged();
        } else {
            text_hint.setHint(getString(R.string.current_no_discuss));
        }
        if (likes != null && likes.size() > 0) {
            mLikes.clear();
            mLikes.addAll(likes);
            likeAdapter.notifyDataSetChanged();
        }
        if (shares != null && shares.size() > 0) {
            mShares.clear();
            mShares.addAll(shares);
            shareAdapter.notifyDataSetChanged();
        }
        // setHeaderData depends on initHeaderView having bound the header fields.
        setHeaderData(data);
    }

    private void setHeaderData(BFriendDetailBean.DataBean data) {
        // Loads a thumbnail URL, but the cache signature is the full avatar URL, so a changed
        // avatar gets a new cache entry. The bitmap is sized to 50dp square, the original download
        // is cached on disk, and the result is set by hand in the SimpleTarget. The application
        // context ties the request to the application lifecycle, not to this activity.
        Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(data.getAvatar()))
                .asBitmap()
                .signature(new StringSignature(data.getAvatar()))
                .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                .placeholder(R.drawable.default_icon_bg)
                .error(R.drawable.default_icon_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        iv_item_photo_business.setImageBitmap(resource);
                    }
                });

        // A verify status of "2" marks a verified author and shows the badge; any other value,
        // including null, hides it.
        view_header_business.setVisibility(TextUtils.equals("2", data.getVerify_status()) ? View.VISIBLE : View.GONE);
        tv_item_name_business.setText(data.getNickname());
        tv_item_tag_business.setText(data.getTag_identity_name());
        tv_item_category_business.setText(data.getMain_service_name());
        // TextUtils.isEmpty treats null and "" alike, so either one removes the company row from
        // the layout.
        if (TextUtils.isEmpty(data.getCompany())) {
            tv_item_company_business.setVisibility(View.GONE);
        } else {
            tv_item_company_business.setVisibility(View.VISIBLE);
            tv_item_company_business.setText(data.getCompany());
        }
        tv_item_position_business.setText(data.getPosition());
        // created_at is parsed with Long.valueOf, so a null or non-numeric value throws
        // NumberFormatException.
        tv_item_time_business.setText(FormatTimeUtil.getDistanceTime(Long.valueOf(data.getCreated_at())));

        // The industry row appears only when the intent flag was 8, and its text is set to empty.
        if (mFlag == 8) {           //  展示所在的行业
            tv_item_industry_business.setVisibility(View.VISIBLE);
            tv_item_industry_business.setText("");
        }
        tv_item_content_business.setText(data.getContent());
        final List<String> pictures = data.getPictures();     //  当pictures大于0的时候，显示图片
        if (pictures != null && pictures.size() > 0) {
            gv_item_images_business.setVisibility(View.VISIBLE);
            // Columns follow the picture count: 1 picture uses one column, 2 or 4 use two (four
            // pictures show as 2x2), and 3 or 5 and up use three.
            if (1 == pictures.size()) {
                gv_item_images_business.setNumColumns(1);    //  如果是一张图片
            } else if (2 == pictures.size() || 4 == pictures.size()) {
                gv_item_images_business.setNumColumns(2);    //  如果是两张或四张图片
            } else {
                gv_item_images_business.setNumColumns(3);    //  如果是更多，使用三列网格显示
            }
            gv_item_images_business.setAdapter(new TalkPicAdapter(mContext, pictures));   //  为item网格布局填充数据
        } else {
            gv_item_images_business.setVisibility(View.GONE);
        }

        // The read count is formatted into a localized string.
        tv_item_look_communicate.setText(String.format(getString(R.string.read_dynamic_psersion), data.getHits()));
    }

    @Override
    public Loader<BusinessDetailPresenter> onCreateLoader(int id, Bundle args) {
        // PresenterLoader calls this factory only when it has no presenter to reuse, so a new
        // BusinessDetailPresenter is created once per loader.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new BusinessDetailPresenter(BusinessDetailActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<BusinessDetailPresenter> loader, BusinessDetailPresenter presenter) {
        mPresenter = presenter;
        // The view is attached before the API is set up and the request starts, so the presenter
        // can report results back to this activity.
        mPresenter.onViewAttached(this);
        mApi = new BusinessDetailApi();
        // Flag 9 is the value used both for this first load and for refresh(); its result arrives
        // in showMessage.
        mApi.setFlag(9);
        mApi.setRxAppCompatActivity(this);
        mApi.setShowProgress(true);
        mApi.setMoments_id(mArticleId);
        // setApi has to come before onStart, because the presenter runs whichever request the api
        // holds.
        mPresenter.setApi(mApi);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<BusinessDetailPresenter> loader) {
        // The presenter is dropped with the loader; handlers that call mPresenter depend on a
        // later onLoadFinished.
        mPresenter = null;
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        if (isDelBtn) {
            // The delete key removes text through the keyboard library helper rather than through
            // its own insertion logic.
            SimpleCommonUtils.delClick(etChat);
        } else {
            if (o == null) {
                return;
            }
            // Big-image emoticons produce no insertion here, so only text emoticons reach the
            // input.
            if (actionType == Constant.EMOTICON_CLICK_BIGIMAGE) {
                if (o instanceof EmoticonEntity) {
                }
            } else {
                // Text comes from EmojiBean.emoji or from EmoticonEntity content; any other type,
                // or empty content, inserts nothing.
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The text is inserted at the selection start. For example, with the cursor at 3
                // in "abcdef", inserting "[smile]" gives "abc[smile]def".
                int index = etChat.getSelectionStart();
                Editable editable = etChat.getText();
                editable.insert(index, content);
            }
        }
    }

    /**
     * 控件初始化，头部为商机的头像、昵称、商机主营业务、讨论、赞、分享等
     */
    private RelativeLayout rl_header_contain_business;

    // 用户头像
    private RoundImageView iv_item_photo_business;

    // 认证标识
    private View view_header_business;

    // 用户昵称
    private TextView tv_item_name_business;

    // 标签
    private TextView tv_item_tag_business;

    // 用户所属领域
    private TextView tv_item_category_business;

    // 公司
    private TextView tv_item_company_business;

    // 职位
    private TextView tv_item_position_business;

    // 当前行业
    private TextView tv_item_industry_business;

    // 商机内容
    private TextView tv_item_content_business;

    private TextView tv_item_look_communicate;

    private TextView tv_item_time_business;

    private LargeTouchableAreas cb_item_choice_business;

    // 商机图片
    private YaoYueGridView gv_item_images_business;

    /**
     * Must run before initEvent wires the header clicks and before setHeaderData fills the fields,
     * since both use the views found here.
     */
    private void initHeaderView(View view) {
        rl_header_contain_business = (RelativeLayout) view.findViewById(R.id.rl_header_contain_business);

        // 用户头像
        iv_item_photo_business = (RoundImageView) view.findViewById(R.id.iv_item_photo_business);

        // 认证标识
        view_header_business = view.findViewById(R.id.view_header_business);

        // 用户昵称
        tv_item_name_business = (TextView) view.findViewById(R.id.tv_item_name_business);

        // 标签
        tv_item_tag_business = (TextView) view.findViewById(R.id.tv_item_tag_business);

        // 用户所属领域
        tv_item_category_business = (TextView) view.findViewById(R.id.tv_item_category_business);

        // 公司
        tv_item_company_business = (TextView) view.findViewById(R.id.tv_item_company_business);

        // 职位
        tv_item_position_business = (TextView) view.findViewById(R.id.tv_item_position_business);

        // 当前行业
        tv_item_industry_business = (TextView) view.findViewById(R.id.tv_item_industry_business);

        // 商机内容
        tv_item_content_business = (TextView) view.findViewById(R.id.tv_item_content_business);

        tv_item_look_communicate = (TextView) view.findViewById(R.id.tv_item_look_communicate);

        tv_item_time_business = (TextView) view.findViewById(R.id.tv_item_time_business);

        // The "more" button; its clicks open the BusinessWindow menu through onClick.
        cb_item_choice_business = (LargeTouchableAreas) view.findViewById(R.id.cb_item_choice_business);

        // 商机图片
        gv_item_images_business = (YaoYueGridView) view.findViewById(R.id.gv_item_images_business);
    }

    /**
     * The emoticon panel's open and close callbacks are required by the listener interface and do
     * nothing here.
     */
    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * 成功后显示信息
     */
    public void showSomeSuccess(String msg) {
        // Flags 2, 3 and 4 (collect, delete, shield in onClick) skip the reload. Any other action,
        // such as a like with 6 or a comment with 8, reloads the whole post with flag 9.
        showSnackbarUtil(msg);
        if (!(2 == mApi.getFlag() || 3 == mApi.getFlag() || 4 == mApi.getFlag())) {
            refresh();
        }
        // The input is cleared after every success, including ones that had nothing to do with
        // typed text.
        etChat.setText("");
    }

    /**
     * 数据刷新
     */
    private void refresh() {
        // Switching back to flag 9 turns the next onStart into a full reload and discards the flag
        // of the action that just finished.
        mApi.setFlag(9);
        mPresenter.onStart();
    }

    private void setAllAdapter() {
        // Comment rows: each shows the author, an optional reply target, profile fields, content
        // and a like button, and tapping one opens the reply or delete popup.
        commentAdapter = new CommonLvAdapter<BFriendDetailBean.DataBean.CommentsBean>
                (BusinessDetailActivity.this, mComments, R.layout.business_dynamic_item) {
            @Override
            public void convert(ViewLvHolder viewHolder, View convertView, final BFriendDetailBean.DataBean.CommentsBean commentsBean, int position) {
                final TextViewNewLine tv_bus_dynamic_detail = viewHolder.getView(R.id.tv_bus_dynamic_detail);

                // A non-empty to_name marks a reply, and shows the reply label with the target's
                // name followed by " : ".
                if (TextUtils.isEmpty(commentsBean.getTo_name())) {
                    viewHolder.getView(R.id.tv_bus_dynamic_reply).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_dynamic_to_name).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.tv_bus_dynamic_reply).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_dynamic_to_name).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_bus_dynamic_to_name, commentsBean.getTo_name() + " : ");
                }
                // 动态头像
                Glide.with(BusinessDetailActivity.this).load(BitmapUtils.getThumbnail(commentsBean.getAvatar()))
                        .override(DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 30))
                        .placeholder(R.drawable.default_icon_bg)
                        .error(R.drawable.default_icon_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((RoundImageView) viewHolder.getView(R.id.circle_bus_img));

                // 动态昵称
                if (TextUtils.isEmpty(commentsBean.getNickname())) {
                    // Without a nickname, the name and the divider after it are both hidden.
                    viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_name).setVisibility(View.GONE);
                } else {
                    viewHolder.setText(R.id.tv_bus_name, commentsBean.getNickname());
                    viewHolder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_name).setVisibility(View.VISIBLE);
                }

                // 动态公司
                if (TextUtils.isEmpty(commentsBean.getCompany())) {
                    viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_company).setVisibility(View.GONE);
                } else {
                    viewHolder.setText(R.id.tv_bus_company, commentsBean.getCompany());
                    viewHolder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                }

                // 动态职位
                if (!TextUtils.isEmpty(commentsBean.getPosition())) {
                    // Without a position, the position is hidden; when a nickname is present but
                    // the company is empty, the first divider is hidden too, so nothing trails the
                    // name.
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

                // 身份
                viewHolder.setText(R.id.tv_bus_role, commentsBean.getTag_identity_name());

                //  状态（2=已认证）
                viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", commentsBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);

                // 等级
                viewHolder.setText(R.id.tv_bus_dynamic_rank, "LV" + commentsBean.getIntegrity_level());

                // 动态内容
                if (!TextUtils.isEmpty(commentsBean.getContent())) {
                    tv_bus_dynamic_detail.setText(ViewUtils.html2String(tv_bus_dynamic_detail, commentsBean.getContent()));
                }

                // 影响力
                viewHolder.setText(R.id.tv_bus_dynamic_effect, commentsBean.getInfluence());

                // 赞
                final CheckBox ib_bus_dynamicDetail_zan = viewHolder.getView(R.id.ib_bus_dynamicDetail_zan);
                // A like count of "0" shows as an empty label instead of a zero.
                ViewUtils.setSize(ib_bus_dynamicDetail_zan, BusinessDetailActivity.this);
                ib_bus_dynamicDetail_zan.setText(TextUtils.equals("0", commentsBean.getLike_count()) ? "" : commentsBean.getLike_count());
                ib_bus_dynamicDetail_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag 11 likes this comment and sends its id plus its author as pid; the
                        // reload after success refreshes the count.
                        mApi.setFlag(11);
                        mApi.setComment_id(commentsBean.getId());
                        mApi.setPid(commentsBean.getCreated_by());   //  被评论人ID
                        mPresenter.onStart();
                    }
                });

                viewHolder.getView(R.id.circle_bus_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The avatar opens the author's profile with the same "whos" and
                        // "nickName" extras that turnToInvitation uses.
                        Intent intent = new Intent(BusinessDetailActivity.this, InviteDetailActivity.class);
                        intent.putExtra("whos", commentsBean.getCreated_by());
                        intent.putExtra("nickName", commentsBean.getNickname());
                        startActivity(intent);
                    }
                });

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {  //  外层item点击事件
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere else in the row opens the reply or delete popup with
                        // this comment's author, id, nickname and pid.
                        initZanPopupWindow(commentsBean.getCreated_by(), commentsBean.getId(), commentsBean.getNickname(), commentsBean.getPid());
                    }
                });
            }
        };
        lv_bus_dynamic_discuss.setAdapter(commentAdapter);

        // Likes and shares use the second row layout, which has no content, reply label or like
        // button.
        likeAdapter = new CommonLvAdapter<BFriendDetailBean.DataBean.LikesBean>
                (BusinessDetailActivity.this, mLikes, R.layout.business_dynamic_itme2) {
            @Override
            public void convert(ViewLvHolder viewHolder, View convertView, final BFriendDetailBean.DataBean.LikesBean likesBean, int position) {
                // 动态头像
                Glide.with(BusinessDetailActivity.this).load(BitmapUtils.getThumbnail(likesBean.getAvatar()))
                        .override(DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 30))
                        .placeholder(R.drawable.default_icon_bg)
                        .error(R.drawable.default_icon_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((RoundImageView) viewHolder.getView(R.id.circle_bus_img));

                // 动态昵称
                if (TextUtils.isEmpty(likesBean.getNickname())) {
                    // A missing nickname hides the name and its divider, as in the comment rows.
                    viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_name).setVisibility(View.GONE);
                } else {
                    viewHolder.setText(R.id.tv_bus_name, likesBean.getNickname());
                    viewHolder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_name).setVisibility(View.VISIBLE);
                }

                // 动态公司
                if (TextUtils.isEmpty("")) {
                    viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_company).setVisibility(View.GONE);
                } else {
                    viewHolder.setText(R.id.tv_bus_company, "");
                    viewHolder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
                }

                // 动态职位
                if (!TextUtils.isEmpty(likesBean.getPosition())) {
                    // A non-empty position is shown; otherwise the position view is hidden.
                    viewHolder.setText(R.id.tv_bus_position, likesBean.getPosition());
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(likesBean.getNickname()) && TextUtils.isEmpty(""))
                        viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    else if (!TextUtils.isEmpty(""))
                        viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                }

                // 身份
                viewHolder.setText(R.id.tv_bus_role, likesBean.getTag_identity_name());

                // Status "2" shows the verified mark; INVISIBLE instead of GONE keeps its space so
                // rows line up.
                viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", likesBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);

                // 等级
                viewHolder.setText(R.id.tv_bus_rank, "LV" + likesBean.getIntegrity_level());

                // 影响力
                viewHolder.setText(R.id.tv_bus_effect, likesBean.getInfluence());

                // String.valueOf turns a null creator into the text "null", not a null extra.
                viewHolder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        turnToInvitation(String.valueOf(likesBean.getCreated_by()), likesBean.getNickname());
                    }
                });
            }
        };
        lv_bus_dynamic_zan.setAdapter(likeAdapter);

        // Share rows reuse the like row layout and the same binding steps.
        shareAdapter = new CommonLvAdapter<BFriendDetailBean.DataBean.SharesBean>
                (BusinessDetailActivity.this, mShares, R.layout.business_dynamic_itme2) {
            @Override
            public void convert(ViewLvHolder viewHolder, View convertView, final BFriendDetailBean.DataBean.SharesBean sharesBean, int position) {

                // 动态头像
                Glide.with(BusinessDetailActivity.this).load(BitmapUtils.getThumbnail(sharesBean.getAvatar()))
                        .placeholder(R.drawable.default_icon_bg)
                        .override(DensityUtils.dip2px(mContext, 30), DensityUtils.dip2px(mContext, 30))
                        .error(R.drawable.default_icon_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((RoundImageView) viewHolder.getView(R.id.circle_bus_img));

                // 动态昵称
                if (TextUtils.isEmpty(sharesBean.getNickname())) {
                    viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_name).setVisibility(View.GONE);
                } else {
                    viewHolder.setText(R.id.tv_bus_name, sharesBean.getNickname());
                    viewHolder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_name).setVisibility(View.VISIBLE);
                }

                // 动态公司
                if (TextUtils.isEmpty("")) {
                    viewHolder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_bus_company).setVisibility(View.GONE);
                } else {
                    viewHolder.setText(R.id.tv_bus_company, "");
                    viewHolder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_bus_company).setVisibility(View.VISIBLE);
                }

                // 动态职位
                if (!TextUtils.isEmpty(sharesBean.getPosition())) {
                    viewHolder.setText(R.id.tv_bus_position, sharesBean.getPosition());
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.tv_bus_position).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(sharesBean.getNickname()) && TextUtils.isEmpty(""))
                        viewHolder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    else if (!TextUtils.isEmpty(""))
                        viewHolder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                }

                // 身份
                viewHolder.setText(R.id.tv_bus_role, sharesBean.getTag_identity_name());

                viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", sharesBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);

                // 等级
                viewHolder.setText(R.id.tv_bus_rank, "LV" + sharesBean.getIntegrity_level());

                // 影响力
                viewHolder.setText(R.id.tv_bus_effect, sharesBean.getInfluence());

                // Tapping a share row opens the sharer's profile, just as for likes.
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
     * 跳转到耀约
     *
     * @param userId
     * @param nickName
     */
    private void turnToInvitation(String userId, String nickName) {
        // Uses the extra keys "whos" and "nickName", which the comment avatar click also sends to
        // InviteDetailActivity.
        Intent intent = new Intent(this, InviteDetailActivity.class);
        intent.putExtra("whos", userId);
        intent.putExtra("nickName", nickName);
        startActivity(intent);
    }

    /**
     * Listeners and content are set again on each open, because the helper is a shared singleton
     * whose state other screens may have changed.
     */
    private void initSharePopup() {
        // 设置分享的监听
        mShareHelper.setOnShareListener(BusinessDetailActivity.this);
        mShareHelper.setWxShareListener(BusinessDetailActivity.this);
        //  设置图片的地址
        mShareHelper.getShareFile(mUserImageUrl);
        //  设置内容
        mShareHelper.setShareContent(TextUtils.isEmpty(mContent) ? "" : mContent, TextUtils.isEmpty(mUserName) ? "" : mUserName);
        //  无红包的分享界面
        mHongBaoWindow = new ShareHongBaoWindow(BusinessDetailActivity.this, ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
        // The window is anchored at the bottom of mStatusLayout.
        mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Tencent SDK delivers QQ share results through this forwarding; without it
        // QQShareListener is never called.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper's share registration from onCreate and clears the tab list.
        mShareHelper.onDestroy();
        mTabItems.clear();
    }

    @Override
    public void onClick(View view) {
        // Menu items inside BusinessWindow call back into this same method, so an open menu is
        // dismissed and the screen brightened before the click is handled.
        if (mBusinessWindow != null && mBusinessWindow.isShowing()) {
            lightOn();
            mBusinessWindow.dismiss();
        }

        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_item_discuss:      // 讨论
                // Discuss only prepares flag 8 and opens the keyboard; nothing is sent until the
                // send button is pressed.
                mApi.setFlag(8);
                mApi.setMoments_id(mArticleId);
                forceShowBoard();
                break;
            case R.id.ll_item_zan:          // 赞
                // A like is sent at once with flag 6 and reloads the post on success.
                mApi.setFlag(6);
                mPresenter.onStart();
                break;
            case R.id.ll_item_share:        // 分享
                initSharePopup();
                break;
            case R.id.cb_item_choice_business:         // 更多
                lightOff();
                // The stored login id is turned into a string and compared with the author id:
                // mode 1 is built for the user's own post, mode 0 for anyone else's.
                if (TextUtils.equals("" + SharePrefUtils.getInstance().getId(), mUid)) {    // 自己发布界面
                    mBusinessWindow = new BusinessWindow(BusinessDetailActivity.this, 1, BusinessDetailActivity.this);
                } else {    // 其他人发布信息
                    mBusinessWindow = new BusinessWindow(BusinessDetailActivity.this, 0, BusinessDetailActivity.this);
                }
                mBusinessWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                break;

            // Report is the only case that starts an activity, and it passes the post id under
            // "whos".
            case R.id.tv_popup_report:  // 举报
                intent = new Intent(this, ReportActivity.class);
                intent.putExtra("whos", mArticleId);
                break;
            case R.id.tv_popup_collect:     // 收藏
                // Collect, shield and delete each set their flag and start at once;
                // showSomeSuccess skips the reload for all three.
                mApi.setMoments_id(mArticleId);
                mApi.setFlag(2);
                mPresenter.onStart();
                break;
            case R.id.tv_popup_shield:      // 屏蔽
                mApi.setUid(mUid);
                mApi.setFlag(4);
                mPresenter.onStart();
                break;
            case R.id.tv_popup_delete:      // 删除
                mApi.setMoments_id(mArticleId);
                mApi.setFlag(3);
                mPresenter.onStart();
                break;
        }
        // intent stays null for every case except report.
        if (intent != null) startActivity(intent);
    }

    private void forceShowBoard() {
        // The 500 ms delay lets the keyboard panel settle first; focus flags are set before
        // requestFocus so the soft keyboard can open on the field.
        etChat.postDelayed(new Runnable() {
            @Override
            public void run() {
                etChat.setFocusable(true);
                etChat.setFocusableInTouchMode(true);
                etChat.requestFocus();
                etChat.findFocus();
                EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
            }
        }, 500);
    }

    @Override
    public void onShareSuccess(String platform) {
        // Flag 7 records a completed share with module "1" and the platform name; the success path
        // then reloads the post, which updates the share count.
        mApi.setFlag(7);
        mApi.setModule("1");
        mApi.setPlatform(platform);
        mPresenter.onStart();
    }

    @Override
    public void onShareError(String platform) {
        // Only a snackbar is shown; no request is sent for a failed share.
        showSnackbarUtil("分享失败!");
    }

    @Override
    public void onShareWxSuccess(String wxShareType) {
        // WeChat results arrive here with the share type in place of a platform name, and are
        // reported the same way as other shares.
        mApi.setFlag(7);
        mApi.setModule("1");
        mApi.setPlatform(wxShareType);
        mPresenter.onStart();
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
    }

    private void initZanPopupWindow(final String created_by, final String commentId, final String name, String pid) {
        View zanView = LayoutInflater.from(BusinessDetailActivity.this).inflate(R.layout.dynamic_popupwindows, null);
        TextView answer = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_answer);
        // This lookup uses the same id as answer, so hint and answer are one view, and the
        // restyling below changes the reply entry itself.
        TextView hint = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_answer);
        TextView delete = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_delete);
        TextView cancle = (TextView) zanView.findViewById(R.id.dynamic_popupwindows_cancle);

        // Passing true makes the popup focusable, so it takes input while shown; the transparent
        // ColorDrawable gives it a background with no visible color.
        zanPopupWindow = new PopupWindow(zanView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景颜色
        zanPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        zanPopupWindow.setOutsideTouchable(true);
        // 设置弹窗动画
        zanPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        // For the user's own comment only delete is shown; for others, delete is hidden and reply
        // stays visible.
        if (TextUtils.equals("" + SharePrefUtils.getInstance().getId(), created_by)) {  //  该评论人是我，只显示删除
            delete.setVisibility(View.VISIBLE);
            answer.setVisibility(View.GONE);
        } else {  // 不是我
            delete.setVisibility(View.GONE);
        }

        // Only comments whose pid is not "0" get the restyled label: grey 14sp "删除我的评论" for the
        // user's own comments, or accent 18sp "回复" for others.
        if (!TextUtils.equals("0", pid)) {
            if (TextUtils.equals("" + SharePrefUtils.getInstance().getId(), created_by)) {  //  该评论人是我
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
                // Choosing reply sets flag 10 with the comment id and its author as pid, then
                // opens the keyboard with a "回复: name" hint; the send button posts it later.
                mApi.setFlag(10);
                mApi.setComment_id(commentId);
                mApi.setPid(created_by);
                forceShowBoard();
                etChat.setHint("回复: " + name);
                zanPopupWindow.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanPopupWindow.dismiss();
                // Delete is sent at once with flag 12 and this comment's id; flag 12 is not in the
                // skip set, so the post reloads on success.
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

        // The popup is shown centered at the bottom of mStatusLayout.
        zanPopupWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}

/*
 * Shows a paged, pull-to-refresh list of business posts for the role passed in the "BUSINESS"
 * argument, first filling it from a cached response and then from the server. Each request goes
 * through the single mApi object: its flag is set just before the call, and onNext and onError
 * read that same flag to decide how to treat the reply. Row and popup clicks store the tapped
 * position, post id and author in shared fields that later callbacks and onResume depend on. An
 * RxBus subscription marks the tapped row for removal or reload when the detail screen reports
 * back, and reloads the list after a new post is issued. An emoji input bar, share and action
 * popups, and a scroll-to-top label are shown and hidden around the list.
 */
package com.welvira.jkhz.modules.business.subpage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.BusinessFriedAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.EmptyWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.business.api.BusinessFriendApi;
import com.welvira.jkhz.modules.business.bean.BusinessFriendBean;
import com.welvira.jkhz.modules.business.subpage.deletage.BusinessFriendDelegate;
import com.welvira.jkhz.modules.business.subpage.deletage.BusinessFriendImageDelegate;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.invitation.other.ReportActivity;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.EmojiUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.message.KeyBoardHeleper;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

import voice.voice.MediaManager;

/**
 * Acts as the row click listener, the popup click listener, the share result listener and the HTTP
 * result listener at once. Because one mApi is reused, starting a new request before the previous
 * reply arrives changes the flag that reply will be read with.
 */
public class DynaFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener,
        ShareHelper.OnShareListener, ShareHelper.OnWxShareListener, HttpOnNextListener {

    @BindView(R.id.rv_dynamic_business)
    RecyclerView rv_dynamic_business;
    @BindView(R.id.sbek_keyboard_communicate)
    SimpleBusdefEmoticonsKeyBoard sbek_keyboard_communicate;
    @BindView(R.id.fl_contain)
    FrameLayout fl_contain;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.asrl_dynamic_business)
    AutoSwipeRefreshLayout asrl_dynamic_business;
    @BindView(R.id.ll_business_loading)
    LinearLayout ll_business_loading;

    /**
     * Backing list handed to BusinessFriedAdapter; it is changed in place and then the outer
     * LoadMoreWrapper is notified, so the adapter never needs a new list.
     */
    public List<BusinessFriendBean.ListBean> mDynamics = new ArrayList<>();
    private BusinessFriendApi mApi;

    private BusinessWindow mBusinessWindow;
    private ReportWindow mLimitWindow;
    private ShareHongBaoWindow mHongBaoWindow;

    private HttpManager mHttpManager;
    private LinearLayoutManager mLayoutManager;
    private KeyBoardHeleper mKeyBoardHelper;
    private EmoticonsEditText mEtChat;

    /**
     * Position of the last tapped row; stick, delete, shield, single-item reload and the onResume
     * removal all act on this index, and several paths reset it to 0 afterwards.
     */
    private int mClickPosition;
    private Dialog pd;
    private LoadMoreWrapper mWrapper;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Set by the RxBus subscriber while the detail screen is open and consumed once in onResume,
     * so the list is only touched when this fragment is visible again.
     */
    private boolean isNeedRefreshPart;
    private boolean isNeedRemovePart;
    private String mTel = "";
    /**
     * Id of the post the next action targets; set on row tap, on a delegate click, or from an
     * RxBus message, and read when building stick, collect, delete, share and reload requests.
     */
    private String moments_id = "";
    private String mUid = "";
    private String mContent = ""; //用户感言
    private String mUserName = "";
    private String mUserImageUrl = ""; //头像Url

    /**
     * Latest RecyclerView scroll state, kept so onScrolled can tell a finger drag (state 1) from a
     * fling.
     */
    private int mScrollState;
    private ShareHelper mShareHelper;
    /**
     * Posts parsed from the stored response for this role; filled once in initCache and copied
     * into mDynamics by getCache.
     */
    private List<BusinessFriendBean.ListBean> mCaches = new ArrayList<>();
    private ReportWindow reportWindow;
    /**
     * Post behind the last delegate click; its avatar and nickname are reused after a share
     * succeeds.
     */
    private BusinessFriendBean.ListBean mCurBean;
    private Subscription mBusSubscription;

    /**
     * Handles the two buttons of the phone popup built in initPopup; both restore the dimmed
     * background before dismissing, and the call button then dials mTel.
     */
    private View.OnClickListener mReportListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_popup_cancel:
                    lightOn();
                    reportWindow.dismiss();
                    break;
                case R.id.tv_popup_call:
                    lightOn();
                    reportWindow.dismiss();
                    callToService(mTel);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dyna, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setLogic must run first: it builds mApi, mHttpManager and mWrapper, which the listeners
        // added in initEvent use.
        setLogic();
        initEvent();
    }

    private void initEvent() {

        // Pull-to-refresh always asks for page 1 of the role's list; the flag is reset to the
        // numeric role so onNext treats the reply as a list page.
        asrl_dynamic_business.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mApi.setShowProgress(false);
                mApi.setFlag(Integer.valueOf(mRole));
                mApi.setPage(1);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                mClickPosition = 0;
            }
        });

        // mCurrentPage is advanced before the check, and onNext later overwrites it from the
        // server's page data. Example: current 2 of 3 asks for page 3; current 3 of 3 becomes 4,
        // fails the check and sends nothing.
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mApi.setFlag(Integer.valueOf(mRole));
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    LogUtils.i("DynamicFragment", "=====190=== " + mCurrentPage);
                    mApi.setShowProgress(false);
                    mApi.setPage(mCurrentPage);
                    mHttpManager.doHttpFragmentDealWithNo(mApi);
                }
            }
        });

        rv_dynamic_business.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 记录当前滚动的状态
                mScrollState = newState;
                // Any scroll state other than idle (0) stops and frees a playing voice clip, so
                // audio never keeps running while the list moves.
                if (newState != 0) {
                    MediaManager.pause();
                    MediaManager.release();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 在手指往上滑的时候Recyclerview可以向上滚动的时候显示

                if (!recyclerView.canScrollVertically(-1)) { //判断是否滑到顶部
                    // When the list can no longer scroll up it is at the first item, so the top
                    // label fades out and is removed.
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_out);
                    animation.setFillAfter(true);
                    tv_top.startAnimation(animation);
                    tv_top.setVisibility(View.GONE);
                } else {
                    visibleScrollTop(mScrollState, recyclerView, dx, dy);
                }
            }
        });
        // Tapping the label scrolls the list smoothly back to item 0 and hides the label with the
        // same fade as above.
        tv_top.setOnClickListener(v -> {
            LogUtils.i(getClass().getName());
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_out);
            rv_dynamic_business.smoothScrollToPosition(0);
            animation.setFillAfter(true);
            tv_top.startAnimation(animation);
            tv_top.setVisibility(View.GONE);
        });

        sbek_keyboard_communicate.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtChat.getText().toString();
                // Only the trimmed text is measured, but the untrimmed text is sent; more than
                // 1000 characters shows the Chinese notice that comments may not exceed 1000
                // characters and stops.
                if (content.trim().length() > 1000) {
                    showSnackbarUtil("评论字数不能超过1000字!");
                    return;
                }
                // Flag 8 marks a comment; moments_id was already put on mApi when the comment box
                // was opened from the row (delegate type 6), so only content and uid are set here.
                mApi.setFlag(8);
                mApi.setContent(content);
                mApi.setUid(mUid);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                // After sending, the box is cleared, the tab bar comes back and the input layout
                // and soft keyboard are closed, mirroring forceShowBoard.
                mEtChat.setText("");
                ((MainActivity) getActivity()).setTabLayoutVisible(true);
                sbek_keyboard_communicate.setInputLayoutVisible(false);
                sbek_keyboard_communicate.reset();
                EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
            }
        });
        //触摸时，关闭输入框
        rv_dynamic_business.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any press or drag on the list closes the comment box; returning false lets the
                // RecyclerView still receive the event and scroll.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    forceCloseBoard(view);
                }
                return false;
            }
        });
    }

    private void setLogic() {

        // Builds the shared request object and the HTTP manager with this fragment as result
        // listener, hides the input bar and caches the edit text used by the send button.
        mApi = new BusinessFriendApi();
        mHttpManager = new HttpManager(getContext(), this);
        sbek_keyboard_communicate.setInputLayoutVisible(false);
        mKeyBoardHelper = new KeyBoardHeleper(getContext(), sbek_keyboard_communicate);
        mEtChat = sbek_keyboard_communicate.getEtChat();
        LogUtils.i("DynamicFragment", "============setLogic======== mRole : " + mRole + " =========== getArguments : " + getArguments().getString("BUSINESS"));
        // The same "BUSINESS" argument is the role, so the cache key matches the one onNext saves
        // under.
        initCache(getArguments().getString("BUSINESS"));

        // Bus events are handled on the main thread so they can safely set fields read by onResume
        // and start the refresh animation.
        mBusSubscription = RxBus.getDefault().toObservable(Message.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        // Code 200 from "IndustryActivity" for this role carries the post id in
                        // the second parameter; a first parameter of "-1" queues removal of the
                        // tapped row, "0" queues its reload, and any other value only updates
                        // moments_id.
                        if (200 == message.getCode() && TextUtils.equals("IndustryActivity", message.getObject().toString())
                                && TextUtils.equals(mRole, "" + message.getThirdParams())) {
                            moments_id = message.getSecondParams();
                            if (TextUtils.equals("-1", message.getFirstParams())) {
                                isNeedRemovePart = true;
                            } else if (TextUtils.equals("0", message.getFirstParams())) {
                                isNeedRefreshPart = true;
                            }
                        } else if (200 == message.getCode() && TextUtils.equals("IssueBusiness", message.getObject().toString())
                                && TextUtils.equals(mRole, "" + message.getFirstParams())) {
                            //发布成功
                            delayRefresh();
                        }
                    }
                });
        // Adapters are created last, after the cache is read, so mWrapper exists before initEvent
        // and lazy use it.
        setAdapters();
    }

    /**
     * Reads the stored response for this role and keeps its post list; a missing entry or an empty
     * list leaves mCaches empty.
     */
    private void initCache(String role) {
        mCaches.clear();
        //URL_FIXTURE + "r=moments/exhibition-moments" + role : 需求和资源所返回得缓存数据
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=moments/exhibition-moments" + role);
        // The key is Constant.URL_FIXTURE plus the list path plus the role, matching the key
        // onNext writes each list reply under.
        if (entry != null) {
            BusinessFriendBean bean = JSONObject.parseObject(entry.getJson(), BusinessFriendBean.class);
            List<BusinessFriendBean.ListBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                mCaches.addAll(list);
            }
        }
        LogUtils.i("TestFragment", "=======266====initCache========== : " + mRole);
    }

    /**
     * Replaces whatever is shown with the cached posts and swaps the loading view for the list, so
     * the user sees old data while the request runs.
     */
    private void getCache() {

        LogUtils.i("TestFragment", "=======274====getCache========== : " + mRole);
        mDynamics.clear();
        if (mCaches.size() >= 0) {
            mDynamics.addAll(mCaches);
            mWrapper.notifyDataSetChanged();
            ll_business_loading.setVisibility(View.GONE);
            asrl_dynamic_business.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called with isLoadCache true to show cached posts first; either way it then asks for page 1
     * of the role's list without a progress dialog and creates the limit popup used by
     * showStickFailed.
     */
    @Override
    public void lazy(boolean isLoadCache) {
        LogUtils.i("TestFragment", "==========lazy========332== : " + mRole);
        if (isLoadCache) {
            getCache();
            if (mCaches.size() < 0) {
                mApi.setShowProgress(true);
            } else {
                mApi.setShowProgress(false);
            }
            LogUtils.i("TestFragment", "==========lazy========341== : " + Integer.valueOf(mRole));
        } else {
            mApi.setShowProgress(false);
            LogUtils.i("TestFragment", "==========lazy========344== : " + mRole);
        }
        // The numeric role doubles as the list flag; a role string that is not a number makes
        // Integer.valueOf throw here.
        mApi.setFlag(Integer.valueOf(mRole));
        mApi.setPage(1);
        LogUtils.i("TestFragment", "==========lazy========344== : " + (mHttpManager == null));
        mHttpManager.doHttpFragmentDealWithNo(mApi);
        // The limit popup gets this fragment as its click listener, so its buttons arrive in
        // onClick.
        mLimitWindow = new ReportWindow(getContext(), 1, this);
    }

    /**
     * Stores the chosen category and price range on mApi and triggers the refresh animation; the
     * autoRefresh flag set here lets gotoTop scroll back after page 1 arrives, and onNext clears
     * it.
     */
    @Override
    public void autoRefresh(String choiceCategory, String choicePrice) {

        if (asrl_dynamic_business != null) {
            mApi.setAutoRefresh(true);
            mApi.setReward_item(choiceCategory);
            mApi.setSection(choicePrice);
            asrl_dynamic_business.autoRefresh();
        }
    }

    //网络请求成功的回调
    @Override
    public void onNext(String result, String method) {
        // Closes the blocking loading dialog if one is open before handling any reply.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        // The flag still on mApi says which request this reply answers; the list flag equals the
        // numeric role and is checked first, the others use fixed numbers set by the action that
        // fired.
        if (Integer.valueOf(mRole) == mApi.getFlag()) {
            LogUtils.i("TestFragment", "============onNext======316== " + mRole);
            BusinessFriendBean businessFriendBean = JSONObject.parseObject(result, BusinessFriendBean.class);
            List<BusinessFriendBean.ListBean> list = businessFriendBean.getList();
            BusinessFriendBean.PageBean page = businessFriendBean.getPage();
            //将每页数据存入缓存
            //URL_FIXTURE + "r=moments/exhibition-moments" + role : 需求和资源所返回得缓存数据
            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "r=moments/exhibition-moments" + mRole));
            if (list != null && list.size() > 0) {
                // Page 1 replaces the list; later pages are appended to what is already shown.
                if (1 == mApi.getPage()) {
                    mDynamics.clear();
                }
                mDynamics.addAll(list);
            } else {
                mDynamics.clear();
                mEmptyWrapper.showEmptyView();
            }

            // Runs before notifying so the scroll back to the top starts with the refreshed page
            // 1.
            gotoTop();
            mWrapper.notifyDataSetChanged();

            if (page != null) {
                mCurrentPage = page.getCurrent_page();
                mTotalPage = page.getPage_count();
                LogUtils.i("DynamicFragment", "=====404=== " + mCurrentPage + " =========== " + mTotalPage);
                // Status 1 is used while more pages remain, 2 once the last page is reached; for
                // page 3 of 3 this picks 2.
                if (mCurrentPage < mTotalPage) {
                    mWrapper.changeStatus(1);
                } else {
                    mWrapper.changeStatus(2);
                }
            }

            asrl_dynamic_business.setVisibility(View.VISIBLE);
            ll_business_loading.setVisibility(View.GONE);
            mApi.setAutoRefresh(false);
        } else if (1 == mApi.getFlag()) {
            LogUtils.i("DynamicFragment", "=====412=== " + result);
            showSuccess("操作成功");
            mDynamics.remove(mClickPosition);
            mWrapper.notifyItemRemoved(mClickPosition);
            rv_dynamic_business.smoothScrollToPosition(0);
            asrl_dynamic_business.postDelayed(new Runnable() {
                @Override
                public void run() {
                    asrl_dynamic_business.autoRefresh();
                }
            }, 800);
        } else if (2 == mApi.getFlag()) {
            showSuccess("收藏成功");
        } else if (3 == mApi.getFlag()) {
            showSuccess("删除成功");
            mClickPosition = 0;
        } else if (4 == mApi.getFlag()) {
            showSuccess("屏蔽成功");
        } else if (5 == mApi.getFlag()) {
            // Flag 5 reloads one post: the first post of the reply replaces the row at
            // mClickPosition and only that row is rebound.
            BusinessFriendBean businessFriendBean = JSONObject.parseObject(result, BusinessFriendBean.class);
            List<BusinessFriendBean.ListBean> list = businessFriendBean.getList();
            mDynamics.remove(mClickPosition);
            mDynamics.add(mClickPosition, list.get(0));
            mWrapper.notifyItemChanged(mClickPosition);
        } else if (7 == mApi.getFlag()) {
            // The like endpoint toggles, so the reply message decides the text: "点赞成功" (liked) is
            // echoed, anything else shows that the like was cancelled.
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                String message = jsonObject.optString("message");
                if (TextUtils.equals("点赞成功", message)) {
                    showSuccess("点赞成功");
                } else {
                    showSuccess("取消成功!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //评论
        else if (8 == mApi.getFlag()) {
            // After a comment, refreshCurItem switches the flag to 5 and reloads the post so its
            // comment count is current.
            showSuccess("评论成功");
            refreshCurItem();
        }
        //分享
        else if (9 == mApi.getFlag()) {
            // A successful share report also reloads the post; when the post carries a red packet,
            // the reply text is passed on as share content for a further share built from the
            // stored author's avatar and nickname.
            showSnackbarUtil("分享成功!");
            refreshCurItem();
            if (mIsHongBao) {
                ShareHelper.shareWechatCircle(mCurBean.getAvatar(), mCurBean.getNickname(), result, rv_dynamic_business, getContext());
            }
        }
        //修改状态
        else if (12 == mApi.getFlag()) {
            // Flag 12 is the status change from the action popup; the row is reloaded to show the
            // new status.
            showSuccess("操作成功");
            refreshCurItem();
            LogUtils.i("DynamicFragment", "=====450=== " + result);
        }
        // Stops the refresh spinner whatever kind of reply arrived.
        asrl_dynamic_business.setRefreshing(false);
    }

    //网络请求失败的回调
    @Override
    public void onError(Object e) {
        // On failure the cached list is shown again when the flag is 0, and the list view replaces
        // the loading view.
        try {
            if (mApi.getFlag() == 0) {
                getCache();
            }
            asrl_dynamic_business.setRefreshing(false);
            asrl_dynamic_business.setVisibility(View.VISIBLE);
            ll_business_loading.setVisibility(View.GONE);
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

        asrl_dynamic_business.setRefreshing(false);
        asrl_dynamic_business.setVisibility(View.VISIBLE);
        ll_business_loading.setVisibility(View.GONE);

        // A failed stick (flag 1) may carry a JSON body with a daily limit, so it goes to
        // showStickFailed; other errors show the error text as a snackbar.
        if (1 == mApi.getFlag()) {
            showStickFailed(e.toString());
        } else {
            showSnackbarUtil(e.toString());
        }
        // Resetting the index keeps a later action from reusing the position of the failed one.
        mClickPosition = 0;
    }

    /**
     * Parses the error text as JSON; only when "natural_day_counts" is above 0 is the limit popup
     * shown, with the server message and a "我知道了" (got it) button. Text that is not JSON is only
     * logged.
     */
    public void showStickFailed(String msg) {

        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(msg);
            String message = jsonObject.optString("message");
            int counts = jsonObject.optInt("natural_day_counts");
            // Dims the background while the popup is up; the dismiss listener brightens it again
            // however the popup closes.
            if (counts > 0) {
                lightOff();
                mLimitWindow.setText(message);
                mLimitWindow.setBottomRightText("我知道了");
                mLimitWindow.showAtLocation(sbek_keyboard_communicate, Gravity.CENTER, 0, 0);
                mLimitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lightOn();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits one second on the main thread, then starts a pull-to-refresh, giving the server time
     * to list a newly issued post.
     */
    private void delayRefresh() {

        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        asrl_dynamic_business.autoRefresh();
                    }
                });
    }

    /**
     * Wraps the post adapter first in an EmptyWrapper and then in a LoadMoreWrapper; the outer
     * wrapper is the one set on the RecyclerView and the one notified of changes.
     */
    private void setAdapters() {
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_dynamic_business.setLayoutManager(mLayoutManager);
        // Adds 6 dp spacing between rows, converted to pixels for this screen.
        rv_dynamic_business.addItemDecoration(new NormalDecoration(1, DensityUtils.dip2px(getContext(), 6), DensityUtils.dip2px(getContext(), 6)));

        BusinessFriedAdapter adapter = new BusinessFriedAdapter(getContext(), mDynamics);
        adapter.setOnItemClickListener(this);
        // Two delegates let the adapter pick a row layout per post; both report row button clicks
        // to onClick(View, int, int).
        adapter.addItemViewDelegate(new BusinessFriendDelegate(getContext(), this, null));
        adapter.addItemViewDelegate(new BusinessFriendImageDelegate(getContext(), this, null));

        mEmptyWrapper = new EmptyWrapper(adapter);
        // Role "10" gets one empty-state layout and every other role gets the second; it stays
        // hidden until a list reply comes back empty.
        if (TextUtils.equals("10", mRole)) {
            mEmptyWrapper.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.business_need_data_null, rv_dynamic_business, false));
        } else {
            mEmptyWrapper.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.business_provide_data_null, rv_dynamic_business, false));
        }
        mEmptyWrapper.hideEmptyView();

        mWrapper = new LoadMoreWrapper(getContext(), mEmptyWrapper);
        mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_dynamic_business, false));
        // Starts in status 2, the same value onNext sets when the last page is reached, until the
        // first page reply sets it.
        mWrapper.changeStatus(2);
        rv_dynamic_business.setAdapter(mWrapper);
    }

    /**
     * Shows the message, then for delete (3) and shield (4) removes the tapped row; for like (7)
     * reloads it.
     */
    protected void showSuccess(String msg) {
        showSnackbarUtil(msg);

        if (3 == mApi.getFlag() || 4 == mApi.getFlag()) {
            mDynamics.remove(mClickPosition);
            mWrapper.notifyItemRemoved(mClickPosition);
            // Rows after the removed one shift up, so their range is rebound. Example: 10 rows,
            // remove index 3, size becomes 9 and rows 3 to 8 (6 items) are rebound.
            if (mClickPosition != mDynamics.size()) {
                mWrapper.notifyItemRangeChanged(mClickPosition, mDynamics.size() - mClickPosition);
            }
            mClickPosition = 0;
        } else if (7 == mApi.getFlag()) {
            refreshCurItem();
        }
    }

    /**
     * Popup type 2 shows the stored phone number; the dim is removed by mReportListener when
     * either button is pressed.
     */
    private void initPopup() {
        reportWindow = new ReportWindow(getContext(), 2, mReportListener);
        reportWindow.setText(mTel);
        reportWindow.showAtLocation(fl_contain, Gravity.CENTER, 0, 0);
        lightOff();
    }

    /**
     * Handles buttons from the action popup and the limit popup; the action popup is closed first
     * so the request runs with the screen undimmed.
     */
    @Override
    public void onClick(View view) {
        if (mBusinessWindow != null && mBusinessWindow.isShowing()) {
            mBusinessWindow.dismiss();
            lightOn();
        }
        // Every action from here asks for a progress dialog on its request.
        mApi.setShowProgress(true);
        switch (view.getId()) {
            case R.id.tv_popup_collect:
            // Collect, top and trade-collect all send the same collect request (flag 2) for the
            // current post.
            case R.id.tv_popup_top:
            case R.id.tv_popup_trade_collect:
                mApi.setMoments_id(moments_id);
                mApi.setFlag(2);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            case R.id.tv_popup_delete:
            case R.id.tv_popup_trade_delete:
                mApi.setMoments_id(moments_id);
                mApi.setFlag(3);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            case R.id.tv_popup_stick:
                mApi.setMoments_id(moments_id);
                mApi.setFlag(1);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            case R.id.tv_popup_shield:
                mApi.setUid(mUid);
                mApi.setFlag(4);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            case R.id.tv_popup_report:
                // Reporting opens a separate screen with the post id instead of sending a request
                // here.
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("whos", moments_id);
                startActivity(intent);
                break;
            case R.id.tv_popup_trade_status:
                mApi.setMoments_id(moments_id);
                mApi.setFlag(12);
                mHttpManager.doHttpFragmentDealWithNo(mApi);

                break;
            case R.id.tv_popup_call:
                // Only closes the limit popup and restores brightness; no request is sent.
                if (mLimitWindow != null && mLimitWindow.isShowing()) {
                    mLimitWindow.dismiss();
                    lightOn();
                }
                break;
        }
    }

    /**
     * A row tap opens the detail screen unless the comment box is open, in which case the tap only
     * closes the box.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        if (sbek_keyboard_communicate.getInputLayout().getVisibility() == View.VISIBLE) {
            forceCloseBoard(view);

        } else {
            BusinessFriendBean.ListBean bean = mDynamics.get(position);
            // The position and id are kept so the RxBus result for this post can remove or reload
            // this row in onResume.
            mClickPosition = position;
            moments_id = bean.getId();
            Intent intent = new Intent(getActivity(), IndustryActivity.class);
            intent.putExtra("flag", Integer.valueOf(mRole));
            intent.putExtra(Constant.RESULT, false);
            intent.putExtra("whos", bean.getId());
            startActivity(intent);
            LogUtils.i("TestFragment", "========== moments_id : " + bean.getId() + " ====== position : " + position);
        }
    }

    /**
     * Called by the row delegates with an action type; it first stores the post, its author, its
     * id and position, which every branch below and the later HTTP reply rely on.
     */
    @Override
    public void onClick(View view, int type, int position) {
        mCurBean = mDynamics.get(position);
        mUid = mCurBean.getUid();
        moments_id = mCurBean.getId();
        mClickPosition = position;
        // Share text is prepared on every click using the author name from the previous share
        // setup; initSharePopup updates mUserName afterwards.
        mShareHelper.setShareContent(mCurBean.getContent(), mUserName);
        switch (type) {
            case 0:
                lightOff();
                // Popup type 3 is used for posts whose reward_as is "2", type 1 for all others.
                if (TextUtils.equals("2", mCurBean.getReward_as())) {
                    mBusinessWindow = new BusinessWindow(getContext(), 3, this);
                } else {
                    mBusinessWindow = new BusinessWindow(getContext(), 1, this);
                }
                mBusinessWindow.showAtLocation(fl_contain, Gravity.CENTER, 0, 0);
                break;
            case 1:
                lightOff();
                mBusinessWindow = new BusinessWindow(getContext(), 0, this);
                mBusinessWindow.showAtLocation(fl_contain, Gravity.CENTER, 0, 0);
                break;
            //评论
            case 6:
                // Opening the comment box stores the post id now, because the send button only
                // adds content and uid.
                mApi.setMoments_id(moments_id);
                forceShowBoard();
                sbek_keyboard_communicate.setInputLayoutVisible(true);
                ((MainActivity) getActivity()).setTabLayoutVisible(false);
                break;
            //点赞
            case 7:
                // Like requests run without a progress dialog; onNext reads the reply message to
                // tell a like from an unlike.
                mApi.setFlag(7);
                mApi.setShowProgress(false);
                mApi.setMoments_id(moments_id);
                mApi.setUid(mUid);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            //电话
            case 8:
                // Shows the phone popup for the post's mobile number.
                mTel = mCurBean.getMobile();
                initPopup();
                break;
            //详情
            case 9:
                Intent intent1 = new Intent(getActivity(), InviteDetailActivity.class);
                intent1.putExtra("whos", mUid);
                intent1.putExtra("nickName", mUserName);
                startActivity(intent1);
                break;
            //置顶
            case 10:
                // Stick from the row button sends the same flag 1 request as the popup, but
                // without a progress dialog.
                mApi.setFlag(1);
                mApi.setShowProgress(false);
                mApi.setMoments_id(moments_id);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            //播放音频
            case 3:
                // Plays the post's audio clip; scrolling the list stops it again.
                MediaManager.playSound(mCurBean.getAudio(), null);
                break;
            //分享
            case 5:
                initSharePopup(position);
                break;
            //查看状态
            case 11:
                Intent intent2 = new Intent(getActivity(), IndustryActivity.class);
                intent2.putExtra("flag", Integer.valueOf(mRole));
                intent2.putExtra(Constant.RESULT, false);
                intent2.putExtra("whos", moments_id);
                startActivity(intent2);
                break;
            //更改状态
            case 12:
                Intent intent3 = new Intent(getActivity(), IndustryActivity.class);
                intent3.putExtra("flag", Integer.valueOf(mRole));
                intent3.putExtra(Constant.RESULT, true);
                intent3.putExtra("whos", moments_id);
                startActivity(intent3);
                break;
        }
        // Attached after the switch, so the most recent action popup, even one from an earlier
        // click, always restores brightness when it closes.
        if (mBusinessWindow != null) {
            mBusinessWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lightOn();
                }
            });
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Reports a completed share to the server as flag 9 with the post id, module "1" and the
     * platform name.
     */
    @Override
    public void onShareSuccess(String platform) {
        mApi.setFlag(9);
        mApi.setPk(moments_id);
        mApi.setModule("1");
        mApi.setPlatform(platform);
        mHttpManager.doHttpFragmentDealWithNo(mApi);
    }

    @Override
    public void onShareError(String platform) {
        showSnackbarUtil("分享失败!");
    }

    /**
     * Same report as onShareSuccess for shares completed through the wx listener.
     */
    @Override
    public void onShareWxSuccess(String platform) {
        mApi.setFlag(9);
        mApi.setPk(moments_id);
        mApi.setModule("1");
        mApi.setPlatform(platform);
        mHttpManager.doHttpFragmentDealWithNo(mApi);
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
    }

    /**
     * True when the post being shared still has a red packet for the current user; set in
     * initSharePopup and read by getShareTitle and the flag 9 reply.
     */
    private boolean mIsHongBao;
    /**
     * Share channel code set by some share buttons; getShareTitle adds the red packet prefix only
     * when it is "2".
     */
    private String mType = "";
    /**
     * Handles the share popup buttons; the popup closes first, and in-app targets need a logged-in
     * IM session, otherwise the login prompt is shown.
     */
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mHongBaoWindow.dismiss();
            switch (view.getId()) {
                case R.id.ll_share_yaoyue: //摇约
                    // In-app friend and group shares carry the post id, author, image, title and
                    // cleaned text.
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(getContext(), rv_dynamic_business);
                    } else {
                        mType = "6";
                        mShareHelper.sendMessageToYaoYueFriend(1, moments_id, mUserName, mUserImageUrl, getShareTitle(), mContent);
                    }
                    break;
                case R.id.ll_share_renren://摇约群聊
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(getContext(), rv_dynamic_business);
                    } else {
                        mShareHelper.sendMessageToYaoYueGroup(1, moments_id, mUserName, "momment", mUserImageUrl, getShareTitle(), mContent);
                    }
                    break;
                case R.id.rl_share_quan:
                    // mType is set before the title is built, so this channel gets the red packet
                    // prefix when mIsHongBao is true.
                    mType = "2";
                    mShareHelper.sendMessageToWechatFriends(getShareTitle(), moments_id, "1", "2");
                    break;
                case R.id.ll_share_weixin: //微信好友
                    mShareHelper.sendMessageToWechat(getShareTitle(), moments_id, "1", "1");
                    break;
                case R.id.ll_share_zone:
                    // The QQ helpers return null when QQ is not installed; the notice is shown and
                    // nothing is shared.
                    if (mShareHelper.sendMessageToQQZoneII(getShareTitle(), moments_id, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                        return;
                    }
                    mShareHelper.mTencent.shareToQQ(getActivity(), mShareHelper.sendMessageToQQZoneII(getShareTitle(), moments_id, ""), mShareHelper.QQShareListener);
                    break;
                case R.id.ll_share_qq:
                    if (mShareHelper.sendMessageToQQII(getShareTitle(), moments_id, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                        return;
                    }
                    mShareHelper.mTencent.shareToQQ(getActivity(), mShareHelper.sendMessageToQQII(getShareTitle(), moments_id, ""), mShareHelper.QQShareListener);
                    break;
                case R.id.ll_share_weibo:
                    mShareHelper.sendMessageToWeibo(moments_id, getShareTitle());
                    mType = "5";
                    break;
            }
        }
    };

    /**
     * Registers this fragment for share results, stores the post text with HTML removed and the
     * author name, and loads the share image.
     */
    private void initSharePopup(int position) {
        mShareHelper.setOnShareListener(this);
        mShareHelper.setWxShareListener(this);
        BusinessFriendBean.ListBean bean = mDynamics.get(position);
        mContent = Html.fromHtml(bean.getContent()).toString();
        mUserName = bean.getNickname();
        List<String> pictures = bean.getPictures();
        // The first picture is preferred as the share image, then the avatar; with neither,
        // mUserImageUrl keeps its previous value.
        if (pictures != null && pictures.size() > 0) {
            mUserImageUrl = pictures.get(0);
            mShareHelper.getShareFile(mUserImageUrl);
        } else if (!TextUtils.isEmpty(bean.getAvatar())) {
            mUserImageUrl = bean.getAvatar();
            mShareHelper.getShareFile(bean.getAvatar());
        }
        //判断是否有红包
        if (TextUtils.equals("-1", bean.getBalance()) || bean.getRemained() <= 0 || TextUtils.equals(bean.getUid(), "" + SharePrefUtils.getInstance().getId())) {
            // No red packet when the balance is "-1", none remains, or the post belongs to the
            // logged-in user; then the popup without the red packet option is used.
            mIsHongBao = false;
            mHongBaoWindow = new ShareHongBaoWindow(getContext(), ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
        } else {
            mIsHongBao = true;
            mHongBaoWindow = new ShareHongBaoWindow(getContext(), ShareHongBaoWindow.TYPE.TYPE_YES, mShareListener);
        }

        mHongBaoWindow.showAtLocation(fl_contain, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The share helper is registered before super.onCreate with the saved state; the role is read
     * from the arguments and is needed before setLogic and lazy run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(getActivity(), savedInstanceState, 1);
        mShareHelper.setShareType("momment");
        super.onCreate(savedInstanceState);

        mRole = getArguments().getString("BUSINESS");
        LogUtils.i("BusinessFragment", "======736==== moments_id :  " + mRole);
    }

    private void init() {
        pd = CustomDialog.createLoadingDialog(getContext());
        pd.setCancelable(false);
    }

    /**
     * Runs only for a page 1 reply to an auto refresh when the tapped row was at index 5 or more.
     * If the first visible row is 10 or beyond, the list jumps to 10 first so the smooth scroll
     * covers at most about ten rows; at 40 it jumps to 10 then glides to 0.
     */
    private void gotoTop() {
        if (1 == mApi.getPage() && mApi.isAutoRefresh() && mClickPosition >= 5) {
            rv_dynamic_business.stopScroll();
            mLayoutManager.setSmoothScrollbarEnabled(true);
            if (mLayoutManager.findFirstVisibleItemPosition() >= 10) {
                rv_dynamic_business.scrollToPosition(10);
            }
            rv_dynamic_business.smoothScrollToPosition(0);
        }
    }

    /**
     * Applies what the detail screen reported while this fragment was hidden; reload takes
     * precedence if both flags were set, and each flag is cleared after use.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("Communicate", "====285====== ");
        if (isNeedRefreshPart) {
            refreshCurItem();
            isNeedRefreshPart = false;
        } else if (isNeedRemovePart) {
            // Removes the row tapped before opening the detail screen, using the position saved in
            // onItemClick.
            mDynamics.remove(mClickPosition);
            mWrapper.notifyItemRemoved(mClickPosition);
            isNeedRemovePart = false;
        }
    }

    /**
     * Sends a flag 5 request for moments_id without a dialog; onNext swaps the returned post into
     * the row at mClickPosition, so both fields must still point at the same post.
     */
    public void refreshCurItem() {
        LogUtils.i("DynamicFragment", "====836====== " + moments_id);
        mApi.setFlag(5);
        mApi.setMoments_id(moments_id);
        mApi.setShowProgress(false);
        mHttpManager.doHttpFragmentDealWithNo(mApi);
    }

    /**
     * Only acts while a finger drags the list: dragging up (dy above 0) fades the top label out,
     * dragging down fades it in, each only if the label is not already in that state.
     */
    private void visibleScrollTop(int mScrollState, RecyclerView recyclerView, int dx, int dy) {
        LogUtils.i("mScrollState =  " + mScrollState + " dy = " + dy + " dx = " + dx);
        if (mScrollState == 1) {
            if (dy > 0) { //手指往上滑的时候 top消失
                if (tv_top != null && tv_top.isShown()) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_out);
                    animation.setFillAfter(true);
                    tv_top.startAnimation(animation);
                    tv_top.setVisibility(View.GONE);
                }
            } else {//手指往下滑的时候 top显示
                if (tv_top != null && !tv_top.isShown()) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_in);
                    animation.setFillAfter(true);
                    tv_top.startAnimation(animation);
                    tv_top.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Tencent SDK so the QQ share listener receives success, error
        // or cancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("TestFragment", "============onDestroyView======== ");
        // The bus subscription is tied to the view because its handlers touch views and list
        // state.
        if (mBusSubscription != null && !mBusSubscription.isUnsubscribed()) {
            mBusSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        // The share helper is torn down before the fragment itself is destroyed.
        mShareHelper.onDestroy();
        LogUtils.i("TestFragment", "============onDestroy======== ");
        super.onDestroy();
    }

    /**
     * Builds the share title from the cleaned post text, or from a string resource with the author
     * name when the text is empty or only emoji; the red packet form is used only when mIsHongBao
     * is true and mType is "2".
     */
    private String getShareTitle() {
        String title;
        mContent = EmojiUtils.filterEmoji(mContent);
        if (TextUtils.isEmpty(mContent.trim())) {
            if (mIsHongBao && TextUtils.equals("2", mType)) {
                title = String.format(getResources().getString(R.string.share_yes_hongbao_no_content), mUserName);
            } else {
                title = String.format(getResources().getString(R.string.share_no_hongbao_no_content), mUserName);
            }
        } else {
            if (mIsHongBao && TextUtils.equals("2", mType)) {
                title = "<a>\uD83D\uDCB0</a>" + mContent;
            } else {
                title = mContent;
            }
        }
        //标题最长30字
        if (title.length() > 30) {
            // Titles are cut to 30 characters; a 45-character text keeps its first 30.
            title = title.substring(0, 30);
        }
        return title;
    }

    /**
     * Moves the input bar 60 dp below its normal place and removes the list's bottom margin, then
     * focuses the edit text and opens the soft keyboard 200 ms later, after the layout change is
     * applied.
     */
    private void forceShowBoard() {
        tv_top.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbek_keyboard_communicate.getLayoutParams();
        params.bottomMargin = DensityUtils.dip2px(getContext(), -60);
        sbek_keyboard_communicate.setLayoutParams(params);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) asrl_dynamic_business.getLayoutParams();
        param.bottomMargin = 0;
        asrl_dynamic_business.setLayoutParams(param);

        // The delay lets the input layout become visible before focus is requested; without it the
        // keyboard may not open.
        sbek_keyboard_communicate.getEtChat().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtChat.setFocusable(true);
                mEtChat.setFocusableInTouchMode(true);
                mEtChat.requestFocus();
                mEtChat.findFocus();
                EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
            }
        }, 200);
    }

    /**
     * Undoes forceShowBoard after 200 ms: hides the input bar and keyboard, shows the tab bar and
     * restores a 45 dp bottom margin under the list.
     */
    private void forceCloseBoard(final View view) {
        sbek_keyboard_communicate.getEtChat().postDelayed(new Runnable() {
            @Override
            public void run() {
                sbek_keyboard_communicate.setInputLayoutVisible(false);
                EmoticonsKeyboardUtils.closeSoftKeyboard(view);
                ((MainActivity) getActivity()).setTabLayoutVisible(true);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) asrl_dynamic_business.getLayoutParams();
                param.bottomMargin = DensityUtils.dip2px(view.getContext(), 45);
                asrl_dynamic_business.setLayoutParams(param);
            }
        }, 200);
    }
}

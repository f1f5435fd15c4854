/*
 * Shows a paged, pull-to-refresh list of business posts for the role passed in the "BUSINESS"
 * argument, and lets the user act on each post by commenting, liking, sharing, calling, reporting,
 * collecting, deleting or blocking. A stored copy of the last list response is shown first, and
 * then page requests go through one MyBusinessApi object sent by HttpManager. Before each request
 * the code sets that object's flag, and onNext reads the flag to decide how to handle the
 * response. RxBus messages from the detail screen set pending flags, and onResume applies them to
 * the row last opened. Setup must run in this order: onCreate reads the role, setLogic builds the
 * adapters, and initEvent then attaches listeners to them.
 */
package com.welvira.jkhz.modules.person.other;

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
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.business.bean.BusinessFriendBean;
import com.welvira.jkhz.modules.business.subpage.BaseFragment;
import com.welvira.jkhz.modules.business.subpage.deletage.BusinessFriendDelegate;
import com.welvira.jkhz.modules.business.subpage.deletage.BusinessFriendImageDelegate;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.invitation.other.ReportActivity;
import com.welvira.jkhz.modules.person.api.MyBusinessApi;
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
 * Registers itself as the listener for list items, popup buttons, share results and HTTP results,
 * so every one of these paths reads and writes the same shared fields below.
 */
public class MyBusinessFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener,
        View.OnClickListener, ShareHelper.OnShareListener, ShareHelper.OnWxShareListener, HttpOnNextListener {

    /**
     * Pull-to-refresh container around the list; its refresh listener asks for page 1 again.
     */
    @BindView(R.id.asrl_dynamic_business)
    AutoSwipeRefreshLayout asrl_dynamic_business;
    @BindView(R.id.rv_dynamic_business)
    RecyclerView rv_dynamic_business;
    @BindView(R.id.fl_contain)
    FrameLayout fl_contain;
    /**
     * Emoticon keyboard used for comments; its input area stays hidden until a row asks to
     * comment.
     */
    @BindView(R.id.sbek_keyboard_communicate)
    SimpleBusdefEmoticonsKeyBoard sbek_keyboard_communicate;

    @BindView(R.id.ll_business_loading)
    LinearLayout ll_business_loading;

    /**
     * Scroll-to-top button, shown while the user drags upward and hidden at the top of the list.
     */
    @BindView(R.id.tv_top)
    TextView tv_top;

    /**
     * Backs the adapter, which gets this same list instance, so changing it and then notifying
     * mWrapper redraws the rows.
     */
    public List<BusinessFriendBean.ListBean> mDynamics = new ArrayList<>();

    private ReportWindow reportWindow;

    /**
     * Phone number for the call popup, copied from the clicked post just before initPopup runs.
     */
    private String mTel = "";
    private Dialog pd;

    /**
     * Id of the post the next action targets; it is set by a row tap, by a row callback or by an
     * RxBus message.
     */
    private String moments_id = "";

    /**
     * Set by an RxBus message when the detail screen changed the post; onResume consumes it once
     * by reloading that row.
     */
    private boolean isNeedRefreshPart;

    /**
     * Set by an RxBus message when the detail screen removed the post; onResume consumes it once
     * by dropping the row at mClickPosition.
     */
    private boolean isNeedRemovePart;

    private HttpManager mHttpManager;
    private LoadMoreWrapper mWrapper;
    private EmptyWrapper mEmptyWrapper;

    private LinearLayoutManager mLayoutManager;

    private MyBusinessApi mApi;

    private KeyBoardHeleper mKeyBoardHelper;

    private EmoticonsEditText mEtChat;

    /**
     * Index into mDynamics of the row being acted on; the flag 5 replace, the flag 3/4 removal and
     * the resume-time removal all use it.
     */
    private int mClickPosition;

    /**
     * Author uid of the clicked post, sent with comment, like and block requests.
     */
    private String mUid = "";

    /**
     * Error popup for a failed flag 1 request; it is created in lazy, so that path needs lazy to
     * have run first.
     */
    private ReportWindow mLimitWindow;

    /**
     * Posts parsed from the stored response; getCache copies them into mDynamics.
     */
    private List<BusinessFriendBean.ListBean> mCaches = new ArrayList<>();
    /**
     * Last scroll state, kept because onScrolled only receives dx and dy.
     */
    private int mScrollState;

    /**
     * Kept so onDestroyView can unsubscribe from RxBus.
     */
    private Subscription mRxSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_business, container, false);
        // Binding must happen here because onViewCreated calls setLogic, which uses the bound
        // views straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setLogic must run first: it ends in setAdapters, which creates mWrapper, and initEvent
        // registers a listener on mWrapper.
        setLogic();
        initEvent();
    }

    private void initEvent() {
        // A pull always reloads page 1 with the role as flag and no progress dialog; the role must
        // parse as an integer or Integer.valueOf throws.
        asrl_dynamic_business.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mApi.setShowProgress(false);
                mApi.setFlag(Integer.valueOf(mRole));
                mApi.setPage(1);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
            }
        });
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter grows before the check, so with current 2 of 3, page 3 is
                // requested; with 3 of 3 it becomes 4 and no request is sent. onNext then resets
                // the counter from the server's page info.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setShowProgress(false);
                    mApi.setFlag(Integer.valueOf(mRole));
                    mApi.setPage(mCurrentPage);
                    mHttpManager.doHttpFragmentDealWithNo(mApi);
                }
            }
        });
        rv_dynamic_business.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
                // Any movement stops and releases the audio that a type 3 row click may have
                // started.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    MediaManager.pause();
                    MediaManager.release();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list cannot move further up,
                // meaning the first row is at the top.
                if (!recyclerView.canScrollVertically(-1)) {
                    //已经在顶部
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_out);
                    animation.setFillAfter(true);
                    tv_top.startAnimation(animation);
                    tv_top.setVisibility(View.GONE);
                } else {
                    visibleScrollTop(mScrollState, recyclerView, dx, dy);
                }
            }
        });
        // Starts the smooth scroll and hides the button with the out animation; setFillAfter keeps
        // the animation's last frame after it ends.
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
                // The limit applies to the trimmed text but the untrimmed text is sent; for
                // example 1001 letters plus spaces is rejected, while 1000 letters with spaces
                // around them is accepted.
                if (content.trim().length() > 1000) {
                    showSnackbarUtil("评论字数不能超过1000字!");
                    return;
                } else {
                    // Flag 8 sends a comment; the post id was put into mApi earlier by the type 6
                    // row callback that opened this input.
                    mApi.setFlag(8);
                    mApi.setContent(content);
                    mApi.setUid(mUid);
                    mHttpManager.doHttpFragmentDealWithNo(mApi);
                    // The input is cleared and closed as soon as the request is sent, before any
                    // reply arrives.
                    mEtChat.setText("");
                    sbek_keyboard_communicate.setInputLayoutVisible(false);
                    sbek_keyboard_communicate.reset();
                    EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
                }
            }
        });
        rv_dynamic_business.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touching or dragging the list closes the keyboard; returning false leaves the
                // event to the RecyclerView so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    forceCloseBoard(view);
                }
                return false;
            }
        });

    }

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
        mApi.setFlag(Integer.valueOf(mRole));
        mApi.setPage(1);
        LogUtils.i("TestFragment", "==========lazy========344== : " + (mHttpManager == null?true:false));
        mHttpManager.doHttpFragmentDealWithNo(mApi);
        // The limit popup is built here with this fragment as its click listener, so its call
        // button lands in onClick.
        mLimitWindow = new ReportWindow(getContext(), 1, this);
    }

    private void setLogic() {
        // Order matters: the API and HTTP objects come first, then the keyboard, the cache, the
        // RxBus subscription and finally the adapters.
        mApi = new MyBusinessApi();
        mHttpManager = new HttpManager(getContext(), this);
        sbek_keyboard_communicate.setInputLayoutVisible(false);
        mKeyBoardHelper = new KeyBoardHeleper(getContext(), sbek_keyboard_communicate);
        mEtChat = sbek_keyboard_communicate.getEtChat();
        // Uses the same argument as mRole, so the cache key matches the one onNext saves under.
        initCache(getArguments().getString("BUSINESS"));
        // Listens on the main thread for code 200 messages. An "IndustryActivity" message whose
        // third param equals the role marks moments_id for removal ("-1") or refresh ("0"); an
        // "IssueBusiness" message triggers a refresh one second later.
        mRxSubscription = RxBus.getDefault()
                .toObservable(Message.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message msg) {
                        // The third param is joined with "" so it compares as a string against the
                        // role string.
                        if (200 == msg.getCode() && TextUtils.equals("IndustryActivity", msg.getObject().toString()) && TextUtils.equals(mRole, msg.getThirdParams() + "")) {
                            moments_id = msg.getSecondParams();
                            if (TextUtils.equals("-1", msg.getFirstParams())) {
                                isNeedRemovePart = true;
                            } else if (TextUtils.equals("0", msg.getFirstParams())) {
                                isNeedRefreshPart = true;
                            }
                        } else if (200 == msg.getCode() && TextUtils.equals("IssueBusiness", msg.getObject().toString())) {
                            delayRefresh();
                        }
                    }
                });
        setAdapters();
    }

    /**
     * Looks up the response saved under URL_FIXTURE + path + baseID; with no entry, or an empty or
     * missing list, mCaches stays empty.
     */
    private void initCache(String baseID) {
        mCaches.clear();
        String url = Constant.URL_FIXTURE + "r=moments/exhibition-moments" + baseID;
        Entry entry = YaoyueManager.getInstance().queryEntry(url);
        if (entry != null) {
            BusinessFriendBean cacheBean = JSONObject.parseObject(entry.getJson(), BusinessFriendBean.class);
            List<BusinessFriendBean.ListBean> caches = cacheBean.getList();
            if (caches != null && caches.size() > 0) {
                mCaches.addAll(caches);
            }
        }
        LogUtils.i("TestFragment", "=======266====initCache========== : " + mRole);
    }

    private void getCache() {
        LogUtils.i("TestFragment", "=======274====getCache========== : " + mRole);
        // Replaces the shown rows with the cached ones and swaps the loading view for the list; an
        // empty cache leaves the list empty.
        mDynamics.clear();
        if (mCaches.size() >= 0) {
            mDynamics.addAll(mCaches);
            mWrapper.notifyDataSetChanged();
            ll_business_loading.setVisibility(View.GONE);
            asrl_dynamic_business.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the category and price filters and the auto-refresh mark in mApi, then asks the
     * layout to refresh; the null check covers calls made before the views are bound.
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

    /**
     * Handles every successful request; the branch depends on mApi's flag at the moment the reply
     * is handled, which is whatever flag was set last.
     */
    @Override
    public void onNext(String result, String method) {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        // List load: the raw reply is saved as the role's cache entry. On page 1 the rows are
        // replaced, and later pages are appended. An empty or missing list clears every row and
        // shows the empty view whatever the page. This check comes before the action flags.
        if (Integer.valueOf(mRole) == mApi.getFlag()) {
            LogUtils.i("TestFragment", "============onNext======316== " + mRole);
            BusinessFriendBean businessFriendBean = JSONObject.parseObject(result, BusinessFriendBean.class);
            List<BusinessFriendBean.ListBean> list = businessFriendBean.getList();
            BusinessFriendBean.PageBean mPage = businessFriendBean.getPage();
            Entry entry = new Entry(result, Constant.URL_FIXTURE + "r=moments/exhibition-moments" + mRole);
            YaoyueManager.getInstance().saveEntry(entry);
            if (list != null && list.size() > 0) {
                if (1 == mApi.getPage()) {
                    mDynamics.clear();
                }
                mDynamics.addAll(list);
            } else {
                mDynamics.clear();
                mEmptyWrapper.showEmptyView();
            }
            gotoTop();
            mWrapper.notifyDataSetChanged();
            // Load-more status: current 1 of 3 gives status 1; 3 of 3 gives status 2, which is
            // also the status setAdapters starts with.
            if (mPage != null) {
                mCurrentPage = mPage.getCurrent_page();
                mTotalPage = mPage.getPage_count();
                if (mCurrentPage < mTotalPage) {
                    mWrapper.changeStatus(1);
                } else {
                    mWrapper.changeStatus(2);
                }
            }
            asrl_dynamic_business.setVisibility(View.VISIBLE);
            ll_business_loading.setVisibility(View.GONE);
            // Clears the mark set by autoRefresh, so gotoTop scrolls only for the first reply
            // after it.
            mApi.setAutoRefresh(false);
        } else if (1 == mApi.getFlag()) {
            LogUtils.i("DynamicFragment", "=====412=== " + result);
            showSuccess("操作成功");
            asrl_dynamic_business.autoRefresh();
        } else if (2 == mApi.getFlag()) {
            showSuccess("收藏成功");
        } else if (3 == mApi.getFlag()) {
            showSuccess("删除成功");
        } else if (4 == mApi.getFlag()) {
            showSuccess("屏蔽成功");
        } else if (5 == mApi.getFlag()) {
            // Flag 5: the reply's first post replaces the row at mClickPosition, and only that
            // position is notified.
            BusinessFriendBean businessFriendBean = JSONObject.parseObject(result, BusinessFriendBean.class);
            List<BusinessFriendBean.ListBean> list = businessFriendBean.getList();
            mDynamics.remove(mClickPosition);
            mDynamics.add(mClickPosition, list.get(0));
            mWrapper.notifyItemChanged(mClickPosition);
        } else if (7 == mApi.getFlag()) {
            // Flag 7 toggles a like; the server's "message" field tells a like from a cancel.
            // showSuccess then reloads the row through flag 5.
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
        } else if (8 == mApi.getFlag()) {
            // Comment, share and trade-status results each reload the current row, which changes
            // mApi's flag to 5.
            showSuccess("评论成功");
            refreshCurItem();
        } else if (9 == mApi.getFlag()) {
            showSnackbarUtil("分享成功!");
            refreshCurItem();
            // After a share is recorded, a red-packet post is also sent to
            // ShareHelper.shareWechatCircle using the server reply.
            if (mIsHongBao) {
                ShareHelper.shareWechatCircle(mCurBean.getAvatar(), mCurBean.getNickname(), result, rv_dynamic_business, getContext());
            }
        } else if (12 == mApi.getFlag()) {
            showSuccess("操作成功");
            refreshCurItem();
            LogUtils.i("DynamicFragment", "=====450=== " + result);
        }
        // Runs for every flag, so the refresh spinner stops after any reply.
        asrl_dynamic_business.setRefreshing(false);
    }

    @Override
    public void onError(Object e) {
        try {
            if (mApi.getFlag() == 0) {
                getCache();
            }
            asrl_dynamic_business.setRefreshing(false);
            asrl_dynamic_business.setVisibility(View.VISIBLE);
            ll_business_loading.setVisibility(View.GONE);
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
        asrl_dynamic_business.setRefreshing(false);
        asrl_dynamic_business.setVisibility(View.VISIBLE);
        ll_business_loading.setVisibility(View.GONE);
        if (1 == mApi.getFlag()) {
            lightOff();
            mLimitWindow.setText(e.toString());
            mLimitWindow.setBottomRightText("我知道了");
            mLimitWindow.showAtLocation(sbek_keyboard_communicate, Gravity.CENTER, 0, 0);
            mLimitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lightOn();
                }
            });
        } else {
            showSnackbarUtil(e.toString());
        }
    }

    /**
     * Waits one second on a timer and then triggers the refresh layout on the main thread.
     */
    private void delayRefresh() {
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                asrl_dynamic_business.autoRefresh();
            }
        });
    }

    /**
     * Builds the adapter chain BusinessFriedAdapter (two row delegates), then EmptyWrapper, then
     * LoadMoreWrapper; notifications always go to the outer mWrapper. Role "0" gets one empty
     * layout and any other role the other, and it stays hidden until onNext gets an empty list.
     */
    private void setAdapters() {
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_dynamic_business.setLayoutManager(mLayoutManager);
        rv_dynamic_business.addItemDecoration(new NormalDecoration(1, DensityUtils.dip2px(getContext(), 6.0F), DensityUtils.dip2px(getContext(), 6.0F)));
        BusinessFriedAdapter adapter = new BusinessFriedAdapter(getContext(), mDynamics);
        adapter.setOnItemClickListener(this);
        adapter.addItemViewDelegate(new BusinessFriendDelegate(getContext(), this, null));
        adapter.addItemViewDelegate(new BusinessFriendImageDelegate(getContext(), this, null));
        mEmptyWrapper = new EmptyWrapper(adapter);
        if (TextUtils.equals("0", mRole)) {
            mEmptyWrapper.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.business_need_data_null, rv_dynamic_business, false));
        } else {
            mEmptyWrapper.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.business_provide_data_null, rv_dynamic_business, false));
        }
        mEmptyWrapper.hideEmptyView();
        mWrapper = new LoadMoreWrapper(getContext(), mEmptyWrapper);
        mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_dynamic_business, false));
        mWrapper.changeStatus(2);
        rv_dynamic_business.setAdapter(mWrapper);
    }

    /**
     * Shows the message; a delete (3) or block (4) also drops the row at mClickPosition, and a
     * like (7) reloads that row.
     */
    protected void showSuccess(String msg) {
        showSnackbarUtil(msg);
        if (3 == mApi.getFlag() || 4 == mApi.getFlag()) {
            mDynamics.remove(mClickPosition);
            mWrapper.notifyDataSetChanged();
        } else if (7 == mApi.getFlag()) {
            refreshCurItem();
        }
    }

    /**
     * Call popup showing mTel over a dimmed screen; its buttons are handled by mReportListener.
     */
    private void initPopup() {
        reportWindow = new ReportWindow(getContext(), 2, mReportListener);
        reportWindow.setText(mTel);
        reportWindow.showAtLocation(fl_contain, Gravity.CENTER, 0, 0);
        lightOff();
    }

    /**
     * Handles buttons in the post action popup and the limit popup; any open action popup closes
     * first. Every case turns the progress dialog on, and each request case sets a flag: pin 1,
     * collect 2, delete 3, trade status 12, block 4 (sent by uid).
     */
    @Override
    public void onClick(View view) {
        if (mBusinessWindow != null && mBusinessWindow.isShowing()) {
            mBusinessWindow.dismiss();
            lightOn();
        }
        mApi.setShowProgress(true);
        switch (view.getId()) {
            case R.id.tv_popup_report:
                Intent reportIntent = new Intent(getContext(), ReportActivity.class);
                reportIntent.putExtra("whos", moments_id);
                startActivity(reportIntent);
                break;
            case R.id.tv_popup_stick:
                mApi.setMoments_id(moments_id);
                mApi.setFlag(1);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            case R.id.tv_popup_collect:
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
            case R.id.tv_popup_trade_status:
                mApi.setMoments_id(moments_id);
                mApi.setFlag(12);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            case R.id.tv_popup_shield:
                mApi.setUid(mUid);
                mApi.setFlag(4);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            case R.id.tv_popup_call:
                if (mLimitWindow != null && mLimitWindow.isShowing()) {
                    mLimitWindow.dismiss();
                    lightOn();
                }
                break;
        }
    }

    /**
     * While the comment input is open, a tap only closes it. Otherwise the row's id and position
     * are stored before the detail screen opens, so its RxBus reply can be applied to this row on
     * resume.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (sbek_keyboard_communicate.getInputLayout().getVisibility() == View.VISIBLE) {
            forceCloseBoard(view);
        } else {
            BusinessFriendBean.ListBean bean = mDynamics.get(position);
            mClickPosition = position;
            moments_id = bean.getId();
            Intent intent = new Intent(getActivity(), IndustryActivity.class);
            intent.putExtra("flag", Integer.valueOf(mRole));
            intent.putExtra("whos", bean.getId());
            startActivity(intent);
            LogUtils.i("TestFragment", "========== moments_id : " + bean.getId() + " ====== position : " + position);
        }
    }

    private BusinessWindow mBusinessWindow;
    private BusinessFriendBean.ListBean mCurBean;

    //拨打电话弹框相关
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

    //分享弹框相关
    private ShareHelper mShareHelper;
    /**
     * Set to "6" for an in-app friend share and "5" for a Weibo share; getShareTitle adds its
     * prefix only when the value is "2".
     */
    private String mType = "";
    private ShareHongBaoWindow mHongBaoWindow;
    private boolean mIsHongBao;
    /**
     * The share window closes first, then the chosen target is used. For the QQ targets a null
     * parameter bundle shows the install prompt and stops; the bundle is then built again for the
     * actual share. The two in-app targets need an IM login, and without one they show the login
     * view.
     */
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mHongBaoWindow.dismiss();
            switch (view.getId()) {
                case R.id.ll_share_weixin: //分享微信
                    mShareHelper.sendMessageToWechat(getShareTitle(), moments_id, "1", "1");
                    break;
                case R.id.rl_share_quan:  //分享朋友圈
                    mShareHelper.sendMessageToWechatFriends(getShareTitle(), moments_id, "1", "2");
                    break;
                case R.id.ll_share_qq: //分享QQ
                    Bundle qqParams = mShareHelper.sendMessageToQQII(getShareTitle(), moments_id, "");
                    if (qqParams == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                        return;
                    }
                    mShareHelper.mTencent.shareToQQ(getActivity(), mShareHelper.sendMessageToQQII(getShareTitle(), moments_id, ""), mShareHelper.QQShareListener);
                    break;
                case R.id.ll_share_zone: //分享qq空间
                    Bundle zoneParams = mShareHelper.sendMessageToQQZoneII(getShareTitle(), moments_id, "");
                    if (zoneParams == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                        return;
                    }
                    mShareHelper.mTencent.shareToQQ(getActivity(), mShareHelper.sendMessageToQQZoneII(getShareTitle(), moments_id, ""), mShareHelper.QQShareListener);
                    break;
                case R.id.ll_share_yaoyue: //余粮好友
                    if (LoginImManager.getInstance().isLoginSuccess()) {
                        mType = "6";
                        mShareHelper.sendMessageToYaoYueFriend(1, moments_id, mUserName, mUserImageUrl, getShareTitle(), mContent);
                    } else {
                        ViewUtils.showLogoFF(getContext(), rv_dynamic_business);
                    }
                    break;
                case R.id.ll_share_weibo: //分享微博
                    mShareHelper.sendMessageToWeibo(moments_id, getShareTitle());
                    mType = "5";
                    break;
                case R.id.ll_share_renren: //余粮群组
                    if (LoginImManager.getInstance().isLoginSuccess()) {
                        mShareHelper.sendMessageToYaoYueGroup(1, moments_id, mUserName, "momment", mUserImageUrl, getShareTitle(), mContent);
                    } else {
                        ViewUtils.showLogoFF(getContext(), rv_dynamic_business);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Filled by initSharePopup from the chosen post and read by getShareTitle and the in-app share
     * calls.
     */
    private String mContent = "";
    private String mUserName = "";
    private String mUserImageUrl = "";

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Row callbacks from the delegates. Every call first records the post, author, id and position
     * and sets the share content. Types 0 and 1 open the action popup in two modes, 3 plays audio,
     * 5 shares, 6 opens comment input, 7 likes, 8 calls, 9 opens the author page, 10 pins without
     * progress, and 11 opens the detail screen with RESULT set.
     */
    @Override
    public void onClick(View view, int type, int position) {
        mCurBean = mDynamics.get(position);
        mUid = mCurBean.getUid();
        moments_id = mCurBean.getId();
        mClickPosition = position;
        mShareHelper.setShareContent(mCurBean.getContent(), mUserName);
        switch (type) {
            case 0:
                lightOff();
                mBusinessWindow = new BusinessWindow(getContext(), 3, this);
                mBusinessWindow.showAtLocation(fl_contain, Gravity.CENTER, 0, 0);
                break;
            case 1:
                lightOff();
                mBusinessWindow = new BusinessWindow(getContext(), 0, this);
                mBusinessWindow.showAtLocation(fl_contain, Gravity.CENTER, 0, 0);
                break;
            case 3:
                MediaManager.playSound(mCurBean.getAudio(), null);
                break;
            case 5:
                initSharePopup(position);
                break;
            case 6:
                mApi.setMoments_id(moments_id);
                forceShowBoard();
                sbek_keyboard_communicate.setInputLayoutVisible(true);
                break;
            case 7:
                mApi.setFlag(7);
                mApi.setShowProgress(false);
                mApi.setMoments_id(moments_id);
                mApi.setUid(mUid);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            case 8:
                mTel = mCurBean.getMobile();
                initPopup();
                break;
            case 9:
                Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
                intent.putExtra("whos", mUid);
                intent.putExtra("nickName", mUserName);
                startActivity(intent);
                break;
            case 10:
                mApi.setFlag(1);
                mApi.setShowProgress(false);
                mApi.setMoments_id(moments_id);
                mHttpManager.doHttpFragmentDealWithNo(mApi);
                break;
            case 11:
                Intent open_comment = new Intent(getActivity(), IndustryActivity.class);
                open_comment.putExtra("flag", Integer.valueOf(mRole));
                open_comment.putExtra("whos", moments_id);
                open_comment.putExtra(Constant.RESULT, true);
                startActivity(open_comment);
                break;
        }
        // Runs after every type, including those that open no popup, and re-attaches the
        // light-restoring listener to the last popup created.
        if (mBusinessWindow != null) {
            mBusinessWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lightOn();
                }
            });
        }
    }

    /**
     * Records a successful share on the server as flag 9 with the post id as pk and module "1";
     * the reply then reloads the row.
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
     * Same server record as onShareSuccess, reached through the WeChat share callback.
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
     * Takes the share text with its HTML stripped. The share image is the first picture, or else
     * the avatar; if neither exists, the previous mUserImageUrl is kept. A red-packet or plain
     * share window then opens at the bottom.
     */
    private void initSharePopup(int position) {
        mShareHelper.setOnShareListener(this);
        mShareHelper.setWxShareListener(this);
        BusinessFriendBean.ListBean bean = mDynamics.get(position);
        mContent = Html.fromHtml(bean.getContent()).toString();
        mUserName = bean.getNickname();
        List<String> pictures = bean.getPictures();
        if (pictures != null && pictures.size() > 0) {
            mUserImageUrl = pictures.get(0);
            mShareHelper.getShareFile(mUserImageUrl);
        } else if (!TextUtils.isEmpty(bean.getAvatar())) {
            mUserImageUrl = bean.getAvatar();
            mShareHelper.getShareFile(bean.getAvatar());
        }
        // 余额不是-1、红包未领完且不是自己发布的，才按红包分享
        if (!TextUtils.equals("-1", bean.getBalance()) && bean.getRemained() > 0 && !TextUtils.equals(bean.getUid(), SharePrefUtils.getInstance().getId() + "")) {
            mIsHongBao = true;
            mHongBaoWindow = new ShareHongBaoWindow(getContext(), ShareHongBaoWindow.TYPE.TYPE_YES, mShareListener);
        } else {
            mIsHongBao = false;
            mHongBaoWindow = new ShareHongBaoWindow(getContext(), ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
        }
        mHongBaoWindow.showAtLocation(fl_contain, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The share helper is registered before super.onCreate; the role read below must be set
        // before onViewCreated, because setLogic and initEvent parse it.
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(getActivity(), savedInstanceState, 1);
        mShareHelper.setShareType("momment");
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        mRole = mBundle.getString("BUSINESS");
        LogUtils.i("BusinessFragment", "======736==== moments_id :  " + mRole);
    }

    /**
     * Builds a loading dialog that cannot be cancelled; onNext closes pd whenever it is showing.
     */
    private void init() {
        pd = CustomDialog.createLoadingDialog(getContext());
        pd.setCancelable(false);
    }

    /**
     * Only for a page 1 reply after autoRefresh. From row 40 the list first jumps to row 10 and
     * then smooth-scrolls to 0, so the animation never covers more than ten rows.
     */
    private void gotoTop() {
        if (1 == mApi.getPage() && mApi.isAutoRefresh()) {
            rv_dynamic_business.stopScroll();
            mLayoutManager.setSmoothScrollbarEnabled(true);
            if (mLayoutManager.findFirstVisibleItemPosition() >= 10) {
                rv_dynamic_business.scrollToPosition(10);
            }
            rv_dynamic_business.smoothScrollToPosition(0);
        }
    }

    /**
     * Only one pending change is applied per resume, and refresh wins; if both flags were set, the
     * removal waits for a later resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("Communicate", "====285====== ");
        if (isNeedRefreshPart) {
            refreshCurItem();
            isNeedRefreshPart = false;
        } else if (isNeedRemovePart) {
            mDynamics.remove(mClickPosition);
            mWrapper.notifyDataSetChanged();
            isNeedRemovePart = false;
        }
    }

    /**
     * Requests the post in moments_id as flag 5; the reply replaces the row at mClickPosition, so
     * both must still point to the same post.
     */
    public void refreshCurItem() {
        LogUtils.i("DynamicFragment", "====836====== " + moments_id);
        mApi.setFlag(5);
        mApi.setMoments_id(moments_id);
        mApi.setShowProgress(false);
        mHttpManager.doHttpFragmentDealWithNo(mApi);
    }

    /**
     * Acts only while the user drags. Dragging with dy > 0 hides the button, and dy <= 0 shows it;
     * the isShown checks stop the animation from restarting each frame.
     */
    private void visibleScrollTop(int mScrollState, RecyclerView recyclerView, int dx, int dy) {
        LogUtils.i("mScrollState =  " + mScrollState + " dy = " + dy + " dx = " + dx);
        if (mScrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (dy > 0) {
                if (tv_top != null && tv_top.isShown()) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_out);
                    animation.setFillAfter(true);
                    tv_top.startAnimation(animation);
                    tv_top.setVisibility(View.GONE);
                }
            } else {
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
        // Passes activity results to the Tencent SDK so QQ share results reach QQShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the views go away stops RxBus messages from setting flags or
        // refreshing a destroyed list.
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroyView();
        LogUtils.i("TestFragment", "============onDestroyView======== ");
    }

    @Override
    public void onDestroy() {
        // Releases the share helper registered in onCreate.
        mShareHelper.onDestroy();
        LogUtils.i("TestFragment", "============onDestroy======== ");
        super.onDestroy();
    }

    /**
     * Strips emoji from mContent and stores the result back. Empty text uses a formatted string
     * resource with the user name; otherwise the content is used, with a fixed prefix for a
     * red-packet share when mType is "2". The result is cut to 30 characters, so 45 characters
     * become the first 30, counting any prefix.
     */
    private String getShareTitle() {
        String result;
        mContent = EmojiUtils.filterEmoji(mContent);
        if (TextUtils.isEmpty(mContent.trim())) {
            if (mIsHongBao && TextUtils.equals("2", mType)) {
                result = String.format(getResources().getString(R.string.share_yes_hongbao_no_content), mUserName);
            } else {
                result = String.format(getResources().getString(R.string.share_no_hongbao_no_content), mUserName);
            }
        } else {
            if (mIsHongBao && TextUtils.equals("2", mType)) {
                result = "<a>\uD83D\uDCB0</a>" + mContent;
            } else {
                result = mContent;
            }
        }
        if (result.length() > 30) {
            result = result.substring(0, 30);
        }
        return result;
    }

    private void forceShowBoard() {
        // Waits 200 ms before giving the chat field focus and opening the keyboard.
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

    private void forceCloseBoard(View view) {
        // Waits 200 ms before hiding the input area and the soft keyboard for the given view.
        sbek_keyboard_communicate.getEtChat().postDelayed(new Runnable() {
            @Override
            public void run() {
                sbek_keyboard_communicate.setInputLayoutVisible(false);
                EmoticonsKeyboardUtils.closeSoftKeyboard(view);
            }
        }, 200);
    }
}

/*
 * Shows a paged, pull-to-refresh feed of posts with a comment input bar, a per-post action menu
 * and a share popup. A presenter arrives through the activity's loader in onLoadFinished, which
 * builds the single CommunicateApi request object; every request is made by setting a flag and
 * fields on it and calling mPresenter.onStart(). Results come back to showMessage (the list and
 * single-item reloads), showSomeSuccess (action results) or showErrorMessage, and these read the
 * flag current at response time to decide what to do. Clicks on items record the post's position,
 * id, uid and text in fields that the menu, comment, share and refresh paths all read later. RxBus
 * messages from the detail and publish pages either set flags that onResume applies or schedule a
 * delayed refresh, and a cached copy of the last list response fills the list before the network
 * answers.
 */
package com.welvira.jkhz.modules.communication;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.CommunicateAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.EmptyWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.comm.login.UserDataActivity;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.business.other.BusinessSearchActivity;
import com.welvira.jkhz.modules.communication.api.CommunicateApi;
import com.welvira.jkhz.modules.communication.bean.CommunicateBean;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.communication.other.IssueCommunicateActivity;
import com.welvira.jkhz.modules.communication.other.delegate.CommunicateDelegate;
import com.welvira.jkhz.modules.communication.other.delegate.CommunicateImgDelegate;
import com.welvira.jkhz.modules.communication.other.delegate.CommunicateOfficialDelegate;
import com.welvira.jkhz.modules.communication.other.delegate.CommunicateOfficialImgDelegate;
import com.welvira.jkhz.modules.communication.presenter.CommunicatePresenter;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.invitation.other.ReportActivity;
import com.welvira.jkhz.modules.person.other.ResetPwdActivity;
import com.welvira.jkhz.modules.person.other.SystemInfoActivity;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.EmojiUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.message.KeyBoardHeleper;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * Gets its presenter through the loader callbacks, takes row and row-button clicks from the
 * adapter delegates, takes view clicks from the toolbar and the action-menu popup, and receives
 * share outcomes from ShareHelper.
 */
public class CommunicationFragment extends AbsFragment<CommunicatePresenter>
        implements LoaderManager.LoaderCallbacks<CommunicatePresenter>,
        MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener, ShareHelper.OnShareListener,
        ShareHelper.OnWxShareListener {

    /**
     * Clicking it opens IssueCommunicateActivity through onClick(View).
     */
    @BindView(R.id.ib_business_issue)
    ImageButton ib_business_issue;//右上角发布
    @BindView(R.id.rv_dynamic_communicate)
    RecyclerView rv_dynamic_communicate;
    @BindView(R.id.asrl_dynamic_communicate)
    AutoSwipeRefreshLayout asrl_dynamic_communicate;
    /**
     * Comment input panel; initLoaderManager hides it, row action 3 shows it, and the send button
     * or forceCloseBoard hides it again.
     */
    @BindView(R.id.sbek_keyboard_communicate)
    SimpleBusdefEmoticonsKeyBoard sbek_keyboard_communicate;
    /**
     * Clicking it opens BusinessSearchActivity with the extra "panel" set to 4.
     */
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Shared by every request; the flag picks the request and is read back by the result handlers,
     * so it must be set before each onStart. It stays null until onLoadFinished runs.
     */
    private CommunicateApi mApi;
    /**
     * Set by the detail-page RxBus message and applied, then cleared, in onResume: one reloads the
     * post at mClickPosition, the other removes that row.
     */
    private boolean isNeedRemovePart, isNeedRefreshPart;
    /**
     * Index into mCommunicates of the post last acted on; the delete, single-item reload and
     * onResume removal all use it. It is reset to 0 after a delete and on any error.
     */
    private int mClickPosition;

    /**
     * Outermost adapter: LoadMoreWrapper around EmptyWrapper around CommunicateAdapter. Every
     * change to mCommunicates is followed by a notify call on this wrapper.
     */
    private LoadMoreWrapper mWrapper;
    private KeyBoardHeleper mKeyBoardHelper;
    private EmoticonsEditText mEtChat;
    /**
     * These fields hold the post last touched; they are filled by the item clicks or the RxBus
     * message and read by the menu actions, the comment send and the share targets.
     */
    private String mMoments_id = "";
    private String mUid = "";
    private String mContent = "";
    private String mUserName = "";
    private String mUserImageUrl = "";
    /**
     * Source type of the touched post; 1 picks the business share texts and the shield menu, and 2
     * together with the user's own uid picks the delete menu.
     */
    private int mSourceType = 2;
    private String mDescription = "";
    /**
     * Backing list passed to CommunicateAdapter in setAdapters; row positions from the adapter
     * index straight into it.
     */
    private ArrayList<CommunicateBean.ListBean> mCommunicates = new ArrayList<>();
    /**
     * Detail and publish page listener; it is unsubscribed in onDestroyView.
     */
    private Subscription mRxSubscription;

    private BusinessWindow mBusinessWindow;//上下文菜单
    private ShareHelper mShareHelper;//分享
    private ShareHongBaoWindow mHongBaoWindow;//没用红包的分享


    /**
     * Stores param in the arguments under the key TAG.
     */
    public static CommunicationFragment newInstance(String param) {
        CommunicationFragment fragment = new CommunicationFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the activity and the saved state here and released in onDestroy.
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(getActivity(), savedInstanceState, 1);
    }

    @Override
    protected void initLoaderManager() {
        // Loader id 1017 on the activity's LoaderManager; an existing loader with that id is
        // reused, otherwise onCreateLoader builds one, and the presenter comes back in
        // onLoadFinished.
        getActivity().getSupportLoaderManager().initLoader(1017, null, this);
        // Starts with the comment bar hidden, so only row action 3 opens it.
        sbek_keyboard_communicate.setInputLayoutVisible(false);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_communicate;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {

    }

    @Override
    protected void setLogic() {
        mKeyBoardHelper = new KeyBoardHeleper(getContext(), sbek_keyboard_communicate);
        mEtChat = sbek_keyboard_communicate.getEtChat();
        // Must run before the subscription and the cache load below, because both call mWrapper,
        // which setAdapters creates; the load-more listener in initEvent also needs mWrapper to
        // exist.
        setAdapters();
        //监听详情页及发布页的刷新消息
        mRxSubscription = RxBus.getDefault().toObservable(Message.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        LogUtils.i("Communicate", "====185====== ");
                        // Only messages with code 200 from IndustryActivity whose third parameter
                        // is 51 count here; 51 is the "flag" extra that onItemClick sends to that
                        // page.
                        if (200 == message.getCode() &&
                                TextUtils.equals("IndustryActivity", message.getObject().toString())
                                && 51 == message.getThirdParams()) {//详情页回调过来的数据
                            // The second parameter is the post id, so refreshCurItem reloads that
                            // post. The first parameter is "-1" for a removal or "0" for a reload,
                            // and the work waits for onResume.
                            mMoments_id = message.getSecondParams();
                            if (TextUtils.equals("-1", message.getFirstParams())) {//删除
                                isNeedRemovePart = true;
                                LogUtils.i("Communicate", "====193====== ");
                            } else if (TextUtils.equals("0", message.getFirstParams())) {//刷新
                                LogUtils.i("Communicate", "====195====== ");
                                isNeedRefreshPart = true;
                            }
                        } else if (200 == message.getCode() &&
                                (TextUtils.equals("IssueCommunicateActivity", message.getObject().toString()) ||
                                        TextUtils.equals("DesiredActivity", message.getObject().toString()))) {
                            LogUtils.i("Communicate", "====200====== ");
                            delayRefresh();// 发布成功刷新
                        }
                    }
                });
        //加载缓存数据 -- 优化体验
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=moments/communication");
        if (entry != null) {
            CommunicateBean bean = JSONObject.parseObject(entry.getJson(), CommunicateBean.class);
            List<CommunicateBean.ListBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                mCommunicates.clear();
                mCommunicates.addAll(list);
                mWrapper.notifyDataSetChanged();
                rv_dynamic_communicate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initEvent() {
        ib_business_issue.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        // Pull-to-refresh restarts at page 1 with flag 1 and no progress dialog; showMessage
        // clears the list when the page is 1.
        asrl_dynamic_communicate.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mApi.setShowProgress(false);
                mApi.setFlag(1);
                mApi.setPage(1);
                mPresenter.onStart();
            }
        });
        // The page counter is increased before the check: at page 3 of 3 it becomes 4 and no
        // request is sent. A response overwrites mCurrentPage with the server's current page.
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mApi.setShowProgress(false);
                ++mCurrentPage;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mApi.setFlag(1);
                    mPresenter.onStart();
                }
            }
        });
        // Sends the comment as a flag-8 request for the post and uid captured by row action 3,
        // then empties the input, shows the tab bar, hides and resets the panel and closes the
        // soft keyboard.
        sbek_keyboard_communicate.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = mEtChat.getText().toString();
                // The 1000-character limit is checked on the trimmed text; longer text shows a
                // snackbar and stays in the input.
                if (content.trim().length() > 1000) {
                    showSnackbarUtil("评论字数不能超过1000字!");
                } else {
                    mApi.setFlag(8);
                    mApi.setContent(content);
                    mApi.setMoments_id(mMoments_id);
                    mApi.setUid(mUid);
                    mPresenter.onStart();
                    mEtChat.setText("");
                    ((MainActivity) getActivity()).setTabLayoutVisible(true);
                    sbek_keyboard_communicate.setInputLayoutVisible(false);
                    sbek_keyboard_communicate.reset();
                    EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
                }
            }
        });
        // A press or drag on the list closes the comment panel. It returns false so scrolling and
        // row clicks still go through.
        rv_dynamic_communicate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                        || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    forceCloseBoard(view);
                }
                return false;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("Communicate", "====285====== ");
        LogUtils.i(" ----------------isResumed---------------------- ");
        // While userInfo finds the profile incomplete, each resume repeats the flag-13 request;
        // only userInfo's complete-profile branch clears isOnUserInfo.
        if (isOnUserInfo) {
            mApi.setFlag(13);
            mPresenter.onStart();
        }
        // A reload is checked before a removal, and each flag is cleared once it has been applied.
        if (isNeedRefreshPart) {// 局部刷新
            refreshCurItem();
            isNeedRefreshPart = false;
        } else if (isNeedRemovePart) {// 移除指定条目
            // Removes the row by the position saved when the detail page was opened, so the list
            // must not have changed in between.
            mCommunicates.remove(mClickPosition);
            mWrapper.notifyItemRemoved(mClickPosition);
            isNeedRemovePart = false;
        }
    }

    /**
     * True until userInfo runs; while true, every flag-1 response also sends the flag-13 request.
     */
    private boolean isFirstRefresh = true;//首次刷新表示初始化APP的时候
    boolean isOnUserInfo = false;
    private int userType;//1=>填资源；2=>填需求

    /**
     * Parses the user JSON, caches it under the login key, then checks the profile. A missing
     * industry gives type 1; otherwise a missing service, company or position gives type 2;
     * otherwise other screens are told to refresh. Example: industry_son_id 5 and main_service_id
     * 0 gives type 2. UserDataActivity opens only if isBindPhone passes, but isOnUserInfo stays
     * true either way.
     */
    public void userInfo(String json) {
        isFirstRefresh = false;
        UserBean userBean = new Gson().fromJson(json, UserBean.class);
        YaoyueManager.getInstance().saveEntry(new Entry(json, Constant.URL_FIXTURE + "login"));//保存个人信息
        UserBean.DataBean data = userBean.getData();
        if (data.getIndustry_son_id() <= 0) {//调整资源
            isOnUserInfo = true;
            boolean bindPhone = isBindPhone(data.getMobile());
            if (bindPhone) {//判断是否绑定手机，没绑定不弹窗
                userType = 1;
                Intent intent = new Intent(getActivity(), UserDataActivity.class);
                intent.putExtra(Constant.RESULT, userType);
                startActivity(intent);
            }
        } else if (data.getMain_service_id() <= 0 || TextUtils.isEmpty(data.getCompany())
                || TextUtils.isEmpty(data.getPosition())) {//需求
            isOnUserInfo = true;
            boolean bindPhone = isBindPhone(data.getMobile());
            if (bindPhone) {//判断是否绑定手机，没绑定不弹窗
                userType = 2;
                Intent intent = new Intent(getActivity(), UserDataActivity.class);
                intent.putExtra(Constant.RESULT, userType);
                startActivity(intent);
            }
        } else {
            RxBus.getDefault().post(200, "refresh_user_info", json);//刷新其他界面个人信息
            isOnUserInfo = false;
        }
    }

    /**
     * Waits 1500 ms and then calls autoRefresh, the same call onLoadFinished uses to start the
     * first load. The timer does not emit on the main thread, so observeOn is needed before the
     * view is touched.
     */
    private void delayRefresh() {
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        asrl_dynamic_communicate.autoRefresh();
                    }
                });
    }

    /**
     * An empty phone opens ResetPwdActivity with FLAG 1 and returns false, so the caller skips the
     * profile page; a non-empty phone returns true and opens nothing.
     */
    private boolean isBindPhone(String phone) {
        boolean isNeed = true;
        if (TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(getActivity(), ResetPwdActivity.class);
            intent.putExtra("FLAG", 1);
            startActivity(intent);
            isNeed = false;
        }
        return isNeed;
    }

    @Override
    protected void setAdapters() {
        rv_dynamic_communicate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_dynamic_communicate.addItemDecoration(new NormalDecoration(1, DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), "#F1F6F9"));

        CommunicateAdapter adapter = new CommunicateAdapter(getContext(), mCommunicates);
        adapter.setOnItemClickListener(this);
        adapter.addItemViewDelegate(new CommunicateDelegate(getContext(), this));
        adapter.addItemViewDelegate(new CommunicateImgDelegate(getContext(), this));
        adapter.addItemViewDelegate(new CommunicateOfficialDelegate(getContext(), this));
        adapter.addItemViewDelegate(new CommunicateOfficialImgDelegate(getContext(), this));
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.business_need_data_null,
                rv_dynamic_communicate,
                false));
        mWrapper = new LoadMoreWrapper<>(getContext(), emptyWrapper);
        mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading,
                rv_dynamic_communicate,
                false));
        rv_dynamic_communicate.setAdapter(mWrapper);
        rv_dynamic_communicate.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        CommunicateBean bean = JSONObject.parseObject(msg, CommunicateBean.class);
        List<CommunicateBean.ListBean> list = bean.getList();
        if (1 == mApi.getFlag()) {
            asrl_dynamic_communicate.setRefreshing(false);
            rv_dynamic_communicate.setVisibility(View.VISIBLE);
            CommunicateBean.PageBean page = bean.getPage();
            YaoyueManager.getInstance().saveEntry(new Entry(msg, Constant.URL_FIXTURE + "r=moments/communication"));
            if (1 == mApi.getPage()) {
                mCommunicates.clear();
            }
            if (list != null) {
                mCommunicates.addAll(list);
                mWrapper.notifyDataSetChanged();
            }
            // Footer status 1 while pages remain and 2 on the last page: page 2 of 5 gives 1, page
            // 5 of 5 gives 2.
            if (page != null) {
                mCurrentPage = page.getCurrent_page();
                mTotalPage = page.getPage_count();
                if (mCurrentPage < mTotalPage) {
                    mWrapper.changeStatus(1);
                } else {
                    mWrapper.changeStatus(2);
                }
            }
            // This changes mApi's flag to 13, so later responses are read under flag 13 until
            // another request sets a new flag.
            if (isFirstRefresh) {//首次刷新表示初始化APP的时候
                mApi.setFlag(13);
                mPresenter.onStart();
            }
        } else if (5 == mApi.getFlag()) {//单条数据更新
            if (list != null && list.size() > 0) {
                mCommunicates.remove(mClickPosition);
                mCommunicates.add(mClickPosition, list.get(0));
                mWrapper.notifyItemChanged(mClickPosition);
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        showSnackbarUtil(msg);
        asrl_dynamic_communicate.setRefreshing(false);
        rv_dynamic_communicate.setVisibility(View.VISIBLE);
        LogUtils.i("Communicate", "====355====== " + msg);
        mClickPosition = 0;
    }

    @Override
    public void onClick(View v) {
        if (mBusinessWindow != null && mBusinessWindow.isShowing()) {
            lightOn();
            mBusinessWindow.dismiss();
        }
        mApi.setShowProgress(true);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_search:
            case R.id.ib_business_issue:
                // Both buttons share one branch: the publish button opens
                // IssueCommunicateActivity, and search opens BusinessSearchActivity with panel 4.
                intent = new Intent(getActivity(), v.getId() == R.id.ib_business_issue ? IssueCommunicateActivity.class : BusinessSearchActivity.class);
                if (v.getId() == R.id.rl_search) intent.putExtra("panel", 4);
                break;
            case R.id.tv_popup_report://举报
                intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("whos", mMoments_id);
                break;
            // Collect and pin send the same flag-2 request, and showSomeSuccess does nothing more
            // for flag 2.
            case R.id.tv_popup_collect://收藏
            case R.id.tv_popup_top://置顶
                mApi.setMoments_id(mMoments_id);
                mApi.setFlag(2);
                mPresenter.onStart();
                break;
            // Shield targets the author's uid (flag 4), while delete (flag 3) targets the post id;
            // on success, showSomeSuccess removes the row for flag 3 only.
            case R.id.tv_popup_shield://屏蔽
                mApi.setUid(mUid);
                mApi.setFlag(4);
                mPresenter.onStart();
                break;
            case R.id.tv_popup_delete://删除
                mApi.setMoments_id(mMoments_id);
                mApi.setFlag(3);
                mPresenter.onStart();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        if (sbek_keyboard_communicate.getInputLayout().getVisibility() == View.VISIBLE) {
            forceCloseBoard(view);
        } else {
            mClickPosition = position;
            CommunicateBean.ListBean bean = mCommunicates.get(position);
            mMoments_id = bean.getId();
            Intent intent = new Intent(getActivity(), IndustryActivity.class);
            intent.putExtra("whos", bean.getId());
            intent.putExtra(Constant.RESULT, false);
            intent.putExtra("flag", 51);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view, int type, int position) {
        mClickPosition = position;
        Intent intent = null;
        CommunicateBean.ListBean bean = mCommunicates.get(position);
        mMoments_id = bean.getId();
        mUid = bean.getUid();
        LogUtils.i("CommunicationFragment", "=========== mUid : " + mUid + " ============== mMoments_id : " + mMoments_id
                + " ============ mClickPosition : " + mClickPosition + " ======== id : " + SharePrefUtils.getInstance().getId());
        mUserName = bean.getNickname();
        mSourceType = bean.getSource_type();
        mDescription = bean.getDescription();
        mContent = bean.getContent();
        mUserImageUrl = (bean.getPictures() != null && bean.getPictures().size() >= 1) ?
                bean.getPictures().get(0) : bean.getAvatar();
        switch (type) {
            case 0:
                intent = new Intent(getActivity(), SystemInfoActivity.class);
                intent.putExtra("FLAG", 1);
                intent.putExtra("web_title", getString(R.string.communicate_industry_news));
                break;
            case 1:
                intent = new Intent(getActivity(), InviteDetailActivity.class);
                intent.putExtra("whos", bean.getUid());
                intent.putExtra("nickName", bean.getNickname());
                break;
            case 2://更多操作 -- 三点图标
                // Dims the background; the dismiss listener below and onClick(View) both call
                // lightOn again.
                lightOff();
                // Example: with stored id 7, a post with uid "7" and source type 2 gets menu
                // variant 1; a source-type-1 post from anyone gets variant 2; anything else gets
                // variant 0.
                if (TextUtils.equals("" + SharePrefUtils.getInstance().getId(), mUid) && 2 == mSourceType) {//删除
                    mBusinessWindow = new BusinessWindow(getContext(), 1, this);
                } else if (1 == mSourceType) {//屏蔽
                    mBusinessWindow = new BusinessWindow(getContext(), 2, this);
                } else {
                    mBusinessWindow = new BusinessWindow(getContext(), 0, this);
                }
                mBusinessWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                mBusinessWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lightOn();
                    }
                });
                break;
            case 3://评论
                // Shows the panel and hides the tab bar; the send button later uses the
                // mMoments_id and mUid captured above.
                forceShowBoard();
                sbek_keyboard_communicate.setInputLayoutVisible(true);
                ((MainActivity) getActivity()).setTabLayoutVisible(false);
                break;
            case 4:
                // Sends a flag-6 request for the post and its author without a progress dialog; on
                // success, showSomeSuccess reloads this row.
                mApi.setFlag(6);
                mApi.setShowProgress(false);
                mApi.setMoments_id(mMoments_id);
                mApi.setUid(mUid);
                mPresenter.onStart();
                break;
            case 5://分享
                // The share text is set before the popup opens; the chosen target in
                // mShareListener picks the title and body.
                mShareHelper.setShareContent(mContent, mUserName);
                initSharePopup();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Sets the success and error callbacks, the stat type ("business" for source type 1, otherwise
     * "momment") and the image, then shows the share popup at the bottom with mShareListener
     * handling the target buttons.
     */
    private void initSharePopup() {
        mShareHelper.setOnShareListener(this);//分享回调
        mShareHelper.setWxShareListener(this);//微信回调
        mShareHelper.setShareType(mSourceType == 1 ? "business" : "momment");//分享统计类型
        mShareHelper.getShareFile(mUserImageUrl);//获取分享图片
        mHongBaoWindow = new ShareHongBaoWindow(getContext(), ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
        //没用红包的分享
        mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dismisses the popup, then sends to the chosen target. Source-type-1 posts use mContent as
     * the title and mDescription as the body; others use getShareTitle() and mContent. The two
     * chat targets need a successful IM login, or they show the login prompt.
     */
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mHongBaoWindow.dismiss();
            switch (v.getId()) {
                case R.id.ll_share_yaoyue://要约好友 -- 单聊
                    if (LoginImManager.getInstance().isLoginSuccess()) {
                        mShareHelper.sendMessageToYaoYueFriend(mSourceType == 1 ? 3 : 1, mMoments_id, mUserName, mUserImageUrl, mSourceType == 1 ? mContent :
                                getShareTitle(), mSourceType == 1 ? mDescription : mContent);
                    } else {
                        ViewUtils.showLogoFF(getContext(), mStatusLayout);
                    }
                    break;
                case R.id.ll_share_renren://要约群
                    if (LoginImManager.getInstance().isLoginSuccess()) {
                        mShareHelper.sendMessageToYaoYueGroup(mSourceType == 1 ? 3 : 1, mMoments_id, mUserName, mSourceType == 1 ? "business" : "momment", mUserImageUrl, mSourceType == 1 ? mContent :
                                getShareTitle(), mSourceType == 1 ? mDescription : mContent);
                    } else {
                        ViewUtils.showLogoFF(getContext(), mStatusLayout);
                    }
                    break;
                case R.id.rl_share_quan://微信朋友圈
                    mShareHelper.sendMessageToWechatFriends(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, "1", "2");
                    break;
                case R.id.ll_share_weixin://微信好友
                    mShareHelper.sendMessageToWechat(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, "1", "1");
                    break;
                case R.id.ll_share_zone://QQ空间
                    // A null from the builder means the client is missing; otherwise the builder
                    // is called a second time and that result is passed to shareToQQ.
                    if (mShareHelper.sendMessageToQQZoneII(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mShareHelper.mTencent.shareToQQ(getActivity(), mShareHelper.sendMessageToQQZoneII(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, ""), mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_qq://QQ
                    if (mShareHelper.sendMessageToQQII(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mShareHelper.mTencent.shareToQQ(getActivity(), mShareHelper.sendMessageToQQII(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, ""), mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_weibo://微博
                    mShareHelper.sendMessageToWeibo(mMoments_id, mSourceType == 1 ? mContent : getShareTitle());
                    break;
            }
        }
    };

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    @Override
    public Loader<CommunicatePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(getContext(), new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new CommunicatePresenter(getContext());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<CommunicatePresenter> loader, CommunicatePresenter data) {
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new CommunicateApi();
        mApi.setShowProgress(false);
        mApi.setRxFragment(this);
        mApi.setFlag(1);
        mApi.setPage(1);
        mPresenter.setApi(mApi);
        asrl_dynamic_communicate.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<CommunicatePresenter> loader) {
        mPresenter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }

    @Override
    public void onDestroyView() {
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases what registerShare set up in onCreate.
        mShareHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onShareSuccess(String type) {
        mApi.setFlag(7);
        mApi.setPk(mMoments_id);
        mApi.setModule("1");
        mApi.setPlatform(type);
        mPresenter.onStart();
    }

    @Override
    public void onShareError(String type) {
        showSnackbarUtil("分享失败!");
    }

    @Override
    public void onShareWxSuccess(String type) {
        mApi.setFlag(7);
        mApi.setPk(mMoments_id);
        mApi.setModule("1");
        mApi.setPlatform(type);
        mPresenter.onStart();
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
    }

    /**
     * 获取分享标题
     * 过滤emoji表情之后，为空表示无需求内容
     */
    private String getShareTitle() {
        String shareTitle = "";
        // Filtering overwrites mContent itself, so the body sent after this call is also free of
        // emoji.
        mContent = EmojiUtils.filterEmoji(mContent);
        // Text that is empty or blank after filtering is replaced by the template filled with
        // mUserName.
        shareTitle = TextUtils.isEmpty(mContent.trim()) ? String.format(getString(R.string.share_no_hongbao_no_content), mUserName) : mContent;
        // Titles are cut to 30 characters: a 45-character post keeps its first 30.
        if (shareTitle.length() > 30) {
            shareTitle = shareTitle.substring(0, 30);
        }
        return shareTitle;
    }

    /**
     * Clears mUid, stops the spinner and shows the message, then acts on the flag of the finished
     * request: flag 3 removes the row, flag 2 does nothing more, and any other flag reloads the
     * touched post.
     */
    public void showSomeSuccess(String msg) {
        mUid = "";
        asrl_dynamic_communicate.setRefreshing(false);
        LogUtils.i("CommunicationFragment", "====645====== " + msg);
        showSnackbarUtil(msg);
        if (3 == mApi.getFlag()) {
            mCommunicates.remove(mClickPosition);
            // 使用局部通知而非notifyDataSetChanged()，保留删除动画
            mWrapper.notifyItemRemoved(mClickPosition);
            // Rebinds the rows that moved up so their click positions stay right. Example:
            // deleting index 3 from 10 rows leaves 9 and rebinds 6 rows from index 3; deleting
            // index 9 leaves 9 rows, so nothing is rebound.
            if (mClickPosition != mCommunicates.size()) { // 如果移除的是最后一个，忽略notifyItemRangeChanged
                mWrapper.notifyItemRangeChanged(mClickPosition, mCommunicates.size() - mClickPosition);
            }
            mClickPosition = 0;
        } else if (2 == mApi.getFlag()) {
            // 收藏、置顶无需刷新
        } else {
            refreshCurItem();//刷新
        }
    }

    //刷新当前条目
    public void refreshCurItem() {
        // Flag 5 reloads one post by mMoments_id; showMessage puts the result at mClickPosition,
        // so both must still refer to the same row.
        mApi.setFlag(5);
        mApi.setMoments_id(mMoments_id);
        mApi.setShowProgress(false);
        mPresenter.onStart();
    }

    private void forceShowBoard() {
        // The panel gets a negative 50 dp bottom margin and the list's bottom margin drops to 0.
        // The casts need the panel inside a LinearLayout and the refresh layout inside a
        // RelativeLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sbek_keyboard_communicate.getLayoutParams();
        params.bottomMargin = DensityUtils.dip2px(getContext(), -50);
        sbek_keyboard_communicate.setLayoutParams(params);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) asrl_dynamic_communicate.getLayoutParams();
        param.bottomMargin = 0;
        asrl_dynamic_communicate.setLayoutParams(param);
        // Focus and the soft keyboard are requested 200 ms later, on the input's own handler.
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

    private void forceCloseBoard(final View view) {
        // After 200 ms it hides the panel, closes the soft keyboard, shows the tab bar and puts
        // back the list's 40 dp bottom margin that forceShowBoard set to 0.
        sbek_keyboard_communicate.getEtChat().postDelayed(new Runnable() {
            @Override
            public void run() {
                sbek_keyboard_communicate.setInputLayoutVisible(false);
                EmoticonsKeyboardUtils.closeSoftKeyboard(view);
                ((MainActivity) getActivity()).setTabLayoutVisible(true);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) asrl_dynamic_communicate.getLayoutParams();
                param.bottomMargin = DensityUtils.dip2px(view.getContext(), 40);
                asrl_dynamic_communicate.setLayoutParams(param);
            }
        }, 200);
    }
}

/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list, and lets the user comment
 * on, collect, delete, hide, report and share each post. Every server call goes through one shared
 * MyCommunicateApi object. Its flag is set just before mPresenter.onStart(), and the response
 * handlers showMessage and showSomeSuccess read that flag again to decide what to update. The last
 * tapped row is remembered as a position plus post id, uid and text. Later replies, bus messages
 * from the detail screen and share callbacks all act on that remembered row. The first page comes
 * from a local cache entry, and the loader-created presenter then replaces it with a fresh
 * request.
 */
package com.welvira.jkhz.modules.person.other;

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
import android.widget.PopupWindow;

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
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.define.recycler.CustomLinearLayoutManager;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.business.other.BusinessSearchActivity;
import com.welvira.jkhz.modules.communication.bean.CommunicateBean;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.communication.other.IssueCommunicateActivity;
import com.welvira.jkhz.modules.communication.other.delegate.CommunicateDelegate;
import com.welvira.jkhz.modules.communication.other.delegate.CommunicateImgDelegate;
import com.welvira.jkhz.modules.communication.other.delegate.CommunicateOfficialDelegate;
import com.welvira.jkhz.modules.communication.other.delegate.CommunicateOfficialImgDelegate;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.invitation.other.ReportActivity;
import com.welvira.jkhz.modules.person.api.MyCommunicateApi;
import com.welvira.jkhz.modules.person.presenter.MyCommunicatePresenter;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 我的动态
 */
public class MyCommunicationFragment extends AbsFragment<MyCommunicatePresenter>
        implements LoaderManager.LoaderCallbacks<MyCommunicatePresenter>, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener,
        ShareHelper.OnShareListener, ShareHelper.OnWxShareListener{

    // -----------------View区-----------------
    @BindView(R.id.rv_dynamic_communicate)
    RecyclerView                          rv_dynamic_communicate;
    /**
     * Holds the comment input bar and emoji panel. The bar stays hidden until the comment action
     * of a row opens it.
     */
    @BindView(R.id.sbek_keyboard_communicate)
    SimpleBusdefEmoticonsKeyBoard         sbek_keyboard_communicate;
    @BindView(R.id.asrl_dynamic_communicate)
    AutoSwipeRefreshLayout                asrl_dynamic_communicate;

    // -----------------数据操作-----------------
    private MyCommunicateApi              mApi;



    // -----------------数据存储-----------------
    private boolean                       isNeedRefreshPart;
    /**
     * Set by the bus subscriber when the detail screen reports a change to the opened post, and
     * acted on and cleared in onResume. The refresh flag asks for the clicked row to be reloaded;
     * this one asks for it to be removed.
     */
    private boolean                       isNeedRemovePart;
    /**
     * Outermost adapter wrapper. The list, the empty view and the loading footer are all refreshed
     * through it.
     */
    private LoadMoreWrapper               mWrapper;
    private KeyBoardHeleper               mKeyBoardHelper;


    /**
     * Id, author uid, text, name, image and type of the last row acted on. Popup actions, comment
     * sending and sharing read these fields instead of the row itself.
     */
    private String mMoments_id = "";
    private String mUid = "";
    private String mContent = "";
    private String mUserName = "";
    private String mUserImageUrl = "";
    /**
     * Decides the popup menu variant, the share type string and whether raw text or a trimmed
     * title is shared.
     */
    private int    mSourceType = 2;
    private String mDescription = "";
    // 默认是2: 好友
    // 1:商务 2:好友

    private BusinessWindow          mBusinessWindow;
    /**
     * Bound directly to the inner adapter, so every change here must be followed by a notify call
     * on mWrapper.
     */
    private ArrayList<CommunicateBean.ListBean> mCommunicates = new ArrayList<>();  // 数据源
    private EmoticonsEditText                        mEtChat;
    /**
     * Index of the row that later deletes, reloads and removals act on. It stays valid only while
     * the list is not changed in between.
     */
    private int mClickPosition = 0;
    private ShareHelper mShareHelper;
    private ShareHongBaoWindow mHongBaoWindow;
    private Subscription mSubscription;

    public MyCommunicationFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the argument under the inherited TAG key so it is kept across fragment re-creation.
     */
    public static MyCommunicationFragment newInstance(String param) {
        MyCommunicationFragment fragment = new MyCommunicationFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareHelper = ShareHelper.getShareHelper();
        // Hands the host activity and saved state to the shared share helper, so share SDK
        // callbacks can reach this screen.
        mShareHelper.registerShare(getActivity(),savedInstanceState,1);
    }

    @Override
    protected void initLoaderManager() {
        // Uses the activity's loader manager with id 1017, so the presenter is created once and
        // delivered through onLoadFinished.
        getActivity().getSupportLoaderManager().initLoader(1017, null, this);
        // The comment input starts hidden; only the comment action of a row shows it.
        sbek_keyboard_communicate.setInputLayoutVisible(false);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_my_communicate;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {

    }

    @Override
    protected void setLogic() {
        mKeyBoardHelper = new KeyBoardHeleper(getContext(), sbek_keyboard_communicate);
        // Must run after the keyboard view is bound; the send button and the keyboard helpers use
        // this edit text.
        mEtChat = sbek_keyboard_communicate.getEtChat();
        // 适配数据
        setAdapters();
        // 收消息
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = RxBus.getDefault().toObservable(Message.class).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                LogUtils.i(" MyCommunication", "====174====== ");
                // Only handles replies from the detail screen opened with flag 61 in onItemClick.
                // The second parameter carries the post id and the first the outcome: "-1" marks
                // the post for removal and "0" for reload. Nothing is changed here; onResume
                // applies it.
                if (200 == message.getCode() && TextUtils.equals("IndustryActivity", message.getObject().toString()) && 61 == message.getThirdParams()) {
                    mMoments_id = message.getSecondParams();
                    if (TextUtils.equals("-1", message.getFirstParams())) {
                        isNeedRemovePart = true;
                        LogUtils.i(" MyCommunication", "====180====== ");
                    } else if (TextUtils.equals("0", message.getFirstParams())) {
                        LogUtils.i(" MyCommunication", "====184====== ");
                        isNeedRefreshPart = true;
                    }
                }
            }
        });
        // Shows the last saved list response at once, keyed by the request URL. The list stays
        // hidden when there is no entry or the list is empty.
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=moments/my-communication");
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
        // 刷新数据
        asrl_dynamic_communicate.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1 with flag 1, so showMessage clears the list before
                // adding the reply.
                mApi.setShowProgress(false);
                mApi.setFlag(1); // 设置特殊请求标示
                mApi.setPage(1);
                mPresenter.onStart();
            }
        });
        // 加载更多
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the inherited page counters set by showMessage. For example, with page 3 of
                // 3 loaded the counter goes to 4, which is past the total, so no request is made.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mApi.setFlag(1);
                    mPresenter.onStart();
                }
            }
        });
        // 输入框发送留言
        sbek_keyboard_communicate.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtChat.getText().toString();
                // Only text longer than 1000 characters after trimming is refused. The request
                // uses the untrimmed text, the remembered post id and the remembered author uid.
                if (content.trim().length() > 1000) {
                    showSnackbarUtil("评论字数不能超过1000字!");
                } else {
                    mApi.setFlag(8);
                    mApi.setContent(content);
                    mApi.setMoments_id(mMoments_id);
                    mApi.setUid(mUid);
                    mPresenter.onStart();

                    // The field is cleared and the keyboard closed right after the request starts,
                    // without waiting for the reply.
                    mEtChat.setText("");
                    sbek_keyboard_communicate.setInputLayoutVisible(false);
                    sbek_keyboard_communicate.reset();
                    // 关闭键盘
                    EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
                }
            }
        });

        rv_dynamic_communicate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any touch or drag on the list closes the input. Returning false leaves scrolling
                // and item clicks working.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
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
        LogUtils.i(" MyCommunication", "====265====== " + mClickPosition);
        // Runs when the user comes back from the detail screen. The refresh case takes priority,
        // and each flag is cleared once used.
        if (isNeedRefreshPart) {
            LogUtils.i(" MyCommunication", "====267====== " + mClickPosition);
            refreshCurItem();
            isNeedRefreshPart = false;
        } else if (isNeedRemovePart) {
            LogUtils.i(" MyCommunication", "====271====== " + mClickPosition);
            LogUtils.i(" MyCommunication", "====272====== " + mCommunicates.size());

            // Removes the row at the stored click position, assuming the list has not shifted
            // since the detail screen was opened.
            mCommunicates.remove(mClickPosition);
            mWrapper.notifyItemRemoved(mClickPosition);
            isNeedRemovePart = false;
        }
    }

    @Override
    protected void setAdapters() {
        // Adapters are nested inner to outer: CommunicateAdapter with four row delegates, then
        // EmptyWrapper for the empty state, then LoadMoreWrapper for the footer.
        rv_dynamic_communicate.setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_dynamic_communicate.addItemDecoration(new NormalDecoration(1, DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5),"#F1F6F9"));

        CommunicateAdapter adapter = new CommunicateAdapter(getContext(), mCommunicates);
        adapter.setOnItemClickListener(this);
        adapter.addItemViewDelegate(new CommunicateDelegate(getContext(), this));
        adapter.addItemViewDelegate(new CommunicateImgDelegate(getContext(), this));
        adapter.addItemViewDelegate(new CommunicateOfficialDelegate(getContext(), this));
        adapter.addItemViewDelegate(new CommunicateOfficialImgDelegate(getContext(), this));
        EmptyWrapper wrapper = new EmptyWrapper(adapter);
        wrapper.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.business_need_data_null, rv_dynamic_communicate, false));

        mWrapper = new LoadMoreWrapper<>(getContext(), wrapper);
        mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_dynamic_communicate, false));
        // 2: 已加载完
        mWrapper.changeStatus(2);
        rv_dynamic_communicate.setAdapter(mWrapper);

        // The list stays hidden until a cached or fetched reply arrives.
        rv_dynamic_communicate.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String bean) {
        // Handles two request kinds, picked by the flag still set on mApi when the reply arrives:
        // 1 for a list page, 5 for a single-post reload.
        CommunicateBean communicatePB = JSONObject.parseObject(bean, CommunicateBean.class);
        List<CommunicateBean.ListBean> list = communicatePB.getList();
        if (1 == mApi.getFlag()) {
            asrl_dynamic_communicate.setRefreshing(false);
            rv_dynamic_communicate.setVisibility(View.VISIBLE);
            CommunicateBean.PageBean pageBean = communicatePB.getPage();

            // Every page reply overwrites the cache entry, so the cache holds the most recently
            // fetched page.
            YaoyueManager.getInstance().saveEntry(new Entry(bean, Constant.URL_FIXTURE + "r=moments/my-communication"));
            // Page 1 replaces the list; later pages are appended to it.
            if (1 == mApi.getPage()) {
                mCommunicates.clear();
            }
            if (list != null) {
                mCommunicates.addAll(list);
                mWrapper.notifyDataSetChanged();
            }
            if (pageBean != null) {
                mCurrentPage = pageBean.getCurrent_page();
                mTotalPage = pageBean.getPage_count();

                // For example, current_page 2 with page_count 5 turns on the load-more footer,
                // while 5 of 5 switches it to the finished state.
                if (mCurrentPage < mTotalPage) {
                    mWrapper.changeStatus(1);
                } else {
                    mWrapper.changeStatus(2);
                }
            }
        } else if (5 == mApi.getFlag()) {
            // A reload reply carries the post as the first list item, which replaces the row in
            // place at the clicked position.
            if (list != null && list.size() > 0) {
                mCommunicates.remove(mClickPosition);
                mCommunicates.add(mClickPosition,list.get(0));
                mWrapper.notifyItemChanged(mClickPosition);
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Ends the refresh spinner and shows the list, so a failed first load still shows the
        // empty view instead of a blank screen.
        showSnackbarUtil(msg);
        asrl_dynamic_communicate.setRefreshing(false);
        rv_dynamic_communicate.setVisibility(View.VISIBLE);
        LogUtils.i("Communicate", "====355====== " + msg);
    }

    @Override
    public void onClick(View v) {
        // Popup menu buttons also land here, so the menu is closed and the screen brightness
        // restored first.
        if (mBusinessWindow != null && mBusinessWindow.isShowing()) {
            lightOn();
            mBusinessWindow.dismiss();
        }
        // Every request started from this menu shows the progress indicator.
        mApi.setShowProgress(true);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_search:
                intent = new Intent(getActivity(), BusinessSearchActivity.class);
                intent.putExtra("panel", 4);
                break;
            case R.id.ib_business_issue:
                intent = new Intent(getActivity(), IssueCommunicateActivity.class);
                break;
            case R.id.tv_popup_delete:
                // Delete uses flag 3; showSomeSuccess then removes the clicked row.
                mApi.setMoments_id(mMoments_id);
                mApi.setFlag(3);
                mPresenter.onStart();
                break;
            case R.id.tv_popup_shield:
                // Shield uses flag 4, keyed by the author uid rather than the post id.
                mApi.setUid(mUid);
                mApi.setFlag(4);
                mPresenter.onStart();
                break;
            case R.id.tv_popup_report:
                intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("whos", mMoments_id);
                break;
            case R.id.tv_popup_top:
            // Pin and collect both send flag 2, and showSomeSuccess leaves the row unchanged for
            // flag 2.
            case R.id.tv_popup_collect: // 收藏
                mApi.setMoments_id(mMoments_id);
                mApi.setFlag(2);
                mPresenter.onStart();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // While the comment input is open, a tap on a row only closes it and does not open the
        // post.
        if (sbek_keyboard_communicate.getInputLayout().getVisibility() == View.VISIBLE) {
            forceCloseBoard(view);
        } else {
            // Remembers the row and post id so the bus message from the detail screen can be
            // applied to this row on return.
            mClickPosition = position;
            CommunicateBean.ListBean data = mCommunicates.get(position);
            mMoments_id = data.getId();
            Intent intent = new Intent(getActivity(), IndustryActivity.class);
            intent.putExtra("whos", data.getId());
            // The same 61 is checked in the bus subscriber, which matches the detail screen's
            // reply to this screen.
            intent.putExtra("flag", 61);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Called by the row delegates for buttons inside a row. paramType picks the action: 0 news
     * page, 1 author profile, 2 menu popup, 3 comment input, 4 flag 6 request, 5 share.
     */
    @Override
    public void onClick(View view, int paramType, int position) {
        mClickPosition = position;
        Intent intent = null;
        CommunicateBean.ListBean data = mCommunicates.get(position);
        mMoments_id = data.getId();
        mUid = data.getUid();
        LogUtils.i(" -----------------onClick--------》》》" + mMoments_id);
        mUserName = data.getNickname();
        mSourceType = data.getSource_type();
        mDescription = data.getDescription();
        mContent = data.getContent();
        // The first attached picture is used for sharing; the author avatar is used when there is
        // no picture.
        mUserImageUrl = data.getPictures() != null&&data.getPictures().size()>=1?data.getPictures().get(0):data.getAvatar();
        switch (paramType) {
            case 0:
                intent = new Intent(getActivity(), SystemInfoActivity.class);
                intent.putExtra("FLAG", 1);
                intent.putExtra("web_title", getString(R.string.communicate_industry_news));
                break;
            case 1:
                intent = new Intent(getActivity(), InviteDetailActivity.class);
                intent.putExtra("whos", data.getUid());
                intent.putExtra("nickName", data.getNickname());
                break;
            case 2:
                lightOff();
                // Menu variant 1 is for the user's own friend-type post, 2 for any business post,
                // and 0 for everything else. Ids are compared as strings.
                if (TextUtils.equals(SharePrefUtils.getInstance().getId() + "", mUid) && 2 == mSourceType) {
                    mBusinessWindow = new BusinessWindow(getContext(), 1, this);
                } else if (1 == mSourceType) {
                    mBusinessWindow = new BusinessWindow(getContext(), 2, this);
                } else {
                    mBusinessWindow = new BusinessWindow(getContext(), 0, this);
                }
                // Dismissing the popup any way, including from onClick, restores the brightness
                // dimmed by lightOff.
                mBusinessWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                mBusinessWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lightOn();
                    }
                });
                break;
            case 3:
                forceShowBoard();
                sbek_keyboard_communicate.setInputLayoutVisible(true);
                break;
            case 4:
                // Flag 6 is sent without progress; on success showSomeSuccess reloads the row,
                // because 6 is neither 3 nor 2.
                mApi.setFlag(6);
                mApi.setShowProgress(false);
                mApi.setMoments_id(mMoments_id);
                mApi.setUid(mUid);
                mPresenter.onStart();
                break;
            case 5:
                // The row's content and author name are set as share text before the share sheet
                // opens.
                mShareHelper.setShareContent(mContent,mUserName);
                initSharePopup();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void initSharePopup(){
        mShareHelper.setOnShareListener(this);
        mShareHelper.setWxShareListener(this);
        // The type is "business" for source type 1 and "momment" otherwise; the same strings are
        // passed to the group share.
        mShareHelper.setShareType(mSourceType == 1 ? "business" : "momment");
        // Gets a share image file from the chosen picture or avatar URL before a platform is
        // chosen.
        mShareHelper.getShareFile(mUserImageUrl);
        mHongBaoWindow = new ShareHongBaoWindow(getContext(), ShareHongBaoWindow.TYPE.TYPE_NO,mShareListener);
        mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public Loader<MyCommunicatePresenter> onCreateLoader(int i, Bundle bundle) {
        // The factory is only used when the loader has no presenter yet, so one presenter is
        // reused across re-creation.
        return new PresenterLoader<>(getContext(), new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new MyCommunicatePresenter(getContext());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<MyCommunicatePresenter> loader, MyCommunicatePresenter presenter) {
        mPresenter = presenter;
        mPresenter.onViewAttached(this);
        // A new request object is made on each delivery and given to the presenter. Handlers that
        // use mApi will fail if they run before this.
        mApi = new MyCommunicateApi();
        mApi.setShowProgress(false);
        mApi.setRxFragment(this);
        mApi.setFlag(1); // 设置特殊请求标示
        mApi.setPage(1);
        mPresenter.setApi(mApi);
        // The first real load is page 1 with flag 1 and no progress dialog, matching the
        // pull-to-refresh setup.
        asrl_dynamic_communicate.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<MyCommunicatePresenter> loader) {
        // After a loader reset, any call to mPresenter will fail until a new presenter is
        // delivered.
        mPresenter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Tencent SDK so the QQ share listener gets its outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }

    @Override
    public void onDestroy() {
        // Stops bus delivery before the fragment goes away, then releases the share helper.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mShareHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onShareSuccess(String platform) {
        // A completed share is reported with flag 7: the post id as pk, module "1" and the
        // platform name.
        mApi.setFlag(7);
        mApi.setPk(mMoments_id);
        mApi.setModule("1");
        mApi.setPlatform(platform);
        mPresenter.onStart();
    }

    @Override
    public void onShareError(String platfrom) {
        showSnackbarUtil("分享失败!");
    }

    @Override
    public void onShareWxSuccess(String platform) {
        mApi.setFlag(7);
        mApi.setPk(mMoments_id);
        mApi.setModule("1");
        mApi.setPlatform(platform);
        mPresenter.onStart();
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
    }

    private String getShareTitle() {
        // Saves the emoji-filtered text back into mContent, so later uses of mContent for this row
        // also lack emoji.
        mContent = EmojiUtils.filterEmoji(mContent);
        String title;
        if (TextUtils.isEmpty(mContent.trim())) {
            // Blank content falls back to a template filled with the author name.
            title = String.format(getString(R.string.share_no_hongbao_no_content), mUserName);
        } else {
            title = mContent;
        }
        // For example, a 45-character text is cut to its first 30 characters; text of 30
        // characters or fewer is unchanged.
        if (title.length() > 30) {
            title = title.substring(0, 30);
        }
        return title;
    }

    // S-----------------------------分享--------------------------------
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mHongBaoWindow.dismiss();
            switch (view.getId()) {
                case R.id.ll_share_weixin: // 微信好友
                    // Business posts share their raw content; other posts share the trimmed title
                    // from getShareTitle.
                    mShareHelper.sendMessageToWechat(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id,"1","1");
                    break;
                case R.id.rl_share_quan: // 朋友圈
                    mShareHelper.sendMessageToWechatFriends(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id,"1","2");
                    break;
                case R.id.ll_share_weibo: // 微博
                    mShareHelper.sendMessageToWeibo(mMoments_id, mSourceType == 1 ? mContent : getShareTitle());
                    break;
                case R.id.ll_share_qq: // QQ
                    // A null result is treated as QQ not installed. On success the share
                    // parameters are built again for the actual call.
                    if (mShareHelper.sendMessageToQQII(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mShareHelper.mTencent.shareToQQ(getActivity(),
                                mShareHelper.sendMessageToQQII(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, ""),
                                mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_zone: // QQ空间
                    if (mShareHelper.sendMessageToQQZoneII(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mShareHelper.mTencent.shareToQQ(getActivity(),
                                mShareHelper.sendMessageToQQZoneII(mSourceType == 1 ? mContent : getShareTitle(), mMoments_id, ""),
                                mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_renren: // 群
                    // Sharing to in-app groups or friends needs a working IM login; otherwise a
                    // prompt is shown instead.
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(getContext(), mStatusLayout);
                    } else {
                        // The in-app message type is 3 for business posts and 1 for others.
                        // Business posts also send their description as the body, others their
                        // content.
                        mShareHelper.sendMessageToYaoYueGroup(mSourceType == 1 ? 3 : 1, mMoments_id,
                                mUserName,
                                mSourceType == 1?"business":"momment",
                                mUserImageUrl,
                                mSourceType == 1 ? mContent : getShareTitle(),
                                mSourceType == 1 ? mDescription : mContent);
                    }
                    break;
                case R.id.ll_share_yaoyue: // 摇悦好友
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(getContext(), mStatusLayout);
                    } else {
                        mShareHelper.sendMessageToYaoYueFriend(mSourceType == 1 ? 3 : 1, mMoments_id,
                                mUserName,
                                mUserImageUrl,
                                mSourceType == 1 ? mContent : getShareTitle(),
                                mSourceType == 1 ? mDescription : mContent);
                    }
                    break;
            }
        }
    };
    // E-----------------------------分享--------------------------------


    // S-----------------------MODEL数据刷新----------------------------

    public void showSomeSuccess(String msg) {
        // Handles replies with no list data. The remembered uid is cleared whatever the flag.
        mUid = "";
        asrl_dynamic_communicate.setRefreshing(false);
        LogUtils.i("Communicate", "====645====== " + msg);
        showSnackbarUtil(msg);
        // Flag 3 (delete) removes the clicked row, flag 2 (collect or pin) changes nothing, and
        // any other flag reloads the row through refreshCurItem.
        if (3 == mApi.getFlag()) {
            mCommunicates.remove(mClickPosition);
            mWrapper.notifyItemRemoved(mClickPosition);
        } else if (2 != mApi.getFlag()) {
            refreshCurItem();
        }
    }

    public void refreshCurItem() {
        // Flag 5 asks for the single remembered post. showMessage swaps the reply into
        // mClickPosition, so the position must still point at that post.
        mApi.setFlag(5);
        mApi.setMoments_id(mMoments_id);
        mApi.setShowProgress(false);
        mPresenter.onStart();
    }
    // E-----------------------MODEL数据刷新----------------------------
    // S----------------------------键盘操作---------------------------

    /*强制显示键盘*/
    private void forceShowBoard() {
        // The 200 ms delay lets the input bar become visible before focus is requested and the
        // soft keyboard opened.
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

    /*强制关闭键盘*/
    private void forceCloseBoard(final View view) {
        // Delayed by 200 ms like forceShowBoard, so a show queued just before does not win over
        // this close.
        sbek_keyboard_communicate.getEtChat().postDelayed(new Runnable() {
            @Override
            public void run() {
                sbek_keyboard_communicate.setInputLayoutVisible(false);
                EmoticonsKeyboardUtils.closeSoftKeyboard(view);
            }
        }, 200);
    }

    // E----------------------------键盘操作---------------------------
}

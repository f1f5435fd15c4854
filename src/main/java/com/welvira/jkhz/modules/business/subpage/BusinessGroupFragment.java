/*
 * Shows a paged, pull-to-refresh list of group moments and handles per-item actions: collect,
 * delete, voice replies, phone popups and sharing. A presenter kept by the activity's
 * LoaderManager runs list and item requests through one BusinessGroupApi object. The fragment sets
 * that object's flag, page, moment id and uid, calls mPresenter.onStart(), and branches on the
 * same flag when results return in showMessage or showSuccess. Item actions first record the
 * tapped position, moment id and author uid, which later asynchronous callbacks read. Edits to a
 * single moment end in refresh(), which reloads only that moment and swaps it in at the recorded
 * position.
 */
package com.welvira.jkhz.modules.business.subpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.BusinessGroupAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.popup.BusinessWindow;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.modules.business.api.BusinessGroupApi;
import com.welvira.jkhz.modules.business.bean.BusinessGroupBean;
import com.welvira.jkhz.modules.business.other.BGroupDetailActivity;
import com.welvira.jkhz.modules.business.presenter.BusinessGroupPresenter;
import com.welvira.jkhz.modules.business.subpage.deletage.BusinessGroupDelegate;
import com.welvira.jkhz.modules.business.subpage.deletage.BusinessGroupImageDelegate;
import com.welvira.jkhz.modules.message.group.group_notice.NoticeDetailActivity;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.EmojiUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import voice.voice.AudioRecorderButton2;
import voice.voice.MediaManager;

/**
 * 商圈 圈子
 */
public class BusinessGroupFragment extends AbsFragment<BusinessGroupPresenter> implements LoaderManager.LoaderCallbacks<BusinessGroupPresenter>,
        MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener,
        ShareHelper.OnShareListener, ShareHelper.OnWxShareListener {

    @BindView(R.id.asrl_group_business)
    AutoSwipeRefreshLayout asrl_group_business;
    @BindView(R.id.rv_group_business)
    RecyclerView rv_group_business;
    @BindView(R.id.rl_filtrate)
    RelativeLayout rl_filtrate;
    @BindView(R.id.tv_group_title)
    TextView tv_group_title;
    /**
     * Wraps the real adapter to add a load-more footer, so every list change is announced on this
     * wrapper rather than on the inner adapter.
     */
    private LoadMoreWrapper mWrapper;
    /**
     * Backing list handed to BusinessGroupAdapter and mutated in place; its indexes are the
     * positions reported by item clicks and used by mClickPosition.
     */
    private List<BusinessGroupBean.ListBean> mGroups = new ArrayList<>();
    private BusinessGroupApi mApi;
    private BusinessWindow mBusinessWindow;
    /**
     * mUid, moments_id and mClickPosition are overwritten on every item action and read later by
     * popup buttons, the audio upload, share reports and refresh(), so they always refer to the
     * most recently tapped item.
     */
    private String mUid;
    private String moments_id;
    private int mClickPosition;
    /**
     * Filled from the host activity's "group_id" and "group_type" extras in setLogic and copied
     * into the api when the presenter arrives.
     */
    private String privilege_users;
    private String privilege_type;
    private ShareHelper mShareHelper;
    private ShareHongBaoWindow mHongBaoWindow;
    private String mContent = "";
    private String mUserName = "";
    private String mUserImageUrl = "";
    /**
     * Set by item action type 4 and cleared after a successful audio upload; the recorder listener
     * ignores finished recordings while it is false.
     */
    private boolean isChange;
    /**
     * Created once, on the first showMessage, and released in onDestroy.
     */
    private Subscription mBusSubscription;

    /**
     * Stores the caller's string under the "BUSINESS" argument key.
     */
    public static BusinessGroupFragment newInstance(String param) {
        BusinessGroupFragment fragment = new BusinessGroupFragment();
        Bundle args = new Bundle();
        args.putString("BUSINESS", param);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Takes the shared ShareHelper, registers it against the host activity with the saved state,
     * and tags shares with the type "momment".
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(getActivity(), savedInstanceState, 1);
        mShareHelper.setShareType("momment");
    }

    /**
     * Releases the share helper and the RxBus subscription before the base class tears down.
     */
    @Override
    public void onDestroy() {
        LogUtils.i("注销微信分享的广播 fragment");
        mShareHelper.onDestroy();
        if (mBusSubscription != null) mBusSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Uses the activity's LoaderManager with id 1011, so the presenter is delivered asynchronously
     * to onLoadFinished and mApi/mPresenter are null until then.
     */
    @Override
    protected void initLoaderManager() {
        getActivity().getSupportLoaderManager().initLoader(1011, null, this);
    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {
    }

    /**
     * The privilege values must be read before setAdapters, because setAdapters decides from them
     * whether to hide the filter bar.
     */
    @Override
    protected void setLogic() {
        Intent intent = getActivity().getIntent();
        privilege_users = intent.getStringExtra("group_id");
        privilege_type = intent.getStringExtra("group_type");
        setAdapters();
    }

    /**
     * Waits 1200 ms, then asks for the single moment at moments_id with flag 6 and no progress
     * dialog; showMessage replaces the item at mClickPosition with the first entry of the
     * response.
     */
    private void refresh() {
        Observable.timer(1200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mApi.setShowProgress(false);
                    mApi.setFlag(6);
                    mApi.setMoments_id(moments_id);
                    mPresenter.onStart();
                });
    }

    /**
     * Flags 7 and 5 reload the edited moment through refresh(). Flag 1 removes the row at
     * mClickPosition from the list. A non-empty message is also shown as a snackbar.
     */
    public void showSuccess(String msg) {
        asrl_group_business.setRefreshing(false);
        if (7 == mApi.getFlag() || 5 == mApi.getFlag()) {
            refresh();
        } else if (1 == mApi.getFlag()) {
            mGroups.remove(mClickPosition);
            mWrapper.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(msg)) showSnackbarUtil(msg);
    }

    @Override
    protected void initEvent() {
        // A pull resets to page 1 with flag 0, so showMessage clears the list before adding the
        // new page.
        asrl_group_business.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mApi.setShowProgress(false);
                mApi.setFlag(0);
                mApi.setPage(1);
                mPresenter.onStart();
            }
        });
        // The page counter is advanced before the check. For example, with mCurrentPage 2 and
        // mTotalPage 3, page 3 is requested; on the next call 4 > 3 and nothing is sent.
        // showMessage later resets both values from the server's page info.
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setShowProgress(false);
                    mApi.setFlag(0);
                    mApi.setPage(mCurrentPage);
                    mPresenter.onStart();
                }
            }
        });
    }

    /**
     * Parses the response into BusinessGroupBean, then branches on the flag that was set before
     * the request; the bus subscription is attached here rather than in setup.
     */
    @Override
    public void showMessage(String msg) {
        BusinessGroupBean beannew = JSONObject.parseObject(msg, BusinessGroupBean.class);
        List<BusinessGroupBean.ListBean> list = beannew.getList();
        BusinessGroupBean.PageBean page = beannew.getPage();
        LogUtils.i("接收到的数据： " + msg);
        LogUtils.i("mflag : " + mApi.getFlag());
        // Single-item reload: replaces the row at mClickPosition with the first returned entry and
        // redraws only that row.
        if (6 == mApi.getFlag()) {//修改
            mGroups.remove(mClickPosition);
            mGroups.add(mClickPosition, list.get(0));
            mWrapper.notifyItemChanged(mClickPosition);
        } else if (4 == mApi.getFlag()) {
            // For flag 4, only page 1 replaces the list; pages after the first add nothing, and
            // the refresh indicator is not stopped in this branch.
            if (mApi.getPage() == 1) {
                mGroups.clear();
                LogUtils.i("溢出数据：" + mGroups.size());
                mGroups.addAll(list);
                LogUtils.i("添加数据：" + mGroups.size());
                mWrapper.notifyDataSetChanged();
            }
            mWrapper.notifyDataSetChanged();
            if (page != null) {
                mCurrentPage = page.getCurrent_page();
                mTotalPage = page.getPage_count();
                if (mCurrentPage < mTotalPage) {
                    mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_group_business, false));
                } else {
                    mWrapper.changeStatus(2);
                }
            }
        } else {
            // A null or empty list leaves the current items untouched, even on page 1, so a pull
            // that returns nothing keeps the old rows visible.
            if (list != null && list.size() > 0) {//更新数据
                if (mApi.getPage() == 1) {
                    mGroups.clear();
                }
                mGroups.addAll(list);
                mWrapper.notifyDataSetChanged();
            }
            // Shows the loading footer while more pages remain; otherwise wrapper status 2 is set.
            // For example, current_page 3 of page_count 3 sets status 2.
            if (page != null) {
                mCurrentPage = page.getCurrent_page();
                mTotalPage = page.getPage_count();
                if (mCurrentPage < mTotalPage) {
                    mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_group_business, false));
                } else {
                    mWrapper.changeStatus(2);
                }
            }
            asrl_group_business.setRefreshing(false);
        }
        // Listens for bus messages whose object string is "IssueGroupDynamicActivity" or
        // "sendText" with code 200, and after a 100 ms delay triggers an automatic refresh; the
        // null check on the layout guards a destroyed view.
        if (mBusSubscription == null) mBusSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (TextUtils.equals("IssueGroupDynamicActivity", message.getObject().toString())
                            || TextUtils.equals("sendText", message.getObject().toString())) {
                        if (message.getCode() == 200) {
                            Observable.timer(100, TimeUnit.MILLISECONDS)
                                    .subscribe(aLong -> {
                                        if (asrl_group_business != null)
                                            asrl_group_business.autoRefresh();
                                    });
                        }
                    }
                });
    }

    /**
     * Only stops the refresh indicator; the list and paging state stay as they were.
     */
    @Override
    public void showErrorMessage(String msg) {
        asrl_group_business.setRefreshing(false);

    }

    /**
     * Both item delegates receive this fragment as click handler and the same recorder listener,
     * so voice recordings from any row end in mAudioFinishRecorderListener.
     */
    @Override
    protected void setAdapters() {
        // When both privilege values came from the intent, the filter bar is hidden.
        if (!TextUtils.isEmpty(privilege_type) && !TextUtils.isEmpty(privilege_users)) {
            rl_filtrate.setVisibility(View.GONE);
        }
        rv_group_business.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_group_business.addItemDecoration(new NormalDecoration(1, DensityUtils.dip2px(getContext(), 6), DensityUtils.dip2px(getContext(), 6)));
        BusinessGroupAdapter adapter = new BusinessGroupAdapter(getContext(), mGroups);
        adapter.setOnItemClickListener(this);
        adapter.addItemViewDelegate(new BusinessGroupDelegate(getContext(), this, mAudioFinishRecorderListener));
        adapter.addItemViewDelegate(new BusinessGroupImageDelegate(getContext(), this, mAudioFinishRecorderListener));
        mWrapper = new LoadMoreWrapper<>(getContext(), adapter);
        rv_group_business.setAdapter(mWrapper);
    }

    /**
     * The factory builds the presenter only when the loader has none; the loader then hands it to
     * onLoadFinished.
     */
    @Override
    public Loader<BusinessGroupPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(getContext(), new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new BusinessGroupPresenter(getContext());
            }
        });
    }

    /**
     * Creates the single api object that all later requests reuse, starting at flag 0, page 1 with
     * a progress dialog, and passes the privilege filters read in setLogic. The automatic refresh
     * at the end starts the first load.
     */
    @Override
    public void onLoadFinished(Loader<BusinessGroupPresenter> loader, BusinessGroupPresenter data) {
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new BusinessGroupApi();
        mApi.setFlag(0);
        mApi.setPage(1);
        mApi.setPrivilege_users(privilege_users);
        mApi.setPrivilege_type(privilege_type);
        mApi.setShowProgress(true);
        mApi.setRxFragment(this);
        mPresenter.setApi(mApi);
        asrl_group_business.autoRefresh();
    }

    /**
     * Drops the presenter reference when the loader is reset.
     */
    @Override
    public void onLoaderReset(Loader<BusinessGroupPresenter> loader) {
        mPresenter = null;
    }

    /**
     * Category "1" moments with privilege users open the notice detail for that group; every other
     * moment opens the group detail with FLAG 0 and the poster's uid under "whos".
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        BusinessGroupBean.ListBean bean = mGroups.get(position);
        String category = bean.getCategory();
        if (TextUtils.equals("1", category) && !TextUtils.isEmpty(bean.getPrivilege_users())) {
            Intent intent = new Intent(getContext(), NoticeDetailActivity.class);
            intent.putExtra("group_id", bean.getPrivilege_users());
            intent.putExtra("moments_id", bean.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), BGroupDetailActivity.class);
            intent.putExtra("moments_id", bean.getId());
            intent.putExtra("userName", bean.getNickname());
            intent.putExtra("whos", bean.getUid());//发帖人的uid
            intent.putExtra("FLAG", 0);
            startActivity(intent);
            LogUtils.i(TAG, "=========000000000=============");
        }
    }

    /**
     * Records the item's uid, moment id and position before dispatching, so the popups, recorder
     * and share callbacks that run later act on this row.
     */
    @Override
    public void onClick(View view, int type, int position) {
        mUid = mGroups.get(position).getUid();
        moments_id = mGroups.get(position).getId();
        mClickPosition = position;
        switch (type) {
            // Types 0 and 1 dim the screen and open a BusinessWindow in mode 1 or mode 0; mode 0
            // also hides the shield entry. Brightness is restored by the dismiss listener or by a
            // popup button click.
            case 0:
                lightOff();
                mBusinessWindow = new BusinessWindow(getContext(), 1, this, mOnDismissListener);
                mBusinessWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                break;
            case 1:
                lightOff();
                mBusinessWindow = new BusinessWindow(getContext(), 0, this, mOnDismissListener);
                mBusinessWindow.getTv_popup_shield().setVisibility(View.GONE);
                mBusinessWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                break;

            case 3:
                MediaManager.playSound(mGroups.get(position).getAudio(), null);
                break;
            // Only arms the recorder listener; the upload happens when the next recording
            // finishes.
            case 4:
                isChange = true;
                break;
            case 5:
                initPop(position);
                break;
            case 6:
                BusinessGroupBean.ListBean bean = mGroups.get(position);
                Intent intent = new Intent(getActivity(), BGroupDetailActivity.class);
                intent.putExtra("moments_id", bean.getId());
                intent.putExtra("userName", bean.getNickname());
                intent.putExtra("FLAG", 0);
                startActivity(intent);
                break;
            // Sends flag 7 for this moment and its author without a progress dialog; on success
            // showSuccess reloads the moment via refresh().
            case 7:
                mApi.setFlag(7);
                mApi.setShowProgress(false);
                mApi.setMoments_id(moments_id);
                mApi.setTo_uid(mUid);
                mPresenter.onStart();
                break;
            // Passes the row's mobile number to the inherited telephone popup.
            case 8:
                mGroups.get(position).getMobile();
                initTelPopup(mGroups.get(position).getMobile());
        }
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_group;
    }


    /**
     * Handles the BusinessWindow buttons: collect sends flag 2 and delete sends flag 1 for the
     * recorded moment, both with a progress dialog. After a delete, showSuccess removes the row at
     * mClickPosition.
     */
    @Override
    public void onClick(View v) {
        lightOn();
        mBusinessWindow.dismiss();
        mApi.setShowProgress(true);
        switch (v.getId()) {
            case R.id.tv_popup_collect: {
                mApi.setFlag(2);
                mApi.setMoments_id(moments_id);
                mPresenter.onStart();
                break;
            }
            case R.id.tv_popup_delete: {
                mApi.setFlag(1);
                mApi.setMoments_id(moments_id);
                mPresenter.onStart();
                break;
            }
        }
    }

    /**
     * Fires for every finished recording but uploads only while isChange is set.
     */
    public AudioRecorderButton2.OnAudioFinishRecorderListener mAudioFinishRecorderListener = new AudioRecorderButton2.OnAudioFinishRecorderListener() {
        @Override
        public void onFinish(int seconds, String filePath, File file) {
            LogUtils.i("aduio ofinish：" + filePath);
            if (isChange) {
                LogUtils.i("--------------提交------------------");
                // Unique name part: epoch seconds followed by a random six-digit number from
                // 100000 to 999999. For example, random 0.5 gives (0.5*9+1)*100000 = 550000. The
                // recording length in seconds is appended between "__" markers.
                String timesTamp = String.valueOf(System.currentTimeMillis() / 1000) + (int) ((Math.random() * 9 + 1) * 100000) + "__";
                final String mRecordUrl = "http://media-store.example/chat/" +
                        SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + seconds + "__.mp3";
                String objectKey = "chat" + File.separator + SharePrefUtils.getInstance().getIm_Account() + File.separator + timesTamp + seconds + "__.mp3";
                // The object key and the public URL share the same account/timestamp/seconds
                // suffix, so the URL sent to the server names the uploaded file.
                PutObjectRequest put = new PutObjectRequest("media-store", objectKey, filePath);
                LogUtils.i("objectKey：" + objectKey);
                LogUtils.i("mRecordUrl：" + mRecordUrl);
                OssManager.getInstance().uploadAudio(put, new SimpleOSSCompletedCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // After a successful upload, waits 1500 ms, then on the main thread sends
                        // flag 5 with the audio URL for the recorded moment and author, and
                        // disarms isChange.
                        Observable.timer(1500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        mApi.setFlag(5);
                                        mApi.setMoments_id(moments_id);
                                        mApi.setTo_uid(mUid);
                                        mApi.setAudioUrl(mRecordUrl);
                                        mApi.setShowProgress(true);
                                        mPresenter.onStart();
                                        isChange = false;
                                    }
                                });
                    }
                });
            }
        }
    };
    /**
     * Restores screen brightness however a BusinessWindow is closed.
     */
    private PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            BusinessGroupFragment.this.lightOn();
        }
    };

    /**
     * Collects the name, text and image for sharing the tapped moment, then opens the share window
     * at the bottom of the screen.
     */
    private void initPop(int position) {
        mShareHelper.setOnShareListener(this);
        mShareHelper.setWxShareListener(this);
        BusinessGroupBean.ListBean bean = mGroups.get(position);
        mUserName = bean.getNickname();
        mContent = bean.getContent();
        List<String> pictures = bean.getPictures();
        // Prefers the first picture as the share image and falls back to the author's avatar; the
        // chosen URL is passed to getShareFile before the window opens.
        if (pictures != null && pictures.size() > 0) {
            LogUtils.i("BusinessGroupFragment", "=======pic=====");
            mUserImageUrl = pictures.get(0);
            mShareHelper.getShareFile(mUserImageUrl);
        } else if (!TextUtils.isEmpty(bean.getAvatar())) {
            LogUtils.i("BusinessGroupFragment", "=======avatar=====");
            mUserImageUrl = bean.getAvatar();
            mShareHelper.getShareFile(bean.getAvatar());
        }
        mHongBaoWindow = new ShareHongBaoWindow(getContext(), ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
        if (mHongBaoWindow.isShowing()) mHongBaoWindow.dismiss();
        mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
    }

    private String mType = "";

    /**
     * Closes the share window first, then sends the moment to the chosen target.
     */
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mHongBaoWindow.dismiss();
            switch (v.getId()) {
                case R.id.ll_share_yaoyue: // 要约好友
                    // Both in-app targets need a successful IM login; otherwise a login prompt is
                    // shown and nothing is shared.
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(getContext(), rv_group_business);
                        return;
                    }
                    mShareHelper.sendMessageToYaoYueFriend(1, moments_id, mUserName, mUserImageUrl, getShareTitle(), mContent);
                    break;
                case R.id.ll_share_renren: // 人人可看
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(getContext(), rv_group_business);
                        return;
                    }
                    mShareHelper.sendMessageToYaoYueGroup(1, moments_id, mUserName, "momment", mUserImageUrl, getShareTitle(), mContent);
                    break;

                // mType records the chosen platform as "1"–"5".
                case R.id.rl_share_quan: // 朋友圈
                    mType = "2";
                    mShareHelper.sendMessageToWechatFriends(getShareTitle(), moments_id, "1", "2");
                    break;
                case R.id.ll_share_weixin: //微信
                    mShareHelper.sendMessageToWechat(getShareTitle(), moments_id, "1", "1");
                    mType = "1";
                    break;

                // A null result from the QQ builders leads to a "QQ not installed" snackbar;
                // otherwise the parameters are built again and passed to Tencent.shareToQQ with
                // the helper's QQ listener.
                case R.id.ll_share_zone://QQ空间
                    if (mShareHelper.sendMessageToQQZoneII(getShareTitle(), moments_id, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                        break;
                    }
                    mType = "4";
                    mShareHelper.mTencent.shareToQQ(getActivity(), mShareHelper.sendMessageToQQZoneII(getShareTitle(), moments_id, ""), mShareHelper.QQShareListener);
                    break;

                case R.id.ll_share_qq://QQ
                    if (mShareHelper.sendMessageToQQII(getShareTitle(), moments_id, "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                        break;
                    }
                    mType = "3";
                    mShareHelper.mTencent.shareToQQ(getActivity(), mShareHelper.sendMessageToQQII(getShareTitle(), moments_id, ""), mShareHelper.QQShareListener);
                    break;

                case R.id.ll_share_weibo://微博
                    mShareHelper.sendMessageToWeibo(moments_id, getShareTitle());
                    mType = "5";
                    break;
            }
        }
    };

    /**
     * Strips emoji from the content, which also updates mContent. If the remaining text is blank,
     * the title is the no-content template filled with the author's name. Otherwise the title is
     * the content itself.
     */
    @NonNull
    private String getShareTitle() {
        mContent = EmojiUtils.filterEmoji(mContent);
        String title;
        if (TextUtils.isEmpty(mContent.trim())) {
            title = String.format(getString(R.string.share_no_hongbao_no_content), mUserName);
        } else {
            title = mContent;
        }
        // Caps the title at 30 characters; a 45-character post yields its first 30.
        if (title.length() > 30) {
            title = title.substring(0, 30);
        }
        return title;
    }

    /**
     * Reports the WeChat share to the server for moments_id with the platform code; on success it
     * shows a snackbar and reloads the moment via refresh(). The error callback is empty, so a
     * failed report shows nothing.
     */
    @Override
    public void onShareWxSuccess(final String platform) {
        new HttpManager(getContext(), new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                showSnackbarUtil("分享成功!");
                refresh();
            }

            @Override
            public void onError(Object e) {
            }
        }).doHttpFragmentDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(moments_id, "1", platform);
            }
        }.setRxFragment(this).setShowProgress(false));
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
    }

    /**
     * Same report-then-refresh sequence as the WeChat path, for shares confirmed through the
     * general share listener.
     */
    @Override
    public void onShareSuccess(final String platform) {
        new HttpManager(getContext(), new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                showSnackbarUtil("分享成功!");
                refresh();
            }

            @Override
            public void onError(Object e) {
            }
        }).doHttpFragmentDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(moments_id, "1", platform);
            }
        }.setRxFragment(this).setShowProgress(false));
    }

    @Override
    public void onShareError(String platform) {
        showSnackbarUtil("分享失败!");
    }

    /**
     * Forwards activity results to Tencent so QQ share outcomes reach the helper's QQ listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }
}

/*
 * A fragment that shows a paged list of invitations with pull-to-refresh and load-more. It first
 * fills the list from cached JSON entries. A loader supplies the presenter, and onLoadFinished
 * builds the InvitationApi request (identity tag id, city id, page 1) that refresh and load-more
 * then adjust before calling mPresenter.onStart(). showMessage parses each list reply into the
 * shared mInvitations list, caches it and updates the paging state. showErrorMessage only stops
 * the spinner. A broadcast receiver for action "INVITATION" and an RxBus subscription trigger
 * refreshes or city changes. Picking a different city goes through a confirmation dialog before
 * the list reloads.
 */
package com.welvira.jkhz.modules.invitation;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.InvitationsAdapter;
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
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.LocateWindow;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.RightDrawableText;
import com.welvira.jkhz.define.popup.InvitationWindow;
import com.welvira.jkhz.listener.OnSelectListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.api.InvitationApi;
import com.welvira.jkhz.modules.invitation.bean.CityPickerBean;
import com.welvira.jkhz.modules.invitation.bean.InvitationBean;
import com.welvira.jkhz.modules.invitation.bean.InvitationHeadBean;
import com.welvira.jkhz.modules.invitation.other.CityPickerActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.invitation.other.InviteSearchActivity;
import com.welvira.jkhz.modules.invitation.presenter.InvitationsPresenter;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InvitationFragments extends AbsFragment<InvitationsPresenter> implements LoaderManager.LoaderCallbacks<InvitationsPresenter>, View.OnClickListener, OnSelectListener {

    @BindView(R.id.rl_invitation_hint)
    RelativeLayout rl_invitation_hint;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.asrl_invitation_contain)
    AutoSwipeRefreshLayout asrl_invitation_contain;
    @BindView(R.id.tv_invitation_left)
    RightDrawableText tv_invitation_left;
    @BindView(R.id.tv_invitation_center)
    TextView tv_invitation_center;
    @BindView(R.id.tv_invitation_count)
    TextView tv_invitation_count;
    @BindView(R.id.tv_item_hint_invitation)
    TextView tv_item_hint_invitation;
    @BindView(R.id.rv_invitation_list)
    RecyclerView rv_invitation_list;
    @BindView(R.id.ll_issue_invitation)
    LinearLayout ll_issue_invitation;


    private BroadcastReceiver mReceiver;
    /**
     * Flattened list of every city from the cached area response, each tagged with its group name.
     * Used to map a located city name back to its id.
     */
    List<CityPickerBean.DataBean.NormalCityBean.ListBean> mAllCities = new ArrayList<>();
    /**
     * Request parameters shared by refresh, load-more and city changes. It stays null until
     * onLoadFinished runs, so none of those paths can run before the presenter arrives.
     */
    InvitationApi mApi;
    private LoadMoreWrapper mWrapper;
    /**
     * Backing list handed to the adapter. It is mutated in place, so every change must be followed
     * by mWrapper.notifyDataSetChanged().
     */
    private List<InvitationBean.ListBean> mInvitations = new ArrayList<>();
    private InvitationWindow mWindow;
    /**
     * Name of the city currently shown. A broadcast city whose name differs from it triggers the
     * confirmation dialog.
     */
    String mCurrentCity = "";

    private String mTag_Identity_Id = SharePrefUtils.getInstance().getIdentity_Tag_Id();
    private boolean isGotHeader;
    /**
     * Starts from the stored user city. Broadcasts overwrite it, and the value reaches the server
     * only through mApi.setCity_Id.
     */
    String mCity_Id = SharePrefUtils.getInstance().getUserCityId();
    private Dialog mLocateDialog;
    /**
     * Kept so that a repeated setLogic call and onDestroy can cancel the bus subscription.
     */
    private Subscription mBusSubscription;

    /**
     * Stores the single argument under the TAG key of the fragment's arguments.
     */
    public static InvitationFragments newInstance(String param1) {
        InvitationFragments fragment = new InvitationFragments();
        Bundle args = new Bundle();
        args.putString(TAG, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLoaderManager() {
        // The int extra "INVITATION" (0 when absent) selects the action. 1 and 2 both refresh, 3
        // carries a located city name, and any other value, including a missing extra, carries a
        // city id and name.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (1 == intent.getIntExtra("INVITATION", 0)) {
                    asrl_invitation_contain.autoRefresh();
                } else if (2 == intent.getIntExtra("INVITATION", 0)) {
                    asrl_invitation_contain.autoRefresh();
                } else if (3 == intent.getIntExtra("INVITATION", 0)) {
                    mCurrentCity = intent.getStringExtra("CITY");
                    LogUtils.i(TAG, "====ServiceLocation======" + intent.getStringExtra("CITY_ID") + "=========" + mCurrentCity);
                    // Look up the id of the located city among the cached cities
                    Observable.from(mAllCities).filter(listBean -> TextUtils.equals(mCurrentCity, listBean.getName())).subscribe(listBean -> mCity_Id = listBean.getId());
                    // Labels are cut to their first 6 characters, so an 8-character name shows
                    // only its first 6.
                    if (mCurrentCity.length() > 6) {
                        tv_invitation_left.setText(mCurrentCity.substring(0, 6));
                    } else {
                        tv_invitation_left.setText(mCurrentCity);
                    }
                } else {
                    // The id is stored at once, before the user confirms. If the name equals the
                    // current city, the id goes straight into mApi without a refresh.
                    mCity_Id = intent.getStringExtra("CITY_ID");
                    String cityName = intent.getStringExtra("NAME");
                    if (!TextUtils.equals(mCurrentCity, cityName)) {
                        // Rx timer emits on a background scheduler, so the result is moved to the
                        // main thread before the dialog is built, 500 ms later.
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                showLocateHint(cityName);
                            }
                        });
                    } else {
                        mApi.setCity_Id(mCity_Id);
                    }
                }
            }
        };
        // Loader id 1002 on the activity's loader manager. The presenter arrives in
        // onLoadFinished.
        getActivity().getSupportLoaderManager().initLoader(1002, null, this);
        // Registered on the activity, so it must be unregistered against the same activity in
        // onDestroy.
        getActivity().registerReceiver(mReceiver, new IntentFilter("INVITATION"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
        if (mBusSubscription != null) {
            mBusSubscription.unsubscribe();
        }
    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {

    }

    @Override
    protected void setLogic() {
        // Must run first: mWrapper is created here and is used below and in initEvent.
        setAdapters();
        // Shows the last successful list reply, saved under the same key by showMessage, before
        // any network reply arrives.
        Entry inviteEntry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=match/index");
        if (inviteEntry != null) {
            InvitationBean invitationBean = JSONObject.parseObject(inviteEntry.getJson(), InvitationBean.class);
            List<InvitationBean.ListBean> list = invitationBean.getList();
            if (list != null && list.size() > 0) {
                mInvitations.addAll(list);
                mWrapper.notifyDataSetChanged();
            }
        }
        // The cached area reply is flattened group by group. Each entry gets its group's name
        // through setPinyin, whose return value is what gets added.
        Entry cityEntry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "area");
        if (cityEntry != null) {
            CityPickerBean cityPickerBean = JSONObject.parseObject(cityEntry.getJson(), CityPickerBean.class);
            List<CityPickerBean.DataBean.NormalCityBean> normal_city = cityPickerBean.getData().getNormal_city();
            if (normal_city != null && normal_city.size() > 0) {
                mAllCities.clear();
                int len = normal_city.size();
                for (int i = 0; i < len; i++) {
                    CityPickerBean.DataBean.NormalCityBean bean = normal_city.get(i);
                    String name = bean.getName();
                    int leng = bean.getList().size();
                    for (int j = 0; j < leng; j++) {
                        mAllCities.add(bean.getList().get(j).setPinyin(name));
                    }
                }
            }
        }
        // Drops any earlier subscription so that repeated calls never deliver the same message
        // twice.
        if (mBusSubscription != null) {
            mBusSubscription.unsubscribe();
        }
        mBusSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        // Only code 200 carrying the text "BFriendDetailActivity" refreshes the
                        // list.
                        if (200 == message.getCode()) {
                            if (TextUtils.equals("BFriendDetailActivity", message.getObject().toString())) {
                                asrl_invitation_contain.autoRefresh();
                            }
                        }
                    }
                });
    }

    private void setShowOrHideHint(UserBean userBean) {
    }

    @Override
    protected void initEvent() {
        // The title stays unclickable until showHeader receives a non-empty header.
        tv_invitation_center.setClickable(false);
        // All of these route to onClick, where only rl_search and tv_invitation_left start
        // anything.
        tv_invitation_left.setOnClickListener(this);
        tv_invitation_center.setOnClickListener(this);
        ll_issue_invitation.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        rl_invitation_hint.setOnClickListener(this);
        tv_item_hint_invitation.setOnClickListener(this);
        asrl_invitation_contain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes showMessage replace the list instead of appending to it. Flag 0
                // clears any earlier mode.
                mApi.setPage(1);
                mApi.setFlag(0);
                mPresenter.onStart();
            }
        });
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is bumped before the check. With page 2 of 3 it becomes 3 and page 3
                // is requested; at page 3 of 3 it becomes 4 and nothing is sent until a reply
                // resets it.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mPresenter.onStart();
                }
            }
        });
    }


    @Override
    protected void setAdapters() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_invitation_list.setLayoutManager(linearLayoutManager);
        // Vertical list with 5 dp spacing filled in colour #F1F6F9.
        rv_invitation_list.addItemDecoration(new NormalDecoration(LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(getContext(), 5),
                DensityUtils.dip2px(getContext(), 5), "#F1F6F9"));
        // The adapter shares mInvitations; choices reported by its items are passed to
        // callToService.
        InvitationsAdapter invitationAdapter = new InvitationsAdapter(getContext(), R.layout.person_provide_item, mInvitations, new OnSelectListener() {
            @Override
            public void onSelect(int pos, String choice) {
                callToService(choice);
            }
        });
        invitationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A nonzero event_type opens IndustryActivity with flag 1 and the event id as a
                // string. Zero opens the invitation detail.
                if (0 != mInvitations.get(position).getEvent_type()) {
                    Intent intent = new Intent(getActivity(), IndustryActivity.class);
                    InvitationBean.ListBean bean = mInvitations.get(position);
                    intent.putExtra("flag", 1);
                    intent.putExtra("whos", "" + bean.getEvent_id());
                    startActivity(intent);
                } else {
                    gotoDetail(position);
                }
            }

            @Override
            public void onClick(View view, int type, int position) {
                gotoDetail(position);
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Wrapping order is adapter → EmptyWrapper → LoadMoreWrapper. The empty view starts hidden
        // so it does not flash before data arrives.
        EmptyWrapper emptyWrapper = new EmptyWrapper(invitationAdapter);
        initEmpty(emptyWrapper);
        emptyWrapper.hideEmptyView();

        mWrapper = new LoadMoreWrapper<>(getContext(), emptyWrapper);
        mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_invitation_list, false));
        rv_invitation_list.setAdapter(mWrapper);
    }

    /**
     * Opens the detail screen with the item's id and nickname.
     */
    private void gotoDetail(int position) {
        Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
        InvitationBean.ListBean bean = mInvitations.get(position);
        intent.putExtra("whos", bean.getId());
        intent.putExtra("nickName", bean.getNickname());
        startActivity(intent);
    }

    private void initEmpty(EmptyWrapper emptyWrapper) {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.normal_null_data, rv_invitation_list, false);
        emptyWrapper.setEmptyView(emptyView);
    }

    @Override
    protected void lazyLoad() {
        LogUtils.i("InvitationFragment", "========lazyLoad=======InvitationFragment");
        // Loading is started through the swipe layout's auto refresh rather than by calling the
        // presenter directly.
        asrl_invitation_contain.autoRefresh();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_invitations;
    }

    /**
     * Handles a list reply. Page 1 or flag 2 replaces the list and any other page appends. Only
     * non-empty replies are cached. An empty reply clears the list only under flag 2.
     */
    @Override
    public void showMessage(String msg) {
        Log.i(TAG, "=====showMessage=====" + mApi.getFlag());
        Log.i(TAG, "=====showMessage=====" + msg);
        InvitationBean invitationBean = JSONObject.parseObject(msg, InvitationBean.class);
        List<InvitationBean.ListBean> list = invitationBean.getList();
        InvitationBean.PageBean page = invitationBean.getPage();
        if (list != null && list.size() > 0) {
            if (mApi.getPage() == 1 || 2 == mApi.getFlag()) {
                mInvitations.clear();
            }
            mInvitations.addAll(list);
            YaoyueManager.getInstance().saveEntry(new Entry(msg, Constant.URL_FIXTURE + "r=match/index"));
        } else {
            if (2 == mApi.getFlag()) {
                mInvitations.clear();
            }
        }
        mWrapper.notifyDataSetChanged();
        // Status 1 while more pages remain, 2 on the last one. For example, current 1 of total 1
        // gives status 2. Without page info the footer keeps its old status.
        if (page != null) {
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            LogUtils.i(TAG, "================ CurrentPage : " + mCurrentPage + "======== TotalPage : " + mTotalPage);
            if (mCurrentPage < mTotalPage) {
                mWrapper.changeStatus(1);
            } else {
                //（数据全部加载完毕）
                mWrapper.changeStatus(2);
            }
        }
        // Always stops the spinner, whatever branch ran above.
        asrl_invitation_contain.setRefreshing(false);
    }

    /**
     * Leaves the list and paging state as they were; only the spinner is stopped and the message
     * is shown.
     */
    @Override
    public void showErrorMessage(String msg) {
        LogUtils.i("InvitationFragment", "==showErrorMessage===" + msg);
        asrl_invitation_contain.setRefreshing(false);
        showSnackbarUtil(msg);
    }

    /**
     * The factory builds an InvitationsPresenter bound to this fragment's context.
     */
    @Override
    public Loader<InvitationsPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(getContext(), new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new InvitationsPresenter(getContext());
            }
        });
    }

    /**
     * Attaches the view, builds the first request and only then calls setUserVisibleHint(true), so
     * any lazy load it starts finds mApi already set.
     */
    @Override
    public void onLoadFinished(Loader<InvitationsPresenter> loader, InvitationsPresenter data) {
        this.mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new InvitationApi();
        mApi.setTag_identity_id(mTag_Identity_Id);
        mApi.setCity_Id(mCity_Id);
        mApi.setPage(1);
        mApi.setShowProgress(false);
        mApi.setRxFragment(this);
        mPresenter.setApi(mApi);
        setUserVisibleHint(true);
    }

    @Override
    public void onLoaderReset(Loader<InvitationsPresenter> loader) {
        // Drops the presenter reference once the loader is reset.
        mPresenter = null;
    }

    @Override
    public void onClick(View view) {
        // Stays null for views without a target screen, so clicks on them do nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_search:
                intent = new Intent(getActivity(), InviteSearchActivity.class);
                break;
            case R.id.tv_invitation_left:
                intent = new Intent(getActivity(), CityPickerActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void showHeader(String json) {
        // A null or empty header is ignored and the title stays unclickable. Otherwise the popup
        // is built here but not shown.
        if (!TextUtils.isEmpty(json)) {
            tv_invitation_center.setClickable(true);
            isGotHeader = true;
            InvitationHeadBean invitationHeadBean = JSONObject.parseObject(json, InvitationHeadBean.class);
            List<InvitationHeadBean.ItemsBean> items = invitationHeadBean.getItems();
            List<InvitationHeadBean.RolesBean> roles = invitationHeadBean.getRoles();
            mWindow = new InvitationWindow(getContext(), items, roles, this);
        }
    }

    @Override
    public void onSelect(int pos, String choice) {
        // Selections from the header popup are only logged.
        LogUtils.i(TAG, "==========" + pos + "==========" + choice);
    }

    /**
     * Dims the screen and shows the locate dialog. Any button dismisses it and restores the light.
     * Only the OK button adopts the city, resets paging and refreshes.
     */
    public void showLocateHint(String cityName) {
        lightOff();
        mLocateDialog = LocateWindow.createLead(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocateDialog.dismiss();
                lightOn();
                switch (v.getId()) {
                    case R.id.tv_popup_ok:
                        mCurrentCity = cityName;
                        // Uses the mCity_Id stored by the receiver when the broadcast arrived.
                        mApi.setCity_Id(mCity_Id);
                        mApi.setPage(1);
                        mApi.setFlag(0);
                        if (cityName.length() > 6) {
                            tv_invitation_left.setText(cityName.substring(0, 6));
                        } else {
                            tv_invitation_left.setText(cityName);
                        }
                        asrl_invitation_contain.autoRefresh();
                        break;
                    default:
                        break;
                }
            }
        });
        mLocateDialog.show();
    }
}

/*
 * Shows the user's friends in an expandable list, with a header row for search, friend groups and
 * phone contacts, and a toolbar popup for adding friends or managing groups. On setup it first
 * draws the cached JSON stored under this screen's key, then requests fresh data through one
 * shared FriendApi whose flag selects the request. A flag-0 response replaces the cache and the
 * adapter. When that response carries a non-empty method, it switches the same api object to flag
 * 1 and fetches contact-match data, which is later passed to PhoneLinkmanPersonActivity. A bus
 * message from the group manager marks a refresh that runs on the next resume.
 */
package com.welvira.jkhz.modules.message.friend;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.BuddyAdapter;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.define.CustomItem;
import com.welvira.jkhz.define.MenuItem;
import com.welvira.jkhz.define.PopupMenu;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnMenuItemClickListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.other.InviteSearchActivity;
import com.welvira.jkhz.modules.message.api.FriendApi;
import com.welvira.jkhz.modules.message.bean.FriendListBean;
import com.welvira.jkhz.modules.message.bean.LinkManPersonBean;
import com.welvira.jkhz.modules.message.group.groupchat.GroupListActivity;
import com.welvira.jkhz.modules.message.other.SearchFriendActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FriendActivity extends AbsBaseActivity implements HttpOnNextListener, View.OnClickListener, PermissionsResultListener {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.exLv_friend_list)
    ExpandableListView exLv_friend_list;
    /**
     * Header views are looked up in initHeader rather than bound, so initHeader must have run
     * before initEvent attaches click listeners to them.
     */
    private RelativeLayout rl_search;
    private CustomItem rl_group_friend;
    private CustomItem rl_mobile_friend;
    private List<MenuItem> mMenuItems;
    private TextView tv_bus_search;

    /**
     * Request code sent with the contacts and SMS permission request made from the phone-contact
     * header row.
     */
    private static final int CONTACTS_REQUEST_CODE = 200;

    private Entry entry;
    private HttpManager mHttpManager;
    private FriendApi mApi;
    /**
     * Result of the flag-1 request: true only when its list was non-empty; reset to false by
     * onError.
     */
    private boolean isLinkManData;
    /**
     * Raw flag-1 JSON, forwarded to the contact screen as the "web_url" extra; cleared to empty by
     * onError.
     */
    private String mLinkManJson = "";
    /**
     * Set by the bus subscriber and consumed in onResume, so a refresh waits until this screen is
     * visible again.
     */
    private boolean isRefresh = false;
    /**
     * Kept so onDestroy can stop bus callbacks into a destroyed activity.
     */
    private Subscription mRxBusSubscription;

    @Override
    protected void initLoaderManager() {
        // The activity is both context and listener, so every response of mApi comes back to
        // onNext or onError.
        mHttpManager = new HttpManager(this, this);
        mApi = new FriendApi();
        // Flag 0 selects the friend-list request; onNext reads mFlag to decide how to parse the
        // result.
        mApi.setFlag(0);
        mApi.setShowProgress(false);
        mApi.setRxAppCompatActivity(this);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        try {
            // The header is added before onNext sets any adapter, since older ListView versions
            // reject addHeaderView after setAdapter.
            initHeader(exLv_friend_list);
            // Cache key is the wap URL plus this class name, the same key saveEntry uses in
            // onNext.
            entry = YaoyueManager.getInstance().queryEntry(Constant.getWapUrl() + getClass().getName());
            if (entry != null) {
                LogUtils.i("缓存数据 ：" + entry.getJson());
                // Passing a null method draws the cached list but does not start the flag-1
                // request.
                onNext(entry.getJson(), null);
            }
            mHttpManager.doHttpActivityDeal(mApi);
            mRxBusSubscription = RxBus.getDefault().toObservable(Message.class)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Message>() {
                        @Override
                        public void call(Message message) {
                            LogUtils.i("post ==getDefault==============1111======");
                            // Only code 200 whose object's string is "ManageActivity" marks a
                            // refresh; other messages are ignored.
                            if (200 == message.getCode() && TextUtils.equals("ManageActivity", message.getObject().toString())) {
                                LogUtils.i("post ==getDefault====================");
                                isRefresh = true;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh flagged while the group manager was open runs once this screen returns.
        if (isRefresh) {//刷新
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        if (mRxBusSubscription != null && !mRxBusSubscription.isUnsubscribed()) {
            mRxBusSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void refreshData() {
        // Waits 500 ms, then re-runs the friend-list request on the main thread with progress
        // shown.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Cleared first, so one bus message causes one refresh.
                        isRefresh = false;
                        // A finished flag-1 request leaves mFlag at 1, so it must be reset or the
                        // response would be parsed as contact data.
                        mApi.setFlag(0);
                        mApi.setShowProgress(true);
                        mHttpManager.doHttpActivityDeal(mApi);
                    }
                });
    }

    @Override
    protected void initEvent() {
        initMenu();
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(FriendActivity.this);
            }
        });

        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                showMenu(view);
            }
        });

        rl_group_friend.setOnClickListener(this);
        rl_mobile_friend.setOnClickListener(this);
        rl_search.setOnClickListener(this);
    }

    private void initMenu() {
        // Item order fixes the positions handled in showMenu: 0 is add friend, 1 is group
        // management.
        mMenuItems = new ArrayList<>();
        mMenuItems.add(new MenuItem(R.drawable.menu_message_add_friend, "添加好友"));
        mMenuItems.add(new MenuItem(R.drawable.menu_message_manage_friend, "分组管理"));
    }

    private void showMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this);
        // Popup size is given in dp and converted to pixels for the current screen density.
        popupMenu.setWidth(DensityUtils.dip2px(this, 122))
                .setHeight(DensityUtils.dip2px(this, 115))
                .setShowIcon(true)
                .setShowAnimationStyle(false)
                .setShowBackground(false)
                .addMenuItems(mMenuItems)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        Intent intent = null;
                        // Position 0 opens the invite search and 1 opens the group manager; any
                        // other position leaves intent null and nothing starts.
                        switch (position) {
                            case 0:
                                intent = new Intent(FriendActivity.this, InviteSearchActivity.class);
                                break;
                            case 1:
                                intent = new Intent(FriendActivity.this, ManageActivity.class);
                                break;
                        }
                        if (null != intent) {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show(view, null, null);
    }

    @Override
    protected void setAdapters() {

    }

    private void initHeader(ExpandableListView exLv_friend_list) {
        // Inflated against the list for layout params but not attached, because addHeaderView
        // attaches it.
        View header = getLayoutInflater().inflate(R.layout.friend_header, exLv_friend_list, false);
        rl_search = (RelativeLayout) header.findViewById(R.id.rl_search);
        rl_group_friend = (CustomItem) header.findViewById(R.id.rl_group_friend);
        rl_mobile_friend = (CustomItem) header.findViewById(R.id.rl_mobile_friend);

        tv_bus_search = (TextView) header.findViewById(R.id.tv_bus_search);//搜企业
        exLv_friend_list.addHeaderView(header);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_friend;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onNext(String result, String method) {
        // Flag 0 means a friend-list response; any other flag means contact-match data.
        if (mApi.mFlag == 0) {
            // Every flag-0 result, cached replays included, is saved so the next launch can draw
            // it before the network answers.
            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.getWapUrl() + getClass().getName()));
            FriendListBean friendListBean = JSONObject.parseObject(result, FriendListBean.class);
            BuddyAdapter adapter = new BuddyAdapter(this, friendListBean);
            exLv_friend_list.setAdapter(adapter);
            // Example: the cached replay passes null and stops here; a network result with method
            // "x" sets flag 1 and sends the second request through the same api.
            if (!TextUtils.isEmpty(method)) {
                mApi.setFlag(1);
                mApi.setShowProgress(false);
                new ImageView(this);
                mHttpManager.doHttpActivityDeal(mApi);
            }
        } else {
            LinkManPersonBean linkManPersonBean = JSONObject.parseObject(result, LinkManPersonBean.class);
            List<LinkManPersonBean.ListBean> list = linkManPersonBean.getList();
            // A null or empty list sets isLinkManData false but leaves any earlier mLinkManJson in
            // place.
            if (null != list && list.size() > 0) {
                isLinkManData = true;
                mLinkManJson = result;
            } else {
                isLinkManData = false;
            }
            LogUtils.i(TAG, "==f===" + result);
        }
    }

    @Override
    public void onError(Object e) {
        // Any error, from either request, clears the contact data so the contact screen gets false
        // and an empty string.
        mLinkManJson = "";
        isLinkManData = false;
        LogUtils.i(TAG, "==f===" + e.toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                Intent intent1 = new Intent(this, SearchFriendActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_group_friend:
                Intent intent = new Intent(this, GroupListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_mobile_friend:
                // 版本号不低于23需要获取权限
                if (Build.VERSION.SDK_INT >= 23) {
                    performRequestPermissions(getString(R.string.popup_linkman_content), new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS}, CONTACTS_REQUEST_CODE, this);
                } else {
                    // Below API 23 the permissions are granted at install, so the contact screen
                    // opens directly with the same extras as after consent.
                    Intent intent2 = new Intent(this, PhoneLinkmanPersonActivity.class);
                    intent2.putExtra(Constant.RESULT, isLinkManData);
                    intent2.putExtra("web_url", mLinkManJson);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public void onPermissionGranted() {
        LogUtils.i(TAG, "======同意======");
        // Same extras as the pre-23 path: whether contact data exists and its raw JSON.
        Intent intent2 = new Intent(this, PhoneLinkmanPersonActivity.class);
        intent2.putExtra(Constant.RESULT, isLinkManData);
        intent2.putExtra("web_url", mLinkManJson);
        startActivity(intent2);
    }

    @Override
    public void onPermissionDenied() {
        // Denial only logs; the contact screen is not opened.
        LogUtils.i(TAG, "======拒绝======");
    }
}

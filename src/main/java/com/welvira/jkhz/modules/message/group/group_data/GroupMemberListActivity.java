/*
 * Shows a group's members in a letter-indexed, searchable list. The group arrives as a serialized
 * intent extra. When the presenter loader finishes, any cached member JSON for this group is
 * rendered at once, and the presenter is started with an API that fetches the member list;
 * showMessage receives the JSON, caches it and rebuilds the adapter. The side letter bar scrolls
 * the list, the search box filters nicknames, and the title's right action opens the group phone
 * setting screen, whose result updates the group's phone flag and rebuilds the adapter.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.content.Intent;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.GroupMemberAdapter;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.MyLetterView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean.DataBean;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean.ListBean;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupMemberListActivity extends RxBaseActivity<SimplePresenter<GroupMemberListActivity, BaseApi>> {

    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.list_item)
    ListView list_item;
    @BindView(R.id.lv_hint_item)
    MyLetterView lv_hint_item;
    @BindView(R.id.et_search)
    CustomClearAndSearchEditText et_search;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_dialog)
    TextView tv_dialog;
    /**
     * Group read from the "groupData" extra in getIntents. The cache key, the member request, the
     * adapter flags and the forwarded intents all read its getData().
     */
    private CrateFlockGroupBean mFlockGroupBean;
    GroupMemberAdapter memberAdapter;
    /**
     * Full member list, taken from the cache or the latest reply. It stays null until one arrives,
     * which is why the search listener checks it before filtering.
     */
    List<ListBean> mMemberList;
    /**
     * Reused buffer for search hits. It is cleared at the start of each query and filled by
     * onNext, then onCompleted passes it to the adapter.
     */
    List<ListBean> mSearchData = new ArrayList<>();

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    public void getIntents() {
        mFlockGroupBean = (CrateFlockGroupBean) getIntent().getSerializableExtra("groupData");
    }

    @Override
    public void initEvent() {
        goBack(this, title);
        lv_hint_item.setTextDialog(tv_dialog);
        lv_hint_item.setOnTouchingLetterChangedListener(new MyLetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (TextUtils.isEmpty(s) || memberAdapter == null) return;
                // Only the first character of the touched letter is used. A result of -1 means no
                // member is sorted under that section, so the list does not move.
                int position = memberAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    list_item.setSelection(position);
                }
            }
        });
        // Uses request code 101. The reply is handled in onActivityResult, which switches on the
        // result code.
        title.setOnRightListener(view -> {
            Intent intent = new Intent(this, GroupPhoneSettingActivity.class);
            intent.putExtra("groupData", mFlockGroupBean);
            startActivityForResult(intent, 101);
        });
        et_search.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mMemberList != null && mMemberList.size() > 0) {
                    mSearchData.clear();
                    // An empty query matches every nickname because contains("") is true, so
                    // clearing the box brings back the full list. Filtering runs on the io
                    // scheduler, and hits are collected on the main thread.
                    Observable.from(mMemberList)
                            .filter(listBean -> listBean.getNickname().contains(s))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ListBean>() {
                                @Override
                                public void onCompleted() {
                                    if (mSearchData != null) {
                                        memberAdapter.searchData(mSearchData);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(ListBean listBean) {
                                    mSearchData.add(listBean);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void setLogic() {
        title.getRightTextView().setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_group_member_list;
    }

    @Override
    public void showMessage(String json) {
        // Caches the raw reply under the same key that onLoadFinished reads, so the next load of
        // this group can render these members from the cache.
        YaoyueManager.getInstance().saveEntry(new Entry(json, Constant.BASE_URL + mFlockGroupBean.getData().getId()));
        mMemberList = new Gson().fromJson(json, GroupMemberListBean.class).getList();
        setAdapters();
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<GroupMemberListActivity, BaseApi>> loader, SimplePresenter<GroupMemberListActivity, BaseApi> data) {
        this.mPresenter = data;
        BaseApi baseApi = new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.getGroupMemberList(mFlockGroupBean.getData().getId());
            }
        };
        baseApi.setShowProgress(true).setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mPresenter.setApi(baseApi);
        // The cache key is BASE_URL plus the group id, the same key showMessage writes. On a hit,
        // the cached list is shown at once and the request's progress indicator, set true above,
        // is turned off. On a miss it stays on.
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.BASE_URL + mFlockGroupBean.getData().getId());
        if (entry != null) {
            mMemberList = new Gson().fromJson(entry.getJson(), GroupMemberListBean.class).getList();
            setAdapters();
        }
        baseApi.setShowProgress(entry == null);

        mPresenter.onStart();
    }

    @Override
    public void setAdapters() {
        DataBean data = mFlockGroupBean.getData();
        // The flags come from string codes: group_phone "1" sets isGroupPhone and role "2" sets
        // isGroup. The adapter receives isGroup inverted.
        boolean isGroupPhone = TextUtils.equals(data.getGroup_phone(), "1");
        boolean isGroup = TextUtils.equals(data.getRole(), "2");
        // fall back to the legacy merge sort, which tolerates comparators that break the contract
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Each call builds a new adapter from mMemberList, so any filtered search view in the old
        // adapter is replaced by the full list.
        memberAdapter = new GroupMemberAdapter(mMemberList, isGroupPhone, !isGroup, this);
        list_item.setAdapter(memberAdapter);
    }

    /**
     * Opens a member's detail screen. It passes the member id as "whos", plus nickname,
     * created_at, role and the whole group.
     */
    public void startActivity(ListBean listBean) {

        Intent intent = new Intent(this, InviteDetailActivity.class);
        intent.putExtra("whos", listBean.getId());
        intent.putExtra("nickName", listBean.getNickname());
        intent.putExtra("groupData", mFlockGroupBean);
        intent.putExtra("created_at", listBean.getCreated_at());
        intent.putExtra("group_role", listBean.getRole());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 101 is acted on. If the Constant.RESULT extra is empty or missing, the
        // current group_phone is kept; otherwise the new value is stored. Either way the adapter
        // is rebuilt with the flag.
        switch (resultCode) {
            case 101:
                String phoneState = data.getStringExtra(Constant.RESULT);
                if (TextUtils.isEmpty(phoneState))
                    phoneState = mFlockGroupBean.getData().getGroup_phone();
                mFlockGroupBean.getData().setGroup_phone(phoneState);
                setAdapters();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

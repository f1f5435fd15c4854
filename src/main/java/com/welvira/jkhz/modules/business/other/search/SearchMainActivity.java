/*
 * Hosts the search screen: a search box above a content frame whose fragment is chosen by
 * SearchType. setLogic loads the comma-joined history string from SharePrefUtils into mSearchStr,
 * then shows the EMPTY fragment. Pressing the keyboard's search action trims the input, moves it
 * to the front of the history, swaps in the fragment for that type with the keyword in its
 * arguments under KEY_WORD, and hides the keyboard. Back from any non-EMPTY type saves history and
 * returns to EMPTY; back on EMPTY leaves the activity. The first six history entries are written
 * back on destroy and on that back step.
 */
package com.welvira.jkhz.modules.business.other.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.business.other.search.tag.DemandFragment;
import com.welvira.jkhz.modules.business.other.search.tag.PersonFragment;
import com.welvira.jkhz.modules.business.other.search.tag.SearchEmptyFragment;
import com.welvira.jkhz.modules.business.other.search.tag.SearchMainContentFragment;
import com.welvira.jkhz.modules.business.other.search.tag.SupplyFragment;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMainActivity extends RxBaseActivity<SimplePresenter<SearchMainActivity, BaseApi>> {
    public static final String KEY_WORD = "keyWork";
    /**
     * Most recent search first; addStr inserts at index 0, and onSave persists only the first six.
     */
    public List<String> mSearchStr = new ArrayList<>();//本地存储的搜索内容
    private SearchType mSearchType = SearchType.EMPTY;//搜索的类型
    @BindView(R.id.et_search)
    CustomClearAndSearchEditText mEtSearch;
    @BindView(R.id.btn_searchF_cancel)
    TextView mBtnSearchFCancel;
    @BindView(R.id.title)
    LinearLayout mTitle;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.iv_goBack)
    ImageButton mIvGoBack;
    @BindView(R.id.view)
    View mView;
    List<String> temp;//用于封转临时数据改变后后面的数据
    private FragmentTransaction mTransaction;
    private FragmentManager mFragmentManager;
    private SearchEmptyFragment mEmptyFragment;
    private SearchMainContentFragment mMainContentFragment;
    private DemandFragment mDemandFragment;
    private SupplyFragment mSupplyFragment;
    private PersonFragment mPersonFragment;
    /**
     * Static, so the map and its fragment instances outlive one activity instance and are built
     * only on the first initFragment call in the process. Later instances leave the per-instance
     * fragment fields null.
     */
    private static Map<SearchType, Fragment> mFragmentMap;

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_search_main;
    }

    @Override
    protected void setLogic() {
        String search = SharePrefUtils.getInstance().getSearch();
        if (!TextUtils.isEmpty(search)) {
            // onSave writes a trailing comma, and String.split drops trailing empty strings, so
            // "a,b," reads back as [a, b].
            String[] _search = search.split(",");
            for (int i = 0; i < _search.length; i++) {
                mSearchStr.add(_search[i]);
            }
        }
        initFragment();
    }

    private void initFragment() {
        if (null == mFragmentMap) {
            mFragmentMap = new HashMap<>();
            mEmptyFragment = new SearchEmptyFragment();
            mMainContentFragment = new SearchMainContentFragment();
            mDemandFragment = new DemandFragment();
            mSupplyFragment = new SupplyFragment();
            mPersonFragment = new PersonFragment();
            mFragmentMap.put(SearchType.EMPTY, mEmptyFragment);
            mFragmentMap.put(SearchType.MAIN_CONTENT, mMainContentFragment);
            mFragmentMap.put(SearchType.DEMAND, mDemandFragment);
            mFragmentMap.put(SearchType.SUPPLY, mSupplyFragment);
            mFragmentMap.put(SearchType.PERSON, mPersonFragment);
        }
        showFragment(SearchType.EMPTY);
    }

    public void showFragment(SearchType searchType) {
        showFragment(searchType, "");
    }

    public void showFragment(SearchType searchType, String keyWork) {
        mSearchType = searchType;
        // On the EMPTY page the back button is hidden and mView is shown; every other type swaps
        // the two.
        if (SearchType.EMPTY == mSearchType) {
            mIvGoBack.setVisibility(View.GONE);
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
            mIvGoBack.setVisibility(View.VISIBLE);
        }
        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        Fragment fragment = mFragmentMap.get(searchType);
        // A missing or already added fragment is replaced by a fresh instance from getFragment, so
        // new arguments are not set on a fragment that is currently attached.
        if (null == fragment || fragment.isAdded()) {
            fragment = getFragment(searchType);
        }
        // A null or empty keyword is stored as "", so the receiving fragment always finds a
        // non-null KEY_WORD argument.
        String temp = TextUtils.isEmpty(keyWork) ? "" : keyWork;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WORD, temp);
        fragment.setArguments(bundle);
        // replace removes whatever fragment is in fl_content, so only one search page is ever
        // shown.
        mTransaction.replace(R.id.fl_content, fragment);
        mTransaction.commit();
    }

    private Fragment getFragment(SearchType searchType) {
        Fragment fragment;
        switch (searchType) {
            case EMPTY:
                fragment = new SearchEmptyFragment();
                break;
            case DEMAND:
                fragment = new DemandFragment();
                break;
            case MAIN_CONTENT:
                fragment = new SearchMainContentFragment();
                break;
            case PERSON:
                fragment = new PersonFragment();
                break;
            case SUPPLY:
                fragment = new SupplyFragment();
                break;
            default:
                fragment = new SearchEmptyFragment();
        }
        return fragment;
    }


    //把搜索词移到历史记录的最前面，并去掉已有的相同记录
    public void addStr(String s) {
        if (!TextUtils.isEmpty(s)) {
            temp = new ArrayList<>();
            temp.addAll(mSearchStr);
            int i = 0;
            try {
                for (; i < temp.size(); i++) {
                    String str = mSearchStr.get(i);
                    if (TextUtils.equals(str, s)) {
                        mSearchStr.remove(i);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // Runs after the duplicate pass, so the term ends up first in the list.
            mSearchStr.add(0, s);
        }
    }

    /**
     * Empties both the in-memory history and the stored string, so the next setLogic loads
     * nothing.
     */
    public void colear() {
        mSearchStr.clear();
        SharePrefUtils.getInstance().putSearch("");
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public BasePresenter getClazz() {
        return null;
    }

    @Override
    protected void initEvent() {
        mEtSearch.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button reads "取消" while the box is empty and "搜索" once it has text.
                mBtnSearchFCancel.setText(TextUtils.isEmpty(s) ? "取消" : "搜索");
            }
        });
        mIvGoBack.setOnClickListener(view -> onBackPressed());
        // The activity's own search box always searches as MAIN_CONTENT; the public method lets
        // other callers pass a different type.
        searchHideSoftware(SearchType.MAIN_CONTENT, mEtSearch);
    }

    /**
     * 点击软键盘右下角的搜索之后，隐藏软键盘，传递需要改变的页面类型
     *
     * @param etSearch
     */
    public void searchHideSoftware(SearchType searchType, CustomClearAndSearchEditText etSearch) {
        if (null == etSearch || null == searchType) return;
        // Only IME_ACTION_SEARCH is handled and consumed by returning true; other editor actions
        // return false and keep their default behaviour.
        etSearch.setOnEditorActionListener((view, i, keyEvent) -> {
            boolean b = false;
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchContent(searchType, etSearch);
                b = true;
            }
            return b;
        });
    }

    /**
     * 显示Fragment，并把搜索的内容保存在本地
     *
     * @param searchType
     * @param etSearch
     */
    public void searchContent(SearchType searchType, CustomClearAndSearchEditText etSearch) {
        // Input is trimmed first, so whitespace-only text shows the empty-input snackbar and is
        // neither stored nor searched.
        String searchKey = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            showSnackbarUtil("搜索内容不能为空");
        } else {
            addStr(searchKey);
            showFragment(searchType, searchKey);
            hideSoftware(etSearch);
        }
    }

    /**
     * 保存搜索的前6条数据
     */
    public void onSave() {
        // Caps the count at six; with eight entries only indexes 0 to 5 are written.
        int size = mSearchStr.size() > 6 ? 6 : mSearchStr.size();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            // Every entry, including the last, is followed by a comma, e.g. [a, b] becomes "a,b,";
            // setLogic's split accepts this.
            sb.append(mSearchStr.get(i)).append(",");
        }
        SharePrefUtils sharePrefUtils = SharePrefUtils.getInstance();
        sharePrefUtils.putSearch(sb.toString());
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<SearchMainActivity, BaseApi>> loader, SimplePresenter<SearchMainActivity, BaseApi> data) {

    }

    @Override
    protected void onDestroy() {
        onSave();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back on a result page returns to the EMPTY page, saving history first, instead of
        // closing the activity.
        if (SearchType.EMPTY == mSearchType) {
            super.onBackPressed();
        } else {
            onSave();
            showFragment(SearchType.EMPTY);
        }
    }

    public enum SearchType {
        MAIN_CONTENT, SUPPLY, DEMAND, PERSON, EMPTY//主页面、供应、需求、人脉、空
    }
}

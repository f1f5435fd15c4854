/*
 * Drives a search screen whose query box, search button and keyboard search action send input to
 * one of two result fragments, chosen by the tab row. initTabs creates or recovers both fragments,
 * adds them to the same container and lists them in tab order. show then toggles which fragment is
 * visible and records the choice in isSearchPerson. sendToSearch and the text watcher read that
 * flag to route each query, or a cleared box, to the visible fragment. The loader callbacks and
 * several overridden hooks are left empty.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.invitation.presenter.SearchPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 * 包括两个tab，找人，找群
 * 找人和找群可以切换
 */
public class SearchActivity extends AbsBaseActivity<SearchPresenter> implements LoaderManager.LoaderCallbacks<SearchPresenter> {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.tl_search)
    TabLayout tl_search;
    @BindView(R.id.fl_search_contain)
    FrameLayout fl_search_contain;
    @BindView(R.id.rv_search_recommend)
    RecyclerView rv_search_recommend;
    @BindView(R.id.sv_source_marry)
    CustomClearAndSearchEditText sv_source_marry;
    @BindView(R.id.btn_search_now)
    Button btn_search_now;

    private InputMethodManager iManager;
    /**
     * Set only by show(). sendToSearch and the text watcher read it to pick the fragment that
     * receives input, so it must stay in step with the fragment being shown.
     */
    private boolean isSearchPerson;//false是群标示

    private SearchPersonFragment mSearchPersonFragment;
    private SearchGroupFragment mSearchGroupFragment;
    /**
     * Holds the person fragment at index 0 and the group fragment at index 1, matching the tab
     * positions that show() indexes into.
     */
    private List<Fragment> mFragments;

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        getIntent();
    }

    @Override
    protected void setLogic() {
        iManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initTabs();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(SearchActivity.this);
            }
        });

        tl_search.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the TabLayout's current selection rather than the callback's tab, and logs
                // both positions side by side.
                show(tl_search.getSelectedTabPosition());
                LogUtils.i(TAG, "========" + tab.getPosition() + "=======" + tl_search.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        sv_source_marry.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search and the send keyboard actions submit the query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
                    sendToSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search is sent.
                return false;
            }
        });

        sv_source_marry.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit but acts only once the box is empty. It then passes true to
                // whichever fragment isSearchPerson currently selects.
                if (TextUtils.isEmpty(s)) {
                    if (isSearchPerson) {
                        mSearchPersonFragment.hideOrShowHeaderAndFooter(true);
                    } else {
                        mSearchGroupFragment.hideOrShowHeaderAndFooter(true);
                    }
                }
            }
        });

        btn_search_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToSearch();
            }
        });
    }

    /**
     * 提交搜索信息
     */
    private void sendToSearch() {
        String key = sv_source_marry.getText().toString();
        // The text is trimmed only for the emptiness test and the untrimmed string is passed on.
        // So " ab " is searched as " ab ", while "   " sends nothing.
        if (!TextUtils.isEmpty(key.trim())) {
            if (isSearchPerson) {
                mSearchPersonFragment.onSearch(key);
            } else {
                mSearchGroupFragment.onSearch(key);
            }
        }
    }

    private void show(int selectedTabPosition) {
        // Position 0 selects the person fragment, and every other position falls to the group
        // branch.
        if (selectedTabPosition == 0) {
            isSearchPerson = true;

            // Both fragments live in one container, so switching shows and hides fragments that
            // are already added rather than replacing them. This keeps each fragment's state
            // across tab changes.
            getSupportFragmentManager().beginTransaction().show(
                    mFragments.get(0)).hide(mFragments.get(1)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(
                    mFragments.get(1)).hide(mFragments.get(0)).commit();
            isSearchPerson = false;
        }
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_search;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    private void initTabs() {
        mFragments = new ArrayList<>();
        // After the activity is recreated, the fragment manager may already hold both fragments
        // under these tags. Reusing them avoids adding a second copy to the container.
        Fragment restoredPerson = getSupportFragmentManager().findFragmentByTag("SearchPersonFragment");
        Fragment restoredGroup = getSupportFragmentManager().findFragmentByTag("SearchGroupFragment");
        mSearchPersonFragment = restoredPerson != null ? (SearchPersonFragment) restoredPerson
                : SearchPersonFragment.newInstance("SearchPersonFragment");
        mSearchGroupFragment = restoredGroup != null ? (SearchGroupFragment) restoredGroup
                : SearchGroupFragment.newInstance("SearchGroupFragment");
        mFragments.add(mSearchPersonFragment);
        mFragments.add(mSearchGroupFragment);
        tl_search.addTab(tl_search.newTab().setText("找人"));
        tl_search.addTab(tl_search.newTab().setText("找群"));

        // Only fragments created in this call are added, because a restored one is already
        // attached.
        if (restoredPerson == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_search_contain, mSearchPersonFragment,
                    "SearchPersonFragment").commit();
        }
        if (restoredGroup == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_search_contain,
                    mSearchGroupFragment, "SearchGroupFragment").commit();
        }
        // Starts on the person tab, which also sets isSearchPerson to true before any query can be
        // sent.
        show(0);

    }

    @Override
    public Loader<SearchPresenter> onCreateLoader(int id, Bundle args) {
        // No loader is created, so the result callbacks below have nothing to receive.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<SearchPresenter> loader, SearchPresenter data) {

    }

    @Override
    public void onLoaderReset(Loader<SearchPresenter> loader) {

    }

    public void disableShowSoftInput(EditText editText) {
        // On API level 10 and below, the input type is cleared so that typing brings up no
        // keyboard.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            // Each reflective call runs in its own try block. If the first method name is absent,
            // its exception is swallowed and the second name is still tried.
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }
}

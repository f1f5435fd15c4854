/*
 * Runs a keyword search through SearchMainApi and the presenter, then shows the results as one
 * grouped RecyclerView list. onLoadFinished creates the API and attaches the presenter; setLogic,
 * the button handler and the keyboard search action all use mMainApi and mPresenter, which only
 * onLoadFinished assigns. showMessage parses the JSON reply, flattens the demand, supplier and
 * user groups into mSearchBeanList with a header bean (type 1) before each group and a "more" bean
 * (type 4, 5 or 6) after it when the server flags more results. OnMore maps those more types back
 * to the matching section fragment in SearchMainActivity.
 */
package com.welvira.jkhz.modules.business.other.search.tag;

import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.base.view.BaseRxFragment;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.recycler.CustomLinearLayoutManager;
import com.welvira.jkhz.define.recycler.DividerItemDecoration;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.business.api.SearchMainApi;
import com.welvira.jkhz.modules.business.other.search.SearchMainActivity;
import com.welvira.jkhz.modules.business.other.search.bean.SearchMainContentBean;
import com.welvira.jkhz.modules.business.other.search.tag.delegate.DemandDelegate;
import com.welvira.jkhz.modules.business.other.search.tag.delegate.PersonDelegate;
import com.welvira.jkhz.modules.business.other.search.tag.delegate.SupplyDelegate;
import com.welvira.jkhz.modules.business.other.search.tag.delegate.TagMoreDelegate;
import com.welvira.jkhz.modules.business.other.search.tag.delegate.TagNameDelegate;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchMainContentFragment extends BaseRxFragment<SimplePresenter<SearchMainContentFragment, SearchMainApi>>
    implements TagMoreDelegate.OnMoreListener {


    private List<SearchMainContentBean.SearchBean> mSearchBeanList = new ArrayList<>();
    private SearchMainApi mMainApi;
    private CustomClearAndSearchEditText mEditText;
    private TextView mBtn_searchF_cancel;
    /**
     * Set by showMessage and read by setAdapters to toggle the empty-result view.
     */
    private boolean isDataNull = false;
    /**
     * Holds the last searched keyword, which OnMore passes on to the section fragment.
     */
    private String mKeyWork;
    @BindView(R.id.rlv_list_view)
    RecyclerView mRlvListView;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.search_data_null)
    RelativeLayout mSearchDataNull;

    /**
     * A fixed non-zero id keeps this fragment's loader apart from others.
     */
    @Override protected int getLoaderID() {
        return 1018;
    }


    @Override protected void setLogic() {
        mEditText = (CustomClearAndSearchEditText) getActivity().findViewById(R.id.et_search);
        mBtn_searchF_cancel = (TextView) getActivity().findViewById(R.id.btn_searchF_cancel);
        // Requires arguments carrying "keyWork"; an empty or missing keyword leaves the list empty
        // and starts no request.
        mKeyWork = getArguments().getString("keyWork");
        if (!TextUtils.isEmpty(mKeyWork)) {
            mSearchBeanList.clear();
            mEditText.setText(mKeyWork);
            mMainApi.setFlag(0);
            mMainApi.setKeyword(mKeyWork);
            mPresenter.onStart();
        }
    }

    @Override protected void initEvent() {
        mEditText.addTextChangedListener(new TextChangedWacherListenter() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtn_searchF_cancel.setText(TextUtils.isEmpty(s) ? "取消" : "搜索");
            }
        });
        // "搜索" reruns the search with the trimmed text at flag 0; "取消" leaves the screen.
        mBtn_searchF_cancel.setOnClickListener(v -> {
            mKeyWork = mEditText.getText().toString().trim();
            if (TextUtils.equals("搜索", mBtn_searchF_cancel.getText().toString())) {
                ((SearchMainActivity) getActivity()).addStr(mKeyWork);
                mSearchBeanList.clear();
                mMainApi.setFlag(0);
                mMainApi.setKeyword(mKeyWork);
                mPresenter.onStart();
            } else {
                getActivity().onBackPressed();
            }
        });
        searchHideSoftware(mEditText);

    }

    /**
     * Only the IME search action is handled; an empty keyword shows a snackbar and still consumes
     * the event, otherwise the search runs with flag 3 from page 1 and the keyboard is hidden.
     */
    public void searchHideSoftware(CustomClearAndSearchEditText etSearch) {
        if (etSearch != null) {
            etSearch.setOnEditorActionListener((view, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWork = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(mKeyWork)) {
                        showSnackbarUtil("搜索内容不能为空");
                        return true;
                    }
                    mMainApi.setKeyword(mKeyWork);
                    mMainApi.setFlag(3);
                    mMainApi.setPage(1);
                    mPresenter.onStart();
                    ((SearchMainActivity) getActivity()).hideSoftware(mEditText);
                    return true;
                }
                return false;
            });
        }
    }

    @Override protected int getContentViewID() {
        return R.layout.fragment_search_main_content;
    }

    @Override public void showMessage(String json) {
        LogUtils.i(" 000showMessage000000000000000000000000000" + json);
        // Gson maps the reply; each group getter may be null, so every group is checked before
        // use.
        SearchMainContentBean mainContentBean = mGson.fromJson(json, SearchMainContentBean.class);

        // Clearing first makes each reply replace the list rather than append to it.
        mSearchBeanList.clear();
        // Example: two demand items with demand_more 1 give four entries: the "需求" header, the two
        // items, and a type-4 more bean.
        if (mainContentBean.getDemand() != null && mainContentBean.getDemand().size() > 0) {
            SearchMainContentBean.SearchBean bean = new SearchMainContentBean.SearchBean();
            bean.setType(1);
            bean.setName("需求");
            mSearchBeanList.add(bean);
            mSearchBeanList.addAll(mainContentBean.getDemand());
            // The more bean carries only its type; OnMore relies on 4, 5 and 6 to tell the groups
            // apart.
            if (mainContentBean.getDemand_more() == 1) {
                SearchMainContentBean.SearchBean beanMore = new SearchMainContentBean.SearchBean();
                beanMore.setType(4);
                mSearchBeanList.add(beanMore);
            }
        }
        if (mainContentBean.getSupplier() != null && mainContentBean.getSupplier().size() > 0) {
            SearchMainContentBean.SearchBean bean = new SearchMainContentBean.SearchBean();
            bean.setType(1);
            bean.setName("供应");
            mSearchBeanList.add(bean);
            mSearchBeanList.addAll(mainContentBean.getSupplier());
            if (mainContentBean.getSupplier_more() == 1) {
                SearchMainContentBean.SearchBean beanMore = new SearchMainContentBean.SearchBean();
                beanMore.setType(5);
                mSearchBeanList.add(beanMore);
            }
        }
        if (mainContentBean.getUsers() != null && mainContentBean.getUsers().size() > 0) {
            SearchMainContentBean.SearchBean bean = new SearchMainContentBean.SearchBean();
            bean.setType(1);
            bean.setName("人脉");
            mSearchBeanList.add(bean);
            mSearchBeanList.addAll(mainContentBean.getUsers());
            if (mainContentBean.getUsers_more() == 1) {
                SearchMainContentBean.SearchBean beanMore = new SearchMainContentBean.SearchBean();
                beanMore.setType(6);
                mSearchBeanList.add(beanMore);
            }
        }
        // True only when all three groups are null or empty, which shows the no-data view.
        isDataNull = (mainContentBean.getDemand() == null || mainContentBean.getDemand().size() == 0)
            && (mainContentBean.getSupplier() == null || mainContentBean.getSupplier().size() == 0)
            && (mainContentBean.getUsers() == null || mainContentBean.getUsers().size() == 0);

        setAdapters();
    }


    @Override protected void setAdapters() {
        // Runs on every reply, so the empty-result view follows the latest search.
        mSearchDataNull.setVisibility(isDataNull ? View.VISIBLE : View.GONE);

        final CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRlvListView.setLayoutManager(linearLayoutManager);
        mRlvListView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The adapter wraps mSearchBeanList itself, so the delegates see the list showMessage just
        // built.
        final MultiItemTypeAdapter<SearchMainContentBean.SearchBean> typeAdapter = new MultiItemTypeAdapter<>(getContext(), mSearchBeanList);

        typeAdapter.addItemViewDelegate(0, new DemandDelegate(getContext()));//需求
        typeAdapter.addItemViewDelegate(1, new PersonDelegate(getContext()));//人员
        typeAdapter.addItemViewDelegate(2, new SupplyDelegate(getContext()));//供应
        // Passes this fragment as the listener, so its "more" rows call OnMore.
        typeAdapter.addItemViewDelegate(3, new TagMoreDelegate(this));//查看更多
        typeAdapter.addItemViewDelegate(4, new TagNameDelegate());//分组

        mRlvListView.setAdapter(typeAdapter);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<SearchMainContentFragment, SearchMainApi>> loader,
        SimplePresenter<SearchMainContentFragment, SearchMainApi> data) {
        // The loader delivers the presenter; attaching the view lets replies reach showMessage.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        // A new API per load, wired to this fragment and shown with a progress indicator, then
        // handed to the presenter that later calls use.
        mMainApi = new SearchMainApi();
        mMainApi.setShowProgress(true);
        mMainApi.setRxFragment(this);
        mPresenter.setApi(mMainApi);
    }

    /**
     * Type values other than 4, 5 and 6 match no case and do nothing.
     */
    @Override public void OnMore(int type) {
        SearchMainActivity mainActivity = (SearchMainActivity) getActivity();
        switch (type) {
            case 4:
                mainActivity.showFragment(SearchMainActivity.SearchType.DEMAND, mKeyWork);
                break;
            case 5:
                mainActivity.showFragment(SearchMainActivity.SearchType.SUPPLY, mKeyWork);

                break;
            case 6:
                mainActivity.showFragment(SearchMainActivity.SearchType.PERSON, mKeyWork);
                break;

        }

    }
}

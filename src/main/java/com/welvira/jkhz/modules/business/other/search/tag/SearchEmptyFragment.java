/*
 * Shows the host search screen's idle state: up to six recent keywords from shared preferences in
 * a grid, plus shortcuts into the supply, demand and person searches of SearchMainActivity. The
 * search field and the cancel/search button are not part of this fragment's layout; setLogic looks
 * them up in the host activity, and initEvent uses them, so initEvent needs setLogic to have run
 * first. The button's label doubles as state: it reads "搜索" while the field has text and "取消" when
 * it is empty, and its click handler branches on that label.
 */
package com.welvira.jkhz.modules.business.other.search.tag;

import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.LocalSearchAdapter;
import com.welvira.jkhz.base.view.BaseRxFragment;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.business.api.SearchMainApi;
import com.welvira.jkhz.modules.business.other.search.SearchMainActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchEmptyFragment extends BaseRxFragment<SimplePresenter<SearchEmptyFragment, SearchMainApi>>
    implements View.OnClickListener {
    @BindView(R.id.tv_supply)
    TextView mTvSupply;
    @BindView(R.id.tv_demand)
    TextView mTvDemand;
    @BindView(R.id.tv_person)
    TextView mTvPerson;
    @BindView(R.id.gv_view)
    GridView mGvView;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    private SearchMainActivity mActivity;
    private CustomClearAndSearchEditText mEditText;
    private TextView mBtn_searchF_cancel;
    private List<String> mStringList = new ArrayList<>();
    private String mSearchString;
    private LocalSearchAdapter mAdapter;


    /**
     * Besides returning the loader id, this caches the host activity in mActivity, which stays
     * null until this is called.
     */
    @Override protected int getLoaderID() {
        mActivity = (SearchMainActivity) getActivity();
        return 0;
    }


    @Override protected int getContentViewID() {
        return R.layout.fragment_search_empty;
    }

    @Override protected void setLogic() {
        mEditText = (CustomClearAndSearchEditText) getActivity().findViewById(R.id.et_search);
        mBtn_searchF_cancel = (TextView) getActivity().findViewById(R.id.btn_searchF_cancel);

        // Recent keywords come back as one comma-separated string, which setAdapters splits.
        mSearchString = SharePrefUtils.getInstance().getSearch();
        setAdapters();
    }

    @Override protected void setAdapters() {
        int mSize;
        // Empty or null history hides the clear control and adds nothing to the list.
        if (!TextUtils.isEmpty(mSearchString)) {
            mStringList.clear();
            mTvClear.setVisibility(View.VISIBLE);
            String[] strings = mSearchString.split(",");
            // Only the first six entries are kept: "a,b,c,d,e,f,g,h" splits into 8 parts, mSize
            // becomes 6, and a through f are added.
            mSize = strings.length > 6 ? 6 : strings.length;
            for (int i = 0; i < mSize; i++) {
                mStringList.add(strings[i]);
            }
        } else {
            mTvClear.setVisibility(View.GONE);
        }

        mAdapter = new LocalSearchAdapter(getContext(), mStringList);
        mGvView.setAdapter(mAdapter);
        // Tapping a history entry opens the main results for that keyword and sets the shared
        // button to "搜索".
        LocalSearchAdapter.OnItemClickListener onItemClickListener =
            keyWord -> {
                ((SearchMainActivity) getActivity()).showFragment(SearchMainActivity.SearchType.MAIN_CONTENT, keyWord);
                mBtn_searchF_cancel.setText("搜索");
            };
        mAdapter.setClickListener(onItemClickListener);
        // Empties the shared search field each time the history is rebuilt.
        mEditText.setText("");
    }

    @Override protected void initEvent() {
        mTvClear.setOnClickListener(this);
        mTvDemand.setOnClickListener(this);
        mTvPerson.setOnClickListener(this);
        mTvSupply.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextChangedWacherListenter() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtn_searchF_cancel.setText(TextUtils.isEmpty(s) ? "取消" : "搜索");

            }
        });
        mBtn_searchF_cancel.setOnClickListener(v -> {
            String searchKey = mEditText.getText().toString().trim();
            // Compares against the label set by the text watcher, so the click means search when
            // the field has text and back otherwise.
            if (TextUtils.equals("搜索", mBtn_searchF_cancel.getText().toString())) {
                mActivity.addStr(searchKey);
                mActivity.showFragment(SearchMainActivity.SearchType.MAIN_CONTENT, searchKey);
            } else {
                getActivity().onBackPressed();
            }
        });
        // Guards against mActivity not yet having been set by getLoaderID.
        if (mActivity != null) {
            mActivity.searchHideSoftware(SearchMainActivity.SearchType.MAIN_CONTENT, mEditText);
        }

    }


    @Override public void showMessage(String json) {
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<SearchEmptyFragment, SearchMainApi>> loader,
        SimplePresenter<SearchEmptyFragment, SearchMainApi> data) {
    }


    /**
     * A keyword of only spaces trims to "", so the section fragments receive an empty string
     * rather than whitespace.
     */
    @Override public void onClick(View v) {
        String mkeyWork = mEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(mkeyWork)) {
            mBtn_searchF_cancel.setText("取消");
        } else {
            mkeyWork = "";
        }
        switch (v.getId()) {
            case R.id.tv_supply:
                mActivity.showFragment(SearchMainActivity.SearchType.SUPPLY, mkeyWork);
                break;
            case R.id.tv_demand:
                mActivity.showFragment(SearchMainActivity.SearchType.DEMAND, mkeyWork);
                break;
            case R.id.tv_person:
                mActivity.showFragment(SearchMainActivity.SearchType.PERSON, mkeyWork);
                break;
            // Clearing history wipes the stored preference, tells the activity through colear,
            // empties the list, and refreshes the grid so it shows no entries.
            case R.id.tv_clear:
                SharePrefUtils.getInstance().putSearch("");
                mStringList.clear();
                mActivity.colear();
                mAdapter.notifyDataSetChanged();
                mTvClear.setVisibility(View.GONE);
                break;
        }
    }
}

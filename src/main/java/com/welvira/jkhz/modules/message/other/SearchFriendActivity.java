/*
 * Runs a keyword search for friends and lists the matches, opening a chat with the tapped one.
 * When the loader finishes, onLoadFinished stores the presenter, builds a SearchFriendApi and
 * hands it to the presenter. A tap on btn_searchF_cancel puts the trimmed keyword on that API and
 * starts the presenter. The reply arrives in showMessage as JSON, which either fills the list
 * through setAdapters or shows the empty view.
 */
package com.welvira.jkhz.modules.message.other;

import android.content.Intent;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.SearchFriendAdapter;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.modules.message.api.SearchFriendApi;
import com.welvira.jkhz.modules.message.bean.SearchFriendBean;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;

/**
 * 搜索好友页面
 *
 */

public class SearchFriendActivity extends RxBaseActivity<SimplePresenter> {

    @BindView(R.id.btn_actionbar_goback)
    ImageButton btn_actionbar_goback;
    @BindView(R.id.btn_searchF_cancel)
    TextView btn_searchF_cancel;
    @BindView(R.id.et_search)
    CustomClearAndSearchEditText et_search;

    @BindView(R.id.list_item)
    ListView list_item;
    @BindView(R.id.rl_myInvit_false)
    RelativeLayout rl_myInvit_false;//无搜索内容

    /**
     * Created in onLoadFinished, so the search tap handler depends on the loader having finished
     * first.
     */
    private SearchFriendApi friendApi;
    /**
     * Holds the latest parsed reply, and the item click listener reads it at click time.
     */
    private SearchFriendBean friendBean;

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_search_friend;
    }

    @Override
    public void showMessage(String json) {
        friendBean = mGson.fromJson(json, SearchFriendBean.class);
        // A null or empty list takes the empty branch.
        if (friendBean.getList() != null && friendBean.getList().size() > 0) {
            setAdapters();
        } else {
            // Dropping the adapter clears rows left over from an earlier search before the empty
            // view is shown.
            list_item.setAdapter(null);
            rl_myInvit_false.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setAdapters() {
        // Hides the empty view, which an earlier empty result may have made visible.
        rl_myInvit_false.setVisibility(View.GONE);

        SearchFriendAdapter friendAdapter = new SearchFriendAdapter(SearchFriendActivity.this, friendBean.getList());
        list_item.setAdapter(friendAdapter);
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (friendBean != null && friendBean.getList() != null && friendBean.getList().size() > 0) {
                    // The adapter was built from this same list, so the clicked position indexes
                    // it directly.
                    SearchFriendBean.ListBean listBean = friendBean.getList().get(position);
                    Intent intent = new Intent(SearchFriendActivity.this, ChatActivity.class);
                    intent.putExtra("from_user", listBean.getIm_account());
                    intent.putExtra("nickName", listBean.getNickname());
                    // The numeric id is sent as a String under "whos".
                    intent.putExtra("whos", String.valueOf(listBean.getId()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void setLogic() {

    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter> loader, SimplePresenter data) {
        mPresenter = data;

        friendApi = new SearchFriendApi();
        // Turns the progress display on and ties the API to this activity before it is given to
        // the presenter.
        friendApi.setShowProgress(true).setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mPresenter.setApi(friendApi);
    }

    @Override
    protected void initEvent() {
        btn_actionbar_goback.setOnClickListener((view) -> finish());

        btn_searchF_cancel.setOnClickListener((view) -> {
            String keyword = et_search.getText().toString().trim();
            // Blank input is ignored, for example "   " trims to "" and sends no request.
            if (!TextUtils.isEmpty(keyword)) {
                friendApi.setSearch(keyword);
                // With the cache off, each search asks for fresh results.
                friendApi.setCache(false);
                friendApi.setShowProgress(true);
                mPresenter.onStart();
            }
        });
    }
}

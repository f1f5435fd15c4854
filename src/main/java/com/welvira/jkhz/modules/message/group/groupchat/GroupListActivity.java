/*
 * Shows the user's group chats as a list that is filled first from a cached JSON entry and then
 * from a network request. setLogic replays the cached JSON through showMessage. onLoadFinished
 * hands the presenter a BaseApi that calls getGroupList. showMessage saves each JSON it gets,
 * merges hosted and joined groups into mSourceData, and calls setAdapters. setAdapters either
 * builds the list or shows an empty state with two tappable links. Typing in the search box
 * filters mSourceData by name into mSearchData, and clearing it restores the full list; the
 * title-bar popup and the empty-state links each open group creation or invite search.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.Loader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.GroupChatListAdapter;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.MenuItem;
import com.welvira.jkhz.define.PopupMenu;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.OnMenuItemClickListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.other.InviteSearchActivity;
import com.welvira.jkhz.modules.message.bean.GroupListBean;
import com.welvira.jkhz.modules.message.group.createflock.CreateFlockActivity;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/*
 * 群聊信息的功能主页面
 */
public class GroupListActivity extends RxBaseActivity<SimplePresenter<GroupListActivity, BaseApi>> {

    /**
     * Span for the empty-state text: flag 0 opens group creation, flag 1 opens invite search, and
     * any other value does nothing.
     */
    public class ClickSpan extends ClickableSpan {
        public int flag = 0;

        public ClickSpan(int flag) {
            this.flag = flag;
        }

        /**
         * Draws the span in a fixed colour without an underline, so it reads as inline link text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#50ABF1"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = null;
            if (flag == 0) {
                intent = new Intent(getBaseContext(), CreateFlockActivity.class);
            } else if (flag == 1) {
                intent = new Intent(getBaseContext(), InviteSearchActivity.class);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }


    /**
     * Views bound by ButterKnife from the content layout; tv_empty is the empty-state container
     * and tv_search_empty is the no-match message for searches.
     */
    @BindView(R.id.title)
    TitleStyleView title;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_empty)
    RelativeLayout tv_empty;

    @BindView(R.id.rl_search)
    CustomClearAndSearchEditText rl_search;
    @BindView(R.id.lv_flock)
    ListView lv_flock;
    @BindView(R.id.tv_search_empty)
    TextView tv_search_empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;

    /**
     * Built in onLoadFinished and handed to the presenter; it stays null until the loader
     * finishes.
     */
    private BaseApi api;
    /**
     * Filled by initMenu; its order must match the positions handled in showPopupWindow, where 0
     * means create and 1 means invite search.
     */
    private List<MenuItem> mMenuItems;

    /*
   * 搜索功能需要
   */
    List<GroupListBean.DataBean.GroupList> mSearchData = new ArrayList<>();
    /**
     * Holds the hosted groups followed by the joined groups from the latest showMessage; each
     * non-empty search rebuilds mSearchData from it.
     */
    List<GroupListBean.DataBean.GroupList> mSourceData = new ArrayList<>();

    @Override
    public void initEvent() {
        initMenu();
        goBack(GroupListActivity.this, title);
        title.setOnRightListener(view -> showPopupWindow(view));
        // Rows without a head image are ignored; otherwise the IM group id, the group id and the
        // name are passed to GroupChatActivity.
        lv_flock.setOnItemClickListener((adapter, view, position, id) -> {
            GroupListBean.DataBean.GroupList data = (GroupListBean.DataBean.GroupList) adapter.getAdapter().getItem(position);
            // 有群头像时才进入群聊
            if (!TextUtils.isEmpty(data.getHead())) {
                Intent intent = new Intent(getBaseContext(), GroupChatActivity.class);
                intent.putExtra("im_group_id", data.getIm_group_id());
                intent.putExtra("group_id", data.getId());      // group_id
                intent.putExtra("group_name",data.getName()); // 群名
                startActivity(intent);
            }
        });

        rl_search.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty query rebuilds a fresh adapter over the full data instead of refreshing
                // the filtered one.
                if (TextUtils.isEmpty(charSequence)) {
                    setAdapters();
                } else {
                    // The filter is case-sensitive: with groups "Hiking" and "Hike club", the
                    // query "Hik" keeps both and "club" keeps one; with no scheduler given,
                    // Observable.from emits synchronously, so mSearchData is complete before the
                    // next line.
                    mSearchData.clear();
                    Observable.from(mSourceData).filter(groupItem -> groupItem.getName().contains(charSequence)).subscribe(groupItem -> {
                        mSearchData.add(groupItem);
                    });
                    // Until a non-empty data set has created an adapter, a query fills mSearchData
                    // but leaves the screen unchanged.
                    if (chatListAdapter != null) {
                        tv_search_empty.setVisibility(mSearchData.size() <= 0 ? View.VISIBLE : View.GONE);
                        chatListAdapter.refreshData(mSearchData, charSequence.toString());
                    }

                }
            }
        });
    }

    /*
   * 菜单布局信息
   */
    private void initMenu() {
        // Rebuilt on each initEvent call; the first item leads to group creation and the second to
        // invite search.
        mMenuItems = new ArrayList<>();
        mMenuItems.add(new MenuItem(R.drawable.menu_group_chat_add_flock, "创建群"));
        mMenuItems.add(new MenuItem(R.drawable.menu_group_chat_create_flock, "加入群"));
    }

    @Override
    public int getLoaderID() {
        return 37;
    }

    @Override
    public void setLogic() {
        // The cache is keyed by the class name; a hit is rendered at once through showMessage,
        // which saves the same JSON back.
        Entry oldItem = YaoyueManager.getInstance().queryEntry(getClass().getName());
        if (oldItem != null) {
            showMessage(oldItem.getJson());
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_group_chat_list;
    }


    GroupChatListAdapter chatListAdapter;
    private GroupListBean.DataBean data;

    @Override
    public void showMessage(String json) {

        // The JSON is saved before parsing, so the next launch can show this response immediately
        // through setLogic.
        YaoyueManager.getInstance()
                .saveEntry(new com.welvira.jkhz.base.view.Entry(json, getClass().getName()));

        // 缓存数据实现秒开
        GroupListBean bean = new Gson().fromJson(json, GroupListBean.class);
        data = bean.getData();

        // Clearing first makes each response replace the list instead of appending to it; hosted
        // groups are added before joined ones.
        mSourceData.clear();
        if (data != null && data.getHost() != null) {
            mSourceData.addAll(data.getHost());
        }
        if (data != null && data.getJoin() != null) {
            mSourceData.addAll(data.getJoin());
        }

        setAdapters();

    }

    @Override
    public BasePresenter getClazz() {
        // Supplies a new presenter bound to this activity for the base class's loader.
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<GroupListActivity, BaseApi>> loader, SimplePresenter<GroupListActivity, BaseApi> data) {
        // The loader hands back the presenter; progress is switched on only while onViewAttached
        // runs and off again before setApi and onStart are called.
        mPresenter = data;
        api = new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.getGroupList();
            }
        };
        api.setFlag(1);
        api.setShowProgress(true).setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        api.setShowProgress(false);
        mPresenter.setApi(api);
        mPresenter.onStart();
    }

    @Override
    public void setAdapters() {
        LogUtils.i("adapter set数据 ： 开始");
        // Hides any earlier no-match message, because the full list or the empty state replaces
        // the search result.
        tv_search_empty.setVisibility(View.GONE);
        // Shows the empty state when data is null, when both lists are null, or when both lists
        // exist and are empty: host=[] with join=[] shows the empty state, and host=[a] with
        // join=null builds the list.
        if (data == null || (data.getHost() == null && data.getJoin() == null) || ((data.getHost() != null && data.getHost().size() == 0) && (data.getJoin() != null && data.getJoin().size() == 0))) {
            tv_empty.setVisibility(View.VISIBLE);
            LogUtils.i("adapter set数据 ： 数据为空");
            // Rebuilt from the layout's plain text on each call; the first four characters link to
            // group creation and the last four to invite search, so the text must be at least four
            // characters long.
            String txt = tv_empty_text.getText().toString().trim();
            SpannableStringBuilder spannable = new SpannableStringBuilder(txt);
            ClickSpan clickSpan0 = new ClickSpan(0);
            ClickSpan clickSpan1 = new ClickSpan(1);
            spannable.setSpan(clickSpan0, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//跳转创建我族
            spannable.setSpan(clickSpan1, txt.length() - 4, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//邀请好友
            tv_empty_text.setText(spannable);
            // Without LinkMovementMethod, taps on the text would never reach ClickSpan.onClick.
            tv_empty_text.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_empty.setVisibility(View.GONE);
            // The adapter is given the whole parsed data rather than mSourceData, and a new one
            // replaces the old on each call.
            chatListAdapter = new GroupChatListAdapter(GroupListActivity.this, data);
            lv_flock.setAdapter(chatListAdapter);
        }

    }

    /*
   * 菜单栏信息
   */
    final void showPopupWindow(View view) {
        // The popup is 120 by 115 dp, converted to pixels for this screen.
        PopupMenu popupMenu = new PopupMenu(this);
        popupMenu.setWidth(DensityUtils.dip2px(this, 120))
                .setHeight(DensityUtils.dip2px(this, 115))
                .setShowIcon(true)
                .setShowAnimationStyle(false)
                .setShowBackground(false)
                .addMenuItems(mMenuItems)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        Intent intent = null;
                        // Positions follow the order of mMenuItems; any other position leaves
                        // intent null, so nothing starts.
                        switch (position) {
                            case 0:
                                intent = new Intent(getBaseContext(), CreateFlockActivity.class);
                                break;
                            case 1:
                                intent = new Intent(getBaseContext(), InviteSearchActivity.class);
                                break;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show(view, null, null);

    }
}

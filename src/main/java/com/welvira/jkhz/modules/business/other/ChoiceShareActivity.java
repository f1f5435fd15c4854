/*
 * Lets the user pick one or more IM groups and posts a shared item to each of them as a custom
 * group message. After a half-second delay the group list is fetched over HTTP. It is split into
 * hosted and joined sections for an expandable list, and also flattened into a copy that the
 * search box filters. Every list holds the same group objects, so each bean's selected flag and
 * the mChoice list form one shared selection state. The expandable list, the search list and the
 * row of chosen groups all redraw from that state. The toolbar's right button builds one message
 * per chosen group, sends each through its tribe conversation and reports the combined result in a
 * snackbar.
 */
package com.welvira.jkhz.modules.business.other;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.ChoiceShareGroupAdapter;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.GroupChatMessageManager;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.business.bean.GroupBean;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.KeyWordUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChoiceShareActivity extends AbsBaseActivity {
    @BindView(R.id.toolbar) ToolbarWithOther toolbar;
    @BindView(R.id.ll_choice_contain) LinearLayout ll_choice_contain;
    @BindView(R.id.rv_choice_list) RecyclerView rv_choice_list;
    @BindView(R.id.et_choice_search) CustomClearAndSearchEditText et_choice_search;
    @BindView(R.id.exLv_group_list) ExpandableListView exLv_group_list;
    @BindView(R.id.lv_search_list) ListView lv_search_list;
    @BindView(R.id.tv_choice_null) TextView tv_choice_null;

    private ChoiceShareGroupAdapter mShareGroupAdapter;
    /**
     * Sections for the expandable list: the hosted list first, then the joined list. Each is added
     * only when non-empty, so this holds zero, one or two entries.
     */
    private List<List<GroupBean.DataBean.HostBean>> mGroups = new ArrayList<>();
    /**
     * Flat list of all groups from both sections, used as the source for keyword filtering.
     */
    private List<GroupBean.DataBean.HostBean> mLocalCopy = new ArrayList<>();

    //用来保存 选中的记录
    private List<GroupBean.DataBean.HostBean> mChoice = new ArrayList<>();
    /**
     * Feeds the horizontal row of chosen groups; it is bound to mChoice itself, so changes to that
     * list show after a notify.
     */
    private CommonAdapter<GroupBean.DataBean.HostBean> mChoiceAdapter;

    private CommonLvAdapter<GroupBean.DataBean.HostBean> mSearchAdapter;
    /**
     * Groups whose name contains mKey, rebuilt on every change to the search text.
     */
    private List<GroupBean.DataBean.HostBean> mSearch = new ArrayList<>();
    /**
     * Current search text; the search row binder also receives it to mark the matching part of
     * each name.
     */
    private String mKey = "";

    /**
     * Read from the FLAG extra with default 0; decides the source type written into each message.
     */
    private int mSFlag = 0;

    private String mTitle = "";
    private String mImageUrl = "";
    private String mContent = "";
    private String mArticleId = "";
    private String mShare_Type = "";
    private String mName = "";
    /**
     * Preview text for the message, set from the share type when sending; it stays empty for an
     * unrecognised type.
     */
    private String mSummary = "";

    private GroupBean.DataBean.HostBean mChoiceBean;

    private static final int CHOICE_SHARE_GROUP = 103;  //选择分享群组

    /**
     * Message built by the latest map step of the send pipeline and read by the send call that
     * follows it.
     */
    private YWMessage mCustomMessage;

    private static final long TIMEOUT = 5000;  //群组分享超时时间

    /**
     * Created on each send; turns the custom message object into the JSON string placed in the
     * message body.
     */
    private GroupChatMessageManager mMessageManager;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_choice_share;
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        // Extras describing the item being shared; the string values become the title, picture,
        // content and id fields of each outgoing message.
        mSFlag = getIntent().getIntExtra("FLAG", 0);
        mTitle = getIntent().getStringExtra("TITLE");
        mImageUrl = getIntent().getStringExtra("PIC");
        mContent = getIntent().getStringExtra("CONTENT");
        mArticleId = getIntent().getStringExtra("ID");
        mShare_Type = getIntent().getStringExtra("SHARE_TYPE");
        mName = getIntent().getStringExtra("NAME");
    }

    @Override
    protected void setLogic() {
        // The row of chosen groups is wired first, so mChoiceAdapter exists before any click
        // handler can notify it.
        setChoiceAdapter();

        /**
         * 延迟0.5S后加载群组列表
         */
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The timer result is observed on the main thread, and the group list
                        // request is started from there.
                        new HttpManager(ChoiceShareActivity.this, new HttpOnNextListener() {
                            @Override
                            public void onNext(String result, String method) {
                                // fastjson maps the response onto GroupBean; host and join are the
                                // two lists of groups it returns.
                                GroupBean groupBean = JSONObject.parseObject(result, GroupBean.class);
                                List<GroupBean.DataBean.HostBean> host = groupBean.getData().getHost();
                                List<GroupBean.DataBean.HostBean> join = groupBean.getData().getJoin();

                                // Worked case: an empty host list and a join list of three groups
                                // give mGroups one section (join) and mLocalCopy three beans. If
                                // both are empty, mGroups stays empty and the empty-state text
                                // replaces the lists.
                                if (host != null && host.size() > 0) {
                                    mGroups.add(host);
                                    mLocalCopy.addAll(host);
                                }

                                if (join != null && join.size() > 0) {
                                    mGroups.add(join);
                                    mLocalCopy.addAll(join);
                                }

                                if (mGroups.size() > 0) {
                                    // Both raw lists are passed alongside mGroups, so the adapter
                                    // receives host and join even when one of them is null or
                                    // empty.
                                    setShareAdapter(host, join);
                                } else {
                                    tv_choice_null.setVisibility(View.VISIBLE);
                                    exLv_group_list.setVisibility(View.GONE);
                                    ll_choice_contain.setVisibility(View.GONE);
                                }
                            }

                            // A failed request changes no list or view.
                            @Override
                            public void onError(Object e) {

                            }
                        }).doHttpActivityDealWithNo(new BaseApi() {
                            @Override
                            public Observable getObservable(HttpService methods) {
                                return methods.getGroupList();
                            }
                        });
                    }
                });

        // The empty view shows when the filtered list has no rows, so a keyword with no match
        // displays the no-group layout.
        lv_search_list.setEmptyView(getLayoutInflater().inflate(R.layout.data_null_group, lv_search_list, false));
        mSearchAdapter = new CommonLvAdapter<GroupBean.DataBean.HostBean>(this,
                mSearch, R.layout.plate_choice_item) {
            @Override
            public void convert(ViewLvHolder viewHolder, View view,
                                GroupBean.DataBean.HostBean hostBean, int position) {
                // Search rows load a thumbnail of the head image, scaled to 50dp square converted
                // to pixels.
                Glide.with(mContext)
                        .load(BitmapUtils.getThumbnail(hostBean.getHead()))
                        .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                        .into((ImageView) viewHolder.getView(R.id.iv_choice_photo));

                ((LargeTouchableAreas) viewHolder.getView(R.id.cb_choice_item)).setChecked(hostBean.isSelected());

                KeyWordUtils.matcherSearchText(hostBean.getName(),
                        mKey, (TextView) viewHolder.getView(R.id.tv_choice_content));
            }
        };
        lv_search_list.setAdapter(mSearchAdapter);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(ChoiceShareActivity.this);
            }
        });

        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                sendImMassage();
            }
        });

        exLv_group_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                // groupPosition and childPosition index mGroups, the same list the expandable
                // adapter was built with.
                GroupBean.DataBean.HostBean bean = mGroups.get(groupPosition).get(childPosition);

                // Toggles the bean: the flag and membership in mChoice change together, and the
                // contains checks keep mChoice free of duplicates. Worked: tapping an unselected
                // group adds it, and tapping it again removes it.
                if (bean.isSelected()) {
                    bean.setSelected(false);
                    if (mChoice.contains(bean)) {
                        mChoice.remove(bean);
                    }
                } else {
                    bean.setSelected(true);

                    if (!mChoice.contains(bean)) {
                        mChoice.add(bean);
                    }
                }

                mShareGroupAdapter.notifyDataSetChanged();
                mChoiceAdapter.notifyDataSetChanged();

                // The first pick removes the search icon, and clearing the last pick brings it
                // back.
                setSearchIcon();

                // Returning false leaves the click unconsumed, so the list's own click handling
                // still runs.
                return false;
            }
        });

        lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                hideSoftware(view);

                // pos indexes mSearch, the list the search adapter shows. The bean is the same
                // object held in mGroups, so toggling it here also changes the expandable list
                // row.
                GroupBean.DataBean.HostBean bean = mSearch.get(pos);

                if (bean.isSelected()) {
                    bean.setSelected(false);

                    if (mChoice.contains(bean)) {
                        mChoice.remove(bean);
                    }
                } else {
                    bean.setSelected(true);

                    if (!mChoice.contains(bean)) {
                        mChoice.add(bean);
                    }
                }

                setSearchIcon();

                //  通知刷新  ->  展开的列表 / 搜索列表 / 顶部的选中标识
                mShareGroupAdapter.notifyDataSetChanged();
                mSearchAdapter.notifyDataSetChanged();
                mChoiceAdapter.notifyDataSetChanged();
            }
        });

        et_choice_search.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the text, reruns the filter.
                startSearch();
            }
        });
    }

    /**
     * 没有选择项时为搜索按钮
     */
    private void setSearchIcon() {
        if (mChoice.size() > 0) {
            et_choice_search.setCompoundDrawables(null, null, null, null);
        } else {
            et_choice_search.setCompoundDrawables(ContextCompat.getDrawable(ChoiceShareActivity.this,
                    R.drawable.friend_head_search), null, null, null);
        }
    }

    private void startSearch() {
        // mSearch is cleared before filtering so that results from an earlier keyword never
        // remain.
        mKey = et_choice_search.getText().toString();
        mSearch.clear();

        // Synchronous filter over the flat copy using String.contains, which is case sensitive.
        // Worked: the key "ab" against names "abc", "xab" and "ba" keeps the first two. An empty
        // key matches every name, but showResult then clears the results and returns to the
        // grouped list.
        Observable.from(mLocalCopy)
                .filter(new Func1<GroupBean.DataBean.HostBean, Boolean>() {
                    @Override
                    public Boolean call(GroupBean.DataBean.HostBean hostBean) {
                        return hostBean.getName().contains(mKey);
                    }
                }).subscribe(new Action1<GroupBean.DataBean.HostBean>() {
            @Override
            public void call(GroupBean.DataBean.HostBean hostBean) {
                mSearch.add(hostBean);

                // Called once per match, so the view switches to the search list and refreshes as
                // rows are added.
                showResult();
            }
        });

        // 无匹配结果时也需刷新搜索列表
        showResult();
    }

    private void showResult() {
        // Empty text drops the results and shows the grouped list. Otherwise the grouped list is
        // hidden and the search list is shown, and its empty view covers the no-match case.
        if (TextUtils.isEmpty(mKey)) {
            mSearch.clear();
            exLv_group_list.setVisibility(View.VISIBLE);
            lv_search_list.setVisibility(View.GONE);
        } else {
            exLv_group_list.setVisibility(View.GONE);
            lv_search_list.setVisibility(View.VISIBLE);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setAdapters() {

    }

    private void setShareAdapter(List<GroupBean.DataBean.HostBean> host, List<GroupBean.DataBean.HostBean> join) {
        // Built only once groups arrive, so mShareGroupAdapter stays null until the request
        // succeeds with at least one group.
        mShareGroupAdapter = new ChoiceShareGroupAdapter(mGroups, host, join, this);

        // 分组列表设置Adapter
        exLv_group_list.setAdapter(mShareGroupAdapter);

        // 默认展开所有分组
        int len = exLv_group_list.getCount();
        // Right after setAdapter every group is collapsed, so the flat count read just before this
        // loop equals the number of groups and each group is expanded once.
        for (int i = 0; i < len; i++) {
            exLv_group_list.expandGroup(i);
        }

        /**
         * set group click listen
         */
        exLv_group_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the header click, so expanded sections cannot be
                // collapsed by tapping their headers.
                return true;
            }
        });
    }

    private void setChoiceAdapter() {
        // 顶部选择列表设置Adapter
        rv_choice_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_choice_list.setHasFixedSize(true);

        mChoiceAdapter = new CommonAdapter<GroupBean.DataBean.HostBean>(this,
                R.layout.choice_hint_item, mChoice) {
            @Override
            protected void convert(ViewHolder holder, GroupBean.DataBean.HostBean bean, int position) {
                // The chosen row loads the full head image, not a thumbnail, at 50dp square.
                Glide.with(mContext)
                        .load(bean.getHead())
                        .override(DensityUtils.dip2px(mContext, 50),
                                DensityUtils.dip2px(mContext, 50))
                        .into((ImageView) holder.getView(R.id.iv_choice_photo));
            }
        };

        rv_choice_list.setAdapter(mChoiceAdapter);


        mChoiceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a chosen avatar deselects that group. Its flag is cleared and the bean
                // leaves mChoice, then the row and the grouped list are redrawn from that state.
                GroupBean.DataBean.HostBean bean = mChoice.get(position);

                bean.setSelected(false);
                mChoice.remove(bean);

                // 通知刷新 ->  顶部的选择列表 / 展开列表
                mChoiceAdapter.notifyDataSetChanged();
                mShareGroupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClick(View view, int type, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Number of successful sends; it starts at 0 and is changed only by the send callbacks below.
     */
    private int count = 0;

    /**
     * 发送消息
     */
    private void sendImMassage() {
        // With nothing chosen, only a snackbar is shown and nothing is sent.
        if (mChoice.size() <= 0) {
            showSnackbarUtil("请选择好友!");
        } else {
            // Maps the incoming share type to the preview text and to the type stored in the
            // message; "note" uses the item title as preview. Worked: "card" gives the name-card
            // preview and the type "share_card". An unlisted type keeps its value and leaves the
            // preview empty.
            switch (mShare_Type) {
                case "momment":
                    mSummary = "推荐了一条动态";
                    mShare_Type = "share_momment";
                    break;
                case "business":
                    mSummary = "推荐了一条商业新闻";
                    mShare_Type = "share_business";
                    break;
                case "card":
                    mSummary = "推荐了一张名片";
                    mShare_Type = "share_card";
                    break;
                case "note":
                    mSummary = mTitle;
                    mShare_Type = "share_note";
                    break;
            }

            mMessageManager = new GroupChatMessageManager();
            // The screen is closed before the sends run, and the pipeline below works with the
            // values already held in this activity's fields.
            AppManager.getAppManager().finishActivity(this);

            // One item per chosen group flows through the pipeline. map builds the message and the
            // conversation, then flatMap sends it.
            Observable
                    .from(mChoice)
                    .map(new Func1<GroupBean.DataBean.HostBean, YWConversation>() {
                        @Override
                        public YWConversation call(GroupBean.DataBean.HostBean hostBean) {

                            final YWCustomMessageBody messageBody = new YWCustomMessageBody();
                            GroupCustomMessageBoy groupCustomMessageBoy = new GroupCustomMessageBoy();
                            // The sender's head and real name come from stored preferences and the
                            // role comes from the target group. The content string fills both
                            // value and content.
                            groupCustomMessageBoy.setHead(SharePrefUtils.getInstance().getPhotoPath())
                                    .setRole(hostBean.getRole())
                                    .setTitle(mTitle)
                                    .setValue(mContent)
                                    .setPic(mImageUrl)
                                    .setId(mArticleId)
                                    .setName(SharePrefUtils.getInstance().getRealName())
                                    .setGroup(true)
                                    .setType(mShare_Type)
                                    .setContent(mContent);

                            //设置自定义消息的类型
                            groupCustomMessageBoy.setType(mShare_Type);
                            // Worked: FLAG 3 gives source type 1; any other value, including the
                            // default 0, gives 2.
                            groupCustomMessageBoy.setSource_type(3 != mSFlag ? 2 : 1);

                            //把对象转为JsonString
                            String pack = mMessageManager.pack(groupCustomMessageBoy);

                            //设置Json字符串
                            messageBody.setContent(pack);
                            //设置预览
                            messageBody.setSummary(mSummary);
                            //创建自定义消息

                            mCustomMessage = YWMessageChannel.createTribeCustomMessage(messageBody);

                            // The group id string is parsed as a long. A non-numeric id throws
                            // here, and Rx routes that to the error action and its failure
                            // snackbar.
                            return initGroupChatCreater().createTribeConversation(Long.parseLong(hostBean.getIm_group_id()));
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<YWConversation, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(final YWConversation ywConversation) {

                            return Observable.create(new Observable.OnSubscribe<Integer>() {
                                @Override
                                public void call(final Subscriber<? super Integer> subscriber) {
                                    // Sends the message last assigned to mCustomMessage and waits
                                    // up to TIMEOUT (5000 ms) for the IM callback.
                                    ywConversation.getMessageSender().sendMessage(mCustomMessage, TIMEOUT, new IWxCallback() {
                                        @Override
                                        public void onSuccess(Object... arg0) {
                                            LogUtils.i("ChoiceShareActivity", "=================493================");

                                            // Posts a refresh event on the bus with code 200 after
                                            // each delivered message.
                                            RxBus.getDefault().post(200, "MESSAGE_REFRESH");

                                            ChoiceShareActivity.this.count++;
                                            // A value is emitted only when the success count
                                            // reaches the number of chosen groups. Worked: three
                                            // groups succeed in turn, count goes 1, 2, 3, and only
                                            // the third callback emits 3.
                                            if (count == mChoice.size()) {
                                                subscriber.onNext(count);
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String info) {
                                            // A failure lowers the count and ends the merged
                                            // stream with an error. The error action then runs and
                                            // later results are not delivered.
                                            ChoiceShareActivity.this.count--;
                                            subscriber.onError(new RuntimeException(info));
                                            LogUtils.i("ChoiceShareActivity", "=================470================");
                                        }

                                        @Override
                                        public void onProgress(int arg0) {

                                        }
                                    });
                                }
                            });

                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            LogUtils.i(TAG, "=================521================");

                            // Compares the emitted count with the number of chosen groups. A count
                            // of 0 gives the full-failure text, a count between 0 and the size
                            // gives the partial-failure text, and reaching the size gives success.
                            // Worked: 3 chosen and 3 emitted shows the success text.
                            if (integer < mChoice.size()){
                                if (integer == 0) {
                                    showSnackbarUtil("健康商信群组分享失败...");
                                }else{
                                    showSnackbarUtil("健康商信群组分享部分失败...");
                                }
                            }else {
                                showSnackbarUtil("分享成功!");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.i(TAG, "group share error: " + throwable.getMessage());
                            showSnackbarUtil("健康商信群组分享失败...");
                        }
                    });
        }
    }

    /**
     * Returns the conversation creator from the logged-in IM kit. When LoginImManager holds no kit
     * yet, one is initialized with the IM account stored in preferences. Called once per chosen
     * group inside the send pipeline.
     */
    public YWConversationCreater initGroupChatCreater() {
        YWIMKit mIMKit = LoginImManager.getInstance().getIMKit();
        if (mIMKit == null)
            mIMKit = LoginImManager.getInstance().initIMKit(SharePrefUtils.getInstance().getIm_Account());

        YWConversationCreater conversationCreater = mIMKit.getConversationService().getConversationCreater();
        return conversationCreater;
    }
}

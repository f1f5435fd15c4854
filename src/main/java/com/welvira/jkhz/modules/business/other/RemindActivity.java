/*
 * Lets the user pick friends, either from a grouped, expandable friend list or from a nickname
 * search list, and then either return the picks to the previous page or send each picked friend a
 * custom IM share message. The friend list is loaded over HTTP in setLogic; when it arrives, every
 * group's children are flattened into mSearch and the expandable adapter is built. All three lists
 * share the same ChildBean objects. Each click toggles the bean's selected flag and keeps mChoice
 * in step, and mChoice backs the horizontal strip of picked avatars. The toolbar's right button
 * then either posts the joined IDs over RxBus (flag 0) or packs one message for sendIMMessage to
 * fan out per friend.
 */
package com.welvira.jkhz.modules.business.other;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.RemindAdapter;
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
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.message.MessageManager;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.bean.FriendListBean;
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

public class RemindActivity extends AbsBaseActivity {
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.rv_remind_list)
    RecyclerView rv_remind_list;
    @BindView(R.id.exlv_remind_list)
    ExpandableListView exlv_remind_list;
    @BindView(R.id.et_choice_search)
    CustomClearAndSearchEditText et_choice_search;
    @BindView(R.id.lv_search_list)
    ListView lv_search_list;
    /**
     * Adapter for the expandable grouped list; it is only assigned in setAdapters, after the
     * friend list has been parsed.
     */
    private RemindAdapter mRemindAdapter;
    /**
     * Backs the horizontal strip of picked friends and is bound directly to mChoice, so edits to
     * mChoice show after a notify.
     */
    private CommonAdapter<FriendListBean.GroupBean.ChildBean> mShowAdapter;
    /**
     * Backs the search result list and holds the mQuery list itself, so mQuery must be cleared and
     * refilled in place, never reassigned.
     */
    private CommonLvAdapter<FriendListBean.GroupBean.ChildBean> mSearchAdapter;
    /**
     * 0 = 消息提醒，1 = 分享动态，2 = 分享名片，3 = 分享商业新闻，4 = 分享群
     */
    private int mRFlag = 0;
    /**
     * 标识RecyclerView在选中第四个好友的时候修改宽度
     */
    private boolean isMeasureWidth;
    /**
     * Parsed server response; groups of ChildBean whose order matches the group and child
     * positions of the expandable list.
     */
    private FriendListBean mFriends;
    /**
     * 被选中的好友
     */
    private List<FriendListBean.GroupBean.ChildBean> mChoice = new ArrayList<>();
    /**
     * 全部好友的集合
     */
    private List<FriendListBean.GroupBean.ChildBean> mSearch = new ArrayList<>();
    /**
     * 查询到的集合，用于显示到搜索列表
     */
    private List<FriendListBean.GroupBean.ChildBean> mQuery = new ArrayList<>();
    /**
     * Current search text; it drives both the nickname filter and the highlight in the search
     * rows, and an empty value switches back to the grouped list.
     */
    private String mKey = "";
    /**
     * 分享动态参数
     */
    private String mId = "";//好友的ID或动态ID
    private String mName = "";//被分享好友区分
    /**
     * Used as both the picture and the url of the shared message.
     */
    private String mImageUrl = "";
    private String mTitle = "";
    private String mContent = "";
    /**
     * JSON-level payload that MessageManager.pack turns into the content of mMessageBody.
     */
    private CustomMessageBody mCustomMessageBody = null;
    private YWCustomMessageBody mMessageBody = null;
    /**
     * One message object is created per share and the same instance is sent to every picked
     * friend's conversation.
     */
    private YWMessage mYWMessage = null;
    private MessageManager mMessageManager;
    /**
     * Send timeout in milliseconds handed to the IM sender for each conversation.
     */
    private static final long TIMEOUT = 5000;
    /**
     * Counts successful sends across all conversation callbacks; it is incremented on success and
     * decremented on error.
     */
    private int count = 0;
    private YWConversationCreater mCreater;

    @Override
    protected void getIntents() {
        // getStringExtra returns null for an absent key, so any missing extra replaces the
        // empty-string default with null.
        mRFlag = getIntent().getIntExtra("FLAG", 0);
        mId = getIntent().getStringExtra("ID");
        mName = getIntent().getStringExtra("NAME");
        mImageUrl = getIntent().getStringExtra("PIC");
        mTitle = getIntent().getStringExtra("TITLE");
        mContent = getIntent().getStringExtra("CONTENT");
        LogUtils.i(TAG, "=====114=======" + mContent);
    }

    @Override
    protected void setLogic() {
        setChoiceAdapter();
        // The callback runs once the friend list returns: it parses the JSON, then schedules a 100
        // ms timer whose action runs on the main thread. There it flattens every group's children
        // into mSearch and builds the expandable adapter.
        HttpManager manager=new HttpManager(this,new HttpOnNextListener(){
            @Override
            public void onNext(String json,String method){
                LogUtils.i(TAG,"===="+json);
                mFriends = JSONObject.parseObject(json, FriendListBean.class);
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers
                                .mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // mSearch receives the very ChildBean instances held in mFriends, so
                        // toggling selected from the search list is also seen by the grouped list.
                        int len = mFriends.getList().size();
                        for (int i = 0; i < len; i++) {
                            mSearch.addAll(mFriends.getList().get(i)
                                    .getList());
                        }
                        setAdapters();
                    }
                });
            }
            @Override
            public void onError(Object error){}
        });
        manager.doHttpActivityDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.getFriendList();
            }
        });

        // Each search row shows a thumbnail, a checkbox mirroring the bean's selected flag and the
        // nickname with the part matching mKey highlighted.
        mSearchAdapter = new CommonLvAdapter<FriendListBean.GroupBean.ChildBean>(this, mQuery, R.layout.plate_choice_item) {
            @Override
            public void convert(ViewLvHolder viewHolder, View item, FriendListBean.GroupBean.ChildBean hostBean, int position) {
                Glide.with(mContext).load(BitmapUtils.getThumbnail(hostBean.getAvatar())).override(DensityUtils.dip2px
                        (mContext, 50), DensityUtils.dip2px
                        (mContext, 50)).into((ImageView) viewHolder.getView(R.id.iv_choice_photo));
                ((LargeTouchableAreas) viewHolder.getView(R.id.cb_choice_item)).setChecked(hostBean
                        .isSelected());
                //高亮
                KeyWordUtils.matcherSearchText(hostBean.getNickname(), mKey, (TextView) viewHolder.getView(R.id
                        .tv_choice_content));
            }
        };
        lv_search_list.setAdapter(mSearchAdapter);
        // Any share mode (non-zero flag) replaces the toolbar title; flag 0 keeps the layout's own
        // title.
        if (mRFlag != 0) {
            toolbar.setText(getString(R.string.remind_title));
        }
    }

    /**
     * 有选中好友时隐藏搜索框图标，否则显示
     */
    private void setSearchIcon() {
        // Clearing all compound drawables removes the left search icon while at least one friend
        // is picked.
        if (mChoice.size() > 0) {
            et_choice_search.setCompoundDrawables(null, null, null, null);
        } else {
            et_choice_search.setCompoundDrawables(ContextCompat.getDrawable(this,
                    R.drawable.friend_head_search), null, null, null);
        }
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(RemindActivity.this);
            }
        });
        //右上角提交
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View v) {
                // Flag 0 joins the picked IDs with commas, e.g. IDs 7 and 9 give "7,9,", and
                // trimming gives "7,9". With no picks the buffer is empty, length-1 is -1, and
                // nothing is deleted, so an empty string and count "0" are posted.
                if (mRFlag == 0) {
                    StringBuffer sb = new StringBuffer();
                    int len = mChoice.size();
                    for (int i = 0; i < len; i++) {
                        sb.append(mChoice.get(i).getId()).append(",");
                    }
                    //删除末尾的逗号
                    if (sb.length() - 1 > 0)
                        sb.deleteCharAt(sb.length() - 1);
                    // The activity is finished before the RxBus post; the post carries code 200,
                    // this tag, the ID string and the pick count as a string.
                    AppManager.getAppManager().finishActivity(RemindActivity.this);
                    //把值传给前页
                    RxBus.getDefault().post(200, "RemindActivity", sb.toString(), mChoice.size() + "");
                } else {
                    //消息分享
                    sendMessage();
                }
            }
        });
        //ExpandableListView
        exlv_remind_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int
                    childPosition, long id) {
                // Positions map straight into mFriends, so the expandable adapter must present
                // groups and children in the same order as the parsed list.
                FriendListBean.GroupBean.ChildBean child = mFriends.getList().get(groupPosition)
                        .getList().get(childPosition);
                // Toggle: the bean's flag and membership in mChoice are kept in step, and the
                // contains checks stop a friend being listed twice in the strip.
                if (child.isSelected()) {
                    child.setSelected(false);
                    if (mChoice.contains(child)) {
                        mChoice.remove(child);
                    }
                } else {
                    child.setSelected(true);
                    if (!mChoice.contains(child)) {
                        mChoice.add(child);
                    }
                }
                // Width is re-evaluated before the adapters refresh so the strip is laid out at
                // its new size, and scrolling to the last index brings the newest pick into view.
                isMeasureWidth();
                mRemindAdapter.notifyDataSetChanged();
                mShowAdapter.notifyDataSetChanged();
                rv_remind_list.scrollToPosition(mChoice.size() - 1);
                setSearchIcon();
                // Returning false leaves the child click unconsumed.
                return false;
            }
        });
        //searchET添加TextChangedListener
        et_choice_search.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void afterTextChanged(Editable s) {
                startSearch();
            }
        });
        //ListView
        lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftware(view);
                // mQuery is the same list the search adapter shows, so position indexes the tapped
                // row directly.
                FriendListBean.GroupBean.ChildBean child = mQuery.get(position);
                if (child.isSelected()) {
                    child.setSelected(false);
                    if (mChoice.contains(child)) {
                        mChoice.remove(child);
                    }
                } else {
                    child.setSelected(true);
                    if (!mChoice.contains(child)) {
                        mChoice.add(child);
                    }
                }
                isMeasureWidth();
                setSearchIcon();
                mRemindAdapter.notifyDataSetChanged();
                mShowAdapter.notifyDataSetChanged();
                // All three adapters are refreshed because the toggled bean is shown in the
                // grouped list, the search list and the picked strip.
                mSearchAdapter.notifyDataSetChanged();
                rv_remind_list.scrollToPosition(mChoice.size() - 1);
            }
        });
    }

    /**
     * 按昵称搜索好友
     */
    private void startSearch() {
        // Runs on every text change.
        mKey = et_choice_search.getText().toString();
        mQuery.clear();
        // Observable.from has no scheduler here, so filtering runs synchronously and mQuery is
        // fully rebuilt before this method returns.
        Observable.from(mSearch).filter(new Func1<FriendListBean.GroupBean.ChildBean, Boolean>() {
            @Override
            public Boolean call(FriendListBean.GroupBean.ChildBean hostBean) {
                // contains("") is true, so an empty key matches every friend; showResult then
                // clears mQuery again and the grouped list is shown.
                return hostBean.getNickname().contains(mKey);
            }
        }).subscribe(new Action1<FriendListBean.GroupBean.ChildBean>() {
            @Override
            public void call(FriendListBean.GroupBean.ChildBean hostBean) {
                // showResult and setSearchIcon run once per match as well as once after the loop,
                // so the list refreshes even when nothing matches.
                mQuery.add(hostBean);
                showResult();
                setSearchIcon();
            }
        });
        showResult();
    }

    /**
     * ExpandableListView或者ListView显示结果
     */
    private void showResult() {
        if (TextUtils.isEmpty(mKey)) {
            // With no key the stale results are dropped so the hidden search list holds nothing.
            mQuery.clear();
            exlv_remind_list.setVisibility(View.VISIBLE);
            lv_search_list.setVisibility(View.GONE);
        } else {
            exlv_remind_list.setVisibility(View.GONE);
            lv_search_list.setVisibility(View.VISIBLE);
            mSearchAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void setAdapters() {
        // Called from the load callback after mSearch is filled, which is the earliest point
        // mFriends is non-null.
        mRemindAdapter = new RemindAdapter(mFriends, this);
        exlv_remind_list.setAdapter(mRemindAdapter);
    }

    @Override
    protected void initLoaderManager() {

    }

    /**
     * The flag records which width mode is applied so layout params change only on crossing the
     * 4-pick threshold. It starts false, so the first pick under 4 sets wrap_content and flips it
     * true. Reaching 4 picks then fixes the width to a third of the display, e.g. 1080 px gives
     * 360, and flips it back to false.
     */
    private void isMeasureWidth() {
        if (mChoice.size() >= 4 && isMeasureWidth) {
            isMeasureWidth = false;
            ViewGroup.LayoutParams params = rv_remind_list.getLayoutParams();
            Display d = getWindowManager().getDefaultDisplay();
            params.width = d.getWidth() / 3;
            rv_remind_list.setLayoutParams(params);
        }
        if (mChoice.size() < 4 && !isMeasureWidth) {
            isMeasureWidth = true;
            ViewGroup.LayoutParams params = rv_remind_list.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rv_remind_list.setLayoutParams(params);
        }
    }

    private void setChoiceAdapter() {
        // Horizontal, non-reversed layout so picked avatars line up left to right and scrolling to
        // the last index shows the newest pick.
        rv_remind_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_remind_list.setHasFixedSize(true);
        mShowAdapter = new CommonAdapter<FriendListBean.GroupBean.ChildBean>(this, R.layout.choice_hint_item, mChoice) {
            @Override
            protected void convert(ViewHolder holder, FriendListBean.GroupBean.ChildBean child, int position) {
                // Here the raw avatar is loaded, while the search list loads
                // BitmapUtils.getThumbnail of it; both are sized to 50 dp.
                Glide.with(mContext).load(child.getAvatar()).override(DensityUtils.dip2px
                        (mContext, 50), DensityUtils.dip2px
                        (mContext, 50)).into((ImageView) holder.getView(R.id.iv_choice_photo));
            }
        };
        rv_remind_list.setAdapter(mShowAdapter);
        //被选择的条目点击，取消选中
        mShowAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Tapping a picked avatar unselects that friend and removes it from mChoice by the
            // tapped index; the grouped list is refreshed so its checkbox clears too.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                FriendListBean.GroupBean.ChildBean child = mChoice.get(position);
                child.setSelected(false);
                mChoice.remove(child);
                mShowAdapter.notifyDataSetChanged();
                mRemindAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onClick(View view, int flag, int position) {

            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_remaind;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    private void sendMessage() {
        // Share modes need at least one pick; otherwise only a snackbar is shown and the activity
        // stays open.
        if (mChoice.size() <= 0) {
            showSnackbarUtil("请选择好友!");
        } else {
            mMessageManager = new MessageManager();
            //分享个人动态
            if (1 == mRFlag) {
                // Each branch fills the payload with a type string the receiving side keys on,
                // packs it into the IM body with a summary line, creates the custom message and
                // links it back into the payload. It then starts the asynchronous sends and
                // finishes the activity without waiting for their results.
                mCustomMessageBody = new CustomMessageBody();
                mMessageBody = new YWCustomMessageBody();
                mMessageBody.setSummary("推荐了一条动态");
                //设置message的json参数
                mCustomMessageBody.setType("share_momment");
                mCustomMessageBody.setId(mId);
                // The title is the share_dynamic_title format with mName inserted; the content
                // carries mTitle rather than mContent.
                mCustomMessageBody.setTitle(String.format(getString(R.string.share_dynamic_title), mName));
                mCustomMessageBody.setPic(mImageUrl);
                mCustomMessageBody.setUrl(mImageUrl);
                if (!TextUtils.isEmpty(SharePrefUtils.getInstance().getRealName())) {
                    SharePrefUtils.getInstance().getRealName();
                }
                if (!TextUtils.isEmpty(SharePrefUtils.getInstance().getCompany())) {
                    SharePrefUtils.getInstance().getCompany();
                }
                if (!TextUtils.isEmpty(SharePrefUtils.getInstance().getPosition())) {
                    SharePrefUtils.getInstance().getPosition();
                }
                mCustomMessageBody.setContent(mTitle);
                mCustomMessageBody.setName(mName);
                mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
                mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
                mCustomMessageBody.setYWMessage(mYWMessage);
                sendIMMessage();
                AppManager.getAppManager().finishActivity(this);
                //分享名片
            } else if (2 == mRFlag) {
                mCustomMessageBody = new CustomMessageBody();
                mMessageBody = new YWCustomMessageBody();
                mMessageBody.setSummary("推荐了一张名片");
                //设置message的json参数
                mCustomMessageBody.setType("share_card");
                mCustomMessageBody.setId(mId);
                // Unlike the dynamic share, a card keeps mContent as its body and sets the name so
                // the receiver can tell whose card it is.
                mCustomMessageBody.setTitle(String.format(getString(R.string.share_card_title), mName));
                mCustomMessageBody.setPic(mImageUrl);
                mCustomMessageBody.setUrl(mImageUrl);
                mCustomMessageBody.setContent(mContent);
                mCustomMessageBody.setName(mName);//发送名片到好友区分分享的是谁的名片
                mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
                mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
                mCustomMessageBody.setYWMessage(mYWMessage);
                sendIMMessage();
                AppManager.getAppManager().finishActivity(this);
                //分享商业新闻
            } else if (3 == mRFlag) {
                mCustomMessageBody = new CustomMessageBody();
                mMessageBody = new YWCustomMessageBody();
                mMessageBody.setSummary("推荐了一条商业新闻");
                //设置message的json参数
                mCustomMessageBody.setType("share_business");
                mCustomMessageBody.setId(mId);
                // News shares carry source_type 1 and no name; the title is used as given rather
                // than formatted.
                mCustomMessageBody.setSource_type(1);
                mCustomMessageBody.setTitle(mTitle);
                mCustomMessageBody.setPic(mImageUrl);
                mCustomMessageBody.setUrl(mImageUrl);
                mCustomMessageBody.setContent(mContent);
                mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
                mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
                mCustomMessageBody.setYWMessage(mYWMessage);
                sendIMMessage();
                AppManager.getAppManager().finishActivity(this);
                //分享群
            } else if (4 == mRFlag) {
                mCustomMessageBody = new CustomMessageBody();
                mMessageBody = new YWCustomMessageBody();
                // The summary embeds the group name from the NAME extra, and the title and content
                // come from their own extras.
                mMessageBody.setSummary("邀请你加入" + mName + "群");
                //设置message的json参数
                mCustomMessageBody.setType("share_note");
                mCustomMessageBody.setId(mId);
                mCustomMessageBody.setTitle(mTitle);
                mCustomMessageBody.setPic(mImageUrl);
                mCustomMessageBody.setUrl(mImageUrl);
                mCustomMessageBody.setContent(mContent);
                mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
                mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
                mCustomMessageBody.setYWMessage(mYWMessage);
                sendIMMessage();
                AppManager.getAppManager().finishActivity(this);
            }
        }
    }



    private void sendIMMessage() {
        // Conversations come from the IM kit of the logged-in session, so LoginImManager must
        // already hold an initialised kit.
        mCreater = LoginImManager.getInstance().getIMKit().getConversationService().getConversationCreater();
        // Each picked friend is mapped to a conversation keyed by their IM account, which is
        // created if it does not exist. Each conversation is then flat-mapped to an observable
        // that performs the send and reports through its subscriber. The subscribeOn nearest the
        // source decides where the list is iterated.
        Observable.from(mChoice).map(new Func1<FriendListBean.GroupBean.ChildBean, YWConversation>() {
            @Override
            public YWConversation call(FriendListBean.GroupBean.ChildBean child) {
                return mCreater.createConversationIfNotExist(child.getIm_account());
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<YWConversation, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(final YWConversation conversation) {
                return Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        sendToConversation(conversation, subscriber);
                    }
                });

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object conversation) {
                        // The success action only fires when sendToConversation emits, i.e. once
                        // the success count reaches the number of picks. It also posts code 200
                        // with this tag over RxBus.
                        if (count == 0) {
                            showSnackbarUtil("健康商信好友分享失败...");
                        } else {
                            showSnackbarUtil("健康商信好友分享成功...");
                        }
                        RxBus.getDefault().post(200, "RemindActivity");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any single failed send reaches here through the flat-mapped observable,
                        // ending the whole chain with a failure snackbar.
                        showSnackbarUtil("健康商信好友分享失败...");
                    }
                });
    }



    /**
     * Sends the shared message to one conversation with the 5000 ms timeout and bridges the IM
     * callback into an Rx subscriber.
     */
    final void sendToConversation(final YWConversation conversation, final Subscriber subscriber) {
        conversation.getMessageSender().sendMessage(mYWMessage, TIMEOUT, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                // count is shared by all conversations. With three picks, only the third success
                // makes count equal to mChoice.size() and emits 3, and the earlier successes emit
                // nothing.
                count++;
                if (count == mChoice.size()) {
                    subscriber.onNext(count);
                }
                // Every successful send, not only the last, posts a MESSAGE_REFRESH event so
                // message lists can reload.
                RxBus.getDefault().post(200, "MESSAGE_REFRESH");
            }

            @Override
            public void onError(int errCode, String description) {
                // An error lowers the shared count and fails this inner observable with the SDK's
                // description, which terminates the merged stream.
                count--;
                subscriber.onError(new RuntimeException(description));
            }

            @Override
            public void onProgress(int i) {

            }


        });
    }
}

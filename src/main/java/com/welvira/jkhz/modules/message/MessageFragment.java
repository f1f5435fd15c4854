package com.welvira.jkhz.modules.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.MessageAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.HeaderAndFooterWrapper;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.MenuItem;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.PopupMenu;
import com.welvira.jkhz.define.ToolbarWithBoth;
import com.welvira.jkhz.listener.OnMenuItemClickListener;
import com.welvira.jkhz.manager.GroupChatMessageManager;
import com.welvira.jkhz.manager.LoaderIdManager;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.other.InviteSearchActivity;
import com.welvira.jkhz.modules.message.api.MessageApi;
import com.welvira.jkhz.modules.message.bean.FriendBeans;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.ImChatSession;
import com.welvira.jkhz.modules.message.bean.MessageAlertBean;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.message.friend.FriendActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.modules.message.other.delegate.FriendDelegate;
import com.welvira.jkhz.modules.message.other.delegate.TribeDelegate;
import com.welvira.jkhz.modules.message.presenter.MessagePresenter;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息：IM 会话列表（单聊、群聊），头部为秘书、资讯、通知等入口
 */
public class MessageFragment extends AbsFragment<MessagePresenter>
        implements LoaderManager.LoaderCallbacks<MessagePresenter>, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.asrl_message_refresh)
    AutoSwipeRefreshLayout asrl_message_refresh;
    @BindView(R.id.toolbar)
    ToolbarWithBoth toolbar;
    @BindView(R.id.rv_contact_list)
    RecyclerView rv_contact_list;
    @BindView(R.id.iv_massage_help)
    ImageView iv_massage_help;

    private MessageApi mApi;
    private MessageAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapper;
    private ShareHelper mShareHelper;
    private List<ImChatSession> mSessions = new ArrayList<>();
    private List<String> mConversationIds = new ArrayList<>();
    private List<MenuItem> mMenuItems;
    private IYWConversationService mConversationService;
    private IYWTribePushListener mTribePushListener;
    private Subscription mRxSubscription;

    private IYWP2PPushListener mP2PPushListener = new IYWP2PPushListener() {
        @Override
        public void onPushMessage(IYWContact contact, List<YWMessage> list) {
            String userId = contact.getUserId();
            if (TextUtils.equals("system", userId)) return;
            if (!moveToTop(userId)) {
                mApi.setIdType(1);
                mApi.setIm_user_ids(new Gson().toJson(singleList(userId)));
                mApi.setFlag(1);
                mPresenter.getSingeFriendInfo();
            }
            updateUnreadCount();
        }
    };

    public static MessageFragment newInstance(String param) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(getActivity(), savedInstanceState, 0);
        mShareHelper.setShareType("application");
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {

    }

    @Override
    protected void initLoaderManager() {
        getActivity().getSupportLoaderManager().initLoader(LoaderIdManager.MESSAGE_FRAGMENT_ID, null, this);
    }

    @Override
    protected void setLogic() {
        mMenuItems = new ArrayList<>();
        mMenuItems.add(new MenuItem(R.drawable.menu_group_chat_create_flock, "发起群聊"));
        mMenuItems.add(new MenuItem(R.drawable.menu_message_add_friend, "添加好友"));
        mMenuItems.add(new MenuItem(R.drawable.menu_message_manage_friend, "邀请好友"));
        setAdapters();
        //先显示缓存的头部和会话信息
        Entry header = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=user/statis");
        if (header != null) {
            mAdapter.setHeaderData(JSONObject.parseObject(header.getJson(), MessageAlertBean.class));
        }
        Entry sessions = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "user_info");
        if (sessions != null && mConversationIds.isEmpty()) {
            fillSessions(sessions.getJson(), false);
        }
    }

    @Override
    protected void setAdapters() {
        rv_contact_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_contact_list.addItemDecoration(new NormalDecoration(1, DensityUtils.dip2px(getContext(), 1), DensityUtils.dip2px(getContext(), 1), "#F1F6F9"));
        mAdapter = new MessageAdapter(getActivity(), mSessions);
        mAdapter.setOnItemClickListener(this);
        mAdapter.addItemViewDelegate(new FriendDelegate(getContext(), this));
        mAdapter.addItemViewDelegate(new TribeDelegate(getContext(), this));
        View header = LayoutInflater.from(getContext()).inflate(R.layout.message_header, rv_contact_list, false);
        mAdapter.initHeaderView(header);
        mAdapter.initFooterView(mShareHelper, mStatusLayout);
        mWrapper = new HeaderAndFooterWrapper(mAdapter);
        mWrapper.addHeaderView(header);
        rv_contact_list.setAdapter(mWrapper);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(MessageFragmentLambda2.lambdaFactory$(this));
        toolbar.setOnRightListener(MessageFragmentLambda3.lambdaFactory$(this));
        asrl_message_refresh.setOnRefreshListener(MessageFragmentLambda4.lambdaFactory$(this));
        iv_massage_help.setOnClickListener(mAdapter);
        mRxSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (200 == message.getCode() && TextUtils.equals("Login", message.getObject().toString())
                            && mPresenter != null) {
                        bindMessageListener();
                        loadMessages();
                    } else if (200 == message.getCode() && TextUtils.equals(Constant.MESSAGE_REFRESH, message.getObject().toString())
                            && mPresenter != null) {
                        loadSessions();
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        updateUnreadCount();
    }

    final void openFriends(View view) {
        startActivity(new Intent(getActivity(), FriendActivity.class));
    }

    final void refreshMessages() {
        loadMessages();
    }

    /**
     * 右上角菜单：发起群聊、添加好友、邀请好友
     */
    public void showMenus(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity());
        popupMenu.setWidth(DensityUtils.dip2px(getContext(), 122))
                .setHeight(DensityUtils.dip2px(getContext(), 165))
                .setShowIcon(true)
                .setShowAnimationStyle(false)
                .setShowBackground(false)
                .addMenuItems(mMenuItems)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        switch (position) {
                            case 0:
                                startActivity(new Intent(getActivity(), SponsorGroupChatActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(getActivity(), InviteSearchActivity.class));
                                break;
                            case 2:
                                mAdapter.showShareWindow(mStatusLayout);
                                break;
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show(view, null, null);
    }

    /**
     * 头部统计 + 本地会话对应的用户和群信息
     */
    private void loadMessages() {
        mApi.setFlag(0);
        mPresenter.onGetHeaderData();
    }

    private void loadSessions() {
        mApi.setFlag(1);
        mApi.setIdType(0);
        mPresenter.onStart();
    }

    private void bindMessageListener() {
        LoginImManager loginImManager = LoginImManager.getInstance();
        YWIMKit imKit = loginImManager.getIMKit();
        if (imKit == null) return;
        GroupChatMessageManager groupChatMessageManager = new GroupChatMessageManager();
        mConversationService = imKit.getConversationService();
        mConversationService.removeP2PPushListener(mP2PPushListener);
        mConversationService.addP2PPushListener(mP2PPushListener);
        if (mTribePushListener != null) {
            mConversationService.removeTribePushListener(mTribePushListener);
        }
        mTribePushListener = MessageFragmentLambda1.lambdaFactory$(this, groupChatMessageManager, loginImManager);
        mConversationService.addTribePushListener(mTribePushListener);
    }

    final void onTribePush(GroupChatMessageManager groupChatMessageManager, LoginImManager loginImManager, YWTribe tribe, List list) {
        String imGroupId = String.valueOf(tribe.getTribeId());
        if (list != null && list.size() > 0) {
            YWMessage message = (YWMessage) list.get(list.size() - 1);
            GroupCustomMessageBoy messageBoy = groupChatMessageManager.unpack(message.getMessageBody().getContent());
            LogUtils.i("MessageFragment", "=====tribe push===== " + imGroupId + " type : " + messageBoy.getType());
        }
        if (!moveToTop(imGroupId)) {
            mApi.setIdType(2);
            mApi.setIm_group_ids(new Gson().toJson(singleList(imGroupId)));
            mApi.setFlag(1);
            mPresenter.getSingeFriendInfo();
        }
        if (loginImManager.getIMKit() != null) {
            updateUnreadCount();
        }
    }

    /**
     * 本地会话 id 顺序（最近的在前）
     */
    public void getLocalConversationListID(List<String> ids) {
        mConversationIds.clear();
        if (ids != null) {
            mConversationIds.addAll(ids);
        }
    }

    public void showHeader(String json) {
        YaoyueManager.getInstance().saveEntry(new Entry(json, Constant.URL_FIXTURE + "r=user/statis"));
        mAdapter.setHeaderData(JSONObject.parseObject(json, MessageAlertBean.class));
        loadSessions();
    }

    @Override
    public void showMessage(String json) {
        fillSessions(json, true);
        updateUnreadCount();
    }

    public void showSingleFriend(String json) {
        addSessions(json);
    }

    public void showSingleGroup(String json) {
        addSessions(json);
    }

    public void stopRefresh() {
        asrl_message_refresh.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        showSnackbarUtil(msg);
        if (0 == mApi.getFlag()) {
            loadSessions();
        } else {
            asrl_message_refresh.setRefreshing(false);
        }
    }

    /**
     * 按本地会话顺序排列用户和群
     */
    private void fillSessions(String json, boolean ordered) {
        mSessions.clear();
        if (!TextUtils.isEmpty(json)) {
            List<ImChatSession> sessions = parseSessions(json);
            if (ordered) {
                for (String id : mConversationIds) {
                    for (ImChatSession session : sessions) {
                        if (TextUtils.equals(id, getSessionId(session))) {
                            mSessions.add(session);
                            break;
                        }
                    }
                }
            } else {
                mSessions.addAll(sessions);
            }
        }
        mWrapper.notifyDataSetChanged();
    }

    private void addSessions(String json) {
        List<ImChatSession> sessions = parseSessions(json);
        for (ImChatSession session : sessions) {
            String id = getSessionId(session);
            if (indexOf(id) < 0) {
                mSessions.add(0, session);
                mConversationIds.add(0, id);
            }
        }
        mWrapper.notifyDataSetChanged();
        updateUnreadCount();
    }

    private List<ImChatSession> parseSessions(String json) {
        List<ImChatSession> sessions = new ArrayList<>();
        FriendBeans beans = new Gson().fromJson(json, FriendBeans.class);
        if (beans != null && beans.getList() != null) {
            if (beans.getList().getUser() != null) {
                sessions.addAll(beans.getList().getUser());
            }
            if (beans.getList().getGroup() != null) {
                sessions.addAll(beans.getList().getGroup());
            }
        }
        return sessions;
    }

    private String getSessionId(ImChatSession session) {
        if (session instanceof FriendBeans.ListBean.GroupBean) {
            return ((FriendBeans.ListBean.GroupBean) session).getIm_group_id();
        }
        return ((FriendBeans.ListBean.UserBean) session).getIm_account();
    }

    private int indexOf(String id) {
        for (int i = 0; i < mSessions.size(); i++) {
            if (TextUtils.equals(id, getSessionId(mSessions.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 收到新消息的会话移到最前，不在列表中返回 false
     */
    private boolean moveToTop(String id) {
        int index = indexOf(id);
        if (index < 0) return false;
        mSessions.add(0, mSessions.remove(index));
        mWrapper.notifyDataSetChanged();
        return true;
    }

    private List<String> singleList(String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        return ids;
    }

    private YWConversation getConversation(ImChatSession session) {
        if (mConversationService == null) {
            YWIMKit imKit = LoginImManager.getInstance().getIMKit();
            if (imKit == null) return null;
            mConversationService = imKit.getConversationService();
        }
        if (session instanceof FriendBeans.ListBean.GroupBean) {
            return mConversationService.getTribeConversation(Long.parseLong(((FriendBeans.ListBean.GroupBean) session).getIm_group_id()));
        }
        return mConversationService.getConversationCreater().createConversationIfNotExist(((FriendBeans.ListBean.UserBean) session).getIm_account());
    }

    /**
     * 底部 tab 未读数
     */
    private void updateUnreadCount() {
        YWIMKit imKit = LoginImManager.getInstance().getIMKit();
        if (imKit == null || !(getActivity() instanceof MainActivity)) return;
        int count = 0;
        List<YWConversation> list = imKit.getConversationService().getConversationList();
        if (list != null) {
            for (YWConversation conversation : list) {
                count += conversation.getUnreadCount();
            }
        }
        ((MainActivity) getActivity()).setUnreadCount(count, 2);
    }

    /**
     * 从通知栏或群页面返回时打开对应群聊
     */
    public void goBackGroup(String im_group_id) {
        if (TextUtils.isEmpty(im_group_id)) return;
        int index = indexOf(im_group_id);
        if (index >= 0) {
            openSession(mSessions.get(index));
        }
    }

    private void openSession(ImChatSession session) {
        YWConversation conversation = getConversation(session);
        if (conversation != null) {
            mConversationService.markReaded(conversation);
        }
        Intent intent;
        if (session instanceof FriendBeans.ListBean.GroupBean) {
            FriendBeans.ListBean.GroupBean group = (FriendBeans.ListBean.GroupBean) session;
            intent = new Intent(getActivity(), GroupChatActivity.class);
            intent.putExtra("im_group_id", group.getIm_group_id());
            intent.putExtra("group_id", group.getId());
            intent.putExtra("group_name", group.getName());
        } else {
            FriendBeans.ListBean.UserBean user = (FriendBeans.ListBean.UserBean) session;
            intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("from_user", user.getIm_account());
            intent.putExtra("nickName", user.getNickname());
            intent.putExtra("whos", user.getId());
        }
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        int index = viewHolder.getAdapterPosition() - mWrapper.getHeadersCount();
        if (index < 0 || index >= mSessions.size()) return;
        view.setEnabled(false);
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageFragmentLambda5.lambdaFactory$(view));
        openSession(mSessions.get(index));
    }

    static void enableAgain(View view, Long aLong) {
        view.setEnabled(true);
    }

    @Override
    public void onClick(View view, int type, int position) {
        int index = position - mWrapper.getHeadersCount();
        if (index < 0 || index >= mSessions.size()) return;
        //删除会话
        ImChatSession session = mSessions.remove(index);
        mConversationIds.remove(getSessionId(session));
        YWConversation conversation = getConversation(session);
        if (conversation != null) {
            mConversationService.markReaded(conversation);
            mConversationService.deleteConversation(conversation);
        }
        mWrapper.notifyDataSetChanged();
        updateUnreadCount();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
        updateUnreadCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mWrapper.notifyDataSetChanged();
            updateUnreadCount();
        }
    }

    @Override
    public Loader<MessagePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(getContext(), new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new MessagePresenter(getContext());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<MessagePresenter> loader, MessagePresenter data) {
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new MessageApi();
        mApi.setRxFragment(this);
        mPresenter.setApi(mApi);
        if (!TextUtils.isEmpty(SharePrefUtils.getInstance().getIm_Account())) {
            bindMessageListener();
            loadMessages();
        }
    }

    @Override
    public void onLoaderReset(Loader<MessagePresenter> loader) {
        mPresenter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }

    @Override
    public void onDestroyView() {
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mConversationService != null) {
            mConversationService.removeP2PPushListener(mP2PPushListener);
            if (mTribePushListener != null) {
                mConversationService.removeTribePushListener(mTribePushListener);
            }
        }
        mShareHelper.onDestroy();
        super.onDestroy();
    }
}

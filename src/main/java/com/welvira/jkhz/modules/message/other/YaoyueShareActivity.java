/*
 * Shows the users and groups loaded through a YaoYueShareApi request and sends the content
 * described by the incoming bundle to whichever of them the user checks. onLoadFinished starts the
 * request, and showMessage turns the JSON reply into mSourceData and the list adapter. Typing in
 * the search box narrows the list to entries whose name contains the typed text. Tapping the
 * title's right button sends to each checked entry. Replies to user sends are counted through
 * iWxCallback, and the screen closes once that count reaches the number of checked entries.
 */
package com.welvira.jkhz.modules.message.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.YaoYueShareAdapter;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.GroupChatMessageManager;
import com.welvira.jkhz.modules.message.MessageManager;
import com.welvira.jkhz.modules.message.api.YaoYueShareApi;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.bean.YaoYueShareBean;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.helper.message.SendMessageHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class YaoyueShareActivity extends RxBaseActivity<SimplePresenter> {
    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.rv_remind_list)
    RecyclerView rv_remind_list;
    @BindView(R.id.et_choice_search)
    CustomClearAndSearchEditText et_choice_search;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Kept only long enough for getIntents to read the five share fields out of it.
     */
    private Bundle bundle;
    /**
     * Expected to be "momment", "card" or "note"; sendUserMessage picks the summary template and
     * default text from this value.
     */
    private String messageType;
    private String dynamicID;
    private String content;
    private String mapUrl;
    private String whoName;
    /**
     * Filled from the adapter at send time; sendCount compares its size against the replies
     * counted so far.
     */
    private List<YaoYueShareBean.DataBean.YaoyueShare> mCheckedData;
    private GroupChatMessageManager mChatMessageManager;
    private SendMessageHelper sendMessageHelper;
    private Dialog mDialog;
    private YaoYueShareBean mYaoYueShareBean;
    private MessageManager mMessageManager = new MessageManager();
    YaoYueShareAdapter adapter;
    /**
     * Users first, then groups, exactly as setSourceData appended them; the search runs over this
     * list.
     */
    List<YaoYueShareBean.DataBean.YaoyueShare> mSourceData = new ArrayList<>();
    /**
     * Reused on every non-empty keystroke: it is cleared and refilled, then handed to the adapter
     * as the same list instance.
     */
    List<YaoYueShareBean.DataBean.YaoyueShare> mSearchData = new ArrayList<>();
    /**
     * Both onSuccess and onError call sendCount, so a failed send still counts toward closing the
     * screen.
     */
    private IWxCallback iWxCallback = new IWxCallback() {

        @Override
        public void onSuccess(Object... arg0) {
            LogUtils.i("---->> 分享成功");
            sendCount();
        }

        @Override
        public void onProgress(int arg0) {
            LogUtils.i("---->> 分享中");
        }

        @Override
        public void onError(int arg0, String description) {
            sendCount();
            LogUtils.i("---->> 分享失败");
        }

    };
    /**
     * Number of send replies received so far, whether they succeeded or failed.
     */
    private int sendCount = 0;

    @Override
    public int getLoaderID() {
        return 35;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_yaoyue_share;
    }

    @Override
    public void showMessage(String json) {
        // Parses the raw reply, appends its users and groups to mSourceData, and only then creates
        // the adapter. The adapter therefore exists only after the first reply has arrived.
        Gson gson = new Gson();
        mYaoYueShareBean = gson.fromJson(json, YaoYueShareBean.class);
        setSourceData();
        setAdapters();
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // Expects the launching intent to carry a Bundle under Constant.RESULT; the fields below
        // are read from that bundle by fixed keys.
        bundle = intent.getBundleExtra(Constant.RESULT);
        messageType = bundle.getString("message_type");
        dynamicID = bundle.getString("message_id");
        content = bundle.getString("message_content");
        mapUrl = bundle.getString("message_pic");
        whoName = bundle.getString("message_who");
        LogUtils.i("messageType = " + messageType);
        LogUtils.i("dynamicID = " + dynamicID);
        LogUtils.i("content = " + content);
        LogUtils.i("mapUrl = " + mapUrl);
        LogUtils.i("whoName = " + whoName);
    }

    @Override
    protected void setLogic() {
        sendMessageHelper = SendMessageHelper.getSendMessageHelper();
        sendMessageHelper.register(this, root);
        // Loading dialog, shown while sends are in progress. It is dismissed either by sendCount
        // or in onDestroy.
        mDialog = CustomDialog.createLoadSuccessDialog(this);
    }

    @Override
    protected void initEvent() {
        goBack(this, title);
        title.setOnRightListener(new TitleStyleView.OnRightListener() {
            @Override
            public void onRight(View view) {
                sendImMessage();
            }
        });
        et_choice_search.addTextChangedListener(new TextChangedWacherListenter() {

            @Override
            public void onTextChanged(CharSequence keyword, int start, int before, int count) {
                // An empty keyword restores the full source list and passes a null keyword to the
                // adapter.
                if (!TextUtils.isEmpty(keyword)) {
                    mSearchData.clear();
                    // Observable.from with no scheduler emits synchronously, so mSearchData is
                    // complete before adapter.searchData runs. The match is a case-sensitive
                    // substring test on a group's name or a user's nickname.
                    Observable.from(mSourceData).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            String name = "";
                            YaoYueShareBean.DataBean.YaoyueShare share = (YaoYueShareBean.DataBean.YaoyueShare) o;
                            if (share instanceof YaoYueShareBean.DataBean.GroupBean) {
                                name = ((YaoYueShareBean.DataBean.GroupBean) share).getName();
                            } else if (share instanceof YaoYueShareBean.DataBean.UserBean) {
                                name = ((YaoYueShareBean.DataBean.UserBean) share).getNickname();
                            }
                            if (name.contains(keyword)) mSearchData.add(share);
                        }
                    });
                    adapter.searchData(mSearchData, keyword.toString());
                } else {
                    adapter.searchData(mSourceData, null);
                }
            }
        });
    }

    /**
     * 发送自定义消息
     */
    private void sendImMessage() {
        mCheckedData = adapter.getCheckedData();
        // With nothing checked, the method returns without showing the dialog.
        if (mCheckedData.isEmpty()) return;
        mDialog.show();
        YWConversation mYWConversation;
        // Targets are visited in list order. A null conversation, or a user without an IM account,
        // breaks out of the loop, and later targets are not sent.
        for (YaoYueShareBean.DataBean.YaoyueShare s : mCheckedData) {
            if (s instanceof YaoYueShareBean.DataBean.GroupBean) {
                LogUtils.i("send Group dynamic :");
                YaoYueShareBean.DataBean.GroupBean bean = (YaoYueShareBean.DataBean.GroupBean) s;
                mYWConversation = sendMessageHelper.initGroupChat(bean.getIm_group_id());
                if (mYWConversation != null) {
                    LogUtils.i("send Group dynamic :000");
                    // The group share goes through the helper right after initGroupChat; no
                    // conversation is passed, and iWxCallback is not handed to it here.
                    sendMessageHelper.sendYaoyue(messageType, dynamicID, mapUrl, whoName, content);
                } else break;
            } else if (s instanceof YaoYueShareBean.DataBean.UserBean) {
                YaoYueShareBean.DataBean.UserBean bean = (YaoYueShareBean.DataBean.UserBean) s;
                if (!TextUtils.isEmpty(bean.getIm_account())) {
                    mYWConversation = sendMessageHelper.initSingleChat(bean.getIm_account());
                    if (mYWConversation != null) {
                        LogUtils.i("send user dynamic :123");
                        // Only this branch passes iWxCallback, through sendUserMessage, so user
                        // sends are the ones counted by sendCount.
                        sendUserMessage(mYWConversation, messageType, dynamicID, mapUrl, whoName, content);
                    } else break;
                } else break;
            }
        }

    }
    private void sendUserMessage(final YWConversation conversation,
                                 String messageType, String dynamicID,
                                 String pic, String title, String msg) {
        String type = "";
        YWMessage mYWMessage;
        CustomMessageBody mCustomMessageBody = new CustomMessageBody();
        YWMessageBody messageBody = new YWMessageBody();
        // Chooses a format template and fills in a default text when msg is empty. Any other
        // messageType leaves type as "", so the summary and title format to "". For example,
        // "card" with title "Alpha" gives "分享Alpha的名片".
        switch (messageType){
            case "momment":
                if (TextUtils.isEmpty(msg)) msg = "这是一条动态";
                type = "分享一条%s的动态";
                break;
            case "card":
                if (TextUtils.isEmpty(msg)) msg = "这是一张名片";
                type = "分享%s的名片";
                break;
            case "note":
                if (TextUtils.isEmpty(msg)) msg = "这是一条群公告";
                type = "邀请你加入%s群";
                break;
        }
        LogUtils.i("send user dynamic :333");
        messageBody.setSummary(String.format(type, title));
        mCustomMessageBody.setType(messageType);
        mCustomMessageBody.setId(dynamicID);
        // The same formatted string serves as both the summary shown in the conversation list and
        // the card title.
        mCustomMessageBody.setTitle(String.format(type,title));
        mCustomMessageBody.setPic(pic);
        // The picture address is stored as both pic and url.
        mCustomMessageBody.setUrl(pic);
        mCustomMessageBody.setContent(msg);
        // The custom body is packed into the content string by MessageManager, and
        // YWMessageChannel then wraps it as a custom message.
        messageBody.setContent(mMessageManager.pack(mCustomMessageBody));
        mYWMessage = YWMessageChannel.createCustomMessage(messageBody);
        LogUtils.i("send user dynamic :444");
        // The reply arrives in iWxCallback, which calls sendCount.
        conversation.getMessageSender().sendMessage(mYWMessage, 300, iWxCallback);
    }

    public void setSourceData() {
        YaoYueShareBean.DataBean dataBean = mYaoYueShareBean.getData();
        if (dataBean != null) {
            List<YaoYueShareBean.DataBean.GroupBean> groupList = dataBean.getGroup();
            List<YaoYueShareBean.DataBean.UserBean> userList = dataBean.getUser();
            // Groups are appended only when the user list is non-null, and always after the users.
            if (userList != null) {

                mSourceData.addAll(userList);
                if (groupList != null) {
                    mSourceData.addAll(groupList);
                }
            }
        }
    }
    @Override
    protected void setAdapters() {
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        adapter = new YaoYueShareAdapter(this,mSourceData);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setAdapter(adapter);
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter> loader, SimplePresenter presenter) {
        // Attaches this activity to the loaded presenter and gives it an API set to show progress
        // and use cache; onStart then starts the request.
        mPresenter = presenter;
        mPresenter.onViewAttached(this);
        YaoYueShareApi mYaoYueShare = new YaoYueShareApi();
        mYaoYueShare.setRxAppCompatActivity(this);
        mYaoYueShare.setShowProgress(true);
        mYaoYueShare.setCache(true);
        mPresenter.setApi(mYaoYueShare);
        mPresenter.onStart();
    }

    public void sendCount() {
        sendCount++;
        LogUtils.i("-------->>>:::" + sendCount);
        // Uses == against the checked count. For example, with three checked users the dialog
        // closes and the activity finishes on the third reply.
        if (sendCount == mCheckedData.size()) {
            LogUtils.i("-------->>>" + sendCount);
            mDialog.dismiss();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the loading dialog cannot outlive the activity window;
        // mDialog is created in setLogic.
        mDialog.dismiss();
    }
}

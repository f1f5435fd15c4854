/*
 * Runs one group chat screen on top of the IM SDK's tribe conversation. History is fetched through
 * the conversation's message loader into iWxCallback, converted by getMessages into
 * GroupCustomMessageBoy items, and kept in the static mMessages list that the multi-type adapter
 * renders directly. New messages come from the tribe push listener, and messages the user sends
 * come in through sendAddData. One GroupChatApi object is reused for three server calls, and
 * showMessage reads its flag to tell which response arrived: 1 is the member list, 2 is the
 * friend-circle red-dot count, 3 is a red-packet claim. The member list fills chatMap (IM account
 * to nickname), and join and manager notices use it to show names.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.login.YWLoginState;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.PreviewActivity;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.SimpleUserdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.popup.ChatGetRedPacketWindow;
import com.welvira.jkhz.define.popup.HintPopup;
import com.welvira.jkhz.define.recycler.CustomLinearLayoutManager;
import com.welvira.jkhz.listener.ChatItemListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.manager.GroupChatMessageManager;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.api.GroupChatApi;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.GroupFriendCircleRedBean;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.modules.message.group.group_notice.NoticeDetailActivity;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.DefualtDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.DefualtGetRedPacketDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.ReceiveContentDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.ReceiveImageDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.ReceiveVoiceDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.ReciveRedPacketDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.ReciveShareDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.RevokeDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.SendContentDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.SendImageDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.SendRedPacketDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.SendShareDelegate;
import com.welvira.jkhz.modules.message.group.groupchat.delegate.SendVoiceDelegate;
import com.welvira.jkhz.modules.message.other.RedPacketDetailActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.bean.DefaultBean;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.StateType;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.message.KeyBoardHeleper;
import com.welvira.jkhz.utils.helper.message.SendMessageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 群聊
 */

public class GroupChatActivity extends RxBaseActivity<SimplePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        ChatItemListener {

    /**
     * Static list that backs the adapter. Because it outlives any one activity, setLogic and
     * onDestroy both clear it. The newest message sits at the end, and older pages are inserted at
     * index 0.
     */
    public static List<GroupCustomMessageBoy> mMessages = new ArrayList<>();
    /**
     * The single request object for all server calls. Its flag is changed before each presenter
     * start so that showMessage can tell which response it is parsing.
     */
    public GroupChatApi mGroupChatApi;
    public SendMessageHelper sendMessageHelper;
    /**
     * Rebuilt by readImage on every tap with the URLs of all "pic" messages, in display order.
     */
    public ArrayList<String> messageImages = new ArrayList<>();
    @BindView(R.id.rv_chat_list)
    RecyclerView rv_chat_list;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.iv_get)
    ImageView iv_get;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.iv_detail)
    ImageView iv_detail;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.emoji_keyboard)
    public SimpleUserdefEmoticonsKeyBoard emoji_keyboard;
    @BindView(R.id.view_hint)
    View view_hint;
    @BindView(R.id.asrl_chat_refresh)
    AutoSwipeRefreshLayout asrl_chat_refresh;
    /**
     * group_id is the key for server requests; group_name is only shown as the title and passed on
     * to the friend-circle screen.
     */
    private String group_id, group_name;
    /**
     * IM tribe id used to open the conversation. The push listener compares it, as a string, with
     * each incoming tribe id.
     */
    private String im_group_id;
    /**
     * The same list instance is handed to the receive delegates, so the clear-and-addAll in
     * showMessage updates them without re-creating the adapter.
     */
    private List<GroupMemberListBean.ListBean> mGroupMemberData = new ArrayList<>();
    private YWConversation mTribeConversation;
    private String im_account;
    private GroupCustomMessageBoy messageBoy;
    private GroupFriendCircleRedBean redBean;
    /**
     * Scratch result list that getMessages replaces on every call.
     */
    private List<GroupCustomMessageBoy> tempMessage;
    private List<YWMessage> mDeleteYWMessage;
    private KeyBoardHeleper mKeyBoardHeleper;
    /**
     * Collects nicknames for a run of consecutive welcome notices inside one getMessages pass; a
     * typed message or a manager notice clears it.
     */
    private ArrayList<String> userImAccount;
    public String mRole;
    /**
     * Stays 1 until the first history page has been handled. It selects loadMessage or
     * loadMoreMessage in onRefresh and the first-page branch in iWxCallback.
     */
    int count = 1;
    /**
     * Maps IM account to nickname, filled from the member list. Join and manager notices use it,
     * falling back to the raw account when no name is known.
     */
    public Map<String, String> chatMap = new HashMap<>();
    /**
     * Cached member-list response. When present it is shown first, and the red-dot request is then
     * held back until the next member-list response (see showCount).
     */
    private Entry entry;
    /**
     * Older converted history not yet on screen. onRefresh moves it into mMessages from its end,
     * up to number items at a time, before asking the SDK for more.
     */
    public List<GroupCustomMessageBoy> tempMessages;
    private Subscription mSubscribe;
    private HintPopup mHintPopup;
    /**
     * Cleared when a load-more callback hits a NullPointerException; after that onRefresh only
     * stops the spinner.
     */
    boolean isLoad = true;
    MultiItemTypeAdapter<GroupCustomMessageBoy> mGroupChatAdapter;
    /**
     * Number of member-list responses handled so far.
     */
    private int showCount = 0;
    /**
     * Page size used both for the initial SDK load and for paging out of tempMessages.
     */
    private int number = 10;
    Thread mThread;
    List<YWMessage> mYwMessages;
    /**
     * List returned by loadMessage. The first-page branch of iWxCallback reads this field rather
     * than the callback arguments.
     */
    List<YWMessage> mTmpData;
    CustomLinearLayoutManager mLayoutManager;

    @Override
    public int getLoaderID() {
        // Identifies the loader that delivers the presenter to onLoadFinished.
        return 31;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_group_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for RECORD_AUDIO with request code 501 as soon as the screen is created. Granting
        // needs no further action; denial only shows a toast pointing the user to the settings.
        performRequestPermissions("", new String[]{Manifest.permission.RECORD_AUDIO}, 501, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(GroupChatActivity.this, "请在设置中打开录音权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        im_group_id = intent.getStringExtra("im_group_id");
        group_id = intent.getStringExtra("group_id");
        group_name = intent.getStringExtra("group_name");
    }

    @Override
    protected void setLogic() {
        // The static list can still hold items from a previous chat screen, so it is emptied
        // before the adapter is bound to it.
        if (mMessages != null) {
            mMessages.clear();
        }
        title_text.setText(group_name);
        sendMessageHelper = SendMessageHelper.getSendMessageHelper();
        // Without an IM group id, no conversation, keyboard helper or adapter is created.
        if (TextUtils.isEmpty(im_group_id)) {
            showSnackbarUtil("");
        } else {
            // register binds the send helper to this activity and keyboard; initGroupChat returns
            // the tribe conversation whose loader supplies history.
            mTribeConversation = sendMessageHelper.register(this, emoji_keyboard).initGroupChat(im_group_id);
            mKeyBoardHeleper = new KeyBoardHeleper(emoji_keyboard, this);
            // The member list is still empty here, so this count starts at 0; showMessage updates
            // it once members arrive.
            mKeyBoardHeleper.setGroupNumber(mGroupMemberData.size());
            mKeyBoardHeleper.initKeyBoard();
            im_account = SharePrefUtils.getInstance().getIm_Account();
            setAdapters();
        }
    }

    @Override
    protected void initEvent() {
        asrl_chat_refresh.setOnRefreshListener(this);
        emoji_keyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever the input field holds is passed to sendContent, and the field is
                // cleared afterwards.
                String message = emoji_keyboard.getEtChat().getText().toString();
                sendMessageHelper.sendContent(message);
                emoji_keyboard.getEtChat().setText("");
            }
        });
        // Picked images go straight to sendBitmap with their uploaded url and local path; the
        // onClick(at) callback is left empty.
        mKeyBoardHeleper.setSelectListener(new KeyBoardHeleper.OnSelectListener() {
            @Override
            public void OnImage(String url, String filePath) {
                sendMessageHelper.sendBitmap(url, filePath);
            }

            @Override
            public void onClick(int at) {
            }
        });

        // When a recording finishes it is uploaded first and only then sent (see onVoiceRecorded
        // and sendVoice).
        emoji_keyboard.getBtnVoice().setOnAudioFinishRecorderListener((seconds, filePath) -> {
            onVoiceRecorded(seconds, filePath);
        });
        iv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaches the keyboard helper's listener before another screen opens on top;
                // onChatItem does the same.
                if (mKeyBoardHeleper != null) {
                    mKeyBoardHeleper.removerListener();
                }
                Intent intent = new Intent(getBaseContext(), GroupDataActivity.class);
                intent.putExtra("group_id", group_id);
                startActivity(intent);
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeyBoardHeleper != null) {
                    mKeyBoardHeleper.removerListener();
                }
                Intent intent = new Intent(getBaseContext(), GroupFriendCircleActivity.class);
                intent.putExtra("group_id", group_id);
                intent.putExtra("group_name", group_name);
                intent.putExtra("group_type", "4");
                startActivity(intent);
                // Hides the red dot and zeroes the cached count locally, so the dot stays off
                // until a later flag-2 response reports new posts.
                ViewUtils.visibility(false, view_hint);
                if (redBean != null) {
                    redBean.setNew_moments(0);
                }

            }
        });
        iv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Removing before adding keeps the listener from being registered twice on the
        // conversation service; onDestroy removes it again.
        IYWConversationService conversationService = LoginImManager.getInstance().getIMKit().getConversationService();
        conversationService.removeTribePushListener(tribePushListener);
        conversationService.addTribePushListener(tribePushListener);
    }


    /**
     * 录音结束后回调，上传语音相关信息并发送
     *
     * @param seconds  秒数
     * @param filePath 文件路径
     */
    final void onVoiceRecorded(final float seconds, final String filePath) {
        // The recorder reports seconds as a float; the upload callback hands back an int duration,
        // and that value is what gets sent.
        LogUtils.i("=========:" + "seconds = " + seconds + " filePath = " + filePath);
        mKeyBoardHeleper.uploadingVoice(seconds, filePath, (voiceUrl, audioFile, seconds1) -> {
            sendVoice(voiceUrl, audioFile, seconds1);
        });
    }

    /**
     * 发送语音
     *
     * @param voiceUrl  语音地址
     * @param audioFile 语音文件
     * @param seconds1  时间
     */
    final void sendVoice(String voiceUrl, File audioFile, final int seconds1) {

        LogUtils.i("=======: voiceurl = " + voiceUrl + " audioFile = " + audioFile +
                "seconds1 =  " + seconds1);
        // Sends the uploaded voice using its remote url, the local file and the int duration.
        sendMessageHelper.senAudio(voiceUrl, audioFile, seconds1);
    }

    @Override
    public void showMessage(String json) {
        // The flag was set just before the presenter started, so it tells which request this JSON
        // answers. Flag 2 and flag 3 are set by the branches below and by onChatItem.
        if (mGroupChatApi.getFlag() == 1) {
            //群信息
            LogUtils.i(" ----------showMessage--------->>>> ");
            // Caches the raw JSON under BASE_URL + class name + group_id, the same key
            // onLoadFinished queries, so the next visit can show members at once.
            YaoyueManager.getInstance().saveEntry(new Entry(json, Constant.BASE_URL + this
                    .getClass().getName() + group_id));
            GroupMemberListBean groupMemberListBean = mGson.fromJson(json, GroupMemberListBean.class);
            List<GroupMemberListBean.ListBean> data = groupMemberListBean.getList();
            mGroupMemberData.clear();
            mGroupMemberData.addAll(data);
            mKeyBoardHeleper.setGroupNumber(mGroupMemberData.size());
            // For the member whose id matches the stored user id, records the role and saves the
            // avatar. Every member's IM account is mapped to their nickname.
            for (GroupMemberListBean.ListBean bean : data) {
                if (TextUtils.equals(bean.getId(), "" + SharePrefUtils.getInstance().getId())) {
                    mRole = bean.getRole();
                    SharePrefUtils.getInstance().setPhotoPath(bean.getAvatar());
                }
                chatMap.put(bean.getIm_account(), bean.getNickname());
                // While count is still 1 (no history page handled yet), this starts the refresh
                // spinner, which runs onRefresh's first load. Because it sits inside the loop, it
                // runs once per member.
                if (count == 1) {
                    asrl_chat_refresh.autoRefresh();
                }
            }

            // Example: with a cached entry, onLoadFinished feeds the cache in with showCount 0, so
            // this block is skipped and showCount becomes 1; the network response then passes and
            // switches the API to flag 2. Without a cache, the first response passes straight
            // away. itemUserInfo re-resolves notice names now that chatMap is filled.
            if (entry == null || showCount > 0) {
                mGroupChatApi.setGroup_id(group_id).setFlag(2);
                mPresenter.onStart();
                itemUserInfo(mMessages);
            }

            showCount++;
        } else if (mGroupChatApi.getFlag() == 2) {
            //群聊右击红点
            redBean = mGson.fromJson(json, GroupFriendCircleRedBean.class);
            // A positive count of new friend-circle posts shows the red dot on the share icon;
            // zero hides it.
            int new_moments = redBean.getNew_moments();
            ViewUtils.visibility(new_moments > 0, view_hint);
        } else if (mGroupChatApi.getFlag() == 3) {
            //领取红包
            getRedPacket(json);
        }
    }

    /**
     * messageBoy is the item last tapped in onChatItem, which set flag 3 for this request.
     */
    private void getRedPacket(String json) {
        DefaultBean defaultBean = mGson.fromJson(json, DefaultBean.class);
        int status = defaultBean.getData().getStatus(); //已领取
        // Status 1 opens the detail screen for that red packet. Any other status is handed, with
        // the packet's sender and name, to the claim popup.
        if (1 == status) {
            Intent intent = new Intent(this, RedPacketDetailActivity.class);
            intent.putExtra("red_packet_id", messageBoy.getId());
            startActivity(intent);
        } else {
            ChatGetRedPacketWindow chatGetRedPacketWindow = new ChatGetRedPacketWindow(this, emoji_keyboard,
                    messageBoy.getId(), messageBoy.getUid(), messageBoy.getName(), status);
            chatGetRedPacketWindow.setBody(messageBoy, null);
            chatGetRedPacketWindow.show(rv_chat_list);
        }
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    /**
     * Shared by loadMessage and loadMoreMessage. count tells the first page (read from mTmpData)
     * apart from later pages (read from objArr[0]).
     */
    private IWxCallback iWxCallback = new IWxCallback() {
        @Override
        public void onSuccess(Object... objArr) {
            if (count == 1) {
                // An empty first load only stops the spinner and turns off stack-from-end so the
                // empty list anchors at the top. count is not advanced, so the next refresh tries
                // loadMessage again.
                if (mTmpData == null || mTmpData.size() <= 0) {
                    if (asrl_chat_refresh != null) {
                        asrl_chat_refresh.setRefreshing(false);
                    }
                    if (mLayoutManager != null && rv_chat_list != null) {
                        mLayoutManager.setStackFromEnd(false);
                        rv_chat_list.setLayoutManager(mLayoutManager);
                    }
                    return;
                }
                GroupChatActivity.mMessages.clear();
                sendMessageHelper.setMessageState(mTmpData);
                tempMessages = new ArrayList<>();
                // Shows at most the newest 11 messages. Example: 25 loaded, so subList(14, 25) is
                // shown and indices 0..13 are converted later. With 10 or fewer, mYwMessages stays
                // null and all of mTmpData is shown.
                if (mTmpData.size() > 10) {
                    mYwMessages = mTmpData.subList(mTmpData.size() - 11, mTmpData.size());
                }
                List<GroupCustomMessageBoy> messages = getMessages(mYwMessages == null ? mTmpData : mYwMessages);
                GroupChatActivity.mMessages.addAll(messages);
                // With fewer than 5 rows, stack-from-end is turned off so the short list starts at
                // the top rather than the bottom.
                if (GroupChatActivity.mMessages.size() < 5) {
                    mLayoutManager.setStackFromEnd(false);
                    if (rv_chat_list != null) {
                        rv_chat_list.setLayoutManager(mLayoutManager);
                    }
                }
                mGroupChatAdapter.notifyDataSetChanged();
                // Waits 500 ms before scrolling to the end, giving the adapter time to lay out the
                // new rows.
                Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> rv_chat_list.scrollToPosition(GroupChatActivity.mMessages.size()));
                if (mTmpData.size() > 10) {
                    // Convert the older history in the background
                    mThread = new Thread(() -> {
                        List<YWMessage> subList = mTmpData.subList(0, mTmpData.size() - 11);
                        if (tempMessages == null) {
                            tempMessages = new ArrayList<>();
                        }
                        tempMessages.addAll(getMessages(subList));
                    });
                    mThread.start();
                }
                LogUtils.i(" -------onSuccess--------1-------" + GroupChatActivity.mMessages.size());
            } else {
                try {
                    // A later page: the SDK passes the older messages as the first argument. They
                    // are prepended, and the list scrolls to index messages2.size() so the
                    // previously top row stays in view.
                    List<YWMessage> list = (List) objArr[0];
                    if (list != null && list.size() > 0) {
                        List<GroupCustomMessageBoy> messages2 = getMessages(list);
                        GroupChatActivity.mMessages.addAll(0, messages2);
                        mGroupChatAdapter.notifyDataSetChanged();
                        rv_chat_list.scrollToPosition(messages2.size());
                        LogUtils.i(" -------onSuccess--------2-------" + GroupChatActivity.mMessages.size());
                    } else if (asrl_chat_refresh != null) {
                        asrl_chat_refresh.setRefreshing(false);
                        return;
                    } else {
                        return;
                    }
                } catch (NullPointerException e) {
                    // After this, onRefresh stops loading pages (see isLoad).
                    isLoad = false;
                    e.printStackTrace();
                }
            }
            // Advanced only after a page was actually applied, which switches later refreshes to
            // loadMoreMessage.
            count++;
            if (asrl_chat_refresh != null) {
                asrl_chat_refresh.setRefreshing(false);
            }
        }

        @Override
        public void onError(int i, String str) {
            // Failure only logs and stops the spinner; count is unchanged, so the next pull
            // repeats the same kind of load.
            LogUtils.i("消息获取失败: i= " + i + "s= " + str);
            asrl_chat_refresh.setRefreshing(false);
        }

        @Override
        public void onProgress(int i) {
            LogUtils.i("消息获取中: " + i);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Created once per activity instance; its button only dismisses it.
        if (mHintPopup == null) {
            mHintPopup = new HintPopup(this, emoji_keyboard, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHintPopup.dismiss();
                }
            });
            mHintPopup.imLogoFF();
        }

        // Initialises the IM kit with the stored account if it has not been created yet.
        YWIMKit imKit = LoginImManager.getInstance().getIMKit();
        if (imKit == null)
            imKit = LoginImManager.getInstance().initIMKit(SharePrefUtils.getInstance().getIm_Account());

        // When the IM login has not succeeded, shows the helper's popup and polls every 500 ms. On
        // the first tick where the window has focus it stops polling and shows the hint popup
        // centred over the keyboard.
        if (imKit.getIMCore().getLoginState() != YWLoginState.success) {
            // Avoids stacking a second prompt while the hint popup is already open.
            if (mHintPopup.isShowing()) return;
            sendMessageHelper.showPopup(this, rv_chat_list);
            mSubscribe = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (hasWindowFocus()) {
                                mSubscribe.unsubscribe();
                                mHintPopup.showAtLocation(emoji_keyboard, Gravity.CENTER, 0, 0);
                            }
                        }
                    });
        }
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter> loader, SimplePresenter data) {
        // The loader delivers the presenter. Only here is mGroupChatApi created with flag 1,
        // without a progress dialog, so showMessage relies on this having run first.
        mPresenter = data;
        mGroupChatApi = new GroupChatApi();
        mGroupChatApi.setGroup_id(group_id).setFlag(1);
        mGroupChatApi.setShowProgress(false).setRxAppCompatActivity(this);
        ((SimplePresenter) mPresenter).onViewAttached(this);
        ((SimplePresenter) mPresenter).setApi(mGroupChatApi);
        mPresenter.onStart();
        // Cached member JSON is shown at once, ahead of the network response started just above.
        entry = YaoyueManager.getInstance().queryEntry(Constant.BASE_URL + this.getClass().getName() + group_id);
        if (entry != null) {
            showMessage(entry.getJson());
        }
    }

    @Override
    public void onRefresh() {
        // Once a load-more has failed with a NullPointerException, pulling only clears the
        // spinner.
        if (!isLoad) {
            asrl_chat_refresh.setRefreshing(false);
            return;
        }

        try {
            // Pages from already-converted history before asking the SDK. Example: 14 pending with
            // number 10 moves subList(4, 14) to the front and scrolls to row 9. The next pull
            // moves the remaining 4, scrolls to row 4 and sets tempMessages to null.
            if (tempMessages != null && tempMessages.size() > 0) {
                int scrollItem;
                int size = tempMessages.size();
                if (size > number) {
                    List<GroupCustomMessageBoy> messageBoyList = tempMessages.subList(size - number, size);
                    mMessages.addAll(0, messageBoyList);
                    tempMessages.removeAll(messageBoyList);
                    scrollItem = number - 1;
                } else {
                    mMessages.addAll(0, tempMessages);
                    scrollItem = size;
                    tempMessages = null;
                }
                asrl_chat_refresh.setRefreshing(false);
                mGroupChatAdapter.notifyDataSetChanged();
                rv_chat_list.scrollToPosition(scrollItem);
                return;
            }
            // The first load asks for number messages and keeps the returned list in mTmpData for
            // iWxCallback. Later pulls ask the loader for the next older page through the same
            // callback.
            if (count == 1) {
                mMessages.clear();
                mTmpData = mTribeConversation.getMessageLoader().loadMessage(number, iWxCallback);
            } else {
                mTribeConversation.getMessageLoader().loadMoreMessage(iWxCallback);
            }

        } catch (Exception e) {
            // Any exception here is only printed.
            e.printStackTrace();

        }
        LogUtils.i("-------------onRefresh");
    }

    @Override
    protected void setAdapters() {
        mLayoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        // Chat starts anchored at the bottom; iWxCallback turns this off for empty or very short
        // histories.
        mLayoutManager.setStackFromEnd(true);
        rv_chat_list.setLayoutManager(mLayoutManager);


        // The adapter works on the static list itself, so every change to mMessages must be
        // followed by a notify call. Each delegate is registered under an integer key with a
        // message-type string; receive-side delegates and the default delegate also get the member
        // list for sender details.
        mGroupChatAdapter = new MultiItemTypeAdapter<>(this, mMessages);
        mGroupChatAdapter.addItemViewDelegate(0, new SendContentDelegate("text").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(2, new SendImageDelegate("pic").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(5, new SendVoiceDelegate("sound").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(7, new SendShareDelegate("note").setItemListener(this));

        mGroupChatAdapter.addItemViewDelegate(10, new SendRedPacketDelegate("set_money_envelope").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(1, new ReceiveContentDelegate(mGroupMemberData, "text").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(3, new ReceiveImageDelegate(mGroupMemberData, "pic").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(6, new ReceiveVoiceDelegate(mGroupMemberData, "sound").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(8, new ReciveShareDelegate(mGroupMemberData, "note").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(9, new ReciveRedPacketDelegate(mGroupMemberData, "set_money_envelope").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(12, new RevokeDelegate("revoke").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(4, new DefualtDelegate(mGroupMemberData, "").setItemListener(this));
        mGroupChatAdapter.addItemViewDelegate(11, new DefualtGetRedPacketDelegate("get_money_envelope").setItemListener(this));
        rv_chat_list.setAdapter(mGroupChatAdapter);
    }


    /**
     * Returns null for null or empty input. Untyped messages containing the welcome-new-member
     * text become merged join notices. Typed messages are kept, except red-packet claim notices
     * that do not involve the current user; those are deleted from the conversation. Everything
     * else, including text that says someone was set as manager, becomes a manager notice.
     */
    public List<GroupCustomMessageBoy> getMessages(List<YWMessage> ywMessages) {
        if (ywMessages != null && ywMessages.size() > 0) {
            tempMessage = new ArrayList<>();
            userImAccount = new ArrayList<>();
            mDeleteYWMessage = new ArrayList<>();
            int len = ywMessages.size();
            for (int i = 0; i < len; i++) {
                YWMessage ywMessage = ywMessages.get(i);
                // messageManager turns the message body into an item, and the SDK message is
                // attached for later state and delete calls.
                GroupCustomMessageBoy messageBoy = messageManager.unpack(ywMessage.getMessageBody().getContent());
                messageBoy.setmMessage(ywMessage);
                if (TextUtils.isEmpty(messageBoy.getType()) && ywMessage.getContent().contains("欢迎新成员")) {
                    LogUtils.i("ne ws  old: key = " + ywMessage.getAuthorUserName() +
                            " value = " + chatMap.get(ywMessage.getAuthorUserName()));
                    int size = tempMessage.size();
                    // The author's nickname is used when chatMap knows it; otherwise the raw
                    // author account is shown.
                    String nickName = chatMap.get(ywMessage.getAuthorUserName());
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = ywMessage.getAuthorUserName();
                    }

                    // Consecutive join notices collapse into one item. Example: join A, join B,
                    // text gives one item listing A then B, followed by the text item. The second
                    // join adds B to the last untyped item and re-appends that item in the same
                    // position.
                    if (size == 0) {
                        userImAccount.add(nickName);
                        messageBoy.setUserImChat(userImAccount, "welcome_join");
                        tempMessage.add(messageBoy);
                    } else {
                        if (size > 0) {
                            --size;
                        } else {
                            size = 0;
                        }
                        GroupCustomMessageBoy lastBoy = tempMessage.get(size);
                        if (TextUtils.isEmpty(lastBoy.getType())) {
                            userImAccount.add(nickName);
                            lastBoy.setUserImChat(userImAccount, "welcome_join");
                            tempMessage.remove(size);
                            tempMessage.add(lastBoy);
                        } else {
                            userImAccount.clear();
                            userImAccount.add(nickName);
                            messageBoy.setUserImChat(userImAccount, "welcome_join");
                            tempMessage.add(messageBoy);
                        }
                    }


                } else if (!TextUtils.isEmpty(messageBoy.getType()) && !ywMessage.getContent().contains
                        ("设置为管理员")) {
                    // A red-packet claim notice is kept only when the current IM account is its
                    // uid or ruid; any other is collected in mDeleteYWMessage and deleted from the
                    // conversation after the loop.
                    if (TextUtils.equals("get_money_envelope", messageBoy.getType())) {
                        if ((!TextUtils.equals(im_account, messageBoy.getUid()))
                                && !TextUtils.equals(im_account, messageBoy.getRuid())) {
                            mDeleteYWMessage.add(messageBoy.getmMessage());
                        } else {
                            tempMessage.add(messageBoy);
                        }
                    } else {
                        // A typed message ends any run of join notices, so the next join starts a
                        // new name list.
                        userImAccount.clear();
                        tempMessage.add(messageBoy);
                    }
                } else {
                    //[系统提醒] 设置为管理员
                    try {
                        userImAccount.clear();
                        // Runs of 16 to 20 letters or digits are taken as IM account ids. Content
                        // with no such run is shown unchanged as a manager notice.
                        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\d]{16,20}");
                        String content = ywMessage.getMessageBody().getContent();
                        Matcher m = pattern.matcher(content);
                        if (!m.find()) {
                            messageBoy.setGroupType("set_manager");
                            messageBoy.setValue(content);
                            tempMessage.add(messageBoy);
                        }
                        // find() above moved the matcher forward, so reset makes the loop scan the
                        // content from the start.
                        m.reset();

                        while (m.find()) {
                            String userID = m.group();
                            String nickName = chatMap.get(userID);
                            // Each id with a known nickname is replaced in the content, and the
                            // item is added as a manager notice. Ids without a nickname add
                            // nothing.
                            if (!TextUtils.isEmpty(nickName)) {
                                messageBoy.setValue(content.replaceAll(userID, nickName));
                                messageBoy.setGroupType("set_manager");
                                tempMessage.add(messageBoy);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
            // Re-resolves names across what is already displayed, then deletes the unrelated
            // red-packet claim notices from the conversation.
            itemUserInfo(mMessages);
            sendMessageHelper.deleteTribeMessage(mDeleteYWMessage);
            return tempMessage;
        }
        return null;
    }

    /**
     * For each item with a group type, maps every entry of its name list through chatMap, keeping
     * the entry itself when no nickname is found. Rows are refreshed on the main thread because
     * getMessages can call this from the background history thread.
     */
    public void itemUserInfo(List<GroupCustomMessageBoy> messageBoys) {
        try {
            if (messageBoys != null && messageBoys.size() > 0) {
                int len = messageBoys.size();
                for (int i = 0; i < len; i++) {
                    final int position = i;
                    GroupCustomMessageBoy messageBoy = messageBoys.get(i);
                    // Only notices built with a group type (join or manager) carry name lists;
                    // other messages are skipped.
                    if (TextUtils.isEmpty(messageBoy.getGroupType())) continue;
                    ArrayList<String> userImChat = messageBoy.getUserImChat();
                    ArrayList<String> tempUserImChat = new ArrayList<>();
                    if (userImChat != null && userImChat.size() > 0) {
                        for (int j = 0; j < userImChat.size(); j++) {
                            String nickName = chatMap.get(userImChat.get(j));
                            if (TextUtils.isEmpty(nickName)) {
                                nickName = userImChat.get(j);
                            }
                            tempUserImChat.add(nickName);
                        }
                        userImChat.clear();
                        if (tempUserImChat.size() > 0) {
                            userImChat.addAll(tempUserImChat);
                            messageBoy.setUserImChat(userImChat, messageBoy.getGroupType());
                            // A zero-delay timer observed on the main thread moves the row refresh
                            // onto the UI thread; position is captured for each item.
                            Observable.timer(0, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    mGroupChatAdapter.notifyItemChanged(position);
                                }
                            });
                        }
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keyboard results, such as a picked image, are handled by the helper before the base
        // class sees them.
        mKeyBoardHeleper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared static list and drops pending history. A MESSAGE_REFRESH event with
        // code 200 is posted on the bus, media playback is released, and the push listener is
        // unregistered.
        mMessages.clear();
        mThread = null;
        tempMessages = null;
        mKeyBoardHeleper.onDestroy();
        RxBus.getDefault().post(200, "MESSAGE_REFRESH");
        voice.voice.MediaManager.release();
        IYWConversationService conversationService = LoginImManager.getInstance().getIMKit().getConversationService();
        conversationService.removeTribePushListener(tribePushListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 播放音频
     *
     * @param view      点击图片
     * @param audioView 播放背景图
     * @param audioURL  音频地址
     */
    public void playVoice(View view, final View audioView, final View hintView, final StateType stateType,
                          final YWMessage message, final String... audioURL) {
        // Binds playback to the voice bubble. A null hintView selects the mi_play and anim_voice_6
        // drawables, otherwise him_play and anim_voice_3 are used. A tap while something is
        // playing stops it and resets the icon; otherwise the animation starts and each URL is
        // played.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hintView != null) {
                    ViewUtils.visibility(false, hintView);
                }
                audioView.setBackgroundResource(hintView == null ? R.drawable.mi_play : R
                        .drawable.him_play);
                // The background set just above must be an animation drawable, since it is cast
                // here and started on play.
                final AnimationDrawable animationDrawable = (AnimationDrawable) audioView
                        .getBackground();
                if (voice.voice.MediaManager.isPlaying()) {
                    voice.voice.MediaManager.stop();
                    audioView.setBackgroundResource(hintView == null ? R.drawable.anim_voice_6 : R
                            .drawable.anim_voice_3);
                } else {
                    animationDrawable.start();
                    Observable.from(audioURL).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            voice.voice.MediaManager.playSound(GroupChatActivity.this, Uri.parse(s),
                                    new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            voice.voice.MediaManager.release();
                                            animationDrawable.stop();
                                            audioView.setBackgroundResource(hintView ==
                                                    null ? R.drawable.anim_voice_6 : R
                                                    .drawable.anim_voice_3);
                                            // Only received voice messages are reported to
                                            // setMessageVoiceState when playback completes.
                                            if (stateType == StateType.MESSAGE_RECEIVE) {
                                                sendMessageHelper.setMessageVoiceState
                                                        (message);
                                            }
                                        }
                                    });
                        }
                    });
                }
            }
        });

    }

    /**
     * pos indexes mMessages. The preview receives the URLs of every "pic" message, and the extra
     * position is set to the index whose URL equals the tapped item's URL; if the URL appears
     * twice, the last match wins, and if it is never found no position is sent.
     */
    public void readImage(final int pos) {
        final Intent intent = new Intent(this, PreviewActivity.class);
        messageImages.clear();
        Observable.from(mMessages).filter(new Func1<GroupCustomMessageBoy, Boolean>() {
            @Override
            public Boolean call(GroupCustomMessageBoy messageBoy) {
                return TextUtils.equals("pic", messageBoy.getType());
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupCustomMessageBoy>() {
                    @Override
                    public void onCompleted() {
                        intent.putExtra("images", messageImages);
                        int len = messageImages.size();
                        for (int position = 0; position < len; position++) {
                            if (TextUtils.equals(mMessages.get(pos).getUrl(), messageImages.
                                    get(position))) {
                                intent.putExtra("position", position);
                            }
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GroupCustomMessageBoy messageBoy) {
                        messageImages.add(messageBoy.getUrl());
                    }
                });
    }

    /**
     * Parses message body content into GroupCustomMessageBoy; used for history, pushed messages
     * and sent messages alike.
     */
    private GroupChatMessageManager messageManager = new GroupChatMessageManager();

    /**
     * Handles live messages for the tribe whose id equals im_group_id; other tribes are ignored.
     * The handling follows getMessages: red-packet claim notices are shown only when the current
     * user is their uid or ruid and are deleted otherwise, and everything else is appended.
     */
    private IYWTribePushListener tribePushListener = new IYWTribePushListener() {
        /**
         * 收到新到达的消息
         * @param ywTribe 所属的群组
         * @param messages 收到的消息对象集合
         */
        @Override
        public void onPushMessage(YWTribe ywTribe, List<YWMessage> messages) {
            if (messages != null) {
                int len = messages.size();
                try {
                    if (len > 0) {
                        LogUtils.i("接收到群消息" + "ywTribeID = " + ywTribe.getTribeId() + " im_group_id= " +
                                im_group_id);
                        if (TextUtils.equals(im_group_id, String.valueOf(ywTribe.getTribeId()))) {
                            ArrayList<YWMessage> ywMessages = new ArrayList<>();
                            for (YWMessage message : messages) {
                                GroupCustomMessageBoy messageBoy = messageManager.unpack(message
                                        .getMessageBody().getContent());
                                messageBoy.setmMessage(message);
                                if (!TextUtils.isEmpty(messageBoy.getType()) && TextUtils.equals
                                        ("get_money_envelope", messageBoy.getType())) {
                                    if (!(!TextUtils.equals(im_account, messageBoy.getRuid()) && !TextUtils
                                            .equals(im_account, messageBoy.getUid()))) {
                                        mMessages.add(messageBoy);
                                        mGroupChatAdapter.notifyItemInserted(mMessages.size() - 1);
                                    } else {
                                        sendMessageHelper.deleteTribeMessage(message);
                                    }
                                } else {
                                    mMessages.add(messageBoy);
                                    // A revoke refreshes every row instead of inserting a single
                                    // one.
                                    if (TextUtils.equals("revoke", messageBoy.getType())) {
                                        mGroupChatAdapter.notifyDataSetChanged();
                                    } else {
                                        mGroupChatAdapter.notifyItemInserted(mMessages.size() - 1);
                                    }

                                }
                                ywMessages.add(message);
                            }
                            // Every pushed message for this tribe, whether shown or deleted, is
                            // passed to setMessageState.
                            sendMessageHelper.setMessageState(ywMessages);
                            // Scrolls to the newest message only when the list is already at its
                            // bottom, so reading older messages is not interrupted.
                            if (!ViewCompat.canScrollVertically(rv_chat_list, 1)) {
                                rv_chat_list.smoothScrollToPosition(mMessages.size());
                            }
                        }
                    }
                } catch (NullPointerException e) {
                }
            }
        }
    };

    /**
     * 发送数据 进行规划
     *
     * @param ywMessage
     */
    public void sendAddData(YWMessage ywMessage) {
        // Adds a message this user has just sent. Red-packet claim notices are appended without
        // scrolling, and the last row is updated through the adapter's notifyItemChange.
        LogUtils.i("======:" + mMessages.size());
        GroupCustomMessageBoy messageBoy = messageManager.unpack(ywMessage.getMessageBody().getContent());
        messageBoy.setmMessage(ywMessage);
        mMessages.add(messageBoy);
        LogUtils.i("======: " + mMessages.size());
        if (!TextUtils.equals("get_money_envelope", messageBoy.getType())) {
            rv_chat_list.smoothScrollToPosition(mMessages.size());
        }
        mGroupChatAdapter.notifyItemChange(mMessages.size() - 1, messageBoy);

    }


    @Override
    public void onChatItem(int position, int type) {
        // Remembered so that the flag-3 response handled in getRedPacket knows which red packet
        // was tapped. Items without a type ignore taps.
        messageBoy = mMessages.get(position);
        if (!TextUtils.isEmpty(messageBoy.getType())) {
            switch (type) {
                case 1:
                    //接受和发送消息
                    Intent intent = null;
                    // For a type-1 tap, shared content opens the screen for its type; types not
                    // listed open nothing. share_momment and share_business both open
                    // IndustryActivity, told apart by the flag extra.
                    switch (messageBoy.getType()) {
                        case "share_note":
                            //观点
                            intent = new Intent(getBaseContext(), NoticeDetailActivity.class);
                            intent.putExtra("moments_id", messageBoy.getId());
                            break;
                        case "share_card":
                            //邀约卡
                            intent = new Intent(getBaseContext(), InviteDetailActivity.class);
                            intent.putExtra("whos", messageBoy.getId());
                            intent.putExtra("nickName", messageBoy.getName());
                            break;
                        case "share_momment":
                            //今日热点
                            intent = new Intent(getBaseContext(), IndustryActivity.class);
                            intent.putExtra("flag", 55);
                            intent.putExtra("whos", messageBoy.getId());
                            break;
                        case "share_business":
                            //生意邀约
                            intent = new Intent(getBaseContext(), IndustryActivity.class);
                            intent.putExtra("flag", 56);
                            intent.putExtra("whos", messageBoy.getId());
                            break;
                    }
                    if (intent != null) {
                        if (mKeyBoardHeleper != null) {
                            mKeyBoardHeleper.removerListener();
                        }
                        startActivity(intent);
                    }
                    break;
                case 2:
                    // A type-2 tap asks the server to claim the red packet; the answer comes back
                    // through showMessage's flag-3 branch. The flag stays at 3 after this.
                    mGroupChatApi.setFlag(3);
                    mGroupChatApi.setRed_packet_id(messageBoy.getId());
                    mPresenter.onStart();
                    break;
            }
        }
    }


    @Override
    public void onUserInfo(String name, String uid) {
        // Opens InviteDetailActivity for the tapped user, passing their uid and name.
        Intent intent = new Intent(this, InviteDetailActivity.class);
        intent.putExtra("whos", uid);
        intent.putExtra("nickName", name);
        startActivity(intent);
    }

    /**
     * Refreshes one row. If the adapter throws, the refresh is tried once more after 1000 ms on
     * the main thread.
     */
    public void notifyDataSetChanged(final int position) {
        try {
            if (mGroupChatAdapter != null) {
                mGroupChatAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    mGroupChatAdapter.notifyItemChanged(position);
                }
            });
        }
    }
}

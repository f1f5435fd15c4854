/*
 * Runs a one-to-one chat screen on top of the Alibaba mobile IM SDK, combined with the app's own
 * server requests. Startup is a chain: the presenter loader builds a ChatApi and requests the
 * peer's profile. showMessage or showHeader then opens the IM conversation and fetches button
 * status, and the pull-to-refresh loads history. Every server request goes through
 * mChatApi.setFlag followed by mPresenter.onStart(). Responses return through the public
 * callbacks, which read the flag or mType to pick the next step. Messages live in the static list
 * mMessages, shared with ChatAdapter, and are appended by history loads, the push listener and
 * addSendMessage.
 */
package com.welvira.jkhz.modules.message.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.ChatAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.HeaderAndFooterWrapper;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.PreviewActivity;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.MenuItem;
import com.welvira.jkhz.define.PopupMenu;
import com.welvira.jkhz.define.SimpleUserdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ChatGetRedPacketWindow;
import com.welvira.jkhz.define.recycler.CustomLinearLayoutManager;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnMenuItemClickListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.other.FareDetailActivity;
import com.welvira.jkhz.modules.invitation.other.FriendSetActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.invitation.other.ProvideDetailActivity;
import com.welvira.jkhz.modules.message.MessageManager;
import com.welvira.jkhz.modules.message.api.ChatApi;
import com.welvira.jkhz.modules.message.bean.ChatHeaderBean;
import com.welvira.jkhz.modules.message.bean.ChatHeaderBean2;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.delegate.ErrorDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.ImageReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.ImageSendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.JoinReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.JoinSendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.MapReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.MapSendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.MeetReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.MeetSendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.MobileReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.MobileSendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.MsgReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.MsgSendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.NormalNotifyDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.PayReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.PaySendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.RedPacketGetDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.RedPacketRecivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.RedPacketSendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.RemindPayReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.RemindPaySendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.RevokeDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.ShareReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.ShareSendDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.VoiceReceivedDelegate;
import com.welvira.jkhz.modules.message.chat.delegate.VoiceSendDelegate;
import com.welvira.jkhz.modules.message.group.group_notice.NoticeDetailActivity;
import com.welvira.jkhz.modules.message.other.InvitationMeetActivity;
import com.welvira.jkhz.modules.message.other.RedPacketDetailActivity;
import com.welvira.jkhz.modules.message.presenter.ChatPresenter;
import com.welvira.jkhz.modules.person.bean.DefaultBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.helper.message.KeyBoardHeleper;
import com.welvira.jkhz.utils.helper.message.SendMessageHelper;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscription;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.FuncLayout;

import voice.voice.MediaManager;
import voice.voice.group.AudioRecorderButton;

/**
 * Hosts the chat list, the emoticon keyboard and three action buttons (exchange phone, meet, send
 * location). It also acts as the click target for message rows, whose click type numbers match the
 * delegate type numbers registered in setAdapters.
 */
public class ChatActivity extends AbsBaseActivity<ChatPresenter> implements LoaderManager.LoaderCallbacks<ChatPresenter>, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MultiItemTypeAdapter.OnItemClickListener, FuncLayout.OnFuncKeyBoardListener {

    /**
     * Request code for PreLocateActivity; its result is sent as a location message in
     * onActivityResult.
     */
    private static final int GET_ADDRESS_CODE = 102;
    /**
     * Request code for PreMeetActivity, started from checkout when mType is 2; its result is sent
     * as a meeting invitation.
     */
    private static final int GET_MEET_CODE = 103;
    private static final long TIMEOUT = 5000;
    /**
     * Static and public, so it is one list for the whole process, handed to ChatAdapter in
     * setAdapters. It is cleared in onDestroy and on the first refresh so a new chat does not show
     * the previous chat's rows.
     */
    public static List<CustomMessageBody> mMessages = new ArrayList<>();
    /**
     * Peer avatar URL, filled from the profile response in showMessage or showHeader and kept
     * static so other classes can read it.
     */
    public static String mChatUrl = "";
    /**
     * Peer nickname. It is first taken from the intent, then overwritten by the profile response,
     * and is used for the toolbar title and passed on to detail screens.
     */
    public static String mChatNickName = "";

    @BindView(R.id.asrl_chat_refresh)
    AutoSwipeRefreshLayout asrl_chat_refresh;

    @BindView(R.id.chat_header_item)
    LinearLayout chat_header_item;

    @BindView(R.id.emoji_keyboard)
    public SimpleUserdefEmoticonsKeyBoard emoji_keyboard;

    @BindView(R.id.rv_chat_list)
    RecyclerView rv_chat_list;

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;

    @BindView(R.id.tv_chatting_address)
    TextView tv_chatting_address;

    @BindView(R.id.tv_chatting_meet)
    TextView tv_chatting_meet;

    @BindView(R.id.tv_chatting_mobile)
    TextView tv_chatting_mobile;

    /**
     * Set by isAddToBlack and by the RxBus events from the friend settings screen. While true, the
     * send button and the three action buttons only show a snackbar.
     */
    private boolean isBlack;
    private boolean isExchangeMobile = false;
    /**
     * Whether the peer is a friend; it picks the follow/unfollow menu label and the flag (10 or
     * 11). It is toggled in showSuccess.
     */
    private boolean isFocused;
    /**
     * True when the intent carried no "whos" chat id; onLoadFinished then uses flag 1 instead of 0
     * for the first request.
     */
    private boolean isFromNotify;
    private ChatAdapter mChatAdapter;
    private ChatApi mChatApi;
    /**
     * Last exchange-phone or meeting message built in showHintMessage; agreeExchangeMobile appends
     * it to the list later.
     */
    private CustomMessageBody mCustomMessageBody = null;
    private YWCustomMessageBody mMessageBody = null;
    private YWMessage mYWMessage = null;
    private Drawable[] drawable;
    /**
     * Peer IM account, taken from the intent extra "from_user" and then replaced by the account in
     * the profile response. The push listener accepts only messages whose sender equals this
     * value.
     */
    private String mChatImCount = "";
    /**
     * Peer phone number from the profile response. It is copied into both delegates that need it,
     * and an empty value makes initial(1) request it with flag 13.
     */
    public String mChatMobile = "";
    /**
     * Peer user id from the intent extra "whos". It is used as to_uid for server requests and
     * passed to profile screens.
     */
    private String mChatId = "";
    private InputMethodManager imm;
    /**
     * Guards the profile-to-status chain so it runs once. refreshMobileAndMeetStatus sets it
     * false, after which later profile responses are ignored.
     */
    private boolean isFirst = true; //初始界面只刷新一次
    private String mInputContent = "";
    /**
     * Intent extra "FLAG". When it is 1, the first successful history load also sends a fixed
     * greeting text to the peer.
     */
    private int mFlag = 0;
    /**
     * URLs of image messages in display order. PreviewActivity gets this list and the index of the
     * tapped image. It is refilled by getImages and grows when the user sends an image.
     */
    private List<String> mImages = new ArrayList<>();
    public SendMessageHelper mSendMessageHelper;
    private KeyBoardHeleper mKeyBoardHeleper;
    private MessageManager mMessageManager;
    /**
     * Request code used when asking for CALL_PHONE permission from the toolbar right button.
     */
    private int CONTACTS_REQUEST_CODE = 1001;
    /**
     * Received-voice bubbles whose icon may be animating; resetAllPlayingViews restores them to
     * the idle icon before a new clip starts.
     */
    private List<TextView> mLeftViews = new ArrayList<>();
    /**
     * Sent-voice bubbles whose icon may be animating, restored in the same way as mLeftViews.
     */
    private List<TextView> mRightViews = new ArrayList<>();
    /**
     * Number of refreshes handled so far. Zero means the next refresh is the first one, which
     * clears the list and loads the latest 20 messages; later refreshes page older history.
     */
    private int count = 0;
    /**
     * Status of the phone exchange, as written into "exchange-tel" messages: "0" requested, "1"
     * agreed, "2" refused. Only "1" lets the phone button open the call popup directly.
     */
    String mExchangeMobileStatus = "2";
    private MobileSendDelegate mMobileSendDelegate;
    private NormalNotifyDelegate mNormalNotifyDelegate;
    /**
     * Pending action chosen before checkBindMobile; checkout turns it into the next request once
     * the bind check returns code 200. 1 request exchange, 2 meet, 3 agree meet, 4 refuse meet, 5
     * agree exchange, 6 refuse exchange.
     */
    private int mType;
    /**
     * Message behind the last tapped row. showHintMessage (flags 8 and 9) and getRedPacketStatus
     * read its id and details after the server round trip, so it must stay the row that started
     * the action.
     */
    private CustomMessageBody body;
    private IYWConversationService mConversationService;
    private YWConversationCreater mCreater;
    private View mHeaderView;
    /**
     * Conversation with the peer, created in isImCountRight. It is null until the profile response
     * arrives, and until then refreshes load nothing.
     */
    private YWConversation mSendConversation;
    /**
     * Kept so onResume can drop the previous subscription before making a new one, and onDestroy
     * can release it. Otherwise each resume would stack another listener.
     */
    private Subscription mFarePaySubscription;

    /**
     * Receives live messages from the IM service once isImCountRight has registered it, and
     * appends those from the current peer to the list.
     */
    private IYWP2PPushListener iywp2PPushListener = new IYWP2PPushListener() {

        /**
         * @param iywContact  消息发送方
         * @param list        消息内容
         */
        @Override
        public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {
            //消息已从网络接收到
            if (list != null && list.size() > 0) {
                // The push service delivers messages from any contact; only those from the open
                // chat's account are shown here.
                if (TextUtils.equals(iywContact.getUserId(), mChatImCount)) {
                    LogUtils.i("接收到群消息" + "userID ==== " + iywContact.getUserId() + " im_group_id= ");
                    for (YWMessage message : list) {
                        // Each raw SDK message is unpacked into the app's message model, and the
                        // SDK message is kept on it for the adapter.
                        CustomMessageBody body = mMessageManager.unpack(message.getMessageBody().getContent());
                        body.setYWMessage(message);
                        // An incoming "exchange-tel" message changes the phone button right away:
                        // status "0" greys it out and "1" or others re-enable it. The stored
                        // status is updated just below so the next tap takes the matching path.
                        if (TextUtils.equals("exchange-tel" , body.getType())) {
                            LogUtils.i(TAG , "==========999======== " + body.getType());
                            changeMobileStatus(body.getStatus());
                        }
                        mMessages.add(body);
                        if (TextUtils.equals("exchange-tel", body.getType())) {
                            mExchangeMobileStatus = body.getStatus();
                        }
                    }
                    // The whole wrapper is refreshed because a batch may add several rows. The
                    // scroll target is mMessages.size(), which is the last row once the header
                    // view sits ahead of the messages.
                    mWrapper.notifyDataSetChanged();
                    if (rv_chat_list != null) {
                        rv_chat_list.scrollToPosition(mMessages.size());
                    }
                }
            }
        }
    };

    @Override
    protected void initLoaderManager() {
        // Loader id 4 keeps the same ChatPresenter across configuration changes; onLoadFinished
        // receives it and starts the first request.
        getSupportLoaderManager().initLoader(4, null, this);
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // "from_user" is the peer's IM account and "whos" the peer's user id. The activity can be
        // opened with either one, and the first request (flag 0 or 1) is chosen by which is
        // missing.
        mChatImCount = intent.getStringExtra("from_user");
        mChatNickName = intent.getStringExtra("nickName");
        mChatId = intent.getStringExtra("whos");
        mFlag = intent.getIntExtra("FLAG", 0);
        if (TextUtils.isEmpty(mChatId)) {
            isFromNotify = true;
        }
    }

    @Override
    protected void setLogic() {
        getWindowManager().getDefaultDisplay().getHeight();
        if (!TextUtils.isEmpty(mChatNickName)) {
            // A title from the intent is shown at once; isImCountRight sets it again from the
            // profile response.
            toolbar.setText(mChatNickName);
        }
        // These resize the top icons of the three action buttons; each call needs the layout to
        // give its TextView a top drawable.
        setMobileDrawable(tv_chatting_mobile);
        setMeetDrawable(tv_chatting_meet);
        setAddressDrawable(tv_chatting_address);
        // For the hard-coded IM account or chat id "1", the peer header is hidden and the toolbar
        // right button is switched. In initEvent that button then places a call instead of opening
        // the follow menu.
        if (TextUtils.equals("58b51d229653f602337", mChatImCount) || TextUtils.equals("1", mChatId)) {
            chat_header_item.setVisibility(View.GONE);
            toolbar.setRightDrawable();
        }
        // Both delegates are created before setAdapters registers them, because the profile
        // callbacks later push the peer's phone number into these same instances.
        mMobileSendDelegate = new MobileSendDelegate(this);
        mNormalNotifyDelegate = new NormalNotifyDelegate();
        setAdapters();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard helper is set up before initEvent adds its select listener. The send helper
        // is bound to this activity so sent messages come back through addSendMessage.
        mKeyBoardHeleper = new KeyBoardHeleper(emoji_keyboard, this);
        mKeyBoardHeleper.initP2PKeyBoard();
        mSendMessageHelper = SendMessageHelper.getSendMessageHelper();
        mSendMessageHelper.register(this, emoji_keyboard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run many times, so the old subscription is dropped before a new one is
        // made; this keeps one listener for "FarePay" events.
        if (mFarePaySubscription != null) {
            mFarePaySubscription.unsubscribe();
        }
        mFarePaySubscription = RxBus.getDefault().toObservable(com.welvira.jkhz.base.rxbus.Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<com.welvira.jkhz.base.rxbus.Message>() {
                    @Override
                    public void call(com.welvira.jkhz.base.rxbus.Message message) {
                        // A successful "FarePay" event reloads the chat after one second, through
                        // the same path as a manual pull-down.
                        if (200 == message.getCode() && TextUtils.equals("FarePay", message.getObject().toString())) {
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            asrl_chat_refresh.autoRefresh();
                                        }
                                    });
                        }
                    }
                });
        // Recording permission is asked on every resume; a denial only shows a toast asking the
        // user to enable it in settings.
        performRequestPermissions("", new String[]{Manifest.permission.RECORD_AUDIO}, 501, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
                Toast.makeText(ChatActivity.this, "请在设置中打开录音权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                // Finishing goes through the app's AppManager, so onDestroy runs its cleanup and
                // posts "MESSAGE_REFRESH".
                AppManager.getAppManager().finishActivity(ChatActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // Same check as in setLogic: for the hard-coded account or chat id "1", the right
                // button requests CALL_PHONE and then lets the adapter call.
                if (TextUtils.equals("58b51d229653f602337", mChatImCount) || TextUtils.equals("1", mChatId)) {
                    performRequestPermissions(getString(R.string.call_phone_permission), new String[]{Manifest.permission.CALL_PHONE}
                            , CONTACTS_REQUEST_CODE, new PermissionsResultListener() {
                                @Override
                                public void onPermissionGranted() {
                                    mChatAdapter.callToHim();
                                }

                                @Override
                                public void onPermissionDenied() {
                                }
                            });
                } else {
                    List<MenuItem> mMenuItems = new ArrayList<>();
                    // Two-item menu. Position 0 is follow or unfollow, depending on isFocused, and
                    // position 1 opens friend settings with the current peer details.
                    mMenuItems.add(new MenuItem(0, isFocused ? "取消关注" : "关注"));
                    mMenuItems.add(new MenuItem(0, "资料设置"));
                    PopupMenu popupMenu = new PopupMenu(ChatActivity.this);
                    popupMenu.setWidth(DensityUtils.dip2px(ChatActivity.this, 100))
                            .setHeight(DensityUtils.dip2px(ChatActivity.this, 115))
                            .setShowIcon(false)
                            .setShowAnimationStyle(false)
                            .setShowBackground(false)
                            .addMenuItems(mMenuItems)
                            .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(int position) {
                                    switch (position) {
                                        case 0:
                                            // Flag 11 is sent when already following and flag 10
                                            // otherwise; showSuccess then flips isFocused so the
                                            // menu label matches on its next display.
                                            if (isFocused) {
                                                mChatApi.setTo_uid(mChatId);
                                                mChatApi.setFlag(11);
                                            } else {
                                                mChatApi.setTo_uid(mChatId);
                                                mChatApi.setFlag(10);
                                            }
                                            mPresenter.onStart();
                                            break;
                                        case 1:
                                            Intent intent = new Intent(ChatActivity.this, FriendSetActivity.class);
                                            intent.putExtra("whos", mChatId);
                                            intent.putExtra("from_user", mChatImCount);
                                            intent.putExtra("nickName", mChatNickName);
                                            intent.putExtra("FRIEND", isFocused);
                                            startActivity(intent);
                                            break;
                                    }
                                }

                                @Override
                                public void onDismiss() {

                                }
                            }).show(view, null, null);
                }
            }
        });
        asrl_chat_refresh.setOnRefreshListener(this);
        tv_chatting_mobile.setOnClickListener(this);
        tv_chatting_meet.setOnClickListener(this);
        tv_chatting_address.setOnClickListener(this);
        emoji_keyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before the keyboard closes. Empty input and a blocked peer are
                // rejected with a snackbar and the input is kept; only a real send clears it.
                mInputContent = emoji_keyboard.getEtChat().getText().toString();
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                if (TextUtils.isEmpty(mInputContent)) {
                    showSnackbarUtil("输入内容不能为空...");
                } else {
                    if (isBlack) {
                        showSnackbarUtil("黑名单好友不能发送消息...");
                    } else {
                        mSendMessageHelper.sendP2PMassage(mInputContent);
                        emoji_keyboard.getEtChat().setText("");
                    }
                }
            }
        });

        mKeyBoardHeleper.setSelectListener(new KeyBoardHeleper.OnSelectListener() {
            @Override
            public void OnImage(String url, String filePath) {
                // The image is sent first; only a non-empty URL is stored, so a tap on the sent
                // bubble can find it in mImages for preview.
                mSendMessageHelper.sendP2PImages(url , filePath);
                if(!TextUtils.isEmpty(url)) {
                    mImages.add(url);
                }
            }

            @Override
            public void onClick(int position) {
                emoji_keyboard.closeApps();
            }
        });

        emoji_keyboard.getBtnVoice().setOnAudioFinishRecorderListener(new AudioRecorderButton.OnAudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                // The recording length is cut to whole seconds before upload, for example 3.7 s
                // becomes 3. The voice message is sent only after the upload returns its URL.
                mKeyBoardHeleper.uploadVoice((int) seconds, filePath, new KeyBoardHeleper.onUploadingVoiceListener() {
                    @Override
                    public void onVoice(String voiceUrl, File audioFile, int seconds) {
                        mSendMessageHelper.sendP2PVoice(voiceUrl, audioFile, seconds);
                    }
                });
            }
        });
        // The friend settings screen reports blacklist changes over RxBus with code 200. These two
        // event names switch isBlack, which gates all sending on this screen.
        RxBus.getDefault().toObservable(com.welvira.jkhz.base.rxbus.Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxMessage -> {
                    if (200 == rxMessage.getCode()) {
                        switch (rxMessage.getObject().toString()) {
                            case "removeFriendSetInBlack":
                                isBlack = false;
                                break;
                            case "AddFriendSetInBlack":
                                isBlack = true;
                                break;
                        }
                    }
                });
    }


    @Override
    protected void setAdapters() {
        // Built here because the push listener and loadData both depend on this message manager to
        // unpack messages.
        mMessageManager = new MessageManager();
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        rv_chat_list.setLayoutManager(layoutManager);
        // The peer header is always inflated and given to the adapter, even when a placeholder
        // header is shown instead.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.chat_header_message, rv_chat_list, false);
        mHeaderView.findViewById(R.id.iv_header_photo).setOnClickListener(this);
        mChatAdapter = new ChatAdapter(this, mMessages, mChatImCount);
        // The delegate type numbers come in pairs. From 0 to 5 a sent type's received twin is six
        // higher (text 0/6, voice 1/7, image 2/8, map 3/9, meet 4/10, phone 5/11), and later pairs
        // run 12/13, 16/17, 18/19 and 20/21. onClick(View, int, int) receives these same numbers
        // as its type.
        mChatAdapter.addItemViewDelegate(0, new MsgSendDelegate(this));
        mChatAdapter.addItemViewDelegate(6, new MsgReceivedDelegate(this));
        mChatAdapter.addItemViewDelegate(2, new ImageSendDelegate(this));
        mChatAdapter.addItemViewDelegate(8, new ImageReceivedDelegate(this));
        mChatAdapter.addItemViewDelegate(1, new VoiceSendDelegate(this));
        mChatAdapter.addItemViewDelegate(7, new VoiceReceivedDelegate(this, this));
        mChatAdapter.addItemViewDelegate(5, mMobileSendDelegate);
        mChatAdapter.addItemViewDelegate(11, new MobileReceivedDelegate(this));
        mChatAdapter.addItemViewDelegate(4, new MeetSendDelegate(this));
        mChatAdapter.addItemViewDelegate(10, new MeetReceivedDelegate(this));
        mChatAdapter.addItemViewDelegate(3, new MapSendDelegate(this));
        mChatAdapter.addItemViewDelegate(9, new MapReceivedDelegate(this));
        mChatAdapter.addItemViewDelegate(12, new ShareSendDelegate(this));
        mChatAdapter.addItemViewDelegate(13, new ShareReceivedDelegate(this));
        mChatAdapter.addItemViewDelegate(15, new ErrorDelegate());
        mChatAdapter.addItemViewDelegate(16, new PaySendDelegate(this));
        mChatAdapter.addItemViewDelegate(17, new PayReceivedDelegate(this));
        mChatAdapter.addItemViewDelegate(18, new RemindPaySendDelegate(this));
        mChatAdapter.addItemViewDelegate(19, new RemindPayReceivedDelegate(this));
        mChatAdapter.addItemViewDelegate(20, new JoinSendDelegate(this));
        mChatAdapter.addItemViewDelegate(21, new JoinReceivedDelegate(this));
        mChatAdapter.addItemViewDelegate(22, new RedPacketRecivedDelegate(this));
        mChatAdapter.addItemViewDelegate(23, new RedPacketSendDelegate(this));
        mChatAdapter.addItemViewDelegate(24, new RedPacketGetDelegate());
        mChatAdapter.addItemViewDelegate(25, new RevokeDelegate(this));
        mChatAdapter.addItemViewDelegate(14, mNormalNotifyDelegate);
        mWrapper = new HeaderAndFooterWrapper<>(mChatAdapter);
        // The hard-coded account or chat id "1" gets a placeholder header instead of the peer's
        // profile header.
        if (TextUtils.equals("58b51d229653f602337", mChatImCount) || TextUtils.equals("1", mChatId)) {
            mWrapper.addHeaderView(getLayoutInflater().inflate(R.layout.chat_header_take_place, rv_chat_list, false));
        } else {
            mWrapper.addHeaderView(mHeaderView);
        }
        rv_chat_list.setAdapter(mWrapper);
        mChatAdapter.initHeader(mHeaderView);
        mChatAdapter.setView(emoji_keyboard, tv_chatting_mobile, tv_chatting_meet);
    }

    /**
     * Puts the idle voice icon back on every bubble that was playing: the icon goes on the right
     * side for sent bubbles and on the left for received ones, at 20 x 25 dp. It is called before
     * a new clip starts so only one bubble appears to play.
     */
    private void resetAllPlayingViews() {
        Drawable drawable2 = getResources().getDrawable(R.drawable.anim_voice_6);
        drawable2.setBounds(0, 0, DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 25));
        for (TextView tv : mRightViews) {
            tv.setCompoundDrawables(null, null, drawable2, null);
        }
        Drawable drawable3 = getResources().getDrawable(R.drawable.anim_voice_3);
        drawable3.setBounds(0, 0, DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 25));
        for (TextView tv : mLeftViews) {
            tv.setCompoundDrawables(drawable3, null, null, null);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Dispatches clicks from message rows and headers. Types under 100 match the delegate types;
     * 101 to 105 are accept/refuse buttons, 200 and 201 are the two avatars. Most cases only build
     * an intent that is started at the end. Server actions set mType and go through
     * checkBindMobile, or set a flag and call the presenter.
     */
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    public void onClick(View view, int type, int position) {
        Intent intent = null;
        // Kept in the field because the later response handlers for meet replies and red packets
        // read this message.
        body = mMessages.get(position);
        LogUtils.i(TAG, "====position====" + position + "========" + body.getUrl());
        switch (type) {
            case 1: // 语音发送
                final TextView textView = (TextView) view;
                resetAllPlayingViews();
                // Tapping a sent voice bubble toggles playback. If anything is playing it stops
                // and this bubble shows the idle icon. Otherwise the animated icon at index 2
                // (right) is started and the clip at the message URL plays; on completion the idle
                // icon returns.
                mRightViews.add(textView);
                if (MediaManager.isPlaying()) {
                    MediaManager.stop();
                    Drawable drawable2 = getResources().getDrawable(R.drawable.anim_voice_6);
                    drawable2.setBounds(0, 0, DensityUtils.dip2px(textView.getContext(), 20), DensityUtils.dip2px(textView.getContext(), 25));
                    textView.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    Drawable drawable2 = getResources().getDrawable(R.drawable.recorder_play_anim_me);
                    drawable2.setBounds(0, 0, DensityUtils.dip2px(textView.getContext(), 20), DensityUtils.dip2px(textView.getContext(), 25));
                    textView.setCompoundDrawables(null, null, drawable2, null);
                    AnimationDrawable anim = (AnimationDrawable) textView.getCompoundDrawables()[2];
                    anim.start();
                    MediaManager.playSound(body.getUrl(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            Drawable drawable3 = getResources().getDrawable(R.drawable.anim_voice_6);
                            drawable3.setBounds(0, 0, DensityUtils.dip2px(textView.getContext(), 20), DensityUtils.dip2px(textView.getContext(), 25));
                            textView.setCompoundDrawables(null, null, drawable3, null);
                            mLeftViews.remove(textView);
                        }
                    });
                }
                break;
            case 7: { // 语音接收
                final TextView textView2 = (TextView) view;
                resetAllPlayingViews();
                // Same toggle for a received bubble, with the animated icon at index 0 (left) and
                // the received-side idle icon.
                mLeftViews.add(textView2);
                if (MediaManager.isPlaying()) {
                    MediaManager.stop();
                    Drawable drawable3 = getResources().getDrawable(R.drawable.anim_voice_3);
                    drawable3.setBounds(0, 0, DensityUtils.dip2px(textView2.getContext(), 20), DensityUtils.dip2px(textView2.getContext(), 25));
                    textView2.setCompoundDrawables(drawable3, null, null, null);
                } else {
                    Drawable drawable3 = getResources().getDrawable(R.drawable.recorder_play_anim_other);
                    drawable3.setBounds(0, 0, DensityUtils.dip2px(textView2.getContext(), 20), DensityUtils.dip2px(textView2.getContext(), 25));
                    textView2.setCompoundDrawables(drawable3, null, null, null);
                    AnimationDrawable anim = (AnimationDrawable) textView2.getCompoundDrawables()[0];
                    anim.start();
                    MediaManager.playSound(body.getUrl(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            Drawable drawable4 = getResources().getDrawable(R.drawable.anim_voice_3);
                            drawable4.setBounds(0, 0, DensityUtils.dip2px(textView2.getContext(), 20), DensityUtils.dip2px(textView2.getContext(), 25));
                            textView2.setCompoundDrawables(drawable4, null, null, null);
                            mLeftViews.remove(textView2);
                        }
                    });
                }
                break;
            }
            case 2:
            case 8:
                // mImages is searched for the tapped URL and its index is passed to the preview.
                // Example: with three stored URLs and a tap on the second, position is 1. If the
                // URL is not in the list, no screen opens.
                int len = mImages.size();
                for (int i = 0; i < len; i++) {
                    if (TextUtils.equals(body.getUrl(), mImages.get(i))) {
                        intent = new Intent(this, PreviewActivity.class);
                        intent.putExtra("position", i);
                        intent.putStringArrayListExtra("images", (ArrayList<String>) mImages);
                        break;
                    }
                }
                break;
            case 101: //同意见面
                LogUtils.i(TAG , "==========659======== ");
                // Meeting replies record the invitation id first. checkout then maps mType 3 to
                // flag 8 (agree) and mType 4 to flag 9 (refuse) once the bind check passes.
                mType = 3;
                mChatApi.setInterview_id(body.getId());
                checkBindMobile();
                break;

            case 102://拒绝见面
                mType = 4;
                mChatApi.setInterview_id(body.getId());
                checkBindMobile();
                break;

            case 9:
            case 3:
                // The map opens only when both coordinates are present; they are stored as strings
                // and parsed to doubles for the extras.
                if (!TextUtils.isEmpty(body.getLat()) && !TextUtils.isEmpty(body.getLng())) {
                    intent = new Intent(this, LookLocateActivity.class);
                    intent.putExtra("NAME", body.getName());
                    intent.putExtra("LATITUDE", Double.valueOf(body.getLat()));
                    intent.putExtra("LONGITUDE", Double.valueOf(body.getLng()));
                }
                break;

            case 103:
                intent = new Intent(this, InvitationMeetActivity.class);
                intent.putExtra("whos", body.getId());
                break;

            // Phone-exchange replies carry no id; mType 5 becomes flag 6 (agree) and mType 6
            // becomes flag 7 (refuse) in checkout.
            case 104://同意交换联系方式

                mType = 5;
                checkBindMobile();

                break;

            case 105://拒绝交换联系方式
                mType = 6;
                checkBindMobile();

                break;

            case 21:
            case 20:
                intent = new Intent(this, ProvideDetailActivity.class);
                intent.putExtra("moments_id", body.getId());
                intent.putExtra("userName", mChatNickName);
                intent.putExtra("FLAG", 1);
                break;

            case 22:
                // Flag 12 asks for the packet's status; getRedPacketStatus then decides between
                // the grab window and the detail screen.
                mChatApi.setFlag(12);
                mChatApi.setRed_packet_id(body.getId());
                mPresenter.onStart();
                break;

            case 23:
                intent = new Intent(getBaseContext(), RedPacketDetailActivity.class);
                intent.putExtra("red_packet_id", body.getId());
                intent.putExtra("chat", "chat");
                break;

            case 12: //分享发送
                LogUtils.i(TAG, "=======123456========= " + body.getTitle() + " ====== " + body.getType() + " ====== " + body.getId());
                // A shared item opens the screen for its "type" value. The break inside each match
                // ends the switch with that intent set, and an unknown type falls through to the
                // last break with no intent.
                if (TextUtils.equals("share_card", body.getType())) {
                    intent = new Intent(this, InviteDetailActivity.class);
                    intent.putExtra("whos", body.getId());
                    intent.putExtra("nickName", body.getName());
                    break;
                }
                if (TextUtils.equals("share_note", body.getType())) {
                    intent = new Intent(this, NoticeDetailActivity.class);
                    intent.putExtra("moments_id", body.getId());
                    break;
                }
                if (TextUtils.equals("share_momment", body.getType())) {
                    intent = new Intent(this, IndustryActivity.class);
                    intent.putExtra("flag", 55);
                    intent.putExtra("whos", body.getId());
                    break;
                }

                if (TextUtils.equals("share_business", body.getType())) {
                    intent = new Intent(this, IndustryActivity.class);
                    intent.putExtra("flag", 55);
                    intent.putExtra("whos", body.getId());
                    intent.putExtra("IMAGE", body.getPic());
                    break;
                }

                break;

            case 13: //分享接受
                LogUtils.i(TAG, "=======123456========= " + body.getTitle() + " ====== " + body.getType() + " ====== " + body.getId());
                if (TextUtils.equals("share_card", body.getType())) {
                    intent = new Intent(this, InviteDetailActivity.class);
                    intent.putExtra("whos", body.getId());
                    intent.putExtra("nickName", body.getName());
                    break;
                }

                if (TextUtils.equals("share_note", body.getType())) {
                    intent = new Intent(this, NoticeDetailActivity.class);
                    intent.putExtra("moments_id", body.getId());
                    break;
                }
                if (TextUtils.equals("share_momment", body.getType())) {
                    intent = new Intent(this, IndustryActivity.class);
                    intent.putExtra("flag", 55);
                    intent.putExtra("whos", body.getId());
                    break;
                }

                if (TextUtils.equals("share_business", body.getType())) {
                    intent = new Intent(this, IndustryActivity.class);
                    intent.putExtra("flag", 55);
                    intent.putExtra("whos", body.getId());
                    intent.putExtra("IMAGE", body.getPic());
                    break;
                }

                break;

            case 16: //邀约缴费发送
                // The four payment types open the same detail screen and differ only in FLAG: 1
                // and 2 for received and sent payment, 3 and 4 for sent and received reminders.
                intent = new Intent(this, FareDetailActivity.class);
                intent.putExtra("IDS", body.getIds());
                intent.putExtra("MSG", body.getMsg());
                intent.putExtra("ACOUNT", body.getAmount());
                intent.putExtra("FLAG", 2);
                break;

            case 17: //邀约缴费接收
                intent = new Intent(this, FareDetailActivity.class);
                intent.putExtra("IDS", body.getIds());
                intent.putExtra("MSG", body.getMsg());
                intent.putExtra("ACOUNT", body.getAmount());
                intent.putExtra("FLAG", 1);
                break;

            case 18: //邀约缴费提醒发送
                intent = new Intent(this, FareDetailActivity.class);
                intent.putExtra("IDS", body.getIds());
                intent.putExtra("ACOUNT", body.getAmount());
                intent.putExtra("MSG", body.getMsg());
                intent.putExtra("FLAG", 3);
                break;

            case 19://邀约缴费提醒接收
                intent = new Intent(this, FareDetailActivity.class);
                intent.putExtra("IDS", body.getIds());
                intent.putExtra("ACOUNT", body.getAmount());
                intent.putExtra("MSG", body.getMsg());
                intent.putExtra("FLAG", 4);
                break;

            case 200: //查看自己的信息
                intent = new Intent(this, InviteDetailActivity.class);
                intent.putExtra("whos", "" + SharePrefUtils.getInstance().getId());
                intent.putExtra("nickName", SharePrefUtils.getInstance().getRealName());
                break;
            case 201: //查看对方的信息

                // The peer's profile opens only for ordinary peers. For the hard-coded account or
                // chat id "1" the method returns, so nothing starts.
                if (!TextUtils.equals("58b51d229653f602337", mChatImCount) && !TextUtils.equals("1", mChatId)) {
                    intent = new Intent(this, InviteDetailActivity.class);
                    intent.putExtra("whos", mChatId);
                    intent.putExtra("nickName", mChatNickName);
                } else {
                    return;
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * The first refresh (count 0) clears the list and the image URLs and loads the newest 20
     * messages. Each later refresh asks the SDK for older messages. The spinner is stopped right
     * after each request is started, and on errors.
     */
    @Override
    public void onRefresh() {
        if (count == 0) {
            mMessages.clear();
            mImages.clear();
            if (mSendConversation != null) {
                // The result is assigned to mTemp and read again in onSuccess. When the peer came
                // from a "FLAG" of 1, the greeting is sent after this first load succeeds.
                mTemp = mSendConversation.getMessageLoader().loadMessage(20, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        if (mTemp != null && mTemp.size() > 0) {
                            loadData(mTemp);
                        }
                        if (1 == mFlag) {
                            mSendMessageHelper.sendP2PMassage("你好,我看到你在平台发布的需求,希望和你合作!");
                        }
                    }

                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onError(int i, String s) {
                        asrl_chat_refresh.setRefreshing(false);
                    }
                });
            }
            if (asrl_chat_refresh != null) {
                asrl_chat_refresh.setRefreshing(false);
            }
            count++;
        } else {
            if (mSendConversation != null) {
                mSendConversation.getMessageLoader().loadMoreMessage(new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        try {
                            // The loaded messages arrive as the first callback argument; a failed
                            // cast or bad result is caught here and only stops the spinner.
                            List<YWMessage> collection = (List<YWMessage>) result[0];
                            if (collection != null && collection.size() > 0) {
                                loadData(collection);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (asrl_chat_refresh != null) {
                                asrl_chat_refresh.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (asrl_chat_refresh != null) {
                            asrl_chat_refresh.setRefreshing(false);
                        }
                    }
                });
            }
            if (asrl_chat_refresh != null) {
                asrl_chat_refresh.setRefreshing(false);
            }
        }
    }

    /**
     * Unpacks SDK messages into app models on an io thread and hands the list to
     * ChatMessagesSubscriber on the main thread. Any "exchange-tel" message sets
     * mExchangeMobileStatus on the way, so the last one in the batch wins.
     */
    private void loadData(List<YWMessage> collection) {
        Observable.from(collection).map(new Func1<YWMessage, CustomMessageBody>() {
            @Override
            public CustomMessageBody call(YWMessage ywMessage) {
                final YWMessageBody messageBody = ywMessage.getMessageBody();

                final CustomMessageBody body = mMessageManager.unpack(messageBody.getContent());
                body.setYWMessage(ywMessage);
                if (TextUtils.equals("exchange-tel", body.getType())) {
                    mExchangeMobileStatus = body.getStatus();
                    LogUtils.i(TAG, "=============833========== " + mExchangeMobileStatus);
                }
                return body;
            }
        }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatMessagesSubscriber(this));
    }

    /**
     * 收集图片消息的url，用于预览
     */
    final void getImages() {
        // Appends, in list order, the URL of every "pic" message that has one; entries already in
        // mImages are not removed first.
        int len = mMessages.size();
        for (int i = 0; i < len; i++) {
            CustomMessageBody body = mMessages.get(i);
            if (TextUtils.equals("pic", body.getType())) {
                if (!TextUtils.isEmpty(body.getUrl())) {
                    mImages.add(body.getUrl());
                }
            }
        }
    }

    /**
     * Handles the header avatar and the three action buttons. Phone and meet do not act at once:
     * they set mType and call checkBindMobile, and checkout continues only if the server reports
     * code 200.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_photo: //头部头像点击事件
                Intent intent = new Intent(this, InviteDetailActivity.class);
                intent.putExtra("whos", mChatId);
                intent.putExtra("nickName", mChatNickName);
                startActivity(intent);
                break;
            case R.id.tv_chatting_mobile:
                if (isBlack) {
                    showSnackbarUtil("黑名单好友不能发送消息...");
                } else {
                    LogUtils.i(TAG, "=============888========== " + mExchangeMobileStatus);
                    // Once the exchange status is "1" the numbers are already shared, so the
                    // adapter's call popup opens without any server request.
                    if (TextUtils.equals("1", mExchangeMobileStatus)) {
                        mChatAdapter.initPopupToCall();
                        LogUtils.i(TAG, "=============890========== " + mExchangeMobileStatus);
                    } else {

                        mType = 1;
                        checkBindMobile();
                    }
                }
                break;
            case R.id.tv_chatting_meet: //见面
                if (isBlack) {
                    showSnackbarUtil("黑名单好友不能发送消息...");
                } else {

                    mType = 2;
                    checkBindMobile();
                }
                break;
            case R.id.tv_chatting_address: //定位
                if (isBlack) {
                    showSnackbarUtil("黑名单好友不能发送消息...");
                } else {
                    Intent intent1 = new Intent(this, PreLocateActivity.class);
                    // Location sending is a round trip: PreLocateActivity returns a name and
                    // coordinates, which onActivityResult sends.
                    startActivityForResult(intent1, GET_ADDRESS_CODE);
                }
                break;
        }
    }

    /**
     * Handles the profile response for a start by user id. It takes the peer's IM account and
     * nickname from it and, if the account is not empty, stores avatar, friend state and phone. It
     * then requests button status with flag 4 and starts the first refresh. Only runs while
     * isFirst is true.
     */
    @Override
    public void showMessage(String msg) {
        if (isFirst) {
            ChatHeaderBean bean = JSONObject.parseObject(msg, ChatHeaderBean.class);
            mChatImCount = bean.getData().getUser().getIm_account();
            mChatNickName = bean.getData().getUser().getNickname();
            if (isImCountRight()) {
                mChatUrl = bean.getData().getUser().getAvatar();
                isFocused = bean.getData().getUser().getIs_my_frind() == 1;
                mChatAdapter.setHeaderDataFromId(bean);
                mChatApi.setFlag(4);
                mChatMobile = bean.getData().getUser().getMobile();
                LogUtils.i(TAG, "=====903======" + mChatMobile);
                mMobileSendDelegate.setMobile(mChatMobile);
                mNormalNotifyDelegate.setMobile(mChatMobile);
                mPresenter.onStart();
                asrl_chat_refresh.autoRefresh();
            }
        }

    }

    /**
     * Same role as showMessage for the other profile response format. It uses the first entry of
     * the list, and its friend flag is the string "1". An empty list leaves the screen unchanged.
     */
    public void showHeader(String msg) {
        if (isFirst) {
            ChatHeaderBean2 bean = JSONObject.parseObject(msg, ChatHeaderBean2.class);
            if (bean.getList() != null && bean.getList().size() > 0) {
                ChatHeaderBean2.ListBean child = bean.getList().get(0);
                mChatImCount = child.getIm_account();
                mChatNickName = child.getNickname();
                if (isImCountRight()) {
                    mChatUrl = child.getAvatar();
                    isFocused = TextUtils.equals("1" , child.getIs_my_friend());
                    mChatAdapter.setHeaderDataFromImCount(bean);
                    mChatApi.setFlag(4);
                    mChatMobile = child.getMobile();
                    mMobileSendDelegate.setMobile(mChatMobile);
                    mNormalNotifyDelegate.setMobile(mChatMobile);
                    mPresenter.onStart();
                    LogUtils.i(TAG, "=====929======" + mChatMobile);
                    // Scrolls to the header before the auto refresh loads history.
                    rv_chat_list.scrollToPosition(0);
                    asrl_chat_refresh.autoRefresh();
                }
            }
        }
    }

    /**
     * Returns false and closes the screen after a delay when no peer IM account is known.
     * Otherwise it creates the IM kit if needed, using the logged-in user's account. It then opens
     * or creates the conversation, binds it to the send helper and starts the push listener. Both
     * profile handlers call it before touching the conversation.
     */
    private boolean isImCountRight() {
        if (TextUtils.isEmpty(mChatImCount)) {
            showSnackbarUtil(getString(R.string.account_exception));
            delayFinishActivity(this);
            return false;
        } else {
            if (!TextUtils.isEmpty(mChatNickName)) {
                toolbar.setText(mChatNickName);
            }
            YWIMKit imKit = LoginImManager.getInstance().getIMKit();
            if (imKit == null) {
                imKit = LoginImManager.getInstance().initIMKit(SharePrefUtils.getInstance().getIm_Account());
            }
            mConversationService = imKit.getConversationService();
            mCreater = mConversationService.getConversationCreater();
            mSendConversation = mCreater.createConversationIfNotExist(mChatImCount);
            if (mSendConversation != null) {
                mSendMessageHelper.setYWConversation(mSendConversation);
                mConversationService.addP2PPushListener(iywp2PPushListener);
            }
            return true;
        }
    }

    /**
     * First status response: the adapter sets the phone and meet buttons. isFirst then turns
     * false, so later profile responses are skipped, and flag 2 starts the next request.
     */
    public void refreshMobileAndMeetStatus(String msg) {
        if (isFirst) {
            mChatAdapter.refreshMobileAndMeetStatus(msg);
            isFirst = false;
            mChatApi.setFlag(2);
            mPresenter.onStart();
        }
    }

    public void agreeExchangeMobile(String msg) {
        mChatAdapter.refreshMobileAndMeetStatus(msg);
        // The adapter's refresh fills in the peer's phone number, which is then copied to both
        // delegates. The agree message built by showHintMessage for flag 6 is appended here,
        // because that branch does not append it.
        mChatMobile = mChatAdapter.mMobile;
        mMobileSendDelegate.setMobile(mChatMobile);
        mNormalNotifyDelegate.setMobile(mChatMobile);
        addSendMessage(mCustomMessageBody);
        showSnackbarUtil("您同意了他交换电话的请求,可以拨打电话啦!");
    }

    /**
     * Marks the peer as blocked when data.is_black is "1"; any other value leaves isBlack
     * unchanged. Malformed JSON is only logged.
     */
    public void isAddToBlack(String json) {
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            LogUtils.i(TAG , "=====isAddToBlack======" + object.optJSONObject("data").optString("is_black"));
            if(TextUtils.equals("1" , object.optJSONObject("data").optString("is_black"))) {
                isBlack = true;
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Flag 3 is the phone-binding check, so its failure becomes the bind-phone hint instead of
        // the server text. Every error also stops the refresh spinner.
        if (mChatApi.getFlag() == 3) {
            showSnackbarUtil("请在个人资料编辑界面绑定手机号!");
        } else {
            showSnackbarUtil(msg);
        }
        asrl_chat_refresh.setRefreshing(false);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_chat;
    }

    @Override
    public Loader<ChatPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory<ChatPresenter>() {
            @Override
            public ChatPresenter create() {
                return new ChatPresenter(ChatActivity.this);
            }
        });
    }

    /**
     * Receives the presenter, builds the ChatApi it uses and attaches the view. It then sends the
     * first request: flag 1 when opened without a chat id (identified only by IM account), flag 0
     * otherwise.
     */
    @Override
    public void onLoadFinished(Loader<ChatPresenter> loader, ChatPresenter data) {
        this.mPresenter = data;
        this.mChatApi = new ChatApi();
        mChatApi.setRxAppCompatActivity(this);
        mChatApi.setShowProgress(false);
        mChatApi.setIm_count(mChatImCount);
        mChatApi.setTo_uid(mChatId);
        mPresenter.setApi(mChatApi);
        mPresenter.onViewAttached(this);
        if (isFromNotify) {//从通知启动
            mChatApi.setFlag(1);
        } else {
            mChatApi.setFlag(0);
        }
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<ChatPresenter> loader) {
        this.mPresenter = null;
    }

    /**
     * Index 1 of getCompoundDrawables is the top drawable; it is resized to 20 x 20 dp and set
     * again as the only drawable. The address variant below uses 15 x 20 dp.
     */
    private void setMobileDrawable(TextView textView) {
        drawable = textView.getCompoundDrawables();
        drawable[1].setBounds(0, 0, DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20));
        textView.setCompoundDrawables(null, drawable[1], null, null);
    }

    private void setMeetDrawable(TextView textView) {
        drawable = textView.getCompoundDrawables();
        drawable[1].setBounds(0, 0, DensityUtils.dip2px(this, 20), DensityUtils.dip2px(this, 20));
        textView.setCompoundDrawables(null, drawable[1], null, null);
    }

    private void setAddressDrawable(TextView textView) {
        drawable = textView.getCompoundDrawables();
        drawable[1].setBounds(0, 0, DensityUtils.dip2px(this, 15), DensityUtils.dip2px(this, 20));
        textView.setCompoundDrawables(null, drawable[1], null, null);
    }

    /**
     * History returned by the first loadMessage call; the success callback reads it to fill the
     * list.
     */
    List<YWMessage> mTemp;

    /**
     * Wraps ChatAdapter to add the header view. Notifications and scroll positions go through this
     * wrapper, not the inner adapter.
     */
    HeaderAndFooterWrapper mWrapper;

    /**
     * Collects messages whose read status is not 1 and reports them to the server as read; on
     * success the list is redrawn. The conversation is then marked read in the local service. If
     * every message is already read, nothing is sent.
     */
    final void refreshUnreadMsgList(List<YWMessage> messages) {
        message = new ArrayList<YWMessage>();
        int len = messages.size();
        for (int i = 0; i < len; i++) {
            YWMessage message1 = messages.get(i);
            // 1 表示已读
            if (1 != message1.getMsgReadStatus()) {
                message.add(message1);
            }
        }
        if (message.size() > 0) {
            mSendConversation.setMsgReadedStatusToServer(message, new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    LogUtils.i("ChatActivity" , "=====2====" + objects[0].toString());

                    mWrapper.notifyDataSetChanged();
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            });
            IYWConversationService ywConversationService = LoginImManager.getInstance().getIMKit().getConversationService();
            ywConversationService.markReaded(mSendConversation);
        }
    }

    private List<YWMessage> message;

    @Override
    protected void onDestroy() {
        // Teardown order: the keyboard helper is released and an event tells other screens to
        // refresh their message lists. The push listener and fare-pay subscription are removed,
        // and the static message list and voice bubble lists are cleared.
        super.onDestroy();
        mKeyBoardHeleper.onDestroy();
        RxBus.getDefault().post(200 , "MESSAGE_REFRESH");

        if (mConversationService != null) {
            mConversationService.removeP2PPushListener(iywp2PPushListener);
        }
        if (mFarePaySubscription != null) {
            mFarePaySubscription.unsubscribe();
        }
        mMessages.clear();
        mLeftViews.clear();
        mRightViews.clear();
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(emoji_keyboard);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data send anything. Missing coordinates become 0. The
        // keyboard helper gets every result, since it starts its own pickers.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == GET_ADDRESS_CODE) {
                mSendMessageHelper.sendP2PAddress(data.getStringExtra("NAME"), data.getDoubleExtra("LATITUDE", 0), data.getDoubleExtra("LONGITUDE", 0));
            } else if (requestCode == GET_MEET_CODE) {
                mSendMessageHelper.sendP2PMeet(data.getDoubleExtra("LATITUDE", 0), data.getDoubleExtra("LONGITUDE", 0), data.getStringExtra("NAME"), data.getStringExtra("TIME"), data.getStringExtra("whos") , data.getStringExtra("EXPLAIN"));
            }
        }
        mKeyBoardHeleper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Phone binding is checked before every phone or meet action; the response comes back to
     * checkout, or to showErrorMessage on failure.
     */
    public void checkBindMobile() {
        mChatApi.setFlag(3);
        mPresenter.onStart();
    }

    /**
     * Handles the responses for flags 5 to 9 by building a local custom message, with the current
     * user as sender, and showing or sending it. Flag 5 is a separate if, so the else-if chain
     * below handles only flags 6 to 9. Status values follow mExchangeMobileStatus: "0" requested,
     * "1" agreed, "2" refused.
     */
    public void showHintMessage(String json) {
        LogUtils.i(TAG, "==========1284======== " + json);
        if (5 == mChatApi.getFlag()) { //请求交换手机号
            mCustomMessageBody = new CustomMessageBody();
            mMessageBody = new YWCustomMessageBody();
            mMessageBody.setSummary(getResources().getString(R.string.self_want_exchange_mobile));
            mCustomMessageBody.setType("exchange-tel");
            mCustomMessageBody.setStatus("0");
            mCustomMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
            mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
            mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
            mCustomMessageBody.setYWMessage(mYWMessage);
            // The request shows in the list right away, and request() greys out the phone button
            // before the request message is sent to the peer.
            addSendMessage(mCustomMessageBody);

            request();

            mSendMessageHelper.sendP2PMobile();
        }

        if (6 == mChatApi.getFlag()) { //同意交换电话
            mCustomMessageBody = new CustomMessageBody();
            mMessageBody = new YWCustomMessageBody();
            mMessageBody.setSummary(getResources().getString(R.string.self_agree_exchange_mobile)); //你同意了对方交换手机号
            mCustomMessageBody.setType("exchange-tel");
            mCustomMessageBody.setStatus("1");
            mCustomMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
            mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
            mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
            mCustomMessageBody.setYWMessage(mYWMessage);
            // The agree message is not appended here; agreeExchangeMobile appends
            // mCustomMessageBody. initial(1) switches the button to its call state.
            mSendMessageHelper.sendP2PAgreeOrRefuseExchangeMobile("1" , getResources().getString(R.string.agree_exchange_mobile)); //向对方发送信息
            initial(1);
        } else if (7 == mChatApi.getFlag()) { //拒绝交换电话
            mCustomMessageBody = new CustomMessageBody();
            mMessageBody = new YWCustomMessageBody();
            mMessageBody.setSummary(getResources().getString(R.string.self_refuse_exchange_mobile)); //你拒绝了对方交换手机号
            mCustomMessageBody.setType("exchange-tel");
            mCustomMessageBody.setStatus("2");
            mCustomMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
            mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
            mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
            mCustomMessageBody.setYWMessage(mYWMessage);
            addSendMessage(mCustomMessageBody);
            mSendMessageHelper.sendP2PAgreeOrRefuseExchangeMobile("2" , getResources().getString(R.string.refuse_exchange_mobile)); //向对方发送信息
            initial(2);
        } else if (8 == mChatApi.getFlag()) { //同意见面
            mCustomMessageBody = new CustomMessageBody();
            mMessageBody = new YWCustomMessageBody();
            mMessageBody.setSummary(getResources().getString(R.string.self_agree_invitation)); //你同意了对方见面邀约
            mCustomMessageBody.setType("yaoyue");
            mCustomMessageBody.setStatus("1");
            mCustomMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
            mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
            mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
            mCustomMessageBody.setYWMessage(mYWMessage);
            addSendMessage(mCustomMessageBody);
            // Meeting replies read id, address, date and remark from body, the message tapped in
            // onClick, so body must still point at that invitation.
            mSendMessageHelper.sendP2PAgreeOrRefuseInvitation("1", body.getId(), body.getAddress(), body.getDate(), body.getRemark(),
                    getResources().getString(R.string.agree_invitation)); //向对方发送信息
            showSnackbarUtil("您同意了他邀约见面的请求,可以愉快面谈啦!");
        } else if (9 == mChatApi.getFlag()) { //拒绝见面
            mCustomMessageBody = new CustomMessageBody();
            mMessageBody = new YWCustomMessageBody();
            mMessageBody.setSummary(getResources().getString(R.string.self_refuse_invitation)); //你拒绝了对方见面邀约
            mCustomMessageBody.setType("yaoyue");
            mCustomMessageBody.setStatus("2");
            mCustomMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
            mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
            mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
            mCustomMessageBody.setYWMessage(mYWMessage);
            addSendMessage(mCustomMessageBody);
            mSendMessageHelper.sendP2PAgreeOrRefuseInvitation("2", body.getId(), body.getAddress(), body.getDate(), body.getRemark(),
                    getResources().getString(R.string.refuse_invitation)); //向对方发送信息
        }
    }

    /**
     * Result of the phone-binding check. Code 200 turns mType into the next step: flag 5, 8, 9, 6
     * or 7 for the server actions, or opening PreMeetActivity for a new meeting. Any other code
     * shows the bind-phone hint.
     */
    public void checkout(String json) {
        LogUtils.i(TAG, "==========1266======== " + json);
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            if (200 == object.optInt("code")) {
                if (1 == mType) { //请求交换手机号
                    mChatApi.setFlag(5);
                    mPresenter.onStart();
                } else if (2 == mType) { //见面
                    Intent intent = new Intent(this, PreMeetActivity.class);
                    intent.putExtra("from_user", mChatImCount);
                    intent.putExtra("whos", mChatId);
                    startActivityForResult(intent, GET_MEET_CODE);
                } else if (3 == mType) { //同意见面
                    mChatApi.setFlag(8);
                    mPresenter.onStart();
                } else if (4 == mType) {
                    mChatApi.setFlag(9);
                    //拒绝见面
                    mPresenter.onStart();
                } else if (5 == mType) { //同意交换联系方式
                    mChatApi.setFlag(6);
                    mPresenter.onStart();
                } else if (6 == mType) {//拒绝交换联系方式
                    mChatApi.setFlag(7);
                    mPresenter.onStart();
                }
            } else {
                showSnackbarUtil("请在个人资料编辑界面绑定手机号!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the shared list at once but tells the RecyclerView one second later on the main
     * thread. With the header first, the new row sits at position mMessages.size(); for example,
     * after the third message it is inserted at 3. The null checks cover the activity being
     * destroyed during the delay.
     */
    public void addSendMessage(CustomMessageBody message) {
        if (emoji_keyboard != null) {
            emoji_keyboard.closeApps();
        }
        LogUtils.i("SendMessageHelper" , "======1386===== " + mMessages.size());
        mMessages.add(message);
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mWrapper != null && rv_chat_list != null) {
                            mWrapper.notifyItemInserted(mMessages.size());
                            rv_chat_list.scrollToPosition(mMessages.size());
                        }
                    }
                });
        LogUtils.i("SendMessageHelper" , "======1389===== " + mMessages.size());
    }

    /**
     * Follow and unfollow share this callback, so it flips isFocused rather than setting a value.
     */
    public void showSuccess(String msg) {
        showSnackbarUtil(msg);
        isFocused = !isFocused;
    }

    /**
     * Status 0 or 3 opens the grab window for the tapped packet, with the peer's nickname set on
     * the message. Any other status opens the packet's detail screen.
     */
    public void getRedPacketStatus(String json) {
        DefaultBean defaultBean = new Gson().fromJson(json, DefaultBean.class);
        int status = defaultBean.getData().getStatus();
        if (status == 0 || status == 3) {//可以领取的
            ChatGetRedPacketWindow redPacketWindow = new ChatGetRedPacketWindow(this, rv_chat_list, body.getId(),
                    body.getUid(), mChatNickName, status);
            body.setName(mChatNickName);
            redPacketWindow.setBody(null , body);
            redPacketWindow.show(rv_chat_list);
        } else {
            Intent intent = new Intent(this, RedPacketDetailActivity.class);
            intent.putExtra("red_packet_id", body.getId());
            startActivity(intent);
        }
    }

    /**
     * "0" (requested) greys out the phone button. "1" (agreed) enables calling and may fetch the
     * number. Any other value resets the button to its plain phone state.
     */
    public void changeMobileStatus(String state) {
        LogUtils.i(TAG , "==========1431======== " + state);
        switch (state) {
            case "0":
                LogUtils.i(TAG , "==========1435======== " + state);
                request();
                break;
            case "1": //同意对方交换手机号
                LogUtils.i(TAG , "==========1440======== " + state);
                initial(1);
                tv_chatting_mobile.setTextColor(mContext.getResources().getColor(R.color.toolbar_center_text));
                break;
            default:
                LogUtils.i(TAG , "==========1445======== " + state);
                initial(2);
                tv_chatting_mobile.setTextColor(mContext.getResources().getColor(R.color.toolbar_center_text));
                break;
        }
    }

    /**
     * Shows the pending-exchange state: the button can't be clicked, uses the hint color and text
     * and its own 22 dp icon.
     */
    private void request() {
        LogUtils.i(TAG , "==========1454======== ");
        tv_chatting_mobile.setClickable(false);

        tv_chatting_mobile.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
        tv_chatting_mobile.setText(mContext.getResources().getString(R.string.mobile_exchange));
        Drawable drawable = getResources().getDrawable(R.drawable.chatting_send_mobiles);
            if (drawable != null) {
                drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 22), DensityUtils.dip2px(mContext, 22));
            }
        tv_chatting_mobile.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Re-enables the phone button. Type 1 shows the call hint and fetches the peer's number with
     * flag 13 if it is still empty; any other type shows the plain phone label.
     */
    private void initial(int type) {
        if (1 == type) {
            LogUtils.i(TAG , "==========1470======== " + type);
            tv_chatting_mobile.setText(mContext.getResources().getString(R.string.call_hint));
            //还没有对方手机号时加载数据
            if(TextUtils.isEmpty(mChatMobile)) {
                mChatApi.setFlag(13);
                mPresenter.onStart();
            }
        } else {
            tv_chatting_mobile.setText(mContext.getResources().getString(R.string.phone));
            LogUtils.i(TAG , "==========1475======== " + type);
        }
        tv_chatting_mobile.setClickable(true);
        tv_chatting_mobile.setTextColor(mContext.getResources().getColor(R.color.toolbar_center_text));
        Drawable drawable = getResources().getDrawable(R.drawable.chatting_send_mobile);
            if (drawable != null) {
                drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 22), DensityUtils.dip2px(mContext, 22));
            }
        tv_chatting_mobile.setCompoundDrawables(null, drawable, null, null);
    }


   /**
    * Redraws one row through the wrapper. If that throws, the same update is retried once after
    * 500 ms on the main thread.
    */
   public void notifyData(int position) {
       try {
           if (mWrapper != null) {
               mWrapper.notifyItemChanged(position);
           }
       }catch (Exception e) {
           e.printStackTrace();
           Observable.timer(500, TimeUnit.MILLISECONDS)
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(aLong -> mWrapper.notifyItemChanged(position));
       }
    }

}

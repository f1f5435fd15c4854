/*
 * Builds and sends custom IM messages for group (tribe) chats and one-to-one chats through one
 * shared instance. Callers first call register to bind the current Activity and root view. They
 * then call initGroupChat, or initSingleChat or setYWConversation, to set the conversation that
 * the send methods target. Each typed builder fills a GroupCustomMessageBoy or CustomMessageBody,
 * and one of the two sendMessage overloads packs it to a string, wraps it in a YWCustomMessageBody
 * with a summary, may add it to the open chat screen, and hands it to the conversation's sender
 * with the shared wxCallback. Revoke, delete and read-status helpers act on the same stored
 * conversations.
 */
package com.welvira.jkhz.utils.helper.message;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.login.YWLoginState;
import com.welvira.jkhz.R;
import com.welvira.jkhz.define.popup.HintPopup;
import com.welvira.jkhz.manager.GroupChatMessageManager;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.message.MessageManager;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.modules.message.other.YaoyueShareActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds per-screen state (context, root, popups, conversations and the last built bodies) in a
 * process-wide singleton, so each register call replaces the state that every later send and
 * callback uses.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
public class SendMessageHelper {

    // Created on the first getSendMessageHelper call and never reset, so the instance and all its
    // fields live as long as the process.
    private static SendMessageHelper sendMessageHelper;

    // Timeout passed with every send in this class except sendP2PMassageToSecretary, which passes
    // the literal 300 itself.
    private static final long TIME_OUT = 300L;

    private Thread mThread;

    // Login hint built by register through showPopup; both sendMessage overloads show it when the
    // IM login is not successful, so register must run before any send.
    private HintPopup mHintPopup;
    // Separate hint popup, rebuilt on each revoke attempt that falls outside the two-minute
    // window.
    private HintPopup mPopup;

    private View root;

    // Last registered Activity; instanceof checks on it decide whether sent messages are added to
    // GroupChatActivity or ChatActivity, and whether callbacks call YaoyueShareActivity.sendCount.
    private Activity context;

    // Packs group bodies into message content and runs replaceBlank on encoded text; callers reach
    // it through getMessageManager.
    private GroupChatMessageManager messageManager = new GroupChatMessageManager();
    // Packs one-to-one CustomMessageBody objects into message content.
    private MessageManager mMessageManager = new MessageManager();

    private GroupCustomMessageBoy mGroupCustomMessageBoy;
    private CustomMessageBody mCustomMessageBody;
    private YWConversationCreater mConversationCreater;
    // The tribe conversation is set by initGroupChat; the single one is set by initSingleChat or
    // setYWConversation. The methods that use them assume they were set first.
    private YWConversation mTribeConversation, mSendUserConversation;

    private SendMessageHelper() {

    }

    // Returns the same instance on every call after the first.
    public static SendMessageHelper getSendMessageHelper() {
        if (sendMessageHelper == null) {
            sendMessageHelper = new SendMessageHelper();
        }
        return sendMessageHelper;
    }

    public GroupChatMessageManager getMessageManager() {
        return messageManager;
    }

    // Binds the Activity and root view used by snackbars, popups and the instanceof checks, and
    // rebuilds the login hint popup; returns this so calls can chain.
    public SendMessageHelper register(@NonNull Activity context, @NonNull View root) {
        this.context = context;
        this.root = root;
        showPopup(context, root);
        return this;
    }

    public HintPopup showPopup(@NonNull Activity activity, @NonNull View root) {
        // The listener reads the field when clicked, so it dismisses whichever popup mHintPopup
        // holds at that moment.
        mHintPopup = new HintPopup(activity, root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHintPopup.dismiss();
            }
        });
        mHintPopup.imLogoFF();
        return mHintPopup;
    }

    /**
     * 初始化群聊的会话
     *
     * @param im_group_id 群组Id
     */
    public YWConversation initGroupChat(String im_group_id) {
        // Reuses the existing IM kit; if none exists, it initialises one from the account stored
        // in preferences.
        YWIMKit mWXkit = LoginImManager.getInstance().getIMKit();
        if (mWXkit == null) {
            mWXkit = LoginImManager.getInstance().initIMKit(SharePrefUtils.getInstance().getIm_Account());
        }
        // The login state is read once here. If it is not yet successful, autoLogin starts, but
        // the flag stored below stays false and the conversation is still created.
        boolean isAutoSuccess = mWXkit.getIMCore().getLoginState() == YWLoginState.success;
        if (!isAutoSuccess) {
            // 自动登录
            LoginImManager.getInstance().autoLogin();
        }
        LoginImManager.getInstance().setLoginSuccess(isAutoSuccess);
        mConversationCreater = mWXkit.getConversationService().getConversationCreater();
        // im_group_id must be a decimal long, or Long.parseLong throws NumberFormatException. The
        // result replaces any earlier tribe conversation used by all group sends and deletes.
        mTribeConversation = mConversationCreater.createTribeConversation(Long.parseLong(im_group_id));
        return mTribeConversation;
    }

    /**
     * 获得群会话
     *
     * @return 群会话
     */
    public YWConversation getTribeConversation() {
        return mTribeConversation;
    }

    /**
     * 初始化单聊的会话
     *
     * @param im_Account im_account
     */
    public YWConversation initSingleChat(String im_Account) {
        YWIMKit mWXkit = LoginImManager.getInstance().getIMKit();
        if (mWXkit == null) {
            mWXkit = LoginImManager.getInstance().initIMKit(SharePrefUtils.getInstance().getIm_Account());
        }
        mConversationCreater = mWXkit.getConversationService().getConversationCreater();
        // Returns the existing conversation with that account or creates one, and makes it the
        // target of every one-to-one send.
        mSendUserConversation = mConversationCreater.createConversationIfNotExist(im_Account);
        return mSendUserConversation;
    }

    /**
     * 撤回群消息
     *
     * @param message custom message boy
     */
    public void revokeTribeMessage(GroupCustomMessageBoy message, String userName) {
        // Treats the message time as seconds and scales it to milliseconds to compare with the
        // wall clock. Example: a message sent 90 s ago gives 90000 / 1000 = 90, below 120, so it
        // is revoked; at 150 s the hint popup is shown instead.
        long sendTime = message.getmMessage().getTime() * 1000;
        long realTime = System.currentTimeMillis();
        // 获取时间差  120s
        if ((realTime - sendTime) / 1000 < 120) {
            // Removes the entry from the group chat screen's static list and deletes the message
            // locally before the revoke notice is sent.
            GroupChatActivity.mMessages.remove(message);
            mGroupCustomMessageBoy = new GroupCustomMessageBoy();
            mTribeConversation.getMessageLoader().deleteMessage(message.getmMessage());
            // The notice carries the original msgId as a string plus the type revoke, and goes out
            // through the group sendMessage with a summary naming userName.
            mGroupCustomMessageBoy.setId("" + message.getmMessage().getMsgId()).setType("revoke");
            sendMessage(mGroupCustomMessageBoy, String.format("%s撤回了一条消息", userName));
        } else {
            // Built against the registered context and root, so register must have run.
            mPopup = new HintPopup(context, root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                }
            });
            mPopup.setChatMessage();
            mPopup.setHintMessage("发送时间大于2分钟的消息,不能被撤回");
            mPopup.show();
        }
    }

    /**
     * 撤回单聊消息
     *
     * @param message custom message boy
     */
    public void revokeP2PMessage(CustomMessageBody message, String userName) {
        long sendTime = message.getYWMessage().getTime() * 1000;
        long realTime = System.currentTimeMillis();
        // 获取时间差  120s
        if ((realTime - sendTime) / 1000 < 120) {
            // Same two-minute rule as revokeTribeMessage; here the local deletion uses the single
            // conversation and ChatActivity's static list.
            mSendUserConversation.getMessageLoader().deleteMessage(message.getYWMessage());
            ChatActivity.mMessages.remove(message);
            mCustomMessageBody = new CustomMessageBody();
            mCustomMessageBody.setId("" + message.getYWMessage().getMsgId());
            mCustomMessageBody.setType("revoke");
            YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
            ywCustomMessageBody.setSummary(String.format("%s撤回了一条消息", userName));
            ywCustomMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
            // isAddToList is true, so the revoke notice itself is added to ChatActivity when that
            // is the registered screen.
            sendMessage(mCustomMessageBody, ywCustomMessageBody, true);
        } else {
            mPopup = new HintPopup(context, root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                }
            });
            mPopup.setChatMessage();
            mPopup.setHintMessage("发送时间大于2分钟的消息,不能被撤回");
            mPopup.show();
        }
    }

    /**
     * 删除单聊消息
     *
     * @param message ywMessage
     */
    public void deleteP2PMessage(YWMessage message) {
        // Deletes only through the single conversation's message loader; no message is sent.
        mSendUserConversation.getMessageLoader().deleteMessage(message);
    }

    /**
     * 删除群聊线上消息
     *
     * @param message ywMessage
     */
    public void deleteTribeMessage(YWMessage message) {
        // Group counterpart of deleteP2PMessage, acting on the stored tribe conversation.
        mTribeConversation.getMessageLoader().deleteMessage(message);
    }

    /**
     * 删除群聊消息
     *
     * @param message ywMessage 列表
     */
    public void deleteTribeMessage(List<YWMessage> message) {
        // A null or empty list does nothing; null entries inside the list are skipped.
        if (message != null && message.size() > 0) {
            try {
                // Size is read once. If the list shrinks during the loop, get throws
                // IndexOutOfBoundsException, which is logged and stops the remaining deletions.
                int len = message.size();
                for (int i = 0; i < len; i++) {
                    YWMessage ywMessage = message.get(i);
                    if (ywMessage != null) {
                        mTribeConversation.getMessageLoader().deleteMessage(ywMessage);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                LogUtils.e(" -------------- 群消息删除数据下标越界" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送文本消息
     *
     * @param chatContent 文本数据
     */
    public void sendContent(String chatContent) {
        // chatContent must be non-null; whitespace-only text is rejected with a snackbar on the
        // registered root.
        if (TextUtils.isEmpty(chatContent.trim())) {
            SnackbarUtils.defaultShow(root, "发送消息不能为空");
        } else {
            try {
                // The text is UTF-8 encoded and then Base64 encoded. Base64.DEFAULT inserts line
                // breaks, and the result passes through replaceBlank before it becomes the value;
                // the plain text stays as the summary.
                byte[] bytes = chatContent.getBytes("UTF-8");
                String encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
                mGroupCustomMessageBoy = new GroupCustomMessageBoy();
                String value = messageManager.replaceBlank(encodedString);
                mGroupCustomMessageBoy.setGroup(true).setValue(value).setType("text");
                sendMessage(mGroupCustomMessageBoy, chatContent);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                LogUtils.w("数据加密错误 ：com.welvira.jkhz.utils.helper.message.SendMessageHelper line 125");
            }
        }
    }

    /**
     * 发送图片
     *
     * @param url      图片路径
     * @param filePath 本地图片路径
     */
    public void sendBitmap(String url, String filePath) {
        // Only url is checked here; filePath is read for size and dimensions.
        if (TextUtils.isEmpty(url)) {
            SnackbarUtils.defaultShow(root, "发送失败，请重试");
        } else {
            LogUtils.i("发送图片");
            mGroupCustomMessageBoy = new GroupCustomMessageBoy();
            File file = new File(filePath);
            // decodeFile returns null when the file cannot be decoded, which leaves width and
            // height unset; File.length returns 0 for a missing file.
            Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
            // Size is whole kilobytes by integer division, so 1500 bytes gives 1. The one-to-one
            // image sender rounds up instead and gives 2.
            mGroupCustomMessageBoy.setType("pic").setUrl(url).setSize(file.length() / 1024).setGroup(true);
            if (mBitmap != null) {
                mGroupCustomMessageBoy.setWidth(mBitmap.getWidth()).setHeight(mBitmap.getHeight());
            }
            sendMessage(mGroupCustomMessageBoy, "[图片]");
        }
    }

    /**
     * 发送语音消息
     *
     * @param url          音频文件url
     * @param RecoderSound 音频文件
     * @param time         录制时间
     */
    public void senAudio(String url, File RecoderSound, int time) {
        // An empty url or a zero duration is rejected. RecoderSound must be non-null because its
        // length gives the size.
        if (TextUtils.isEmpty(url) || time == 0) {
            SnackbarUtils.defaultShow(root, "录音错误,请重新发送");
        } else {
            LogUtils.i("====== audio :" + url);
            mGroupCustomMessageBoy = new GroupCustomMessageBoy();
            // Size truncates to kilobytes, as in sendBitmap; the duration is stored as an int.
            mGroupCustomMessageBoy.setType("sound").setUrl(url).setSize(RecoderSound.length() / 1024).setGroup(true).setTime(time);
            sendMessage(mGroupCustomMessageBoy, "[语音]");
        }
    }

    /**
     * 发送群邀约
     *
     * @param messageType 邀约类型
     * @param mapUrl,     地图网络路径
     * @param dynamicID   群 ,动态.名片 ,类型ID
     * @param content     动态内容
     * @param whoName     who
     */
    public void sendYaoyue(String messageType, String dynamicID, String mapUrl, String whoName, String content) {
        GroupCustomMessageBoy customMessageBoy = new GroupCustomMessageBoy();
        String summary = "";
        // messageType must be non-null, since a string switch throws on null. Other types leave
        // the pattern empty, so both title and summary come out empty. Example: card with whoName
        // A gives 分享A的名片.
        switch (messageType) {
            case "note":
                summary = "邀请你加%s群";
                break;
            case "momment":
                summary = "分享一条%s的动态";
                break;
            case "card":
                summary = "分享%s的名片";
                break;
        }
        // The same formatted text is used as the title and as the summary; mapUrl goes into pic
        // and dynamicID into id.
        customMessageBoy.setType(messageType).setGroup(true).setPic(mapUrl).setTitle(String.format(summary, whoName)).setId(dynamicID).setContent(content);
        sendMessage(customMessageBoy, String.format(summary, whoName));
    }

    /**
     * 发送群聊 红包
     *
     * @param ID      数据id
     * @param message 红包留言
     */
    public void sendRedPacket(String ID, String message) {
        GroupCustomMessageBoy groupCustomMessageBoy = new GroupCustomMessageBoy();
        // The uid is the sender's own IM account, read from preferences.
        groupCustomMessageBoy
                .setGroup(true)
                .setId(ID)
                .setType("set_money_envelope")
                .setMessage(message)
                .setUid(SharePrefUtils.getInstance().getIm_Account());
        sendMessage(groupCustomMessageBoy, "[红包]恭喜发财");
    }

    /**
     * 领取群红包
     *
     * @param id       红包id
     * @param ruid     红包发送者im账号
     * @param sendName 红包发送者名称
     */
    public void sendGetRedPacketHit(String id, String ruid, String sendName) {
        GroupCustomMessageBoy groupCustomMessageBoy = new GroupCustomMessageBoy();

        // uid is set from ruid and name from sendName, while rname and ruid are filled from the
        // current user's stored real name and IM account. setGroup is not called here.
        groupCustomMessageBoy
                .setType("get_money_envelope")
                .setId(id)
                .setUid(ruid)
                .setName(sendName)
                .setRname(SharePrefUtils.getInstance().getRealName())
                .setRuid(SharePrefUtils.getInstance().getIm_Account());
        sendMessage(groupCustomMessageBoy, "领取红包");
    }

    /**
     * 发送群消息
     *
     * @param mGroupCustomMessageBoy 群消息内容
     * @param summary                消息摘要
     */
    public void sendMessage(GroupCustomMessageBoy mGroupCustomMessageBoy, final String summary) {
        // Reads the IM kit without initialising it, so a kit must already exist, for example from
        // initGroupChat.
        YWIMKit mWXkit = LoginImManager.getInstance().getIMKit();
        boolean isAutoSuccess;
        // The live login state is checked on every send and stored through setLoginSuccess; the
        // one-to-one sendMessage relies on that stored flag.
        if (YWLoginState.success == mWXkit.getIMCore().getLoginState()) {
            isAutoSuccess = true;
        } else {
            isAutoSuccess = false;
        }
        LoginImManager.getInstance().setLoginSuccess(isAutoSuccess);
        if (isAutoSuccess) {
            YWCustomMessageBody mCustomMessageBody = new YWCustomMessageBody();
            if (mGroupCustomMessageBoy.isGroup()) {
                // Role defaults to 2 unless the registered screen is GroupChatActivity, whose
                // mRole is used instead; head and name come from the current user's stored
                // profile.
                String role = "2";
                if (context instanceof GroupChatActivity) {
                    role = ((GroupChatActivity) context).mRole;
                }
                mGroupCustomMessageBoy.setHead(SharePrefUtils.getInstance().getPhotoPath()).setRole(role).setName(SharePrefUtils.getInstance().getRealName()).setGroup(true);
            }
            // Packing happens after the profile fields are stamped, so they are part of the sent
            // content.
            String body = messageManager.pack(mGroupCustomMessageBoy);
            LogUtils.i("===== send Message  pack:" + body);
            mCustomMessageBody.setContent(body);
            mCustomMessageBody.setSummary(summary);
            // One YWMessage object is both added to the screen and sent, so the screen holds the
            // very object that is sent.
            YWMessage tribeCustomMessage = YWMessageChannel.createTribeCustomMessage(mCustomMessageBody);
            if (context instanceof GroupChatActivity) {
                LogUtils.i("===== send Message  pack: 添加消息");
                GroupChatActivity mGroupChatActivity = ((GroupChatActivity) context);
                // Added to the group chat screen before the send starts.
                mGroupChatActivity.sendAddData(tribeCustomMessage);
            }
            LogUtils.i("===== send Message  pack: 发送消息");
            // The send is asynchronous; the outcome arrives in wxCallback.
            mTribeConversation.getMessageSender().sendMessage(tribeCustomMessage, TIME_OUT, wxCallback);
        } else {
            //未登录,进行自动登录
            LoginImManager.getInstance().autoLogin();
            // autoLogin has been started and the hint is shown; the message built here is dropped,
            // not queued.
            mHintPopup.show();
        }
    }

    // Shared by every send and by the read-status calls. Success and error both call sendCount on
    // YaoyueShareActivity, so that screen counts finished attempts whatever their result.
    private IWxCallback wxCallback = new IWxCallback() {

        @Override
        public void onSuccess(Object... result) {
            LogUtils.i("===== send Message  pack: 发送成功");
            if (context instanceof YaoyueShareActivity) {
                ((YaoyueShareActivity) context).sendCount();
            }
        }

        @Override
        public void onError(int code, String info) {
            LogUtils.i("SendMessageHelper", "=====onError======297====" + info);
            if (context instanceof YaoyueShareActivity) {
                ((YaoyueShareActivity) context).sendCount();
            }
        }

        @Override
        public void onProgress(int i) {
            LogUtils.i("SendMessageHelper", "=====onProgress======305====" + i);
        }
    };

    /**
     * 标记已读的群消息状态
     *
     * @param customMessageRichs 所有群消息
     */
    public void setMessageState(List<YWMessage> customMessageRichs) {
        // Collects messages whose read status is non-zero and whose summary is exactly [语音], the
        // summary both voice senders use.
        final ArrayList<YWMessage> mYWMessageRichs = new ArrayList<>();
        // Observable.from over a list with no scheduler emits synchronously during subscribe, so
        // the list is complete before its size is checked below.
        Observable.from(customMessageRichs)
                .filter(new Func1<YWMessage, Boolean>() {
                    @Override
                    public Boolean call(YWMessage ywMessage) {
                        return ywMessage.getMsgReadStatus() != 0;
                    }
                })
                .filter(new Func1<YWMessage, Boolean>() {
                    @Override
                    public Boolean call(YWMessage ywMessages) {
                        return TextUtils.equals("[语音]", ywMessages.getMessageBody().getSummary());
                    }
                })
                .subscribe(mYWMessageRichs::add);
        // Read status goes to the server only when at least one voice message matched; an empty
        // input skips this step.
        if (mYWMessageRichs.size() > 0) {
            mTribeConversation.setMsgReadedStatusToServer(mYWMessageRichs, wxCallback);
        }
        // The whole tribe conversation is marked read in every case, even when the list is empty.
        LoginImManager.getInstance().getIMKit().getConversationService().markReaded(mTribeConversation);
    }

    /**
     * 标记音频消息已读
     *
     * @param message custom
     */
    public void setMessageVoiceState(YWMessage message) {
        // Sends the read status of one message on the tribe conversation; results go to the shared
        // callback.
        mTribeConversation.setMsgReadedStatusToServer(message, wxCallback);
    }

    /**
     * @param mDatas    所有群成员
     * @param ywMessage 发送消息
     * @return 消息发送者的群成员信息，没有找到时返回null
     */
    public static GroupMemberListBean.ListBean selectMessageUser(List<GroupMemberListBean.ListBean> mDatas, YWMessage ywMessage) {
        // Linear scan that returns the first member whose IM account equals the message author's
        // user name. A null list or no match gives null, and ywMessage must be non-null whenever
        // the list has entries.
        if (mDatas != null) {
            for (GroupMemberListBean.ListBean bean : mDatas) {
                if (TextUtils.equals(bean.getIm_account(), ywMessage.getAuthorUserName())) {
                    return bean;
                }
            }
        }
        return null;
    }

    // Sets the one-to-one target directly, as an alternative to initSingleChat.
    public void setYWConversation(YWConversation ywConversation) {
        mSendUserConversation = ywConversation;
    }

    /**
     * 发送单聊消息（文本）
     */
    public void sendP2PMassage(String content) {
        // Sends the plain text as both value and summary; unlike the group text path, it is not
        // Base64 encoded.
        mCustomMessageBody = new CustomMessageBody();
        mCustomMessageBody.setType("text");
        mCustomMessageBody.setValue(content);
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary(content);
        sendMessage(mCustomMessageBody, ywCustomMessageBody, true);
    }

    /**
     * 发送单聊消息（文本）给账号小秘书
     */
    public void sendP2PMassageToSecretary(String content) {
        // Packs and sends directly on the single conversation, skipping the login check and the
        // ChatActivity list of the private sendMessage, so mSendUserConversation must already be
        // set.
        mCustomMessageBody = new CustomMessageBody();
        mCustomMessageBody.setType("text");
        mCustomMessageBody.setValue(content);
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary(content);
        ywCustomMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
        YWMessage mYWMessage = YWMessageChannel.createCustomMessage(ywCustomMessageBody);
        mCustomMessageBody.setYWMessage(mYWMessage);
        mSendUserConversation.getMessageSender().sendMessage(mYWMessage, 300, wxCallback);
    }

    /**
     * 发送单聊消息（图片）
     *
     * @param url      url
     * @param filePath filePath
     */
    public void sendP2PImages(String url, String filePath) {
        File file = new File(filePath);
        // Rounds up to kilobytes: 1500 bytes gives ceil(1.46) = 2, and 0 bytes gives 0.
        long size = (long) Math.ceil(file.length() / 1024.0);
        Bitmap mBitmap = BitmapFactory.decodeFile(filePath);
        CustomMessageBody customMessageBody = new CustomMessageBody();
        if (mBitmap != null) {
            customMessageBody.setWidth(mBitmap.getWidth());
            customMessageBody.setHeight(mBitmap.getHeight());
        }
        customMessageBody.setSize(size);
        customMessageBody.setType("pic");
        // The local file path travels with the body alongside the remote url.
        customMessageBody.setLocatePath(filePath);
        customMessageBody.setUrl(url);
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary("[图片]");
        sendMessage(customMessageBody, ywCustomMessageBody, true);
    }

    /**
     * 发送单聊消息（语音）
     *
     * @param url          url
     * @param RecoderSound 音频
     * @param time         时间
     */
    public void sendP2PVoice(String url, File RecoderSound, int time) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setUrl(url);
        // Uses the same rounded-up kilobyte size as images; the duration is stored as a string
        // here.
        customMessageBody.setSize((long) Math.ceil(RecoderSound.length() / 1024.0));
        customMessageBody.setTime("" + time);
        customMessageBody.setType("sound");
        customMessageBody.setLocatePath(RecoderSound.getPath());
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary("[语音]");
        LogUtils.i("SendMessageHelper", "======536===== ");
        sendMessage(customMessageBody, ywCustomMessageBody, true);
    }

    /**
     * 发送单聊消息（地址）
     *
     * @param address   地址
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void sendP2PAddress(String address, double latitude, double longitude) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType("address");
        // Coordinates are stored as decimal strings, and the summary prefixes [地址] to the address.
        customMessageBody.setLng("" + longitude);
        customMessageBody.setLat("" + latitude);
        customMessageBody.setName(address);
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary("[地址]" + address);
        sendMessage(customMessageBody, ywCustomMessageBody, true);
    }

    /**
     * 发送单聊消息（红包）
     *
     * @param id      红包id
     * @param message 红包留言
     */
    public void sendP2PRedPacket(String id, String message) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setMessage(message);
        customMessageBody.setId(id);
        // The uid is the current user's account, as in the group red packet.
        customMessageBody.setUid(SharePrefUtils.getInstance().getIm_Account());
        customMessageBody.setType("set_money_envelope");
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary("[红包]恭喜发财");
        sendMessage(customMessageBody, ywCustomMessageBody, true);
    }

    /**
     * 发送单聊消息（领取红包）
     *
     * @param id     红包id
     * @param uid    红包发送对象
     * @param rname  红包发送者名称
     */
    public void sendP2PGetRedPacket(String id, String uid, String rname) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setId(id);
        customMessageBody.setUid(uid);
        customMessageBody.setName(rname);
        customMessageBody.setRname(SharePrefUtils.getInstance().getRealName());
        customMessageBody.setRuid(SharePrefUtils.getInstance().getIm_Account());
        customMessageBody.setType("get_money_envelope");
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary("领取红包");
        sendMessage(customMessageBody, ywCustomMessageBody, true);
    }

    /**
     * 发送单聊消息（名片）
     */
    public void sendP2PCard() {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType("card");
        // All card fields come from the current user's stored profile; the photo path fills both
        // pic and url.
        customMessageBody.setId("" + SharePrefUtils.getInstance().getId());
        customMessageBody.setTitle("分享一条" + SharePrefUtils.getInstance().getRealName() + "的名片");
        customMessageBody.setPic(SharePrefUtils.getInstance().getPhotoPath());
        customMessageBody.setUrl(SharePrefUtils.getInstance().getPhotoPath());
        customMessageBody.setName(SharePrefUtils.getInstance().getRealName());
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary("推荐了一条名片");
        sendMessage(customMessageBody, ywCustomMessageBody, true);
    }

    /**
     * 发送单聊信息（邀约）
     *
     * @param lat         纬度
     * @param lng         经度
     * @param address     地址
     * @param time        时间
     * @param id          id
     * @param note        留言
     */
    @SuppressWarnings("deprecation")
    public void sendP2PMeet(double lat, double lng, String address, String time, String id, String note) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        // Status starts at 0, the same time string fills both time and date, and from is the
        // current user's account.
        customMessageBody.setType("yaoyue");
        customMessageBody.setLng(lng + "");
        customMessageBody.setLat(lat + "");
        customMessageBody.setName(SharePrefUtils.getInstance().getRealName());
        customMessageBody.setTime(time);
        customMessageBody.setStatus("0");
        customMessageBody.setId(id);
        customMessageBody.setAddress(address);
        customMessageBody.setDate(time);
        customMessageBody.setRemark(note);
        customMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        // Reads a string resource through context, so register must have run.
        ywCustomMessageBody.setSummary(context.getResources().getString(R.string.self_send_invitation));
        sendMessage(customMessageBody, ywCustomMessageBody, true);
    }

    /**
     * 发送单聊信息（交换手机号）
     */
    @SuppressWarnings("deprecation")
    public void sendP2PMobile() {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType("exchange-tel");
        customMessageBody.setStatus("0");
        customMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary(context.getString(R.string.want_exchange_mobile));
        // isAddToList is false, so this call does not add the request to ChatActivity's list.
        sendMessage(customMessageBody, ywCustomMessageBody, false);
    }

    /**
     * 发送单聊信息（同意或拒绝邀约）
     *
     * @param status 状态
     * @param id     id
     * @param address 地址
     * @param data    日期
     * @param remark  留言
     * @param summary 消息摘要
     */
    public void sendP2PAgreeOrRefuseInvitation(String status, String id, String address, String data, String remark, String summary) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType("yaoyue");
        // Reuses the yaoyue type with the caller's status; lat, lng and name are not set here,
        // unlike in sendP2PMeet.
        customMessageBody.setStatus(status);
        customMessageBody.setId(id);
        customMessageBody.setAddress(address);
        customMessageBody.setDate(data);
        customMessageBody.setRemark(remark);
        customMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary(summary);
        sendMessage(customMessageBody, ywCustomMessageBody, false);
    }

    /**
     * 发送单聊信息（同意或拒绝交换手机号）
     *
     * @param status  状态
     * @param summary 消息摘要
     */
    @SuppressWarnings({"deprecation"})
    public void sendP2PAgreeOrRefuseExchangeMobile(String status, String summary) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType("exchange-tel");
        customMessageBody.setStatus(status);
        customMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
        // The summary is stored in the packed body and also as the outer message summary.
        customMessageBody.setSummary(summary);
        YWCustomMessageBody ywCustomMessageBody = new YWCustomMessageBody();
        ywCustomMessageBody.setSummary(summary);
        sendMessage(customMessageBody, ywCustomMessageBody, false);
    }


    /**
     * 发送单聊数据
     */
    private void sendMessage(CustomMessageBody customMessageBody, YWCustomMessageBody ywCustomMessageBody, boolean isAddToList) {
        // Checks the stored login flag instead of querying the IM core; initGroupChat and the
        // group sendMessage update it. When it is false, the hint popup is shown and nothing is
        // sent.
        if (!LoginImManager.getInstance().isLoginSuccess()) {
            mHintPopup.show();
            return;
        }
        LogUtils.i("SendMessageHelper", "======677===== ");
        // The outer body's content is always replaced by the packed custom body, overwriting any
        // content set beforehand.
        ywCustomMessageBody.setContent(mMessageManager.pack(customMessageBody));
        YWMessage mYWMessage = YWMessageChannel.createCustomMessage(ywCustomMessageBody);
        // The created YWMessage is attached to the body before the body is added to the screen.
        customMessageBody.setYWMessage(mYWMessage);
        // Only ChatActivity receives the local copy, and only when isAddToList is true.
        if (context instanceof ChatActivity && isAddToList) {
            ChatActivity chatActivity = (ChatActivity) context;
            LogUtils.i("SendMessageHelper", "======683===== ");
            chatActivity.addSendMessage(customMessageBody);
        }
        // The local add above happens even when no conversation is set; in that case only a
        // snackbar is shown.
        if (mSendUserConversation == null) {
            SnackbarUtils.defaultShow(root, "发送消息出错啦");
        } else {
            mSendUserConversation.getMessageSender().sendMessage(mYWMessage, TIME_OUT, wxCallback);
        }
    }

}

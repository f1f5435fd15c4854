/*
 * Keeps one shared IM SDK session for the app: it builds the kit for a user id, logs in and out,
 * and registers push, contact and connection listeners on that kit. The kit is built lazily from
 * the stored account, or by login when none exists. The connection listener drives recovery.
 * Disconnect code -3 posts a 404 RxBus event after 5 seconds and logs out. Any other non-zero code
 * starts a 120-second interval that retries login with the stored credentials until one attempt
 * succeeds. Tribe pushes go to at most one registered listener, and all state lives in the single
 * instance.
 */
package com.welvira.jkhz.manager;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.tcms.env.YWEnvType;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.listener.ContactCacheUpdateListenerImpl;
import com.welvira.jkhz.listener.ContactOperateNotifyListenerImpl;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginImManager {
    /**
     * Created eagerly when the class loads; getInstance hands out this one object, so every field
     * below is shared by all callers.
     */
    private static LoginImManager sInstance = new LoginImManager();
    public static YWEnvType sEnvType = YWEnvType.TEST; // 测试环境
    private YWIMKit mIMKit;
    /**
     * The first tick comes 1 second after subscribing, then one every 120 seconds; each
     * subscription made in autoLogin starts its own timer.
     */
    private Observable mObservable = Observable.interval(1, 120, TimeUnit.SECONDS);
    private Application mApp;

    public static LoginImManager getInstance() {
        return sInstance;

    }

    /**
     * Builds the kit from the account saved in preferences; when that account is empty, initIMKit
     * creates nothing and this returns null.
     */
    public YWIMKit getIMKit() {
        if (mIMKit == null) {
            mIMKit = initIMKit(SharePrefUtils.getInstance().getIm_Account());
        }
        return mIMKit;
    }

    public void setIMKit(YWIMKit imKit) {
        mIMKit = imKit;
    }


    private List<Map<YWTribe, YWTribeMember>> mTribeInviteMessages = new ArrayList<>();
    private OnTribeMessageListener listener;
    /**
     * Set true by autoLogin, onReConnecting and a successful auto-login; within this class only
     * setLoginSuccess can set it back to false.
     */
    boolean isLoginSuccess = false;
    private IYWContactOperateNotifyListener mContactOperateNotifyListener = new ContactOperateNotifyListenerImpl();
    private IYWContactCacheUpdateListener mContactCacheUpdateListener = new ContactCacheUpdateListenerImpl();

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }

    /**
     * A null or empty userId skips creation and returns whatever kit is already held, possibly
     * null. Otherwise the new kit replaces mIMKit and the push and contact listeners are
     * registered on it.
     */
    public YWIMKit initIMKit(final String userId) {

        if (!TextUtils.isEmpty(userId)) {

            mIMKit = YWAPI.getIMKitInstance(userId, "YOUR_APP_KEY");
            addPushMessageListener();
            addContactListeners();

        }
        return mIMKit;
    }

    /**
     * initIMKit runs only when no kit exists, so an existing kit is reused for these credentials.
     * The SDK reports the result only to iwxCallback; this method does not touch isLoginSuccess.
     */
    public void login(final String userId, String password, final IWxCallback iwxCallback) {
        LogUtils.i("userid = " + userId);
        if (mIMKit == null) {
            LogUtils.i("LoginImManager", "=======login====1==");
            initIMKit(userId);
        }
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, password);
        IYWLoginService mLoginService = mIMKit.getLoginService();
        mLoginService.login(loginParam, iwxCallback);

    }


    /**
     * Both blacklist calls go through the IM core's contact service and report to mIWxCallback,
     * whose methods are empty, so callers get no success or error signal.
     */
    public void addBlackContact(String userid) {
        IYWContactService contactService = mIMKit.getIMCore().getContactService();
        contactService.addBlackContact(userid, "YOUR_APP_KEY", mIWxCallback);
    }

    public void removeBlackContact(String userid) {
        IYWContactService contactService = mIMKit.getIMCore().getContactService();
        contactService.removeBlackContact(userid, "YOUR_APP_KEY", mIWxCallback);
    }

    /**
     * Shared callback whose methods are all empty, used where the result is not needed.
     */
    private IWxCallback mIWxCallback = new IWxCallback() {
        @Override
        public void onSuccess(Object... arg0) {
        }

        @Override
        public void onProgress(int arg0) {
        }

        @Override
        public void onError(int errCode, String description) {

        }
    };

    /**
     * Removing each listener before adding it means repeated calls on the same conversation
     * service leave a single registration of each.
     */
    private void addPushMessageListener() {
        //注册消息接收监听
        if (mIMKit != null) {
            IYWConversationService conversationService = mIMKit.getConversationService();

            conversationService.removeP2PPushListener(mP2PListener);
            conversationService.addP2PPushListener(mP2PListener);

            conversationService.removeTribePushListener(mTribeListener);
            conversationService.addTribePushListener(mTribeListener);
        }
    }


    /**
     * 自动登录
     */
    public void autoLogin() {
        // isObservable guards against parallel retry loops: only the first call subscribes, and
        // only a successful login in subscriber re-arms it. Repeated disconnects therefore share
        // one interval.
        isLoginSuccess = true;
        if (isObservable) {
            isObservable = false;
            mAutoLogin = mObservable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).subscribe(subscriber);
        }
    }

    /**
     * 退出IM
     */
    public void loginOut() {
        // mIMKit is cleared on both success and error, so the next getIMKit or login builds a
        // fresh kit. With no kit, nothing happens.
        if (mIMKit != null) {
            mIMKit.getLoginService().logout(new IWxCallback() {
                @Override
                public void onSuccess(final Object... arg0) {
                    mIMKit = null;
                }

                @Override
                public void onProgress(final int arg0) {

                }

                @Override
                public void onError(final int arg0, final String arg1) {
                    mIMKit = null;
                }
            });
        }
    }


    /**
     * Only the first message of each P2P batch is logged; nothing is forwarded.
     */
    private IYWP2PPushListener mP2PListener = new IYWP2PPushListener() {
        @Override
        public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {
            LogUtils.i("Tribe message:", "=====LoginImManager=====mP2PListener===== " + list.get(0).getMessageBody().getContent());
            LogUtils.i("message  mListener  p2p :" + toMessage(list.get(0)));
        }

    };

    /**
     * Only the first message of the batch reaches the registered listener; with no listener the
     * push is only logged.
     */
    private IYWTribePushListener mTribeListener = new IYWTribePushListener() {
        @Override
        public void onPushMessage(YWTribe ywTribe, List<YWMessage> list) {

            LogUtils.i("message  mListener tribe :" + toMessage(list.get(0)));
            if (listener != null) {
                listener.onTribeMessage(ywTribe, list.get(0));
            }
        }
    };



        /**
         * The two contact listeners are detached first and then attached again. The connection
         * listener is attached here and removed only in the -3 branch of onDisconnect.
         */
        private void addContactListeners() {
        removeContactListeners();
        if (mIMKit != null) {
            if (mContactOperateNotifyListener != null) {
                mIMKit.getContactService().addContactOperateNotifyListener(mContactOperateNotifyListener);
            }
            if (mContactCacheUpdateListener != null) {
                mIMKit.getContactService().addContactCacheUpdateListener(mContactCacheUpdateListener);
            }

            if (mConnectionListener != null) {
                mIMKit.getIMCore().addConnectionListener(mConnectionListener);
            }
        }
    }

    private void removeContactListeners() {
        if (mIMKit != null) {
            if (mContactOperateNotifyListener != null) {
                mIMKit.getContactService().removeContactOperateNotifyListener(mContactOperateNotifyListener);
            }
            if (mContactCacheUpdateListener != null) {
                mIMKit.getContactService().removeContactCacheUpdateListener(mContactCacheUpdateListener);
            }
        }
    }

    /**
     * Joins author, read status, summary and content into a multi-line string used only for
     * logging.
     */
    private String toMessage(YWMessage message) {
        String message1 ="{"+ "AuthorUserName= " + message.getAuthorUserName() + "\n"
                + "MsgReadStatus= " + message.getMsgReadStatus() + "\n"
                + "getMessageBody getSummary= " + message.getMessageBody().getSummary() + "\n"
                + "getContent= " + message.getContent() + "\n"
                + "MessageBody Content= " + message.getMessageBody().getContent() + "\n"
                +"}"
                ;

        return message1;

    }


    /**
     * 自动登录时间控制
     */
    boolean isObservable = true;
    /**
     * Handle of the running interval; onSuccess unsubscribes it to stop further retries.
     */
    Subscription mAutoLogin;
    /**
     * Runs on each interval tick and schedules one delayed login attempt with the stored
     * credentials.
     */
    Observer subscriber = new Observer() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            LogUtils.i("-------------- 》》 subscribeOn(Schedulers.io()) ");
            // Credentials are read on every tick, so changes saved to preferences are used by the
            // next attempt.
            final String im_account = SharePrefUtils.getInstance().getIm_Account();
            final String im_password = SharePrefUtils.getInstance().getIm_Password();
            // Each tick waits 10 seconds more before logging in. Ticks at 1, 121 and 241 seconds
            // give attempts near 11, 131 and 251 seconds until one succeeds.
            Observable.timer(10, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long o) {
                    login(im_account, im_password, new IWxCallback() {
                        @Override
                        public void onSuccess(Object... arg0) {
                            // Success posts code 200 on RxBus, stops the interval, and re-arms
                            // isObservable so a later disconnect can start a new cycle.
                            RxBus.getDefault().post(200, "Login");
                            mAutoLogin.unsubscribe();
                            isObservable = true;
                            isLoginSuccess = true;
                        }

                        @Override
                        public void onProgress(int arg0) {

                        }

                        @Override
                        public void onError(final int errCode, final String description) {
                            // Failures are only logged; the next interval tick tries again.
                            LogUtils.i("--------onError------ 》》 " + description + "    =============   " + errCode);
                        }
                    });
                }
            });
        }

    };

    /**
     * IM网络连接监听类
     */
    private IYWConnectionListener mConnectionListener = new IYWConnectionListener() {
        @Override
        public void onDisconnect(int i, String str) {
            LogUtils.i( " -------------- 》》 onDisconnect  i = " + i + " str = " + str);
            // Code -3 ends the session: after 5 seconds, on the Android main thread, a 404 event
            // is posted and the overdue preference is set to false. Then the connection listener
            // is detached and logout runs. Code 0 is ignored, and any other code starts autoLogin.
            if (i == -3) {
                //发送自己的事件
                Observable.timer(5000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                RxBus.getDefault().post(404, "LoginImManager");
                                SharePrefUtils.getInstance().setOverdue(false);
                                if (mIMKit != null) {
                                    if (mConnectionListener != null) {
                                        mIMKit.getIMCore().removeConnectionListener(mConnectionListener);
                                    }
                                    loginOut();
                                }
                            }
                        });
            } else if (i != 0) {
                autoLogin();
            }
        }

        @Override
        public void onReConnecting() {
            // The flag is raised while the SDK is still reconnecting, before any reconnect has
            // been reported.
            isLoginSuccess = true;
            LogUtils.i( " -------------- 》》 onReConnecting");
        }

        @Override
        public void onReConnected() {
            LogUtils.i(" -------------- 》》 onReConnected");
        }
    };

    //定义群消息回调
    public interface OnTribeMessageListener {
        /**
         * Receives the tribe and the first message of each tribe push batch.
         */
        void onTribeMessage(YWTribe tribe, YWMessage message);
    }

    /**
     * Returns the live list rather than a copy, so callers share and can change its contents.
     */
    public List<Map<YWTribe, YWTribeMember>> getTribeInviteMessages() {
        return mTribeInviteMessages;
    }

    /**
     * Holds one listener only: a new call replaces the previous one, and null turns forwarding
     * off.
     */
    public void setOnTribeMessageListener(OnTribeMessageListener listener) {
        this.listener = listener;
    }

}

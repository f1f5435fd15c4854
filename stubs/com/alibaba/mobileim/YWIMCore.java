// Stand-in for Alibaba OpenIM SDK's YWIMCore: sign-in state, connection listeners and services of one IM account.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YWIMCore {
    private final String mUserId;
    private volatile YWLoginState mLoginState = YWLoginState.idle;
    private volatile boolean mEnableNotification = true;
    private final List<IYWConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private final IYWLoginService mLoginService;
    private final IYWConversationService mConversationService;
    private final IYWContactService mContactService;

    YWIMCore(String userId, String appKey) {
        mUserId = userId;
        mLoginService = new IYWLoginService(this);
        mConversationService = new IYWConversationService(this);
        mContactService = new IYWContactService(userId, appKey);
    }

    public String getLoginUserId() {
        return mUserId;
    }

    public YWLoginState getLoginState() {
        return mLoginState;
    }

    void setLoginState(YWLoginState loginState) {
        mLoginState = loginState;
    }

    public void addConnectionListener(IYWConnectionListener listener) {
        mConnectionListeners.add(listener);
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    /** the channel to the IM server comes up after a login */
    void notifyConnected() {
        for (IYWConnectionListener listener : mConnectionListeners) {
            listener.onReConnecting();
            listener.onReConnected();
        }
    }

    public IYWLoginService getLoginService() {
        return mLoginService;
    }

    public IYWConversationService getConversationService() {
        return mConversationService;
    }

    public IYWContactService getContactService() {
        return mContactService;
    }

    public boolean isEnableNotification() {
        return mEnableNotification;
    }

    void setEnableNotification(boolean enableNotification) {
        mEnableNotification = enableNotification;
    }
}

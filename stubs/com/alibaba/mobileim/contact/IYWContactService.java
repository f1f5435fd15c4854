// Stand-in for Alibaba OpenIM SDK's IYWContactService: black list and contact listeners of one account, in memory.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.SysUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class IYWContactService {
    private final String mUserId;
    private final String mAppKey;
    private final Set<String> mBlackContacts = new HashSet<>();
    private final List<IYWContactOperateNotifyListener> mOperateNotifyListeners = new CopyOnWriteArrayList<>();
    private final List<IYWContactCacheUpdateListener> mCacheUpdateListeners = new CopyOnWriteArrayList<>();

    public IYWContactService(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    /**
     * The appKey argument is ignored here and the change only touches this in-memory set, unlike
     * the OpenIM SDK, which sends a black-list change to the IM server before it reports success.
     */
    public void addBlackContact(String userId, String appKey, IWxCallback callback) {
        changeBlackContact(userId, true, callback);
    }

    public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
        changeBlackContact(userId, false, callback);
    }

    private void changeBlackContact(final String userId, final boolean black, final IWxCallback callback) {
        SysUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (mBlackContacts) {
                    if (black) {
                        mBlackContacts.add(userId);
                    } else {
                        mBlackContacts.remove(userId);
                    }
                }
                callback.onSuccess(userId);
                for (IYWContactCacheUpdateListener listener : mCacheUpdateListeners) {
                    listener.onFriendCacheUpdate(mUserId, mAppKey);
                }
            }
        });
    }

    public boolean isBlackContact(String userId) {
        synchronized (mBlackContacts) {
            return mBlackContacts.contains(userId);
        }
    }

    public void addContactOperateNotifyListener(IYWContactOperateNotifyListener listener) {
        mOperateNotifyListeners.add(listener);
    }

    public void removeContactOperateNotifyListener(IYWContactOperateNotifyListener listener) {
        mOperateNotifyListeners.remove(listener);
    }

    public void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener) {
        mCacheUpdateListeners.add(listener);
    }

    public void removeContactCacheUpdateListener(IYWContactCacheUpdateListener listener) {
        mCacheUpdateListeners.remove(listener);
    }
}

// Stand-in for Alibaba OpenIM SDK's XPushManager: keeps the icon and sound used for message notifications.
package com.alibaba.tcms;

public class XPushManager {
    private static final XPushManager sInstance = new XPushManager();
    private int mIconResId;
    private int mSoundResId;

    public static XPushManager getInstance() {
        return sInstance;
    }

    public void initNotificationIcon(int iconResId, int soundResId) {
        mIconResId = iconResId;
        mSoundResId = soundResId;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getSoundResId() {
        return mSoundResId;
    }
}

/*
 * Tracks whether any Activity of the app is started by counting onActivityStarted against
 * onActivityStopped. Registered listeners are told when that count leaves zero or returns to it.
 * init must be called with the Application before getInstance returns anything but null.
 * Activities started before that registration are not counted.
 */
package com.welvira.jkhz.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听应用进入前台/后台
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private static ForegroundCallbacks instance;
    /**
     * Number of started but not yet stopped activities. isForeground is true while it is above
     * zero.
     */
    private int mStarted;
    /**
     * Copy-on-write, so a listener may add or remove listeners inside a callback without breaking
     * the loop that is calling it.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public static ForegroundCallbacks init(Application application) {
        // Registers only on the first call. Later calls return the existing instance and ignore
        // the argument.
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks getInstance() {
        return instance;
    }

    public boolean isForeground() {
        return mStarted > 0;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so listeners fire only on the change from 0 to 1.
        if (mStarted++ == 0) {
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement compares the new value, so listeners fire only when the last started
        // activity stops. When A opens B, B starts (count 2) before A stops (count 1), so no
        // background event fires.
        if (--mStarted == 0) {
            for (Listener l : listeners) {
                l.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

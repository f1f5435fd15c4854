/*
 * Keeps every Activity handed to addActivity in one process-wide stack so that Activities can
 * later be closed one at a time, by class, or all together. Callers add an Activity when it is
 * created and remove it when it is destroyed. finishActivity removes the entry before calling
 * finish, so a later removeActivity for that Activity finds nothing to remove.
 */
package com.welvira.jkhz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    /**
     * Static, so every caller shares one stack.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除已销毁的Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from activityStack. Every
        // instance of the class is finished, not only the first.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Each pass removes the top entry through finishActivity, so the loop ends once the stack
        // is empty.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.peek());
        }
    }
}

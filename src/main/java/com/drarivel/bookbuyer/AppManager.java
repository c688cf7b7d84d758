/*
 * A singleton created on first use holds the open activities. BaseActivity adds each one on create
 * and removes it on destroy, and the finish methods walk a copy of the stack.
 */
package com.drarivel.bookbuyer;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open screens, newest last.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every screen but those of the given class.
     */
    public void finishExceptActivity(Class<?> cls) {
        // Iterates over a copy because the loop removes entries from the stack.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Matches the exact class, so subclasses are finished too.
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Cleared here because each activity's own removal runs later, in its onDestroy.
        activityStack.clear();
    }
}

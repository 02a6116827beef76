package com.nornenix.baselibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in creation order. BaseApplication adds each one on create and removes it on
 * destroy (ActivityLifecycleCallbacks), so every activity of the app is tracked.
 */
public class ActivityManager {
    private static ActivityManager mInstance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityManager();
        }
        return mInstance;
    }

    public synchronized void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live instance of cls.
     */
    public synchronized void finish(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass() == cls) {
                close(a);
            }
        }
    }

    /**
     * Finishes every activity created before activity (all others if it is not tracked).
     */
    public synchronized void finishBefore(Activity activity) {
        int index = activities.indexOf(activity);
        for (Activity a : new ArrayList<>(activities.subList(0, index < 0 ? activities.size() : index))) {
            close(a);
        }
    }

    /**
     * Finishes every activity created after activity.
     */
    public synchronized void finishAfter(Activity activity) {
        int index = activities.indexOf(activity);
        if (index < 0) {
            return;
        }
        for (Activity a : new ArrayList<>(activities.subList(index + 1, activities.size()))) {
            close(a);
        }
    }

    public synchronized void finishAll() {
        for (Activity a : new ArrayList<>(activities)) {
            close(a);
        }
    }

    private void close(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}

/*
 * Keeps a static list of activities, with the most recently added one treated as the top, and
 * finishes them in bulk or by count. getTopActivity reads the last entry. finish and finishLast
 * walk the list from the end toward the start. finishAll and finishAllToMessage skip any activity
 * whose simple class name is MainActivity unless backProduct is true.
 */
package com.talralor.znlock.library.base;

import android.app.Activity;

import com.talralor.znlock.library.utils.TabChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    /**
     * The list is public and mutable, and the order in which activities are added decides which
     * entry counts as the top.
     */
    public static List<Activity> activities = new ArrayList<>();

    //添加Activity
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    //移除Activity
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //获取当前Activity
    public static Activity getTopActivity() {
        // Falls back to the application context when no activity is registered, or null if that context is not an activity.
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1);
        } else {
            Object context = BaseApplication.getContext();
            return context instanceof Activity ? (Activity) context : null;
        }
    }

    //销毁所有Activity
    public static void finishAll(boolean backProduct) {
        for (Activity activity : activities) {
            if (backProduct){
                activity.finish();
            }else {
                // Matching is by simple class name only, so an activity class called MainActivity
                // in any package is kept.
                if (!"MainActivity".equals(activity.getClass().getSimpleName())) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }

                }
                // When backProduct is false this runs once per registered activity, including the
                // one that is kept.
                TabChangeListener.getInstance().change(1);
            }
        }
    }
    public static void finishAllToMessage(boolean backProduct) {
        for (Activity activity : activities) {
            if (backProduct){
                activity.finish();
            }else {
                if (!"MainActivity".equals(activity.getClass().getSimpleName())) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }

                }
            }
        }
    }
    /**
     * Finishes the top value activities. With four registered and value 2, indices 3 and 2 are
     * finished and 1 and 0 are left. A value of zero or less finishes none.
     */
    public static void finish(int value) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (value > 0)
                activities.get(i).finish();
            value--;
        }
    }
    /**
     * Keeps the first last entries and finishes the rest. With five registered and last 2, indices
     * 4, 3 and 2 are finished. A last at or above the list size finishes none.
     */
    public static void finishLast(int last){
        for (int i = activities.size() - 1; i > last - 1; i--) {
                activities.get(i).finish();
        }
    }
}

/* Plain stand-in for the JPush (cn.jpush) push-service SDK (not served by any registry): lets the app run;
   alias and tags are kept in memory, no push server is contacted. */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Push-service entry points and the broadcast action / extra names the app's receiver reads. Pushes
 * are delivered (by tests) as broadcasts carrying these actions and extras.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static String alias;

    /** Starts the push service: nothing to start here, no push server is contacted. */
    public static synchronized void init(Context context) {
    }

    /** Enables the SDK's crash reporting: nothing to enable here. */
    public static synchronized void initCrashHandler(Context context) {
    }

    /** Binds {@code alias} to this device; {@code sequence} is the caller's request number. */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias currently bound, or null. */
    public static synchronized String getAlias(Context context, int sequence) {
        return alias;
    }

    private static final Set<String> tags = new HashSet<>();

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) tags.addAll(newTags);
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> newTags) {
        if (newTags != null) tags.addAll(newTags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        if (oldTags != null) tags.removeAll(oldTags);
    }

    /** Whether the tag is bound to this device. */
    public static synchronized boolean checkTagBindState(Context context, int sequence, String tag) {
        return tags.contains(tag);
    }

    /** Removes every notification this app has posted. */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}

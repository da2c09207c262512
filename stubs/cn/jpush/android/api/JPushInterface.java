// Stand-in for the unserved JPush SDK: keeps the push settings locally (no push service); the registration id is made once and kept.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import java.util.UUID;

public final class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    private static boolean initialized;
    private static boolean debugMode;
    private static boolean stopped;
    private static String alias;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
        registrationId(context);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only sets a flag here, whereas JPush's stopPush stops the push service.
     */
    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** "" until init has run, as before a registration. */
    public static String getRegistrationID(Context context) {
        return initialized && context != null ? registrationId(context) : "";
    }

    /**
     * Reports success (code 0) at once, whereas JPush sets the alias through its server and calls
     * back later.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static void clearAllNotifications(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * The id is random and made locally, whereas JPush gets it from its server.
     */
    private static String registrationId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}

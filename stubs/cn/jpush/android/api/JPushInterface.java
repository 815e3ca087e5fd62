/*
 * Stand-in for the JPush Android client (cn.jpush.android), a push service that is not served and
 * can't be reached here: the calls the app makes (init, debug flag, alias) do nothing. The broadcasts
 * jpush/MyPushReceiver reads are JPush's own actions and extras, which it spells as literals.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}

// Stand-in for cn.jpush.android.api.JPushInterface (JPush / JiGuang Android push SDK, not published in any registry). There is no push service here: the device
// never registers (empty registration id) and alias calls are accepted and dropped.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}

// Stand-in for cn.jpush.android.api.NotificationMessage (JPush / JiGuang Android push SDK, not published in any registry): a pushed notification; inAppExtras
// holds its extra JSON.
package cn.jpush.android.api;

public class NotificationMessage {
    public String inAppExtras;
}

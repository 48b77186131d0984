// Stand-in for cn.jpush.android.api.CustomMessage (JPush / JiGuang Android push SDK, not published in any registry): a pushed custom (in-app) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}

// Stand-in for cn.jpush.android.api.JPushMessage (JPush / JiGuang Android push SDK, not published in any registry): the result of an alias/tag operation.
package cn.jpush.android.api;

public class JPushMessage {
    public String alias;
    public boolean tagCheckStateResult;
    public int errorCode;
}

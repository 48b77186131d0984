package listener;

/**
 * 异步操作的结果: 成功带结果, 失败带类型、信息和错误码。
 */
public interface ResultListener<T> {
    void onSuccess(T result);

    void onFailure(int type, String message, int err);
}

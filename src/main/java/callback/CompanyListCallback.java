package callback;

/**
 * 异步结果回调 (查询结果、是否通过等), result 为空表示失败。
 */
public interface CompanyListCallback {
    void result(Object result);
}

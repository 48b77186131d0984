package mvp;

/**
 * MVP 的 View 标记接口, 由页面实现
 */
public interface BaseView {

    /** 显示加载框; 页面 (BaseMvpActivity/BaseManyActivity) 覆盖 */
    default void showLoading(String loadMsg) {
    }

    default void showLoading() {
        showLoading("");
    }

    /** 关闭加载框; 页面覆盖 */
    default void dismissLoadingDialog() {
    }

    default void hideLoading() {
        dismissLoadingDialog();
    }

    /** 请求公共参数: 平台、时间戳、设备号、应用号、客户端类型 (BaseMvpActivity 覆盖) */
    default String getPlatform() {
        return "Android";
    }

    default String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    default String getDeviceId2() {
        return "";
    }

    default String getAppID() {
        return "2";
    }

    default String getClientType() {
        return "1";
    }

    /** 提示消息, messageType 0 为普通提示; 页面覆盖 */
    default void showMessage(int messageType, String message) {
    }
}

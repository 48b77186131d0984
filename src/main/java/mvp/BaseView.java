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
}

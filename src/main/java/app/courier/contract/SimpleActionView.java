package app.courier.contract;

import mvp.BaseView;

/**
 * Carries no result, so it only marks that the action finished.
 */
public interface SimpleActionView extends BaseView {
    void onActionDone();

    /** 提示文字, level 0 为普通提示; 页面 (BaseMvpActivity) 覆盖 */
    default void showMessage(int level, String msg) {
    }
}

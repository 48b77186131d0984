package app.courier.contract;

import mvp.BaseView;

/**
 * Carries no result, so it only marks that the action finished.
 */
public interface SimpleActionView extends BaseView {
    void onActionDone();
}

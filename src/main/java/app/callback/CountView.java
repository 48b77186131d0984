/*
 * View for a paged, typed order list. getCount and getType just return getPageNumber and
 * getPageType, so implementing those two answers callers that use either name.
 */
package app.callback;

import java.util.List;

import mvp.BaseView;

public interface CountView extends BaseView {

    int getPageNumber();

    int getPageType();

    void showOrderList(List bean);

    /** PageTypePresenter 的叫法: 页码和订单类型 */
    default int getCount() {
        return getPageNumber();
    }

    default int getType() {
        return getPageType();
    }
}

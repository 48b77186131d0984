/*
 * View for search results and dispatched orders. The defaults route getPage, hideLoading and
 * showOrders to getPageNumber, finishRefreshing and showDispatchOrders, so a hideLoading call ends
 * up in finishRefreshing.
 */
package app.callback;

import java.util.List;

import mvp.BaseView;

public interface CourierListView extends BaseView {

    void showSearchResult(List beans);

    void showDispatchOrders(List beans);

    void finishRefreshing();

    int getPageNumber();

    /** OrderListPresenter2 的叫法 */
    default int getPage() {
        return getPageNumber();
    }

    default void hideLoading() {
        finishRefreshing();
    }

    default void showOrders(List beans) {
        showDispatchOrders(beans);
    }
}

/*
 * View contract for a result list with loading toggles and a boolean response display.
 */
package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.List;

import mvp.BaseView;

public interface ResponseListView extends BaseView {
    void showResult(ResponseBooleanBean bean);

    List getItems();

    void setItems(List list);

    void showLoading();

    void hideLoading();

    /** ServiceListPresenter 的叫法 */
    default void clear() {
        // clear only shows the loading indicator and refresh only hides it; neither touches the
        // items list.
        showLoading();
    }

    default void refresh() {
        hideLoading();
    }

    default List getServiceList() {
        return getItems();
    }
}

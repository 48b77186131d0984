package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.List;

import mvp.BaseView;

public interface ResponseListView extends BaseView {
    void showResult(ResponseBooleanBean bean);

    /**
     * getItems and setItems use a raw List, so element types are not enforced.
     */
    List getItems();

    void setItems(List list);

    void clear();

    void refresh();
}

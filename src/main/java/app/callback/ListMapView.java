/*
 * View contract that supplies order-list parameters and accepts the resulting list.
 */
package app.callback;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface ListMapView extends BaseView {
    void setList(List data);

    Map getOrderListParams();
}

/*
 * Screen contract giving a raw item list, a message parameter map and a cache clearing hook.
 */
package app.courier.contract;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface ListMapView extends BaseView {
    List getItems();

    Map getMsgParams();

    void clearCache();
}

/*
 * View contract that supplies a raw parameter Map and displays the returned StationDetailBean.
 */
package app.callback;

import com.brirafen.courier.db.bean.StationDetailBean;

import java.util.Map;

import mvp.BaseView;

public interface StationDetailView extends BaseView {
    Map getParamMap();

    void showStationDetail(StationDetailBean bean);
}

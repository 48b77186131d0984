/*
 * Every on-prefixed method has an empty default body, so calls to them do nothing unless
 * overridden. The show- and hide-prefixed methods are abstract and must be written by each
 * implementer.
 */
package app.callback;

import java.util.List;

import mvp.BaseView;

public interface MessageView extends BaseView {
    default void onListResult(List beans) {
    }

    default void onLoadStart() {
    }

    default void onLoadEnd() {
    }

    default void onMessageResult(String message) {
    }

    default void onNoticeResult(String message) {
    }

    /** 附近站点/柜机查询 (StationSearchPresenter) 的结果 */
    void showLoading();

    void hideLoading();

    /** 选中站点查到的注册码 */
    void showSearchResult(String result);

    /**
     * The wildcard list accepts any element type, so the implementer must cast the elements it
     * reads.
     */
    void showStations(List<?> stations);

    void showError(String message);


}

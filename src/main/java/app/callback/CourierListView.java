package app.callback;

import java.util.List;

import mvp.BaseView;

/**
 * Two list callbacks plus getSize. Both lists are raw, so elements need casting.
 */
public interface CourierListView extends BaseView {

    void onListResult(List beans);

    void onMoreList(List beans);

    void onLoadEnd();

    int getSize();
}

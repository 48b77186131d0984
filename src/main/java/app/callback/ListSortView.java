/*
 * Single-method view contract that shows a page of data along with an int id.
 */
package app.callback;

import java.util.List;

import mvp.BaseView;

public interface ListSortView extends BaseView {
    void showPage(List data, int id);
}

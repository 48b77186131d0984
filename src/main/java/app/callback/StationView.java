/*
 * View contract for a station list; dismiss has an empty default, so implementers need not
 * override it.
 */
package app.callback;

import java.util.List;

import mvp.BaseView;

public interface StationView extends BaseView {
    void clear();

    void showList(List beans);

    String getToken();

    String getNumber();

    default void dismiss() {
    }

    void show();
}

/*
 * View contract that supplies a raw parameter Map and shows the raw response list.
 */
package app.callback;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface ParamsView extends BaseView {
    Map getParams();

    void showItems(List response);
}

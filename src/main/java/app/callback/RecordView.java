/*
 * View contract with start and stop hooks, a parameter Map, and a selection list that can be set
 * and cleared.
 */
package app.callback;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface RecordView extends BaseView {
    void start();

    void stop();

    void clearAll();

    Map getMap();

    void setSelected(List data);

    List getSelected();
}

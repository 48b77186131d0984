/*
 * View contract that supplies an id and accepts a raw list of items.
 */
package app.callback;

import java.util.List;

import mvp.BaseView;

public interface ListView2 extends BaseView {
    void setItems(List items);

    String getId();
}

/*
 * View contract exposing a key and a value, name and value setters, and start and stop hooks.
 */
package app.callback;

import mvp.BaseView;

public interface QrView extends BaseView {
    void setName(String name);

    void setValue(String value);

    void start();

    void stop();

    String getKey();

    String getValue();
}

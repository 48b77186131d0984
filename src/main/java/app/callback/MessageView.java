package app.callback;

import java.util.List;

import mvp.BaseView;

/**
 * Message and notice results arrive as plain strings. The list callback takes a raw List.
 */
public interface MessageView extends BaseView {
    void onListResult(List beans);

    void onLoadStart();

    void onLoadEnd();

    void onMessageResult(String message);

    void onNoticeResult(String message);


}

/*
 * Lets callers reach a playback surface view, toggle its wait indicator and refresh button, and
 * pass the stream's width and height.
 */
package gesture;

import android.view.SurfaceView;

public interface DisplayControl {
    /**
     * 获取表面视图
     */
    SurfaceView getDispalyView();

    /**
     * 显示等待消息
     */
    void showWaitProgress();

    /**
     * 隐藏等待消息
     */
    void hideWaitProgress();

    /**
     * 显示刷新按钮
     */
    void showRefreshBtn();

    /**
     * 隐藏刷新按钮
     */
    void hideRefreshBtn();

    /**
     * 设置显示尺寸
     */
    void setStreamSize(int width, int height);
}

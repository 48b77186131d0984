package gesture;

import android.view.View;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/**
 * 播放窗口组件的用户交互事件监听器
 */
public interface WindowEventListener {
    /**
     * 当用户触摸界面时触发调用
     * @param playWindow 窗口数据
     * @param surfaceView 渲染界面对象
     * @param direction 手势方向
     */
    boolean onWindowTouch(PlayWindow playWindow, View surfaceView, int type,int direction);

    /**
     * 当窗口视图切换到主地位时触发该方法
     * @param playWindow 窗口数据
     * @param surfaceView 渲染界面对象
     */
    void onWindowShown(PlayWindow playWindow, View surfaceView);

    /**
     * 当窗口视图切换到被隐藏时触发该方法
     * @param playWindow 窗口数据
     * @param surfaceView 渲染界面对象
     */
    void onWindowHidden(PlayWindow playWindow, View surfaceView);

    /**
     * 当窗口数量发生变化时触发调用
     * @param windowCount 窗口的数量
     */
    void onWindowCountChanged(int windowCount);

    /**
     * 当窗口布局被移动时触发调用
     * @param playWindow 窗口数据
     * @param surfaceView 渲染界面对象
     * @param x 水平位置
     * @param y 垂直位置
     */
    void onWindowMoved(PlayWindow playWindow, View surfaceView, int x, int y);
}

package app.keyboard;

/**
 * 软键盘高度变化的回调 (高度为 0 表示收起), orientation 为当前屏幕方向。
 */
public interface KeyboardListener {
    void onKeyboardChanged(int height, int orientation);
}

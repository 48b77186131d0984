package listener;

/**
 * 列表项/对话框的结果回调: position (或结果类型) 与结果对象。
 */
public interface OnItemResultListener<T> {

    void onItemResult(int position, T result);

    /** 同 onItemResult */
    default void onResult(int position, T result) {
        onItemResult(position, result);
    }
}

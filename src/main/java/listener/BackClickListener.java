package listener;

/**
 * 列表项"退回"按钮的点击: 回调该项位置。
 */
public interface BackClickListener {
    void onClick(int position);

    /** 同 onClick */
    default void onBackClick(int position) {
        onClick(position);
    }
}

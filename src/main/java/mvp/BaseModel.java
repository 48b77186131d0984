package mvp;

/**
 * MVP 的 Model: 负责请求数据; 页面销毁时 onDestroy 取消未完成的请求
 */
public interface BaseModel {
    default void onDestroy() {
    }
}

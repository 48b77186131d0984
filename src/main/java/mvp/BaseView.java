package mvp;

/**
 * MVP 的 View 标记接口, 由页面实现
 */
public interface BaseView {
}

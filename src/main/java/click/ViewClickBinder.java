/*
 * Wraps the handler in one View.OnClickListener shared by all the given views, so each click
 * forwards the view that was clicked; bindClick and bindClicks only forward to bind.
 */
package click;

import android.view.View;

/**
 * 给一组 View 设置同一个点击处理者: 点击时回调 {@link ClickHandler#onViewClick(View)}。
 */
public final class ViewClickBinder {

    /** 点击回调 */
    public interface ClickHandler {
        void onViewClick(View v);
    }

    /** 同 ClickHandler */
    public interface OnViewClickListener extends ClickHandler {
    }

    private ViewClickBinder() {
    }

    public static void bind(final ClickHandler handler, View... views) {
        // A null handler or a null array sets nothing, and any listeners set earlier stay in
        // place.
        if (handler == null || views == null) {
            return;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onViewClick(v);
            }
        };
        // Null entries are skipped, so optional views can be passed as they are.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static void bindClick(ClickHandler handler, View... views) {
        bind(handler, views);
    }

    public static void bindClicks(ClickHandler handler, View[] views) {
        bind(handler, views);
    }
}

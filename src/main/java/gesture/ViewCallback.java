/*
 * Lets other code query and change a multi-window player view: add, remove, show or hide child
 * views, place a view by index, read size, aspect ratio, split mode and window indices, and ask
 * whether it is playing and live.
 */
package gesture;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface ViewCallback {
    void showView(View view);

    void hideView(View view);

    void addView(View view);

    double getAspectRatio();

    int getViewWidth();

    int getViewHeight();

    void setViewAt(int idx, View view);

    int findIndexByName(int length, String name, boolean isId);

    int getSplitMode();

    View getContentView();

    int getWindowCount();

    boolean isPlaying();

    int getActiveIndex();

    int getCurrentIndex();

    void bindTitle(TextView tv);

    void removeView(View view);

    void onViewClicked(View view);

    boolean isLive();

    int getToolbarHeight();

    void showBarLostFocus(RelativeLayout barBackground);
}

package live.window.listener;

import android.graphics.Rect;
import android.view.View;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import gesture.WindowEventListener;

/**
 * The play window's default handling of its delete area: the area is shown and hidden with the
 * drag, and a cell dropped inside it is to be removed.
 */
public class DefaultDeleteViewListener implements WindowEventListener {

    /** true when the point (x, y) of the play window lies inside the delete view */
    @Override
    public boolean onWindowTouch(PlayWindow playWindow, View surfaceView, int x, int y) {
        if (surfaceView == null || surfaceView.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        surfaceView.getHitRect(rect);
        return rect.contains(x, y);
    }

    @Override
    public void onWindowShown(PlayWindow playWindow, View surfaceView) {
        if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowHidden(PlayWindow playWindow, View surfaceView) {
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowCountChanged(int windowCount) {
    }

    @Override
    public void onWindowMoved(PlayWindow playWindow, View surfaceView, int x, int y) {
        if (surfaceView != null) {
            surfaceView.setPressed(onWindowTouch(playWindow, surfaceView, x, y));
        }
    }
}

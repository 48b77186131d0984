/*
 * Declares callbacks that receive a face rectangle, a text message, an integer code and a stage
 * number.
 */
package face.callback;

import android.graphics.RectF;

public interface OverlayListener {
    public void onFaceRect(RectF rectF);
    public void onMessage(String text);
    public void onCode(int code);
    public void onStage(int order);
}

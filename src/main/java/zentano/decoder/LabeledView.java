/*
 * Draws green outlines around decoded barcodes on a transparent surface that sits above the rest
 * of the window. calculateScale must run with the frame size and preview angle before drawing.
 * drawLine and drawLineList pass the resulting view-per-image ratios to each LabeledBounds through
 * setScale, then read its four corner points. clearLine wipes the surface using a CLEAR transfer
 * mode.
 */
package zentano.decoder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class LabeledView extends SurfaceView {
    private static final String TAG = "LabeledView";

    protected SurfaceHolder sh;
    /**
     * Both ratios start at 1, so drawing before calculateScale passes a scale of 1 to setScale.
     */
    private float widthScale = 1;
    private float heightScale = 1;

    public LabeledView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sh = this.getHolder();
        // A transparent pixel format combined with setZOrderOnTop lets the views underneath show
        // through everywhere no outline is drawn.
        sh.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
    }

    public LabeledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sh = this.getHolder();
        sh.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
    }

    /**
     * Uses the view's current size, so before layout the ratios come out as 0. Example: a
     * 1080x1920 view with a 1920x1080 frame at 90 degrees gives 1080/1080 = 1 and 1920/1920 = 1,
     * while at 0 degrees it gives 0.5625 and about 1.778. Any other angle leaves the previous
     * ratios unchanged, and a zero image size makes the float division produce infinity.
     */
    public void calculateScale(
            int imageWidth,
            int imageHeight,
            int prewAngle

    ) {
        switch (prewAngle) {
            case 0:
                widthScale = getWidth() * 1f / imageWidth;
                heightScale = getHeight() * 1f / imageHeight;
                break;
            case 180:
                widthScale = getWidth() * 1f / imageWidth;
                heightScale = getHeight() * 1f / imageHeight;
                break;
            case 90:
                // 旋转后宽高互换
                widthScale = getWidth() * 1f / imageHeight;
                heightScale = getHeight() * 1f / imageWidth;
                break;
            case 270:
                widthScale = getWidth() * 1f / imageHeight;
                heightScale = getHeight() * 1f / imageWidth;
                break;
        }
    }

    public LabeledView(Context context) {
        super(context);
        sh = this.getHolder();
        sh.setFormat(PixelFormat.TRANSPARENT);
        this.setZOrderOnTop(true);
    }

    public void clearLine() {
        try {
            Canvas lclCanvas = this.sh.lockCanvas();
            if (lclCanvas == null) {
                return;
            }
            // drawColor uses SRC_OVER, so a transparent colour alone leaves existing pixels
            // untouched. The CLEAR paint below is what actually zeroes them.
            lclCanvas.drawColor(Color.TRANSPARENT);
            Paint paint = new Paint();
//        清除画笔及画布
            PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            paint.setXfermode(mode);
            lclCanvas.drawPaint(paint);
//        还原画笔

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            this.sh.unlockCanvasAndPost(lclCanvas);
        } catch (Exception e) {
            Log.e("clearLine", "Exception", e);
        }
    }

    /**
     * If lockCanvas returns null, nothing is drawn or posted. An exception from setScale or
     * drawing is logged, and the canvas is still unlocked and posted.
     */
    public void drawLine(LabeledBounds decRes) {
        Canvas lclCanvas = this.sh.lockCanvas();

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        if (lclCanvas != null) {
            try {
                decRes.setScale(widthScale, heightScale);
                // 将图像的位置换算为当前预览view的位置
                float[] p = new float[]{
                        decRes.x1, decRes.y1,
                        decRes.x2, decRes.y2,
                        decRes.x2, decRes.y2,
                        decRes.x3, decRes.y3,
                        decRes.x3, decRes.y3,
                        decRes.x4, decRes.y4,
                        decRes.x4, decRes.y4,
                        decRes.x1, decRes.y1};

                // drawLines reads four floats per segment, so the sixteen values form the segments
                // 1→2, 2→3, 3→4 and 4→1, which close the quadrilateral.
                lclCanvas.drawLines(p, paint);
            } catch (Exception e) {
                Log.e("drawLine", "Exception", e);
            }
            this.sh.unlockCanvasAndPost(lclCanvas);
        }

    }


    /**
     * Every outline is drawn within a single lock and post, so they all appear in the same frame.
     * An empty list posts a canvas with no lines added.
     */
    public void drawLineList(List<LabeledBounds> decResList) {


        Canvas lclCanvas = this.sh.lockCanvas();
        if (lclCanvas == null) {
            return;
        }

        Paint paint = new Paint();

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        List<float[]> pList = new ArrayList<>(decResList.size());
        for (int i = 0; i < decResList.size(); i++) {
            LabeledBounds decRes = decResList.get(i);

            decRes.setScale(widthScale, heightScale);
            // 将图像的位置换算为当前预览view的位置
            float[] p = new float[]{
                    decRes.x1, decRes.y1,
                    decRes.x2, decRes.y2,
                    decRes.x2, decRes.y2,
                    decRes.x3, decRes.y3,
                    decRes.x3, decRes.y3,
                    decRes.x4, decRes.y4,
                    decRes.x4, decRes.y4,
                    decRes.x1, decRes.y1};

            pList.add(p);
        }

        for (int i = 0; i < pList.size(); i++) {
            // Each array holds four closed segments, laid out the same way as in drawLine.
            lclCanvas.drawLines(pList.get(i), paint);
        }

        this.sh.unlockCanvasAndPost(lclCanvas);

    }
}

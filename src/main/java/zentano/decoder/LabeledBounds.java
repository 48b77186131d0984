/*
 * Holds a decode result's four corners mapped into preview space. The constructor rotates each raw
 * point by the preview angle, mirrors it when asked, and keeps the unscaled result in a private
 * array. setScale then writes the public fields from that array, so it can be called again with
 * new factors without errors building up.
 */
package zentano.decoder;

import com.fsa.decoder.DecoderResultBounds;

/**
 * 解码结果的四个角 (x1,y1)…(x4,y4), 已从相机图像坐标换算到预览方向 (按预览旋转角, 可镜像);
 * setScale 之后再乘以预览 view 与图像的比例。没有结果时四个角都是 0。
 */
public class LabeledBounds {
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public int x3;
    public int y3;
    public int x4;
    public int y4;

    /** 换算到预览方向后、缩放前的角点: x1,y1,x2,y2,x3,y3,x4,y4 */
    private final int[] corners = new int[8];

    public LabeledBounds() {
    }

    public LabeledBounds(DecoderResultBounds bounds, int imageWidth, int imageHeight, int prewAngle, boolean isMirror) {
        int[] raw = new int[]{bounds.x1, bounds.y1, bounds.x2, bounds.y2, bounds.x3, bounds.y3, bounds.x4, bounds.y4};
        // Folds any angle, negatives included, into 0..359, so -90 becomes 270. Any other angle
        // leaves points unrotated.
        int angle = ((prewAngle % 360) + 360) % 360;
        // 旋转后预览的宽度, 镜像时以它翻转 x
        int rotatedWidth = (angle == 90 || angle == 270) ? imageHeight : imageWidth;
        for (int i = 0; i < 8; i += 2) {
            int x = raw[i];
            int y = raw[i + 1];
            int nx;
            int ny;
            switch (angle) {
                case 90:
                    // At a quarter turn, the image height becomes the preview width. Example: in a
                    // 640x480 image, (100, 50) maps to (430, 100).
                    nx = imageHeight - y;
                    ny = x;
                    break;
                case 180:
                    nx = imageWidth - x;
                    ny = imageHeight - y;
                    break;
                case 270:
                    nx = y;
                    ny = imageWidth - x;
                    break;
                default:
                    nx = x;
                    ny = y;
                    break;
            }
            if (isMirror) {
                // Mirroring flips x across the rotated width; in that example, 430 becomes 480 -
                // 430 = 50.
                nx = rotatedWidth - nx;
            }
            corners[i] = nx;
            corners[i + 1] = ny;
        }
        // Fills the public fields with the unscaled corners, so a new instance can be used before
        // any setScale call.
        setScale(1f, 1f);
    }

    /** 按预览 view 与图像的比例缩放角点 (每次都从未缩放的角点算起) */
    public void setScale(float widthScale, float heightScale) {
        // The cast truncates toward zero, so a scaled 10.9 becomes 10.
        x1 = (int) (corners[0] * widthScale);
        y1 = (int) (corners[1] * heightScale);
        x2 = (int) (corners[2] * widthScale);
        y2 = (int) (corners[3] * heightScale);
        x3 = (int) (corners[4] * widthScale);
        y3 = (int) (corners[5] * heightScale);
        x4 = (int) (corners[6] * widthScale);
        y4 = (int) (corners[7] * heightScale);
    }
}

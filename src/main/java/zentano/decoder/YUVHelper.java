/*
 * Flips NV21 preview frames left to right in place, swapping luma bytes within each row and chroma
 * as V,U pairs so each pair keeps its order.
 */
package zentano.decoder;

/**
 * NV21 预览帧处理。
 */
public final class YUVHelper {

    private YUVHelper() {
    }

    /** NV21 数据原地左右镜像 (Y 平面按像素, VU 平面按 2 字节一组) */
    public static void Mirror(byte[] data, int width, int height) {
        // Leaves the data untouched when it is shorter than a full frame of width*height*3/2
        // bytes, for example 460800 bytes for 640x480.
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
            return;
        }
        for (int row = 0; row < height; row++) {
            int start = row * width;
            for (int l = start, r = start + width - 1; l < r; l++, r--) {
                byte t = data[l];
                data[l] = data[r];
                data[r] = t;
            }
        }
        int uvStart = width * height;
        for (int row = 0; row < height / 2; row++) {
            int start = uvStart + row * width;
            // Each of the height/2 chroma rows holds width bytes; stepping by two moves each V,U
            // pair as one unit.
            for (int l = start, r = start + width - 2; l < r; l += 2, r -= 2) {
                byte v = data[l];
                byte u = data[l + 1];
                data[l] = data[r];
                data[l + 1] = data[r + 1];
                data[r] = v;
                data[r + 1] = u;
            }
        }
    }
}

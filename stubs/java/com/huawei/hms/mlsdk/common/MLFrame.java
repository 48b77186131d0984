// Stand-in for com.huawei.hms.mlsdk.common.MLFrame (Huawei HMS ML Kit, not published in any
// registry): one camera frame handed to an analyzer; it keeps the frame's luminance (Y) plane.
package com.huawei.hms.mlsdk.common;

import android.media.Image;

import java.nio.ByteBuffer;

public class MLFrame {
    public final byte[] luminance;
    public final int width;
    public final int height;
    public final int rowStride;
    public final int rotation;

    private MLFrame(byte[] luminance, int width, int height, int rowStride, int rotation) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
        this.rowStride = rowStride;
        this.rotation = rotation;
    }

    public static MLFrame fromMediaImage(Image image, int rotation) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        int rowStride = plane.getRowStride();
        int height = image.getHeight();
        if (rowStride * height > data.length) {
            rowStride = image.getWidth();
        }
        return new MLFrame(data, image.getWidth(), height, rowStride, rotation);
    }
}

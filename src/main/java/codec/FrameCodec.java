/*
 * Converts the header fields to and from bytes; lengths round-trip for any long, and types
 * round-trip for 0 to 255.
 */
package codec;

/**
 * 柜机 socket 报文头: 8 字节正文长度 (大端) + 1 字节报文类型 (类型是数字串, 如 "3" 表示心跳)。
 */
public final class FrameCodec {

    private FrameCodec() {
    }

    public static byte[] encodeLength(long length) {
        // Fills from the last byte backwards: 300 gives 00 00 00 00 00 00 01 2C.
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) (length & 0xff);
            length >>>= 8;
        }
        return bytes;
    }

    public static long decodeLength(byte[] bytes) {
        long value = 0;
        for (int i = 0; i < 8 && i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    public static byte[] encodeType(String type) {
        int value;
        try {
            // A null or non-numeric type becomes 0; "300" keeps only its low byte, giving 44.
            value = Integer.parseInt(type.trim());
        } catch (RuntimeException e) {
            value = 0;
        }
        return new byte[]{(byte) value};
    }

    public static String decodeType(byte type) {
        // The mask reads the byte as unsigned: byte -56 gives "200".
        return String.valueOf(type & 0xff);
    }
}

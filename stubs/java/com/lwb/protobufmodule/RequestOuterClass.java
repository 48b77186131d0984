// Stand-in for com.lwb.protobufmodule.RequestOuterClass (a private module holding the protobuf-lite
// class generated from the locker protocol's "Request" message; not published in any registry).
// Written from the app's callers: Request carries string fields and is encoded to and decoded from
// the protobuf wire format for real (toByteArray / parseFrom), without a protobuf runtime.
// Field numbers used here: 1 domain, 2 method, 3 deviceId, 4 token, 5 content (all proto3 strings).
package com.lwb.protobufmodule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class RequestOuterClass {
    private RequestOuterClass() {
    }

    public static final class Request {
        private static final int DOMAIN = 1;
        private static final int METHOD = 2;
        private static final int DEVICE_ID = 3;
        private static final int TOKEN = 4;
        private static final int CONTENT = 5;

        private String domain = "";
        private String method = "";
        private String deviceId = "";
        private String token = "";
        private String content = "";

        private Request() {
        }

        public String getDomain() {
            return domain;
        }

        public String getMethod() {
            return method;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getToken() {
            return token;
        }

        public String getContent() {
            return content;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeString(out, DOMAIN, domain);
            writeString(out, METHOD, method);
            writeString(out, DEVICE_ID, deviceId);
            writeString(out, TOKEN, token);
            writeString(out, CONTENT, content);
            return out.toByteArray();
        }

        public static Request parseFrom(byte[] data) throws IOException {
            Request request = new Request();
            int[] pos = {0};
            while (pos[0] < data.length) {
                long tag = readVarint(data, pos);
                int field = (int) (tag >>> 3);
                int wireType = (int) (tag & 7);
                if (field == 0) {
                    // Malformed input raises a plain IOException carrying the runtime's messages,
                    // while the protobuf runtime throws InvalidProtocolBufferException, a subclass
                    // of IOException, so only handlers that catch IOException behave the same.
                    throw new IOException("Protocol message contained an invalid tag (zero).");
                }
                // Wire type 3 (start of a group) falls to the default case and throws here, while
                // the protobuf runtime skips the whole group of an unknown field and reads on.
                switch (wireType) {
                    case 0:
                        readVarint(data, pos);
                        break;
                    case 1:
                        skip(data, pos, 8);
                        break;
                    case 2: {
                        long length = readVarint(data, pos);
                        if (length < 0 || length > data.length - pos[0]) {
                            throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
                        }
                        int start = pos[0];
                        pos[0] += (int) length;
                        // Fields other than 1 to 5 are dropped here, so a parse followed by
                        // toByteArray loses them; the protobuf-lite runtime keeps unknown fields
                        // and writes them back.
                        if (field >= DOMAIN && field <= CONTENT) {
                            // Bytes that are not valid UTF-8 become replacement characters here,
                            // while the protobuf-lite runtime rejects them in a proto3 string
                            // field with an InvalidProtocolBufferException.
                            request.set(field, new String(data, start, (int) length, StandardCharsets.UTF_8));
                        }
                        break;
                    }
                    case 5:
                        skip(data, pos, 4);
                        break;
                    default:
                        throw new IOException("Protocol message tag had invalid wire type.");
                }
            }
            return request;
        }

        private void set(int field, String value) {
            switch (field) {
                case DOMAIN:
                    domain = value;
                    break;
                case METHOD:
                    method = value;
                    break;
                case DEVICE_ID:
                    deviceId = value;
                    break;
                case TOKEN:
                    token = value;
                    break;
                default:
                    content = value;
                    break;
            }
        }

        private static void writeString(ByteArrayOutputStream out, int field, String value) {
            if (value == null || value.isEmpty()) {
                return;
            }
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            writeVarint(out, ((long) field << 3) | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }

        private static void writeVarint(ByteArrayOutputStream out, long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }

        private static long readVarint(byte[] data, int[] pos) throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos[0] >= data.length) {
                    throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
                }
                byte b = data[pos[0]++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("CodedInputStream encountered a malformed varint.");
        }

        private static void skip(byte[] data, int[] pos, int count) throws IOException {
            if (data.length - pos[0] < count) {
                throw new IOException("While parsing a protocol message, the input ended unexpectedly.");
            }
            pos[0] += count;
        }

        public static final class Builder {
            private final Request request = new Request();

            private Builder() {
            }

            public Builder setDomain(String value) {
                request.domain = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Builder setMethod(String value) {
                request.method = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Builder setDeviceId(String value) {
                request.deviceId = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Builder setToken(String value) {
                request.token = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Builder setContent(String value) {
                request.content = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Request build() {
                Request copy = new Request();
                copy.domain = request.domain;
                copy.method = request.method;
                copy.deviceId = request.deviceId;
                copy.token = request.token;
                copy.content = request.content;
                return copy;
            }
        }
    }
}

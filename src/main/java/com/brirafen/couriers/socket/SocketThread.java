/*
 * Owns one TCP socket for both directions. Each message is framed as an 8-byte length, a 1-byte
 * type and a protobuf Request body, encoded and decoded through FrameCodec. run reads a header and
 * then exactly the body it announces, and passes each parsed Request and its decoded type to the
 * RequestListener. sendRequest builds the same frame and queues it on writeExecutor. close stops
 * the loop and closes the socket, and run calls it again when the loop ends.
 */
package com.brirafen.couriers.socket;

import com.lwb.protobufmodule.RequestOuterClass;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import codec.FrameCodec;

/**
 * Reader thread for one socket; it parses incoming frames, and outgoing frames are written in
 * order by a single short-lived writer thread.
 */
public class SocketThread extends Thread {
    private WeakReference socketRef;
    private RequestListener requestListener;
    private boolean running = true;
    private boolean writeSucceeded = false;
    /**
     * The unbounded LinkedBlockingQueue never fills, so execute does not turn away a frame for
     * lack of room.
     */
    private final ExecutorService writeExecutor =
            new ThreadPoolExecutor(0, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public SocketThread(Socket socket, RequestListener requestListener) {
        this.socketRef = new WeakReference<>(socket);
        this.requestListener = requestListener;
    }

    public interface RequestListener {
        void onRequest(RequestOuterClass.Request request, String type);
    }


    public void close() {
        // Closing the socket also wakes a reader blocked in read with a SocketException, which
        // ends the loop in run.
        this.running = false;
        try {
            if (socketRef != null) {
                Socket socket = (Socket) socketRef.get();

                if (socket != null) {
                    if (!socket.isClosed())
                        socket.close();
                }

            }

            // Once cleared, later sendRequest calls queue nothing and repeated close calls leave
            // the socket alone.
            socketRef = null;

        } catch (IOException e) {
        }
    }

    public boolean sendRequest(RequestOuterClass.Request request, String type) {
        writeSucceeded = false;
        if (socketRef != null) {
            if (socketRef.get() != null) {
                // Writing on a writer thread keeps callers, including the main thread, from blocking
                // on socket I/O.
                writeExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Read again on the writer thread because close may have run after the
                            // task was queued; a cleared reference throws into the catch, and the
                            // write counts as failed.
                            Socket socket = (Socket) socketRef.get();
                            if (socket != null && !socket.isClosed() && !socket.isOutputShutdown()) {
                                OutputStream outputStream = socket.getOutputStream();
                                byte[] bodyBytes = request.toByteArray();
                                byte[] bodyLengthBytes = FrameCodec.encodeLength(bodyBytes.length);
                                byte[] typeBytes = FrameCodec.encodeType(type);

                                // 帧格式：8 字节长度 + 1 字节类型 + 消息体
                                byte[] sendData = new byte[bodyBytes.length + 8 + 1];
                                // Example: a 300-byte body gives a 309-byte frame, with the length
                                // at 0 to 7, the type at 8 and the body from 9. If encodeLength or
                                // encodeType returns fewer than 8 or 1 bytes, arraycopy throws and
                                // the write is marked failed.
                                System.arraycopy(bodyLengthBytes, 0, sendData, 0, 8);
                                System.arraycopy(typeBytes, 0, sendData, 8, 1);
                                System.arraycopy(bodyBytes, 0, sendData, 9, bodyBytes.length);

                                outputStream.write(sendData);
                                outputStream.flush();
                                writeSucceeded = true;
                            } else {
                                writeSucceeded = false;
                            }
                        } catch (Exception e) {
                            writeSucceeded = false;
                        }
                    }
                });
            }
        }
        return writeSucceeded;
    }

    @Override
    public void run() {
        super.run();

        Socket socket = (Socket) socketRef.get();
        if (socket != null) {
            try {
                InputStream inputStream = socket.getInputStream();
                // Only the first 9 bytes are used, for the header. Bodies get their own array, so
                // the 2048 size puts no limit on them.
                byte[] buffer = new byte[2048];
                int numBytes;

                while (true) {
                    if (socket.isClosed() || socket.isInputShutdown()) {
                        break;
                    }

                    if (!running) {
                        break;
                    }

                    numBytes = readFully(inputStream, buffer, 9);

                    // 流关闭
                    if (numBytes == -1) {
                        break;
                    }

                    if (numBytes > 0) {
                        // readFully returns either -1 or the whole 9-byte header.
                        if (numBytes > 8) {
                            try {
                                byte[] bodyLengthBytes = new byte[8];
                                System.arraycopy(buffer, 0, bodyLengthBytes, 0, 8);

                                long bodyLength = FrameCodec.decodeLength(bodyLengthBytes);
                                String type = FrameCodec.decodeType(buffer[8]);

                                // The body is read whole after the header, so frames split
                                // across reads, merged together or over 2048 bytes are handled.
                                byte[] response = new byte[(int) bodyLength];
                                // A body length of 0 reads nothing and parses an empty array into
                                // a default Request. If the stream ends mid-body, the frame is
                                // dropped and the next header read returns -1.
                                if (readFully(inputStream, response, response.length) != -1) {
                                    RequestOuterClass.Request protoResponse =
                                            RequestOuterClass.Request.parseFrom(response);
                                    // The listener runs on this reader thread, so a slow handler
                                    // delays the reading of the next frame.
                                    requestListener.onRequest(protoResponse,type);
                                }
                            } catch (Exception e) {
                                // A parse failure discards only this frame, and the loop goes on.
                                e.printStackTrace();
                            }
                        }
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // Catching InterruptedException clears the flag, so interrupt sets it
                        // again on this thread.
                        this.interrupt();
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Reached after end of stream, a stop through close, or a caught IOException or
        // IllegalArgumentException, so the socket is closed whenever reading stops.
        close();

    }

    /**
     * Calls read until len bytes fill b from index 0; for example, reads of 4 and then 5 bytes
     * fill a 9-byte header. Returns len, or -1 if the stream ends first even after some bytes, and
     * 0 at once when len is 0.
     */
    private static int readFully(InputStream in, byte[] b, int len) throws IOException {
        int off = 0;
        while (off < len) {
            int n = in.read(b, off, len - off);
            if (n == -1) {
                return -1;
            }
            off += n;
        }
        return off;
    }
}

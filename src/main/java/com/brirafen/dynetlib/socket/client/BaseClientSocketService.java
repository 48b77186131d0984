/*
 * Android service base that keeps one TCP client connection to a configured host and port and
 * passes received text to a subclass. Connecting runs on an RxJava io thread, which opens the
 * socket and starts a reader thread; the outcome flag is then applied on the main thread. The
 * reader thread loops over reads and passes each chunk to onDataReceiver, while sendMsg writes to
 * the same socket. Each start command tears down the old reader and socket before connecting
 * again, and onDestroy releases both.
 */
package com.brirafen.dynetlib.socket.client;

import android.app.Service;
import android.content.Intent;

import com.brirafen.dynetlib.http.subscriber.BaseSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;

public abstract class BaseClientSocketService extends Service {

    /**
     * Set after a successful connect and cleared by the reader thread or a failed send; it is a
     * plain non-volatile field written from several threads.
     */
    public boolean isSocketConnected = false; //客户端SOCKET是否已连接
    private boolean isSocketConnecting = false; //客户端SOCKET是否正在建立
    private String hostAdress;
    private int port;

    /**
     * Weak references do not keep the socket alive by themselves; the reader thread's local
     * variable holds it while run executes.
     */
    private WeakReference<Socket> mClientReference;
    /**
     * Closes the referenced socket only if it is still reachable and open; a null reference or a
     * close failure is ignored.
     */
    private void releaseLastSocket(WeakReference<Socket> mSocket) {
        try {
            if (null != mSocket) {
                Socket sk = mSocket.get();
                if (sk != null && !sk.isClosed()) {
                    sk.close();
                }
            }
        } catch (IOException e) {

        }
    }
    private LongClientThread mLongClientThread;


    public void connectSocketServer() {
        // Prevents a second connection attempt while one is in progress; the shown code clears
        // this flag only in the main-thread result handler.
        if (isSocketConnecting) {
            return;
        }
        isSocketConnecting = true;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Socket mClientSocket = null;
                try {
                    isSocketConnecting = true;
                    // Blocking connect on the io scheduler; any failure, including an unknown
                    // host, emits false instead of an error.
                    mClientSocket = new Socket(hostAdress, port);
                    mClientReference = new WeakReference<>(mClientSocket);
                    mLongClientThread = new LongClientThread(mClientSocket);
                    mLongClientThread.start();
                    emitter.onNext(true);
                } catch (UnknownHostException e) {
                    emitter.onNext(false);
                } catch (Exception e) {
                    emitter.onNext(false);
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean t) {
                if (t) {
                    isSocketConnected = true;
                } else {
                    isSocketConnected = false;
                }
                isSocketConnecting = false;
            }
        });
    }

    /**
     * Called on the reader thread with each received chunk, decoded with the platform default
     * charset; any exception it throws is swallowed and reading goes on.
     */
    protected abstract void onDataReceiver(String content);

    class LongClientThread extends Thread {
        /**
         * Cleared by release() so that the loop stops at its next pass; this field is not
         * volatile.
         */
        private boolean isKeepConnecting = true;
        private WeakReference<Socket> mWeakSocket;

        public LongClientThread(Socket mSocket) {
            mWeakSocket = new WeakReference<>(mSocket);
        }

        public void release() {
            this.isKeepConnecting = false;
            releaseLastSocket(mWeakSocket);
        }

        @Override
        public void run() {
            super.run();
            int length;
            Socket mSocket = mWeakSocket.get();
            if (null != mSocket) {
                InputStream is;
                try {
                    is = mSocket.getInputStream();
                    byte[] buf = new byte[2048];
                    while (true) {
                        // Ends the thread and marks the connection lost once the socket is closed
                        // or its input is shut down.
                        if (mSocket.isClosed() || mSocket.isInputShutdown()) {
                            isSocketConnected = false;
                            return;
                        }
                        if (isKeepConnecting) {
                            // Blocks until data arrives; a return of -1 means the peer closed the
                            // stream.
                            if ((length = is.read(buf)) == -1) {
                                isSocketConnected = false;
                                return;
                            }
                            if (length > 0) {
                                //有数据可读
                                try {
                                    // Copies only the bytes actually read, so a 300-byte read
                                    // yields a string built from 300 bytes, not from the whole
                                    // 2048-byte buffer. A message longer than 2048 bytes, or one
                                    // split by TCP, can reach onDataReceiver in several pieces.
                                    byte[] temp = new byte[length];
                                    System.arraycopy(buf, 0, temp, 0, length);
                                    String deviceId = new String(temp);
                                    onDataReceiver(deviceId);
                                } catch (Exception e) {

                                }
                            }
                            try {
                                // Pauses 100 ms between reads; an interrupt only cuts the pause
                                // short.
                                sleep(100);
                            } catch (InterruptedException e) {
                            }

                        } else {
                            isSocketConnected = false;
                            return;
                        }
                    }
                } catch (IOException e) {
                    isSocketConnected = false;
                } catch (Exception e) {
                    isSocketConnected = false;
                }
            } else {
                isSocketConnected = false;
            }
        }
    }

    /**
     * Overload, not the lifecycle onCreate(); until a subclass calls it, the host stays null and
     * the port stays 0 for every connection attempt.
     */
    public void onCreate(int port, String hostAdress) {
        super.onCreate();
        this.port = port;
        this.hostAdress = hostAdress;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command drops any existing connection and opens a new one.
        reConnectServer();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLongClientThread != null) {
            // Stops the reader and closes its socket, then closes the stored reference as well in
            // case no reader was ever created.
            mLongClientThread.release();
        }
        releaseLastSocket(mClientReference);
    }


    /**
     * 重启连接服务器
     */
    public void reConnectServer() {
        if (mLongClientThread != null) {
            // release() closes the socket, which makes a blocked read throw so the reader exits
            // and join() returns; without the close, join would wait for the next incoming data.
            mLongClientThread.release();
            try {
                mLongClientThread.join();
            } catch (InterruptedException e) {
            } finally {
                mLongClientThread = null;
            }
        }
        if (mClientReference != null) {
            releaseLastSocket(mClientReference);
            // Clearing the reference makes sendMsg return false until the new connection stores a
            // fresh one.
            mClientReference = null;
        }
        connectSocketServer();
    }

    public boolean sendMsg(String msg) {
        // Returns false when no socket has been stored or the stored one has been collected.
        if (mClientReference == null || mClientReference.get() == null) {
            return false;
        }
        Socket mClientSocket = mClientReference.get();
        try {
            if (mClientSocket.isClosed() || mClientSocket.isOutputShutdown()) {
                return false;
            }
            OutputStream os = mClientSocket.getOutputStream();
            // Encoded with the platform default charset; no delimiter is appended.
            os.write(msg.getBytes());
            os.flush();
            return true;
        } catch (IOException e) {
            // An I/O failure marks the connection as lost, while any other exception only returns
            // false.
            isSocketConnected = false;
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}

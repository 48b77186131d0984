/*
 * Android service base that runs a TCP server on a port chosen by the subclass and handles one
 * request per connection. A single background thread, started in onCreate, creates the server
 * socket when it is absent and accepts one client at a time. For each client it reads one line and
 * writes back the subclass's reply before closing the streams. Errors make the thread wait and
 * retry, sometimes after closing and recreating the server socket. onDestroy stops the loop and
 * closes everything, which also unblocks a pending accept.
 */
package com.brirafen.dynetlib.socket.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

public abstract class BaseServerSocketService extends Service {

    /**
     * Null means the loop creates it on its next pass; resetServer sets it to null to force that.
     */
    public volatile ServerSocket serverSocket;
    public volatile Socket socket = null;
    /**
     * Streams of the client currently being served, used by sendMsgBack and valid only during that
     * one connection.
     */
    public BufferedReader br = null;
    public BufferedWriter bw = null;
    /**
     * Cleared by recycleServerSocket to end the accept loop.
     */
    public volatile boolean isrunging = true; //异常了是否继续执行服务
    public boolean isAutoInterrped = false; //内部手动中断的

    protected abstract int getServerPort();

    private Thread socketThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (isrunging) {
                String line;
                try {
                    //server端Socket已建立，则等待连接
                    if (serverSocket != null) {
                        // Blocks until a client connects; clients are served one at a time, so a
                        // second client waits until the first is finished.
                        socket = serverSocket.accept();
                        try {
                            // A client that does not send a full line within 5000 ms causes a
                            // SocketTimeoutException, and its streams are closed without a reply.
                            socket.setSoTimeout(5000);
                            br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                            bw = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
                            String connectedIP = String.valueOf(socket.getInetAddress());
                            if (!"".equals(connectedIP)) {
                                // Only the first line is read; anything the client sends after it
                                // is ignored.
                                line = br.readLine();
                                if (line != null) {
                                    String sendContent = onConnectedDataReceived(line, connectedIP);
                                    sendMsgBack(sendContent);
                                } else {
                                    // An empty reply writes nothing and only closes the streams.
                                    sendMsgBack("");
                                }
                            }
                        } catch (SocketTimeoutException ex) {
                            if (br != null) {
                                br.close();
                            }
                            if (bw != null) {
                                bw.close();
                            }
                        }
                    } else {
                        //如果server端Socket断开了就重新建立
                        try {
                            serverSocket = new ServerSocket(getServerPort());
                            // If shutdown began while the socket was being created, it is closed
                            // at once so the port is released.
                            if (!isrunging) {
                                resetServer();
                            }
                        } catch (IOException e) {
                            execptionCatch("ServerCreateError", e.getMessage(), 20 * 1000, false);
                        }
                    }
                } catch (IOException e) {
                    // An I/O failure in accept or in the reply closes both sockets so the next
                    // pass recreates the server, after a 20 s wait.
                    execptionCatch("ServerCreateError", e.getMessage(), 20 * 1000, true);
                } catch (Exception e) {
                    // Other errors keep the server socket and retry after 5 s.
                    execptionCatch("ServerError", e.getMessage(), 5 * 1000, false);
                }
            }
        }
    });

    /**
     * Waits `negetive` ms before the loop retries, optionally closing both sockets first. When the
     * service is stopped or isAutoInterrped is set, it skips the wait and clears that flag.
     * Interrupting the sleep only ends it early.
     */
    public void execptionCatch(String ex, String message, long negetive, boolean createSocket) {
        if (isrunging && !isAutoInterrped) {
            if (createSocket) {
                resetServer();
            }
            try {
                Thread.sleep(negetive);
            } catch (InterruptedException e1) {
            }
        } else {
            if (isAutoInterrped) {
                isAutoInterrped = false;
            }
        }
    }

    protected abstract String onConnectedDataReceived(String content, String ip);

    @Override
    public void onCreate() {
        super.onCreate();
        socketThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycleServerSocket();
    }

    public void recycleServerSocket() {
        // Clearing the flag first means that a pending accept, which fails once the server socket
        // is closed below, ends the loop without the retry wait.
        isrunging = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
            }
        }
        socket = null;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ex) {
            }
        }
        serverSocket = null;
        if (socketThread != null) {
            try {
                // Wakes the thread if it is sleeping in execptionCatch, so that it rechecks the
                // flag at once.
                socketThread.interrupt();
            } catch (Exception e) {
            }
        }
    }

    public void resetServer() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
            }
        }
        socket = null;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ex) {
            }
        }
        serverSocket = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 回写客户端内容
     *
     * @param addMsg
     */
    public void sendMsgBack(String addMsg) {
        try {
            if (bw != null) {
                if (!"".equals(addMsg)) {
                    // Appends CRLF so that line-based clients can read the reply; an empty message
                    // sends nothing.
                    bw.write(addMsg + "\r\n");
                    bw.flush();
                }
                // Closing the reader closes the socket's input stream, which by Java's contract
                // also closes the socket and ends this connection.
                br.close();
                bw.close();
            }
        } catch (IOException e) {
            Log.w("BaseServerSocketService", "sendMsgBack failed: " + e.getMessage());
            // Tries again to close both streams after a write failure, ignoring any close errors.
            try {
                br.close();
                bw.close();
            } catch (IOException ignored) {
            }
        }
    }
}

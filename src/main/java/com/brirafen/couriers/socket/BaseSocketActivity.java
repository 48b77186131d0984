/*
 * Gives scanning activities a framed TCP connection to the ServerConfig server. onCreate starts a
 * background thread that connects and wraps the socket in a SocketThread, whose incoming requests
 * go to the subclass's onRequestReceived. After the connect, one heartbeat built by
 * createHeartbeatRequest is posted on the main-thread handler. sendRequest records the method and
 * time of each outgoing request. onDestroy clears alive, removes the pending heartbeat and closes
 * the socket.
 */
package com.brirafen.couriers.socket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.brirafen.couriers.utils.ServerConfig;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.lwb.protobufmodule.RequestOuterClass;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import androidx.viewbinding.ViewBinding;
import mvp.BasePresenter;
import mvp.BaseView;

public abstract class BaseSocketActivity<VB extends ViewBinding, V extends BaseView, P extends BasePresenter> extends BaseScanActivity<VB, V, P> {
    protected long timeout = 60000; // 等待应答的超时 (毫秒), 由子类的超时检查使用
    protected Context context = this;
    public long lastConnectTime = 0;
    private String host = ServerConfig.host;
    private int port = ServerConfig.port;
    private SocketThread socket;

    public boolean waitingForReply = false; // 等待回复标志位
    public String lastMethod; // 存储最后发送的 metod

    public long lastSendTime = 0; // 上一次发送消息时间
    public long heartbeatInterval = 20000; // 心跳间隔（毫秒）
    /**
     * Marked volatile because onDestroy clears it on the main thread while the connect thread
     * reads it.
     */
    public volatile boolean alive = true;

    /**
     * Created on the activity's main-thread looper, so heartbeatRunnable runs on the main thread;
     * SocketThread.sendRequest queues the write elsewhere, so that thread does not block.
     */
    public Handler handler = new Handler();
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (!alive) {
                return;
            }
            long currentTime = System.currentTimeMillis();

            // Skips the heartbeat while a reply is awaited or when no socket exists. It bypasses
            // sendRequest, so lastMethod and lastSendTime stay unchanged.
            if (!waitingForReply && socket != null) {
                socket.sendRequest(createHeartbeatRequest(), "3"); // 发送心跳请求
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Socket.connect blocks, and Android rejects network calls on the main thread, so
        // connecting runs on its own thread.
        new ConnectThread().start();
    }

    protected abstract RequestOuterClass.Request createHeartbeatRequest(); // 抽象方法，由子类提供心跳请求

    protected abstract void onRequestReceived(RequestOuterClass.Request request, String type); // 请求接收回调

    public class ConnectThread extends Thread {
        @Override
        public void run() {
            super.run();
            connectSocket();
        }
    }

    private void connectSocket() {
        try {
            Socket client = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(host, port);
            client.connect(socketAddress, 5000);

            socket = new SocketThread(client, new SocketThread.RequestListener() {
                @Override
                public void onRequest(RequestOuterClass.Request request, String type) {
                    onRequestReceived(request, type);
                }
            });
            socket.start();
            // If onDestroy ran during the connect, the new socket is closed at once rather than
            // left open.
            if (!alive) {
                socket.close();
                return;
            }

            waitingForReply = false; // 初始化等待回复标志位
            lastConnectTime = System.currentTimeMillis();

            // 启动定时心跳
            handler.postDelayed(heartbeatRunnable, 1000);

        } catch (IOException e) {
            // After a failed connect, socket stays null, so the posted heartbeat sends nothing.
            waitingForReply = false; // 初始化等待回复标志位
            handler.postDelayed(heartbeatRunnable, 1000);
        }
    }


    public void sendRequest(RequestOuterClass.Request request, String type) {
        if (socket != null) {
            if (request != null) {
                lastMethod = request.getMethod(); // 记录最后发送的 metod
                lastSendTime = System.currentTimeMillis();
                socket.sendRequest(request, type);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alive = false;
        if (handler != null)
            handler.removeCallbacks(heartbeatRunnable);

        if (socket != null)
            socket.close();
    }
}

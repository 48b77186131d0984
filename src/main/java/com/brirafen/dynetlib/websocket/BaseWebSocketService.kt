/*
 * Android Service base that keeps one WebSocket connection alive. onCreate starts a single-thread
 * scheduler that calls deviceTimeTask every 30 s, and deviceTimeTask connects whenever the socket
 * is neither connected nor connecting. Subclasses supply the URL, handle incoming text and receive
 * connection status strings through alarmLocCreate. Two volatile flags are shared between the
 * scheduler thread and the client's callback thread so that attempts do not overlap. onDestroy
 * stops the scheduler, then closes and drops the client.
 */
package com.brirafen.dynetlib.websocket

import org.java_websocket.handshake.ServerHandshake as LogUtils2
import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.net.URI
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.java_websocket.client.WebSocketClient

abstract class BaseWebSocketService : Service() {

    /**
     * Created on the first attempt and reused by reconnectBlocking afterwards; cleared only in
     * onDestroy.
     */
    private var client: WebSocketClient? = null
    /**
     * Read on the scheduler thread and written from the socket client's own callback thread.
     */
    @Volatile private var isSocketConnected = false
    /**
     * Set at the start of an attempt and cleared by onOpen, onClose, onError or an exception.
     */
    @Volatile private var isSocketConnecting = false
    private var mScheduledExecutorService: ScheduledExecutorService? = null

    abstract fun getConnectUrl(): String
    abstract fun onServerMessageArrived(msg: String)
    abstract fun alarmLocCreate(msg: String?)

    override fun onCreate() {
        super.onCreate()
        // Starts a scheduler only when none is running, so the service never has two ticking at
        // once.
        if (mScheduledExecutorService == null || mScheduledExecutorService!!.isShutdown || mScheduledExecutorService!!.isTerminated) {
            val mScheduledExecutorService = Executors.newScheduledThreadPool(1)
            this.mScheduledExecutorService = mScheduledExecutorService
            // The first run is immediate; each next run starts 30 s after the previous one ends,
            // so a slow blocking connect pushes the next check back.
            mScheduledExecutorService.scheduleWithFixedDelay({
                deviceTimeTask(System.currentTimeMillis())
            }, 0, 30000, TimeUnit.MILLISECONDS)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Subclasses can override this to add periodic work, but must call super to keep reconnecting;
     * the base ignores currentTime.
     */
    open fun deviceTimeTask(currentTime: Long) {
        if (!isSocketConnected && !isSocketConnecting) {
            connectSocketServer()
        }
    }

    private fun connectSocketServer() {
        if (isSocketConnecting) return
        isSocketConnecting = true
        // An empty URL means no attempt; the flag is cleared so the next tick checks again.
        if (getConnectUrl().isEmpty()) {
            isSocketConnecting = false
            return
        }
        try {
        if (client == null) {
            val uri = URI.create(getConnectUrl())
            this@BaseWebSocketService.client = object : WebSocketClient(uri) {
                override fun onOpen(serverHandshake: LogUtils2?) {
                    isSocketConnected = true
                    isSocketConnecting = false
                    alarmLocCreate("连接成功")
                }

                override fun onMessage(s: String?) {
                    // Any incoming message also marks the socket as connected.
                    isSocketConnected = true
                    if (s != null) {
                        onServerMessageArrived(s)
                    }
                }

                override fun onClose(i: Int, s: String?, b: Boolean) {
                    isSocketConnected = false
                    isSocketConnecting = false
                    alarmLocCreate("连接断开,理由:$s")
                }

                override fun onError(e: Exception?) {
                    alarmLocCreate("连接断开,理由:${e?.message}")
                    isSocketConnected = false
                    isSocketConnecting = false
                }
            }
            // Blocks the scheduler thread until the handshake finishes or fails; the status string
            // is sent after it returns either way.
            client?.connectBlocking()
            alarmLocCreate("尝试连接")
        } else {
            // Reconnects to the URI captured when the client was created, so later changes to
            // getConnectUrl are not used.
            client?.reconnectBlocking()
            alarmLocCreate("尝试连接")
        }
        } catch (e: Exception) {
            // Clearing the flag lets the next 30 s tick retry.
            isSocketConnecting = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (mScheduledExecutorService != null) {
                // Interrupts a running tick before the client is closed.
                mScheduledExecutorService!!.shutdownNow()
            }
            mScheduledExecutorService = null
            client?.closeBlocking()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Runs even if closing throws, so a later start creates a fresh client.
            client = null
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returns no binder, so the service is used only through start commands.
        return null
    }
}

/*
 * Wraps one Paho Android MQTT client behind a lazily created shared instance, and passes its
 * callbacks (arrived messages, lost connections, finished deliveries) and the results of connect
 * and subscribe to one ClientListener. mqttInit must run first, because it creates the client and
 * its options. Until it does, connect, subscribe and publish do nothing. close, and disconnect
 * which calls it, clear the client, options and listener, so mqttInit must run again before the
 * next connect.
 */
package com.brirafen.dynetlib.mqtt.newbase

import android.content.Context
import com.brirafen.dynetlib.mqtt.inter.ClientListener
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.LazyThreadSafetyMode
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttClientSingle : MqttCallbackExtended {

    companion object {
        /**
         * The first read of INSTANCE builds the object under a lock, so threads that read it at
         * the same moment get the same object.
         */
        val INSTANCE: MqttClientSingle by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MqttClientSingle()
        }
    }

    private var clientListener: ClientListener? = null
    /**
     * Stays null until mqttInit and again after close; every operation checks it or uses a
     * null-safe call on it.
     */
    private var mqttAndroidClient: MqttAndroidClient? = null
    private var mqttConnectOptions: MqttConnectOptions? = null

    //消息回调
    override fun messageArrived(topic: String?, message: MqttMessage?) {
        message?.let {
            // The payload bytes are decoded as UTF-8, the same encoding publish uses, and a null
            // message is dropped without a callback.
            clientListener?.messageArriver(topic, String(it.payload))
        }
    }

    fun close() {
        try {
            // Each step is wrapped on its own, so a failure in unregisterResources or disconnect
            // does not skip the steps after it; an exception from close is caught by the outer
            // try.
            runCatching { mqttAndroidClient?.unregisterResources() }
            Thread.sleep(100)
            runCatching { mqttAndroidClient?.disconnect() }
            mqttAndroidClient?.close()
        } catch (ex: Exception) {

        } finally {
            // The client, options and listener are cleared even if disconnect or close throws,
            // so the next mqttInit builds new ones.
            clientListener = null
            mqttAndroidClient = null
            mqttConnectOptions = null
        }
    }

    /**
     * 连接网络
     */
    fun connect() {
        // Runs asynchronously; success or failure arrives later through the listener, and without
        // mqttInit no callback ever fires.
        mqttAndroidClient?.connect(mqttConnectOptions, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                clientListener?.connectSuccess()
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                clientListener?.connectFailed(exception)
            }
        })
    }


    /**
     * 连接通知
     */
    override fun connectComplete(reconnect: Boolean, serverURI: String?) {

    }

    /**
     * 连接丢失
     */
    override fun connectionLost(cause: Throwable?) {
        // Automatic reconnect is turned off in mqttInit, so after this callback nothing reconnects
        // unless connect is called again.
        clientListener?.connectLost(cause)
    }


    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        token?.let {
            clientListener?.deliveryComplete(it.messageId)
        }
    }


    /**
     * 断开连接
     */
    fun disconnect() {
        // Because this is close, it also drops the listener and options.
        close()
    }

    /**
     * 判断客户端是否连接
     */
    fun isConnected(): Boolean {
        try {
            // A missing client, or an exception from the client's check, gives false.
            return mqttAndroidClient?.isConnected == true
        } catch (ex: Exception) {

        }
        return false
    }

    /**
     * 初始化
     */
    fun mqttInit(
        context: Context?,
        serverUrl: String = "",
        userName: String = "",
        passWord: String = "",
        clientId: String = "",
        ssl: Boolean = false,
        listener: ClientListener?
    ) {
        // 回调
        clientListener = listener
        //服务器地址（协议+地址+端口号）
        if (mqttAndroidClient == null) {
            // The client is built only when none exists, so calling mqttInit again with another
            // serverUrl or clientId keeps the old client until close. The listener, however, is
            // replaced on every call.
            mqttAndroidClient = MqttAndroidClient(context, serverUrl, clientId)
            mqttAndroidClient!!.setCallback(this)
        }
        // Options are built on the first call after creation or close(), so later calls without
        // close() cannot change credentials, timeouts or SSL.
        if (mqttConnectOptions == null) {
            mqttConnectOptions = MqttConnectOptions()
            //设置是否清空session,这里如果设置为false表示服务器会保留客户端的连接记录，
            // 这里设置为true表示每次连接到服务器都以新的身份连接
            mqttConnectOptions?.let {
                it.isCleanSession = true
            }

            //设置连接的超时时间 单位为秒
            mqttConnectOptions?.setConnectionTimeout(20)
            //设置会话心跳时间 单位为秒
            mqttConnectOptions?.setKeepAliveInterval(20)
            //设置用户名
            if (userName.isNotEmpty()) {
                // Empty strings leave the credential unset; for example, userName "" sends no
                // username.
                mqttConnectOptions?.setUserName(userName)
            }
            //设置密码
            if (passWord.isNotEmpty()) {
                mqttConnectOptions?.setPassword(passWord.toCharArray())
            }

            //设置自动重连
            mqttConnectOptions?.isAutomaticReconnect = false

            //是否使用加密
            if (ssl) {
                //使用SSL安全连接
                try {
                    val sslContext = SSLContext.getInstance("SSL")
                    // Null key managers, trust managers and random source make the context use the
                    // JSSE defaults. If this fails, the error is printed and the options keep
                    // Paho's default socket factory.
                    sslContext.init(null, null, null)
                    val factory: SSLSocketFactory = sslContext.socketFactory
                    mqttConnectOptions?.setSocketFactory(factory)
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                } catch (e: KeyManagementException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 不校验证书的信任管理器
     */
    class miTM : TrustManager, X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate>? {
            return null
        }

        fun isClientTrusted(chain: Array<out X509Certificate>?): Boolean {
            return true
        }

        fun isServerTrusted(chain: Array<out X509Certificate>?): Boolean {
            return true
        }
    }

    /**
     * 发送消息
     */
    fun publish(topic: String?, qos: Int, retained: Boolean, msg: String) {
        // With no client or an empty message, the call returns without publishing or calling back.
        if (mqttAndroidClient == null || msg.isEmpty()) {
            return
        }
        if (mqttAndroidClient != null) {
            // Publishing is asynchronous; completion is reported through deliveryComplete with the
            // message id.
            mqttAndroidClient?.publish(topic, msg.toByteArray(), qos, retained)
        }
    }

    /**
     * 批量订阅消息
     */
    fun subscribe(topics: List<String>?) {
        if (topics.isNullOrEmpty()) {
            return
        }
        // Every topic gets QoS 1; for example, ["a","b"] is sent with qos [1,1].
        val qos = IntArray(topics.size)
        for (i in qos.indices) {
            qos[i] = 1
        }
        subscribe(topics.toTypedArray(), qos)
    }

    fun subscribe(topics: Array<String>?, qos: IntArray?) {
        if (mqttAndroidClient == null) {
            return
        }
        // topics and qos pair up by index. Success or failure goes to the listener without the
        // token or exception.
        mqttAndroidClient?.subscribe(topics, qos, null, object : IMqttActionListener {

            override fun onSuccess(asyncActionToken: IMqttToken?) {
                clientListener?.messageSubcribeSuccess()
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                clientListener?.messageSubcribeFailed()
            }
        })
    }

}

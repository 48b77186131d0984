/*
 * Wraps a Paho MqttAndroidClient behind a builder-configured object that reports every outcome to
 * a ClientListener. The constructor copies the Builder's settings, creates the Android client,
 * registers itself as its callback and prepares connect options with credentials, an optional TLS
 * socket factory and auto-reconnect. connect, subscribe and publish forward to the Android client
 * asynchronously, and their results, incoming messages, delivery acknowledgements and lost
 * connections come back through the listener. close and disconnect null the client, after which
 * those calls do nothing and isConnected returns false.
 */
package com.brirafen.dynetlib.mqtt.base

import android.content.Context
import com.brirafen.dynetlib.mqtt.inter.ClientListener
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * @description: 自定义的mqtt客户端
 */

class MqttClient(builder: Builder) : MqttCallbackExtended {

    /**
     * These initial values are all overwritten in init, so the effective defaults are the
     * Builder's: for example, connectTimeOut ends up 20 and keepAliveInterval 30, not 10 and 20.
     */
    private var autoReconnect: Boolean = false
    private var cleanSession: Boolean = true
    private var clientId: String = ""
    private var connectTimeOut: Int = 10
    private val mContext: Context
    private var mClientListener: ClientListener? = null
    private var mqttAndroidClient: MqttAndroidClient? = null
    private var mqttConnectOptions: MqttConnectOptions? = null
    private var passWord: String = ""
    private var keepAliveInterval: Int = 20
    private var supportSSL: Boolean = false
    private var serverUrl: String = ""
    private var userName: String = ""

    init {
        mContext = builder.mContext
        serverUrl = builder.serverUrl
        userName = builder.userName
        passWord = builder.passWord
        clientId = builder.clientId
        supportSSL = builder.supportSSL
        connectTimeOut = builder.connectTimeOut
        keepAliveInterval = builder.keepAliveInterval
        cleanSession = builder.cleanSession
        autoReconnect = builder.autoReconnect
        mClientListener = builder.mClientListener
        // The client is created once, from the builder's serverUrl and clientId, which are passed
        // as given even when left empty.
        mqttAndroidClient = MqttAndroidClient(mContext, serverUrl, clientId)
        // Registering this object routes connectionLost, messageArrived and deliveryComplete to
        // the overrides below.
        mqttAndroidClient?.setCallback(this)
        mqttConnectOptions = MqttConnectOptions().apply {
            isCleanSession = cleanSession
            connectionTimeout = connectTimeOut
            // Inside apply, a bare keepAliveInterval would resolve to the options' own property,
            // so the qualified reference reads this wrapper's field.
            keepAliveInterval = this@MqttClient.keepAliveInterval
        }
        // An empty user name or password leaves that option unset rather than sending an empty
        // value.
        if (userName.isNotEmpty()) {
            mqttConnectOptions?.userName = userName
        }
        if (passWord.isNotEmpty()) {
            mqttConnectOptions?.password = passWord.toCharArray()
        }
        if (supportSSL) {
            try {
                // Building miTM can throw NoSuchElementException, which none of the catch blocks
                // below handle, so it would leave the constructor.
                val x509TrustManagers = arrayOf<TrustManager>(miTM())
                val sSLContext = SSLContext.getInstance("SSL")
                sSLContext.init(null, x509TrustManagers, null)
                val socketFactory = sSLContext.socketFactory
                mqttConnectOptions?.socketFactory = socketFactory
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }

        }
        mqttConnectOptions?.isAutomaticReconnect = autoReconnect
    }

    /**
     * Unregisters, waits, disconnects and closes the client in that order. Any exception skips the
     * remaining steps, including clearing the listener.
     */
    fun close() {
        try {
            mqttAndroidClient?.unregisterResources()
            // Blocks the calling thread for 100 ms between unregistering and disconnecting.
            Thread.sleep(100)
            mqttAndroidClient?.disconnect()
            mqttAndroidClient?.close()
            mClientListener = null
        } catch (e: Exception) {

        } finally {
            // Runs even after an exception, so this instance cannot reconnect. Later connect,
            // publish and subscribe calls hit a null client and do nothing.
            mqttAndroidClient = null
        }
    }

    /** Trust manager that delegates to the platform's default trust manager. */
    class miTM : TrustManager, X509TrustManager {

        /**
         * Initializing with a null KeyStore makes the factory use the platform's default trust
         * store. first() takes the first X509TrustManager it offers.
         */
        private val defaultTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun getAcceptedIssuers(): Array<X509Certificate>? {
            return defaultTrustManager.acceptedIssuers
        }

        /**
         * Returns false for a null or empty chain. Otherwise it uses the first certificate's key
         * algorithm, such as "RSA", as the auth type and turns any thrown exception into false.
         */
        fun isClientTrusted(cert: Array<X509Certificate>?): Boolean {
            if (cert == null || cert.isEmpty()) return false
            return try {
                defaultTrustManager.checkClientTrusted(cert, cert[0].publicKey.algorithm)
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Same check as isClientTrusted, but against the server-side rules of the default trust
         * manager.
         */
        fun isServerTrusted(cert: Array<X509Certificate>?): Boolean {
            if (cert == null || cert.isEmpty()) return false
            return try {
                defaultTrustManager.checkServerTrusted(cert, cert[0].publicKey.algorithm)
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Rejection surfaces as the exception thrown by the default trust manager.
         */
        override fun checkClientTrusted(certificates: Array<X509Certificate>?, authType: String?) {
            defaultTrustManager.checkClientTrusted(certificates, authType)
        }

        override fun checkServerTrusted(certificates: Array<X509Certificate>?, authType: String?) {
            defaultTrustManager.checkServerTrusted(certificates, authType)
        }
    }

    @Throws(Exception::class)
    fun connect() {
        // Returns at once; the outcome reaches the listener later through connectSuccess or
        // connectFailed.
        mqttAndroidClient?.connect(mqttConnectOptions, null, object : IMqttActionListener {
            override fun onSuccess(iMqttToken: IMqttToken?) {
                mClientListener?.connectSuccess()
            }

            override fun onFailure(iMqttToken: IMqttToken?, throwable: Throwable?) {
                mClientListener?.connectFailed(throwable)
            }
        })
    }

    /**
     * Left empty, so reconnections made by automatic reconnect are not reported to the listener.
     */
    override fun connectComplete(b: Boolean, serverURI: String) {

    }

    /**
     * The cause is printed and then forwarded, and it may be null.
     */
    override fun connectionLost(throwable: Throwable?) {
        throwable?.printStackTrace()
        mClientListener?.apply {
            if (null != this) {
                this.connectLost(throwable)
            }
        }
    }

    /**
     * A null token is dropped; otherwise only its message id reaches the listener.
     */
    override fun deliveryComplete(iMqttDeliveryToken: IMqttDeliveryToken?) {
        iMqttDeliveryToken?.apply {
            mClientListener?.deliveryComplete(this.messageId)
        }
    }

    /**
     * Delegates to close, which swallows every exception, so nothing is thrown from here in
     * practice.
     */
    @Throws(MqttException::class)
    fun disconnect() {
        close()
    }

    /**
     * Reports false when the client has been nulled by close or when the check itself throws.
     */
    fun isConnected(): Boolean {
        return try {
            mqttAndroidClient?.isConnected == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The payload bytes are decoded with the platform default charset, and a null message is
     * ignored.
     */
    override fun messageArrived(topic: String, mqttMessage: MqttMessage?) {
        mqttMessage?.apply {
            mClientListener?.messageArriver(topic, String(this.payload))
        }
    }

    @Throws(MqttException::class)
    fun publish(topic: String?, qos: Int, retained: Boolean, msg: String) {
        // Returns silently when the client was closed or the message is empty, so neither case
        // reaches the listener.
        if (mqttAndroidClient == null
                || msg.isEmpty()
                || mqttAndroidClient == null) {
            return
        }
        mqttAndroidClient?.publish(topic, msg.toByteArray(), qos, retained)

    }

    /**
     * Collects settings through chained setters, each returning this. Its defaults become the
     * client's defaults.
     */
    class Builder(val mContext: Context) {
        var autoReconnect: Boolean = false
        var cleanSession: Boolean = true
        var clientId: String = ""
        var connectTimeOut: Int = 20
        var mClientListener: ClientListener? = null
        var passWord: String = ""
        var keepAliveInterval: Int = 30
        var supportSSL: Boolean = false
        var serverUrl: String = ""
        var userName: String = ""

        fun serverUrl(serverUrl: String): Builder {
            this.serverUrl = serverUrl
            return this
        }

        fun userName(userName: String): Builder {
            this.userName = userName
            return this
        }

        fun supportSSL(supportSSL: Boolean): Builder {
            this.supportSSL = supportSSL
            return this
        }

        fun keepAliveInterval(keepAliveInterval: Int): Builder {
            this.keepAliveInterval = keepAliveInterval
            return this
        }

        fun autoReconnect(autoReconnect: Boolean): Builder {
            this.autoReconnect = autoReconnect
            return this
        }

        fun cleanSession(cleanSession: Boolean): Builder {
            this.cleanSession = cleanSession
            return this
        }

        fun clientId(clientId: String): Builder {
            this.clientId = clientId
            return this
        }

        fun connectTimeout(connectTimeOut: Int): Builder {
            this.connectTimeOut = connectTimeOut
            return this
        }

        fun clientListener(mClientListener: ClientListener?): Builder {
            this.mClientListener = mClientListener
            return this
        }

        fun passWord(passWord: String): Builder {
            this.passWord = passWord
            return this
        }

        /**
         * Each call builds a new client, and a new MqttAndroidClient, from the settings at that
         * moment.
         */
        fun builder(): MqttClient {
            return MqttClient(this)
        }
    }

    /**
     * A null or empty list is ignored. Otherwise every topic gets QoS 1; for example, ["a", "b"]
     * becomes QoS [1, 1].
     */
    @Throws(MqttException::class)
    fun subscribe(list: List<String>?) {
        if (null != list && list.isNotEmpty()) {
            val temp = IntArray(list.size) {
                1
            }
            subscribe(list.toTypedArray(), temp)
        }
    }

    @Throws(MqttException::class)
    fun subscribe(topics: Array<String>?, qos: IntArray?) {
        mqttAndroidClient?.subscribe(topics, qos, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                mClientListener?.messageSubcribeSuccess()
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                mClientListener?.messageSubcribeFailed()
            }
        })
    }
}

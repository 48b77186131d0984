/*
 * Wraps a Paho MqttAndroidClient for one broker. MqttConfigBuilder collects the URI, client id and
 * context, and build constructs the manager, which creates the client and its connect options at
 * once. connect stores a MqttStatusListener and starts an asynchronous connect. From then on,
 * connection loss, delivery, incoming messages, connect results and subscribe results all go to
 * that listener, and events that arrive before it is set are dropped. publish, subscribe and
 * disconnect act on the same client, and close releases it.
 */
package com.brirafen.couriers.service.impl;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.utils.InputValidator;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import mqtt.MqttStatusListener;

public class MqttManager {

    /**
     * Null after close. isConnected and disconnect check for that, but connect, publish and
     * subscribe dereference it directly, so they need a manager that has not been closed.
     */
    private MqttAndroidClient mqttClient;
    private MqttConnectOptions connectOptions;
    private Context context;
    private String tag = "MQTTService";
    private String serverUri = "";
    private String userName = "";
    private String password = "";
    private String clientId = "";
    private int connectTimeout = 10;
    private int keepAlive = 20;
    private boolean retained = false;
    private boolean cleanSession = false;
    private boolean autoReconnect = false;
    /**
     * Set by connect; every callback checks it for null, so broker events before connect are not
     * reported.
     */
    private MqttStatusListener listener;

    /*回调*/
    private MqttCallback callback = new MqttCallback() {

        @Override
        public void connectionLost(Throwable cause) {
            if (listener != null) {
                listener.connectLost(cause);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            if (listener != null) {
                listener.deliveryComplete(token);
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // Decodes the payload with the platform default charset, the same one publish uses in
            // getBytes, so text survives the round trip between the two; the QoS is passed on
            // unchanged.
            String msg = new String(message.getPayload());
            if (listener != null) {
                listener.onMessageArrived(topic, msg, message.getQos());
            }
        }
    };

    public MqttManager(MqttConfigBuilder builder) {
        this.context = builder.context;
        this.serverUri = builder.serverUri;
        this.userName = builder.userName;
        this.password = builder.password;
        this.clientId = builder.clientId;
        this.connectTimeout = builder.connectTimeout;
        this.keepAlive = builder.keepAlive;
        this.retained = builder.retained;
        this.cleanSession = builder.cleanSession;
        this.autoReconnect = builder.autoReconnect;
        initClient();
    }

    /*初始化Mqtt*/
    private void initClient() {
        mqttClient = new MqttAndroidClient(context, serverUri, clientId);
        mqttClient.setCallback(callback);
        connectOptions = new MqttConnectOptions();
        /**
         * 选项配置
         */
        connectOptions.setCleanSession(cleanSession);
        // MqttConfigBuilder has no setters for the timeout, keep-alive, session or reconnect
        // fields, so these take its defaults: a 10 s connect timeout, a 20 s keep-alive, and clean
        // session and automatic reconnect both off.
        connectOptions.setConnectionTimeout(connectTimeout);
        connectOptions.setKeepAliveInterval(keepAlive);
        // The user name and password are set only when InputValidator.isNotBlank accepts them; the
        // builder leaves both as empty strings.
        if (InputValidator.isNotBlank(userName)) {
            connectOptions.setUserName(userName);
        }
        if (InputValidator.isNotBlank(password)) {
            connectOptions.setPassword(password.toCharArray());
        }
        connectOptions.setAutomaticReconnect(autoReconnect);
    }

    /**
     * 释放客户端资源
     */
    public void close() {
        if (null != mqttClient) {
            try {
                // The reference is dropped in finally even if unregisterResources throws, so a
                // second close does nothing.
                mqttClient.unregisterResources();
            } catch (Exception e) {
                Log.e(tag, e.getMessage() + "-----close----->");
            } finally {
                mqttClient = null;
            }
        }
    }

    /***
     * 连接服务器
     */
    public void connect(MqttStatusListener listener) {
        this.listener = listener;
        try {
            // The call is asynchronous: the outcome arrives later through actionListener. An
            // MqttException thrown right away is only printed and never reaches the listener.
            mqttClient.connect(connectOptions, null, actionListener);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private IMqttActionListener actionListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken token) {
            if (listener != null) {
                listener.onConnectSuccess(token);
            }
        }

        @Override
        public void onFailure(IMqttToken token, Throwable exception) {
            if (listener != null) {
                listener.onConnectFailed(token, exception);
            }
        }
    };

    /*取消连接*/
    public void disconnect() {
        try {
            // Disconnects only when connected, which also covers a closed manager whose client is
            // null.
            if (isConnected()) {
                mqttClient.disconnect();
            }
        } catch (MqttException e) {
            Log.e(tag, e.getMessage() + "-----disconnect----->");
        }
    }

    /**
     * 判断是否连接上MQTT服务器.
     *
     * @return true-已连接 / false-未连接.
     */
    public boolean isConnected() {
        try {
            // Any exception from the client counts as not connected.
            return mqttClient != null && mqttClient.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /***
     * 向服务器发送消息
     */
    public void publish(String data, String topic, int qos, boolean retained) {
        // Blank payloads are dropped with no log and no listener call.
        if (InputValidator.isBlank(data)) {
            return;
        }
        try {
            Log.e(tag, data + "-----publish   ------>" + retained);
            // Uses the caller's QoS and retained flag. Failures are only logged, and delivery is
            // reported later through deliveryComplete.
            mqttClient.publish(topic, data.getBytes(), qos, retained);
        } catch (MqttException e) {
            Log.e(tag, e.getMessage() + "-----publish  error  ------>");
        }
    }

    /**
     * 订阅一个或多个主题.
     *
     * @param topics 主题名称.
     */
    public void  subscribe(String[] topics, int[] qoss, Context context) {
        try {
            // topics and qoss are paired by index. The result comes back asynchronously through
            // onSubscribeSuccess or onSubscribeFail.
            mqttClient.subscribe(topics, qoss, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    if (listener != null) {
                        listener.onSubscribeSuccess(iMqttToken);
                    }
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    if (listener != null) {
                        listener.onSubscribeFail(iMqttToken, throwable);
                    }
                }
            });

        } catch (MqttException e) {
            Log.e(tag, e.getMessage() + "-----subscribe----->");
        }
    }

    // 建造者模式.
    public final static class MqttConfigBuilder {
        private Context context;
        private String serverUri = "";
        private String userName = "";
        private String password = "";
        private String clientId = "";
        private int connectTimeout = 10;
        private int keepAlive = 20;
        private boolean retained = false;
        private boolean cleanSession = false;
        private boolean autoReconnect = false;

        public MqttConfigBuilder() {
        }

        public MqttConfigBuilder withServerUri(String serverUri) {
            this.serverUri = serverUri;
            return this;
        }

        public MqttConfigBuilder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * Stores the context and then constructs the manager, which creates the client at once.
         */
        public MqttManager build(Context context) {
            this.context = context;
            return new MqttManager(this);
        }
    }

}

/*
 * Callbacks for an MQTT client: connect and subscribe each report success or failure with their
 * token, then lost connections, completed deliveries and arrived messages as topic, text payload
 * and QoS.
 */
package mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * 锁柜 MQTT 连接的状态回调: 连接/订阅的成败, 断线, 消息到达和送达。
 */
public interface MqttStatusListener {
    void onConnectSuccess(IMqttToken token);

    void onConnectFailed(IMqttToken token, Throwable throwable);

    void onSubscribeSuccess(IMqttToken token);

    void onSubscribeFail(IMqttToken token, Throwable throwable);

    void connectLost(Throwable cause);

    void deliveryComplete(IMqttDeliveryToken token);

    void onMessageArrived(String topic, String payload, int qos);
}

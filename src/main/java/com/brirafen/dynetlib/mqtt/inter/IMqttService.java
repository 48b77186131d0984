/*
 * Contract for an MQTT connection service: connect, disconnect, check connection state, and send a
 * command with content.
 */
package com.brirafen.dynetlib.mqtt.inter;

public interface IMqttService {

    /**
     * 连接mqtt服务器
     */
    void connectMqttServer();

    void disConnectMqttServer();

    boolean isMqttConnected();

    void sendMqttMsg(String cmd,String content);
}

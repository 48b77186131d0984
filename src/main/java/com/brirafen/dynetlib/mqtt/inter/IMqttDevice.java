/*
 * Describes an MQTT device by its type and protocol version, and gives access to its terminal
 * tokens.
 */
package com.brirafen.dynetlib.mqtt.inter;

public interface IMqttDevice {
    String getDeviceType();

    String getTerminalToken();

    String getMqttVersion();

    void setTerminalToken(String token);
    void setAuthorTerminalToken(String token);
}

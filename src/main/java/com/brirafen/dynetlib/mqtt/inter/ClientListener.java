/*
 * Callback for MQTT client events: connection outcome and loss, subscription outcome, incoming
 * topic messages, and delivery completion by integer token.
 */
package com.brirafen.dynetlib.mqtt.inter;

public interface ClientListener {

    void connectFailed(Throwable throwable);

    void connectSuccess();

    void connectLost(Throwable cause);

    void messageSubcribeSuccess();

    void messageSubcribeFailed();

    void messageArriver(String topic, String message);

    void deliveryComplete(int token);
}

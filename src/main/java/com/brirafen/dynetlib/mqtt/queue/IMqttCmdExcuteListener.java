/*
 * Callback for the command executor thread, with one call per dequeued message and one for error
 * reporting.
 */
package com.brirafen.dynetlib.mqtt.queue;

import com.brirafen.dynetlib.bean.mqtt.MqttMsgBean;

public interface IMqttCmdExcuteListener {

    void onMqttCmdExcute(MqttMsgBean msg);

    void onError(Exception e);
}

package com.brirafen.dynetlib.mqtt.inter;

/**
 * 命令响应回调
 */
public interface OnCmdResponseListener {
    /**
     * 命令响应回调
     *
     * @param cmd
     * @param topic
     * @param isSuccess
     */
    void onMqttResponse(String cmd, String topic, boolean isSuccess);
}

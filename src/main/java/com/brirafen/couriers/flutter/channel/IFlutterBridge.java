/*
 * Declares the contract a native handler implements to answer Flutter method-channel calls
 * arriving on its named channel.
 */
package com.brirafen.couriers.flutter.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Flutter 原生交互桥梁接口。
 */
public interface IFlutterBridge {

    void onMethodCall(MethodCall call, MethodChannel.Result result);

    String getChannelName();
}

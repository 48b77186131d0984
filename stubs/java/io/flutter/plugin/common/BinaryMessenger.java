// Stand-in for io.flutter.plugin.common.BinaryMessenger (Flutter Android embedding, not published in any Maven registry): the link between native code and Dart
// over which channels talk. The stand-in keeps the method-call handler set for each channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}

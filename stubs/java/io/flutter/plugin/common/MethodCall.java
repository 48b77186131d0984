// Stand-in for io.flutter.plugin.common.MethodCall (Flutter Android embedding, not published in any Maven registry): a call from Dart, by method name with
// arguments.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}

// Stand-in for io.flutter.embedding.android.FlutterActivityLaunchConfigs (Flutter Android embedding, not published in any Maven registry): launch settings of a
// Flutter screen.
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque, transparent
    }
}

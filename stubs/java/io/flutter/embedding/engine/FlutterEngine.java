// Stand-in for io.flutter.embedding.engine.FlutterEngine (Flutter Android embedding, not published in any Maven registry): one Flutter engine. There is no
// Flutter engine here; this one only holds its DartExecutor (with the channels' handlers).
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private boolean destroyed;
    /** The route the Dart side starts at (given by FlutterEngineGroup.createAndRunEngine); "/" by default. */
    String initialRoute = "/";

    public FlutterEngine(Context context) {
    }

    /** Stand-in only: the route this engine was started at, as the Dart side would read it. */
    public String getInitialRoute() {
        return initialRoute;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        destroyed = true;
    }
}

// Stand-in for io.flutter.embedding.engine.FlutterEngineGroup (Flutter Android embedding, not published in any Maven registry): makes engines that share one
// Dart runtime; here each call gives a new stand-in engine.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint dartEntrypoint,
                                            String initialRoute) {
        FlutterEngine engine = new FlutterEngine(context);
        engine.initialRoute = initialRoute;
        return engine;
    }
}

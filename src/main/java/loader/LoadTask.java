/*
 * Wraps a context and a map in a Callable whose call runs the static Loader.load on them, so
 * loading can be submitted to an executor.
 */
package loader;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Callable;

final class LoadTask implements Callable {
    final HashMap map;
    final Context context;
    final Loader owner;

    LoadTask(Loader owner, Context context, HashMap map) {
        this.owner = owner;
        this.context = context;
        this.map = map;
    }

    @Override
    public final Object call() {
        return Loader.load(context, this.map);
    }
}

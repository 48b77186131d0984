/*
 * Sends broadcasts only inside this app through LocalBroadcastManager; getInstance builds a fresh
 * wrapper on each call, but every one wraps the manager of the application context, so any Context
 * may be passed.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 应用内广播 (LocalBroadcastManager)。
 */
public final class LocalBroadcaster {

    private final LocalBroadcastManager manager;

    private LocalBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static LocalBroadcaster getInstance(Context context) {
        return new LocalBroadcaster(context);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}

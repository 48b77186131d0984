package stack;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open activities, in the order they were created. Base activities add themselves in
 * onCreate and remove themselves in onDestroy; logout and exit finish them through here.
 */
public class ActivityStack {
    private static volatile ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity except those of the given class.
     */
    public synchronized void finishAllExcept(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * True when at least one activity of the app is open.
     */
    public static boolean isAppRunning(Context context) {
        ActivityStack stack = getInstance();
        synchronized (stack) {
            return !stack.activities.isEmpty();
        }
    }

    /**
     * True when called in the app's main process (the one named after the package), not in a
     * service process such as the push or upload one.
     */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }
        return processName == null || processName.equals(context.getPackageName());
    }

    /**
     * The update check runs only from the main process and only while the activity is alive.
     */
    public static boolean canCheckUpdate(Activity activity) {
        return activity != null && !activity.isFinishing() && isMainProcess(activity);
    }
}

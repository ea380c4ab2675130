/*
 * Stand-in for the BASIC-to-Java runtime's BA, the event hub of a module: a small working
 * replacement written from its callers in this project. A process BA holds the module's subs
 * (its "_name" methods) and raises events on them; an activity BA hands its events to it.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    private final BA processBA;
    private final HashMap<String, Method> htSubs = new HashMap<>();
    private boolean paused;
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        if (processBA == null) {
            applicationContext = context;
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
        }
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    // Returns the position of the first value equal to the tested object, or -1.
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (Objects.equals(test, values[i])) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void loadHtSubs(Class<?> module) {
        for (Method method : module.getDeclaredMethods()) {
            if (method.getName().startsWith("_")) {
                htSubs.put(method.getName().substring(1).toLowerCase(cul), method);
            }
        }
    }

    public boolean subExists(String sub) {
        return processBA != null ? processBA.subExists(sub) : htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    // Calls the module's sub named like the event. Nothing is raised while paused, unless allowed.
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        if (processBA != null) {
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
        }
        if (paused && !allowDuringPause) {
            return null;
        }
        Method sub = htSubs.get(event.toLowerCase(cul));
        if (sub == null) {
            if (throwErrorIfMissing) {
                throw new RuntimeException("Sub " + event + " was not found.");
            }
            return null;
        }
        try {
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissing, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
    }

    // A hook is a sub of that name; it handles the call when it returns true.
    public boolean runHook(String hook, Object target, Object[] args) {
        return Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
    }

    public void setActivityPaused(boolean paused) {
        this.paused = paused;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    // Nothing in this app starts an activity for a result, so no callback waits for one.
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogInfo("Activity result " + resultCode + " for request " + requestCode);
    }
}

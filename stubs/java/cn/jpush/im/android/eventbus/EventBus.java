/* Stand-in for the EventBus inside the Jiguang IM SDK (not served): only the members this app calls. */
package cn.jpush.im.android.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event to every registered receiver's public one-argument methods that take
 * it: onEvent(T) on the posting thread, onEventMainThread(T) on the main thread.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> receivers = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        for (final Object receiver : receivers) {
            for (final Method method : receiver.getClass().getMethods()) {
                if (method.isBridge() || method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if ("onEvent".equals(method.getName())) {
                    deliver(receiver, method, event);
                } else if ("onEventMainThread".equals(method.getName())) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        deliver(receiver, method, event);
                    } else {
                        mainHandler().post(() -> deliver(receiver, method, event));
                    }
                }
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void deliver(Object receiver, Method method, Object event) {
        // A receiver unregistered while the event waited for the main thread gets nothing.
        if (!receivers.contains(receiver)) {
            return;
        }
        try {
            method.setAccessible(true);
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to " + receiver.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Holds a lock object, a volatile Handler slot and a four-thread pool. It offers a way to build an
 * asynchronous Handler for a Looper and a check for whether the caller is on the main thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor2 extends FlowRetryHelper {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
    /**
     * Each instance creates its own pool of four fixed threads from NamedThreadFactory.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory((byte) 0));

    public static Handler createHandler(Looper mainLooper) {
        // On API 28 and up a helper builds the async Handler. Below that, the hidden
        // three-argument constructor is invoked reflectively with async set to true. Any
        // reflective failure falls back to a plain Handler for the same looper.
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(mainLooper);
        }
        try {
            Constructor<Handler> declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            return (Handler) declaredConstructor.newInstance(mainLooper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(mainLooper);
        } catch (InvocationTargetException e) {
            return new Handler(mainLooper);
        }
    }

    public final boolean isMainThread() {
        // True only when the calling thread is the main looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}

/*
 * Sets up the shared threads: a mode-0 JobHandler on the main looper, one on a dedicated
 * HandlerThread named CASHandler, and a small thread pool for IO. Main and background runs execute
 * inline when the caller is already on the target looper and are posted otherwise. IO tasks fall
 * back to the background handler when the pool rejects them. runOnBackgroundAndWait blocks its
 * caller on a FutureTask posted to the background looper.
 */
package com.velvovik.sdk.base;

import android.os.HandlerThread;
import android.os.Looper;

import com.velvovik.internal.AdTypes;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.threads.CASThreadFactory;
import com.velvovik.internal.threads.JobHandler;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.Callable;
import unnamed.Intrinsics;

public final class CASThreads {
    public static final JobHandler mainHandler;
    public static final ThreadPoolExecutor ioExecutor;
    public static final JobHandler backgroundHandler;

    static {
        HandlerThread thread = new HandlerThread("CASHandler");

        Looper mainLooper = Looper.getMainLooper();
        mainHandler = new JobHandler(mainLooper, (byte) 0, false);

        // Core and maximum are both six, so with six busy threads and ten queued tasks, execute
        // rejects the next task and runOnIoThread catches it.
        BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(10);
        ThreadFactory factory = new CASThreadFactory();
        ioExecutor = new ThreadPoolExecutor(
                6,
                6,
                15L,
                TimeUnit.SECONDS,
                queue,
                factory);

        // Lets even core threads exit after 15 idle seconds, so an idle pool holds no threads.
        ioExecutor.allowCoreThreadTimeOut(true);
        // getLooper waits until the started thread has prepared its looper; without start it
        // returns null and requireNonNull throws.
        thread.start();
        backgroundHandler = new JobHandler(Objects.requireNonNull(thread.getLooper()), (byte) 0, false);
    }

    public static Object runOnBackgroundAndWait(final long timeoutMs, final Callable callable) {
        try {
            // Runs inline on the background thread itself, since posting there and then blocking
            // on get would never finish.
            if (Intrinsics.areEqual(backgroundHandler.getLooper(), Looper.myLooper())) {
                return callable.call();
            }
            FutureTask<Object> task = new FutureTask<>(callable);
            backgroundHandler.post(task);
            // A timeout of zero or less waits without limit; a timeout or execution failure is
            // rethrown unchecked through sneakyThrow.
            return timeoutMs <= 0 ? task.get() : task.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean isMainThread() {
        return Intrinsics.areEqual(mainHandler.getLooper(), Looper.myLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            // Inline runs go through runJob, so exceptions are logged instead of reaching the
            // caller.
            mainHandler.runJob(0, runnable);
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnIoThread(Runnable runnable) {
        try {
            ioExecutor.execute(runnable);
        } catch (Throwable t) {
            AdTypes.logThrowable("Migrate to Internal from IO thread with error ", t, AdsService.instance, 5);
            backgroundHandler.post(runnable);
        }
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        if (Intrinsics.areEqual(backgroundHandler.getLooper(), Looper.myLooper())) {
            backgroundHandler.runJob(0, runnable);
        } else {
            backgroundHandler.post(runnable);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

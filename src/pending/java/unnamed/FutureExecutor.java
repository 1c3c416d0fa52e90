/*
 * Runs a request on an executor and hands back a future for its result. enqueue builds an androidx
 * completer, links it to a CompleterFuture, wraps the arguments and this instance in an
 * ExecuteTask and submits it. If submission throws an Exception, it is recorded as the future's
 * failure instead of propagating. name and timeoutMillis are not read here; the task receives this
 * instance and can reach them.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class FutureExecutor {
    public final ExecutorService executor;
    public final String name;
    public final long timeoutMillis;

    public FutureExecutor(ExecutorService executor, String name, long timeoutMillis) {
        this.executor = executor;
        this.name = name;
        this.timeoutMillis = timeoutMillis;
    }

    public final CompleterFuture enqueue(
            String tag,
            boolean b,
            byte[] byteArray,
            String extra
    ) {

        androidx.concurrent.futures.b resultCompleter = new androidx.concurrent.futures.b();

        // Both links are set before the task is created and submitted, so they are in place
        // whenever the worker first runs.
        resultCompleter.c = new CancellationFuture();
        CompleterFuture resultHolder = new CompleterFuture(resultCompleter);

        resultCompleter.b = resultHolder;
        resultCompleter.a = NodeUtils.class;


        try {

            ExecuteTask worker = new ExecuteTask(
                    this,
                    tag,
                    resultCompleter,
                    b,
                    extra,
                    byteArray
            );

            // A rejected or failing submission throws here, skips the next assignment and lands in
            // the catch below.
            executor.execute(worker);

            resultCompleter.a = "";

        } catch (Exception error) {
            resultHolder.setFailure(error);
        }

        // Returned whether submission succeeded or failed; a failure is already recorded on it.
        return resultHolder;
    }
}

/*
 * Executor whose mode decides where each command runs: on a task executor's delegate, nowhere, in
 * a coroutine launched in the app scope, on the calling thread, through a proxy helper, or through
 * a dispatcher. Modes 2, 3, 5 and 7 all launch a RunnableJob in AppScope, and the jobs differ only
 * in their byte tag. Modes 5 and 7 first read a database class's static lazy value.
 */
package unnamed;

import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.PublicDatabase;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

import yads.RunnableDispatcher;

public final class DispatchExecutor implements Executor {
    public final byte mode;

    public DispatchExecutor(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        AppScope scope = AppScope.INSTANCE;
        switch (this.mode) {
            case 0: {
                TaskExecutor.getInstance().delegate.executor.execute(command);
                return;
            }

            case 1: {
                // Mode 1 discards the command; nothing runs and no error is raised.
                return;
            }

            case 2: {
                Coroutines.launch(scope, null, null, new RunnableJob(command, null, (byte) 0), 3);
                return;
            }

            case 3: {
                Coroutines.launch(scope, null, null, new RunnableJob(command, null, (byte) 1), 3);
                return;
            }

            case 4: {
                // Mode 4 runs the command synchronously on the calling thread, so its exceptions
                // reach the caller.
                command.run();
                return;
            }

            case 5: {
                // Reading this static field ensures PrivateDatabase is initialized before the job
                // launches.
                LazyValue database = PrivateDatabase.a;
                Coroutines.launch(scope, null, null, new RunnableJob(command, null, (byte) 2), 3);
                return;
            }

            case 6: {
                Proxy.a(command);
                return;
            }

            case 7: {
                // Reading this static field ensures PublicDatabase is initialized before the job
                // launches.
                LazyValue database = PublicDatabase.a;
                Coroutines.launch(scope, null, null, new RunnableJob(command, null, (byte) 3), 3);
                return;
            }

            // Any other mode, including negative values and values above 7, goes to the
            // dispatcher.
            default: {
                RunnableDispatcher.dispatch(command);
                return;
            }
        }
    }

    private final void discard(Runnable command) {
    }
}

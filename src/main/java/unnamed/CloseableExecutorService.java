/*
 * An ExecutorService that is also AutoCloseable, so it can be used in try-with-resources.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public
interface CloseableExecutorService extends ExecutorService, AutoCloseable {
}

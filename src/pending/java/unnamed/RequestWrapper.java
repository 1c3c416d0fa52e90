/*
 * Adds nothing to ResultHolder; both constructor arguments go straight to its constructor.
 */
package unnamed;

public final class RequestWrapper extends ResultHolder {
    public RequestWrapper(WorkerResult workerResult, Object obj) {
        super(workerResult, obj);
    }
}

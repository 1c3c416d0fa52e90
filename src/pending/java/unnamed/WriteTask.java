/*
 * Suspended task that resumes a held continuation. resume passes Unit; complete passes a Failure2
 * for a non-null cause and Unit otherwise. When the development system property reads true at
 * construction, the task also captures a Throwable recording where it was created, returned by
 * getCreationTrace; otherwise that trace stays null.
 */
package unnamed;

public final class WriteTask implements SuspendedTask {
    public final ContinuationHolder continuation;
    public Throwable creationTrace;

    public WriteTask(ContinuationHolder continuation) {
        this.continuation = continuation;
        String property = System.getProperty("io.ktor.development");
        // A missing property counts as false, and parseBoolean accepts only "true", ignoring case.
        boolean development = property != null ? Boolean.parseBoolean(property) : false;

        if (development) {
            int hashCode = continuation.hashCode();
            RadixChecks.check(16);
            // The message holds the continuation's hash in hexadecimal; for example, hash 255
            // gives "WriteTask 0xff".
            Throwable trace = new Throwable("WriteTask 0x" + Integer.toString(hashCode, 16));
            ThrowableUtils.process(trace);
            this.creationTrace = trace;
        }
    }

    @Override
    public final void complete(Throwable cause) {
        Continuation2 target = this.getContinuation();
        // A null cause means normal completion and resumes with Unit.
        Object result = cause != null ? new Failure2(cause) : Unit.INSTANCE;
        target.resumeWith(result);
    }

    @Override
    public final Throwable getCreationTrace() {
        return this.creationTrace;
    }

    public final Continuation2 getContinuation() {
        return this.continuation;
    }

    @Override
    public final void resume() {
        Continuation2 target = this.getContinuation();
        Unit unit = Unit.INSTANCE;
        target.resumeWith(unit);
    }
}

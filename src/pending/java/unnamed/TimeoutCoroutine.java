/*
 * A coroutine that, when run as a Runnable, completes itself with a TimeoutCancellationException
 * that states the timeout. Its name string also includes the timeout in milliseconds.
 */
package unnamed;

import kotlinx.coroutines.TimeoutCancellationException;

public final class TimeoutCoroutine extends CoroutineBase implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, ResumableCallback uCont) {
        super(uCont, uCont.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String nameString() {
        // Appends the timeout and a closing parenthesis to the base name, for example a base name
        // followed by (timeMillis=500).
        return CoroutineExceptionUtils.appendAndClose(new StringBuilder(super.nameString()).append("(timeMillis="), this.timeMillis, ')');
    }

    @Override
    public final void run() {
        ExecutionContext context = this.context;
        ContextDelays.resolve(context);
        CoroutineName coroutineName = (CoroutineName) context.get(CoroutineName.KEY);
        String name = coroutineName != null ? coroutineName.name : null;
        String message = SchemaSqlHelper.format(this.timeMillis, "Timed out waiting for ", " ms");
        // With a CoroutineName in the context, the message gets a prefix naming that coroutine and
        // its first letter is lowercased to fit after the prefix.
        if (name != null) {
            StringBuilder l = CoroutineExceptionUtils.builderOf("Coroutine \"", name, "\" ");
            // The length check keeps charAt(0) from throwing on an empty message.
            if (message.length() > 0) {
                message = Character.toLowerCase(message.charAt(0)) + message.substring(1);
            }
            message = l.append(message).toString();
        }
        // Passes this coroutine into the exception so the cancellation cause points at the
        // coroutine that timed out.
        completeExceptionally(new TimeoutCancellationException(message, this));
    }
}

/*
 * Adapts a one-argument callback. It casts the argument to qe and forwards it, along with the
 * stored execute, pauseDuration and config values, to one of two static si0 handlers. The kind
 * byte fixed at construction chooses the handler.
 */
package unnamed;

public final class CallbackInvoker implements yads.r13 {
    public final byte kind;
    public final yads.oe execute;
    public final yads.ei0 config;
    public final yads.h62 pauseDuration;

    public CallbackInvoker(yads.oe execute, yads.h62 pauseDuration, yads.ei0 config, byte kind) {
        this.kind = kind;
        this.execute = execute;
        this.pauseDuration = pauseDuration;
        this.config = config;
    }

    @Override
    public final void invoke(Object obj) {
        byte kind = this.kind;
        yads.ei0 config = this.config;
        yads.oe execute = this.execute;
        // The cast throws ClassCastException when the argument is not a qe.
        yads.qe event = (yads.qe) obj;
        // Kind 0 goes to si0.b; every other kind value goes to si0.a.
        switch (kind) {
            case 0:
                yads.si0.b(execute, this.pauseDuration, config, event);
                break;
            default:
                yads.si0.a(execute, this.pauseDuration, config, event);
                break;
        }
    }
}

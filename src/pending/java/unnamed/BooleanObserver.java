/*
 * Relays an upstream source's signals to a downstream u86 in one of two modes set by the type
 * byte. With type 0 it drops any item and passes completion or errors on, setting upstream to
 * uw2.DISPOSED when it finishes or on d(). Any other type reports completion as TRUE and an item
 * as FALSE, which tells the downstream whether the source was empty. f stores the upstream handle
 * that d() later disposes and hands this object down in its place, so the downstream's cancel goes
 * through it.
 */
package unnamed;

public final class BooleanObserver implements tl1, ow2, u86 {
    public final byte type;
    public final u86 downstream;
    public ow2 upstream;

    public BooleanObserver(u86 observer, byte b) {
        this.type = b;
        this.downstream = observer;
    }

    @Override
    public final void d() {
        switch (this.type) {
            case 0:
                this.upstream.d();
                this.upstream = uw2.DISPOSED;
                return;
            default:
                this.upstream.d();
                return;
        }
    }

    @Override
    public final void onComplete() {
        u86 singleObserver = this.downstream;
        switch (this.type) {
            case 0:
                this.upstream = uw2.DISPOSED;
                singleObserver.onComplete();
                return;
            default:
                singleObserver.onSuccess(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        u86 singleObserver = this.downstream;
        switch (this.type) {
            case 0:
                this.upstream = uw2.DISPOSED;
                singleObserver.onError(th);
                return;
            default:
                singleObserver.onError(th);
                return;
        }
    }

    @Override
    public final void f(ow2 subscription) {
        u86 singleObserver = this.downstream;
        switch (this.type) {
            case 0:
                // The handle is kept and passed on only when uw2.j accepts it given the current
                // upstream value.
                if (uw2.j(this.upstream, subscription)) {
                    this.upstream = subscription;
                    singleObserver.f(this);
                    return;
                }
                return;
            default:
                if (uw2.j(this.upstream, subscription)) {
                    this.upstream = subscription;
                    singleObserver.f(this);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        if (this.type == 0) {
            // Type 0 ignores the item: a success completes as onComplete does.
            onComplete();
            return;
        }
        // An emitted item means the source was not empty.
        this.downstream.onSuccess(Boolean.FALSE);
    }
}

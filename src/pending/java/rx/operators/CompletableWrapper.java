/*
 * Completable whose mode decides how a subscriber is connected. Mode 0 subscribes the source
 * Completable through a ChainedObserver built with the other Completable. Mode 1 wraps the
 * observer with a CompletionHandler and subscribes a CompletableCallbacks source. Any other mode
 * subscribes a Maybe through a ChainedObserver holding a mapping Function.
 */
package rx.operators;

import callbacks.CompletionHandler;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import observers.CompletionObserver;

public final class CompletableWrapper extends Completable {
    
    public final Object source,other;
    public final int mode;

    public CompletableWrapper(int mode,Object source, Object other) {
        this.mode = mode;
        this.source = source;
        this.other = other;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        switch (mode){
            case 0:
                ChainedObserver takeUntilOtherSource = new ChainedObserver(0, observer, (Completable) other);
                ((Completable) source).subscribe(takeUntilOtherSource);
                break;
            case 1:
                HandlerObserver doOperator = new HandlerObserver(observer ,(CompletionHandler) other);
                // The observer receives the wrapper before the source is subscribed, so it can
                // dispose from the start. Mode 0 makes no such call here.
                observer.onSubscribe(doOperator);
                ((CompletableCallbacks) source).subscribe(doOperator);
                break;
            default:
                ChainedObserver maybeMapOperator = new ChainedObserver(1, observer, (Function) other);
                // Same order as mode 1: onSubscribe first, then the Maybe subscription.
                observer.onSubscribe(maybeMapOperator);
                ((Maybe) source).subscribe(maybeMapOperator);
        }
    }
}

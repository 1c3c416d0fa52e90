/*
 * Completable that adds an error consumer and a finally action to a source. Each subscription
 * wraps the observer in a mode 0 CompletableObserver. That observer reads onErrorAction and
 * onFinallyAction from this object and forwards signals downstream.
 */
package rx.operators;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import observers.CompletionObserver;

public final class CompletableCallbacks extends Completable {

    public final Completable source;

    public final Action onFinallyAction;
    public final Consumer onErrorAction;

    public CompletableCallbacks(Completable source, Consumer onError, Action onFinally) {
        this.source = source;
        this.onErrorAction = onError;
        this.onFinallyAction = onFinally;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        CompletableObserver parent = new CompletableObserver(this, observer);
        source.subscribe(parent);
    }
}

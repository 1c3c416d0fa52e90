/*
 * Completable that finishes at once. Each subscriber gets a no-op disposable and then onComplete,
 * with no error path. The instance holds no state, so the single INSTANCE can be shared.
 */
package rx.operators;

import io.reactivex.Completable;

import disposables.NoOpDisposable;
import observers.CompletionObserver;

public final class EmptyCompletable extends Completable {

    public static final EmptyCompletable INSTANCE = new EmptyCompletable();

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        observer.onSubscribe(NoOpDisposable.INSTANCE);
        observer.onComplete();
    }
}

/*
 * Completable whose mode decides what one subscription does. Modes 0 and 1 run a stored Action or
 * CallableTask once per subscriber. Any other mode subscribes a CompletableCallbacks source
 * through a MultiDispatcher. In modes 0 and 1 the observer gets its disposable before the work
 * runs. Completion or the thrown error is then reported only if that disposable has not been
 * cancelled in the meantime.
 */
package rx.operators;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import hooks.ErrorHooks;

import functions.FunctionUtils;

import app.dispatch3.MultiDispatcher;

import observers.CompletionObserver;
import references.ActionDisposable;
import tasks.CallableTask;

public final class CompletableAction extends Completable {

    public final Object action;
    public final int mode;

    public CompletableAction(Object action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        ActionDisposable disposable;
        switch (mode){
            case 0:
                // The observer receives the disposable before the action runs, so it can cancel
                // during the run. The cancelled flag then decides whether the outcome is
                // delivered.
                disposable = new ActionDisposable(FunctionUtils.NO_OP, 1);
                observer.onSubscribe(disposable);
                try {
                    ((Action) action).run();
                } catch (Throwable ex) {
                    com.bumptech.glide.f.L(ex);
                    // A cancelled subscriber gets no signal, so the error goes to the global hook
                    // instead of being lost.
                    if (!disposable.isCancelled()) {
                        observer.onError(ex);
                        break;
                    } else {
                        ErrorHooks.onError(ex);
                        break;
                    }
                }
                // Completion is withheld once the subscriber has cancelled.
                if (!disposable.isCancelled()) {
                    observer.onComplete();
                    break;
                }
                break;
            case 1:
                // Same flow as mode 0, but the work is a CallableTask and its return value is
                // ignored.
                disposable = new ActionDisposable(FunctionUtils.NO_OP, 1);
                observer.onSubscribe(disposable);
                try {
                    ((CallableTask) action).call();
                } catch (Throwable ex) {
                    com.bumptech.glide.f.L(ex);
                    if (!disposable.isCancelled()) {
                        observer.onError(ex);
                        break;
                    } else {
                        ErrorHooks.onError(ex);
                        break;
                    }
                }
                if (!disposable.isCancelled()) {
                    observer.onComplete();
                    break;
                }
                break;
            default:
                // Every other mode subscribes the CompletableCallbacks source through a
                // MultiDispatcher that holds this operator and the observer.
                MultiDispatcher multiObserver = new MultiDispatcher( 2,this, false, observer);
                ((CompletableCallbacks) action).subscribe(multiObserver);
        }
    }
}

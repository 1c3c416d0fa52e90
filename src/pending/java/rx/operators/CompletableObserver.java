/*
 * Single observer class whose mode field picks one of four behaviours. Mode 0 wraps a Completable
 * with error and finally callbacks, mode 1 maps a success value with a Function, mode 2 runs
 * MaybeCallbacks around each terminal signal, and mode 3 coordinates a race between inner
 * observers. Signals flow from upstream through the matching switch branch to downstream. In modes
 * 0 and 2 the upstream field also works as the termination flag: once it holds DISPOSED, later
 * completions or successes are dropped and errors go to the global hook. Mode 3 keeps its state in
 * an AtomicInteger winner index that tryWin and dispose share.
 */
package rx.operators;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

import disposables.DisposalHelper;
import disposables.NoOpDisposable;

import errors.CombinedException;

import hooks.ErrorHooks;

import functions.FunctionUtils;

import observers.CompletionObserver;
import observers.ResultObserver;

import peek.MaybeCallbacks;

import race.RaceObserver;

public final class CompletableObserver implements CompletionObserver, Disposable, ResultObserver {

    /**
     * Per-mode helper: CompletableCallbacks in mode 0, a Function in mode 1, MaybeCallbacks in
     * mode 2, and the AtomicInteger winner index in mode 3.
     */
    public final Object parent;
    /**
     * In modes 0 to 2 this is the upstream Disposable, replaced by DisposalHelper.DISPOSED where a
     * branch below marks the stream finished. In mode 3 it is the RaceObserver array, one slot per
     * racer.
     */
    public Object upstream;
    /**
     * Picks the branch taken by each signal method, dispose and isDisposed.
     */
    public final int mode;
    /**
     * Receiver of forwarded signals: a CompletionObserver in mode 0, a ResultObserver in modes 1
     * and 2, and an Observer in mode 3.
     */
    public final Object downstream;

    /**
     * Here onTerminate becomes parent. With mode 1 it is applied as a Function in onSuccess, and
     * with mode 2 it is read as MaybeCallbacks.
     */
    public CompletableObserver(ResultObserver parent, Object onTerminate, int mode) {
        this.mode = mode;
        this.downstream = parent;
        this.parent = onTerminate;
    }

    /**
     * Instantiate the observer class
     */
    public CompletableObserver(CompletableCallbacks onFinally, CompletionObserver observer){
        // Always mode 0. The CompletableCallbacks supplies both onErrorAction and onFinallyAction,
        // and upstream stays null until onSubscribe stores the connection.
        this.mode = 0;
        this.parent = onFinally;
        this.downstream = observer;
    }

    /**
     * Creates the coordinator that lets only the first of {@code count} inner observers go on.
     */
    public CompletableObserver(Observer observer, int count) {
        this.mode = 3;
        // Winner index: 0 while no racer has won, the winner's 1-based index after tryWin
        // succeeds, and -1 once disposed.
        this.parent = new AtomicInteger();
        this.downstream = observer;
        // Slots start null. dispose calls getClass on each entry, so every slot must be filled
        // before it runs.
        this.upstream = new RaceObserver[count];
    }

    /**
     * Runs the after-terminate check and reports its failures to the global error handler.
     */
    public void runFinally() {
        // The cast and getClass call throw only when parent is null or is not a MaybeCallbacks.
        // Downstream has already terminated by then, so a failure can only go to the global hook.
        try {
            ((MaybeCallbacks) parent).getClass();
        } catch (Throwable ex) {
            com.bumptech.glide.f.L(ex);
            ErrorHooks.onError(ex);
        }
    }

    public void errorFinally(Throwable e) {
        // Example: an IOException whose onErrorCallback throws an IllegalStateException reaches
        // downstream as a single CombinedException holding both.
        try {
            ((MaybeCallbacks) parent).onErrorCallback.accept(e);
        } catch (Throwable ex) {
            com.bumptech.glide.f.L(ex);
            e = new CombinedException(e, ex);
        }

        // Marked before forwarding, so a later signal from upstream is dropped or, for an error,
        // sent to the global hook.
        upstream = DisposalHelper.DISPOSED;
        ((ResultObserver) downstream).onError(e);

        // Runs only after downstream has the error, so the final check follows the terminal
        // signal.
        runFinally();
    }

    /**
     * Marks the inner observer with the given 1-based index as winner and disposes all others.
     */
    public boolean tryWin(int index) {
        // Example with three racers: on a fresh value, tryWin(2) swaps 0 for 2, disposes slots 0
        // and 2, and returns true. A later tryWin(2) returns true and tryWin(1) returns false.
        // After dispose the value is -1, so every positive index loses.
        final AtomicInteger winner = (AtomicInteger) parent;
        int current = winner.get();
        if (current == 0) {
            // Only one concurrent caller can move the value off 0. A caller whose swap fails
            // returns false without checking again.
            if (winner.compareAndSet(0, index)) {
                RaceObserver[] observers = (RaceObserver[]) this.upstream;
                for (int i = 0; i < observers.length; i++) {
                    // Slot i belongs to index i + 1, so the winner's own slot is skipped.
                    if (i + 1 != index) {
                        DisposalHelper.dispose(observers[i]);
                    }
                }
                return true;
            }
            return false;
        }
        return current == index;
    }

    @Override
    public void onSubscribe(final io.reactivex.disposables.Disposable connection) {
        switch (mode){
            case 0:
                final CompletionObserver callback = (CompletionObserver) downstream;
                final CompletableCallbacks parent = (CompletableCallbacks) this.parent;

                // The check fails only if parent is null. The connection is then disposed, and
                // downstream gets a no-op disposable before the error, so it still sees
                // onSubscribe first.
                try {
                    parent.getClass();
                } catch (Throwable error) {
                    com.bumptech.glide.f.L(error);
                    connection.dispose();
                    this.upstream = DisposalHelper.DISPOSED;
                    callback.onSubscribe(NoOpDisposable.INSTANCE);
                    callback.onError(error);
                    return;
                }

                // The connection is stored, and this observer is handed downstream, only when
                // validate accepts it against the current upstream.
                if (DisposalHelper.validate((Disposable) this.upstream, connection)) {
                    this.upstream = connection;
                    callback.onSubscribe(this);
                }
                break;
            case 1:
                // Mode 1 has no callbacks check. Downstream receives this observer, so disposing
                // it reaches the stored connection.
                if (DisposalHelper.validate((Disposable) this.upstream, connection)) {
                    this.upstream = connection;
                    ((ResultObserver) downstream).onSubscribe(this);
                }
                break;
            default:
                final ResultObserver observer = (ResultObserver) this.downstream;

                if (DisposalHelper.validate((Disposable) this.upstream, connection)) {

                    // Here validate runs before the callbacks check, the reverse of mode 0, so a
                    // rejected connection skips the check entirely.
                    try {
                        ((MaybeCallbacks) this.parent).getClass();
                    } catch (Throwable error) {
                        com.bumptech.glide.f.L(error);
                        connection.dispose();
                        this.upstream = DisposalHelper.DISPOSED;
                        observer.onSubscribe(NoOpDisposable.INSTANCE);
                        observer.onError(error);
                        return;
                    }

                    this.upstream = connection;

                    observer.onSubscribe(this);
                }
        }
    }

    @Override
    public void onSuccess(Object t) {
        switch (mode){
            case 1:
                final ResultObserver observer = (ResultObserver) this.downstream;
                Object item = null;
                // A throw from the mapper or from the null check goes to onError and onSuccess is
                // skipped. Mode 1 never marks upstream as disposed on a signal.
                try {
                    item = ((Function<Object, Object>) parent).apply(t);

                    // null check
                    FunctionUtils.requireNonNull(item, "The mapper returned a null item");
                } catch (Throwable ex) {
                    com.bumptech.glide.f.L(ex);
                    observer.onError(ex);
                    return;
                }

                observer.onSuccess(item);
                break;
            default:
                final Disposable upstream = (Disposable) this.upstream;

                // Success is forwarded only while upstream is live. After a terminal signal or
                // dispose has set DISPOSED, the value is dropped.
                if (upstream != DisposalHelper.DISPOSED) {
                    try {
                        ((MaybeCallbacks) parent).onSuccessCallback.accept(t);
                    } catch (Throwable e) {
                        com.bumptech.glide.f.L(e);
                        // A failing success callback turns the success into an error. errorFinally
                        // marks the stream finished and runs the final check.
                        errorFinally(e);
                        return;
                    }

                    // Set before forwarding, so a late error from upstream goes to the global hook
                    // rather than downstream.
                    this.upstream = DisposalHelper.DISPOSED;
                    ((ResultObserver) downstream).onSuccess(t);

                    runFinally();
                }
        }

    }

    @Override
    public void onError(Throwable error) {
        // Despite its name, this local is the downstream observer; mode 0 takes the error callback
        // from parent.
        Object onErrorAction = downstream;
        DisposalHelper disposed = DisposalHelper.DISPOSED;
        switch (mode){
            case 0:
                final CompletableCallbacks parent = (CompletableCallbacks) this.parent;
                // In mode 0, DISPOSED is set only after a failed onSubscribe check, which has
                // already sent an error downstream. A further error therefore goes to the global
                // hook.
                if ((Disposable) upstream == disposed) {
                    ErrorHooks.onError(error);
                } else {

                    try {
                        // The callback runs before downstream sees the error. If it throws,
                        // downstream gets a CombinedException of the original error and the
                        // callback's error.
                        parent.onErrorAction.accept(error);
                    } catch (Throwable ex) {
                        com.bumptech.glide.f.L(ex);

                        error = new CombinedException(error, ex);
                    }

                    ((CompletionObserver) onErrorAction).onError(error);

                    // Downstream has already terminated here, so a failing check can only be
                    // reported globally.
                    try {
                        parent.getClass();
                    } catch (Throwable ex) {
                        com.bumptech.glide.f.L(ex);
                        ErrorHooks.onError(ex);
                    }
                }
                break;
            case 1:
                   ((ResultObserver) onErrorAction).onError(error);
                   break;
            default:
                // An error after termination goes to the global hook. Otherwise errorFinally runs
                // the error callback, forwards the error and runs the final check.
                if (upstream == disposed) {
                    ErrorHooks.onError(error);
                } else {
                    errorFinally(error);
                }
        }

    }


    @Override
    public void onComplete() {
        switch (mode){
            case 0:
                final CompletionObserver sequentially = (CompletionObserver) downstream;
                final CompletableCallbacks parent = (CompletableCallbacks) this.parent;

                // onFinallyAction runs before downstream completes. If it throws, downstream
                // receives that error instead of onComplete, and the trailing check is skipped.
                if ((io.reactivex.disposables.Disposable) this.upstream != DisposalHelper.DISPOSED) {
                    try {
                        parent.onFinallyAction.run();
                    } catch (Throwable error) {
                        com.bumptech.glide.f.L(error);
                        sequentially.onError(error);
                        return;
                    }
                    sequentially.onComplete();
                    try {
                        parent.getClass();
                    } catch (Throwable error) {
                        com.bumptech.glide.f.L(error);
                        ErrorHooks.onError(error);
                    }
                }
                break;
            case 1:
                ((ResultObserver) this.downstream).onComplete();
                break;
            default:
                final Disposable upstream = (Disposable) this.upstream;
                // A failed callbacks check becomes an error through errorFinally. Otherwise
                // upstream is marked DISPOSED before onComplete, so later signals are ignored.
                if (upstream != DisposalHelper.DISPOSED) {
                    try {
                        ((MaybeCallbacks) this.parent).getClass();
                    } catch (Throwable e) {
                        com.bumptech.glide.f.L(e);
                        errorFinally(e);
                        return;
                    }

                    this.upstream = DisposalHelper.DISPOSED;
                    ((ResultObserver) downstream).onComplete();

                    runFinally();
                }
        }
    }

    @Override
    public final void dispose() {
        switch (mode){
            case 0:
                // Mode 0 runs the callbacks check, reporting any failure globally, then disposes
                // upstream. The field is not replaced here, so isDisposed asks the connection
                // itself.
                try {
                    ((CompletableCallbacks) parent).getClass();
                } catch (Throwable ex) {
                    com.bumptech.glide.f.L(ex);
                    ErrorHooks.onError(ex);
                }
                ((Disposable) this.upstream).dispose();
                break;
            case 1:
                // The field becomes DISPOSED before the old connection is disposed, so isDisposed
                // reports true from the start of the call.
                Disposable child = (io.reactivex.disposables.Disposable) upstream;
                    upstream = DisposalHelper.DISPOSED;
                    child.dispose();
                break;
            case 2:
                try {
                    ((MaybeCallbacks) parent).getClass();
                } catch (Throwable e) {
                    com.bumptech.glide.f.L(e);
                    ErrorHooks.onError(e);
                }
                ((Disposable) upstream).dispose();
                upstream = DisposalHelper.DISPOSED;
                break;
            default:

                // The -1 check makes a second dispose do nothing. Setting -1 also makes every
                // later tryWin call return false.
                final AtomicInteger wip = (AtomicInteger) parent;
                if (wip.get() != -1) {
                    wip.lazySet(-1);

                    // Every racer is disposed, including any winner.
                    for (RaceObserver inner : (RaceObserver[]) this.upstream) {
                        inner.getClass();
                        DisposalHelper.dispose(inner);
                    }
                }
        }

    }

    @Override
    public boolean isDisposed() {
        // Mode 0 asks the stored connection, so onSubscribe must have run first. Mode 3 reads the
        // winner value, and the other modes compare the field with DISPOSED.
        switch (mode) {
            case 0:
                return ((Disposable) upstream).isDisposed();
            case 3:
                return ((AtomicInteger) parent).get() == -1;
            default:
                return upstream == DisposalHelper.DISPOSED;
        }
    }

}

/*
 * One observer class whose mode byte decides how subscribe, success, error, completion and
 * disposal events are handled. As an AtomicReference, it holds the current upstream Disposable,
 * which every mode disposes. Mode 3, built by the one-argument constructor, forwards events to the
 * wrapped observer in source and also disposes the ByteHolder in downstream. The other modes
 * forward to downstream and may chain into another source: on completion in mode 0, on a mapped
 * success value in modes 1 and 2, or on error through a SourceHolder above mode 4. Modes from 4 up
 * hand completion to a scheduler.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class MultiModeSubscriber extends AtomicReference implements CompletableObserver, Disposable, MaybeResultObserver, StreamObserver, SingleResultObserver {
  /**
   * Fixed at construction; every value above 4 takes the default branches.
   */
  public final byte mode;
  public final Object downstream;
  public final Object source;

  public MultiModeSubscriber(MaybeResultObserver observer) {
    this.mode = 3;
    this.source = observer;
    this.downstream = new ByteHolder((byte)2);
  }

  /**
   * Every mode disposes the stored upstream; only mode 3 also disposes the ByteHolder it created.
   */
  @Override
  public void dispose() {
    switch (this.mode) {
      case 0:
        DisposableHelper.dispose(this);
        break;
      case 1:
        DisposableHelper.dispose(this);
        break;
      case 2:
        DisposableHelper.dispose(this);
        break;
      case 3:
        DisposableHelper.dispose(this);
        DisposableHelper.dispose((ByteHolder)this.downstream);
        break;
      case 4:
        DisposableHelper.dispose(this);
        break;
      default:
        DisposableHelper.dispose(this);
    }

  }

  @Override
  public void onSubscribe(Disposable d) {
    switch (this.mode) {
      case 0:
        if (DisposableHelper.setOnce(this, d)) {
          ((CompletableObserver)this.downstream).onSubscribe(this);
        }
        break;
      case 1:
        // In onSuccess, modes 1 and 2 resubscribe this same observer to the mapped source. A
        // second onSubscribe then arrives, which is why replace is used instead of setOnce.
        DisposableHelper.replace(this, d);
        break;
      case 2:
        DisposableHelper.replace(this, d);
        break;
      case 3:
        // Mode 3 stores the upstream without passing onSubscribe to the wrapped observer.
        DisposableHelper.setOnce(this, d);
        break;
      case 4:
        if (DisposableHelper.setOnce(this, d)) {
          ((MaybeResultObserver)this.downstream).onSubscribe(this);
        }
        break;
      default:
        if (DisposableHelper.setOnce(this, d)) {
          ((SingleResultObserver)this.downstream).onSubscribe(this);
        }
    }

  }

  @Override
  public void onComplete() {
    switch (this.mode) {
      case 0:
        ((CompletableSource)this.source).subscribe(new DistinctKey(this, (CompletableObserver)this.downstream, false));
        break;
      case 1:
        ((CompletableObserver)this.downstream).onComplete();
        break;
      case 2:
        ((StreamObserver)this.downstream).onComplete();
        break;
      case 3:
        ((MaybeResultObserver)this.source).onComplete();
        break;
      default:
        // compareAndSet clears the stored upstream only if it was not disposed or swapped
        // meanwhile. Completion is therefore scheduled at most once, and never after disposal.
        Disposable current = (Disposable)this.get();
        if (current != DisposableHelper.DISPOSED && this.compareAndSet(current, (Object)null)) {
          ((TaskScheduler)this.source).scheduleDirect(new TaggedHolder((MaybeResultObserver)this.downstream, this, (byte)24));
        }
    }

  }

  @Override
  public void onError(Throwable e) {
    switch (this.mode) {
      case 0:
        ((CompletableObserver)this.downstream).onError(e);
        break;
      case 1:
        ((CompletableObserver)this.downstream).onError(e);
        break;
      case 2:
        ((StreamObserver)this.downstream).onError(e);
        break;
      case 3:
        ((MaybeResultObserver)this.source).onError(e);
        break;
      case 4:
        ((MaybeResultObserver)this.downstream).onError(e);
        break;
      default:
        SingleResultObserver observer = (SingleResultObserver)this.downstream;

        SingleResultSource next;
        try {
          next = (SingleResultSource)((SourceHolder)this.source).source;
        } catch (Throwable t) {
          SharedUtils.throwIfFatal(t);
          observer.onError(new CompositeException(e, t));
          return;
        }

        // The fallback source is subscribed with a ForwardingObserver that carries this observer
        // and the same downstream.
        next.subscribe(new ForwardingObserver(this, observer, false, (byte)13));
    }

  }

  @Override
  public void onSuccess(Object value) {
    switch (this.mode) {
      case 1:
        CompletableSource cs;
        try {
          Object v = ((CompletableMapper)this.source).apply(value);
          // A mapper that throws, or whose result requireNonNull rejects, is routed to onError.
          SlotRanges.requireNonNull(v, "The mapper returned a null CompletableSource");
          cs = (CompletableSource)v;
        } catch (Throwable ex) {
          SharedUtils.throwIfFatal(ex);
          this.onError(ex);
          return;
        }

        // The mapped source is subscribed only if dispose has not run in the meantime.
        if (!DisposableHelper.isDisposed((Disposable)this.get())) {
          cs.subscribe(this);
        }
        break;
      case 2:
        StreamSource next;
        try {
          next = (StreamSource)((SourceMapper)this.source).apply(value);
        } catch (Throwable ex) {
          SharedUtils.throwIfFatal(ex);
          ((StreamObserver)this.downstream).onError(ex);
          return;
        }
        next.subscribe(this);
        break;
      case 3:
        ((MaybeResultObserver)this.source).onSuccess(value);
        break;
      case 4:
        ((MaybeResultObserver)this.downstream).onSuccess(value);
        break;
      default:
        ((SingleResultObserver)this.downstream).onSuccess(value);
    }
  }

  @Override
  public void onNext(Object value) {
    ((StreamObserver)this.downstream).onNext(value);
  }

  /**
   * The caller must pass downstream and source of the types the chosen mode casts them to, or the
   * first event fails with a ClassCastException.
   */
  public MultiModeSubscriber(Object downstream, Object source, byte mode) {
    this.mode = mode;
    this.downstream = downstream;
    this.source = source;
  }
}

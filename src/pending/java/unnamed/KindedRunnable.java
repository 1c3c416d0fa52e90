/*
 * Runnable that carries a target object and a nanosecond value and dispatches on a kind byte when
 * run. Kind 0 fails a call with a deadline-exceeded status. Kind 1 forwards the nanos to a
 * callback and kind 2 to a channel's schedule. Any other kind records the elapsed time on a
 * receiver host's callback and clears the stream holder's pending field. The two typed
 * constructors fix kinds 3 and 1, and the general one takes any kind.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class KindedRunnable implements Runnable {
	public final byte kind;
	public final long nanos;
	public final Object target;

	public KindedRunnable(StreamHolder transportState, long nanos) {
		this.kind = 3;
		this.nanos = nanos;
		Objects.requireNonNull(transportState);
		this.target = transportState;
	}

	@Override
	public final void run() {
		byte b = kind;
		long nanos = this.nanos;
		Object target = this.target;

		switch (b) {
		case 0: {
			h46 call = (h46) target;
			// Splits the magnitude into whole seconds and a nine-digit fraction; for example,
			// -1500000000 gives 1 and 500000000, printed as 1.500000000s.
			long secs = Math.abs(nanos) / 1000000000L;
			long subNanos = Math.abs(nanos) % 1000000000L;
			StringBuilder sb = new StringBuilder();
			// A negative value selects the wording for a call that started after its deadline had
			// already passed.
			if (nanos < 0) {
				sb.append("ClientCall started after CallOptions deadline was exceeded. Deadline has been exceeded for ");
			} else {
				sb.append("Deadline CallOptions was exceeded after ");
			}
			sb.append(secs);

			Object[] nanoArgs = new Object[] { subNanos };
			sb.append(String.format(Locale.US, ".%09d", nanoArgs));

			sb.append("s waiting for ");

			sb.append(call.o);

			String suffix = sb.toString();
			call.R(StatusFactory.deadlineExceeded.describe(suffix), true);
			break;
		}
		case 1:
			((CallbackTarget) target).notifyElapsed(nanos);
			break;
		case 2:
			((ChannelHolder) target).channel.schedule(nanos, true);
			break;
		default: {
			StreamHolder streamHolder = (StreamHolder) target;
			Object wrapperObj = streamHolder.owner;
			AppReceiverHost host = (AppReceiverHost) wrapperObj;
			CallbackTarget callbackTarget = host.callbackTarget;
			AppReceiverHost.ensureReady(callbackTarget);
			callbackTarget.recordElapsed(nanos);
			streamHolder.pending = null;
			break;
		}
		}
	}

	/**
	 * The target must match the type that the chosen kind casts to in run, or run throws
	 * ClassCastException.
	 */
	public KindedRunnable(Object target, long nanos, byte kind) {
		this.kind = kind;
		this.target = target;
		this.nanos = nanos;
	}

	public KindedRunnable(CallbackTarget callback, long nanos) {
		this.kind = 1;
		this.nanos = nanos;
		Objects.requireNonNull(callback);
		this.target = callback;
	}
}

/*
 * Collects one signal by invoking a reflected static method, so each call passes a null receiver,
 * on a stored payload and writing the output into the shared record builder. Each constructor
 * stores its payload with a kind code, and execute switches on that code to choose how arguments
 * are built and which record field is set. Every write to the record builder happens inside a
 * block synchronized on that builder, and each setter is preceded by copyOnWrite.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;

public final class ReflectiveSignalTask extends ReflectiveTask {
	public final byte kind;
	public final Object payload;

	public ReflectiveSignalTask(SignalEnvironment environment, TaskConfig config, int index, SignalInputs inputs) {
		super(environment, "E/sg0vUYFi5Bw2LDcnUx8YELJ5gJbWpKSsyXBS4wtTA0vM6aRXc8TfjEIpMXOBOU", "C6Zx/ReDfes3xuOLYM/P73Od5EVB6nq/3rtPt/P4yDY=", config, index, 85);
		// Kind codes do not follow constructor order: inputs are 0, events 1, stack trace 2 and
		// view 3. Any kind other than 0, 1 or 2 reaches the default branch, which expects a View.
		this.kind = 0;
		this.payload = inputs;
	}

	public ReflectiveSignalTask(SignalEnvironment environment, TaskConfig config, int index, StackTraceElement[] stackTrace) {
		super(environment, "GZf/veAWBQM0/jbyrn8H67cJiuqpXpAd+9T53BBfmWzP5T3uqttu9ou0WokFZSq8", "O4B/kAjR/YQMOddpgzIrgUcoaK62iIn/Qlm3PN6Mw/o=", config, index, 45);
		this.kind = 2;
		this.payload = stackTrace;
	}

	public ReflectiveSignalTask(SignalEnvironment environment, TaskConfig config, int index, PendingEvents events) {
		super(environment, "GPSX0oVi73Ib8ecKWrSO3VUHY/Mu2TTTkcz/0tATF/nBEKf0stmuRgI/3NEubSXp", "0ZzYmiv0qxgWNUCiGggnRm3zxanwNQmqihAv5i6tqkg=", config, index, 94);
		this.kind = 1;
		this.payload = events;
	}

	public ReflectiveSignalTask(SignalEnvironment environment, TaskConfig config, int index, View view) {
		super(environment, "VzDqK2Qhy8m7H6PB3RHMrYQm7t7BOqRME2wj8aNqSR2BjSd40n1j7ifz58mO7qiY", "hfbvGJe0nNmCGJ8Fz4w2R95AtTCJXiwOs7Bv5ryfxtw=", config, index, 57);
		this.kind = 3;
		this.payload = view;
	}

	@Override
	public final void execute() throws IllegalAccessException, InvocationTargetException {
		byte kind = this.kind;
		// Stack state used when the stack signal is present but its flag is false.
		int fallbackState = 2;
		switch (kind) {
			case 0:
				{
					Method method = this.method;
					Object[] args = new Object[4];
					SignalInputs inputs = (SignalInputs) this.payload;
					args[0] = inputs.first;
					args[1] = inputs.second;
					args[2] = inputs.third;
					args[3] = inputs.fourth;
					// The reflected method must return a long array of at least two entries; index
					// 0 becomes the first timestamp and index 1 the second, else indexing throws.
					long[] values = (long[]) method.invoke(null, args);
					ProtoBuilder recordBuilder = this.recordBuilder;
					synchronized (recordBuilder) {
						long firstValue = values[0];
						// copyOnWrite runs before every setter so the builder changes its own
						// instance and not one already handed out by an earlier build.
						recordBuilder.copyOnWrite();
						((SignalRecord) recordBuilder.instance).setFirstTimestamp(firstValue);
						long secondValue = values[1];
						recordBuilder.copyOnWrite();
						((SignalRecord) recordBuilder.instance).setSecondTimestamp(secondValue);
					}
					return;
				}
			case 1:
				{
					Method method = this.method;
					Object[] args = new Object[1];
					PendingEvents events = (PendingEvents) this.payload;
					args[0] = events.items;
					// The field is reset to the shared empty list after its contents are taken, so
					// the same events are not passed again on a later run.
					events.items = Collections.EMPTY_LIST;
					int result = (Integer) method.invoke(null, args);
					ProtoBuilder recordBuilder = this.recordBuilder;
					synchronized (recordBuilder) {
						int code = SignalCodes.fromValue(result);
						recordBuilder.copyOnWrite();
						((SignalRecord) recordBuilder.instance).setListSignal(code);
					}
					return;
				}
			case 2:
				{
					StackTraceElement[] stackTrace = (StackTraceElement[]) this.payload;
					// A null stack trace leaves the record untouched and skips the reflected call.
					if (stackTrace != null) {
						String encoded = (String) this.method.invoke(null, new Object[]{stackTrace});
						StackSignal signal = new StackSignal(encoded);
						ProtoBuilder recordBuilder = this.recordBuilder;
						synchronized (recordBuilder) {
							long hash = signal.hash;
							recordBuilder.copyOnWrite();
							((SignalRecord) recordBuilder.instance).setStackHash(hash);
							// Stack state becomes 1 when the signal is present with its flag set,
							// 2 when present without it, and 3 when absent; the hash is written in
							// every case.
							if ((Boolean) signal.present) {
								int state = ((Boolean) signal.flag).booleanValue() ? 1 : fallbackState;
								recordBuilder.copyOnWrite();
								((SignalRecord) recordBuilder.instance).setStackState(state);
							} else {
								recordBuilder.copyOnWrite();
								((SignalRecord) recordBuilder.instance).setStackState(3);
							}
						}
					}
					return;
				}
			default:
				{
					View view = (View) this.payload;
					if (view != null) {
						Object[] args = new Object[4];
						args[0] = view;
						FlagKey bytesOutFlag = AdFlags.REPORT_BYTES_OUT;
						// Both flag values go to the reflected method and also decide below which
						// optional stats fields are copied.
						Boolean reportBytesOut = (Boolean) zzba.zzc().a(bytesOutFlag);
						FlagKey startTimeFlag = AdFlags.REPORT_START_TIME;
						Boolean reportStartTime = (Boolean) zzba.zzc().a(startTimeFlag);
						args[1] = this.environment.context.getResources().getDisplayMetrics();
						args[2] = reportBytesOut;
						args[3] = reportStartTime;
						String encoded = (String) this.method.invoke(null, args);
						RequestStatsHolder holder = new RequestStatsHolder((byte) 26);
						// The parsed map is keyed by positions 0 to 4; when parsing yields null,
						// the holder keeps the values its constructor set and those are still
						// written.
						HashMap values = StateFactory.parse(encoded);
						if (values != null) {
							holder.firstByteLatency = (Long) values.get(0);
							holder.totalLatency = (Long) values.get(1);
							holder.bytesIn = (Long) values.get(2);
							holder.bytesOut = (Long) values.get(3);
							holder.startTime = (Long) values.get(4);
						}

						ProtoBuilder statsBuilder = AdsRequestStats.newBuilder();
						long firstByteLatency = holder.firstByteLatency;
						statsBuilder.copyOnWrite();
						((AdsRequestStats) statsBuilder.instance).setFirstByteLatency(firstByteLatency);
						long totalLatency = holder.totalLatency;
						statsBuilder.copyOnWrite();
						((AdsRequestStats) statsBuilder.instance).setTotalLatency(totalLatency);
						long bytesIn = holder.bytesIn;
						statsBuilder.copyOnWrite();
						((AdsRequestStats) statsBuilder.instance).setBytesIn(bytesIn);
						// Start time and bytes out are copied only when their flags were on,
						// matching what the reflected call was told to report.
						if (reportStartTime) {
							long startTime = holder.startTime;
							statsBuilder.copyOnWrite();
							((AdsRequestStats) statsBuilder.instance).setStartTime(startTime);
						}

						if (reportBytesOut) {
							long bytesOut = holder.bytesOut;
							statsBuilder.copyOnWrite();
							((AdsRequestStats) statsBuilder.instance).setBytesOut(bytesOut);
						}

						// The stats message is built outside the lock, so only the single setter
						// on the shared record builder runs synchronized.
						ProtoBuilder recordBuilder = this.recordBuilder;
						AdsRequestStats stats = (AdsRequestStats) statsBuilder.build();
						synchronized (recordBuilder) {
							recordBuilder.copyOnWrite();
							((SignalRecord) recordBuilder.instance).setViewStats(stats);
						}
					}
					return;
				}
		}
	}
}

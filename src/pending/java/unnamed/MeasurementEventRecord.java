/*
 * Measurement event subclass that forwards a name, UUID, label and event log to its base, and
 * exposes one shared zzxt instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzxt;

import java.util.UUID;

public final class MeasurementEventRecord extends com.google.android.gms.internal.measurement.e {
    public MeasurementEventRecord(String name, UUID uuid, String label, EventLog eventLog) {
        super(name, uuid, label, eventLog);
    }

    public static final zzxt INSTANCE = new zzxt();

}

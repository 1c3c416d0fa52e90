/*
 * Observable state cell whose value lives in TimedValue2 records tied to snapshot ids and accessed
 * through ClockSource. Reads use the record valid for the current snapshot. Writes skip values the
 * policy calls equal; otherwise they obtain a writable record under ClockSource.lock and then
 * report the write. merge keeps the applied record only when it equals the other under the policy.
 * writeToParcel stores the value followed by a code for the policy.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableState extends FlagHolder implements Parcelable, StateObject {
    public static final Creator<ParcelableMutableState> CREATOR;
    public final MutationPolicy policy;
    public TimedValue2 current;
    
    static {
        CREATOR = new ParcelableStateCreator((byte)0);
    }
    
    public ParcelableMutableState(final Object value, final MutationPolicy policy) {
        this.policy = policy;
        final CoroutineContextSnapshot snapshot = ClockSource.currentSnapshot();
        final TimedValue2 timedValue2 = new TimedValue2(value, snapshot.getId());
        // Outside the global snapshot, a second record carrying the same value with id 1 is linked
        // as the first record's copyAtTime.
        if (snapshot instanceof GlobalSnapshot) {
            this.current = timedValue2;
        }
        else {
            final TimedValue2 timedValue2Copy = new TimedValue2(value, 1L);
            timedValue2.copyAtTime = timedValue2Copy;
            this.current = timedValue2;
        }
    }
    
    @Override
    public final void setNode(final LongNode current) {
        this.current = (TimedValue2)current;
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final LongNode getNode() {
        return this.current;
    }
    
    @Override
    public final LongNode merge(final LongNode longNode, final LongNode longNode2, final LongNode longNode3) {
        final Object value2 = ((TimedValue2)longNode2).value2;
        final Object value3 = ((TimedValue2)longNode3).value2;
        // Returns longNode2 when its value equals longNode3's under the policy, else null. The
        // first argument is not consulted.
        if (this.policy.isEqual(value2, value3)) {
            return longNode2;
        }
        return null;
    }
    
    @Override
    public final MutationPolicy policy() {
        return this.policy;
    }
    
    @Override
    public final Object getValue() {
        return ((TimedValue2)ClockSource.readable(this.current, this)).value2;
    }
    
    @Override
    public final void setValue(final Object o) {
        final TimedValue2 timedValue2 = (TimedValue2)ClockSource.readRecord((LongNode)this.current);
        // An equal value returns early, so no record is created and no write is reported.
        if (!this.policy.isEqual(timedValue2.value2, o)) {
            final TimedValue2 current = this.current;
            final Object lock = ClockSource.lock;
            CoroutineContextSnapshot snapshot;
            TimedValue2 timedValue2WithodifiedRecord;
            synchronized (lock) {
                snapshot = ClockSource.currentSnapshot();
                timedValue2WithodifiedRecord = (TimedValue2)ClockSource.writableRecord(current, (StateObject)this, snapshot, timedValue2);
                timedValue2WithodifiedRecord.value2 = o;
            }
            // notifyWrite runs after the lock is released, using the snapshot captured inside it.
            ClockSource.notifyWrite(snapshot, (StateObject)this);
        }
    }
    
    @Override
    public final String toString() {
        return "MutableState(value=" + ((TimedValue2)ClockSource.readRecord((LongNode)this.current)).value2 + ")@" + this.hashCode();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The value goes through writeValue, so it must be a type Parcel can write. The int that
        // follows encodes the policy as 0, 1 or 2.
        parcel.writeValue(this.getValue());
        final int n2 = 1;
        int n3 = 0;
        if (Checks.areEqual(this.policy, (Object)SnapshotMutationPolicy.DEFAULT)) {
            n3 = 0;
        }
        else if (Checks.areEqual(this.policy, (Object)ByeDpiConfigAdapter.ENABLED)) {
            n3 = n2;
        }
        else {
            if (!Checks.areEqual(this.policy, (Object)Alignments.DISABLED)) {
                // Any other policy calls ErrorLog.fail and returns before the policy int is
                // written.
                ErrorLog.fail("Only known types of MutableState's SnapshotMutationPolicy are supported");
                return;
            }
            n3 = 2;
        }
        parcel.writeInt(n3);
    }
}

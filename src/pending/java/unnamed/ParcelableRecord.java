/*
 * Parcelable pair made of a label string and a ParcelData. The Parcel constructor reads the label
 * first and then the ParcelData, which is the same order writeToParcel writes them. The two
 * methods must change in step, or reads will misalign.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord implements Parcelable {
    public static final Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator((byte) 6);
    public final ParcelData data;
    public final String label;

    public ParcelableRecord(Parcel source) {
        this.label = source.readString();
        this.data = new ParcelData(source);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.label);
        this.data.writeToParcel(out, flags);
    }
}

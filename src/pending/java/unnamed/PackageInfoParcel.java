/*
 * Parcelable carrying a name and two string arrays, written as fields 1, 2 and 3 inside one framed
 * object. CREATOR is a shared ParcelCreator built with selector 20.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PackageInfoParcel extends SafeParcelBase {
    public static final Parcelable.Creator<PackageInfoParcel> CREATOR = new ParcelCreator((byte) 20);
    public final String name;
    public final String[] labels;
    public final String[] tags;

    public PackageInfoParcel(String str, String[] strArr, String[] strArr2) {
        this.name = str;
        this.labels = strArr;
        this.tags = strArr2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int n = FlowHandler.beginObjectHeader(parcel, 20293);
        FlowHandler.writeString(parcel, 1, this.name);
        FlowHandler.writeStringArray(parcel, 2, this.labels);
        FlowHandler.writeStringArray(parcel, 3, this.tags);
        // Closes the object using the position returned by beginObjectHeader, so the begin and
        // finish calls must stay paired around the field writes.
        FlowHandler.finishObjectHeader(parcel, n);
    }
}

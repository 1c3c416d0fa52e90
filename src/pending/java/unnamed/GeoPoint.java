/*
 * Immutable latitude and longitude pair that can travel through a Parcel. The public constructor
 * rejects latitude outside [-90, 90] or longitude outside [-180, 180]. writeToParcel writes
 * latitude and then longitude, and the Parcel constructor reads them back in that same order
 * without range checks.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint implements ParcelableItem {
    public static final Parcelable.Creator<GeoPoint> CREATOR = new ParcelCreators((byte) 21);
    public final float latitude;
    public final float longitude;

    public GeoPoint(float latitude, float longitude) {
        ArgumentChecks.checkArgument("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GeoPoint.class != obj.getClass()) {
            return false;
        }
        GeoPoint geoPoint = (GeoPoint) obj;
        // Float == is used, so 0.0f equals -0.0f and a NaN coordinate never equals anything.
        return this.latitude == geoPoint.latitude && this.longitude == geoPoint.longitude;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.longitude) + HashSteps.mixFloat(this.latitude, 527, 31);
    }

    @Override
    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
    }

    /**
     * The read order must match writeToParcel, because swapping the two reads would exchange the
     * coordinates.
     */
    public GeoPoint(Parcel in) {
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
    }
}

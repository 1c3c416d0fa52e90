/*
 * A single creator class serves seven parcelable types, chosen by the type byte. Type 0 reads a
 * value list, types 1 to 5 build specific state classes, and every other value builds
 * PersistedState. Both createFromParcel overloads and newArray use the same mapping, so one
 * instance always creates and sizes arrays of one type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TypedParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final byte type;

    public TypedParcelableCreator(byte b) {
        this.type = b;
    }

    /**
     * The Parcel holds an int count followed by that many values. A null loader falls back to this
     * class's loader. A count of 0 returns a plain ObserverList without a builder, and a negative
     * count skips the loop and yields an empty built list. For example, a count of 3 reads exactly
     * three readValue entries.
     */
    public static ObserverList readValueList(Parcel parcel, ClassLoader loader) {
        loader = loader == null ? TypedParcelableCreator.class.getClassLoader() : loader;
        int size = parcel.readInt();
        if (size == 0) {
            return new ObserverList();
        }
        ValueListBuilder builder = ValueListFactory.shared.newBuilder();
        for (int i = 0; i < size; i++) {
            builder.add(parcel.readValue(loader));
        }
        return new ObserverList(builder.build());
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.type) {
            case 0:
                // This overload has no loader, so it passes null and each target type resolves its
                // own default.
                return readValueList(source, null);
            case 1:
                return new SavedState(source, null);
            case 2:
                return new ParceledState(source, null);
            case 3:
                return new StoredState(source, null);
            case 4:
                return new RestoredState(source, null);
            case 5:
                return new FrozenState(source, null);
            default:
                return new PersistedState(source, null);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ObserverList[i];
            case 1:
                return new SavedState[i];
            case 2:
                return new ParceledState[i];
            case 3:
                return new StoredState[i];
            case 4:
                return new RestoredState[i];
            case 5:
                return new FrozenState[i];
            default:
                return new PersistedState[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (this.type) {
            case 0:
                return readValueList(parcel, loader);
            case 1:
                return new SavedState(parcel, loader);
            case 2:
                return new ParceledState(parcel, loader);
            case 3:
                return new StoredState(parcel, loader);
            case 4:
                return new RestoredState(parcel, loader);
            case 5:
                return new FrozenState(parcel, loader);
            default:
                return new PersistedState(parcel, loader);
        }
    }
}

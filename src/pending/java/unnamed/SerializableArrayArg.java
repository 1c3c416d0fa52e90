/*
 * Navigation argument type for arrays of one Serializable class, stored in and read from a Bundle
 * as a serializable value. The constructor rejects element classes that are not Serializable and
 * derives the array class by name. That array class serves as type name, equality key and hash, so
 * two instances for the same element class are equal. Default values are not supported.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public final class SerializableArrayArg extends NavArgBase {
    public final Class arrayClass;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!SerializableArrayArg.class.equals(obj.getClass())) {
            return false;
        }
        return Intrinsics.areEqual(this.arrayClass, ((SerializableArrayArg) obj).arrayClass);
    }

    @Override
    public final Object get(Bundle bundle, String str) {
        // getClass calls act as null checks on the bundle and key.
        bundle.getClass();
        str.getClass();
        return (Serializable[]) bundle.get(str);
    }

    @Override
    public final String getTypeName() {
        return this.arrayClass.getName();
    }

    @Override
    public final int hashCode() {
        return this.arrayClass.hashCode();
    }

    @Override
    public final void put(Bundle bundle, String str, Object obj) {
        Serializable[] serializableArr = (Serializable[]) obj;
        str.getClass();
        // cast throws ClassCastException if the value is not an array of the element class, before
        // anything is written.
        this.arrayClass.cast(serializableArr);
        bundle.putSerializable(str, serializableArr);
    }

    @Override
    public final Object defaultValue(String str) {
        str.getClass();
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    public SerializableArrayArg(Class cls) {
        super(true);
        if (!Serializable.class.isAssignableFrom(cls)) {
            ArgumentChecks.fail(cls, " does not implement Serializable.");
            throw null;
        }
        try {
            // Builds the array class name, so java.lang.String becomes [Ljava.lang.String;.
            this.arrayClass = Class.forName("[L" + cls.getName() + ";");
        } catch (ClassNotFoundException e) {
            ExceptionUtils.report(e);
            throw null;
        }
    }
}

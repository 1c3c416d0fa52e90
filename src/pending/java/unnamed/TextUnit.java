/*
 * Wraps a packed long in which the low 32 bits hold a float's raw bits and bits 32-39 index
 * unitTypes: 0 unspecified, 1 sp, 2 em. Example: 4294967296 + 0x41800000 unpacks to unit index 1
 * and value 16.0, so describe returns "16.0.sp". equals and hashCode compare only the packed long.
 */
package unnamed;

public final class TextUnit {
    public final long packedValue;
    public static final TextUnitType[] unitTypes = new TextUnitType[]{
         new TextUnitType(0L), new TextUnitType(4294967296L), new TextUnitType(8589934592L)
    };

    /**
     * Built from unit type 0 and a NaN value.
     */
    public static final long UNSPECIFIED = TextUnitKt.pack(0L, Float.NaN);

    public TextUnit(long p) {
        packedValue = p;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TextUnit && packedValue == ((TextUnit) o).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    public static final boolean equalsTypes(long type1, long type2) {
        return type1 == type2;
    }

    public static final float getValue(long unit) {
        return Float.intBitsToFloat((int) (unit & 0xFFFFFFFFL));
    }

    public static final long getUnitType(long unit) {
        // The mask keeps bits 32-39 as the index. Indexes 3 to 255 are outside the three-element
        // array and throw ArrayIndexOutOfBoundsException.
        return unitTypes[(int) ((unit & 0xff00000000L) >>> 32)].value;
    }

    public static String describe(long unit) {
        long unitType = getUnitType(unit);
        if (TextUnitType.equalsTypes(unitType, 0L)) return "Unspecified";
        else if (TextUnitType.equalsTypes(unitType, 4294967296L)) return getValue(unit) + ".sp";
        else if (TextUnitType.equalsTypes(unitType, 8589934592L)) return getValue(unit) + ".em";
        else return "Invalid";
    }

    @Override
    public final String toString() {
        return describe(packedValue);
    }
}

/*
 * Stores int, float and string values under int keys, each type in its own pair of parallel arrays
 * with its own count. The put methods append without checking for an existing key, so one key can
 * appear several times.
 */
package unnamed;

import java.util.Arrays;

public final class TypedBundle {

    public int[] intKeys = new int[10];

    public int[] intValues = new int[10];

    public int intCount;

    public int[] floatKeys = new int[10];

    public float[] floatValues = new float[10];

    public int floatCount;

    public int[] stringKeys = new int[5];

    public String[] stringValues = new String[5];

    public int stringCount;

    /**
     * Doubles both arrays when they are full; for example, the 11th float grows capacity from 10
     * to 20. Here the value comes before the key, unlike putInt and putString.
     */
    public final void putFloat(float value, int column) {
        if (floatCount >= floatKeys.length) {
            floatKeys = Arrays.copyOf(floatKeys, floatKeys.length << 1);
            floatValues = Arrays.copyOf(floatValues, floatValues.length << 1);
        }
        floatKeys[floatCount] = column;
        floatValues[floatCount++] = value;
    }

    public final void putInt(int column, int value) {
        if (intCount >= intKeys.length) {
            intKeys = Arrays.copyOf(intKeys, intKeys.length << 1);
            intValues = Arrays.copyOf(intValues, intValues.length << 1);
        }
        intKeys[intCount] = column;
        intValues[intCount++] = value;
    }

    /**
     * Strings start at capacity 5, so the 6th put grows the arrays to 10; null values are stored
     * as given.
     */
    public final void putString(int column, String value) {
        if (stringCount >= stringKeys.length) {
            stringKeys = Arrays.copyOf(stringKeys, stringKeys.length << 1);
            stringValues = Arrays.copyOf(stringValues, stringValues.length << 1);
        }
        stringKeys[stringCount] = column;
        stringValues[stringCount++] = value;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("TypedBundle{mCountInt=");
        builder.append(intCount);
        builder.append(", mCountFloat=");
        builder.append(floatCount);
        builder.append(", mCountString=");
        // The boolean count in the text is a fixed 0, since there is no boolean storage.
        return StringBuilders.appendAndBuild(stringCount, ", mCountBoolean=0}", builder);
    }
}

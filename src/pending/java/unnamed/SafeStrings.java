/*
 * String helpers for diagnostics. toStringSafe renders any value, including primitive and object
 * arrays, and replaces a failing or null toString with a description from describeFailure.
 * appendHexLong writes a long in hex, and rootLocale exposes Locale.ROOT.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public abstract class SafeStrings {
    public static final Locale rootLocale = Locale.ROOT;
    // Like String.valueOf, but prints array contents and never lets toString() failures escape.
    public static String toStringSafe(final Object value) {
        try {
            if (value == null) {
                return "null";
            }
            final Class<?> clazz = value.getClass();
            // Non-arrays use their own toString; a null result is described instead of returned.
            if (!clazz.isArray()) {
                final String s = value.toString();
                return (s != null) ? s : describeFailure(value, "toString() returned null");
            }
            // Each primitive array type needs its own Arrays.toString overload. Anything reaching
            // the final line is an object array, such as String[] or int[][].
            if (value instanceof int[]) {
                return Arrays.toString((int[])value);
            }
            if (value instanceof long[]) {
                return Arrays.toString((long[])value);
            }
            if (value instanceof byte[]) {
                return Arrays.toString((byte[])value);
            }
            if (value instanceof char[]) {
                return Arrays.toString((char[])value);
            }
            if (value instanceof short[]) {
                return Arrays.toString((short[])value);
            }
            if (value instanceof float[]) {
                return Arrays.toString((float[])value);
            }
            if (value instanceof double[]) {
                return Arrays.toString((double[])value);
            }
            if (value instanceof boolean[]) {
                return Arrays.toString((boolean[])value);
            }
            return Arrays.toString((Object[])value);
        }
        catch (RuntimeException e) {
            String message;
            try {
                // The exception's own toString may also throw; then only its class's simple name
                // is used.
                message = e.toString();
            }
            catch (RuntimeException e2) {
                message = e2.getClass().getSimpleName();
            }
            return describeFailure(value, message);
        }
    }
    // Appends the value as hex digits without leading zeros.
    public static void appendHexLong(final StringBuilder sb, long value, final boolean upper) {
        // Zero needs this case: numberOfLeadingZeros gives 64, so the shift would start at -4 and
        // append nothing.
        if (value == 0L) {
            sb.append('0');
            return;
        }
        final String hex = true != upper ? "0123456789abcdef" : "0123456789ABCDEF";
        // The shift starts at the highest set bit rounded down to a multiple of 4, so the first
        // digit is nonzero. Example: 0x1A3 has 55 leading zeros, 63-55=8, giving digits at shifts
        // 8, 4 and 0: "1a3". Negative values start at 60 and print 16 digits.
        for (int shift = 63 - Long.numberOfLeadingZeros(value) & 0xFFFFFFFC; shift >= 0; shift -= 4) {
            sb.append(hex.charAt((int)(value >>> shift & 0xFL)));
        }
    }
    // Builds "{class@identityHash: failure}".
    public static String describeFailure(final Object value, final String failure) {
        // Uses the class name and identityHashCode, never the value's own toString or hashCode,
        // which may be what failed.
        final String name = value.getClass().getName();
        final int id = System.identityHashCode(value);
        final int length = Sizes.sum(name.length(), 2, String.valueOf(id).length(), 2, String.valueOf(failure).length());
        return new StringBuilder(length + 1).append('{').append(name).append('@').append(id).append(": ").append(failure).append('}').toString();
    }
}

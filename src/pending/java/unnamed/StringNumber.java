/*
 * A Number that keeps its numeric text and parses it again on each conversion. equals, hashCode
 * and compareTo compare the raw text, so "1" and "1.0" are unequal and "10" sorts before "9". The
 * integer conversions try exact parsers first and fall back to ActiveCoroutineCheck.parseNumber.
 */
package unnamed;

public final class StringNumber extends Number implements Comparable {

    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    @Override
    public final double doubleValue() {
        // Text that is not a valid decimal number throws NumberFormatException here.
        return Double.parseDouble(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            StringNumber other = (StringNumber) obj;
            String valueAsText = this.value;
            String otherValue = other.value;
            return valueAsText.equals(otherValue);
        }
        return false;
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final int intValue() {
        String value = this.value;
        try {
            int valueAsInt = Integer.parseInt(value);
            return valueAsInt;
        } catch (NumberFormatException e) {
            try {
                // A value beyond int range but within long range is cut to its low 32 bits, so
                // "4294967297" gives 1.
                long valueAsLong = Long.parseLong(value);
                int longValue = (int) valueAsLong;
                return longValue;
            } catch (NumberFormatException ex) {
                // Text that neither parser accepts, such as "1.5", goes to parseNumber and is
                // narrowed by that result's intValue.
                Number valueAsNumber = ActiveCoroutineCheck.parseNumber(value);
                int bigIntegerValue = valueAsNumber.intValue();
                return bigIntegerValue;
            }
        }
    }

    @Override
    public final long longValue() {
        String value = this.value;
        try {
            long valueAsLong = Long.parseLong(value);
            return valueAsLong;
        } catch (NumberFormatException e) {
            Number valueAsNumber = ActiveCoroutineCheck.parseNumber(value);
            long bigIntegerValue = valueAsNumber.longValue();
            return bigIntegerValue;
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }

    @Override
    public final int compareTo(Object obj) {
        // Comparing against any other type throws ClassCastException.
        StringNumber other = (StringNumber) obj;
        String otherValue = other.value;
        String valueAsText = this.value;
        return valueAsText.compareTo(otherValue);
    }
}

/*
 * Holds a font weight from 1 to 1000 as a comparable value, with shared constants for common
 * weights and a list of the nine hundreds from 100 to 900. Equality, hashing and ordering all use
 * only the weight number, so separately created instances with the same weight are
 * interchangeable.
 */
package unnamed;

import java.util.List;

public final class FontWeight implements Comparable {

    public static final List ALL;

    public static final FontWeight Black;

    public static final FontWeight Bold;
    public static final FontWeight W600;
    public static final FontWeight Medium;
    public static final FontWeight Normal;
    public static final FontWeight SemiBold;
    public final int weight;

    static {
        FontWeight fontWeight = new FontWeight(400);
        FontWeight fontWeight2 = new FontWeight(500);
        W600 = new FontWeight(600);
        FontWeight fontWeight3 = new FontWeight(700);
        FontWeight fontWeight4 = new FontWeight(800);
        FontWeight fontWeight5 = new FontWeight(900);
        Normal = fontWeight;
        Medium = fontWeight2;
        // SemiBold and W600 are the same object.
        SemiBold = W600;
        Bold = fontWeight3;
        Black = fontWeight5;
        // ALL builds fresh instances for 100 to 300 but reuses the instances for 400 to 900, in
        // ascending order.
        ALL = ListFactory.listOf(new FontWeight[]{new FontWeight(100), new FontWeight(200), new FontWeight(300), fontWeight, fontWeight2, W600, fontWeight3, fontWeight4, fontWeight5});
    }

    public FontWeight(int i) {
        this.weight = i;
        // The accepted range is 1 to 1000 inclusive, so 0 or 1001 reach invalidArgument; the field
        // is assigned before the check.
        if (1 <= i && i < 1001) {
            return;
        }
        ArgumentChecks.invalidArgument("Font weight can be in range [1, 1000]. Current value: " + i);
    }

    @Override
    public final int compareTo(Object other) {
        FontWeight fontWeight = (FontWeight) other;
        return Intrinsics.compare(this.weight, fontWeight.weight);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontWeight)) {
            return false;
        }
        return this.weight == ((FontWeight) other).weight;
    }

    public final int hashCode() {
        return this.weight;
    }

    public final String toString() {
        return CoroutineExceptionUtils.appendAndToString(new StringBuilder("FontWeight(weight="), this.weight, ')');
    }
}

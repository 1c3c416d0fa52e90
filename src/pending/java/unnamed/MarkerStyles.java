/*
 * Holds a marker's width, style code and gap, along with shared keyword sets and a
 * whitespace-splitting pattern. Each OptionSet.of call passes the number of names before the names
 * themselves.
 */
package unnamed;

import java.util.regex.Pattern;

public final class MarkerStyles {
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
    public static final OptionSet AUTO_NONE_VALUES = OptionSet.of(2, "auto", "none");
    public static final OptionSet MARK_SHAPES = OptionSet.of(3, "dot", "sesame", "circle");
    public static final OptionSet FILL_VALUES = OptionSet.of(2, "filled", "open");
    public static final OptionSet MARKER_POSITIONS = OptionSet.of(3, "after", "before", "outside");
    public final int width;
    public final byte style;
    public final int gap;

    public MarkerStyles(int width, int style, int gap) {
        this.width = width;
        // The cast keeps only the low eight bits, so a style of 300 is stored as 44.
        this.style = (byte) style;
        this.gap = gap;
    }
}

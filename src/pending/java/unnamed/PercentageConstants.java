/*
 * Republishes ShapeDefaults corner constants under local static names. The static block checks a
 * percent against the range [0, 100]. With the literal 100, both comparisons are false, so the
 * class initializes without calling Preconditions.fail.
 */
package unnamed;

public abstract class PercentageConstants {
    public static final CornerSize shapeDefault = ShapeDefaults.DEFAULT;
    public static final CornerSize shapeSmall = ShapeDefaults.SMALL;
    public static final CornerSize shapeMedium = ShapeDefaults.MEDIUM;
    public static final CornerSize shapeLarge = ShapeDefaults.LARGE;
    public static final CornerSize shapeExtraLarge = ShapeDefaults.EXTRA_LARGE;
    public static final CornerSize shapeNone = ShapeDefaults.NONE;
    public static final CornerSize shapeFullRounded = ShapeDefaults.FULL_ROUNDED;
    public static final CornerSize shapeSquare = ShapeDefaults.SQUARE;
    public static final CornerFamily shapeFull = ShapeDefaults.FULL;

    static {
        if (100.0f < 0.0f || 100.0f > 100.0f) {
            Preconditions.fail("The percent should be in the range of [0, 100]");
        }
    }
}

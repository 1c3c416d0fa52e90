/*
 * Singleton exposing one marker, four style tokens and one style group as static fields, each
 * assigned once from another class's constant.
 */
package unnamed;

public final class SharedDefaults2 {
    public static final SharedDefaults2 INSTANCE;
    public static final EmptyMarker2 HQ_DEFAULT;
    public static final StyleToken PRIMARY_DEFAULT;
    public static final StyleToken SECONDARY_DEFAULT;
    public static final StyleToken TERTIARY_DEFAULT;
    public static final StyleToken QUATERNARY_DEFAULT;
    public static final StyleGroup QUINARY_DEFAULT;

    static {
        // Reading each source constant initializes its class, if needed, before this class
        // finishes initializing.
        INSTANCE = new SharedDefaults2();
        HQ_DEFAULT = EmptyMarker2.DEFAULT;
        PRIMARY_DEFAULT = StyleToken.PRIMARY;
        SECONDARY_DEFAULT = StyleToken.SECONDARY;
        TERTIARY_DEFAULT = StyleToken.TERTIARY;
        QUATERNARY_DEFAULT = StyleToken.QUATERNARY;
        QUINARY_DEFAULT = StyleGroup.DEFAULT;
    }
}

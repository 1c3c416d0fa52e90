/*
 * Three configuration states, each carrying a byte code, plus one static lookup helper shared by
 * all of them.
 */
package unnamed;

public enum ConfigState2 {
    UserConfigured(0),
    Active(1),
    Obsolete(2);

    public static final CrashlyticsFallback lookup = new CrashlyticsFallback(0);
    public final byte code;

    ConfigState2(int index) {
        // The codes passed in are 0, 1 and 2, matching each constant's ordinal.
        this.code = (byte) index;
    }
}

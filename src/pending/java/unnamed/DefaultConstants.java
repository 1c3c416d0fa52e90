/*
 * Holds shared defaults: mode zero and a duration built by DurationUtils.pack.
 */
package unnamed;

public abstract class DefaultConstants {
	public static final int DEFAULT_MODE = 0;
	public static final long DEFAULT_DURATION = DurationUtils.pack(0, 0, 0, 0, 15);
}

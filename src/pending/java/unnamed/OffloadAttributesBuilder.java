/*
 * Collects offload support flags and validates them when building an OffloadSupport.
 */
package unnamed;

public final class OffloadAttributesBuilder {
    public boolean primarySupported;
    public boolean secondaryFlagOne;
    public boolean secondaryFlagTwo;
    public byte mode = 0;

    public final OffloadSupport build() {
        // Secondary flags require the primary flag, so this combination is reported and build
        // returns null; callers must handle null.
        if (!this.primarySupported && (this.secondaryFlagOne || this.secondaryFlagTwo)) {
            ErrorLog.report("Secondary offload attribute fields are true but primary isFormatSupportedForOffload is false");
            return null;
        }
        return new OffloadSupport(this);
    }
}

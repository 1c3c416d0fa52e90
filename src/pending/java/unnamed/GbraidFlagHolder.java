/*
 * Holds one boolean measurement flag with a false default, created once when the class loads.
 */
package unnamed;

public final class GbraidFlagHolder {
    public static final FlagValue flag = ConfigDefaults.instance.booleanFlag("measurement.gbraid_campaign.stop_lgclid", false);
}

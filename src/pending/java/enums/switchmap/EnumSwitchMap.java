/*
 * Filled once when the class loads. A switch looks up an enum constant's ordinal in one of these
 * tables to get a case number from 1 to 3.
 */
package enums.switchmap;

import config.SdkConfig;

/**
 * Ordinal lookup tables for switches over the identifier mode enums.
 */
public abstract class EnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // A constant that is not listed keeps the default 0, which matches no numbered case. A
        // fourth Mode constant would therefore reach a switch's default branch.
        int[] policyModes = new int[IdentifierPolicy.Mode.values().length];
        policyModes[IdentifierPolicy.Mode.DISABLE_ID.ordinal()] = 1;
        policyModes[IdentifierPolicy.Mode.FALLBACK.ordinal()] = 2;
        policyModes[IdentifierPolicy.Mode.ALLOW_ID.ordinal()] = 3;
        $EnumSwitchMapping$0 = policyModes;
        int[] configModes = new int[SdkConfig.IdentifierConfig.Mode.values().length];
        configModes[SdkConfig.IdentifierConfig.Mode.DISABLE_ID.ordinal()] = 1;
        configModes[SdkConfig.IdentifierConfig.Mode.ALLOW_ID.ordinal()] = 2;
        configModes[SdkConfig.IdentifierConfig.Mode.LEGACY.ordinal()] = 3;
        $EnumSwitchMapping$1 = configModes;
    }
}

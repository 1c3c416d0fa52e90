package unnamed;

/**
 * A class that contains integration flags.
 */
public final class IntegrationFlags {

    public static final FlagValue disableFirebaseInstanceIdFlag =
            ConfigDefaults.flags.booleanFlag("measurement.integration.disable_firebase_instance_id", false);
}

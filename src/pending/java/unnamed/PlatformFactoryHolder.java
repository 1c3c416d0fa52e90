/*
 * Builds shared holders, each wrapping a ProviderLookup in a policy chosen at construction from
 * the runtime environment. Public static holders are created when the class loads, each with its
 * own lookup type and byte argument. The constructor picks RestrictedProviderPolicy when
 * ProviderMode.isRestricted() is true, and otherwise an Android or default policy based on the
 * java.vendor property.
 */
package unnamed;

public final class PlatformFactoryHolder {

    public static final PlatformFactoryHolder primaryFactory =
            new PlatformFactoryHolder(new FirstProviderLookup((byte) 19));
    public static final PlatformFactoryHolder secondaryFactory =
            new PlatformFactoryHolder(new SecondProviderLookup((byte) 19));
    public static final PlatformFactoryHolder tertiaryFactory =
            new PlatformFactoryHolder(new ThirdProviderLookup((byte) 20));
    public static final PlatformFactoryHolder quaternaryFactory =
            new PlatformFactoryHolder(new FourthProviderLookup((byte) 20));

    static {
        new PlatformFactoryHolder(new FifthProviderLookup((byte) 19));
    }

    public static final PlatformFactoryHolder javaVendorFactory =
            new PlatformFactoryHolder(new SixthProviderLookup((byte) 19));
    public static final PlatformFactoryHolder fallbackFactory =
            new PlatformFactoryHolder(new SeventhProviderLookup((byte) 19));
    public final ProviderPolicy delegate;

    public PlatformFactoryHolder(ProviderLookup lookup) {
        if (!ProviderMode.isRestricted()) {
            // equals is called on the constant, so a missing property yields null and selects
            // DefaultProviderPolicy rather than throwing.
            if ("The Android Project".equals(System.getProperty("java.vendor"))) {
                delegate = new AndroidProviderPolicy(lookup, (byte) 28);
            } else {
                delegate = new DefaultProviderPolicy(lookup, (byte) 23);
            }
        } else {
            delegate = new RestrictedProviderPolicy(lookup, (byte) 16);
        }
    }
}

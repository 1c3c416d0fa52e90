/*
 * Holds one shared CompatConverter, built once at class initialization from the provider's
 * converter.
 */
package unnamed;

public abstract class ConverterHolder {
    public static final CompatConverter converter = new CompatConverter(ConverterProvider.INSTANCE.getWebkitToCompatConverter());
}

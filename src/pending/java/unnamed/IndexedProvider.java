/*
 * Returns one of the four components held in a ProviderBundle, chosen by a fixed index byte, after
 * passing it through AnimationHost.checkProvided.
 */
package unnamed;

public final class IndexedProvider implements ValueProvider {
    public final byte index;
    public final ProviderBundle providers;

    public IndexedProvider(ProviderBundle providerBundle, byte index) {
        this.index = index;
        this.providers = providerBundle;
    }

    @Override
    public final Object get() {
        PrimaryComponent primaryComponent;
        SecondaryComponent secondaryComponent;
        SharedComponent firstShared;
        SharedComponent secondShared;
        byte index = this.index;
        ProviderBundle container = this.providers;
        // Index 0 gives primaryComponent, 1 gives secondaryComponent and 2 gives firstShared.
        // Every other value, including negative bytes, reaches default, so an index of 7 yields
        // secondShared.
        switch (index) {
            case 0:
                primaryComponent = (PrimaryComponent) container.primaryComponent;
                AnimationHost.checkProvided(primaryComponent);
                return primaryComponent;
            case 1:
                secondaryComponent = (SecondaryComponent) container.secondaryComponent;
                AnimationHost.checkProvided(secondaryComponent);
                return secondaryComponent;
            case 2:
                firstShared = (SharedComponent) container.firstShared;
                AnimationHost.checkProvided(firstShared);
                return firstShared;
            default:
                secondShared = (SharedComponent) container.secondShared;
                AnimationHost.checkProvided(secondShared);
                return secondShared;
        }
    }
}

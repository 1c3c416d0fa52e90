/*
 * Value object holding a descriptor, a non-null name and an enabled flag, exposed through the
 * CheckSuccess accessors with no extra policy. equals and hashCode both use all three fields.
 */
package unnamed;

public final class NamedToggle extends CheckSuccess
{
    public final ToggleDescriptor descriptor;
    public final String name;
    public final boolean enabled;
    
    public NamedToggle(final ToggleDescriptor descriptor, final String name, final boolean enabled) {
        super();
        // name.getClass() throws NullPointerException for a null name, so name is never null
        // afterwards.
        name.getClass();
        this.descriptor = descriptor;
        this.name = name;
        this.enabled = enabled;
    }
    
    @Override
    public final String getName() {
        return this.name;
    }
    
    @Override
    public final ClockSource2 getDescriptor() {
        return this.descriptor;
    }
    
    @Override
    public final OfferPolicy getExtra() {
        // No extra policy is ever attached to this toggle.
        return null;
    }
    
    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        // Two toggles are equal only when descriptor, name and enabled all match.
        return this == obj || (obj instanceof NamedToggle && this.descriptor.equals(((NamedToggle)obj).descriptor) && z15.j((Object)this.name, (Object)((NamedToggle)obj).name) && this.enabled == ((NamedToggle)obj).enabled);
    }
    
    @Override
    public final int hashCode() {
        // The descriptor hash is multiplied by 31 and combined with the name, and then the flag's
        // hash is added.
        return HashCombiner.combine(this.descriptor.hashCode() * 31, 31, this.name) + Boolean.hashCode(this.enabled);
    }
}

/*
 * Holds a list of items built from a deserialization mask: if bit 1 of seenFields is clear the
 * list is EmptyItems.INSTANCE, otherwise the given list. Equality and hashing follow the list
 * alone.
 */
package unnamed;

import java.util.List;

@SerializableModel
public final class InvoicesResponse {
    public static final SerializerCompanion Companion = new SerializerCompanion();
    public static final LazyValue[] serializers;
    public final List items;

    static {
        LazyMode lazyMode = LazyMode.PUBLICATION;
        // Serializers are built lazily on first use through LazyFactory.
        serializers = new LazyValue[]{LazyFactory.create(lazyMode, new ConnectionOptions((byte) 10))};
    }

    public InvoicesResponse(int seenFields, List items) {
        // Example: seenFields 0 ignores the passed list and stores the empty one.
        this.items = (seenFields & 1) == 0 ? EmptyItems.INSTANCE : items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvoicesResponse)) {
            return false;
        }
        if (Checks.areEqual(this.items, ((InvoicesResponse) obj).items)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "InvoicesResponse(items=" + this.items + ")";
    }
}

/*
 * Message type holding one repeated list of ListItem values; a shared default instance is
 * registered when the class loads and serves descriptors and builders.
 */
package unnamed;

public final class ItemListMessage extends SourceInput {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private ProtoList items = ProtoLists.EMPTY;

    static {
        SourceInput.registerDefault(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatchMethod(int i, SourceInput arg) {
        // Ordinal 2 gives the raw descriptor, 3 a new message, 4 a builder, and any other ordinal
        // null.
        int ordinal = CoroutineExceptionUtils.ordinalOf(i);
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    return null;
                }
                return new ItemListBuilder(DEFAULT_INSTANCE);
            }
            return new ItemListMessage();
        }
        Object[] objArr = {"", ListItem.class};
        return new ProtoRaw(DEFAULT_INSTANCE, "", objArr);
    }

    public final void addItem(ListItem arg0) {
        ProtoList list = this.items;
        // A list that is not mutable is first swapped for a copy with twice its size as capacity,
        // so 3 items give 6.
        if (!((AbstractProtoList) list).isMutable) {
            list = list.withCapacity(list.size() << 1);
            this.items = list;
        }
        list.add(arg0);
    }
}

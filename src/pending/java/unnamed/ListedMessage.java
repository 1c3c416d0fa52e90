/*
 * Defines a lite message with four repeated fields, two backed by IntList and two by MessageList,
 * plus the dynamicMethod hook its base class dispatches on. One default instance is built and
 * registered in the static initializer, and every field starts as a shared empty list. The addAll
 * methods copy on write, first replacing a list not flagged mutable with a mutable copy and then
 * appending, while the clear methods put the shared empty list back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListedMessage extends MessageLite2 {
    private static final ListedMessage DEFAULT_INSTANCE;
    private IntList intValues = IntArrayList.EMPTY;
    private MessageList messageValues = EmptyMessageList.EMPTY;
    private IntList longValues = IntArrayList.EMPTY;
    private MessageList mapValues = EmptyMessageList.EMPTY;

    static {
        ListedMessage instance = new ListedMessage();
        DEFAULT_INSTANCE = instance;
        MessageLite2.register(ListedMessage.class, instance);
    }

    public static ListedMessageBuilder newBuilder() {
        return (ListedMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ListedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void addAllIntValues(List list) {
        IntList intValuesList = this.intValues;
        if (!((MutableListBase) intValuesList).mutable) {
            // The copy gets twice the current size as capacity, so a list of 5 gets room for 10,
            // while the empty default, size 0, is copied with capacity 0.
            this.intValues = ((IntArrayList) intValuesList).mutableCopyWithCapacity(intValuesList.size() << 1);
        }
        ListUtils.addAll(list, this.intValues);
    }

    public final void clearIntValues() {
        // Swaps in the shared empty list rather than clearing in place, so a list already returned
        // by the getter keeps its contents.
        this.intValues = IntArrayList.EMPTY;
    }

    public final void addAllLongValues(List list) {
        IntList longValuesList = this.longValues;
        if (!((MutableListBase) longValuesList).mutable) {
            this.longValues = ((IntArrayList) longValuesList).mutableCopyWithCapacity(longValuesList.size() << 1);
        }
        ListUtils.addAll(list, this.longValues);
    }

    public final void clearLongValues() {
        this.longValues = IntArrayList.EMPTY;
    }

    public final void addAllMessageValues(ArrayList list) {
        MessageList messageValuesList = this.messageValues;
        if (!((MutableListBase) messageValuesList).mutable) {
            this.messageValues = messageValuesList.mutableCopyWithCapacity(messageValuesList.size() << 1);
        }
        ListUtils.addAll(list, this.messageValues);
    }

    public final void clearMessageValues() {
        this.messageValues = EmptyMessageList.EMPTY;
    }

    public final void addAllMapValues(List list) {
        MessageList mapValuesList = this.mapValues;
        if (!((MutableListBase) mapValuesList).mutable) {
            this.mapValues = mapValuesList.mutableCopyWithCapacity(mapValuesList.size() << 1);
        }
        ListUtils.addAll(list, this.mapValues);
    }

    public final void clearMapValues() {
        this.mapValues = EmptyMessageList.EMPTY;
    }

    @Override // unnamed.MessageLite2
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one: 3 returns the schema descriptor, 4 a new message, 5
        // a new builder over the default instance, 6 the default instance, 7 the default
        // registered for this class, and anything else null.
        int methodIndex = i - 1;
        if (methodIndex != 2) {
            if (methodIndex == 3) {
                return new ListedMessage();
            }
            if (methodIndex != 4) {
                if (methodIndex != 5) {
                    if (methodIndex != 6) {
                        return null;
                    }
                    return MessageLite2.defaultInstanceOf(ListedMessage.class);
                }
                return DEFAULT_INSTANCE;
            }
            return new ListedMessageBuilder(DEFAULT_INSTANCE);
        }
        ListedMessage defaultInstance = DEFAULT_INSTANCE;
        // The descriptor pairs the default instance with an object array that references the
        // TimedCounter and MapEntryMessage classes.
        return new ProtoRawInfo(defaultInstance, "", new Object[]{"", "", "", TimedCounter.class, "", MapEntryMessage.class});
    }

    public final List getIntValuesList() {
        return this.intValues;
    }

    public final int getIntValuesCount() {
        return this.intValues.size();
    }

    public final List getLongValuesList() {
        return this.longValues;
    }

    public final int getLongValuesCount() {
        return this.longValues.size();
    }

    public final MessageList getMessageValuesList() {
        return this.messageValues;
    }

    public final int getMessageValuesCount() {
        return this.messageValues.size();
    }

    public final List getMapValuesList() {
        return this.mapValues;
    }

    public final int getMapValuesCount() {
        return this.mapValues.size();
    }
}

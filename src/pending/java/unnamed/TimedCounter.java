/*
 * Defines a message type with two optional fields, an int count and a long timestamp, whose
 * presence is tracked by bits in one int. A static block creates the single default instance and
 * registers it with MessageLite2. newBuilder and dynamicMethod derive builders, blank instances,
 * schema info and the parser from that default. Values change only through the setters, which also
 * mark the field as present.
 */
package unnamed;

public final class TimedCounter extends MessageLite2
{
    /**
     * Bit 1 marks count as set and bit 2 marks timestamp; the setters only add bits, and nothing
     * here clears them.
     */
    private int presenceBits;
    private int count;
    private long timestamp;


    /**
     * Created once in the static block and shared by newBuilder and the dynamicMethod cases.
     */
    private static final TimedCounter DEFAULT_INSTANCE;

    static {
        TimedCounter timedCounter = new TimedCounter();
        DEFAULT_INSTANCE = timedCounter;
        MessageLite2.registerDefault(TimedCounter.class, timedCounter);
    }

    public static TimedCounterBuilder newBuilder()
    {
        // The cast relies on createBuilder on the default instance returning a
        // TimedCounterBuilder.
        return (TimedCounterBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The method code is shifted down by one before the switch. For example, code 4 reaches
        // case 3 and builds a blank instance, code 6 returns the default and code 7 the parser,
        // while codes outside 3 to 7 return null.
        switch (method - 1) {
            case 2:
                Object[] objs = new Object[3];
                objs[0] = "";
                objs[1] = "";
                objs[2] = "";
                TimedCounter defaultInstance = DEFAULT_INSTANCE;

                return new RawSchemaInfo(defaultInstance, "", objs);

            case 3:
                return new TimedCounter();

            case 4:
                return new TimedCounterBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                return MessageLite2.createParser(TimedCounter.class);
        }

        return null;
    }

    public final boolean hasCount() {
        // Reports whether setCount has been called, not whether count is nonzero: after
        // setCount(0) this still returns true.
        return (presenceBits & 1) != 0;
    }

    public final int getCount() {
        return count;
    }


    public final boolean hasTimestamp() {
        return (presenceBits & 2) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setCount(int i) {
        // OR keeps any timestamp bit already set; for example, presenceBits 2 becomes 3.
        this.presenceBits = 1 | this.presenceBits;
        this.count = i;
    }

    public final void setTimestamp(long l) {
        this.presenceBits = 2 | this.presenceBits;
        this.timestamp = l;
    }
}

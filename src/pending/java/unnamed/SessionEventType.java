package unnamed;

public enum SessionEventType implements NumberedEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    // Only the numbers 0 and 1 occur, so a flag is enough to hold them.
    public final boolean nonZero;

    SessionEventType(int number) {
        this.nonZero = number != 0;
    }

    @Override
    public final int getNumber() {
        // EVENT_TYPE_UNKNOWN maps back to 0 and SESSION_START to 1.
        return this.nonZero ? 1 : 0;
    }
}

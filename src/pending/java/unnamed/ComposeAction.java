/*
 * Holds the arguments for one call to CommonUtils.apply, along with a mask and a count, and
 * replays that call when invoked with a ComposerState and an Integer. Every opcode value, the
 * default included, runs the same steps and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ComposeAction implements PairFunction {
    /**
     * Selects a branch in invoke. Values 0 to 2 and any other value (which goes to default) all
     * cast the same way and make the same call.
     */
    public final byte opcode;
    public final ContentState content;
    public final boolean flag;
    public final DurationProvider first;
    public final DurationProvider second;
    public final UiModifier pointerLambda;
    /**
     * Narrowed from the constructor's int, keeping only the low 16 bits; 0x12345 is stored as
     * 0x2345.
     */
    public final short mask;
    /**
     * Narrowed to a byte from the constructor's int, so values above 127 wrap to negative; 200 is
     * stored as -56.
     */
    public final byte count;

    public ComposeAction(ContentState unit, boolean contentDescription, DurationProvider timerValue, DurationProvider showTimer, UiModifier defaultQuoteText, int changed, int action, byte b) {
        this.opcode = b;
        this.content = unit;
        this.flag = contentDescription;
        this.first = timerValue;
        this.second = showTimer;
        this.pointerLambda = defaultQuoteText;
        this.mask = (short) changed;
        this.count = (byte) action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.opcode) {
            case 0:
                ComposerState $composer = (ComposerState) obj;
                ((Integer) obj2).getClass();
                // The line above only checks the cast: a non-Integer second argument throws
                // ClassCastException and null throws NullPointerException, and the value is not
                // used further. Here bit 0 is forced on before the mask goes to ViewHelper.keyOf,
                // so a stored mask of 4 is passed as 5.
                int $dirty = ViewHelper.keyOf(this.mask | 1);
                CommonUtils.apply(this.content, this.flag, this.first, this.second, this.pointerLambda, $composer, $dirty, this.count);
                return UnitValue.INSTANCE;
            case 1:
                ComposerState $composer2 = (ComposerState) obj;
                ((Integer) obj2).getClass();
                int $dirty2 = ViewHelper.keyOf(this.mask | 1);
                CommonUtils.apply(this.content, this.flag, this.first, this.second, this.pointerLambda, $composer2, $dirty2, this.count);
                return UnitValue.INSTANCE;
            case 2:
                ComposerState $composer3 = (ComposerState) obj;
                ((Integer) obj2).getClass();
                int $dirty3 = ViewHelper.keyOf(this.mask | 1);
                CommonUtils.apply(this.content, this.flag, this.first, this.second, this.pointerLambda, $composer3, $dirty3, this.count);
                return UnitValue.INSTANCE;
            default:
                ComposerState $composer4 = (ComposerState) obj;
                ((Integer) obj2).getClass();
                int $dirty4 = ViewHelper.keyOf(this.mask | 1);
                CommonUtils.apply(this.content, this.flag, this.first, this.second, this.pointerLambda, $composer4, $dirty4, this.count);
                return UnitValue.INSTANCE;
        }
    }
}

/*
 * Single-argument callback around a fixed string: modes 0 and 1 return whether a Pair2's value or
 * the argument string equals it, and any other mode writes the string to a StatementWriter and
 * returns VoidResult.
 */
package unnamed;

public final class StringMatchLambda extends ArityLambda implements AuthCallback {

    public final byte mode;
    public final String expected;

    public StringMatchLambda(String str, byte b) {
        super(1);
        this.mode = b;
        this.expected = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(RuntimeChecks.areEqual(((Pair2) obj).value, this.expected));
            case 1:
                return Boolean.valueOf(RuntimeChecks.areEqual((String) obj, this.expected));
            default:
                StatementWriters.write((StatementWriter) obj, this.expected);
                return VoidResult.INSTANCE;
        }
    }
}

package unnamed;

public final class SingleCharMatcher extends AbstractCharMatcher {
    public final char match;

    public SingleCharMatcher(char c) {
        this.match = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.match;
    }

    @Override
    public final String toString() {
        char[] cArr = new char[6];
        cArr[0] = '\\';
        cArr[1] = 'u';
        cArr[2] = 0;
        cArr[3] = 0;
        cArr[4] = 0;
        cArr[5] = 0;
        char c = this.match;
        for (int i = 0; i < 4; i++) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        String copyValueOf = String.copyValueOf(cArr);
        return CoroutineExceptionUtils.concat("CharMatcher.is('", copyValueOf, new StringBuilder(String.valueOf(copyValueOf).length() + 18), "')");
    }
}

/*
 * Looks through text spans for the one that covers offset c. The first covering span has its start
 * and end saved in d and e, and e then returns false. Spans ending at or before c return true so
 * the search continues, and a span starting after c returns false.
 */
package unnamed;

public final class x63 implements w63 {
    public final int c;
    public int d;
    public int e;

    public x63(int offset) {
        this.c = offset;
        // A value of -1 in d and e means no span has covered the offset yet.
        this.d = -1;
        this.e = -1;
    }

    @Override
    public final Object d() {
        return this;
    }

    @Override
    public final boolean e(CharSequence text, int startIndex, int endIndex, jta metadata) {
        int offset = this.c;
        // For c = 5, span 3..8 is saved and ends the search. Span 0..5 returns true because its
        // end excludes 5, and span 6..9 returns false because 9 is greater than 5.
        if (startIndex <= offset && offset < endIndex) {
            this.d = startIndex;
            this.e = endIndex;
            return false;
        } else {
            return endIndex <= offset;
        }
    }
}

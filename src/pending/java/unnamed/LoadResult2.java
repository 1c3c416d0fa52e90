/*
 * Immutable load result holding a code, a detail and a message.
 */
package unnamed;

public final class LoadResult2 {

    public final byte code;
    public final ResultDetail detail;
    public final String message;

    public LoadResult2(int code, ResultDetail detail, String message) {
        // The cast keeps only the low 8 bits, so 300 becomes 44.
        this.code = (byte) code;
        this.detail = detail;
        this.message = message;
    }

}

/*
 * Appends a space, an at sign and the given value to the shared builder, casting the value to
 * Integer in mode 0 and to AnnotationValue in every other mode.
 */
package unnamed;

import java.util.function.Consumer;

public final class AnnotationAppender implements Consumer {

    public final byte mode;
    public final StringBuilder builder;

    public AnnotationAppender(StringBuilder sb, byte b) {
        this.mode = b;
        this.builder = sb;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                this.builder.append(" @").append((Integer) obj);
                return;
            default:
                this.builder.append(" @").append((AnnotationValue) obj);
                return;
        }
    }
}

/*
 * Annotation kept at runtime that carries one flag, allowUnsafeNonAsciiValues, false unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UnsafeNonAscii {
    boolean allowUnsafeNonAsciiValues() default false;
}

/*
 * Marks an annotation, kept at run time, that says whether to generate an adapter.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterGeneration {
    boolean generateAdapter();
}

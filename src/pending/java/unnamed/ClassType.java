package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Type capture for a plain class with no annotations.
 */
public final class ClassType extends TypeCapture {
    public final Class rawClass;
    public ClassType(Class cls) {
        rawClass = cls;
    }

    @Override
    public Type getType() {
        return rawClass;
    }

    @Override
    public Collection getAnnotations() {
        return Collections2.EMPTY;
    }
}

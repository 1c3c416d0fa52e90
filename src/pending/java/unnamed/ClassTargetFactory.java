/*
 * Implements dz7 by reporting t16 as its class and by wrapping each az7 input in a new v16.
 */
package unnamed;

import java.util.logging.Logger;

public final class ClassTargetFactory implements dz7 {
    public static final Logger LOGGER = Logger.getLogger(ClassTargetFactory.class.getName());

    @Override // unnamed.dz7
    public final Class a() {
        return t16.class;
    }

    @Override // unnamed.dz7
    public final Object b(az7 input) {
        return new v16(input);
    }
}

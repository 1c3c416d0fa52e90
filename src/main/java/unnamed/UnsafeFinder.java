/*
 * Privileged action that finds the Unsafe singleton by scanning Unsafe's declared fields for one
 * whose static value is an Unsafe instance, rather than relying on a fixed field name. As a
 * PrivilegedExceptionAction it can run under AccessController.doPrivileged. run returns the first
 * matching instance, or throws NoSuchFieldError when no field matches. Both mode branches perform
 * the same scan.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFinder implements PrivilegedExceptionAction {
    public final byte mode;

    public UnsafeFinder(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        switch(this.mode) {
            case 0: {
                for(Object obj: Unsafe.class.getDeclaredFields()) {
                    Field field = (Field)obj;
                    field.setAccessible(true);
                    // Passing null to get reads the field's static value; isInstance then skips
                    // fields of other types as well as null values.
                    Object fieldValue = field.get(null);
                    Class cls = Unsafe.class;
                    if(cls.isInstance(fieldValue)) {
                        return (Unsafe) cls.cast(fieldValue);
                    }
                }

                // Reached only when no scanned field holds an Unsafe.
                throw new NoSuchFieldError("the Unsafe");
            }
            // Every mode other than 0 takes this branch, which behaves exactly like case 0.
            default: {
                for(Object obj: Unsafe.class.getDeclaredFields()) {
                    Field field = (Field)obj;
                    field.setAccessible(true);
                    Object fieldValue = field.get(null);
                    Class cls = Unsafe.class;
                    if(cls.isInstance(fieldValue)) {
                        return (Unsafe) cls.cast(fieldValue);
                    }
                }

                throw new NoSuchFieldError("the Unsafe");
            }
        }
    }
}

/*
 * Pairs a byte code with a reflective Method and makes the method accessible at construction, so
 * instances can serve as map keys that identify a method by code and name.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {

    public final byte code;
    public final Method method;

    public MethodKey(int code, Method method) {
        this.code = (byte) code;
        this.method = method;
        // Runs in the constructor, so the reflection access check happens once per key; a failure
        // here stops the key from being built.
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodKey)) {
            return false;
        }
        MethodKey methodKey = (MethodKey) obj;
        // Only the method name is compared, not its parameter types or declaring class, so two
        // overloads with the same code count as equal.
        return this.code == methodKey.code && this.method.getName().equals(methodKey.method.getName());
    }

    @Override
    public final int hashCode() {
        // Consistent with equals; for code 1 and method "run" this is "run".hashCode() + 31.
        return this.method.getName().hashCode() + (this.code * 31);
    }
}

/*
 * Singleton caller for declarations that cannot be invoked: it reports no parameters, a void
 * return type and no member, and every call throws.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public final class UnsupportedFunction implements ReflectionCaller {

    public static final UnsupportedFunction INSTANCE = new UnsupportedFunction();

    @Override
    public final List getParameters() {
        return Collections2.EMPTY;
    }

    @Override
    public final Type getReturnType() {
        return void.class;
    }

    @Override
    public final Member getMember() {
        return null;
    }

    @Override
    public final Object call(Object[] objArr) {
        // A null argument array fails first with NullPointerException from getClass; any other
        // array reaches the UnsupportedOperationException.
        objArr.getClass();
        throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
    }
}

/*
 * Disposable that, when closed, passes its stored target, key and callback to one of three static
 * methods picked by kind. Each branch casts the three values to the types its method takes.
 */
package binding;

import com.yandex.div.core.Disposable;
import com.yandex.div.core.expression.ExpressionResolverImpl;
import com.yandex.div.core.expression.variables.VariableControllerImpl;

import callbacks.Callback;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubscriptionHandle implements Disposable {

    // Selects which subscription is removed on close
    public final int kind;
    public final Callback callback;
    public final Object key;
    public final Object target;

    /**
     * Argument order differs from the field names: source becomes target and ref becomes key.
     */
    public SubscriptionHandle(final Object source, final Object ref, final Callback func, final int kind) {
        this.kind = kind;
        this.target = source;
        this.key = ref;
        this.callback = func;
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                // A callback of the wrong type for its kind throws ClassCastException only here,
                // when the handle is closed, not when it is built.
                Function0 onChange = (Function0) this.callback;
                ExpressionResolverImpl.a((ExpressionResolverImpl) this.target, (String) this.key, onChange);
                break;
            case 1:
                Function1 observer = (Function1) this.callback;
                VariableControllerImpl.b((VariableControllerImpl) this.target, (String) this.key, observer);
                break;
            // Any kind other than 0 and 1 lands here, where the roles swap: target must be a List
            // and key a VariableControllerImpl.
            default:
                Function1 listener = (Function1) this.callback;
                VariableControllerImpl.a((List) this.target, (VariableControllerImpl) this.key, listener);
        }
    }
}

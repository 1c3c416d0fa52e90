/*
 * Singleton encoder whose handle never returns normally: it throws whatever
 * CoroutineExceptionUtils.toThrowable makes of the first argument.
 */
package unnamed;

public final class FailingAction implements ObjectEncoder {
    public static final FailingAction INSTANCE = new FailingAction();

    static {
        FieldDescriptor.of("clsId");
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw CoroutineExceptionUtils.toThrowable(obj);
    }
}

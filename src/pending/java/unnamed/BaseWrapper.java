/*
 * Passes a callback and a lambda straight to ContentWrapper and adds nothing else.
 */
package unnamed;

public final class BaseWrapper extends ContentWrapper {

    public BaseWrapper(AuthCallback callback, ContentLambda lambda) {
        super(callback, lambda);
    }
}

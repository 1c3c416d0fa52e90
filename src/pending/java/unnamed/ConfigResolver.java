/*
 * Resolves a config for a request context along one of three paths chosen by the two flags.
 * useFirst wins over useSecond, and with neither set the default path is used. Each path looks up
 * an override in the settings' value map under a key's string form. The override is accepted only
 * when it is a function of the expected arity, and its result is returned when non-null. Otherwise
 * the path's own fallback builds the result from the same context.
 */
package unnamed;

public final class ConfigResolver implements AuthCallback {
    public final Function2 fallbackFactory;
    public final ContentState settings;
    public final int defaultValue;
    public final boolean useFirst;
    public final boolean useSecond;
    public final AuthCallback secondFactory;
    public final AuthCallback thirdFactory;

    public ConfigResolver(boolean useFirst, ContentState settings, int defaultValue, Function2 fallbackFactory, boolean useSecond, AuthCallback secondFactory, AuthCallback thirdFactory) {
        this.useFirst = useFirst;
        this.settings = settings;
        this.defaultValue = defaultValue;
        this.fallbackFactory = fallbackFactory;
        this.useSecond = useSecond;
        this.secondFactory = secondFactory;
        this.thirdFactory = thirdFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestContext requestContext = (RequestContext) obj;
        Function2 function2 = null;
        AuthCallback authCallback = null;
        ContentState contentState = this.settings;
        if (this.useFirst) {
            Object obj2 = contentState.getValues().get(IndexedKey.INT_KEY.toString());
            if (obj2 == null) {
                obj2 = null;
            }
            // An entry of the wrong arity or type is ignored, so the fallback is used instead.
            if (FocusHelper.isFunctionOfArity(2, obj2)) {
                function2 = (Function2) obj2;
            }
            int i = this.defaultValue;
            if (function2 != null) {
                // The two-argument override also receives defaultValue.
                ResolvedConfig resolvedConfig = (ResolvedConfig) function2.invoke(requestContext, i);
                if (resolvedConfig != null) {
                    return resolvedConfig;
                }
            }
            Integer boxed = i;
            // Example: with defaultValue 3 and no usable override, fallbackFactory is called with
            // the context and the boxed Integer 3.
            return (ResolvedConfig) this.fallbackFactory.invoke(requestContext, boxed);
        }
        if (this.useSecond) {
            FunctionKey key = FunctionKey.FUNCTION_KEY;
            Object obj3 = contentState.getValues().get(key.toString());
            if (obj3 == null) {
                obj3 = null;
            }
            if (FocusHelper.isFunctionOfArity(1, obj3)) {
                authCallback = (AuthCallback) obj3;
            }
            if (authCallback != null) {
                ResolvedConfig resolvedConfig = (ResolvedConfig) authCallback.invoke(requestContext);
                if (resolvedConfig != null) {
                    return resolvedConfig;
                }
            }
            // Reached when the one-argument override is absent, has the wrong arity, or returns
            // null.
            return (ResolvedConfig) this.secondFactory.invoke(requestContext);
        }
        // Default path when both flags are false: the same lookup under DEFAULT_KEY, falling back
        // to thirdFactory.
        DefaultKey key = DefaultKey.DEFAULT_KEY;
        Object obj4 = contentState.getValues().get(key.toString());
        if (obj4 == null) {
            obj4 = null;
        }
        if (FocusHelper.isFunctionOfArity(1, obj4)) {
            authCallback = (AuthCallback) obj4;
        }
        if (authCallback != null) {
            ResolvedConfig resolvedConfig = (ResolvedConfig) authCallback.invoke(requestContext);
            if (resolvedConfig != null) {
                return resolvedConfig;
            }
        }
        return (ResolvedConfig) this.thirdFactory.invoke(requestContext);
    }
}

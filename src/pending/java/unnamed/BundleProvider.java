/*
 * Builds a new ProviderBundle on each get() call from an executor, a component handle, a component
 * definition and a second handle, each pulled from its own injected provider. Nothing is cached,
 * so every call queries all four providers again.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class BundleProvider implements InstanceProvider {
    public final InstanceProvider secondHandleProvider;
    public final InstanceProvider handleProvider;
    public final DefinitionProvider definitionProvider;
    public final InstanceProvider executorProvider;

    /**
     * Parameter order (executor, handle, definition, second handle) differs from the field order,
     * so callers must follow this signature.
     */
    public BundleProvider(InstanceProvider executorProvider, InstanceProvider handleProvider, DefinitionProvider definitionProvider, InstanceProvider secondHandleProvider) {
        this.executorProvider = executorProvider;
        this.handleProvider = handleProvider;
        this.definitionProvider = definitionProvider;
        this.secondHandleProvider = secondHandleProvider;
    }

    @Override
    public final Object get() {
        // A provider that returns the wrong type fails here with ClassCastException before any
        // bundle is built.
        Executor executor = (Executor) executorProvider.get();
        ComponentHandle handle = (ComponentHandle) handleProvider.get();
        ComponentDefinition definition = (ComponentDefinition) definitionProvider.get();
        ComponentHandle secondHandle = (ComponentHandle) secondHandleProvider.get();
        return new ProviderBundle(executor, handle, definition, secondHandle);
    }
}

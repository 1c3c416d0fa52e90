/*
 * Concrete handler that adds nothing of its own and passes all six constructor arguments unchanged
 * to its abstract base.
 */
package unnamed;

public final class RequestHandler extends AbstractRequestHandler {
    public RequestHandler(ConfigSource configSource, ConfigOptions configOptions, ResponseCallback responseCallback, boolean flag, int value, SharedConstants sharedConstants) {
        super(configSource, configOptions, responseCallback, flag, value, sharedConstants);
    }
}

// Part of the backend stand-in (see BackendStandIn): a group of routes that one class serves.
package backend;

public interface BackendEndpoint {
    void register(BackendStandIn server);
}

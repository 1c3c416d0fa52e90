// Part of the backend stand-in (see BackendStandIn): answers one route.
package backend;

public interface BackendHandler {
    BackendResponse handle(BackendRequest request, BackendState state);
}

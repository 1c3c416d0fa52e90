// Part of the backend stand-in (see BackendStandIn): the server's clock and the caller's address
// as the server sees it.
package backend;

import java.time.Instant;

public final class ServerTimeEndpoint implements BackendEndpoint {

    @Override
    public void register(BackendStandIn server) {
        server.route("GET", "/api/open/server/time", (request, state) ->
                BackendResponse.text(Instant.now().toString()));
        server.route("GET", "/api/open/connect/getip", (request, state) ->
                BackendResponse.text(request.remoteAddress));
    }
}

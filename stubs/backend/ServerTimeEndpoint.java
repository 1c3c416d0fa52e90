// Part of the backend stand-in (see BackendStandIn): the server's clock and the caller's address
// as the server sees it. The clock runs "offsetSeconds" of the data's "serverClock" ahead (0 unless
// set through state().put).
package backend;

import com.google.gson.JsonElement;
import java.time.Instant;

public final class ServerTimeEndpoint implements BackendEndpoint {

    @Override
    public void register(BackendStandIn server) {
        server.route("GET", "/api/open/server/time", (request, state) ->
                BackendResponse.text(Instant.now().plusSeconds(offsetSeconds(state)).toString()));
        server.route("GET", "/api/open/connect/getip", (request, state) ->
                BackendResponse.text(request.remoteAddress));
    }

    private static long offsetSeconds(BackendState state) {
        JsonElement offset = state.object("serverClock").get("offsetSeconds");
        return offset == null ? 0 : offset.getAsLong();
    }
}

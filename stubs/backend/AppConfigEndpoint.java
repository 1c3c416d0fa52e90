// Part of the backend stand-in (see BackendStandIn): the app config, the data file's
// "appconfig" object.
package backend;

public final class AppConfigEndpoint implements BackendEndpoint {

    @Override
    public void register(BackendStandIn server) {
        server.route("GET", "/api/open/appconfig/v1", (request, state) ->
                BackendResponse.json(state.object("appconfig")));
    }
}

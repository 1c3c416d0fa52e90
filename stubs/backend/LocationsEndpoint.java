// Part of the backend stand-in (see BackendStandIn): locations and servers, served from the
// data file's "locations" and "servers" arrays.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class LocationsEndpoint implements BackendEndpoint {

    @Override
    public void register(BackendStandIn server) {
        server.route("GET", "/api/open/configs/{type}", (request, state) ->
                BackendResponse.json(locationsOfType(state, request.pathParams.get("type"))));
        server.route("GET", "/api/open/configs/{id}/{type}", (request, state) -> {
            long id = Long.parseLong(request.pathParams.get("id"));
            JsonArray locations = locationsOfType(state, request.pathParams.get("type"));
            // A premium request is answered for the free list's locations too, as their connect configs are.
            if ("vip".equals(request.pathParams.get("type"))) locations.addAll(locationsOfType(state, "list"));
            for (JsonElement e : locations) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) return BackendResponse.json(e);
            }
            return BackendResponse.error(404, "no location " + id);
        });
        server.route("GET", "/api/open/servers/location/{ip}", (request, state) -> {
            String ip = request.pathParams.get("ip");
            for (JsonElement e : state.array("servers")) {
                if (ip.equals(e.getAsJsonObject().get("ip").getAsString())) return BackendResponse.json(e);
            }
            return BackendResponse.error(404, "no server " + ip);
        });
    }

    /** "list" gives the locations flagged list, "vip" those flagged vip, any other type none. */
    static JsonArray locationsOfType(BackendState state, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.array("locations")) {
            JsonObject location = e.getAsJsonObject();
            JsonElement flag = location.get(type);
            if (("list".equals(type) || "vip".equals(type)) && flag != null && flag.getAsBoolean()) {
                out.add(location);
            }
        }
        return out;
    }
}

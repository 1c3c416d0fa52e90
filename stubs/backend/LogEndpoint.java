// Part of the backend stand-in (see BackendStandIn): plain-text logs ("logs") and analytics
// events ("events", one entry per event of a batch).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class LogEndpoint implements BackendEndpoint {

    @Override
    public void register(BackendStandIn server) {
        server.route("POST", "/api/open/v1/log/send", (request, state) -> {
            if (request.body.isEmpty()) return BackendResponse.ok(false);
            state.receive("logs", new JsonPrimitive(request.body));
            return BackendResponse.ok(true);
        });
        server.route("POST", "/analytics/open/app-events", (request, state) -> {
            JsonObject batch = request.json().getAsJsonObject();
            JsonElement events = batch.get("events");
            if (events == null || !events.isJsonArray()) return BackendResponse.ok(false);
            for (JsonElement event : events.getAsJsonArray()) {
                JsonObject e = event.getAsJsonObject();
                if (!e.has("name") || !e.has("time")) return BackendResponse.ok(false);
            }
            for (JsonElement event : events.getAsJsonArray()) {
                state.receive("events", event);
            }
            return BackendResponse.ok(true);
        });
    }
}

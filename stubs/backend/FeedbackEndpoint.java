// Part of the backend stand-in (see BackendStandIn): feedback the app sends is kept under
// "feedback".
package backend;

import com.google.gson.JsonObject;

public final class FeedbackEndpoint implements BackendEndpoint {

    @Override
    public void register(BackendStandIn server) {
        server.route("POST", "/api/open/feedback", (request, state) -> {
            JsonObject feedback = request.json().getAsJsonObject();
            if (!feedback.has("text") && !feedback.has("email")) {
                return BackendResponse.error(400, "empty feedback");
            }
            state.receive("feedback", feedback);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", state.received("feedback").size());
            return BackendResponse.json(answer);
        });
    }
}

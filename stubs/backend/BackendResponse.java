// Part of the backend stand-in (see BackendStandIn): what a handler answers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class BackendResponse {
    public final int code;
    public final String contentType;
    public final String body;

    public BackendResponse(int code, String contentType, String body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    public static BackendResponse json(JsonElement json) {
        return new BackendResponse(200, "application/json; charset=utf-8", json.toString());
    }

    public static BackendResponse text(String text) {
        return new BackendResponse(200, "text/plain; charset=utf-8", text);
    }

    /** The body the app reads as OkResponse. */
    public static BackendResponse ok(boolean success) {
        JsonObject json = new JsonObject();
        json.addProperty("success", success);
        return json(json);
    }

    public static BackendResponse error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error", message);
        return new BackendResponse(code, "application/json; charset=utf-8", json.toString());
    }
}

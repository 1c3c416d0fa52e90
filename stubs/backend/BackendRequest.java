// Part of the backend stand-in (see BackendStandIn): one request as a handler sees it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.Map;

public final class BackendRequest {
    public final String method;
    public final String path;
    public final Map<String, String> pathParams;
    public final Map<String, String> query;
    public final Map<String, List<String>> headers;
    public final String body;
    public final String remoteAddress;

    BackendRequest(String method, String path, Map<String, String> pathParams, Map<String, String> query,
                   Map<String, List<String>> headers, String body, String remoteAddress) {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.remoteAddress = remoteAddress;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    /** The body as JSON; a body that is no JSON text fails the request with 400. */
    public JsonElement json() {
        return JsonParser.parseString(body);
    }
}

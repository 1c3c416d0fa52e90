// Part of the backend stand-in (see BackendStandIn): the server's state, first read from the data
// file, then changed by what the app sends. Tests read it to see what reached the server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendState {

    private final JsonObject data;
    private final Map<String, List<JsonElement>> received = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();

    BackendState(JsonObject data) {
        this.data = data;
    }

    static BackendState fromFile(Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        return new BackendState(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A copy of one collection of the data file (e.g. "locations"), or an empty array. */
    public synchronized JsonArray array(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** A copy of one object of the data file (e.g. "appconfig"), or an empty object. */
    public synchronized JsonObject object(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** Replaces one entry of the data (what later requests are served). */
    public synchronized void put(String name, JsonElement value) {
        data.add(name, value.deepCopy());
    }

    /** Keeps something the app sent, under a kind ("feedback", "events", ...). */
    public synchronized void receive(String kind, JsonElement value) {
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(value);
    }

    public synchronized List<JsonElement> received(String kind) {
        return new ArrayList<>(received.getOrDefault(kind, new ArrayList<>()));
    }

    synchronized void recordRequest(BackendRequest request) {
        requests.add(request.method + " " + request.path);
    }

    /** "METHOD /path" of every request served so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }
}

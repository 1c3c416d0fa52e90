// Part of the backend stand-in (see BackendStandIn): connect configs for a location (the adaptive
// and the WireGuard config requests of the VPN service), the caller's public address for the IP
// checks, and a probe that answers for the block detector. Configs come from vpn-configs.json
// beside the data file (system property backend.vpnConfigs names another); their endpoints are
// loopback only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ConnectConfigEndpoint implements BackendEndpoint {

    public static final String DEFAULT_CONFIGS_FILE = "stubs/backend/vpn-configs.json";

    @Override
    public void register(BackendStandIn server) {
        if (!server.state().object("vpn_configs").has("configs")) {
            server.state().put("vpn_configs", readConfigs());
        }
        server.route("GET", "/api/open/configs/v5/adaptive/{id}/{type}",
                (request, state) -> config(request, state, protocolCode(request.query.getOrDefault("ptype", "auto"))));
        // The WireGuard config request (ConnectConfigRemoteSource.getWGConfig) asks for wg alone.
        server.route("GET", "/api/open/wg/configs/v5/adaptive/{id}/{type}", (request, state) -> config(request, state, "wg"));
        server.route("GET", "/api/open/ip", (request, state) -> BackendResponse.text(request.remoteAddress));
        server.route("GET", "/api/open/probe", (request, state) -> BackendResponse.text("ok"));
    }

    private static BackendResponse config(BackendRequest request, BackendState state, String protocol) {
        int id = Integer.parseInt(request.pathParams.get("id"));
        String type = request.pathParams.get("type");
        JsonObject location = null;
        for (JsonElement e : state.array("locations")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) location = e.getAsJsonObject();
        }
        if (location == null || !location.get("active").getAsBoolean()) {
            return BackendResponse.error(404, "no active location " + id);
        }
        // A location only on the premium list is served to premium requests only.
        boolean vipOnly = location.get("vip").getAsBoolean() && !location.get("list").getAsBoolean();
        if (vipOnly && !"vip".equals(type)) return BackendResponse.error(403, "premium location " + id);

        JsonObject vpnConfigs = state.object("vpn_configs");
        JsonObject configs = vpnConfigs.getAsJsonObject("configs");
        if ("auto".equals(protocol) || !configs.has(protocol)) {
            protocol = vpnConfigs.getAsJsonArray("order").get(0).getAsString();
        }
        String skip = request.query.getOrDefault("skip_ids", "");
        String instance = "i" + id + "-" + state.received("config_request").size();
        state.receive("config_request", location);

        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        for (String key : new String[] {"name", "country", "location", "active", "list", "vip", "imageUrl"}) {
            out.add(key, location.get(key));
        }
        out.addProperty("text", configs.get(protocol).getAsString());
        out.addProperty("username", "");
        out.addProperty("password", "");
        out.addProperty("instanceIds", skip.isEmpty() ? instance : skip + "," + instance);
        out.addProperty("altTun", "");
        out.addProperty("protocol", protocol);
        out.addProperty("isStaticConf", false);
        return BackendResponse.json(out);
    }

    /** The protocol key the app sends (VPNCommonService.toProtocolKeyString) as the code it reads back. */
    static String protocolCode(String ptype) {
        switch (ptype) {
            case "xray": return "xr";
            case "shadowsocks": return "ss";
            default: return ptype;
        }
    }

    private static JsonObject readConfigs() {
        try {
            String file = System.getProperty("backend.vpnConfigs", DEFAULT_CONFIGS_FILE);
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("vpn configs unreadable", e);
        }
    }
}

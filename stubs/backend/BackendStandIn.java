// Stand-in for the app's backend (configs, locations, feedback, logs, analytics events, server
// time), a server that can't be had. It runs on loopback on an ephemeral port, keeps state from
// what it is sent and from a small data file, and serves only the endpoints the code calls.
// Other parts add their endpoints as separate BackendEndpoint classes (see addEndpoint).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendStandIn implements AutoCloseable {

    /** Where the data file lies unless the system property backend.data names another. */
    public static final String DEFAULT_DATA_FILE = "stubs/backend/backend-data.json";

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;
    private final HeldCertificate certificate;
    private final List<Route> routes = new CopyOnWriteArrayList<>();

    private BackendStandIn(BackendState state, boolean tls) throws IOException {
        this.state = state;
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        if (tls) {
            certificate = new HeldCertificate.Builder()
                    .addSubjectAlternativeName("localhost")
                    .addSubjectAlternativeName(address.getAddress().getHostAddress())
                    .build();
            HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
                    .heldCertificate(certificate)
                    .build();
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverCertificates.sslContext()));
            server = https;
        } else {
            certificate = null;
            server = HttpServer.create(address, 0);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
    }

    /** Starts an HTTPS server with the data file (system property backend.data, or the default). */
    public static BackendStandIn start() throws IOException {
        return start(Paths.get(System.getProperty("backend.data", DEFAULT_DATA_FILE)), true);
    }

    /** Starts a server on 127.0.0.1 with a fresh state read from dataFile, with the endpoints of this package. */
    public static BackendStandIn start(Path dataFile, boolean tls) throws IOException {
        BackendStandIn standIn = new BackendStandIn(BackendState.fromFile(dataFile), tls);
        standIn.addEndpoint(new LocationsEndpoint());
        standIn.addEndpoint(new FeedbackEndpoint());
        standIn.addEndpoint(new ChatEndpoint());
        standIn.addEndpoint(new LogEndpoint());
        standIn.addEndpoint(new AppConfigEndpoint());
        standIn.addEndpoint(new ServerTimeEndpoint());
        standIn.addEndpoint(new SubscriptionEndpoint());
        standIn.addEndpoint(new InterstitialAdEndpoint());
        standIn.addEndpoint(new ConnectConfigEndpoint());
        standIn.server.start();
        return standIn;
    }

    /** Lets an endpoint class register its routes; other parts call this with their own classes. */
    public BackendStandIn addEndpoint(BackendEndpoint endpoint) {
        endpoint.register(this);
        return this;
    }

    /** Registers one route; {name} segments of the pattern are handed over as path parameters. */
    public void route(String method, String pathPattern, BackendHandler handler) {
        routes.add(new Route(method, pathPattern, handler));
    }

    public BackendState state() {
        return state;
    }

    /** host[:port] as the app's host settings hold it (no scheme). */
    public String host() {
        return server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return (certificate != null ? "https://" : "http://") + host() + "/";
    }

    /** The PEM text of the server's self-signed certificate, for the app's pinned certificate list. */
    public String certificatePem() {
        return certificate == null ? "" : certificate.certificatePem();
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        BackendResponse response;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> pathParams = new LinkedHashMap<>();
            Route match = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                pathParams.clear();
                if (route.matches(path, pathParams)) {
                    pathKnown = true;
                    if (route.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                        match = route;
                        break;
                    }
                }
            }
            if (match == null) {
                response = pathKnown ? BackendResponse.error(405, "method not allowed")
                        : BackendResponse.error(404, "no such endpoint: " + path);
            } else {
                BackendRequest request = new BackendRequest(
                        exchange.getRequestMethod(),
                        path,
                        new LinkedHashMap<>(pathParams),
                        parseQuery(exchange.getRequestURI().getRawQuery()),
                        exchange.getRequestHeaders(),
                        readBody(exchange.getRequestBody()),
                        exchange.getRemoteAddress().getAddress().getHostAddress());
                state.recordRequest(request);
                response = match.handler.handle(request, state);
            }
        } catch (RuntimeException e) {
            response = BackendResponse.error(400, String.valueOf(e.getMessage()));
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final BackendHandler handler;

        Route(String method, String pattern, BackendHandler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        boolean matches(String path, Map<String, String> params) {
            String[] parts = split(path);
            if (parts.length != segments.length) return false;
            for (int i = 0; i < parts.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                } else if (!s.equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }

        private static String[] split(String path) {
            List<String> out = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) out.add(s);
            }
            return out.toArray(new String[0]);
        }
    }
}

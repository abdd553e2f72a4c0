package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's servers: the platform, my-ops, team manager, APIM, add-equipment and IoT
 * REST backends and the OpenID sign-in server. It listens on loopback, starts from seed.json and
 * keeps everything in memory.
 *
 * <p>"/mobile-login" (POST, bearer token) answers a session cookie for the add-equipment web app.
 * "/terms/{org}" is the org's terms and conditions page; its accept form posts back to it.
 *
 * <p>"/rda/machines/M" is the remote display viewer's page of machine M (no token, as a web view loads it).
 * "/config/displayVersions.json" is the display software versions file (no token).
 *
 * <p>Sign-in: any path ending in ".well-known/openid-configuration" or
 * ".well-known/oauth-authorization-server" is a discovery document whose issuer is the path before
 * it; the issuer's "/v1/authorize" answers with a redirect carrying a code, "/v1/token" trades a code
 * or refresh token for tokens, "/v1/logout" ends the session.
 *
 * <p>REST: the first path segment names the backend (each base URL in the app's setting ends in its
 * own one) and the rest is a resource path served by {@link Store}. Every request needs a bearer
 * token that this server issued and that has not expired. "users/@currentUser" is the signed-in
 * user. Lists take ";start=" and ";count=" (or the same query parameters), answer
 * {links, total, values} and link the next page as "nextPage".
 */
public final class StubServer {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    /** A signed-in user's tokens. */
    private static final class Session {
        final String user;
        final String scope;
        final String refreshToken = "rt-" + UUID.randomUUID();
        String accessToken;
        long expiresAt;

        Session(String user, String scope) {
            this.user = user;
            this.scope = scope;
        }
    }

    private final Store store;
    private final HttpServer server;
    /** Authorization codes not yet traded, to the authorize request's parameters. */
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    private final Map<String, Session> byAccessToken = new ConcurrentHashMap<>();
    private final Map<String, Session> byRefreshToken = new ConcurrentHashMap<>();

    public final int port;
    public final String url;
    /** While set, every request is dropped unanswered (the connection closes), as a phone without network sees it. */
    public volatile boolean unreachable;

    private StubServer(int port, JsonNode seed) throws IOException {
        store = new Store(seed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        this.url = "http://localhost:" + this.port + "/";
    }

    /** Starts a server with fresh data from stubs/server/seed.json; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, JSON.readTree(Path.of("stubs/server/seed.json").toFile()));
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Stores one more resource, as a seed entry: its "_in" names its owners. For data that depends on
     * the day it runs, e.g. work planned for this season.
     */
    public void add(String collection, String json) throws IOException {
        ObjectNode body = (ObjectNode) JSON.readTree(json);
        JsonNode in = body.remove("_in");
        store.create(collection, Store.owners(in == null ? List.of() : List.of(in.asText().split("/"))), body);
    }

    /** The stored resources of a collection path, e.g. "users/U1/pushApplications", as stored. */
    public List<JsonNode> stored(String path) {
        List<String> segments = List.of(path.split("/"));
        List<JsonNode> found = new ArrayList<>();
        store.list(segments.get(segments.size() - 1), Store.owners(segments.subList(0, segments.size() - 1)), Map.of())
                .forEach(entry -> found.add(entry.body));
        return found;
    }

    /** Merges fields into the resource at an item path (stores it when absent), as a machine reporting its state would. */
    public void patch(String path, String json) throws IOException {
        List<String> segments = List.of(path.split("/"));
        int n = segments.size();
        store.update(segments.get(n - 2), segments.get(n - 1), Store.owners(segments.subList(0, n - 2)), (ObjectNode) JSON.readTree(json), true);
    }

    /** Arguments: [port, default 0] [seed file, default stubs/server/seed.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println(new StubServer(port, JSON.readTree(seed.toFile())).url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (unreachable) {
                return;
            }
            String path = exchange.getRequestURI().getRawPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
            int wellKnown = path.indexOf("/.well-known/");
            if (wellKnown >= 0) {
                discovery(exchange, base + path.substring(1, wellKnown));
            } else if (path.endsWith("/v1/authorize")) {
                authorize(exchange, query);
            } else if (path.endsWith("/v1/token")) {
                token(exchange, parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.endsWith("/v1/logout")) {
                logout(exchange, query);
            } else if (path.equals("/mobile-login")) {
                mobileLogin(exchange);
            } else if (path.startsWith("/terms/")) {
                terms(exchange, path.substring("/terms/".length()));
            } else if (path.startsWith("/rda/")) {
                remoteDisplay(exchange, path);
            } else if (path.equals("/config/displayVersions.json")) {
                displayVersions(exchange);
            } else {
                api(exchange, path, base, query);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error("server_error", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void discovery(HttpExchange exchange, String issuer) throws IOException {
        ObjectNode document = Store.object();
        document.put("issuer", issuer);
        document.put("authorization_endpoint", issuer + "/v1/authorize");
        document.put("token_endpoint", issuer + "/v1/token");
        document.put("end_session_endpoint", issuer + "/v1/logout");
        document.putArray("response_types_supported").add("code");
        document.putArray("grant_types_supported").add("authorization_code").add("refresh_token");
        send(exchange, 200, document);
    }

    /**
     * Signs in at once, without a login page: the user is the login_hint when the seed has that
     * user, else the seed's first user.
     */
    private void authorize(HttpExchange exchange, Map<String, String> query) throws IOException {
        String redirectUri = query.get("redirect_uri");
        if (redirectUri == null || query.get("client_id") == null || !"code".equals(query.get("response_type"))) {
            send(exchange, 400, error("invalid_request", "client_id, redirect_uri and response_type=code are required"));
            return;
        }
        Map<String, String> users = new LinkedHashMap<>();
        store.list("users", Map.of(), Map.of()).forEach(user -> users.put(user.id(), user.id()));
        String user = users.getOrDefault(query.get("login_hint"), users.keySet().iterator().next());
        String code = UUID.randomUUID().toString();
        Map<String, String> grant = new LinkedHashMap<>(query);
        grant.put("user", user);
        codes.put(code, grant);
        String location = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + code
                + (query.containsKey("state") ? "&state=" + encode(query.get("state")) : "");
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        Session session;
        String grantType = String.valueOf(form.get("grant_type"));
        if (grantType.equals("authorization_code")) {
            Map<String, String> grant = codes.remove(String.valueOf(form.get("code")));
            if (grant == null || !grant.get("client_id").equals(form.get("client_id"))
                    || !grant.get("redirect_uri").equals(form.get("redirect_uri"))) {
                send(exchange, 400, error("invalid_grant", "unknown code, client or redirect_uri"));
                return;
            }
            session = new Session(grant.get("user"), grant.getOrDefault("scope", "openid"));
            byRefreshToken.put(session.refreshToken, session);
        } else if (grantType.equals("refresh_token")) {
            session = byRefreshToken.get(String.valueOf(form.get("refresh_token")));
            if (session == null) {
                send(exchange, 400, error("invalid_grant", "unknown refresh_token"));
                return;
            }
            byAccessToken.remove(session.accessToken);
        } else {
            send(exchange, 400, error("unsupported_grant_type", grantType));
            return;
        }
        session.accessToken = "at-" + UUID.randomUUID();
        session.expiresAt = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS;
        byAccessToken.put(session.accessToken, session);
        ObjectNode tokens = Store.object();
        tokens.put("token_type", "Bearer");
        tokens.put("expires_in", TOKEN_LIFETIME_SECONDS);
        tokens.put("access_token", session.accessToken);
        tokens.put("scope", session.scope);
        tokens.put("refresh_token", session.refreshToken);
        tokens.put("id_token", idToken(session, form.get("client_id")));
        send(exchange, 200, tokens);
    }

    /** An unsigned JWT naming the user; the app reads it as an opaque value. */
    private String idToken(Session session, String clientId) throws IOException {
        ObjectNode claims = Store.object();
        claims.put("sub", session.user);
        claims.put("preferred_username", session.user);
        claims.put("aud", clientId);
        claims.put("exp", session.expiresAt);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(JSON.writeValueAsBytes(claims)) + ".";
    }

    /** Ends every session of the id token's user and returns to post_logout_redirect_uri. */
    private void logout(HttpExchange exchange, Map<String, String> query) throws IOException {
        String hint = String.valueOf(query.get("id_token_hint"));
        String[] parts = hint.split("\\.");
        String user = parts.length > 1
                ? JSON.readTree(Base64.getUrlDecoder().decode(parts[1])).path("sub").asText() : "";
        byAccessToken.values().removeIf(session -> session.user.equals(user));
        byRefreshToken.values().removeIf(session -> session.user.equals(user));
        String redirect = query.get("post_logout_redirect_uri");
        if (redirect == null) {
            send(exchange, 200, Store.object());
            return;
        }
        exchange.getResponseHeaders().set("Location", redirect
                + (query.containsKey("state") ? (redirect.contains("?") ? "&" : "?") + "state=" + encode(query.get("state")) : ""));
        exchange.sendResponseHeaders(302, -1);
    }

    /** The add-equipment web app's login: a signed-in user's bearer token buys a session cookie. */
    private void mobileLogin(HttpExchange exchange) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Session session = byAccessToken.get(authorization.replaceFirst("^Bearer ", ""));
        if (session == null || !exchange.getRequestMethod().equals("POST")) {
            send(exchange, session == null ? 401 : 405, error(session == null ? "invalid_token" : "method_not_allowed", "/mobile-login"));
            return;
        }
        exchange.getResponseHeaders().set("Set-Cookie", "session=" + UUID.randomUUID() + "; Path=/; HttpOnly");
        send(exchange, 200, Store.object());
    }

    /**
     * An org's terms and conditions page, plain HTML: its name, its terms status and, while its terms are not
     * accepted, an accept form that posts to this page; the post sets the org's status to ACCEPTED.
     */
    private void terms(HttpExchange exchange, String org) throws IOException {
        Store.Entry entry = store.get("organizations", org, Map.of());
        if (entry != null && exchange.getRequestMethod().equals("POST")) {
            store.update("organizations", org, Map.of(), Store.object().put("status", "ACCEPTED"), true);
        }
        String status = entry == null ? "" : entry.body.path("status").asText();
        sendHtml(exchange, entry == null ? 404 : 200, "<!DOCTYPE html><html><body><h1>Terms and conditions</h1><p>"
                + (entry == null ? "" : entry.body.path("name").asText()) + ": " + status + "</p>"
                + (entry == null || status.equals("ACCEPTED") ? "" : "<form method=\"post\"><button type=\"submit\">Accept</button></form>")
                + "</body></html>");
    }

    /**
     * The remote display viewer's page of a machine ("/rda/machines/M"): opening it starts the machine's display
     * session, and its "end-session" link ("/rda/machines/M/end") ends it. The session is stored as
     * "machines/M/rdaSessions/current" with its "state"; the display stream itself is not here.
     */
    private void remoteDisplay(HttpExchange exchange, String path) throws IOException {
        List<String> segments = List.of(path.substring(1).split("/"));
        Store.Entry machine = segments.size() > 2 ? store.get("machines", segments.get(2), Map.of()) : null;
        if (machine == null) {
            send(exchange, 404, error("not_found", path));
            return;
        }
        boolean end = segments.size() == 4 && segments.get(3).equals("end");
        store.update("rdaSessions", "current", Map.of("machines", machine.id()), Store.object().put("state", end ? "ended" : "active"), false);
        sendHtml(exchange, 200, "<html><body><h1>" + machine.body.path("name").asText() + "</h1>" + (end ? "<p>Session ended</p>"
                : "<a id=\"end-session\" href=\"/rda/machines/" + encode(machine.id()) + "/end\">End session</a>") + "</body></html>");
    }

    /**
     * The display software versions file ("/config/displayVersions.json", no token, as a public file is read): the
     * latest and minimum display versions the seed's "displayVersions" entry holds, under "displayVersions".
     */
    private void displayVersions(HttpExchange exchange) throws IOException {
        ObjectNode versions = store.get("displayVersions", "current", Map.of()).body.deepCopy();
        versions.remove(List.of("@type", "id"));
        ObjectNode file = Store.object();
        file.set("displayVersions", versions);
        send(exchange, 200, file);
    }

    private static void sendHtml(HttpExchange exchange, int status, String page) throws IOException {
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void api(HttpExchange exchange, String rawPath, String base, Map<String, String> query) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Session session = byAccessToken.get(authorization.replaceFirst("^Bearer ", ""));
        if (session == null || session.expiresAt < System.currentTimeMillis() / 1000) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            send(exchange, 401, error("invalid_token", "missing, unknown or expired bearer token"));
            return;
        }
        // Segment 0 is the backend prefix; matrix parameters (";count=100") join the query.
        List<String> raw = new ArrayList<>(Arrays.asList(rawPath.substring(1).split("/")));
        String backend = raw.remove(0);
        List<String> segments = new ArrayList<>();
        Map<String, String> paging = new LinkedHashMap<>();
        for (String segment : raw) {
            String[] parts = segment.split(";");
            segments.add(decode(parts[0]).replace("@currentUser", session.user));
            for (int i = 1; i < parts.length; i++) {
                paging.putAll(parameters(parts[i]));
            }
        }
        paging.putAll(query);
        // "organizations/O/historicalFieldOperations/{year}/v3": the org's field operations of that crop season.
        if (segments.size() == 5 && segments.get(2).equals("historicalFieldOperations")) {
            paging.put("cropSeason", segments.get(3));
            segments.subList(2, 5).clear();
            segments.add("fieldOperations");
        }
        // "mobileAccessToken" (IoT token service): broker credentials and topics for the asked org and activities.
        if (exchange.getRequestMethod().equals("POST") && segments.equals(List.of("mobileAccessToken"))) {
            send(exchange, 200, iotToken(body(exchange), String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0]));
            return;
        }
        // "organizations/O/contracts": the addresses ("uri") of the org's stored contracts, as a bare array.
        if (exchange.getRequestMethod().equals("GET") && segments.size() == 3 && segments.get(2).equals("contracts")) {
            ArrayNode uris = JSON.createArrayNode();
            store.list("contracts", Store.owners(segments.subList(0, 2)), Map.of()).forEach(entry -> uris.add(entry.body.path("uri").asText()));
            send(exchange, 200, uris);
            return;
        }
        // "tags/O" (my-ops): the org's equipment tags, each naming its machines, as a bare array.
        if (exchange.getRequestMethod().equals("GET") && segments.size() == 2 && segments.get(0).equals("tags")) {
            ArrayNode tags = JSON.createArrayNode();
            store.list("tags", Map.of("organizations", segments.get(1)), Map.of()).forEach(entry -> tags.add(entry.body));
            send(exchange, 200, tags);
            return;
        }
        // "machines/M/setPointAdjust" (remote adjust): the adjust is stored with its guid and relayed to the
        // combine; what the combine reports is the adjust's session, listed by GET ...?setPointAdjustGuid=.
        if (exchange.getRequestMethod().equals("POST") && segments.size() == 3 && segments.get(2).equals("setPointAdjust")) {
            Store.Entry entry = store.create("setPointAdjust", Store.owners(segments.subList(0, 2)), body(exchange));
            entry.body.setAll(Combine.apply(entry.id(), entry.body));
            send(exchange, 200, Store.object().put("setPointAdjustGuid", entry.id()));
            return;
        }
        // "organizations/O/fieldOperations/F/statistics": a drawn zone's statistics, worked out from the request and the
        // org's stored operation F (and its target operation); 404 when the org has no operation F.
        if (exchange.getRequestMethod().equals("POST") && segments.size() == 5 && segments.get(4).equals("statistics")) {
            JsonNode request = body(exchange);
            Store.Entry operation = store.get("fieldOperations", segments.get(3), Store.owners(segments.subList(0, 2)));
            Store.Entry target = store.get("fieldOperations", request.path("targetFieldOperationId").asText(), Store.owners(segments.subList(0, 2)));
            send(exchange, operation == null ? 404 : 200, operation == null ? error("not_found", rawPath) : Statistics.of(request, operation, target));
            return;
        }
        // "organizations/O/notifications/events": the org's notification events.
        if (segments.size() == 4 && segments.get(2).equals("notifications") && segments.get(3).equals("events")) {
            segments.remove(3);
        }
        // The notification service ("/isg/notification-service-v3/..."): its name follows the prefix,
        // "customAlertCriteria/supportedEquipment" is a list of its own, and it answers lists as bare arrays.
        boolean bare = backend.equals("isg");
        if (bare) {
            segments.remove(0);
            if (segments.size() == 2 && segments.get(1).equals("supportedEquipment")) {
                segments.remove(0);
            }
        }
        String baseUrl = base + backend + "/";
        boolean isItem = segments.size() % 2 == 0;
        String collection = segments.get(isItem ? segments.size() - 2 : segments.size() - 1);
        Map<String, String> owners = Store.owners(segments.subList(0, segments.size() - (isItem ? 2 : 1)));
        String id = isItem ? segments.get(segments.size() - 1) : null;
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && segments.size() == 2 && segments.get(0).equals("maps")) {
            maps(exchange, segments.get(1), paging);
            return;
        }
        if (method.equals("POST") && collection.equals("fieldOperationsDelete")) {
            // Deletes each named field operation of the org: one {fieldOperationId, statusCode} per id,
            // 204 when it was deleted, 404 when there was none.
            ObjectNode answer = Store.object();
            ArrayNode values = answer.putArray("values");
            for (JsonNode operationId : body(exchange).path("fieldOperationIds")) {
                ObjectNode result = values.addObject();
                result.put("fieldOperationId", operationId.asText());
                result.put("statusCode", store.delete("fieldOperations", operationId.asText(), owners) ? 204 : 404);
            }
            send(exchange, 200, answer);
        } else if (method.equals("GET") && isItem) {
            Store.Entry entry = store.get(collection, id, owners);
            send(exchange, entry == null ? 404 : 200, entry == null ? error("not_found", rawPath) : store.render(entry, baseUrl));
        } else if (method.equals("GET") && bare) {
            ArrayNode values = JSON.createArrayNode();
            store.list(collection, owners, Map.of()).forEach(entry -> values.add(store.render(entry, baseUrl)));
            send(exchange, 200, values);
        } else if (method.equals("GET")) {
            list(exchange, base + rawPath.substring(1).split(";")[0], baseUrl, collection, owners, paging);
        } else if (method.equals("DELETE") && isItem) {
            exchange.sendResponseHeaders(store.delete(collection, id, owners) ? 204 : 404, -1);
        } else if (method.equals("POST") && collection.equals("workPlansBulk")) {
            // Each work plan of "data" is created as a work plan of the org; the answer lists them as created.
            ObjectNode answer = Store.object();
            ArrayNode data = answer.putArray("data");
            for (JsonNode plan : body(exchange).path("data")) {
                data.add(store.render(store.create("workPlans", owners, (ObjectNode) plan), baseUrl));
            }
            send(exchange, 201, answer);
        } else if (method.equals("POST") && !isItem && collection.equals("fieldOperations")) {
            // A recorded field operation is answered as the write API does: its event guid (here its id)
            // and links to the operation and to its processing status.
            Store.Entry entry = store.create(collection, owners, body(exchange));
            String uri = baseUrl + String.join("/", segments) + "/" + encode(entry.id());
            ObjectNode answer = Store.object();
            answer.put("eventGuid", entry.id());
            ArrayNode links = answer.putArray("links");
            Store.addLink(links, "fieldOperation", uri);
            Store.addLink(links, "processingStatus", uri + "/processingStatus");
            send(exchange, 201, answer);
        } else if (method.equals("POST") && (collection.equals("areaCalibrationEditing") || collection.equals("cropSeasonEditing"))) {
            // Each edit changes one stored field operation of the org: a calibration sets the value (and unit)
            // of the measurement that its key names in each of the operation's measurement types, a crop-season
            // edit its crop season and crop name. Answered per edit: success with the changed operation, or failed.
            Map<String, String> measurements = Map.of("AreaWorked", "area", "WET_MASS_CALIBRATION", "wetMass",
                    "YIELD_CALIBRATION", "yield", "MOISTURE_CALIBRATION", "averageMoisture");
            ArrayNode answer = JSON.createArrayNode();
            for (JsonNode edit : body(exchange).path("edits")) {
                Store.Entry operation = store.get("fieldOperations", edit.path("fieldOperationId").asText(), owners);
                ObjectNode result = answer.addObject();
                result.put("fieldOperationId", edit.path("fieldOperationId").asText());
                result.put("originalFieldOperationId", edit.path("fieldOperationId").asText());
                result.put("status", operation == null ? "failed" : "success");
                if (operation == null) {
                    continue;
                } else if (collection.equals("cropSeasonEditing")) {
                    operation.body.put("cropSeason", edit.path("cropSeason").asText());
                    operation.body.set("cropName", edit.path("cropName"));
                } else {
                    for (JsonNode measurement : operation.body.path("measurementTypes")) {
                        JsonNode value = measurement.path(measurements.getOrDefault(edit.path("key").asText(), ""));
                        if (value.isObject()) {
                            ((ObjectNode) value).put("value", edit.path("value").asDouble());
                            ((ObjectNode) value).put("unitId", edit.path("unitId").asText(value.path("unitId").asText()));
                        }
                    }
                }
                result.set("fieldOperation", store.render(operation, baseUrl));
            }
            send(exchange, 200, answer);
        } else if (method.equals("POST") && (collection.equals("chemicalEditing") || collection.equals("dataEditing"))) {
            // A product or variety edit: in each named stored field operation of the org, the variety and
            // product totals (and the operation's product) named originalProductName take the target
            // product's name (and its reference id, when it has one). Answered per operation: success with
            // the changed operation, skipped when nothing bore that name, failed when there is no such operation.
            JsonNode request = body(exchange);
            String original = request.path("originalProductName").asText();
            JsonNode target = request.path("targetProduct");
            List<String> operationIds = new ArrayList<>();
            request.path("fieldOperationIds").forEach(operationId -> operationIds.add(operationId.asText()));
            if (request.hasNonNull("fieldOperationId")) {
                operationIds.add(request.path("fieldOperationId").asText());
            }
            ArrayNode answer = JSON.createArrayNode();
            for (String operationId : operationIds) {
                Store.Entry operation = store.get("fieldOperations", operationId, owners);
                List<JsonNode> named = new ArrayList<>();
                if (operation != null) {
                    named.add(operation.body.path("product"));
                    for (JsonNode measurement : operation.body.path("measurementTypes")) {
                        measurement.path("varietyTotals").forEach(named::add);
                        measurement.path("productTotals").forEach(named::add);
                    }
                }
                named.removeIf(product -> !product.isObject() || !product.path("name").asText().equals(original));
                for (JsonNode product : named) {
                    ((ObjectNode) product).put("name", target.path("name").asText());
                    String idName = product.has("varietyId") ? "varietyId" : product.has("productId") ? "productId" : "guid";
                    if (!target.path("referenceId").asText("").isEmpty()) {
                        ((ObjectNode) product).put(idName, target.path("referenceId").asText());
                    }
                }
                ObjectNode result = answer.addObject();
                result.put("fieldOperationId", operationId);
                result.put("originalFieldOperationId", operationId);
                result.put("status", operation == null ? "failed" : named.isEmpty() ? "skipped" : "success");
                if (!named.isEmpty()) {
                    result.set("fieldOperation", store.render(operation, baseUrl));
                }
            }
            send(exchange, 200, answer);
        } else if (method.equals("POST") && !isItem) {
            Store.Entry entry = store.create(collection, owners, body(exchange));
            exchange.getResponseHeaders().set("Location", baseUrl + String.join("/", segments) + "/" + encode(entry.id()));
            send(exchange, 201, store.render(entry, baseUrl));
        } else if ((method.equals("PUT") || method.equals("PATCH")) && isItem) {
            store.update(collection, id, owners, body(exchange), method.equals("PATCH"));
            exchange.sendResponseHeaders(204, -1);
        } else {
            send(exchange, 405, error("method_not_allowed", method + " " + rawPath));
        }
    }

    /**
     * "maps/{org}": one page of the org's field operations of a type ("fieldOperationType") and crop
     * season ("year"), each with the map image of each of its layers, the "measurementTypes" stored
     * under "fieldOperations/{id}" (a layer's id is its measurement type).
     */
    private void maps(HttpExchange exchange, String org, Map<String, String> parameters) throws IOException {
        Map<String, String> filters = new LinkedHashMap<>();
        filters.put("fieldOperationType", parameters.getOrDefault("fieldOperationType", ""));
        filters.put("cropSeason", parameters.getOrDefault("year", ""));
        ObjectNode page = Store.object();
        page.putArray("links");
        ArrayNode values = page.putArray("values");
        for (Store.Entry operation : store.list("fieldOperations", Map.of("organizations", org), filters)) {
            ObjectNode maps = values.addObject();
            maps.put("fieldOperationId", operation.id());
            ArrayNode layers = maps.putArray("maps");
            for (Store.Entry image : store.list("measurementTypes", Map.of("fieldOperations", operation.id()), Map.of())) {
                ObjectNode layer = layers.addObject();
                layer.put("measurementType", image.id());
                layer.set("mapImage", image.body.deepCopy().without("id"));
            }
        }
        page.put("total", values.size());
        send(exchange, 200, page);
    }

    /**
     * An IoT access token: fresh session credentials that expire after the asked duration (seconds), one
     * subscribe topic per asked business activity under the org ("orgs/O/ACTIVITY/#"), and the org's control
     * topics (global activity, broadcast, the burst-mode "LDC" and daily-measurement "LEM" requests).
     */
    private static ObjectNode iotToken(JsonNode request, String host) {
        String org = request.path("orgId").asText();
        ObjectNode token = Store.object();
        token.put("@type", "AwsIoTAccessTokenResponse");
        token.put("accessKeyId", "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
        token.put("secretKey", UUID.randomUUID().toString());
        token.put("sessionToken", UUID.randomUUID().toString());
        token.put("iotClientId", request.path("deviceUniqueId").asText(UUID.randomUUID().toString()));
        token.put("iotClientEndPoint", host);
        token.put("expiryTimeStamp", System.currentTimeMillis() + request.path("duration").asLong(3600) * 1000);
        ArrayNode subscribe = token.putArray("subscribeTopics");
        for (JsonNode activity : request.path("businessActivities")) {
            subscribe.addObject().put("@type", "AwsIoTAccessTokenSubscribeTopic").put("topic", "orgs/" + org + "/" + activity.asText() + "/#");
        }
        ArrayNode control = token.putArray("controlTopics");
        control.addObject().put("@type", "AwsIoTAccessTokenControlTopic").put("type", "GLOBAL_ACTIVITY").put("topic", "orgs/" + org + "/global_activity");
        control.addObject().put("@type", "AwsIoTAccessTokenControlTopic").put("type", "GLOBAL_BROADCAST").put("topic", "broadcast");
        control.addObject().put("@type", "AwsIoTAccessTokenControlTopic").put("type", "CONTROL").put("topic", "orgs/" + org + "/LDC/burst");
        control.addObject().put("@type", "AwsIoTAccessTokenControlTopic").put("type", "CONTROL").put("topic", "orgs/" + org + "/LEM/daily");
        return token;
    }

    private void list(HttpExchange exchange, String listUrl, String baseUrl, String collection,
                      Map<String, String> owners, Map<String, String> parameters) throws IOException {
        int start = Integer.parseInt(parameters.getOrDefault("start", "0"));
        int count = Integer.parseInt(parameters.getOrDefault("count", String.valueOf(DEFAULT_PAGE_SIZE)));
        Map<String, String> filters = new LinkedHashMap<>(parameters);
        filters.keySet().removeAll(List.of("start", "count", "embed"));
        // "machines/M/hoursOfOperation" and "machines/M/machineMeasurements" take "startDate" and "endDate" as the asked span, not
        // as fields: they answer what overlaps it, a span of hours of operation by its startDate and endDate, a measurement by its reportTime.
        boolean spanned = collection.equals("hoursOfOperation") || collection.equals("machineMeasurements");
        if (spanned) {
            filters.keySet().removeAll(List.of("startDate", "endDate"));
        }
        List<Store.Entry> found = store.list(collection, owners, filters);
        if (spanned) {
            String begins = collection.equals("hoursOfOperation") ? "startDate" : "reportTime";
            String ends = collection.equals("hoursOfOperation") ? "endDate" : "reportTime";
            found.removeIf(entry -> parameters.containsKey("endDate") && !time(entry.body.path(begins).asText()).isBefore(time(parameters.get("endDate")))
                    || parameters.containsKey("startDate") && !time(entry.body.path(ends).asText()).isAfter(time(parameters.get("startDate"))));
        }
        // "machines/M/breadcrumbs?startTime=": the machine's breadcrumbs recorded from that time on.
        if (collection.equals("breadcrumbs") && filters.containsKey("startTime")) {
            java.time.OffsetDateTime from = java.time.OffsetDateTime.parse(filters.get("startTime"));
            found.removeIf(entry -> java.time.OffsetDateTime.parse(entry.body.path("eventTimestamp").asText()).isBefore(from));
        }
        ObjectNode page = Store.object();
        ArrayNode links = page.putArray("links");
        // The query string of a page link keeps every parameter but paging, which is in the path.
        StringBuilder rest = new StringBuilder();
        parameters.forEach((name, value) -> {
            if (!name.equals("start") && !name.equals("count")) {
                rest.append(rest.length() == 0 ? "?" : "&").append(encode(name)).append('=').append(encode(value));
            }
        });
        Store.addLink(links, "self", listUrl + ";start=" + start + ";count=" + count + rest);
        if (start + count < found.size()) {
            Store.addLink(links, "nextPage", listUrl + ";start=" + (start + count) + ";count=" + count + rest);
        }
        if (start > 0) {
            Store.addLink(links, "previousPage", listUrl + ";start=" + Math.max(0, start - count) + ";count=" + count + rest);
        }
        page.put("total", found.size());
        ArrayNode values = page.putArray("values");
        for (Store.Entry entry : found.subList(Math.min(start, found.size()), Math.min(start + count, found.size()))) {
            values.add(store.render(entry, baseUrl));
        }
        send(exchange, 200, page);
    }

    private static java.time.OffsetDateTime time(String text) {
        return java.time.OffsetDateTime.parse(text);
    }

    private static ObjectNode body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            JsonNode body = JSON.readTree(in);
            return body instanceof ObjectNode ? (ObjectNode) body : Store.object();
        }
    }

    private static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static ObjectNode error(String code, String description) {
        ObjectNode error = Store.object();
        error.put("error", code);
        error.put("error_description", description);
        return error;
    }

    /** Parses "a=1&b=2" (a query string or form body) or "a=1" (a matrix parameter). */
    private static Map<String, String> parameters(String raw) {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                parameters.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }
}

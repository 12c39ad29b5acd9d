// Stand-in for the app's backend (REST + Socket.IO), used by tests and runs; not the real service.
// REST on plain HTTP (com.sun.net.httpserver) and Socket.IO 2 (netty-socketio), both on 127.0.0.1,
// working on the in-memory Store. Run: BackendServer <httpPort> <socketPort> [dataFile.json]
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final String[] NAMESPACES = {"messages", "channels", "notifications", "signatures", "form", "informations"};

    private final String dataFile;
    private volatile Store store;
    private final HttpServer http;
    private final SocketIOServer io;
    private final List<Route> routes = new ArrayList<>();
    /** "METHOD path body" of each request since the last reset, for tests to see what reached it. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts both servers on 127.0.0.1; a port of 0 takes a free one. dataFile null loads the
     * backend-data.json resource.
     */
    public static BackendServer start(int httpPort, int socketPort, String dataFile) throws IOException {
        return new BackendServer(dataFile, httpPort, socketPort);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args.length > 2 ? args[2] : null);
        System.out.println("Backend stand-in: -Dgalnetra.apiUrl=" + server.getApiUrl() + " -Dgalnetra.websocketUrl=" + server.getWebsocketUrl());
        Thread.currentThread().join();
    }

    public String getApiUrl() {
        return "http://127.0.0.1:" + getHttpPort() + "/";
    }

    public String getWebsocketUrl() {
        return "http://127.0.0.1:" + getSocketPort();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return io.getConfiguration().getPort();
    }

    public void stop() {
        http.stop(0);
        io.stop();
    }

    /**
     * Reloads the data file and forgets sessions, uploads and device tokens, so tests sharing one
     * server (the app reads its URLs once per class loader) each start from the same data.
     */
    public void reset() throws IOException {
        try (InputStream in = dataFile != null ? new FileInputStream(dataFile) : BackendServer.class.getResourceAsStream("/backend-data.json")) {
            store = new Store(in);
        }
        requests.clear();
    }

    private BackendServer(String dataFile, int httpPort, int socketPort) throws IOException {
        this.dataFile = dataFile;
        reset();
        if (socketPort == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                socketPort = s.getLocalPort();
            }
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort);
        config.getSocketConfig().setReuseAddress(true);
        config.setAuthorizationListener(data -> store.sessionUser(data.getHttpHeaders().getAll("Cookie")) != null);
        io = new SocketIOServer(config);
        for (String nsp : NAMESPACES)
            io.addNamespace("/" + nsp).addConnectListener(client -> client.joinRoom(
                    "user" + store.sessionUser(client.getHandshakeData().getHttpHeaders().getAll("Cookie")).get("id").asInt()));
        io.start();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        addRoutes();
        http.start();
    }

    private void emit(String nsp, int userId, String event, JsonNode payload) {
        io.getNamespace("/" + nsp).getRoomOperations("user" + userId).sendEvent(event, (Object) payload.deepCopy());
    }

    // HTTP plumbing

    private interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.open = open;
            this.handler = handler;
        }
    }

    private static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String body) {
            super(body);
            this.code = code;
        }
    }

    private static class Call {
        HttpExchange exchange;
        Matcher path;
        byte[] body;
        ObjectNode user;

        int arg(int i) {
            return Integer.parseInt(path.group(i));
        }

        JsonNode json() throws IOException {
            return body.length == 0 ? Store.JSON.createObjectNode() : Store.JSON.readTree(body);
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call();
            call.exchange = exchange;
            call.body = readAll(exchange.getRequestBody());
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + new String(call.body, StandardCharsets.UTF_8));
            Route route = null;
            for (Route r : routes) {
                Matcher m = r.path.matcher(exchange.getRequestURI().getPath());
                if (r.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    route = r;
                    call.path = m;
                    break;
                }
            }
            if (route == null) throw new HttpError(404, "NOT_FOUND");
            call.user = store.sessionUser(exchange.getRequestHeaders().get("Cookie"));
            if (!route.open && call.user == null) throw new HttpError(401, "NEED_IDENTIFICATION");
            synchronized (store) {
                Object result = route.handler.handle(call);
                if (result instanceof String) {
                    out = ((String) result).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    out = result == null ? null : Store.JSON.writeValueAsBytes(result);
                }
            }
        } catch (HttpError e) {
            status = e.code;
            out = e.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        if (out == null) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    /** Parts of a multipart/form-data body by field name: {filename or null, content}. */
    private static Map<String, String[]> multipart(Call call) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(call.exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!b.find()) throw new HttpError(400, "BAD_REQUEST");
        Map<String, String[]> parts = new HashMap<>();
        // ISO-8859-1 keeps one char per byte, so contents keep their byte length.
        for (String part : new String(call.body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(part);
            if (split < 0 || !name.find()) continue;
            parts.put(name.group(1), new String[]{name.group(2), part.substring(split + 4, part.length() - 2)});
        }
        return parts;
    }

    // Endpoints

    private ObjectNode legalCase(Call call) {
        ObjectNode lc = store.legalCase(call.user, call.arg(1));
        if (lc == null) throw new HttpError(404, "INVALID_LEGALCASE_ID");
        return lc;
    }

    private ObjectNode channel(Call call, ObjectNode lc) {
        ObjectNode channel = store.channel(lc, call.user.get("id").asInt(), call.arg(2));
        if (channel == null) throw new HttpError(404, "INVALID_CHATROOM_ID");
        return channel;
    }

    private ObjectNode visitor(Call call, ObjectNode lc, int visitorId) {
        ObjectNode visitor = store.visitor(lc.get("id").asInt(), visitorId);
        if (visitor == null) throw new HttpError(404, "INVALID_VISITOR_ID");
        return visitor;
    }

    private static int userId(Call call) {
        return call.user.get("id").asInt();
    }

    private void addRoutes() {
        routes.add(new Route("POST", "/oauth/login", true, call -> {
            Map<String, String> form = form(call.body);
            ObjectNode user = store.userByEmail(String.valueOf(form.get("email")));
            if (user == null || !user.get("password").asText().equals(form.get("password")))
                throw new HttpError(401, "BAD_CREDENTIALS");
            String sid = store.login(user);
            if (sid != null) call.exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/; HttpOnly");
            return Store.publicUser(user);
        }));

        route("GET", "/legal-cases", call -> {
            ObjectNode page = Store.JSON.createObjectNode();
            page.putArray("items").addAll(store.legalCases(call.user));
            return page;
        });

        route("GET", "/legal-cases/(\\d+)", call -> store.caseJson(legalCase(call), call.user));

        route("GET", "/legal-cases/(\\d+)/actions", call -> {
            int caseId = legalCase(call).get("id").asInt();
            ArrayNode actions = Store.JSON.createArrayNode();
            for (JsonNode a : store.list("actions"))
                if (a.get("legalCaseId").asInt() == caseId) actions.add(a);
            return actions;
        });

        route("POST", "/files", call -> {
            String[] file = multipart(call).get("file");
            if (file == null) throw new HttpError(400, "MISSING_FILE");
            return Store.JSON.createObjectNode().put("id", store.addFile(file[0], file[1].length()));
        });

        route("POST", "/feedbacks", call -> {
            ObjectNode feedback = (ObjectNode) call.json();
            if (feedback.path("feedback").asText().isEmpty()) throw new HttpError(400, "EMPTY_COMMENT");
            if (feedback.has("attachedFileId") && !store.hasFile(feedback.get("attachedFileId").asText()))
                throw new HttpError(400, "INVALID_FILE_ID");
            store.addFeedback(feedback.put("userId", userId(call)).put("creationTime", Store.now()));
            return null;
        });

        route("GET", "/legal-cases/(\\d+)/channels", call -> store.channels(legalCase(call), userId(call), false));

        route("GET", "/legal-cases/(\\d+)/channels/(\\d+)/messages", call -> {
            ArrayNode messages = (ArrayNode) channel(call, legalCase(call)).get("messages");
            ArrayNode newestFirst = Store.JSON.createArrayNode();
            for (int i = messages.size() - 1; i >= 0; i--) newestFirst.add(messages.get(i));
            return newestFirst;
        });

        route("POST", "/legal-cases/(\\d+)/channels/(\\d+)/messages", call -> {
            ObjectNode lc = legalCase(call);
            ObjectNode channel = channel(call, lc);
            String content = call.json().path("content").asText();
            if (content.trim().isEmpty()) throw new HttpError(400, "EMPTY_MESSAGE");
            ObjectNode message = store.addMessage(channel, lc, call.user, content);
            // message/create first: the channels update then carries the message in each channel's list.
            for (int uid : Store.userIds(lc, channel.get("members"), "interlocutorId")) {
                emit("messages", uid, "message/create", message.deepCopy().put("receiverUserId", uid));
                ObjectNode update = Store.JSON.createObjectNode().put("legalCaseId", lc.get("id").asInt());
                update.set("channels", store.channels(lc, uid, true));
                emit("channels", uid, "update", update);
                if (uid != userId(call))
                    emit("notifications", uid, "newNotification", store.notifyMessage(uid, lc, message, Store.fullName(call.user)));
            }
            return message;
        });

        route("PUT", "/legal-cases/(\\d+)/channels/(\\d+)/messages/seen", call -> {
            ObjectNode lc = legalCase(call);
            ObjectNode n = store.messageNotification(userId(call), lc.get("id").asInt(), channel(call, lc).get("id").asInt());
            if (n != null) Store.markSeen(n, Store.JSON.getNodeFactory().textNode(Store.now()), 0);
            return null;
        });

        route("POST", "/users/(\\d+)/mobile-token", call -> {
            String token = call.json().path("token").asText();
            if (call.arg(1) != userId(call)) throw new HttpError(403, "NEED_IDENTIFICATION");
            if (token.isEmpty()) throw new HttpError(400, "MISSING_TOKEN");
            store.deviceTokens.computeIfAbsent(userId(call), k -> new HashSet<>()).add(token);
            return null;
        });

        route("DELETE", "/users/(\\d+)/mobile-token/([^/]*)", call -> {
            if (call.arg(1) != userId(call)) throw new HttpError(403, "NEED_IDENTIFICATION");
            Set<String> tokens = store.deviceTokens.get(userId(call));
            if (tokens == null || !tokens.remove(call.path.group(2))) throw new HttpError(404, "UNKNOWN_TOKEN");
            return null;
        });

        route("GET", "/notifications", call -> store.unseenNotifications(userId(call)));

        route("PUT", "/notifications/(\\d+)", call -> {
            ObjectNode n = Store.find(store.list("notifications"), "id", call.arg(1));
            if (n == null || n.get("userId").asInt() != userId(call)) throw new HttpError(404, "INVALID_NOTIFICATION_ID");
            JsonNode body = call.json();
            Store.markSeen(n, body.get("seenTime"), body.path("newMessageNotification").path("messagesCount").asInt());
            return null;
        });

        route("GET", "/electronic-signatures/(\\d+)", call -> {
            ObjectNode signature = Store.find(store.list("signatures"), "id", call.arg(1));
            if (signature == null || store.legalCase(call.user, Store.signatureCaseId(signature)) == null)
                throw new HttpError(404, "INVALID_SIGNATURE_ID");
            return Store.signatureJson(signature, getApiUrl());
        });

        // The signatory's signing link (what a signature provider's page would do): no session.
        routes.add(new Route("GET", "/signatures/(\\d+)/signatories/(\\d+)/sign", true, call -> {
            ObjectNode signature = Store.find(store.list("signatures"), "id", call.arg(1));
            ObjectNode signatory = signature == null ? null : Store.find(signature.get("signatories"), "id", call.arg(2));
            if (signatory == null) throw new HttpError(404, "INVALID_SIGNATORY_ID");
            if (!signatory.hasNonNull("signatureTime")) {
                signatory.put("signatureTime", Store.now());
                boolean allSigned = true;
                for (JsonNode s : signature.get("signatories")) allSigned &= s.hasNonNull("signatureTime");
                if (allSigned) signature.put("signatureTime", Store.now());
                ObjectNode lc = Store.find(store.list("legalCases"), "id", Store.signatureCaseId(signature));
                for (int uid : Store.userIds(lc, lc.get("interlocutors"), "id")) {
                    emit("signatures", uid, "signatory/update", signatory);
                    if (allSigned) emit("signatures", uid, "signature/update", Store.signatureJson(signature, getApiUrl()));
                }
            }
            return "<html><body><p>Signature enregistrée.</p></body></html>";
        }));

        route("GET", "/legal-cases/(\\d+)/post-visit/visitors", call -> {
            ArrayNode visitors = Store.JSON.createArrayNode();
            visitors.addAll(store.visitors(legalCase(call).get("id").asInt()));
            return visitors;
        });

        route("POST", "/legal-cases/(\\d+)/post-visit/visitors", call -> {
            int caseId = legalCase(call).get("id").asInt();
            JsonNode invitation = call.json();
            if (invitation.path("email").asText().isEmpty()) throw new HttpError(400, "INVALID_EMAIL");
            ObjectNode visitor = store.list("visitors").addObject().put("id", store.newId()).put("legalCaseId", caseId)
                    .put("firstname", invitation.path("firstname").asText()).put("lastname", invitation.path("lastname").asText())
                    .put("email", invitation.get("email").asText()).put("invitationCount", 1);
            return visitor;
        });

        route("POST", "/legal-cases/(\\d+)/post-visit/visitors/property-reports", call -> {
            JsonNode report = call.json();
            ObjectNode visitor = visitor(call, legalCase(call), report.path("postVisitVisitorId").asInt());
            JsonNode answer = report.path("answer");
            // The app sends the answer as JSON text.
            ObjectNode stored = visitor.putObject("propertyReport").put("postVisitVisitorId", visitor.get("id").asInt())
                    .put("creationTime", Store.now());
            stored.set("answer", answer.isTextual() ? Store.JSON.readTree(answer.asText()) : answer);
            return null;
        });

        route("POST", "/legal-cases/(\\d+)/post-visit/visitors/(\\d+)", call -> {
            visitor(call, legalCase(call), call.arg(2)).put("disabled", true);
            return null;
        });

        route("POST", "/legal-cases/(\\d+)/post-visit/visitors/(\\d+)/invitation", call -> {
            ObjectNode visitor = visitor(call, legalCase(call), call.arg(2));
            visitor.put("invitationCount", visitor.path("invitationCount").asInt() + 1);
            return null;
        });

        // One visitor's report, or all filled reports when no visitor id is given; to the given
        // email, else to the case's sellers.
        route("POST", "/legal-cases/(\\d+)/post-visit/reports", call -> {
            ObjectNode lc = legalCase(call);
            JsonNode body = call.json();
            ObjectNode report = Store.JSON.createObjectNode().put("legalCaseId", lc.get("id").asInt());
            ArrayNode visitorIds = report.putArray("visitorIds");
            List<ObjectNode> visitors = new ArrayList<>();
            if (body.path("visitor").hasNonNull("id")) visitors.add(visitor(call, lc, body.get("visitor").get("id").asInt()));
            else visitors.addAll(store.visitors(lc.get("id").asInt()));
            for (ObjectNode v : visitors)
                if (v.has("propertyReport")) visitorIds.add(v.get("id").asInt());
            if (visitorIds.size() == 0) throw new HttpError(400, "NO_PROPERTY_REPORT");
            ArrayNode recipients = report.putArray("recipients");
            if (body.hasNonNull("email")) recipients.add(body.get("email").asText());
            else for (JsonNode i : lc.get("interlocutors"))
                if ("SELLER".equals(i.get("type").asText()))
                    recipients.add(Store.find(store.list("users"), "id", i.get("userId").asInt()).get("email").asText());
            if (recipients.size() == 0) throw new HttpError(400, "NO_SELLER");
            store.addReport(report);
            return null;
        });
    }
}

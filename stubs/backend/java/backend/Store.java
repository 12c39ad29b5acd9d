// Stand-in for the app's backend (REST + Socket.IO), used by tests and runs; not the real service.
// The in-memory data behind it, loaded from a JSON file (backend-data.json by default).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Store {

    static final ObjectMapper JSON = new ObjectMapper();

    private final ObjectNode data;
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, ObjectNode> files = new HashMap<>();
    final Map<Integer, Set<String>> deviceTokens = new HashMap<>();
    private final ArrayNode feedbacks = JSON.createArrayNode();
    private final ArrayNode reports = JSON.createArrayNode();
    private int nextId = 1000;

    Store(InputStream in) throws IOException {
        data = (ObjectNode) JSON.readTree(in);
        for (JsonNode channel : list("channels"))
            for (JsonNode message : channel.get("messages"))
                fillMessage((ObjectNode) message, channel);
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    int newId() {
        return nextId++;
    }

    ArrayNode list(String name) {
        return (ArrayNode) data.get(name);
    }

    static ObjectNode find(Iterable<JsonNode> nodes, String field, int value) {
        for (JsonNode n : nodes)
            if (n.path(field).asInt(-1) == value) return (ObjectNode) n;
        return null;
    }

    // Sessions

    /** A new session id for the user; null for an unverified account. */
    String login(ObjectNode user) {
        if (!user.path("verified").asBoolean()) return null;
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, user.get("id").asInt());
        return sid;
    }

    ObjectNode userByEmail(String email) {
        for (JsonNode u : list("users"))
            if (u.get("email").asText().equalsIgnoreCase(email)) return (ObjectNode) u;
        return null;
    }

    /** The user of the "sid" cookie found in the Cookie header values, or null. */
    ObjectNode sessionUser(List<String> cookieHeaders) {
        if (cookieHeaders == null) return null;
        for (String header : cookieHeaders)
            for (String cookie : header.split(";")) {
                Integer userId = cookie.trim().startsWith("sid=") ? sessions.get(cookie.trim().substring(4)) : null;
                if (userId != null) return find(list("users"), "id", userId);
            }
        return null;
    }

    static ObjectNode publicUser(ObjectNode user) {
        ObjectNode copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    static String fullName(ObjectNode user) {
        return user.get("firstname").asText() + " " + user.get("lastname").asText();
    }

    // Legal cases

    /** The case if the user is one of its interlocutors; null otherwise. */
    ObjectNode legalCase(ObjectNode user, int caseId) {
        ObjectNode lc = find(list("legalCases"), "id", caseId);
        return lc != null && interlocutorOf(lc, user.get("id").asInt()) != null ? lc : null;
    }

    static ObjectNode interlocutorOf(ObjectNode lc, int userId) {
        return find(lc.get("interlocutors"), "userId", userId);
    }

    List<ObjectNode> legalCases(ObjectNode user) {
        List<ObjectNode> cases = new ArrayList<>();
        for (JsonNode lc : list("legalCases"))
            if (interlocutorOf((ObjectNode) lc, user.get("id").asInt()) != null) cases.add(caseJson((ObjectNode) lc, user));
        return cases;
    }

    ObjectNode caseJson(ObjectNode lc, ObjectNode user) {
        ObjectNode copy = lc.deepCopy();
        for (JsonNode i : copy.get("interlocutors"))
            ((ObjectNode) i).set("user", publicUser(find(list("users"), "id", i.get("userId").asInt())));
        copy.put("connectedUserInterlocutorId", interlocutorOf(lc, user.get("id").asInt()).get("id").asInt());
        return copy;
    }

    /** The ids of the users behind the given interlocutors of a case. */
    static List<Integer> userIds(ObjectNode lc, Iterable<JsonNode> interlocutorRefs, String field) {
        List<Integer> ids = new ArrayList<>();
        for (JsonNode ref : interlocutorRefs)
            ids.add(find(lc.get("interlocutors"), "id", ref.get(field).asInt()).get("userId").asInt());
        return ids;
    }

    // Channels and messages

    /**
     * The channels of the case the user's interlocutor is a member of, as ChannelInterlocutor JSON;
     * withMessages adds each one's messages, oldest first.
     */
    ArrayNode channels(ObjectNode lc, int userId, boolean withMessages) {
        ArrayNode result = JSON.createArrayNode();
        int me = interlocutorOf(lc, userId).get("id").asInt();
        for (JsonNode c : list("channels")) {
            ObjectNode member = find(c.get("members"), "interlocutorId", me);
            if (c.get("legalCaseId").asInt() != lc.get("id").asInt() || member == null) continue;
            ObjectNode ci = result.addObject().put("id", member.get("id").asInt()).put("channelId", c.get("id").asInt())
                    .put("interlocutorId", me);
            ci.set("channelTypeId", c.get("channelTypeId"));
            if (c.has("interlocutorTypeId")) ci.set("interlocutorTypeId", c.get("interlocutorTypeId"));
            if (c.has("organization")) {
                ci.set("organization", c.get("organization"));
                ci.set("organizationId", c.get("organization").get("id"));
            }
            ArrayNode types = ci.putArray("interlocutorsTypes");
            for (JsonNode m : c.get("members"))
                types.add(find(lc.get("interlocutors"), "id", m.get("interlocutorId").asInt()).get("type"));
            JsonNode messages = c.get("messages");
            if (messages.size() > 0) ci.set("lastMessage", messages.get(messages.size() - 1));
            if (withMessages) ci.set("messages", messages);
        }
        return result;
    }

    /** The channel if it belongs to the case and the user's interlocutor is a member; null otherwise. */
    ObjectNode channel(ObjectNode lc, int userId, int channelId) {
        ObjectNode c = find(list("channels"), "id", channelId);
        boolean ok = c != null && c.get("legalCaseId").asInt() == lc.get("id").asInt()
                && find(c.get("members"), "interlocutorId", interlocutorOf(lc, userId).get("id").asInt()) != null;
        return ok ? c : null;
    }

    private void fillMessage(ObjectNode message, JsonNode channel) {
        message.put("channelId", channel.get("id").asInt()).put("legalCaseId", channel.get("legalCaseId").asInt());
        ObjectNode member = find(channel.get("members"), "interlocutorId", message.path("senderInterlocutorId").asInt(-1));
        if (member != null) message.put("senderChannelInterlocutorId", member.get("id").asInt());
    }

    ObjectNode addMessage(ObjectNode channel, ObjectNode lc, ObjectNode sender, String content) {
        ObjectNode message = JSON.createObjectNode().put("id", newId())
                .put("senderInterlocutorId", interlocutorOf(lc, sender.get("id").asInt()).get("id").asInt())
                .put("content", content).put("creationTime", now());
        fillMessage(message, channel);
        ((ArrayNode) channel.get("messages")).add(message);
        return message;
    }

    // Notifications

    ObjectNode messageNotification(int userId, int caseId, int channelId) {
        for (JsonNode n : list("notifications"))
            if (n.get("userId").asInt() == userId && n.get("legalCaseId").asInt() == caseId
                    && n.path("newMessageNotification").path("channelId").asInt() == channelId) return (ObjectNode) n;
        return null;
    }

    /** Counts one more unread message for the user in that channel. */
    ObjectNode notifyMessage(int userId, ObjectNode lc, ObjectNode message, String senderName) {
        int caseId = lc.get("id").asInt();
        int channelId = message.get("channelId").asInt();
        ObjectNode n = messageNotification(userId, caseId, channelId);
        if (n == null) {
            n = list("notifications").addObject().put("id", newId()).put("userId", userId).put("type", "NEW_MESSAGE")
                    .put("legalCaseId", caseId).put("creationTime", now());
            n.putObject("newMessageNotification").put("id", newId()).put("notificationId", n.get("id").asInt())
                    .put("channelId", channelId).put("interlocutorId", interlocutorOf(lc, userId).get("id").asInt())
                    .put("messagesCount", 0);
        }
        ObjectNode nm = (ObjectNode) n.get("newMessageNotification");
        nm.put("messagesCount", nm.get("messagesCount").asInt() + 1).put("lastMessageSender", senderName)
                .put("lastMessageContent", message.get("content").asText());
        n.remove("seenTime");
        return n;
    }

    static void markSeen(ObjectNode notification, JsonNode seenTime, int count) {
        notification.set("seenTime", seenTime);
        ((ObjectNode) notification.get("newMessageNotification")).put("messagesCount", count);
    }

    /** The user's notifications that still have unread messages. */
    ArrayNode unseenNotifications(int userId) {
        ArrayNode result = JSON.createArrayNode();
        for (JsonNode n : list("notifications"))
            if (n.get("userId").asInt() == userId && n.path("newMessageNotification").path("messagesCount").asInt() > 0)
                result.add(n);
        return result;
    }

    // Signatures

    /** The signature JSON with each signatory's signing link under the given base URL. */
    static ObjectNode signatureJson(ObjectNode signature, String baseUrl) {
        ObjectNode copy = signature.deepCopy();
        for (JsonNode s : copy.get("signatories"))
            ((ObjectNode) s).put("link", baseUrl + "signatures/" + copy.get("id").asInt() + "/signatories/" + s.get("id").asInt() + "/sign");
        return copy;
    }

    static int signatureCaseId(JsonNode signature) {
        return signature.path("association").path("legalCaseContract").path("legalCaseId").asInt();
    }

    // Post-visit

    ObjectNode visitor(int caseId, int visitorId) {
        ObjectNode v = find(list("visitors"), "id", visitorId);
        return v != null && v.get("legalCaseId").asInt() == caseId && !v.path("disabled").asBoolean() ? v : null;
    }

    List<ObjectNode> visitors(int caseId) {
        List<ObjectNode> result = new ArrayList<>();
        for (JsonNode v : list("visitors"))
            if (visitor(caseId, v.get("id").asInt()) != null) result.add((ObjectNode) v);
        return result;
    }

    void addReport(ObjectNode report) {
        reports.add(report.put("sendTime", now()));
    }

    // Files and feedbacks

    String addFile(String name, int size) {
        String id = UUID.randomUUID().toString();
        files.put(id, JSON.createObjectNode().put("id", id).put("name", name).put("size", size));
        return id;
    }

    boolean hasFile(String id) {
        return files.containsKey(id);
    }

    void addFeedback(ObjectNode feedback) {
        feedbacks.add(feedback);
    }
}

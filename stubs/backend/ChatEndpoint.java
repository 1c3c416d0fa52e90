// Part of the backend stand-in (see BackendStandIn): the support chat. A chat is opened by init,
// the app's messages are kept in it (and under "chat"), and support's answers are only what a
// caller posts with reply(...); the stand-in makes up none.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ChatEndpoint implements BackendEndpoint {

    /** Posts support's answer into a chat, as the support desk would; returns the message id. */
    public static synchronized String reply(BackendState state, String chatId, String text) {
        JsonObject chats = state.object("chats");
        if (!chats.has(chatId)) throw new IllegalArgumentException("no chat " + chatId);
        String id = nextId(state);
        chats.getAsJsonObject(chatId).getAsJsonArray("messages").add(message(id, text, "server"));
        state.put("chats", chats);
        return id;
    }

    private static String nextId(BackendState state) {
        JsonObject counters = state.object("chat_counters");
        int next = counters.has("message") ? counters.get("message").getAsInt() + 1 : 1;
        counters.addProperty("message", next);
        state.put("chat_counters", counters);
        // Fixed width, so the app's text ordering of ids is their order.
        return String.format("%09d", next);
    }

    private static JsonObject message(String id, String text, String from) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("message", text);
        message.addProperty("from", from);
        return message;
    }

    @Override
    public void register(BackendStandIn server) {
        server.route("POST", "/api/open/v1/chat/init", (request, state) -> {
            synchronized (ChatEndpoint.class) {
                JsonObject init = request.json().getAsJsonObject();
                if (!init.has("uid")) return BackendResponse.error(400, "no uid");
                JsonObject chats = state.object("chats");
                String chatId = "chat-" + (chats.size() + 1);
                JsonObject chat = new JsonObject();
                chat.add("init", init);
                chat.add("messages", new JsonArray());
                chats.add(chatId, chat);
                state.put("chats", chats);
                JsonObject answer = new JsonObject();
                answer.addProperty("chat_id", chatId);
                return BackendResponse.json(answer);
            }
        });
        server.route("GET", "/api/open/v1/chat/messages", (request, state) -> {
            synchronized (ChatEndpoint.class) {
                String chatId = request.query.get("chat_id");
                JsonObject chats = state.object("chats");
                if (chatId == null || !chats.has(chatId)) return BackendResponse.error(404, "no chat");
                JsonObject answer = new JsonObject();
                answer.add("messages", chats.getAsJsonObject(chatId).getAsJsonArray("messages"));
                return BackendResponse.json(answer);
            }
        });
        server.route("POST", "/api/open/v1/chat/send", (request, state) -> {
            synchronized (ChatEndpoint.class) {
                JsonObject sent = request.json().getAsJsonObject();
                JsonObject chats = state.object("chats");
                String chatId = sent.has("chat_id") ? sent.get("chat_id").getAsString() : null;
                if (chatId == null || !chats.has(chatId)) return BackendResponse.error(404, "no chat");
                if (!sent.has("message") || sent.get("message").getAsString().isEmpty()) {
                    return BackendResponse.error(400, "empty message");
                }
                state.receive("chat", sent);
                chats.getAsJsonObject(chatId).getAsJsonArray("messages")
                        .add(message(nextId(state), sent.get("message").getAsString(), "client"));
                state.put("chats", chats);
                return BackendResponse.ok(true);
            }
        });
    }
}

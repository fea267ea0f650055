// Stand-in for the app's backend: one small HTTP server (JDK HttpServer + Gson), state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/*
 * Endpoints; parameters go in the query string, answers are JSON unless said otherwise.
 *   GET  /app/update?version=<versionCode>  {apk, log, version, constraint} of the app when it is newer than
 *                                           version, else null; constraint (forced) when version < minVersionCode
 *   GET  /config/online                     {serverError}: a notice for every user, "" for none
 *   GET  /recommend?udid&qid&channel        records the device's install source; {ok, books: titles tagged "recommend"}
 *   GET  /pay/balance?token                 {ok, isMonthly, monthly (end, s), newUser, time (new-user end, s), beanVoucherBalance}
 *   GET  /user/info?token                   {ok, nickname, avatar, lv, mobile, lastDay (monthly days left), nicknameUpdated}
 *   POST /task/complete?token&key           marks the task done for good; {ok, done: the done keys}
 *   POST /push/sync?token&topics=a,b        adds the device's push topics to the account's; {ok, topics: all of them}
 *   POST /log?device&action&label           appends to the action log; {ok, count}
 *   GET  /page/<name>                       HTML: the books tagged <name>, then the text of pages.<name>
 * A token of no user answers {ok: false, code: "TOKEN_INVALID"}; an unknown path answers 404.
 * State is seeded from stubs/server-data.json (read from the working directory); monthlyDays and
 * newUserDays of a user count from the server's start.
 */
public class ApiServer {
    private static final Gson GSON = new Gson();
    private static String url;
    private static JsonObject state;
    private static final JsonArray LOG = new JsonArray();

    public static synchronized String start() {
        if (url != null) {
            return url;
        }
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server-data.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement user : state.getAsJsonArray("users")) {
                JsonObject u = user.getAsJsonObject();
                long monthly = u.get("monthlyDays").getAsLong();
                long newUser = u.get("newUserDays").getAsLong();
                u.addProperty("monthly", monthly > 0 ? now + monthly * 86400 : 0);
                u.addProperty("time", newUser > 0 ? now + newUser * 86400 : 0);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("api.port", 0)), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    respond(exchange);
                }
            });
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("api.base.url", url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return url;
    }

    private static void respond(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject user = null;
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("token").getAsString().equals(q.get("token"))) {
                user = u.getAsJsonObject();
            }
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        JsonElement answer = o;
        String html = null;
        if (q.containsKey("token") && user == null) {
            o.addProperty("ok", false);
            o.addProperty("code", "TOKEN_INVALID");
        } else if (path.equals("/app/update")) {
            JsonObject app = state.getAsJsonObject("app").deepCopy();
            int version = Integer.parseInt(q.get("version"));
            app.addProperty("apk", url + app.get("apk").getAsString());
            app.addProperty("constraint", version < app.get("minVersionCode").getAsInt());
            answer = version < app.get("versionCode").getAsInt() ? app : JsonNull.INSTANCE;
        } else if (path.equals("/config/online")) {
            o.add("serverError", state.get("serverError"));
        } else if (path.equals("/recommend")) {
            state.getAsJsonObject("devices").add(q.get("udid"), GSON.toJsonTree(q));
            o.add("books", titles("recommend"));
        } else if (path.equals("/pay/balance") && user != null) {
            o.addProperty("isMonthly", user.get("monthly").getAsLong() > now);
            o.add("monthly", user.get("monthly"));
            o.addProperty("newUser", user.get("time").getAsLong() > now);
            o.add("time", user.get("time"));
            o.add("beanVoucherBalance", user.get("beanVoucherBalance"));
        } else if (path.equals("/user/info") && user != null) {
            for (String key : new String[] {"nickname", "avatar", "lv", "mobile", "nicknameUpdated"}) {
                o.add(key, user.get(key));
            }
            o.addProperty("lastDay", Math.max(0, (user.get("monthly").getAsLong() - now + 86399) / 86400));
        } else if (path.equals("/task/complete") && user != null) {
            JsonArray done = user.getAsJsonArray("done");
            if (!done.contains(new JsonPrimitive(q.get("key")))) {
                done.add(q.get("key"));
            }
            o.add("done", done);
        } else if (path.equals("/push/sync") && user != null) {
            JsonArray topics = user.getAsJsonArray("topics");
            for (String topic : q.get("topics").split(",")) {
                if (!topic.isEmpty() && !topics.contains(new JsonPrimitive(topic))) {
                    topics.add(topic);
                }
            }
            o.add("topics", topics);
        } else if (path.equals("/log")) {
            LOG.add(GSON.toJsonTree(q));
            o.addProperty("count", LOG.size());
        } else if (path.startsWith("/page/")) {
            answer = null;
            String name = path.substring(6);
            JsonArray lines = titles(name);
            if (state.getAsJsonObject("pages").has(name)) {
                lines.add(state.getAsJsonObject("pages").get(name));
            }
            if (lines.size() > 0) {
                html = "<html><body><h1>" + name + "</h1>";
                for (JsonElement line : lines) {
                    html += "<p>" + line.getAsString() + "</p>";
                }
                html += "</body></html>";
            }
        } else {
            answer = null;
        }
        byte[] bytes = (html != null ? html : answer != null ? GSON.toJson(answer) : "{\"ok\":false}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (html != null ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(html != null || answer != null ? 200 : 404, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static JsonArray titles(String tag) {
        JsonArray titles = new JsonArray();
        for (JsonElement book : state.getAsJsonArray("books")) {
            if (book.getAsJsonObject().getAsJsonArray("tags").contains(new JsonPrimitive(tag))) {
                titles.add(book.getAsJsonObject().get("title"));
            }
        }
        return titles;
    }
}

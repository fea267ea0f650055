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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/*
 * Endpoints; parameters go in the query string, answers are JSON unless said otherwise.
 *   GET  /app/update?version=<versionCode>  {apk, log, version, constraint} of the app when it is newer than
 *                                           version, else null; constraint (forced) when version < minVersionCode
 *   GET  /config/online                     {serverError}: a notice for every user, "" for none
 *   GET  /recommend?udid&qid&channel        records the device's install source; {ok, books: titles tagged "recommend"}
 *   GET  /pay/balance?token                 {ok, isMonthly, monthly (end, s), newUser, time (new-user end, s), beanVoucherBalance}
 *   POST /pay/monthly?token&months          a paid monthly package: the monthly end moves on by months x 30 days, from
 *                                           now or from the current end, whichever is later; {ok, monthly (new end, s)}
 *   GET  /user/info?token                   {ok, nickname, avatar, lv, mobile, lastDay (monthly days left), nicknameUpdated}
 *   POST /user/logout?token                 records the account's logout; {ok, logouts: how many so far}
 *   POST /user/update?id                    records a profile report of the user of that id; {ok, updates: how many so far}
 *   POST /task/complete?token&key           marks the task done for good; {ok, done: the done keys}
 *   GET  /task/list?token                   {ok, tasks: [{title, done}]}: every task of "tasks", done if the user did it
 *   POST /shelf/sync?token&records=<JSON>   the device's shelf records [{bookId, title, chapter, position}] replace
 *                                           the account's of the same books; {ok, records: all of the account's}
 *   POST /log?device&action&label           appends to the action log; {ok, count}
 *   POST /user/login?platform&app&id        {ok, token, user} of that identity's account (made at first); 404 for id ""
 *   GET  /ximalaya/tags?category_id         {ok, tagList: audioTags.<category_id>}
 *   GET  /book?id                           the book {id, title, author, intro, tags}; 404 when there is none
 *   GET  /book/sources?book                 [{_id: <book>@<host>, host}] for each of "hosts"
 *   GET  /book/rank?book, /book/recommend?book  the books so tagged (and _id), that book left out
 *   GET  /book/chapters?book&source        toc.<book>@<source> (else toc.<book>): {type, chapters: [{title}]}
 *   GET  /book/chapter?book&source&index    the text of that chapter, from texts (a JSON string)
 *   GET  /share/info                        "share": {title, text}
 *   GET  /fonts, /font/<file>               "fonts": [{name, file}]; the bytes of stubs/fonts/<file>
 *   GET  /avatar.png                        the bytes of stubs/avatar.png, the picture of every user
 *   GET  /page/<name>                       HTML: the books tagged <name> as links in the app's command form
 *                                           (zssq://jump/<JSON>: open the book's detail), then the text of pages.<name>
 * A token of no user answers {ok: false, code: "TOKEN_INVALID"}; an unknown path answers 404.
 * State is seeded from stubs/server-data.json (read from the working directory); monthlyDays and
 * newUserDays of a user count from the server's start; an avatar given as a path is served here, so it is made absolute.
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
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("api.port", 0)), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            state = JsonParser.parseReader(in).getAsJsonObject();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement user : state.getAsJsonArray("users")) {
                JsonObject u = user.getAsJsonObject();
                long monthly = u.get("monthlyDays").getAsLong();
                long newUser = u.get("newUserDays").getAsLong();
                u.addProperty("monthly", monthly > 0 ? now + monthly * 86400 : 0);
                u.addProperty("time", newUser > 0 ? now + newUser * 86400 : 0);
                u.addProperty("avatar", base + u.get("avatar").getAsString());
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    respond(exchange);
                }
            });
            server.start();
            url = base;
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
        } else if (path.equals("/pay/monthly") && user != null) {
            user.addProperty("monthly", Math.max(now, user.get("monthly").getAsLong()) + Long.parseLong(q.get("months")) * 30 * 86400);
            o.add("monthly", user.get("monthly"));
        } else if (path.equals("/user/info") && user != null) {
            for (String key : new String[] {"nickname", "avatar", "lv", "mobile", "nicknameUpdated"}) {
                o.add(key, user.get(key));
            }
            o.addProperty("lastDay", Math.max(0, (user.get("monthly").getAsLong() - now + 86399) / 86400));
        } else if (path.equals("/user/logout") && user != null) {
            o.addProperty("logouts", count(user, "logouts"));
        } else if (path.equals("/user/update") && (user = user(q.get("id"))) != null) {
            o.addProperty("updates", count(user, "updates"));
        } else if (path.equals("/task/complete") && user != null) {
            JsonArray done = user.getAsJsonArray("done");
            if (!done.contains(new JsonPrimitive(q.get("key")))) {
                done.add(q.get("key"));
            }
            o.add("done", done);
        } else if (path.equals("/task/list") && user != null) {
            JsonArray tasks = new JsonArray();
            for (Map.Entry<String, JsonElement> task : state.getAsJsonObject("tasks").entrySet()) {
                JsonObject t = new JsonObject();
                t.add("title", task.getValue());
                t.addProperty("done", user.getAsJsonArray("done").contains(new JsonPrimitive(task.getKey())));
                tasks.add(t);
            }
            o.add("tasks", tasks);
        } else if (path.equals("/shelf/sync") && user != null) {
            JsonArray shelf = user.getAsJsonArray("shelf");
            for (JsonElement record : JsonParser.parseString(q.get("records")).getAsJsonArray()) {
                for (int i = shelf.size() - 1; i >= 0; i--) {
                    if (shelf.get(i).getAsJsonObject().get("bookId").equals(record.getAsJsonObject().get("bookId"))) {
                        shelf.remove(i);
                    }
                }
                shelf.add(record);
            }
            o.add("records", shelf);
        } else if (path.equals("/log")) {
            LOG.add(GSON.toJsonTree(q));
            o.addProperty("count", LOG.size());
        } else if (path.equals("/user/login") && !q.get("id").isEmpty()) {
            String identity = q.get("platform") + "/" + q.get("app") + "/" + q.get("id");
            JsonObject logins = state.getAsJsonObject("logins");
            if (!logins.has(identity)) {
                user = state.getAsJsonObject("newUser").deepCopy();
                user.addProperty("id", "u" + (state.getAsJsonArray("users").size() + 1));
                user.addProperty("token", "token-" + user.get("id").getAsString());
                user.addProperty("nickname", q.get("platform") + "用户");
                user.addProperty("avatar", url + user.get("avatar").getAsString());
                state.getAsJsonArray("users").add(user);
                logins.add(identity, user);
            }
            o.add("token", logins.getAsJsonObject(identity).get("token"));
            o.add("user", logins.get(identity));
        } else if (path.equals("/ximalaya/tags")) {
            JsonObject tags = state.getAsJsonObject("audioTags");
            o.add("tagList", tags.has(q.get("category_id")) ? tags.get(q.get("category_id")) : new JsonArray());
        } else if (path.equals("/book")) {
            answer = null;
            for (JsonElement book : state.getAsJsonArray("books")) {
                if (book.getAsJsonObject().get("id").getAsString().equals(q.get("id"))) {
                    answer = book;
                }
            }
        } else if (path.equals("/book/sources")) {
            JsonArray tocs = new JsonArray();
            for (JsonElement host : state.getAsJsonArray("hosts")) {
                tocs.add(GSON.toJsonTree(Map.of("_id", q.get("book") + "@" + host.getAsString(), "host", host.getAsString())));
            }
            answer = tocs;
        } else if (path.equals("/book/rank") || path.equals("/book/recommend")) {
            JsonArray books = new JsonArray();
            for (JsonElement book : state.getAsJsonArray("books")) {
                JsonObject b = book.getAsJsonObject().deepCopy();
                b.add("_id", b.get("id"));
                if (b.getAsJsonArray("tags").contains(new JsonPrimitive(path.substring(6))) && !b.get("id").getAsString().equals(q.get("book"))) {
                    books.add(b);
                }
            }
            answer = books;
        } else if (path.startsWith("/book/chapter")) {
            String key = state.getAsJsonObject("toc").has(q.get("book") + "@" + q.get("source")) ? q.get("book") + "@" + q.get("source") : q.get("book");
            answer = path.endsWith("s") ? state.getAsJsonObject("toc").get(key)
                    : state.getAsJsonObject("texts").getAsJsonArray(key).get(Integer.parseInt(q.get("index")));
        } else if (path.equals("/fonts")) {
            answer = state.get("fonts");
        } else if (path.startsWith("/font/") || path.equals("/avatar.png")) {
            byte[] file = Files.readAllBytes(path.equals("/avatar.png") ? Paths.get("stubs/avatar.png") : Paths.get("stubs/fonts", path.substring(6)));
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
            return;
        } else if (path.equals("/share/info")) {
            answer = state.get("share");
        } else if (path.startsWith("/page/")) {
            answer = null;
            String name = path.substring(6);
            JsonArray lines = new JsonArray();
            for (JsonElement book : state.getAsJsonArray("books")) {
                JsonObject b = book.getAsJsonObject();
                if (b.getAsJsonArray("tags").contains(new JsonPrimitive(name))) {
                    lines.add("<a href=\"zssq://jump/" + URLEncoder.encode("{\"jumpType\":\"native\",\"pageType\":\"bookDetail\",\"id\":\""
                            + b.get("id").getAsString() + "\",\"source\":\"" + name + "\"}", "UTF-8") + "\">" + b.get("title").getAsString() + "</a>");
                }
            }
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

    /** The user of that id, or null. */
    public static JsonObject user(String id) {
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsString().equals(id)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds one to the user's counter of that key; its new value. */
    private static int count(JsonObject user, String key) {
        user.addProperty(key, user.has(key) ? user.get(key).getAsInt() + 1 : 1);
        return user.get(key).getAsInt();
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

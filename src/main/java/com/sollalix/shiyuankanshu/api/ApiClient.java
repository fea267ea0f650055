package com.sollalix.shiyuankanshu.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sollalix.shiyuankanshu.db.BookReadRecord;
import com.sollalix.shiyuankanshu.model.Account;
import com.sollalix.shiyuankanshu.model.FontDataModel;
import com.sollalix.shiyuankanshu.model.PayBalance;
import com.sollalix.shiyuankanshu.model.ShareBean;
import com.sollalix.shiyuankanshu.model.SollalixOnlineConfig;
import com.sollalix.shiyuankanshu.model.UpdateMessage;
import com.sollalix.shiyuankanshu.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The client of the app's server: each call is one HTTP request to the base URL (system property
 * api.base.url), whose JSON answer Gson reads. An answer with ok false carries the server's code,
 * e.g. TOKEN_INVALID; a failed request throws IOException.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private final Gson gson = new Gson();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** The object holding the API calls: the client itself. */
    public static ApiClient getApi() {
        return INSTANCE;
    }

    /** The newer version of the app, or null when versionCode is current. */
    public UpdateMessage checkUpdate(int versionCode) throws IOException {
        return call("GET", "/app/update", UpdateMessage.class, "version", String.valueOf(versionCode));
    }

    public SollalixOnlineConfig getOnlineConfig() throws IOException {
        return call("GET", "/config/online", SollalixOnlineConfig.class);
    }

    /** Tells the server where this device's install came from; its recommended books, or null on failure. */
    public JsonObject getRecommendations(String udid, String qid, String channel) {
        try {
            return call("GET", "/recommend", JsonObject.class, "udid", udid, "qid", qid, "channel", channel);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The balance of the token's account; the server has no use for the flag. */
    public PayBalance getPayBalance(String token, boolean flag) throws IOException {
        return call("GET", "/pay/balance", PayBalance.class, "token", token);
    }

    /** Records a paid monthly package of that many months: {ok, monthly (the new end, s)}. */
    public JsonObject buyMonthly(String token, int months) throws IOException {
        return call("POST", "/pay/monthly", JsonObject.class, "token", token, "months", String.valueOf(months));
    }

    public UserInfo getUserInfo(String token) throws IOException {
        return call("GET", "/user/info", UserInfo.class, "token", token);
    }

    /** Reports to the server that the user's profile was loaded. */
    public void updateUserInfo(String userId) throws IOException {
        call("POST", "/user/update", JsonObject.class, "id", userId);
    }

    /** Logs the token's account out on the server. */
    public JsonObject logout(String token) throws IOException {
        return call("POST", "/user/logout", JsonObject.class, "token", token);
    }

    /** Marks a task of the token's account done; it stays done. */
    public JsonObject completeTask(String token, String key) throws IOException {
        return call("POST", "/task/complete", JsonObject.class, "token", token, "key", key);
    }

    /** The account's tasks: {ok, tasks: [{title, done}]}. */
    public JsonObject getTasks(String token) throws IOException {
        return call("GET", "/task/list", JsonObject.class, "token", token);
    }

    /** Merges this device's shelf records into the account's; all of the account's records, or null when the token is refused. */
    public BookReadRecord[] syncShelf(String token, List<BookReadRecord> records) throws IOException {
        JsonObject answer = call("POST", "/shelf/sync", JsonObject.class, "token", token, "records", gson.toJson(records));
        return answer.get("ok").getAsBoolean() ? gson.fromJson(answer.get("records"), BookReadRecord[].class) : null;
    }

    /** The book of that id: {id, title, author, intro}; IOException when the server has none. */
    public JsonObject getBook(String id) throws IOException {
        return call("GET", "/book", JsonObject.class, "id", id);
    }

    /** The book's chapters from that source: {type, titles}; IOException when the server has none. */
    public JsonObject getChapters(String bookId, long source) throws IOException {
        return call("GET", "/book/chapters", JsonObject.class, "book", bookId, "source", String.valueOf(source));
    }

    public String getChapterText(String bookId, long source, int index) throws IOException {
        return call("GET", "/book/chapter", String.class, "book", bookId, "source", String.valueOf(source), "index", String.valueOf(index));
    }

    public ShareBean getShareInfo() throws IOException {
        return call("GET", "/share/info", ShareBean.class);
    }

    /** The account of a platform identity (made at its first login); IOException when refused. */
    public Account login(String platform, String app, String id) throws IOException {
        return call("POST", "/user/login", Account.class, "platform", platform, "app", app, "id", id);
    }

    /** A list about the book: its sources (/book/sources), ranked or recommended books (/book/rank, /book/recommend). */
    public <T> T getBookList(String path, String bookId, Class<T> type) throws IOException {
        return call("GET", path, type, "book", bookId);
    }

    /** The fonts offered: [{name, file}]. */
    public FontDataModel[] getFonts() throws IOException {
        return call("GET", "/fonts", FontDataModel[].class);
    }

    /** Saves the server's font file of that name as the file to. */
    public void downloadFont(String name, File to) throws IOException {
        try (InputStream in = new URL(System.getProperty("api.base.url", "http://127.0.0.1:8765") + "/font/" + name).openStream()) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Appends one entry to the server's action log. */
    public JsonObject log(String device, String action, String label) throws IOException {
        return call("POST", "/log", JsonObject.class, "device", device, "action", action, "label", label);
    }

    private <T> T call(String method, String path, Class<T> type, String... params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        URL url = new URL(System.getProperty("api.base.url", "http://127.0.0.1:8765") + path + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return gson.fromJson(reader, type);
        } finally {
            connection.disconnect();
        }
    }
}

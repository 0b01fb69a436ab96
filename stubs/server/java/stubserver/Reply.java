package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An answer of the server. Most are the envelope the app reads (ResponseInterceptor,
 * DataResponseExt): {"result":{"code","msg","success"},"data","data2","data3"}. A path the server
 * does not have, or a fault, answers as the Spring default error does (no "result"), and files
 * answer as they are.
 */
public class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String JSON = "application/json;charset=UTF-8";

    /** Code the app reads as "the session is gone" (it posts LogoutEvent). */
    static final int TOKEN_UNKNOWN = 909;

    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success, with data only. */
    public static Reply ok(Object data) {
        return ok("成功", data, null, null);
    }

    /** Success with a message (the app shows it, e.g. after a code was sent) and no data. */
    public static Reply okMessage(String msg) {
        return ok(msg, null, null, null);
    }

    /** Success with up to three payloads. */
    public static Reply ok(String msg, Object data, Object data2, Object data3) {
        return envelope(200, msg, true, data, data2, data3);
    }

    /** A refused request: the same envelope with success false, a code and the reason. */
    public static Reply refuse(int code, String msg) {
        return envelope(code, msg, false, null, null, null);
    }

    /** The answer to a token the server doesn't know. */
    public static Reply tokenUnknown() {
        return refuse(TOKEN_UNKNOWN, "登录已失效，请重新登录");
    }

    /** An HTTP error as Spring answers it (no "result"): a path the server doesn't have (404), a fault (500). */
    public static Reply error(int status, String error, String path) {
        JsonObject body = new JsonObject();
        body.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()));
        body.addProperty("status", status);
        body.addProperty("error", error);
        body.addProperty("message", "No message available");
        body.addProperty("path", path);
        return new Reply(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Bytes as they are (a stored file, a page). */
    public static Reply raw(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    private static Reply envelope(int code, String msg, boolean success, Object data, Object data2, Object data3) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.addProperty("success", success);
        JsonObject envelope = new JsonObject();
        envelope.add("result", result);
        envelope.add("data", GSON.toJsonTree(data));
        envelope.add("data2", GSON.toJsonTree(data2));
        envelope.add("data3", GSON.toJsonTree(data3));
        return new Reply(200, JSON, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }
}

package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as a handler sees it: the path variables, the JSON body, the multipart parts, and
 * the parent whose token came with it (null on the paths that need no session).
 */
public class Call {

    final HttpExchange exchange;
    final String path;
    final Map<String, String> params;
    final byte[] body;
    /** The logged-in parent (its live record), or null. */
    final JsonObject parent;

    Call(HttpExchange exchange, String path, Map<String, String> params, JsonObject parent) throws IOException {
        this.exchange = exchange;
        this.path = path;
        this.params = params;
        this.parent = parent;
        this.body = readAll(exchange.getRequestBody());
    }

    /** A path variable, e.g. {tel}. */
    public String param(String name) {
        return params.get(name);
    }

    /** The body as a JSON object (an empty one when there is no body). */
    public JsonObject json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** A field of the JSON body as a string, or null. */
    public String field(String name) {
        return Store.text(json(), name);
    }

    /** A part of a multipart/form-data body: its file name (null for a text part) and bytes. */
    public static class Part {
        public final String fileName;
        public final byte[] content;

        Part(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** The parts of a multipart/form-data body by name. */
    public Map<String, Part> parts() {
        Map<String, Part> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, new Part(attribute(headers, "filename"), content));
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        for (String item : headers.split("[;\r\n]")) {
            String trimmed = item.trim();
            if (trimmed.startsWith(key + "=")) {
                return trimmed.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

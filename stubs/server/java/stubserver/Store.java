package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the stub school server knows, in memory: the records of seed.json (one JSON array per
 * collection, each record in the shape the app reads), the sessions (token to parent id), the codes
 * sent "by SMS", and the uploaded files. What a handler writes here is what later reads return.
 */
public class Store {

    /** A code sent by SMS is good for this long, and for one use. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    private final JsonObject seed;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final File uploads = new File("target/stub-server/uploads");
    private final PrintWriter log;

    private static class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    public Store() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        File logFile = new File("target/stub-server.log");
        logFile.getParentFile().mkdirs();
        log = new PrintWriter(new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8), true);
    }

    /**
     * Adds the collections of another seed file on the class path (an area's own records, e.g.
     * /seed-homework.json) to the store; a collection already present gets the records appended.
     */
    public void merge(String resource) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException(resource + " is not on the class path");
            }
            JsonObject more = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : more.entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    array(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                } else {
                    seed.add(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /** Writes one line to stdout and to target/stub-server.log. */
    public synchronized void log(String line) {
        String stamped = new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + line;
        System.out.println("[stub-server] " + stamped);
        log.println(stamped);
    }

    // ---- records -------------------------------------------------------------------------------

    /** A single record of the seed (e.g. "school"), or null. */
    public JsonObject object(String name) {
        JsonElement element = seed.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** The records of a collection, in seed order, live (writes go through add/the objects). */
    public List<JsonObject> list(String collection) {
        List<JsonObject> records = new ArrayList<>();
        JsonArray array = array(collection);
        for (JsonElement element : array) {
            records.add(element.getAsJsonObject());
        }
        return records;
    }

    /** The records of a collection whose field equals value. */
    public List<JsonObject> where(String collection, String field, String value) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : list(collection)) {
            if (value != null && value.equals(text(record, field))) {
                records.add(record);
            }
        }
        return records;
    }

    /** The first record of a collection whose field equals value, or null. */
    public JsonObject find(String collection, String field, String value) {
        List<JsonObject> records = where(collection, field, value);
        return records.isEmpty() ? null : records.get(0);
    }

    /** Adds a record to a collection, giving it an id if it has none; returns it. */
    public JsonObject add(String collection, JsonObject record) {
        if (!record.has("id")) {
            record.addProperty("id", newId());
        }
        array(collection).add(record);
        return record;
    }

    /** Takes a record (one that list/where/find gave) out of a collection. */
    public void remove(String collection, JsonObject record) {
        array(collection).remove(record);
    }

    /** Every text value of the records, nested ones too (among them the paths of the files they name). */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(seed, texts);
        return texts;
    }

    private static void collect(JsonElement element, List<String> texts) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                collect(entry.getValue(), texts);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collect(item, texts);
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            texts.add(element.getAsString());
        }
    }

    private JsonArray array(String collection) {
        if (!seed.has(collection)) {
            seed.add(collection, new JsonArray());
        }
        return seed.getAsJsonArray(collection);
    }

    public String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /** A field as a string, or null when it is missing or JSON null. */
    public static String text(JsonObject record, String field) {
        JsonElement element = record == null ? null : record.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    // ---- sessions ------------------------------------------------------------------------------

    /** Starts a session for a parent and returns its token. */
    public String openSession(String parentId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), parentId);
        return token.toString();
    }

    /** The parent whose session the token is, or null for an unknown token. */
    public JsonObject parentOf(String token) {
        String parentId = token == null ? null : sessions.get(token);
        return parentId == null ? null : find("parents", "id", parentId);
    }

    // ---- codes sent by SMS ---------------------------------------------------------------------

    /** Makes a random six-digit code for a phone and a purpose, and "sends" it: to the log. */
    public void sendCode(String tel, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + tel, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        log("SMS to " + tel + ": code " + code);
    }

    /** Whether the code is the one last sent to the phone for the purpose; a right code is used up. */
    public boolean useCode(String tel, String purpose, String value) {
        Code code = codes.get(purpose + ":" + tel);
        if (code == null || value == null || code.expires < System.currentTimeMillis() || !code.value.equals(value.trim())) {
            return false;
        }
        codes.remove(purpose + ":" + tel);
        return true;
    }

    // ---- uploaded files ------------------------------------------------------------------------

    /** Keeps an uploaded file and returns its name on this server. */
    public String saveUpload(String fileName, byte[] content) throws IOException {
        uploads.mkdirs();
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = newId() + "-" + safe;
        try (FileOutputStream out = new FileOutputStream(new File(uploads, stored))) {
            out.write(content);
        }
        return stored;
    }

    /** An uploaded file by its stored name, or null. */
    public File upload(String stored) {
        File file = new File(uploads, stored);
        return stored.contains("/") || stored.contains("..") || !file.isFile() ? null : file;
    }
}

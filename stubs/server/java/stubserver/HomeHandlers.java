package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The home screen's calls: the app index (the home sections with the current child's latest
 * records), the unread dots, the update check, and the file upload (with the stored files served
 * back under /upload/).
 */
public class HomeHandlers {

    private final Store store;

    public HomeHandlers(Store store) {
        this.store = store;
    }

    public void addTo(Router router) {
        router.get("appIndex/getAppIndexes", this::appIndex)
                .get("schoolNotifySendObject/getNotReadNum", this::schoolNoticeUnread)
                .post("pushDetail/findPushDetailCountByCondition4Receiver", this::systemNoticeUnread)
                .post("appVersionControl/ingore/findVersionControlUptodate", this::latestVersion)
                .post("upload/uploadAvatar", this::upload)
                .files("/upload/", this::uploaded);
    }

    /**
     * data List<HomeEntity>: the sections of "appIndex" in order ({identify, title}), each with
     * data, the current child's latest records of that kind (HomeDataEntity shapes).
     */
    private Reply appIndex(Call call) {
        JsonArray sections = new JsonArray();
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        if (child == null) {
            return Reply.ok(sections);
        }
        String studentId = Store.text(child, "id");
        String classId = Store.text(child, "classesId");
        for (JsonObject section : store.list("appIndex")) {
            String identify = Store.text(section, "identify");
            List<JsonObject> data;
            switch (identify) {
                case "schoolNotifySendObject":
                    data = first(3, newest(store.where("schoolNotices", "receiverId", studentId), "schoolNotify.createTime"));
                    break;
                case "schoolPush":
                    data = first(3, newest(store.where("schoolPushes", "schoolId", Store.text(child, "schoolId")), "createTime"));
                    break;
                case "homework":
                    data = first(3, newest(store.where("homework", "studentId", studentId), "homeworkObj.publishTime"));
                    break;
                case "classSchedule":
                    data = today(store.where("timetable", "classesId", classId));
                    break;
                case "stuInAndOut":
                    data = first(1, newest(store.where("inOutRecords", "studentId", studentId), "createTime"));
                    break;
                case "onlineSchoolExam-score":
                    data = first(1, newest(store.where("exams", "classesId", classId), "examTime"));
                    break;
                case "honourRoll":
                    data = first(1, newest(store.where("honours", "classId", classId), "createTime"));
                    break;
                default:
                    data = new ArrayList<>();
            }
            JsonObject entry = section.deepCopy();
            JsonArray array = new JsonArray();
            for (JsonObject record : data) {
                array.add(record);
            }
            entry.add("data", array);
            sections.add(entry);
        }
        return Reply.ok(sections);
    }

    /** data Boolean: whether the current child has an unread school notice (readState "1"; "2" is read). */
    private Reply schoolNoticeUnread(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        boolean unread = false;
        for (JsonObject notice : store.where("schoolNotices", "receiverId", child == null ? null : Store.text(child, "id"))) {
            unread |= "1".equals(Store.text(notice, "readState"));
        }
        return Reply.ok(unread);
    }

    /** SystemNoticeReq{receiverId} (the current child when absent) -> data Integer, its unread system notices. */
    private Reply systemNoticeUnread(Call call) {
        String receiverId = call.field("receiverId");
        if (receiverId == null) {
            JsonObject child = AccountHandlers.currentChild(store, call.parent);
            receiverId = child == null ? null : Store.text(child, "id");
        }
        int count = 0;
        for (JsonObject notice : store.where("systemNotices", "receiverId", receiverId)) {
            if (!notice.get("read").getAsBoolean()) {
                count++;
            }
        }
        return Reply.ok(count);
    }

    /** UpdateRequest{type, item, versionNumber} -> data UpdateResponse when "appVersion" is newer, else null. */
    private Reply latestVersion(Call call) {
        JsonObject latest = store.object("appVersion");
        JsonElement asked = call.json().get("versionNumber");
        double current = asked == null || asked.isJsonNull() ? 0 : asked.getAsDouble();
        if (latest != null && latest.get("versionNumber").getAsDouble() > current) {
            return Reply.ok(latest);
        }
        return Reply.ok("已是最新版本", null, null, null);
    }

    /** multipart "file" (and "description") -> data the stored file's path, "/upload/<name>". */
    private Reply upload(Call call) throws IOException {
        Map<String, Call.Part> parts = call.parts();
        Call.Part file = parts.get("file");
        if (file == null || file.fileName == null) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请选择要上传的文件");
        }
        String stored = store.saveUpload(file.fileName, file.content);
        store.log("stored upload " + stored + " (" + file.content.length + " bytes)");
        return Reply.ok("/upload/" + stored);
    }

    /** GET /upload/<name>: an uploaded file as it was sent. */
    private Reply uploaded(Call call) throws IOException {
        File file = store.upload(call.param("name"));
        if (file == null) {
            return Reply.error(404, "Not Found", call.path);
        }
        String type = Files.probeContentType(file.toPath());
        return Reply.raw(type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Today's lessons (field "week": 1 Monday .. 7 Sunday), in lesson order. */
    private static List<JsonObject> today(List<JsonObject> lessons) {
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        List<JsonObject> today = new ArrayList<>();
        for (JsonObject lesson : lessons) {
            if (lesson.get("week").getAsInt() == weekday) {
                today.add(lesson);
            }
        }
        return today;
    }

    /** The records sorted newest first by a time field ("a.b" reads a nested one; "yyyy-MM-dd HH:mm:ss"). */
    static List<JsonObject> newest(List<JsonObject> records, String field) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort((a, b) -> String.valueOf(read(b, field)).compareTo(String.valueOf(read(a, field))));
        return sorted;
    }

    private static String read(JsonObject record, String field) {
        String[] path = field.split("\\.");
        JsonObject at = record;
        for (int i = 0; i < path.length - 1 && at != null; i++) {
            JsonElement next = at.get(path[i]);
            at = next != null && next.isJsonObject() ? next.getAsJsonObject() : null;
        }
        return Store.text(at, path[path.length - 1]);
    }

    private static List<JsonObject> first(int n, List<JsonObject> records) {
        return new ArrayList<>(records.subList(0, Math.min(n, records.size())));
    }
}

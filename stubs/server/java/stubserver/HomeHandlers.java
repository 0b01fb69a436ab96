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
 * back under /upload/); the timetable of a day; the notice lists (school notices, school pushes,
 * system notices) with their read marks; the APK of the newest version.
 */
public class HomeHandlers {

    private final Store store;

    public HomeHandlers(Store store) throws IOException {
        this.store = store;
        // More announcements (enough to page through), an unread school notice and an unread
        // system notice of s1's (sent yesterday: "@-1d 18:00:00" is dated when the server starts).
        store.merge("/seed-home.json");
        for (JsonObject notice : store.list("systemNotices")) {
            HomeworkHandlers.resolveTimes(notice);
        }
    }

    public void addTo(Router router) {
        router.get("appIndex/getAppIndexes", this::appIndex)
                .get("schoolNotifySendObject/getNotReadNum", this::schoolNoticeUnread)
                .post("pushDetail/findPushDetailCountByCondition4Receiver", this::systemNoticeUnread)
                .post("appVersionControl/ingore/findVersionControlUptodate", this::latestVersion)
                .post("upload/uploadAvatar", this::upload)
                .files("/upload/", this::uploaded)
                .get("classSchedule/todayClassScheduleList/{classId}/{weekId}", this::dayLessons)
                .post("schoolNotifySendObject/getMySchoolNotifySendObjectList", this::schoolNotices)
                .post("schoolNotifySendObject/updateSchoolNotifySendObject", this::readSchoolNotice)
                .post("schoolPush/findSchoolPushsByCondition", this::schoolPushes)
                .get("schoolPush/look/lookSchoolPushById/{id}", this::schoolPush)
                .post("pushDetail/findPushDetailListByCondition4Receiver", this::systemNotices)
                .post("pushDetail/updatePushDetail2Read", this::readSystemNotice)
                .files("/app/", this::apk);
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

    /** data List<TimeTableEntity>: a class's lessons on a weekday (1 Monday .. 7 Sunday), in lesson order. */
    private Reply dayLessons(Call call) {
        String classId = call.param("classId");
        if (!isMyChildsClass(call.parent, classId)) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "未绑定该班级的学生");
        }
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject lesson : store.where("timetable", "classesId", classId)) {
            if (call.param("weekId").equals(Store.text(lesson, "week"))) {
                lessons.add(lesson);
            }
        }
        lessons.sort((a, b) -> a.get("number").getAsInt() - b.get("number").getAsInt());
        return Reply.ok(lessons);
    }

    /**
     * NoticeRequest{pager, readState} -> data List<SchoolNoticeEntity>: the school notices sent to
     * the current child, newest first; only those of readState ("1" unread, "2" read) when given.
     */
    private Reply schoolNotices(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        String readState = call.field("readState");
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject notice : store.where("schoolNotices", "receiverId", child == null ? null : Store.text(child, "id"))) {
            if (readState == null || readState.equals(Store.text(notice, "readState"))) {
                notices.add(notice);
            }
        }
        return Reply.ok(page(newest(notices, "schoolNotify.createTime"), call.json()));
    }

    /** NoticeRequest{id: the send record, schoolNotify{id}} -> marks that copy of the notice read ("2"). */
    private Reply readSchoolNotice(Call call) {
        JsonObject notice = store.find("schoolNotices", "id", call.field("id"));
        if (notice == null || AccountHandlers.binding(call.parent, Store.text(notice, "receiverId")) == null) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "通知不存在");
        }
        notice.addProperty("readState", "2");
        return Reply.okMessage("已读");
    }

    /** NoticeRequest{pager} -> data List<NoticeEntity>: the pushes of the current child's school, newest first. */
    private Reply schoolPushes(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        List<JsonObject> pushes = store.where("schoolPushes", "schoolId", child == null ? null : Store.text(child, "schoolId"));
        return Reply.ok(page(newest(pushes, "createTime"), call.json()));
    }

    /** data NoticeEntity: one push by id. */
    private Reply schoolPush(Call call) {
        JsonObject push = store.find("schoolPushes", "id", call.param("id"));
        if (push == null) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "公告不存在");
        }
        return Reply.ok(push);
    }

    /**
     * SystemNoticeReq{receiverId, isRead, pager} -> data List<SystemNoticeEntity>: the receiver's
     * system notices of that read state, newest first.
     */
    private Reply systemNotices(Call call) {
        String receiverId = call.field("receiverId");
        if (AccountHandlers.binding(call.parent, receiverId) == null) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "未绑定该学生");
        }
        boolean isRead = Boolean.parseBoolean(call.field("isRead"));
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject notice : store.where("systemNotices", "receiverId", receiverId)) {
            if (notice.get("read").getAsBoolean() == isRead) {
                notices.add(notice);
            }
        }
        return Reply.ok(page(newest(notices, "sendDate"), call.json()));
    }

    /** SystemNoticeReq{receiverId, pushId} -> marks the receiver's notice read. */
    private Reply readSystemNotice(Call call) {
        String receiverId = call.field("receiverId");
        for (JsonObject notice : store.where("systemNotices", "pushId", call.field("pushId"))) {
            if (receiverId != null && receiverId.equals(Store.text(notice, "receiverId"))
                    && AccountHandlers.binding(call.parent, receiverId) != null) {
                notice.addProperty("read", true);
                return Reply.okMessage("已读");
            }
        }
        return Reply.refuse(AccountHandlers.BAD_INPUT, "通知不存在");
    }

    /**
     * GET /app/<file>: the APK that "appVersion" names for download. It is the package this build
     * made of the app (target/app.ap_, the manifest and resources aapt compiled).
     */
    private Reply apk(Call call) throws IOException {
        JsonObject latest = store.object("appVersion");
        File apk = new File("target/app.ap_");
        if (latest == null || !("/app/" + call.param("name")).equals(Store.text(latest, "url")) || !apk.isFile()) {
            return Reply.error(404, "Not Found", call.path);
        }
        return Reply.raw("application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Whether one of the parent's bound children is in the class. */
    private boolean isMyChildsClass(JsonObject parent, String classId) {
        for (JsonObject student : store.where("students", "classesId", classId)) {
            if (AccountHandlers.binding(parent, Store.text(student, "id")) != null) {
                return true;
            }
        }
        return false;
    }

    /** The page the request's pager {page from 1, pageSize} asks for; all records without a pager. */
    private static List<JsonObject> page(List<JsonObject> records, JsonObject request) {
        JsonElement pager = request.get("pager");
        if (pager == null || !pager.isJsonObject()) {
            return records;
        }
        int page = Math.max(1, pager.getAsJsonObject().get("page").getAsInt());
        int size = Math.max(1, pager.getAsJsonObject().get("pageSize").getAsInt());
        int from = Math.min(records.size(), (page - 1) * size);
        return new ArrayList<>(records.subList(from, Math.min(records.size(), from + size)));
    }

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

package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * Leave requests (stuLeave/*), visitor registrations (visitor/*) and the card attendance calendar
 * (studentKq/*) of the current child. Requests the app posts are stored with their approval state
 * ("2" pending) and listed back, newest first; records beyond the seed come from seed-attendance.json.
 */
public class AttendanceHandlers {

    private final Store store;

    public AttendanceHandlers(Store store) throws IOException {
        this.store = store;
        store.merge("/seed-attendance.json");
    }

    public void addTo(Router router) {
        router.post("stuLeave/findStuLeavesByCondition", call -> leaves(call, "0"))
                .post("stuLeave/findStuLeavesByCondition4", call -> leaves(call, "1"))
                .post("stuLeave/saveStuLeave", this::saveLeave)
                .post("visitor/findVisitorsByCondition", this::visitors)
                .post("visitor/visitorApply", this::visitorApply)
                .get("studentKq/findMaxSchoolYear", this::schoolYear)
                .post("studentKq/findKqListByStudentId", this::monthAttendance);
    }

    // ---- leave requests ------------------------------------------------------------------------

    /**
     * LeaveReq{pager} -> data List<LeaveEntity>: the current child's leaves of one applicatiorType
     * ("0" asked for by the parent, "1" entered by a teacher and copied to the parent), newest first.
     */
    private Reply leaves(Call call, String applicatiorType) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject leave : store.where("leaves", "studentId", child == null ? null : Store.text(child, "id"))) {
            if (applicatiorType.equals(Store.text(leave, "applicatiorType"))) {
                mine.add(leave);
            }
        }
        return Reply.ok(page(HomeHandlers.newest(mine, "createTime"), call.json()));
    }

    /**
     * LeaveAddReq{type, beginTime, endTime, leaveReasons} ("yyyy-MM-dd HH:mm") -> a pending leave of
     * the current child, to be approved by the class's head teacher.
     */
    private Reply saveLeave(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        if (child == null) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "请先绑定孩子");
        }
        String type = call.field("type");
        String reason = call.field("leaveReasons");
        Date begin = parse(call.field("beginTime"), "yyyy-MM-dd HH:mm");
        Date end = parse(call.field("endTime"), "yyyy-MM-dd HH:mm");
        if (!"0".equals(type) && !"1".equals(type)) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请选择请假类型");
        }
        if (begin == null || end == null || !end.after(begin)) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请选择正确的时间区间");
        }
        if (reason == null || reason.trim().isEmpty()) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请填写请假原因");
        }
        JsonObject classRecord = store.find("classes", "id", Store.text(child, "classesId"));
        JsonObject teacher = store.find("teachers", "id", Store.text(classRecord, "headTeacherId"));
        JsonObject leave = new JsonObject();
        leave.addProperty("studentId", Store.text(child, "id"));
        leave.addProperty("parentId", Store.text(call.parent, "id"));
        leave.addProperty("studentName", Store.text(child, "name"));
        leave.addProperty("applicatiorType", "0");
        leave.addProperty("type", type);
        leave.add("inOrOutSchool", null);
        leave.addProperty("beginTime", call.field("beginTime"));
        leave.addProperty("endTime", call.field("endTime"));
        leave.addProperty("leaveReasons", reason.trim());
        leave.addProperty("teacherName", Store.text(teacher, "name"));
        leave.addProperty("teacherTel", Store.text(teacher, "tel"));
        leave.addProperty("createTime", now());
        leave.addProperty("approveStatus", "2");
        leave.add("unpassReasons", null);
        store.add("leaves", leave);
        store.log("leave " + Store.text(leave, "id") + " of " + Store.text(child, "id") + " waits for approval");
        return Reply.okMessage("提交成功");
    }

    // ---- visitors ------------------------------------------------------------------------------

    /** VisitorListReq{schoolId, studentId, pager, applyType} -> data List<VisitorItemEntity>, newest first. */
    private Reply visitors(Call call) {
        String studentId = call.field("studentId");
        if (!isMyChild(call, studentId)) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "没有找到该学生");
        }
        List<JsonObject> mine = store.where("visitors", "studentId", studentId);
        return Reply.ok(page(HomeHandlers.newest(mine, "createTime"), call.json()));
    }

    /**
     * VisitorItemEntity (times "yyyy-MM-dd HH:mm:ss", visitorImg a "data:image/...;base64," photo)
     * -> data "1" when it is stored as pending; else data "0" with the reason in data2. A visitor
     * who comes in by face (visitorWay "0") needs a photo; one who comes in by ID card needs its
     * number.
     */
    private Reply visitorApply(Call call) throws IOException {
        JsonObject visitor = call.json();
        String studentId = Store.text(visitor, "studentId");
        if (!isMyChild(call, studentId)) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "没有找到该学生");
        }
        String name = Store.text(visitor, "visitorName");
        Date start = parse(Store.text(visitor, "startTime"), "yyyy-MM-dd HH:mm:ss");
        Date end = parse(Store.text(visitor, "endTime"), "yyyy-MM-dd HH:mm:ss");
        String image = Store.text(visitor, "visitorImg");
        String reason = null;
        if (name == null || name.trim().isEmpty()) {
            reason = "请填写访客姓名";
        } else if (!AccountHandlers.isPhone(Store.text(visitor, "visitorTel"))) {
            reason = "请输入正确的手机号";
        } else if (start == null || end == null || !end.after(start)) {
            reason = "请选择正确的时间区间";
        } else if ("0".equals(Store.text(visitor, "visitorWay")) && (image == null || !image.contains("base64,"))) {
            reason = "请上传访客头像照片";
        } else if ("1".equals(Store.text(visitor, "visitorWay")) && Store.text(visitor, "visitorCard") == null) {
            reason = "请填写访客身份证号";
        }
        if (reason != null) {
            return Reply.ok("提交失败", "0", reason, null);
        }
        if (image != null && image.contains("base64,")) {
            byte[] photo = Base64.getMimeDecoder().decode(image.substring(image.indexOf("base64,") + 7));
            visitor.addProperty("visitorImg", "/upload/" + store.saveUpload("visitor.jpg", photo));
        }
        visitor.remove("myHead");
        visitor.remove("creatTime");
        visitor.addProperty("createTime", now());
        visitor.addProperty("applyStatus", "2");
        visitor.add("unpassReason", null);
        store.add("visitors", visitor);
        store.log("visitor " + Store.text(visitor, "id") + " of " + studentId + " waits for approval");
        return Reply.ok("1");
    }

    // ---- card attendance -----------------------------------------------------------------------

    /** data List<String>: the first and last day of the latest school year ("yyyy-MM-dd"). */
    private Reply schoolYear(Call call) {
        JsonObject year = store.object("schoolYear");
        List<String> days = new ArrayList<>();
        days.add(Store.text(year, "beginDate"));
        days.add(Store.text(year, "endDate"));
        return Reply.ok(days);
    }

    /**
     * StudentAttendanceReq{studentId, kqBeginDate "yyyy-MM-01"} -> data List<StudentAttendanceEntity>:
     * the child's days of that month (recordDate, kqState, stuLeaveInfos, kqRecordInfos).
     */
    private Reply monthAttendance(Call call) {
        String studentId = call.field("studentId");
        if (!isMyChild(call, studentId)) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "没有找到该学生");
        }
        String begin = call.field("kqBeginDate");
        if (begin == null || parse(begin, "yyyy-MM-dd") == null) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请选择月份");
        }
        String month = begin.substring(0, 7);
        List<JsonObject> days = new ArrayList<>();
        for (JsonObject day : store.where("attendance", "studentId", studentId)) {
            String date = Store.text(day, "recordDate");
            if (date != null && date.startsWith(month)) {
                days.add(day);
            }
        }
        return Reply.ok(days);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Whether the student is bound to the calling parent. */
    private boolean isMyChild(Call call, String studentId) {
        return studentId != null && AccountHandlers.binding(call.parent, studentId) != null;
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

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

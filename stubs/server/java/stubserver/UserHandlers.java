package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The mine tab's calls (the user module): the password change, feedback, untying a child and the
 * relation to it, the collected resources, the child's evaluations, the teaching-evaluation
 * surveys and their answers, the school gate's in/out records, and lost and found. Its records
 * beyond seed.json are in seed-user.json.
 */
public class UserHandlers {

    static final int WRONG_OLD_PASSWORD = 1101;
    static final int NOT_FOUND = 1102;
    static final int SURVEY_CLOSED = 1103;
    static final int ALREADY_ANSWERED = 1104;

    private final Store store;

    public UserHandlers(Store store) throws IOException {
        this.store = store;
        store.merge("/seed-user.json");
    }

    public void addTo(Router router) {
        router.post("forget/updateParentPasswordInCenter", this::changePassword)
                .post("feedback/saveFeedback", this::feedback)
                .post("binding/UntieChild", this::untie)
                .post("binding/bindingRelationshipInCenter", this::relation)
                .post("collectorFile/findCollectorFilesByConditionToApp", this::collections)
                .post("collectorFile/findCollectorFileExistByCondition", this::isCollected)
                .post("collectorFile/saveCollectorFile", this::collect)
                .post("collectorFile/deleteCollectorFileByCondition", this::uncollect)
                .post("stuEvaluate/findStuEvaluateContentListByCondition", this::evaluations)
                .post("qusSurvey/findQusSurveySendObjectListByClassId", this::surveys)
                .post("qusSurvey/findQusSurveyTeacherSendClassesListByCondition", this::surveyTeachers)
                .post("qusSurvey/ignore/findOneQusSurveyByCondition", this::surveyQuestions)
                .post("qusSurvey/saveQusSurveySubmit", this::surveyAnswer)
                .post("kqStuEnter/find/findMyKidMessage", this::schoolStatus)
                .post("kqOriginalData/find/findKqStudentOriginalDatasByCondition", this::gateRecords)
                .post("xwSearchOwner/findXwSearchOwnerListByCondition", call -> lostFound(call, "foundItems"))
                .post("xwSearchGoods/findXwSearchGoodsListByCondition", call -> lostFound(call, "lostItems"))
                .get("xwSearchOwner/findXwSearchOwnerById/{id}", call -> lostFoundItem(call, "foundItems"))
                .get("xwSearchGoods/findXwSearchGoodsById/{id}", call -> lostFoundItem(call, "lostItems"))
                .post("xwSearchOwner/saveXwSearchOwner", this::postFoundItem);
    }

    // ---- settings ------------------------------------------------------------------------------

    /** SetNewPwdReq{tel, oldPassword, password, passwordagain} (MD5 hex) of the logged-in parent. */
    private Reply changePassword(Call call) {
        if (!String.valueOf(call.field("tel")).equals(Store.text(call.parent, "tel"))) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "账号不一致");
        }
        String old = call.field("oldPassword");
        if (old == null || !old.equalsIgnoreCase(Store.text(call.parent, "password"))) {
            return Reply.refuse(WRONG_OLD_PASSWORD, "原密码错误");
        }
        String password = call.field("password");
        if (password == null || password.isEmpty() || !password.equalsIgnoreCase(call.field("passwordagain"))) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "两次输入的密码不一致");
        }
        call.parent.addProperty("password", password.toLowerCase());
        store.log("parent " + Store.text(call.parent, "tel") + " changed the password");
        return Reply.okMessage("修改成功");
    }

    /** FeedbackReq{remarks}: kept with the parent and the time. */
    private Reply feedback(Call call) {
        String remarks = call.field("remarks");
        if (remarks == null || remarks.trim().isEmpty()) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请输入反馈内容");
        }
        JsonObject record = new JsonObject();
        record.addProperty("parentId", Store.text(call.parent, "id"));
        record.addProperty("remarks", remarks);
        record.addProperty("createTime", now());
        store.add("feedback", record);
        store.log("feedback from " + Store.text(call.parent, "tel") + ": " + remarks);
        return Reply.ok("反馈成功", new JsonObject(), null, null);
    }

    // ---- children ------------------------------------------------------------------------------

    /** ChildReq{id}: the parent is no longer bound to the child -> data its id, data2 the permissions of the current child. */
    private Reply untie(Call call) {
        String studentId = call.field("id");
        JsonObject binding = AccountHandlers.binding(call.parent, studentId);
        if (binding == null) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "未绑定该学生");
        }
        call.parent.getAsJsonArray("children").remove(binding);
        JsonObject current = AccountHandlers.currentChild(store, call.parent);
        call.parent.addProperty("currentStudentId", current == null ? null : Store.text(current, "id"));
        store.log("parent " + Store.text(call.parent, "tel") + " untied student " + studentId);
        return Reply.ok("解绑成功", studentId, new AccountHandlers(store).permissions(current), null);
    }

    /** ParentStudentReq{studentId, relationship}: the parent's relation to a bound child. */
    private Reply relation(Call call) {
        JsonObject binding = AccountHandlers.binding(call.parent, call.field("studentId"));
        if (binding == null) {
            return Reply.refuse(AccountHandlers.NO_SUCH_CHILD, "未绑定该学生");
        }
        String relationship = call.field("relationship");
        if (relationship == null || relationship.isEmpty()) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请选择与孩子的关系");
        }
        binding.addProperty("relationship", relationship);
        return Reply.okMessage("修改成功");
    }

    // ---- collected resources -------------------------------------------------------------------

    /** MyCollectionReq{filename, pager} -> data the parent's collected resources (ResourceEntity), newest first. */
    private Reply collections(Call call) {
        String filename = call.field("filename");
        List<JsonObject> resources = new ArrayList<>();
        for (JsonObject collected : HomeHandlers.newest(parentsCollections(call.parent), "createTime")) {
            JsonObject resource = store.find("resources", "boundId", Store.text(collected, "boundId"));
            if (resource != null && (filename == null || Store.text(resource, "filename").contains(filename))) {
                resources.add(resource);
            }
        }
        return Reply.ok(page(resources, call.json()));
    }

    /** CollectReq{boundId} -> data Boolean, whether the parent has collected it. */
    private Reply isCollected(Call call) {
        return Reply.ok(collected(call.parent, call.field("boundId")) != null);
    }

    /** CollectReq{boundId, fileId} -> data CollectorFileEntity. */
    private Reply collect(Call call) {
        String boundId = call.field("boundId");
        if (store.find("resources", "boundId", boundId) == null) {
            return Reply.refuse(NOT_FOUND, "资源不存在");
        }
        JsonObject record = collected(call.parent, boundId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("parentId", Store.text(call.parent, "id"));
            record.addProperty("boundId", boundId);
            record.addProperty("fileId", call.field("fileId"));
            record.addProperty("createTime", now());
            store.add("collections", record);
        }
        return Reply.ok("收藏成功", record, null, null);
    }

    /** CollectReq{boundId, fileId} -> data the removed CollectorFileEntity. */
    private Reply uncollect(Call call) {
        JsonObject record = collected(call.parent, call.field("boundId"));
        if (record == null) {
            return Reply.refuse(NOT_FOUND, "未收藏该资源");
        }
        store.remove("collections", record);
        return Reply.ok("取消收藏成功", record, null, null);
    }

    private List<JsonObject> parentsCollections(JsonObject parent) {
        return store.where("collections", "parentId", Store.text(parent, "id"));
    }

    private JsonObject collected(JsonObject parent, String boundId) {
        for (JsonObject record : parentsCollections(parent)) {
            if (record.get("boundId").getAsString().equals(boundId)) {
                return record;
            }
        }
        return null;
    }

    // ---- evaluations ---------------------------------------------------------------------------

    /** StudentEvaluateReq{pager} -> data the current child's List<StudentEvaluateEntity>, newest first. */
    private Reply evaluations(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        List<JsonObject> records = HomeHandlers.newest(store.where("stuEvaluations", "studentId", id(child)), "createTime");
        return Reply.ok(page(records, call.json()));
    }

    /** StudentEvaluateReq{pager} -> data the surveys sent to the current child's class (StudentTeachingEvaluationEntity). */
    private Reply surveys(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        String classId = child == null ? null : Store.text(child, "classesId");
        List<JsonObject> surveys = new ArrayList<>();
        for (JsonObject survey : HomeHandlers.newest(store.list("qusSurveys"), "createTime")) {
            if (classId != null && survey.getAsJsonArray("classIds").contains(child.get("classesId"))) {
                JsonObject view = new JsonObject();
                view.addProperty("surveyId", Store.text(survey, "id"));
                view.addProperty("surveyTitle", Store.text(survey, "title"));
                view.addProperty("createTime", Store.text(survey, "createTime"));
                view.addProperty("endTime", endTime(survey));
                surveys.add(view);
            }
        }
        return Reply.ok(page(surveys, call.json()));
    }

    /**
     * StudentEvaluateReq{surveyId} -> data the teachers of the current child's class the survey asks
     * about (StudentTeachingEvaluationListEntity), state "2" once the child answered for them, else "1".
     */
    private Reply surveyTeachers(Call call) {
        JsonObject survey = store.find("qusSurveys", "id", call.field("surveyId"));
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        if (survey == null || child == null) {
            return Reply.refuse(NOT_FOUND, "评价不存在");
        }
        String classId = Store.text(child, "classesId");
        JsonArray teachers = new JsonArray();
        for (JsonObject teacher : store.list("teachers")) {
            if (!teacher.getAsJsonArray("classIds").contains(child.get("classesId"))) {
                continue;
            }
            JsonObject view = new JsonObject();
            view.addProperty("surveyId", Store.text(survey, "id"));
            view.addProperty("teacherId", Store.text(teacher, "id"));
            view.addProperty("teacherName", Store.text(teacher, "name"));
            view.addProperty("classId", classId);
            view.addProperty("state", answer(Store.text(survey, "id"), id(child), Store.text(teacher, "id")) != null ? "2" : "1");
            teachers.add(view);
        }
        return Reply.ok(teachers);
    }

    /** StudentEvaluateReq{surveyId} -> data {qusSurveyQuestions}: the questions, none chosen. */
    private Reply surveyQuestions(Call call) {
        JsonObject survey = store.find("qusSurveys", "id", call.field("surveyId"));
        if (survey == null) {
            return Reply.refuse(NOT_FOUND, "评价不存在");
        }
        JsonObject details = new JsonObject();
        details.add("qusSurveyQuestions", survey.get("questions").deepCopy());
        return Reply.ok(details);
    }

    /**
     * StudentEvaluateReq{surveyId, teacherId, classId, studentId, questionAnswer, qusSurveyOptionList}:
     * the child's answers about one teacher, once, while the survey is open.
     */
    private Reply surveyAnswer(Call call) {
        JsonObject body = call.json();
        JsonObject survey = store.find("qusSurveys", "id", Store.text(body, "surveyId"));
        String studentId = Store.text(body, "studentId");
        String teacherId = Store.text(body, "teacherId");
        if (survey == null || AccountHandlers.binding(call.parent, studentId) == null
                || store.find("teachers", "id", teacherId) == null) {
            return Reply.refuse(NOT_FOUND, "评价不存在");
        }
        if (now().compareTo(endTime(survey)) > 0) {
            return Reply.refuse(SURVEY_CLOSED, "已超过截止时间");
        }
        if (answer(Store.text(survey, "id"), studentId, teacherId) != null) {
            return Reply.refuse(ALREADY_ANSWERED, "已评价过该老师");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("surveyId", Store.text(survey, "id"));
        answer.addProperty("studentId", studentId);
        answer.addProperty("teacherId", teacherId);
        answer.addProperty("classId", Store.text(body, "classId"));
        answer.addProperty("questionAnswer", Store.text(body, "questionAnswer"));
        answer.add("options", body.has("qusSurveyOptionList") ? body.get("qusSurveyOptionList") : new JsonArray());
        answer.addProperty("createTime", now());
        store.add("qusSurveyAnswers", answer);
        store.log("survey " + Store.text(survey, "id") + " answered by " + studentId + " for " + teacherId);
        return Reply.okMessage("提交成功");
    }

    private JsonObject answer(String surveyId, String studentId, String teacherId) {
        for (JsonObject answer : store.where("qusSurveyAnswers", "surveyId", surveyId)) {
            if (Store.text(answer, "studentId").equals(studentId) && Store.text(answer, "teacherId").equals(teacherId)) {
                return answer;
            }
        }
        return null;
    }

    /** A survey's "endTime", or "openDays" days after today at 18:00 for a survey that stays open. */
    private static String endTime(JsonObject survey) {
        if (survey.has("endTime")) {
            return Store.text(survey, "endTime");
        }
        return day(-survey.get("openDays").getAsInt()) + " 18:00:00";
    }

    // ---- the school gate -----------------------------------------------------------------------

    /** -> data ToSchoolEntity{nowStatus} of the current child, from its latest pass today. */
    private Reply schoolStatus(Call call) {
        List<JsonObject> today = gateRecords(AccountHandlers.currentChild(store, call.parent), day(0));
        JsonObject status = new JsonObject();
        if (today.isEmpty()) {
            status.addProperty("nowStatus", "3");
        } else {
            JsonObject last = today.get(0);
            boolean in = "0".equals(Store.text(last, "derectionFlag"));
            boolean leave = "2".equals(Store.text(last, "passStatus"));
            status.addProperty("nowStatus", in ? (leave ? "1" : "0") : (leave ? "2" : "3"));
        }
        return Reply.ok(status);
    }

    /** AttendanceReq{timeZone [from, to], pager} -> data the current child's passes (SchoolAttendanceEntity), newest first. */
    private Reply gateRecords(Call call) {
        JsonObject body = call.json();
        JsonArray zone = body.has("timeZone") && body.get("timeZone").isJsonArray() ? body.getAsJsonArray("timeZone") : new JsonArray();
        String from = zone.size() > 0 ? zone.get(0).getAsString() : day(0);
        String to = zone.size() > 1 ? zone.get(1).getAsString() : from;
        List<JsonObject> records = new ArrayList<>();
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        for (JsonObject record : gateRecords(child, null)) {
            String date = Store.text(record, "capturedTime").substring(0, 10);
            if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                records.add(record);
            }
        }
        return Reply.ok(page(records, body));
    }

    /**
     * The child's passes of one day (all days when null), newest first, as SchoolAttendanceEntity:
     * "daysAgo" and "time" of the seed give capturedTime.
     */
    private List<JsonObject> gateRecords(JsonObject child, String onDay) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.where("gateRecords", "studentId", id(child))) {
            JsonObject view = record.deepCopy();
            String date = day(record.get("daysAgo").getAsInt());
            view.addProperty("capturedTime", date + " " + Store.text(record, "time"));
            if (onDay == null || onDay.equals(date)) {
                records.add(view);
            }
        }
        return HomeHandlers.newest(records, "capturedTime");
    }

    // ---- lost and found ------------------------------------------------------------------------

    /** LostFoundReq{status, title, pager} -> data the school's records (LostFoundEntity), newest first. */
    private Reply lostFound(Call call, String collection) {
        String status = call.field("status");
        String title = call.field("title");
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : HomeHandlers.newest(store.where(collection, "schoolId", Store.text(call.parent, "schoolId")), "createTime")) {
            if ((status == null || status.equals(Store.text(record, "status")))
                    && (title == null || Store.text(record, "title").contains(title))) {
                records.add(record);
            }
        }
        return Reply.ok(page(records, call.json()));
    }

    private Reply lostFoundItem(Call call, String collection) {
        JsonObject record = store.find(collection, "id", call.param("id"));
        return record == null ? Reply.refuse(NOT_FOUND, "内容不存在") : Reply.ok(record);
    }

    /**
     * What the school's office posts when an item is handed in: {title, goodsDescribe, img,
     * pickupTime, pickupPlace, picker, pickupContact} -> data the new record, listed for the
     * poster's school as not yet claimed (status "1").
     */
    private Reply postFoundItem(Call call) {
        JsonObject body = call.json();
        if (Store.text(body, "title") == null || Store.text(body, "title").trim().isEmpty()) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请输入物品名称");
        }
        JsonObject record = new JsonObject();
        for (String field : new String[]{"title", "goodsDescribe", "img", "pickupTime", "pickupPlace", "picker", "pickupContact"}) {
            record.addProperty(field, Store.text(body, field));
        }
        record.addProperty("schoolId", Store.text(call.parent, "schoolId"));
        record.addProperty("status", "1");
        record.addProperty("createTime", now());
        store.add("foundItems", record);
        store.log("found item posted: " + Store.text(record, "title"));
        return Reply.ok("发布成功", record, null, null);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The page of the records that the body's pager {page, pageSize} asks for; all without one. */
    private static JsonArray page(List<JsonObject> records, JsonObject body) {
        JsonElement pager = body.get("pager");
        int from = 0;
        int to = records.size();
        if (pager != null && pager.isJsonObject()) {
            int page = Math.max(1, pager.getAsJsonObject().get("page").getAsInt());
            int size = Math.max(1, pager.getAsJsonObject().get("pageSize").getAsInt());
            from = Math.min(records.size(), (page - 1) * size);
            to = Math.min(records.size(), from + size);
        }
        JsonArray array = new JsonArray();
        for (JsonObject record : records.subList(from, to)) {
            array.add(record);
        }
        return array;
    }

    private static String id(JsonObject record) {
        return Store.text(record, "id");
    }

    /** The date daysAgo days before today, "yyyy-MM-dd" (a negative count is after today). */
    private static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The homework module's calls: the current child's homework (list, one, the report of an online
 * one), handing homework in (answers are marked, wrong ones go to the wrong book; an offline one
 * keeps its text, images and voice clips), the homework uploads, the wrong book (subjects, topics,
 * the exercise, deleting, the weak knowledge points) and the honour roll.
 *
 * Collections: "homework" (TaskEntity shapes: one homework as given to one child), "topicRecords"
 * ({studentId, homeworkId, subjectId, topicsId, answer, correct 1 right / 2 wrong}), "wrongTopics"
 * (WrongBookSubjectEntity shapes with studentId, subjectId, isNew, deleted) and "honours".
 */
public class HomeworkHandlers {

    static final int NO_SUCH_HOMEWORK = 1101;
    static final int ALREADY_HANDED_IN = 1102;

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** A time in seed-homework.json relative to today: "@-3d 08:00:00" or "@-3d". */
    private static final Pattern RELATIVE = Pattern.compile("@([+-]\\d+)d( \\d\\d:\\d\\d:\\d\\d)?");

    private final Store store;

    public HomeworkHandlers(Store store) throws IOException {
        this.store = store;
        store.merge("/seed-homework.json");
        for (String collection : Arrays.asList("homework", "topicRecords", "wrongTopics", "honours")) {
            for (JsonObject record : store.list(collection)) {
                resolveTimes(record);
            }
        }
    }

    public void addTo(Router router) {
        router.post("homeworkStudent/findHomeworkStudentsByCondition", this::homeworkList)
                .get("homeworkStudent/findHomeworkSubject", this::homeworkSubjects)
                .post("homeworkStudent/findHomeworkStudentById", this::homeworkOne)
                .post("homeworkStudent/findTopicsRecordListByCondition", this::report)
                .post("homeworkStudent/findTopicsRecordBy4Like", this::topicRecord)
                .post("homeworkStudent/studentSubmitHomework", this::handIn)
                .post("homeworkStudent/ignore/bmpUploadHomework", this::upload)
                .get("homeworkStudent/getSubject4Wrong", this::wrongSubjects)
                .post("homeworkStudent/mistakesCollection", this::wrongTopics)
                .post("homeworkStudent/getWrongTopicsCountBySubject", this::wrongCount)
                .post("homeworkStudent/getWrongTopicsListBySubject", this::wrongTopicAt)
                .get("homeworkStudent/delWrongTopic/{id}", this::deleteWrongTopic)
                .post("homeworkStudent/findOneStudentDetail", this::weakKnowledge)
                .get("dmHonourRoll/findDmHonourRollByCondition/{classId}", this::honours)
                .get("dmHonourRoll/findDmHonourRollStudentsByCondition/{id}", this::honourStudents);
    }

    // ---- homework ------------------------------------------------------------------------------

    /**
     * TaskReq{status (0 all), subjectId ("" all), type (publish time: 0 this school year, 1 this
     * term, 2 last month, 3 last week), pager, homeworkName (part of the name)} -> data
     * List<TaskEntity>, the current child's, newest first, one page.
     */
    private Reply homeworkList(Call call) {
        JsonObject req = call.json();
        int status = number(req, "status");
        String subjectId = Store.text(req, "subjectId");
        String name = Store.text(req, "homeworkName");
        String since = since(number(req, "type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : store.where("homework", "studentId", childId(call))) {
            JsonObject homework = task.getAsJsonObject("homeworkObj");
            if ((status == 0 || number(task, "status") == status)
                    && (empty(subjectId) || subjectId.equals(Store.text(homework, "subjectId")))
                    && (empty(name) || Store.text(homework, "homeworkName").contains(name))
                    && Store.text(homework, "publishTime").compareTo(since) >= 0) {
                found.add(task);
            }
        }
        return Reply.ok(page(HomeHandlers.newest(found, "homeworkObj.publishTime"), req.getAsJsonObject("pager")));
    }

    /** data List<SubjectEntity{id, alias}>: the subjects the current child has homework in. */
    private Reply homeworkSubjects(Call call) {
        List<String> used = new ArrayList<>();
        for (JsonObject task : store.where("homework", "studentId", childId(call))) {
            used.add(Store.text(task.getAsJsonObject("homeworkObj"), "subjectId"));
        }
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : store.list("subjects")) {
            if (used.contains(Store.text(subject, "id"))) {
                JsonObject view = new JsonObject();
                view.addProperty("id", Store.text(subject, "id"));
                view.addProperty("alias", Store.text(subject, "alias"));
                subjects.add(view);
            }
        }
        return Reply.ok(subjects);
    }

    /** TaskReportRequest{homeworkSqId (the homework), studentId} -> data TaskEntity. */
    private Reply homeworkOne(Call call) {
        JsonObject task = task(call);
        return task == null ? Reply.refuse(NO_SUCH_HOMEWORK, "该作业不存在") : Reply.ok(task);
    }

    /**
     * TaskReportRequest{homeworkSqId, studentId} -> data List<SheetReportObj{id, subjectId,
     * correct, topicsObj{id, name}}>, one per topic in the homework's order (unanswered: wrong).
     */
    private Reply report(Call call) {
        JsonObject task = task(call);
        if (task == null) {
            return Reply.refuse(NO_SUCH_HOMEWORK, "该作业不存在");
        }
        JsonObject homework = task.getAsJsonObject("homeworkObj");
        JsonArray sheet = new JsonArray();
        for (JsonElement element : homework.getAsJsonArray("topicArr")) {
            JsonObject topic = element.getAsJsonObject();
            JsonObject record = record(Store.text(task, "studentId"), Store.text(homework, "id"), Store.text(topic, "id"));
            JsonObject item = new JsonObject();
            item.addProperty("id", record == null ? Store.text(topic, "id") : Store.text(record, "id"));
            item.addProperty("subjectId", Store.text(homework, "subjectId"));
            item.addProperty("correct", record == null ? 2 : number(record, "correct"));
            JsonObject topicView = new JsonObject();
            topicView.addProperty("id", Store.text(topic, "id"));
            topicView.addProperty("name", Store.text(topic, "content"));
            item.add("topicsObj", topicView);
            sheet.add(item);
        }
        return Reply.ok(sheet);
    }

    /**
     * {homeworkSqId, topicsObjId} -> data List<WrongBookSubjectEntity{id, answer, topicsObj}>: the
     * current child's answer to one topic of a homework (answer null when it gave none).
     */
    private Reply topicRecord(Call call) {
        String homeworkId = call.field("homeworkSqId");
        String topicId = call.field("topicsObjId");
        String studentId = childId(call);
        JsonObject task = null;
        for (JsonObject candidate : store.where("homework", "studentId", studentId)) {
            if (homeworkId != null && homeworkId.equals(Store.text(candidate.getAsJsonObject("homeworkObj"), "id"))) {
                task = candidate;
            }
        }
        JsonObject topic = task == null ? null : topic(task.getAsJsonObject("homeworkObj"), topicId);
        JsonArray list = new JsonArray();
        if (topic != null) {
            JsonObject record = record(studentId, homeworkId, topicId);
            JsonObject item = new JsonObject();
            item.addProperty("id", record == null ? null : Store.text(record, "id"));
            item.addProperty("answer", record == null ? null : Store.text(record, "answer"));
            item.add("topicsObj", topic);
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * HomeworkReq{homeworkId (the child's homework record, or the homework), homeworkType 1 online
     * / 2 offline, content, imgs, homeworkStudentAudioVoList, topicsAnswers[{topicsId, answer}]}.
     * Hands the homework in: on time (status 1) before its end time, else late (3). Online answers
     * are marked and the wrong ones go to the wrong book.
     */
    private Reply handIn(Call call) {
        JsonObject req = call.json();
        String homeworkId = Store.text(req, "homeworkId");
        String studentId = childId(call);
        JsonObject task = null;
        for (JsonObject candidate : store.where("homework", "studentId", studentId)) {
            if (homeworkId != null && (homeworkId.equals(Store.text(candidate, "id"))
                    || homeworkId.equals(Store.text(candidate.getAsJsonObject("homeworkObj"), "id")))) {
                task = candidate;
            }
        }
        if (task == null) {
            return Reply.refuse(NO_SUCH_HOMEWORK, "该作业不存在");
        }
        if (number(task, "status") != 2) {
            return Reply.refuse(ALREADY_HANDED_IN, "该作业已提交");
        }
        JsonObject homework = task.getAsJsonObject("homeworkObj");
        String now = new SimpleDateFormat(TIME).format(new Date());
        if (number(req, "homeworkType") == 1) {
            Map<String, String> answers = new LinkedHashMap<>();
            JsonArray given = req.getAsJsonArray("topicsAnswers");
            for (int i = 0; given != null && i < given.size(); i++) {
                JsonObject answer = given.get(i).getAsJsonObject();
                answers.put(Store.text(answer, "topicsId"), Store.text(answer, "answer"));
            }
            for (JsonElement element : homework.getAsJsonArray("topicArr")) {
                JsonObject topic = element.getAsJsonObject();
                String answer = answers.get(Store.text(topic, "id"));
                boolean right = answer != null && sorted(answer).equals(sorted(Store.text(topic, "answer")));
                JsonObject record = new JsonObject();
                record.addProperty("studentId", studentId);
                record.addProperty("homeworkId", Store.text(homework, "id"));
                record.addProperty("subjectId", Store.text(homework, "subjectId"));
                record.addProperty("topicsId", Store.text(topic, "id"));
                record.addProperty("answer", answer);
                record.addProperty("correct", right ? 1 : 2);
                store.add("topicRecords", record);
                if (!right) {
                    JsonObject wrong = new JsonObject();
                    wrong.addProperty("studentId", studentId);
                    wrong.addProperty("subjectId", Store.text(homework, "subjectId"));
                    wrong.addProperty("homeworkId", Store.text(homework, "id"));
                    wrong.addProperty("answer", answer);
                    wrong.add("topicsObj", topic.deepCopy());
                    wrong.addProperty("isNew", true);
                    wrong.addProperty("createTime", now);
                    store.add("wrongTopics", wrong);
                }
            }
        } else {
            task.add("content", req.get("content"));
            task.add("homeworkImgArr", req.has("imgs") && !req.get("imgs").isJsonNull() ? req.get("imgs") : new JsonArray());
            JsonElement clips = req.get("homeworkStudentAudioVoList");
            task.add("homeworkStudentAudioVoList", clips != null && !clips.isJsonNull() ? clips : new JsonArray());
        }
        task.addProperty("completeTime", now);
        task.addProperty("status", now.compareTo(Store.text(homework, "endTime")) <= 0 ? 1 : 3);
        store.log("homework " + Store.text(task, "id") + " handed in by " + studentId);
        return Reply.okMessage("提交成功");
    }

    /** multipart "file" -> data AudioResourceEntity{path}, the stored file's path "/upload/<name>". */
    private Reply upload(Call call) throws IOException {
        Call.Part file = call.parts().get("file");
        if (file == null || file.fileName == null) {
            return Reply.refuse(AccountHandlers.BAD_INPUT, "请选择要上传的文件");
        }
        String stored = store.saveUpload(file.fileName, file.content);
        store.log("stored homework upload " + stored + " (" + file.content.length + " bytes)");
        JsonObject resource = new JsonObject();
        resource.addProperty("path", "/upload/" + stored);
        return Reply.ok(resource);
    }

    // ---- wrong book ----------------------------------------------------------------------------

    /** data List<SubjectEntity{subjectId, subjectName, newCount}>: the subjects with wrong topics. */
    private Reply wrongSubjects(Call call) {
        Map<String, Integer> newCounts = new LinkedHashMap<>();
        for (JsonObject wrong : wrongTopics(childId(call), null)) {
            String subjectId = Store.text(wrong, "subjectId");
            newCounts.merge(subjectId, wrong.get("isNew").getAsBoolean() ? 1 : 0, Integer::sum);
        }
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : store.list("subjects")) {
            Integer newCount = newCounts.get(Store.text(subject, "id"));
            if (newCount != null) {
                JsonObject view = new JsonObject();
                view.addProperty("subjectId", Store.text(subject, "id"));
                view.addProperty("subjectName", Store.text(subject, "subjectName"));
                view.addProperty("newCount", newCount);
                subjects.add(view);
            }
        }
        return Reply.ok(subjects);
    }

    /**
     * WrongTopicsReq{id, subjectId} -> data [that wrong topic]; WrongTopicsReq{subjectId, pager}
     * -> data one page of the subject's wrong topics, newest first, which are then no longer new.
     */
    private Reply wrongTopics(Call call) {
        JsonObject req = call.json();
        String id = Store.text(req, "id");
        List<JsonObject> wrong = wrongTopics(childId(call), Store.text(req, "subjectId"));
        if (id != null) {
            JsonArray one = new JsonArray();
            for (JsonObject topic : wrong) {
                if (id.equals(Store.text(topic, "id"))) {
                    one.add(topic);
                }
            }
            return Reply.ok(one);
        }
        JsonArray page = page(wrong, req.getAsJsonObject("pager"));
        for (JsonElement topic : page) {
            topic.getAsJsonObject().addProperty("isNew", false);
        }
        return Reply.ok(page);
    }

    /** {subjectId} -> data Integer, how many wrong topics the subject has. */
    private Reply wrongCount(Call call) {
        return Reply.ok(wrongTopics(childId(call), call.field("subjectId")).size());
    }

    /** WrongTopicsReq{subjectId, topicsNum (index from 0)} -> data WrongBookSubjectEntity, or null past the end. */
    private Reply wrongTopicAt(Call call) {
        List<JsonObject> wrong = wrongTopics(childId(call), call.field("subjectId"));
        int index = number(call.json(), "topicsNum");
        return Reply.ok(index >= 0 && index < wrong.size() ? wrong.get(index) : null);
    }

    /** GET delWrongTopic/{id}: takes a wrong topic out of the current child's wrong book. */
    private Reply deleteWrongTopic(Call call) {
        for (JsonObject wrong : wrongTopics(childId(call), null)) {
            if (wrong.get("id").getAsString().equals(call.param("id"))) {
                wrong.addProperty("deleted", true);
                return Reply.okMessage("删除成功");
            }
        }
        return Reply.refuse(NO_SUCH_HOMEWORK, "该错题不存在");
    }

    /**
     * {subjectId} -> data List<KnowledgeEntity{knowledgeId, knowledgeName, totalCount, trueCount,
     * wrongCount, divideCount (wrong share)}>: the knowledge points of the subject the current
     * child answered wrong at least once, weakest first.
     */
    private Reply weakKnowledge(Call call) {
        String subjectId = call.field("subjectId");
        Map<String, JsonObject> points = new LinkedHashMap<>();
        for (JsonObject record : store.where("topicRecords", "studentId", childId(call))) {
            if (subjectId == null || !subjectId.equals(Store.text(record, "subjectId"))) {
                continue;
            }
            JsonObject topic = topicById(Store.text(record, "homeworkId"), Store.text(record, "topicsId"));
            JsonArray knowledges = topic == null ? null : topic.getAsJsonArray("knowledges");
            for (int i = 0; knowledges != null && i < knowledges.size(); i++) {
                JsonObject knowledge = knowledges.get(i).getAsJsonObject();
                JsonObject point = points.computeIfAbsent(Store.text(knowledge, "id"), key -> {
                    JsonObject created = new JsonObject();
                    created.addProperty("knowledgeId", key);
                    created.addProperty("knowledgeName", Store.text(knowledge, "name"));
                    created.addProperty("totalCount", 0);
                    created.addProperty("trueCount", 0);
                    created.addProperty("wrongCount", 0);
                    return created;
                });
                String counter = number(record, "correct") == 1 ? "trueCount" : "wrongCount";
                point.addProperty("totalCount", number(point, "totalCount") + 1);
                point.addProperty(counter, number(point, counter) + 1);
            }
        }
        List<JsonObject> weak = new ArrayList<>();
        for (JsonObject point : points.values()) {
            if (number(point, "wrongCount") > 0) {
                point.addProperty("divideCount", (double) number(point, "wrongCount") / number(point, "totalCount"));
                weak.add(point);
            }
        }
        weak.sort((a, b) -> Double.compare(b.get("divideCount").getAsDouble(), a.get("divideCount").getAsDouble()));
        return Reply.ok(weak);
    }

    // ---- honour roll ---------------------------------------------------------------------------

    /** data List<HonorItemEntity>: the class's honours, newest first. */
    private Reply honours(Call call) {
        return Reply.ok(HomeHandlers.newest(store.where("honours", "classId", call.param("classId")), "honourTime"));
    }

    /** data List<{imgUrl, name, id}> the honour's students, data2 its time; it is no longer new. */
    private Reply honourStudents(Call call) {
        JsonObject honour = store.find("honours", "id", call.param("id"));
        if (honour == null) {
            return Reply.refuse(NO_SUCH_HOMEWORK, "该荣誉不存在");
        }
        honour.addProperty("status", 0);
        return Reply.ok("成功", honour.get("students"), Store.text(honour, "honourTime"), null);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private String childId(Call call) {
        return Store.text(AccountHandlers.currentChild(store, call.parent), "id");
    }

    /** The record of TaskReportRequest{homeworkSqId, studentId} (the current child when absent). */
    private JsonObject task(Call call) {
        String homeworkId = call.field("homeworkSqId");
        String studentId = call.field("studentId");
        for (JsonObject task : store.where("homework", "studentId", studentId != null ? studentId : childId(call))) {
            if (homeworkId != null && homeworkId.equals(Store.text(task.getAsJsonObject("homeworkObj"), "id"))) {
                return task;
            }
        }
        return null;
    }

    private JsonObject record(String studentId, String homeworkId, String topicId) {
        for (JsonObject record : store.where("topicRecords", "studentId", studentId)) {
            if (homeworkId != null && homeworkId.equals(Store.text(record, "homeworkId"))
                    && topicId != null && topicId.equals(Store.text(record, "topicsId"))) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject topic(JsonObject homework, String topicId) {
        for (JsonElement element : homework.getAsJsonArray("topicArr")) {
            if (topicId != null && topicId.equals(Store.text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject topicById(String homeworkId, String topicId) {
        for (JsonObject task : store.list("homework")) {
            JsonObject homework = task.getAsJsonObject("homeworkObj");
            if (homeworkId != null && homeworkId.equals(Store.text(homework, "id"))) {
                return topic(homework, topicId);
            }
        }
        return null;
    }

    /** The child's wrong topics not deleted (of one subject unless null), newest first. */
    private List<JsonObject> wrongTopics(String studentId, String subjectId) {
        List<JsonObject> wrong = new ArrayList<>();
        for (JsonObject topic : store.where("wrongTopics", "studentId", studentId)) {
            if (!topic.has("deleted") && (subjectId == null || subjectId.equals(Store.text(topic, "subjectId")))) {
                wrong.add(topic);
            }
        }
        return HomeHandlers.newest(wrong, "createTime");
    }

    /** One page of records (Pager{page from 1, pageSize}); all of them without a pager. */
    private static JsonArray page(List<JsonObject> records, JsonObject pager) {
        int page = pager == null ? 1 : Math.max(1, number(pager, "page"));
        int size = pager == null || number(pager, "pageSize") <= 0 ? records.size() : number(pager, "pageSize");
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            array.add(records.get(i));
        }
        return array;
    }

    /** The earliest publish time a TaskReq type lets through ("yyyy-MM-dd HH:mm:ss"). */
    private static String since(int type) {
        Calendar from = Calendar.getInstance();
        switch (type) {
            case 3:
                from.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case 2:
                from.add(Calendar.MONTH, -1);
                break;
            case 1: {
                // Autumn term from September 1 (through January), spring term from February 1.
                int month = from.get(Calendar.MONTH);
                int year = from.get(Calendar.YEAR) - (month == Calendar.JANUARY ? 1 : 0);
                boolean autumn = month >= Calendar.SEPTEMBER || month == Calendar.JANUARY;
                from.set(year, autumn ? Calendar.SEPTEMBER : Calendar.FEBRUARY, 1, 0, 0, 0);
                break;
            }
            default: {
                // The school year from September 1.
                int year = from.get(Calendar.YEAR) - (from.get(Calendar.MONTH) < Calendar.SEPTEMBER ? 1 : 0);
                from.set(year, Calendar.SEPTEMBER, 1, 0, 0, 0);
            }
        }
        return new SimpleDateFormat(TIME).format(from.getTime());
    }

    /** Replaces the relative times ("@-3d 08:00:00") of a seed-homework.json record with dates. */
    static void resolveTimes(JsonObject record) {
        for (Map.Entry<String, JsonElement> entry : record.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                resolveTimes(value.getAsJsonObject());
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                Matcher matcher = RELATIVE.matcher(value.getAsString());
                if (matcher.matches()) {
                    Calendar day = Calendar.getInstance();
                    day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(matcher.group(1)));
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                    entry.setValue(new JsonPrimitive(matcher.group(2) == null ? date : date + matcher.group(2)));
                }
            }
        }
    }

    private static int number(JsonObject record, String field) {
        JsonElement element = record == null ? null : record.get(field);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** An answer with its letters in order ("CA" and "AC" are the same answer). */
    private static String sorted(String answer) {
        char[] letters = answer.trim().toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }
}

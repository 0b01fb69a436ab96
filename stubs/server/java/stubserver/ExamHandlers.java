package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The exam results calls ("analysis/*", "reviewTask/look/*"): the current child's exams and their
 * filters, one exam's scores, one course's analysis, the paper and the answer sheet. Averages,
 * ranks, score bands and per-question results are worked out from the score records ("scores",
 * one per student and course) and the answer sheets ("answerSheets", the points each student got
 * on each question) of everyone who sat the exam: the class is the child's class, the grade every
 * class of its grade. Records beyond seed.json come from seed-exam.json.
 */
public class ExamHandlers {

    static final int NO_SCORE = 3001;
    static final int NO_TOPIC = 3002;
    private static final String NUMERALS = "一二三四五六七八九十";

    private final Store store;

    public ExamHandlers(Store store) throws IOException {
        this.store = store;
        store.merge("/seed-exam.json");
    }

    public void addTo(Router router) {
        router.get("analysis/findSubject4Student", this::courseTypes)
                .get("analysis/findSchoolExamType", call -> Reply.ok(store.list("examTypes")))
                .post("analysis/findSchoolExam4Student", this::exams)
                .get("analysis/findStuAllScoreAnalyse/{examinationId}", this::examScores)
                .post("analysis/findStuAnalyseScore", this::courseAnalysis)
                .post("analysis/findAnalyseExamTopicStuListByCondition", this::questions)
                .post("analysis/findAnalyseExamStuTopicTypeListByCondition", this::questionTypes)
                .post("analysis/findWeakPointListByCondition", this::weakPoints)
                .post("analysis/findAnalyseStuKnowledgeListByCondition", this::knowledgePoints)
                .get("analysis/findListQuestionListKong/{paperId}", this::paper)
                .get("analysis/findOnePaperTopicsOneKong/{paperId}/{topicsId}", this::paperTopic)
                .post("reviewTask/look/findOneStuScoreByScoreCond", this::answerSheet)
                .post("reviewTask/look/findAnswerSheetItemOne", this::answerSheetItem);
    }

    // ---- the exams list ------------------------------------------------------------------------

    /** data List<CourseTypeEntity{id, alias}>: the courses of the current child's exams, in subject order. */
    private Reply courseTypes(Call call) {
        List<String> ids = new ArrayList<>();
        for (JsonObject exam : childExams(call)) {
            for (JsonElement course : exam.getAsJsonArray("courses")) {
                ids.add(Store.text(course.getAsJsonObject(), "id"));
            }
        }
        JsonArray courses = new JsonArray();
        for (JsonObject subject : store.list("subjects")) {
            if (ids.contains(Store.text(subject, "id"))) {
                JsonObject course = new JsonObject();
                course.addProperty("id", Store.text(subject, "id"));
                course.addProperty("alias", Store.text(subject, "alias"));
                courses.add(course);
            }
        }
        return Reply.ok(courses);
    }

    /**
     * AchievementReq{pager{page, pageSize}, timeMark, examTypeId?, courses[{id}]?, name?} -> data
     * one page of the child's exams, newest first (AchievementEntity). timeMark: "1" the last
     * week, "2" the last month, "3" this term (from 1 February or 1 September), "4" this school
     * year (from 1 September); courses keeps the exams of any of them; name is part of the name.
     */
    private Reply exams(Call call) {
        JsonObject req = call.json();
        String since = since(Store.text(req, "timeMark"));
        String type = Store.text(req, "examTypeId");
        String name = Store.text(req, "name");
        List<String> courses = new ArrayList<>();
        if (req.has("courses") && req.get("courses").isJsonArray()) {
            for (JsonElement course : req.getAsJsonArray("courses")) {
                courses.add(Store.text(course.getAsJsonObject(), "id"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject exam : HomeHandlers.newest(childExams(call), "examTime")) {
            if (since != null && Store.text(exam, "examTime").compareTo(since) < 0
                    || type != null && !type.isEmpty() && !type.equals(Store.text(exam, "examTypeId"))
                    || name != null && !Store.text(exam, "name").contains(name)
                    || !courses.isEmpty() && !hasCourse(exam, courses)) {
                continue;
            }
            found.add(exam);
        }
        JsonObject pager = req.has("pager") && req.get("pager").isJsonObject() ? req.getAsJsonObject("pager") : new JsonObject();
        int page = pager.has("page") ? Math.max(1, pager.get("page").getAsInt()) : 1;
        int size = pager.has("pageSize") ? Math.max(1, pager.get("pageSize").getAsInt()) : 10;
        JsonArray rows = new JsonArray();
        for (JsonObject exam : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "type", "examTime", "name", "coursesName", "examTypeName"}) {
                row.add(field, exam.get(field));
            }
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    private List<JsonObject> childExams(Call call) {
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        return child == null ? new ArrayList<>() : store.where("exams", "classesId", Store.text(child, "classesId"));
    }

    private static boolean hasCourse(JsonObject exam, List<String> courses) {
        for (JsonElement course : exam.getAsJsonArray("courses")) {
            if (courses.contains(Store.text(course.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    /** The first exam time a time mark keeps ("yyyy-MM-dd"), or null for no limit. */
    private static String since(String timeMark) {
        Calendar from = Calendar.getInstance();
        int year = from.get(Calendar.YEAR);
        int month = from.get(Calendar.MONTH);
        if ("1".equals(timeMark)) {
            from.add(Calendar.DAY_OF_MONTH, -7);
        } else if ("2".equals(timeMark)) {
            from.add(Calendar.MONTH, -1);
        } else if ("3".equals(timeMark)) {
            boolean autumn = month >= Calendar.SEPTEMBER || month == Calendar.JANUARY;
            from.set(month == Calendar.JANUARY ? year - 1 : year, autumn ? Calendar.SEPTEMBER : Calendar.FEBRUARY, 1);
        } else if ("4".equals(timeMark)) {
            from.set(month >= Calendar.SEPTEMBER ? year : year - 1, Calendar.SEPTEMBER, 1);
        } else {
            return null;
        }
        return String.format("%tF", from);
    }

    // ---- one exam ------------------------------------------------------------------------------

    /**
     * data ScoreDetailsEntity: allScoreMsg the exam (examination{id, name, examTime, fromTo, term,
     * courses}), the child's total and its full marks, and the class and grade averages of the
     * totals of the students who sat every course; listScoreMsg one row per course (id the
     * course id, classId, subject, score, total, missing).
     */
    private Reply examScores(Call call) {
        String examId = call.param("examinationId");
        JsonObject exam = store.find("exams", "id", examId);
        String studentId = childId(call, null);
        List<JsonObject> mine = scores(examId, null, "studentId", studentId);
        if (exam == null || mine.isEmpty()) {
            return Reply.refuse(NO_SCORE, "暂无该考试的成绩");
        }
        JsonArray rows = new JsonArray();
        double score = 0;
        double total = 0;
        boolean allMissing = true;
        for (JsonElement element : exam.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            JsonObject record = first(scores(examId, Store.text(course, "id"), "studentId", studentId));
            if (record == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.text(course, "id"));
            row.add("classId", record.get("classId"));
            row.add("subject", record.get("subject"));
            row.add("missing", record.get("missing"));
            row.add("score", record.get("score"));
            row.add("total", record.get("total"));
            rows.add(row);
            total += number(record, "total");
            if (!isMissing(record)) {
                score += number(record, "score");
                allMissing = false;
            }
        }
        JsonObject examination = new JsonObject();
        for (String field : new String[]{"id", "name", "examTime", "fromTo", "term", "courses"}) {
            examination.add(field, exam.get(field));
        }
        JsonObject all = new JsonObject();
        all.addProperty("id", examId);
        all.add("examination", examination);
        all.addProperty("score", score);
        all.addProperty("total", total);
        all.addProperty("missing", allMissing);
        all.addProperty("classAvgMarks", average(totals(exam, "classId", Store.text(mine.get(0), "classId"))));
        all.addProperty("gradeAvgMarks", average(totals(exam, "gradeId", gradeOf(mine.get(0)))));
        JsonObject details = new JsonObject();
        details.add("allScoreMsg", all);
        details.add("listScoreMsg", rows);
        return Reply.ok(details);
    }

    /** The exam totals of the students of a class or grade (by "classId"/"gradeId") who sat every course. */
    private List<Double> totals(JsonObject exam, String by, String value) {
        Map<String, Double> totals = new LinkedHashMap<>();
        Map<String, Integer> sat = new LinkedHashMap<>();
        for (JsonObject record : scores(Store.text(exam, "id"), null, null, null)) {
            if (!isMissing(record) && value != null && value.equals(by.equals("gradeId") ? gradeOf(record) : Store.text(record, by))) {
                totals.merge(Store.text(record, "studentId"), number(record, "score"), Double::sum);
                sat.merge(Store.text(record, "studentId"), 1, Integer::sum);
            }
        }
        List<Double> complete = new ArrayList<>();
        for (Map.Entry<String, Double> entry : totals.entrySet()) {
            if (sat.get(entry.getKey()) == exam.getAsJsonArray("courses").size()) {
                complete.add(entry.getValue());
            }
        }
        return complete;
    }

    // ---- one course of one exam ------------------------------------------------------------------

    /** What an AnalyseScoreReq{examinationId, subjectId, classId, studentId} asks about. */
    private class Course {
        JsonObject record;
        List<JsonObject> classScores = new ArrayList<>();
        List<JsonObject> gradeScores = new ArrayList<>();
        JsonObject course;
        List<JsonObject> questions = new ArrayList<>();

        Course(Call call) {
            JsonObject req = call.json();
            String examId = Store.text(req, "examinationId");
            String subjectId = Store.text(req, "subjectId");
            record = first(scores(examId, subjectId, "studentId", childId(call, Store.text(req, "studentId"))));
            if (record == null) {
                return;
            }
            String classId = Store.text(req, "classId") == null ? Store.text(record, "classId") : Store.text(req, "classId");
            for (JsonObject other : scores(examId, subjectId, null, null)) {
                if (!isMissing(other) && gradeOf(record).equals(gradeOf(other))) {
                    gradeScores.add(other);
                    if (classId.equals(Store.text(other, "classId"))) {
                        classScores.add(other);
                    }
                }
            }
            JsonObject exam = store.find("exams", "id", examId);
            for (JsonElement element : exam == null ? new JsonArray() : exam.getAsJsonArray("courses")) {
                if (subjectId.equals(Store.text(element.getAsJsonObject(), "id"))) {
                    course = element.getAsJsonObject();
                }
            }
            JsonObject paper = course == null ? null : store.find("papers", "id", Store.text(course, "paperId"));
            for (JsonElement question : paper == null ? new JsonArray() : paper.getAsJsonArray("questions")) {
                questions.add(question.getAsJsonObject().getAsJsonObject("paperTopics"));
            }
        }

        /** Points got on a question: by the child (scores null) or each of the scores' students. */
        List<Double> points(JsonObject question, List<JsonObject> scores) {
            List<Double> points = new ArrayList<>();
            for (JsonObject score : scores == null ? list(record) : scores) {
                JsonObject item = item(score, Store.text(question, "id"));
                points.add(item == null ? 0 : item.get("yourScore").getAsDouble());
            }
            return points;
        }

        /** The summed points per student over some questions, for the child (scores null) or the scores' students. */
        List<Double> sums(List<JsonObject> questions, List<JsonObject> scores) {
            List<Double> sums = new ArrayList<>();
            for (JsonObject score : scores == null ? list(record) : scores) {
                double sum = 0;
                for (JsonObject question : questions) {
                    JsonObject item = item(score, Store.text(question, "id"));
                    sum += item == null ? 0 : item.get("yourScore").getAsDouble();
                }
                sums.add(sum);
            }
            return sums;
        }
    }

    /**
     * data AnalyseCourseEntity: the child's score (stuScore), the class average (avgMarks), the
     * grade average, the child's rank in the class (classSort: 1 + those above), the class's
     * highest and lowest, the class's count in four bands of the full marks (poor below 60%, fair
     * below 80%, good below 90%, excellent) and the paper images; null when the child has no score.
     */
    private Reply courseAnalysis(Call call) {
        Course course = new Course(call);
        if (course.record == null) {
            return Reply.ok(null);
        }
        double total = number(course.record, "total");
        List<Double> marks = new ArrayList<>();
        for (JsonObject score : course.classScores) {
            marks.add(number(score, "score"));
        }
        JsonObject analysis = new JsonObject();
        analysis.add("stuScore", course.record.get("score"));
        analysis.addProperty("missing", isMissing(course.record));
        analysis.addProperty("avgMarks", average(marks) == null ? 0 : average(marks));
        List<Double> gradeMarks = new ArrayList<>();
        for (JsonObject score : course.gradeScores) {
            gradeMarks.add(number(score, "score"));
        }
        analysis.addProperty("gradeAvgMarks", String.valueOf(average(gradeMarks)));
        if (!isMissing(course.record)) {
            analysis.addProperty("classSort", String.valueOf(1 + marks.stream().filter(m -> m > number(course.record, "score")).count()));
        }
        analysis.addProperty("maxMarks", format(marks.stream().mapToDouble(m -> m).max().orElse(0)));
        analysis.addProperty("minMarks", format(marks.stream().mapToDouble(m -> m).min().orElse(0)));
        String[] bands = {"poorObj", "fairObj", "goodObj", "excellentObj"};
        double[] edges = {0, 0.6, 0.8, 0.9, 1};
        for (int i = 0; i < bands.length; i++) {
            double low = edges[i] * total;
            double high = edges[i + 1] * total;
            boolean last = i == bands.length - 1;
            long num = marks.stream().filter(m -> m >= low && (m < high || last)).count();
            JsonObject band = new JsonObject();
            band.addProperty("minScoreRange", low);
            band.addProperty("maxScoreRange", high);
            band.addProperty("num", num);
            band.addProperty("scoreRate", marks.isEmpty() ? 0 : round(100.0 * num / marks.size()));
            analysis.add(bands[i], band);
        }
        JsonObject courseObj = new JsonObject();
        courseObj.add("paperImgs", course.course == null ? new JsonArray() : course.course.get("paperImgs"));
        analysis.add("courseObj", courseObj);
        return Reply.ok(analysis);
    }

    /**
     * data List<SmallQuestionEntity>: one row per question of the paper (topicNum its number,
     * fullMarks its marks), the child's points (score) and rate in % (topicRate), the class and
     * grade average points and the class's rate in % (classScoreRate).
     */
    private Reply questions(Call call) {
        Course course = new Course(call);
        JsonArray rows = new JsonArray();
        if (course.record == null) {
            return Reply.ok(rows);
        }
        for (int i = 0; i < course.questions.size(); i++) {
            JsonObject question = course.questions.get(i);
            double full = number(question, "score");
            double got = course.points(question, null).get(0);
            Double classAvg = average(course.points(question, course.classScores));
            JsonObject row = new JsonObject();
            row.add("id", question.get("id"));
            row.add("topicTypeName", question.get("typeName"));
            row.addProperty("topicNum", String.valueOf(i + 1));
            row.addProperty("fullMarks", format(full));
            row.addProperty("score", got);
            row.addProperty("topicRate", round(100 * got / full));
            row.addProperty("classAvgMarks", classAvg);
            row.addProperty("gradeAvgMarks", average(course.points(question, course.gradeScores)));
            row.addProperty("classScoreRate", classAvg == null ? null : round(100 * classAvg / full));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * data List<TopicAnalysisObj>: one row per question type, in paper order: its question numbers
     * (topicArr), the child's rate on it in % (topicRate, getTopicScore) and the class and grade
     * average points on it.
     */
    private Reply questionTypes(Call call) {
        Course course = new Course(call);
        JsonArray rows = new JsonArray();
        if (course.record == null) {
            return Reply.ok(rows);
        }
        for (Map.Entry<String, List<Integer>> group : groups(course.questions, "typeId").entrySet()) {
            List<JsonObject> questions = pick(course.questions, group.getValue());
            double full = fullMarks(questions);
            JsonObject row = new JsonObject();
            row.addProperty("id", group.getKey());
            row.addProperty("typeId", group.getKey());
            row.add("topicTypeName", questions.get(0).get("typeName"));
            row.add("topicArr", numbers(group.getValue()));
            double rate = round(100 * course.sums(questions, null).get(0) / full);
            row.addProperty("topicRate", rate);
            row.addProperty("getTopicScore", rate);
            row.addProperty("classAvgMarks", average(course.sums(questions, course.classScores)));
            row.addProperty("gradeAvgMarks", average(course.sums(questions, course.gradeScores)));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /**
     * data List<KnowledgeEntity>: one row per knowledge point of the paper's questions: the
     * questions that test it (topicArr, topicCount), the child's points and rate in % (getScore,
     * getPersent), the class and grade average points, and the class's rate in % (topicRate).
     */
    private Reply knowledgePoints(Call call) {
        Course course = new Course(call);
        JsonArray rows = new JsonArray();
        if (course.record == null) {
            return Reply.ok(rows);
        }
        for (Map.Entry<String, List<Integer>> group : groups(course.questions, "knowledge").entrySet()) {
            List<JsonObject> questions = pick(course.questions, group.getValue());
            double full = fullMarks(questions);
            double got = course.sums(questions, null).get(0);
            Double classAvg = average(course.sums(questions, course.classScores));
            JsonObject row = new JsonObject();
            row.addProperty("id", group.getKey());
            row.add("knowledge", knowledge(questions.get(0), group.getKey()));
            row.add("topicArr", numbers(group.getValue()));
            row.addProperty("topicCount", String.valueOf(questions.size()));
            row.addProperty("getScore", got);
            row.addProperty("getPersent", String.valueOf(round(100 * got / full)));
            row.addProperty("classAvgScore", classAvg);
            row.addProperty("gradeAvgScore", average(course.sums(questions, course.gradeScores)));
            row.addProperty("topicRate", classAvg == null ? 0 : round(100 * classAvg / full));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** data List<ProblemEntity{knowledge}>: the knowledge points on which the child got less than 60% of the marks. */
    private Reply weakPoints(Call call) {
        Course course = new Course(call);
        JsonArray rows = new JsonArray();
        if (course.record == null) {
            return Reply.ok(rows);
        }
        for (Map.Entry<String, List<Integer>> group : groups(course.questions, "knowledge").entrySet()) {
            List<JsonObject> questions = pick(course.questions, group.getValue());
            if (course.sums(questions, null).get(0) < 0.6 * fullMarks(questions)) {
                JsonObject row = new JsonObject();
                row.add("knowledge", knowledge(questions.get(0), group.getKey()));
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    // ---- the paper -----------------------------------------------------------------------------

    /** data List<LookTestPaperEntity{typeId, typeName, paperTopics}>: the questions of a paper, in order. */
    private Reply paper(Call call) {
        JsonObject paper = store.find("papers", "id", call.param("paperId"));
        return Reply.ok(paper == null ? new JsonArray() : paper.getAsJsonArray("questions"));
    }

    /** data PaperTopicsEntity: one question of a paper (with its sub-questions in child). */
    private Reply paperTopic(Call call) {
        JsonObject paper = store.find("papers", "id", call.param("paperId"));
        for (JsonElement question : paper == null ? new JsonArray() : paper.getAsJsonArray("questions")) {
            JsonObject topic = question.getAsJsonObject().getAsJsonObject("paperTopics");
            if (call.param("topicsId").equals(Store.text(topic, "id"))) {
                return Reply.ok(topic);
            }
        }
        return Reply.refuse(NO_TOPIC, "题目不存在");
    }

    // ---- the answer sheet ----------------------------------------------------------------------

    /**
     * {courseId, schoolExamId, studentId} -> data AnswerSheetEntity: the score's id and points,
     * missing, the scanned sheet without and with the teacher's marks (imgList, newImgList), and
     * answerSheetDatas, the paper's questions by type ("一、单选题（共2题，20分）"), each with the
     * child's points, answer and whether it was right; null when the child has no score.
     */
    private Reply answerSheet(Call call) {
        JsonObject req = call.json();
        String examId = Store.text(req, "schoolExamId");
        JsonObject record = first(scores(examId, Store.text(req, "courseId"), "studentId", childId(call, Store.text(req, "studentId"))));
        if (record == null) {
            return Reply.ok(null);
        }
        JsonObject sheet = store.find("answerSheets", "scoreId", Store.text(record, "id"));
        List<JsonObject> questions = questionsOf(record);
        JsonObject entity = new JsonObject();
        entity.add("id", record.get("id"));
        entity.addProperty("score", number(record, "score"));
        entity.addProperty("reviewed", true);
        entity.addProperty("lostPaper", false);
        entity.addProperty("missing", isMissing(record));
        entity.addProperty("schoolExamId", examId);
        entity.add("imgList", sheet != null && sheet.has("imgList") ? sheet.get("imgList") : new JsonArray());
        entity.add("newImgList", sheet != null && sheet.has("newImgList") ? sheet.get("newImgList") : new JsonArray());
        JsonArray sections = new JsonArray();
        for (Map.Entry<String, List<Integer>> group : groups(questions, "typeId").entrySet()) {
            List<JsonObject> picked = pick(questions, group.getValue());
            int typeId = Integer.parseInt(group.getKey());
            JsonObject section = new JsonObject();
            section.addProperty("typeId", typeId);
            section.add("typeName", picked.get(0).get("typeName"));
            section.addProperty("reviewed", true);
            section.addProperty("subjective", typeId > 3);
            section.addProperty("title", NUMERALS.charAt(sections.size() % NUMERALS.length()) + "、" + Store.text(picked.get(0), "typeName")
                    + "（共" + picked.size() + "题，" + format(fullMarks(picked)) + "分）");
            JsonArray items = new JsonArray();
            for (int index : group.getValue()) {
                JsonObject question = questions.get(index);
                JsonObject got = item(record, Store.text(question, "id"));
                JsonObject item = new JsonObject();
                item.addProperty("num", index + 1);
                item.add("topicId", question.get("id"));
                item.add("stuScoreId", record.get("id"));
                item.add("typeName", question.get("typeName"));
                item.addProperty("typeId", typeId);
                item.addProperty("score", number(question, "score"));
                item.add("answer", question.get("answer"));
                item.add("knowledges", question.get("knowledge"));
                double points = got == null ? 0 : got.get("yourScore").getAsDouble();
                item.addProperty("yourScore", points);
                item.add("yourAnswer", got == null ? null : got.get("yourAnswer"));
                item.add("img", got == null ? null : got.get("img"));
                item.addProperty("right", points >= number(question, "score"));
                items.add(item);
            }
            section.add("answerSheetItems", items);
            sections.add(section);
        }
        entity.add("answerSheetDatas", sections);
        return Reply.ok(entity);
    }

    /**
     * {stuScoreId, num} -> data AnswerTopicDetailEntity: question num (from 1) of the score's
     * paper (content, sub-questions in child, answer, analysis) with the child's answer
     * (youAnswer, "x" when there is none) or the image of it (img).
     */
    private Reply answerSheetItem(Call call) {
        JsonObject req = call.json();
        JsonObject record = store.find("scores", "id", Store.text(req, "stuScoreId"));
        List<JsonObject> questions = record == null ? new ArrayList<>() : questionsOf(record);
        int num = Integer.parseInt(Store.text(req, "num"));
        if (num < 1 || num > questions.size()) {
            return Reply.refuse(NO_TOPIC, "题目不存在");
        }
        JsonObject question = questions.get(num - 1);
        JsonObject got = item(record, Store.text(question, "id"));
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "content", "analysis", "answer", "typeName", "child"}) {
            detail.add(field, question.get(field));
        }
        detail.addProperty("typeId", Integer.parseInt(Store.text(question, "typeId")));
        detail.add("subjectId", record.get("subjectId"));
        detail.add("subjectName", record.get("subject"));
        detail.add("img", got == null ? null : got.get("img"));
        String answer = got == null ? null : Store.text(got, "yourAnswer");
        detail.addProperty("youAnswer", answer == null ? "x" : answer);
        return Reply.ok(detail);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The student asked about, else the current child. */
    private String childId(Call call, String studentId) {
        if (studentId != null) {
            return studentId;
        }
        JsonObject child = AccountHandlers.currentChild(store, call.parent);
        return child == null ? null : Store.text(child, "id");
    }

    /** The score records of an exam (and course, when given) whose field equals value (all when field is null). */
    private List<JsonObject> scores(String examId, String subjectId, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.where("scores", "examinationId", examId)) {
            if ((subjectId == null || subjectId.equals(Store.text(record, "subjectId")))
                    && (field == null || value != null && value.equals(Store.text(record, field)))) {
                found.add(record);
            }
        }
        return found;
    }

    /** The questions of the paper a score was marked on (the exam course's paper). */
    private List<JsonObject> questionsOf(JsonObject record) {
        List<JsonObject> questions = new ArrayList<>();
        JsonObject exam = store.find("exams", "id", Store.text(record, "examinationId"));
        for (JsonElement element : exam == null ? new JsonArray() : exam.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            JsonObject paper = Store.text(record, "subjectId").equals(Store.text(course, "id"))
                    ? store.find("papers", "id", Store.text(course, "paperId")) : null;
            for (JsonElement question : paper == null ? new JsonArray() : paper.getAsJsonArray("questions")) {
                questions.add(question.getAsJsonObject().getAsJsonObject("paperTopics"));
            }
        }
        return questions;
    }

    /** A student's result on one question: its answer sheet's item, or null. */
    private JsonObject item(JsonObject score, String topicId) {
        JsonObject sheet = store.find("answerSheets", "scoreId", Store.text(score, "id"));
        for (JsonElement item : sheet == null ? new JsonArray() : sheet.getAsJsonArray("items")) {
            if (topicId.equals(Store.text(item.getAsJsonObject(), "topicId"))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A score record's grade: its own gradeId, else its class's. */
    private String gradeOf(JsonObject record) {
        String grade = Store.text(record, "gradeId");
        return grade != null ? grade : Store.text(store.find("classes", "id", Store.text(record, "classId")), "gradeId");
    }

    /** Question indexes grouped by the question's type ("typeId") or by each of its knowledge points ("knowledge"), in paper order. */
    private static Map<String, List<Integer>> groups(List<JsonObject> questions, String by) {
        Map<String, List<Integer>> groups = new LinkedHashMap<>();
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i);
            List<String> keys = new ArrayList<>();
            if (by.equals("typeId")) {
                keys.add(Store.text(question, "typeId"));
            } else {
                for (JsonElement knowledge : question.getAsJsonArray("knowledge")) {
                    keys.add(Store.text(knowledge.getAsJsonObject(), "id"));
                }
            }
            for (String key : keys) {
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(i);
            }
        }
        return groups;
    }

    private static List<JsonObject> pick(List<JsonObject> questions, List<Integer> indexes) {
        List<JsonObject> picked = new ArrayList<>();
        for (int index : indexes) {
            picked.add(questions.get(index));
        }
        return picked;
    }

    private static JsonElement knowledge(JsonObject question, String id) {
        for (JsonElement knowledge : question.getAsJsonArray("knowledge")) {
            if (id.equals(Store.text(knowledge.getAsJsonObject(), "id"))) {
                return knowledge;
            }
        }
        return null;
    }

    /** Question numbers (index + 1) as strings. */
    private static JsonArray numbers(List<Integer> indexes) {
        JsonArray numbers = new JsonArray();
        for (int index : indexes) {
            numbers.add(String.valueOf(index + 1));
        }
        return numbers;
    }

    private static double fullMarks(List<JsonObject> questions) {
        double full = 0;
        for (JsonObject question : questions) {
            full += number(question, "score");
        }
        return full;
    }

    /** The mean to one decimal place, or null for no values. */
    static Double average(List<Double> values) {
        if (values.isEmpty()) {
            return null;
        }
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        return round(sum / values.size());
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** A number without ".0" when it is whole ("10", "7.5"). */
    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static double number(JsonObject record, String field) {
        return record.get(field).getAsDouble();
    }

    private static boolean isMissing(JsonObject record) {
        return record.has("missing") && record.get("missing").getAsBoolean();
    }

    private static JsonObject first(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    private static <T> List<T> list(T one) {
        List<T> list = new ArrayList<>();
        list.add(one);
        return list;
    }
}

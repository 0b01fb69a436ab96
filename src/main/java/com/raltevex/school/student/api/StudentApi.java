/*
 * Wraps the exam result endpoints with one HttpApi call per method, each returning the Observable
 * without subscribing to it or mapping it. getCourseTypes and getExamTypes take no arguments, and
 * getAchievements takes an AchievementReq. The five analysis methods from getAnalyseCourse to
 * getTopicAnalysis all take AnalyseScoreReq, so one filled request can be sent to each of them.
 * The paper calls key on a paper id, and the answer sheet calls take a loose map whose keys the
 * caller must spell to match the endpoint.
 */
package com.raltevex.school.student.api;

import com.raltevex.school.student.common.base.BaseBiz;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.remote.ApiClient;
import com.raltevex.school.student.data.entity.AchievementEntity;
import com.raltevex.school.student.data.entity.AnalyseCourseEntity;
import com.raltevex.school.student.data.entity.AnswerSheetEntity;
import com.raltevex.school.student.data.entity.AnswerTopicDetailEntity;
import com.raltevex.school.student.data.entity.CourseTypeEntity;
import com.raltevex.school.student.data.entity.ExamTypeEntity;
import com.raltevex.school.student.data.entity.KnowledgeEntity;
import com.raltevex.school.student.data.entity.LookTestPaperEntity;
import com.raltevex.school.student.data.entity.PaperTopicsEntity;
import com.raltevex.school.student.data.entity.ProblemEntity;
import com.raltevex.school.student.data.entity.ScoreDetailsEntity;
import com.raltevex.school.student.data.entity.SmallQuestionEntity;
import com.raltevex.school.student.data.entity.TopicAnalysisObj;
import com.raltevex.school.student.data.entity.request.AchievementReq;
import com.raltevex.school.student.data.entity.request.AnalyseScoreReq;
import com.raltevex.school.student.data.remote.HttpApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Singleton over the exam result endpoints of HttpApi: the results list and its filters, one
 * exam's scores, the analysis of one course, the paper and the answer sheet.
 */
public class StudentApi extends BaseBiz {

    /**
     * Created when the class loads, together with the api proxy it holds.
     */
    private static final StudentApi instance = new StudentApi();

    private HttpApi api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);

    private StudentApi() {
    }

    public static StudentApi getInstance() {
        return instance;
    }

    @Override
    public void init() {
        // Rebuilds the proxy from ApiClient's current Retrofit; calls made before this used the
        // proxy created at class load.
        api = ApiClient.getInstance().getRetrofit().create(HttpApi.class);
    }

    public Observable<DataResponseExt<List<CourseTypeEntity>, Object>> getCourseTypes() {
        return api.findCourseType();
    }

    public Observable<DataResponseExt<List<ExamTypeEntity>, Object>> getExamTypes() {
        return api.findSchoolExamType();
    }

    public Observable<DataResponseExt<List<AchievementEntity>, Object>> getAchievements(AchievementReq req) {
        return api.findSchoolExam4Student(req);
    }

    /**
     * Takes only the exam id; no other filter goes with the request.
     */
    public Observable<DataResponseExt<ScoreDetailsEntity, Object>> getScoreDetails(String examinationId) {
        return api.findTotalScoreList4Student(examinationId);
    }

    /**
     * Analysis of one course. The next four methods take the same request type for the weak
     * points, small questions, knowledge points and per-topic analysis.
     */
    public Observable<DataResponseExt<AnalyseCourseEntity, Object>> getAnalyseCourse(AnalyseScoreReq req) {
        return api.findAnalyseScore(req);
    }

    public Observable<DataResponseExt<List<ProblemEntity>, Object>> getProblems(AnalyseScoreReq req) {
        return api.findWeakPointListByCondition(req);
    }

    public Observable<DataResponseExt<List<SmallQuestionEntity>, Object>> getSmallQuestions(AnalyseScoreReq req) {
        return api.findAnalyseExamTopicsByCondition(req);
    }

    public Observable<DataResponseExt<List<KnowledgeEntity>, Object>> getKnowledge(AnalyseScoreReq req) {
        return api.findAnalyseStuKnowledgeListByCondition(req);
    }

    public Observable<DataResponseExt<List<TopicAnalysisObj>, Object>> getTopicAnalysis(AnalyseScoreReq req) {
        return api.findAnalyseTopicList(req);
    }

    /**
     * The questions of one paper.
     */
    public Observable<DataResponseExt<List<LookTestPaperEntity>, Object>> getTestPapers(String paperId) {
        return api.findListQuestionListKong(paperId);
    }

    /**
     * One question of a paper.
     */
    public Observable<DataResponseExt<PaperTopicsEntity, Object>> getPaperTopics(String paperId, String topicsId) {
        return api.findOnePaperTopicsOneKong(paperId, topicsId);
    }

    /**
     * The child's answer sheet in one course: the map holds courseId, schoolExamId and studentId.
     */
    public Observable<DataResponseExt<AnswerSheetEntity, Object>> getAnswerSheet(Map<String, Object> map) {
        // The map is untyped, so a missing or misspelled key is not caught here and only shows in
        // the server's answer.
        return api.findAnswerSheet(map);
    }

    /**
     * One question of an answer sheet: the map holds stuScoreId and num.
     */
    public Observable<DataResponseExt<AnswerTopicDetailEntity, Object>> getAnswerTopicDetail(Map<String, Object> map) {
        // num picks the question within the sheet that stuScoreId names.
        return api.findAnswerSheetDetail(map);
    }
}

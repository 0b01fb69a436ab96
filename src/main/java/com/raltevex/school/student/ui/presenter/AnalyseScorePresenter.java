/*
 * Loads four analyses for one student, exam, class and course from a single shared request.
 * loadProblems starts four startTask calls, each with its own result and error handler. Each
 * result handler casts data to a raw List and passes it to a different view method.
 */
package com.raltevex.school.student.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.api.StudentApi;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.request.AnalyseScoreReq;
import com.raltevex.school.student.ui.contract.ProblemAnalysisContract;

import java.util.List;

/**
 * 各题分析
 */
public class AnalyseScorePresenter extends ProblemAnalysisContract.Presenter {

    @Override
    public void loadProblems(Context context, String schoolExamId, String classId, String courseId) {
        AnalyseScoreReq req = new AnalyseScoreReq();
        req.setExaminationId(schoolExamId);
        req.setSubjectId(courseId);
        req.setClassId(classId);
        req.setStudentId(UserManager.getInstance().getChildEntity(context).getId());

        // The same req object is reused for all four calls, and each call has its own handler
        // pair, so each view section is filled by its own reply.
        startTask(StudentApi.getInstance().getProblems(req),
                this::handleScoreResult, this::handleScoreError);
        startTask(StudentApi.getInstance().getSmallQuestions(req),
                this::handleRankResult, this::handleRankError);
        startTask(StudentApi.getInstance().getKnowledge(req),
                this::handleCourseResult, this::handleCourseError);
        startTask(StudentApi.getInstance().getTopicAnalysis(req),
                this::handleDetailResult, this::handleDetailError);
    }

    private void handleScoreResult(DataResponseExt ext) throws Exception {
        mvpView.showProblems((List) ext.data);
    }

    /**
     * All four error handlers call the same showError, so one loadProblems call can deliver up to
     * four errors to the view.
     */
    private void handleScoreError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

    private void handleRankResult(DataResponseExt ext) throws Exception {
        mvpView.showSmallQuestions((List) ext.data);
    }

    private void handleRankError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

    private void handleCourseResult(DataResponseExt ext) throws Exception {
        mvpView.showKnowledge((List) ext.data);
    }

    private void handleCourseError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

    private void handleDetailResult(DataResponseExt ext) throws Exception {
        mvpView.showTopicAnalysis((List) ext.data);
    }

    private void handleDetailError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

}

/*
 * Serves the test-paper analysis screen through two calls. One fetches the test papers for an id;
 * the other builds an AnalyseScoreReq for one exam, class and course and fetches its analysis.
 * Both go through startTask: results are cast from DataResponseExt.data to the type the view
 * expects, and failures go to showError.
 */
package com.raltevex.school.student.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.api.StudentApi;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.AnalyseCourseEntity;
import com.raltevex.school.student.data.entity.request.AnalyseScoreReq;
import com.raltevex.school.student.ui.contract.LookTestPaperContract;

import java.util.List;

/**
 * 试卷分析
 */
public class AnalyseCoursePresenter extends LookTestPaperContract.Presenter {

    @Override
    public void loadTestPaper(String schoolId) {
        startTask(StudentApi.getInstance().getTestPapers(schoolId),
                this::handleCourseList, this::handleCourseListError);
    }

    private void handleCourseList(DataResponseExt ext) throws Exception {
        mvpView.showTestPapers((List) ext.data);
    }

    private void handleCourseListError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

    @Override
    public void loadAnalyseCourse(Context context, String schoolExamId, String classId, String courseId) {
        AnalyseScoreReq req = new AnalyseScoreReq();
        req.setExaminationId(schoolExamId);
        req.setSubjectId(courseId);
        req.setClassId(classId);
        // The student id is not a parameter; it is read from the child entity that UserManager
        // holds for the given Context.
        req.setStudentId(UserManager.getInstance().getChildEntity(context).getId());
        startTask(StudentApi.getInstance().getAnalyseCourse(req),
                this::handleAnalyse, this::handleAnalyseError);
    }

    private void handleAnalyse(DataResponseExt ext) throws Exception {
        // The cast assumes that data holds an AnalyseCourseEntity.
        mvpView.showAnalyseCourse((AnalyseCourseEntity) ext.data);
    }

    private void handleAnalyseError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

}

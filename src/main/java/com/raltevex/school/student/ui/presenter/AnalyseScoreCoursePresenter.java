/*
 * Fetches the analysis of one course in one exam and hands it to the view. The request is built
 * from the exam, class and course ids plus the student id taken from UserManager's child entity
 * for the Context, then sent through startTask. The reply's data is cast to AnalyseCourseEntity,
 * and any error goes to showError. No loading state is shown.
 */
package com.raltevex.school.student.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.api.StudentApi;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.AnalyseCourseEntity;
import com.raltevex.school.student.data.entity.request.AnalyseScoreReq;
import com.raltevex.school.student.ui.contract.AnalyseCourseContract;

public class AnalyseScoreCoursePresenter extends AnalyseCourseContract.Presenter {

    @Override
    public void loadAnalyseCourse(Context context, String schoolExamId, String classId, String courseId) {
        AnalyseScoreReq req = new AnalyseScoreReq();
        req.setExaminationId(schoolExamId);
        req.setSubjectId(courseId);
        req.setClassId(classId);
        req.setStudentId(UserManager.getInstance().getChildEntity(context).getId());
        startTask(StudentApi.getInstance().getAnalyseCourse(req),
                this::handleCourseAnalysis, this::handleCourseAnalysisError);
    }

    private void handleCourseAnalysis(DataResponseExt ext) throws Exception {
        mvpView.showAnalyseCourse((AnalyseCourseEntity) ext.data);
    }

    private void handleCourseAnalysisError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

}

/*
 * Fetches one student's answer sheet for an exam and course and gives it to the view. The
 * parameters go into a string-keyed map rather than a request object, and the student id comes
 * from UserManager's child entity for the Context.
 */
package com.raltevex.school.student.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.api.StudentApi;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.AnswerSheetEntity;
import com.raltevex.school.student.ui.contract.AnswerSheetContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 答题卡
 */
public class AnswerSheetPresenter extends AnswerSheetContract.Presenter {

    @Override
    public void loadAnswerSheet(Context context, String schoolExamId, String courseId) {
        // The keys courseId, schoolExamId and studentId are sent to getAnswerSheet exactly as
        // written, so renaming a key changes what the API receives.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("schoolExamId", schoolExamId);
        map.put("studentId", UserManager.getInstance().getChildEntity(context).getId());

        startTask(StudentApi.getInstance().getAnswerSheet(map),
                this::handleAnswerSheet, this::handleAnswerError);
    }

    private void handleAnswerSheet(DataResponseExt ext) throws Exception {
        mvpView.showAnswerSheet((AnswerSheetEntity) ext.data);
    }

    private void handleAnswerError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

}

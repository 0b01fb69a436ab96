/*
 * Loads course types, exam types and a filtered, paged list of achievements for the view. Each
 * public method sends one StudentApi call through startTask, giving it a result handler and an
 * error handler. The result handlers cast DataResponseExt.data to a raw List for the view, and
 * every error handler forwards the Throwable to showError. Only loadAchievements shows a loading
 * state.
 */
package com.raltevex.school.student.ui.presenter;

import android.text.TextUtils;

import com.raltevex.school.student.api.StudentApi;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.request.AchievementReq;
import com.raltevex.school.student.data.entity.request.CourseReq;
import com.raltevex.school.student.ui.contract.AchievementContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 历次成绩
 */
public class AchievementPresenter extends AchievementContract.Presenter {

    @Override
    public void load() {
        startTask(StudentApi.getInstance().getCourseTypes(),
                this::handleCoursesResult, this::handleCoursesError);
    }

    private void handleCoursesResult(DataResponseExt ext) throws Exception {
        // The raw cast depends on the course-types call returning a list in data.
        mvpView.showCourseTypes((List) ext.data);
    }

    private void handleCoursesError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

    @Override
    public void loadOptions() {
        startTask(StudentApi.getInstance().getExamTypes(),
                this::handleClassesResult, this::handleClassesError);
    }

    private void handleClassesResult(DataResponseExt ext) throws Exception {
        mvpView.showExamTypes((List) ext.data);
    }

    private void handleClassesError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

    @Override
    public void loadAchievements(Pager pager, String searchKey, String examType, List<String> selectedCourseIds, String keywords) {
        mvpView.showLoading();
        // Builds the request so that the pager and time mark are always set, while the exam type,
        // courses and name are set only when they are given.
        AchievementReq req = new AchievementReq();
        req.setPager(pager);
        req.setTimeMark(searchKey);
        if (!TextUtils.isEmpty(examType)) {
            req.setExamTypeId(examType);
        }
        // Each selected id becomes one CourseReq, so ids "3" and "7" give two CourseReq entries;
        // an empty list leaves courses unset on the request.
        if (!CommonUtils2.isCollectionEmpty(selectedCourseIds)) {
            List<CourseReq> courseReqs = new ArrayList<>();
            for (String id : selectedCourseIds) {
                courseReqs.add(new CourseReq(id));
            }
            req.setCourses(courseReqs);
        }
        if (!TextUtils.isEmpty(keywords)) {
            req.setName(keywords);
        }
        startTask(StudentApi.getInstance().getAchievements(req),
                this::handleAchievementResult, this::handleAchievementError);
    }

    private void handleAchievementResult(DataResponseExt ext) throws Exception {
        // Loading is hidden before the list is shown, and the error handler does the same, so
        // either outcome clears the indicator that loadAchievements turned on.
        mvpView.hideLoading();
        mvpView.showAchievements((List) ext.data);
    }

    private void handleAchievementError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }

}

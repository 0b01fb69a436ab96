/*
 * Loads one task's detail: loadTask puts homeworkSqId and objId into a TaskReportRequest, asks
 * getHomeworkById for it and hands the response data to the view as a TaskEntity, or the error if
 * the request fails. Both handlers hide the loading indicator that loadTask showed.
 */
package com.raltevex.school.student.homework.ui.presenter;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.homework.data.entity.req.TaskReportRequest;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.TaskContract;

public class TaskDetailPresenter extends TaskContract.TaskPresenter {

    @Override
    public void loadTask(String homeworkSqId, String objId) {
        mvpView.showLoading();
        TaskReportRequest req = new TaskReportRequest();
        req.setHomeworkSqId(homeworkSqId);
        // objId is sent as the student id; TaskReportListPresenter fills the same request type in
        // the same way.
        req.setStudentId(objId);
        startTask(HomeworkRepository.getInstance().getHomeworkById(req), this::onTaskDetailLoaded, this::onTaskDetailError);
    }

    private void onTaskDetailLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showTask((TaskEntity) responseExt.data);
    }

    private void onTaskDetailError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}

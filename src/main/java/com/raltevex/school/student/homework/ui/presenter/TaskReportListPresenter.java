/*
 * Loads a student's report for one homework: loadReport builds a TaskReportRequest from
 * homeworkSqId and objId, shows the loading indicator and asks getTaskReport for it. The success
 * handler passes the response data to the view as a raw List and the error handler passes the
 * Throwable; both hide the indicator first.
 */
package com.raltevex.school.student.homework.ui.presenter;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.homework.data.entity.req.TaskReportRequest;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.SheetReportContract;

import java.util.List;

public class TaskReportListPresenter extends SheetReportContract.SheetReportPresenter {

    @Override
    public void loadReport(String homeworkSqId, String objId) {
        TaskReportRequest req = new TaskReportRequest();
        req.setHomeworkSqId(homeworkSqId);
        req.setStudentId(objId);
        mvpView.showLoading();
        startTask(HomeworkRepository.getInstance().getTaskReport(req), this::onReportLoaded, this::onReportError);
    }

    private void onReportLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showReports((List) responseExt.data);
    }

    private void onReportError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}

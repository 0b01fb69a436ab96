/*
 * Serves the task list screen with two independent requests: loadTasks fetches a filtered, paged
 * list of tasks and loadSubjects fetches the homework subjects. Each request shows the loading
 * indicator first, and each of its handlers hides it before passing the raw List or the Throwable
 * to the view. The two requests share no state, so they can be issued in any order.
 */
package com.raltevex.school.student.homework.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.homework.data.entity.req.TaskReq;
import com.raltevex.school.student.homework.repository.HomeworkRepository;
import com.raltevex.school.student.homework.ui.contract.TaskListContract;

import java.util.List;

public class TaskListPresenter extends TaskListContract.TaskListPresenter {

    @Override
    public void loadTasks(Context context, int isDone, String subjectId, String type, Pager pager, String name) {
        mvpView.showLoading();

        TaskReq req = new TaskReq();
        req.setStatus(isDone);
        // subjectId and type are trimmed, so both must be non-null; type must then parse as an
        // integer, for example " 2 " becomes 2, or parseInt throws NumberFormatException before
        // any request starts.
        req.setSubjectId(subjectId.trim());
        req.setType(Integer.parseInt(type.trim()));
        req.setPager(pager);
        // The name filter is passed as given, without trimming, unlike the subject id and type.
        req.setHomeworkName(name);
        startTask(HomeworkRepository.getInstance().getHomeworkStudents(req), this::onTasksLoaded, this::onTasksError);
    }

    private void onTasksLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showTasks((List) responseExt.data);
    }

    private void onTasksError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }

    @Override
    public void loadSubjects(Context context) {
        mvpView.showLoading();
        startTask(HomeworkRepository.getInstance().getHomeworkSubjects(), this::onTaskTypesLoaded, this::onTaskTypesError);
    }

    private void onTaskTypesLoaded(DataResponseExt responseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showSubjects((List) responseExt.data);
    }

    private void onTaskTypesError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}

/*
 * Pairs the task list screen with its presenter, which runs two separate loads. loadTasks filters
 * by status, user, subject and type and pages with a Pager, and its results go to showTasks.
 * loadSubjects fills showSubjects. Either load can report through the shared showError.
 */
package com.raltevex.school.student.homework.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.homework.data.entity.SubjectEntity;

import java.util.List;

/**
 * 类功能：任务列表
 */
public interface TaskListContract {
    interface TaskListView extends LoadingView {
        void showTasks(List<TaskEntity> entities);

        void showSubjects(List<SubjectEntity> subjects);

        void showError(Throwable throwable);
    }

    abstract class TaskListPresenter extends BasePresenter<TaskListView> {
        /**
         * 加载任务列表
         */
        public abstract void loadTasks(Context context, int status, String userId, String subjectId, Pager pager, String type);

        public abstract void loadSubjects(Context context);
    }
}

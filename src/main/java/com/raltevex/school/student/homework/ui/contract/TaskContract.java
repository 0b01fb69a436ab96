/*
 * Pairs the single-task view with its presenter. loadTask looks up one task by task id and user
 * id, and the view receives that TaskEntity or an error.
 */
package com.raltevex.school.student.homework.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.TaskEntity;

/**
 * 类功能：任务。
 */
public interface TaskContract {
    interface TaskView extends LoadingView {
        void showTask(TaskEntity entity);

        void showError(Throwable throwable);
    }

    abstract class TaskPresenter extends BasePresenter<TaskView> {
        public abstract void loadTask(String taskId, String userId);
    }
}

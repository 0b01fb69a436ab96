package com.raltevex.school.student.homework.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.data.entity.TopicsEntity;

import java.util.List;

/**
 * 类功能：任务题目。
 */
public interface TaskTopicContract {
    interface TaskTopicView extends LoadingView {
        void showResult(String msg);

        void showError(Throwable throwable);
    }

    abstract class TaskTopicPresenter extends BasePresenter<TaskTopicView> {
        public abstract void loadTopics(Context context, TaskEntity entity);

        /**
         * Unlike loadTopics, this returns the answers of one topic straight to the caller and does
         * not go through the view.
         */
        public abstract List<String> loadAnswers(Context context, TopicsEntity entity);
    }
}

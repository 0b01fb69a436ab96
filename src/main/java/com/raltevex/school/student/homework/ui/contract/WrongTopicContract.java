/*
 * Pairs the wrong-topic screen with its presenter. Deleting or marking a topic by id reports back
 * through the view, which shows a topic, a count or an error. The topic, answer, check and
 * id-joining calls return their results directly to the caller.
 */
package com.raltevex.school.student.homework.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.TopicsEntity;
import com.raltevex.school.student.homework.data.entity.WrongBookSubjectEntity;

import java.util.List;

public interface WrongTopicContract {
    interface WrongTopicView extends LoadingView {
        /**
         * 显示题目
         */
        void showTopic(WrongBookSubjectEntity entity);

        /**
         * Takes a boxed Integer, so callers may pass null.
         */
        void showCount(Integer count);

        void showError(Throwable throwable);
    }

    abstract class WrongTopicPresenter extends BasePresenter<WrongTopicView> {
        /**
         * 加载题目
         */
        public abstract List<TopicsEntity> loadTopics(Context context, int count);

        /**
         * 加载答案
         */
        public abstract List<String> loadTopicAnswers(Context context, TopicsEntity entity);

        public abstract void deleteTopic(Context context, String id);

        /**
         * 标记错题
         */
        public abstract void markTopic(Context context, String id, int status);

        /**
         * 检查错题
         */
        public abstract boolean checkTopic(TopicsEntity entity);

        /**
         * Joins a list of topic ids into one string and returns it.
         */
        public abstract String joinIds(List<String> ids);
    }
}

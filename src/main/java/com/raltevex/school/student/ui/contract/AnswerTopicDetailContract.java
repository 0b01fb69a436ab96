/*
 * Declares the MVP pair for a single answered topic: the Presenter's loadAnswerTopicDetail takes a
 * name and an id, and View2 displays one AnswerTopicDetailEntity or an error.
 */
package com.raltevex.school.student.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.AnswerTopicDetailEntity;

public interface AnswerTopicDetailContract {
    interface View2 extends LoadingView {

        void showError(Throwable e);

        void showAnswerTopicDetail(AnswerTopicDetailEntity topicDetail);

    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadAnswerTopicDetail(String name, String id);
    }
}

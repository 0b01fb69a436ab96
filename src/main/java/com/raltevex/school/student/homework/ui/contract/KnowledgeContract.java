/*
 * Pairs the knowledge-point view with its presenter, which is bound to that view through
 * BasePresenter. loadKnowledge fetches points for one subject id, and the view gets the resulting
 * list or the error.
 */
package com.raltevex.school.student.homework.ui.contract;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.homework.data.entity.KnowledgeEntity;

import java.util.List;

/**
 * 类功能：知识点。
 */
public interface KnowledgeContract {
    interface KnowledgeView extends LoadingView {
        void showKnowledge(List<KnowledgeEntity> entities);

        void showError(Throwable throwable);
    }

    abstract class KnowledgePresenter extends BasePresenter<KnowledgeView> {
        public abstract void loadKnowledge(String subjectId);
    }
}

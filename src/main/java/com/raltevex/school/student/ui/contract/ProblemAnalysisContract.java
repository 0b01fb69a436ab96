/*
 * Declares the problem analysis MVP pair: a single presenter call, loadProblems, takes a Context
 * with subject and paper identifiers. View2 offers four list callbacks, for problems, small
 * questions, knowledge points and topic analysis objects, plus showError, on top of LoadingView's
 * callbacks.
 */
package com.raltevex.school.student.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.KnowledgeEntity;
import com.raltevex.school.student.data.entity.ProblemEntity;
import com.raltevex.school.student.data.entity.SmallQuestionEntity;
import com.raltevex.school.student.data.entity.TopicAnalysisObj;

import java.util.List;

public interface ProblemAnalysisContract {
    interface View2 extends LoadingView {

        void showProblems(List<ProblemEntity> problems);

        void showError(Throwable e);

        void showSmallQuestions(List<SmallQuestionEntity> mSmallQuestionEntityList);

        void showKnowledge(List<KnowledgeEntity> list);

        void showTopicAnalysis(List<TopicAnalysisObj> mTopicAnalysisObjList);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadProblems(Context context,String isQingBao,String subjectId,String paperId);
    }
}

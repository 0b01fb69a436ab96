/*
 * Pairs the wrong-book subject list with its presenter. loadWrongSubjects fetches entries for a
 * subject id one page at a time, using the Pager to choose the page.
 */
package com.raltevex.school.student.homework.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.homework.data.entity.WrongBookSubjectEntity;

import java.util.List;

/**
 * 类功能：错题本—科目
 */
public interface WrongBookSubjectContract {
    interface WrongBookSubjectView extends LoadingView {
        /**
         * Called with each loaded batch of entries, which the screen adds to or replaces in its
         * list.
         */
        void showWrongSubjects(List<WrongBookSubjectEntity> books);

        void showError(Throwable throwable);
    }

    abstract class WrongBookSubjectPresenter extends BasePresenter<WrongBookSubjectView> {
        /**
         * 加载错题
         */
        public abstract void loadWrongSubjects(Context context, Pager pager, String subjectId);
    }
}

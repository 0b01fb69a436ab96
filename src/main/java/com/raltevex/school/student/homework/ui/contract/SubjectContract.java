/*
 * Pairs the subject view with its presenter. loadSubjects takes a Context and returns nothing, so
 * the resulting SubjectEntity list, or an error, can reach the screen only through showSubjects or
 * showError.
 */
package com.raltevex.school.student.homework.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.homework.data.entity.SubjectEntity;

import java.util.List;

/**
 * 类功能：科目
 */
public interface SubjectContract {
    interface SubjectView extends LoadingView {
        void showSubjects(List<SubjectEntity> entities);

        void showError(Throwable throwable);
    }

    abstract class SubjectPresenter extends BasePresenter<SubjectView> {
        public abstract void loadSubjects(Context context);
    }
}

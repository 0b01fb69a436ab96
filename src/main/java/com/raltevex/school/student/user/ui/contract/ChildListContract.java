/*
 * Pairs a children-list view with a presenter that loads the parent's children and saves a
 * relationship to a student. Results are reported as a list, a message or an error.
 */
package com.raltevex.school.student.user.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.StudentEntity;

import java.util.List;

public interface ChildListContract {

    interface View2 extends LoadingView {
        void showMessage(String msg);

        void showError(Throwable e);
        /**
         * 展示孩子列表
         */
        void showChildren(List<StudentEntity> studentList);
    }

    abstract class Presenter extends BasePresenter<View2> {

        /**
         * On success the implementation stores relationship on the cached child and shows the
         * server's message.
         */
        public abstract void bindStudent(Context context, String bindTelephone,String relationship);

        public abstract void loadChildren(Context context);

    }
}

/*
 * Pairs a view for the bound-children screen with a presenter that loads the children, unbinds one
 * and switches the current one. Results come back as a child list, a message, an error or success
 * text.
 */
package com.raltevex.school.student.user.ui.contract;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.entity.StudentEntity;

import java.util.List;

public interface ChildBindContract {

    interface View2 extends LoadingView {

        /**
         * entity is the current child sent along with the list; position echoes the value passed
         * to loadChildren.
         */
        void showChildren(List<StudentEntity> studentList, StudentEntity entity, int position);

        void showMessage(String msg);

        void showError(Throwable e);

        void showSuccess(String msg);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public abstract void loadChildren(Context context, int position);

        public abstract void unbindChild(Context context, String id);

        public abstract void switchChild(Context context, String appPermType, String id);
    }
}

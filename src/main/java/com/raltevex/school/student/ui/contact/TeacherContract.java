/*
 * Defines the view and abstract presenter for one student's teacher. loadTeacher takes the student
 * id as a String, and the view receives either a StudentTeacherEntity or the Throwable.
 */
package com.raltevex.school.student.ui.contact;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.data.entity.StudentTeacherEntity;

public interface TeacherContract {

    interface TeacherView extends LoadingView {

        void showTeacher(StudentTeacherEntity teacher);

        void showError(Throwable e);

    }

    abstract class TeacherPresenter extends BasePresenter<TeacherView> {

        public abstract void loadTeacher(String studentId);

    }
}

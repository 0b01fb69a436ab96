/*
 * Fetches the teacher for a class through TeacherService and shows it, hiding the loader on both
 * success and failure; the response data is cast to StudentTeacherEntity.
 */
package com.raltevex.school.student.ui.presenter2;

import com.raltevex.school.student.api.TeacherService;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.data.entity.StudentTeacherEntity;
import com.raltevex.school.student.ui.contact.TeacherContract;

public class TeacherPresenter extends TeacherContract.TeacherPresenter {

    @Override
    public void loadTeacher(String classId) {
        UserEntity entity=new UserEntity();
        // The class id travels in the request entity's name field, the only field set here.
        entity.setName(classId);
        mvpView.showLoading();
        startTask(TeacherService.getInstance().fetchTeacher(entity),this::onTeacherLoaded,this::onTeacherError);
    }

    private void onTeacherLoaded(DataResponseExt dataResponseExt) throws Exception {
        mvpView.hideLoading();
        mvpView.showTeacher((StudentTeacherEntity) dataResponseExt.data);
    }

    private void onTeacherError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(throwable);
    }
}

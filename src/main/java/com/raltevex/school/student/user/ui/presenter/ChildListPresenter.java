/*
 * Loads the parent's children for a list screen and saves the parent's relationship to a student.
 * A successful save also updates the cached child in UserManager and posts a MineEvent on EventBus
 * before showing the server message.
 */
package com.raltevex.school.student.user.ui.presenter;

import android.content.Context;

import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.data.entity.request.ParentStudentReq;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.event.MineEvent;
import com.raltevex.school.student.user.ui.contract.ChildListContract;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChildListPresenter extends ChildListContract.Presenter {


    @Override
    public void bindStudent(Context context, String bindTelephone, String relationship) {
        ParentStudentReq req = new ParentStudentReq();
        req.studentId = bindTelephone;
        req.relationship = relationship;
        startTask(UserRepository.getInstance().updateParent(req),
                response -> onBindSuccess(context, relationship, response),
                e -> onBindError(e)
        );
    }

    /**
     * Reads the cached child only after the server confirms, sets its relationship and saves it
     * back, so local state changes only on success.
     */
    private void onBindSuccess(Context context, String relationship, DataResponseExt response) throws Exception {
        StudentEntity student = UserManager.getInstance().getChildEntity(context);
        student.setRelationship(relationship);
        UserManager.getInstance().saveChildEntity(context, student);
        // Posted after the cache is saved, so listeners that reread UserManager see the new
        // relationship.
        EventBus.getDefault().post(new MineEvent());
        mvpView.showMessage(response.result.getMsg());
    }

    private void onBindError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

    /**
     * Uses the same student-list call and appPermType 2 as ChildBindPresenter, but it only shows
     * the list and caches nothing.
     */
    @Override
    public void loadChildren(Context context) {

        mvpView.showLoading();
        BaseReq req = new BaseReq();
        req.appPermType = 2;
        startTask(UserService.getInstance().fetchStudentList(req),
                response -> onChildrenLoaded(response),
                e -> onLoadError(e));
    }

    /**
     * response.data is cast to the child list; data2 and data3 are ignored here.
     */
    private void onChildrenLoaded(LoginResponseExt response) throws Exception {

        mvpView.showChildren((List) response.data);
        mvpView.hideLoading();
    }

    /**
     * Shows the error before clearing loading, the reverse of ChildBindPresenter's order.
     */
    private void onLoadError(Throwable e) throws Exception {
        mvpView.showError(e);
        mvpView.hideLoading();
    }
}

/*
 * Manages the parent's bound children: it loads the list and caches the current child, unbinds a
 * child, and switches the current child. Unbinding and switching read the cached child from
 * UserManager before the request, and on success they post BindEvent messages on EventBus.
 * Switching also refreshes the cached permissions and school id and posts a RequestTeacherEvent.
 * Every request runs through startTask with a success callback and an error callback that report
 * back to the view.
 */
package com.raltevex.school.student.user.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.event.BindEvent;
import com.raltevex.school.student.common.data.entity.event.RequestTeacherEvent;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.request.ChildReq;
import com.raltevex.school.student.user.ui.contract.ChildBindContract;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChildBindPresenter extends ChildBindContract.Presenter {


    /**
     * requestCode is not sent to the server; it is handed back unchanged to showChildren.
     */
    @Override
    public void loadChildren(Context context, int requestCode) {
        mvpView.showLoading();

        BaseReq req = new BaseReq();
        // Uses the same permission type 2 as switchChild and ChildListPresenter.
        req.appPermType = 2;
        startTask(UserService.getInstance().fetchStudentList(req), response -> onChildrenLoaded(requestCode, context, response), e -> onLoadError(e));
    }

    /**
     * response.data holds the child list, data2 the current child and data3 the permission list.
     */
    private void onChildrenLoaded(int requestCode, Context context, LoginResponseExt response) throws Exception {
        mvpView.hideLoading();

        // no bound children: clear the stored child
        if (((List) response.data).size() == 0) {
            // Passes null instead of the empty list, and the stored permissions are left as they
            // were.
            mvpView.showChildren(null, (StudentEntity) response.data2, requestCode);
            UserManager.getInstance().saveChildEntity(context, null);
        } else {
            // The cache is written before showChildren, so the view already sees the new cached
            // child when it renders.
            UserManager.getInstance().saveChildEntity(context, (StudentEntity) response.data2);
            UserManager.getInstance().saveChildPermission(context, (List) response.data3);
            mvpView.showChildren((List) response.data, (StudentEntity) response.data2, requestCode);
        }
    }

    private void onLoadError(Throwable e) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(e);
    }

    @Override
    public void unbindChild(Context context, String id) {
        // Captured before the request, so the event describes the child as it was cached at call
        // time.
        StudentEntity studentEntity = UserManager.getInstance().getChildEntity(context);
        ChildReq req = new ChildReq();
        req.id = id;
        startTask(UserRepository.getInstance().untieChild(req), response -> onUnbindSuccess(studentEntity, id, response), e -> onUnbindError(e));
    }

    private void onUnbindSuccess(StudentEntity studentEntity, String id, DataResponseExt response) throws Exception {
        // Code 2 is the same code switchChild posts for the child being left. The id is the
        // parameter, while the school, class and enroll year come from the cached child.
        EventBus.getDefault().post(new BindEvent(2, studentEntity.getSchoolId(), id, studentEntity.getClassesId(), studentEntity.getEnrollYear()));
        mvpView.showSuccess("解绑成功");
    }

    private void onUnbindError(Throwable e) throws Exception {
        mvpView.showError(e);
    }

    @Override
    public void switchChild(Context context, String appPermType, String id) {
        // The child cached before the switch; it becomes the subject of the code-2 event.
        StudentEntity studentEntity = UserManager.getInstance().getChildEntity(context);
        ChildReq req = new ChildReq();
        req.id = appPermType;
        req.appPermType = 2;
        startTask(UserRepository.getInstance().switchBind(req), response -> onSwitchSuccess(context, studentEntity, response), e -> onSwitchError(e));
    }

    /**
     * response.data is the newly selected child and data2 its permission list.
     */
    private void onSwitchSuccess(Context context, StudentEntity studentEntity, DataResponseExt response) throws Exception {
        UserManager.getInstance().saveChildPermission(context, (List) response.data2);
        UserManager.getInstance().saveSchoolId(context, ((StudentEntity) response.data).getSchoolId());
        // The old child is posted first with code 2, then the new child with code 1, and listeners
        // receive them in that order.
        EventBus.getDefault().post(new BindEvent(2, studentEntity.getSchoolId(), studentEntity.getId(), studentEntity.getClassesId(), studentEntity.getEnrollYear()));
        StudentEntity current = (StudentEntity) response.data;
        EventBus.getDefault().post(new BindEvent(1, current.getSchoolId(), current.getId(), current.getClassesId(), current.getEnrollYear()));
        // A server message equal to the not-found text is shown as a student-deleted notice. Any
        // other message, or an empty one, shows the switch-success text.
        if (!TextUtils.isEmpty(response.result.getMsg())) {

            String msg = response.result.getMsg().equals("该学生不存在") ? "该学生已被删除" : "切换孩子成功";
            mvpView.showMessage(msg);
        } else {
            mvpView.showMessage("切换孩子成功");
        }
        // Posted last, after the cache and both bind events have been updated.
        EventBus.getDefault().post(new RequestTeacherEvent());
    }

    /**
     * Switching and unbinding never show loading, so their error handlers only forward the
     * throwable.
     */
    private void onSwitchError(Throwable e) throws Exception {
        mvpView.showError(e);
    }
}

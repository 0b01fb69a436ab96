/*
 * Drives the home screen: it shows the stored child, loads the student list, switches the bound
 * child, and loads the home modules, stored permissions and the weekly timetable. Switching a
 * child saves the returned entity and its school id through UserManager before chaining into
 * loadUsage. loadUsage itself chains two requests, storing the permission flag in isChildPermitted
 * before the usage request, so onUsageLoaded reads the flag set by the same chain.
 */
package com.raltevex.school.student.ui.usage;

import android.content.Context;

import com.raltevex.school.student.api.NoticeService;
import com.raltevex.school.student.api.UseService;
import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.data.entity.HomeDataEntity;
import com.raltevex.school.student.data.entity.HomeEntity;
import com.raltevex.school.student.data.entity.request.UseReq;
import com.raltevex.school.student.ui.home.HomeContract;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.request.ChildReq;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomePresenter extends HomeContract.HomePresenter {

    /**
     * Written only by onChildPermissionLoaded and false until that first runs; onUsageLoaded
     * forwards it to showHome.
     */
    private boolean isChildPermitted;

    @Override
    public void loadStudentInfo(Context context) {
        StudentEntity studentEntity = UserManager.getInstance().getChildEntity(context);
        mvpView.showStudent(studentEntity);
    }

    @Override
    public void loadNotices(Context context) {

        BaseReq baseReq = new BaseReq();
        // The request sent here is the student list with appPermType 2, and its result goes to
        // showStudents.
        baseReq.appPermType = 2;
        startTask(UserService.getInstance().fetchStudentList(baseReq),this::onStudentListLoaded,this::onStudentListError);
    }

    private void onStudentListLoaded(LoginResponseExt dataResponseExt) throws Exception {
        mvpView.showStudents((List) dataResponseExt.data);
        mvpView.hideLoading();
    }

    private void onStudentListError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError2(throwable);
    }


    @Override
    public void loadModules(Context context, String id) {
        mvpView.showLoading();
        ChildReq childById = new ChildReq();
        childById.id = id;
        childById.appPermType = 2;
        startTask(UserRepository.getInstance().switchBind(childById), dataResponseExt -> onChildSwitched(context, dataResponseExt),this::onChildSwitchError);
    }

    private void onChildSwitched(Context context, DataResponseExt dataResponseExt) throws Exception {
        mvpView.hideLoading();
        // Saves the child and its school id before loadUsage, which shows the loader again for the
        // module request.
        UserManager.getInstance().saveChildEntity(context, (StudentEntity) dataResponseExt.data);
        UserManager.getInstance().saveSchoolId(context, ((StudentEntity) dataResponseExt.data).getSchoolId());
        mvpView.showStudent((StudentEntity) dataResponseExt.data);
        loadUsage(context);
    }

    private void onChildSwitchError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showFailure(throwable);
    }

    @Override
    public void loadUsage(Context context) {
        mvpView.showLoading();
        // flatMap waits for the permission flag before asking for the usage count, so a failure in
        // either request lands in onUsageError.
        startTask(NoticeService.getInstance().fetchPermissionFlag().flatMap(this::onChildPermissionLoaded),this::onUsageLoaded,this::onUsageError);
    }

    private ObservableSource<DataResponseExt<List<HomeEntity>, Object>> onChildPermissionLoaded(DataResponseExt dataResponseExt) throws Exception {
        // Data must be a non-null Boolean; unboxing a null throws inside flatMap and ends the
        // chain in onUsageError.
        isChildPermitted = (Boolean) dataResponseExt.data;
        return UseService.getInstance().fetchUsageCount();
    }

    private void onUsageLoaded(DataResponseExt dataResponseExt) throws Exception {
        String banner="";
        List<String> list= new ArrayList<>();
        List<HomeDataEntity> schoolNotifyItems = new ArrayList<>();
        List<HomeDataEntity> schoolPushItems = new ArrayList<>();
        // Sorts entries by identify. "carousel" sets banner to the identify text itself.
        // "schoolNotifySendObject" and "schoolPush" add their identify to list and their data to
        // separate item lists. Any other identify is skipped. For entries [carousel, schoolPush],
        // banner becomes "carousel", list holds "schoolPush" and only schoolPushItems fills.
        // getIdentify must be non-null, since equals is called on it.
        if (dataResponseExt.data != null) {
            for (HomeEntity entity : (List<HomeEntity>) dataResponseExt.data) {
                if(entity.getIdentify().equals("carousel")){
                    banner=entity.getIdentify();
                }else if(entity.getIdentify().equals("schoolNotifySendObject")){
                    list.add(entity.getIdentify());
                    schoolNotifyItems.addAll(entity.getData());
                }else if(entity.getIdentify().equals("schoolPush")){
                    list.add(entity.getIdentify());
                    schoolPushItems.addAll(entity.getData());
                }
            }
        }
        // Null data still reaches showHome, with an empty banner and empty lists.
        mvpView.hideLoading();
        mvpView.showHome((List) dataResponseExt.data,banner,list,schoolNotifyItems,schoolPushItems,isChildPermitted);
    }

    private void onUsageError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError2(throwable);
    }

    @Override
    public void loadSchedule(Context context) {
        UseReq useReq = new UseReq();
        // The request's studentId field is filled with the stored school id.
        useReq.studentId = UserManager.getInstance().getSchoolId(context);
        startTask(UseService.getInstance().fetchUsage(useReq), dataResponseExt -> {
            onScheduleLoaded(context, dataResponseExt);
        }, this::onScheduleError);
    }

    private void onScheduleLoaded(Context context, DataResponseExt dataResponseExt) throws Exception {
        // Saves permissions only when CommonUtils2.isCollectionEmpty reports a non-empty list, so
        // an empty answer keeps those saved earlier.
        if (!CommonUtils2.isCollectionEmpty((Collection) dataResponseExt.data)) {
            UserManager.getInstance().saveChildPermission(context, (List) dataResponseExt.data);
        }
        mvpView.hideLoading();
    }

    private void onScheduleError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError2(throwable);
    }

    @Override
    public void loadStudent() {
        startTask(NoticeService.getInstance().fetchPermissionFlag(), this::onPermissionLoaded, this::onPermissionError);
    }

    private void onPermissionLoaded(DataResponseExt dataResponseExt) throws Exception {
        // Unboxes the response flag straight into showEmpty, so the data must be a non-null
        // Boolean.
        mvpView.showEmpty(((Boolean) dataResponseExt.data).booleanValue());
        mvpView.hideLoading();
    }

    private void onPermissionError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError2(throwable);
    }

    @Override
    public void loadTimetable(Context context, int weekIndex, boolean isStudent) {
        // Same request as ClassAttendancePresenter.loadTimetable, but errors go to showError2.
        StudentEntity studentEntity = UserManager.getInstance().getChildEntity(context);
        startTask(UseService.getInstance().fetchClassAttendance(studentEntity.getClassesId(), String.valueOf(weekIndex)), dataResponseExt -> {
            onTimetableLoaded(weekIndex, isStudent, dataResponseExt);
        }, this::onTimetableError);
    }

    private void onTimetableLoaded(int weekIndex, boolean isStudent, DataResponseExt dataResponseExt) throws Exception {
        mvpView.showTimetable((List) dataResponseExt.data, weekIndex, isStudent);
        mvpView.hideLoading();
    }

    private void onTimetableError(Throwable throwable) throws Exception {
        mvpView.hideLoading();
        mvpView.showError2(throwable);
    }
}

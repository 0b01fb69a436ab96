/*
 * Handles the parent's sign-in flows: password login, code login, and binding a relation to a
 * student. Each path ends by loading the linked child, registering it for push and, when the child
 * is registered there, logging it into the IM service. Password login runs its two requests as
 * nested startTask calls, while code login and relation binding chain the student-list request
 * with flatMap into one task. Both logins first store the token, parent entity and permissions and
 * record the phone number in a short history that getPaperNames loads from preferences. The
 * loading state opened at the start is closed by whichever branch ends the chain, including the IM
 * callback.
 */
package com.raltevex.school.student.ui.account;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaoleilu.hutool.crypto.digest.DigestUtil;
import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.HashUtils;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.data.entity.request.RelationBindReq;
import com.raltevex.school.student.ui.exam.ExamPaperContract;

import io.reactivex.ObservableSource;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jiguang.chat.database.UserEntry;
import jiguang.chat.receiver.JPushManager;
import jiguang.chat.utils.SharePreferenceManager;

public class LoginPresenter extends ExamPaperContract.ExamPaperPresenter {

    /**
     * Cached login phone history, null until getPaperNames runs; saveLoginInfo reads and appends
     * to it, so getPaperNames must have filled it before any login completes.
     */
    private List<String> photoHistory;

    @Override
    public List<String> getPaperNames(Context context) {
        // A non-empty in-memory list is returned as is; an empty one falls through and is re-read
        // from preferences, which replaces the list instance.
        if (!CommonUtils2.isCollectionEmpty(photoHistory)) {
            return photoHistory;
        }
        String history = PreferencesHelper.getInstance().getString(context, "key_history_photo");
        // The history is stored as a JSON array of strings under "key_history_photo"; when nothing
        // is stored an empty list is created so later appends have a target.
        if (!TextUtils.isEmpty(history)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>(){}.getType();
            photoHistory = gson.fromJson(history, type);
        } else {
            photoHistory = new ArrayList<>();
        }
        return photoHistory;
    }

    @Override
    public void loadPaperByType(Context context, String type, String password) {
        mvpView.showLoading();
        UserRequest request = new UserRequest();
        // The first parameter carries the phone number here; it is also passed on so saveLoginInfo
        // can add it to the history.
        request.setTel(type);
        // The password is sent as its hex MD5 digest, never as plain text.
        request.setPassword(DigestUtil.md5Hex(password));
        request.appPermType = 2;
        startTask(
                AccountService.getInstance().login(request),
                result -> onLoginResponse(context, type, result),
                error -> onLoginFailed(error)
        );
    }

    private void onLoginResponse(Context context, String type, LoginResponseExt result) throws Exception {
        // Login data is saved before anything else, so the token and parent are stored even when
        // no child is found afterwards.
        saveLoginInfo(context, result, type);
        // data2 is taken as the ParentEntity; a school id means a child may be linked, so the
        // student list is fetched, otherwise loading ends, the stored child is cleared with null
        // and the view gets the no-child message.
        if (((ParentEntity) result.data2).getSchoolId() != null) {
            BaseReq req = new BaseReq();
            req.appPermType = 2;
            // The student-list request is started inside the login handler, so it runs only after
            // the login data has been saved.
            startTask(
                    UserService.getInstance().fetchStudentList(req),
                    ext -> onChildLoaded(context, ext),
                    error -> onChildFailed(error)
            );
        } else {
            mvpView.hideLoading();
            UserManager.getInstance().saveChildEntity(context, null);
            mvpView.showPaperUrl("你还没有绑定孩子");
        }
    }

    private void onChildLoaded(Context context, LoginResponseExt ext) throws Exception {
        // The child is saved even when data2 is null, which clears any child stored before.
        UserManager.getInstance().saveChildEntity(context, (StudentEntity) ext.data2);
        if (ext.data2 != null) {
            // Push binding uses the child's school id, id, class id and enrollment year; loginIm
            // then closes the loading state on this path.
            JPushManager.getInstance().bind(
                    context,
                    ((StudentEntity) ext.data2).getSchoolId(),
                    ((StudentEntity) ext.data2).getId(),
                    ((StudentEntity) ext.data2).getClassesId(),
                    ((StudentEntity) ext.data2).getEnrollYear()
            );
            loginIm(context, ext);
        } else {
            // An empty result ends the flow with the same no-child message as a parent without a
            // school id.
            mvpView.hideLoading();
            mvpView.showPaperUrl("你还没有绑定孩子");
        }
    }

    private void onChildFailed(Throwable error) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(error);
    }

    private void onLoginFailed(Throwable error) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(error);
    }

    // logs the child into the IM service when it is registered there
    private void loginIm(Context context, LoginResponseExt<List<StudentEntity>, StudentEntity, List<UseEntity>> result) {
        // Without IM registration the method still hides loading and shows the success message, so
        // every path through it reaches the view the same way.
        if (result.data2 != null && result.data2.isRegisterIm()) {
            String username = result.data2.getId();
            // The IM password is the MD5 hash of the child's id, so it can be recomputed from the
            // id alone.
            String password = HashUtils.md5(username);
            JMessageClient.login(username,
                    password, new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            // The callback closes the loading state for both outcomes; a status of
                            // 0 means the IM login succeeded.
                            mvpView.hideLoading();
                            if (status == 0) {
                                // The password and avatar path are cached; a user without an
                                // avatar file stores null so an earlier path does not linger.
                                SharePreferenceManager.setCachedPsw(password);
                                UserInfo myInfo = JMessageClient.getMyInfo();
                                File avatarFile = myInfo.getAvatarFile();
                                if (avatarFile != null) {
                                    SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                                } else {
                                    SharePreferenceManager.setCachedAvatarPath(null);
                                }
                                String masterName = myInfo.getUserName();
                                String thisAppKey = myInfo.getAppKey();
                                // A local UserEntry keyed by user name and app key is created only
                                // when none exists; a failed save is only printed, and the login
                                // still counts as successful.
                                UserEntry user = UserEntry.getUser(masterName, thisAppKey);
                                if (user == null) {
                                    user = new UserEntry(masterName, thisAppKey);
                                    try {
                                        user.save();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                mvpView.showMessage("登录成功");
                            } else {
                                // A failed IM login shows a toast with the description instead of
                                // calling showError, so the parent login already saved stays in
                                // place.
                                ToastUtils.showToast(context, "登陆失败" + desc);
                            }
                        }
                    });
        } else {
            mvpView.hideLoading();
            mvpView.showMessage("登录成功");
        }
    }

    private void saveLoginInfo(Context context, LoginResponseExt<String, ParentEntity, List<UseEntity>> result, String tel) {
        // result.data holds the token, data2 the parent and data3 the permission list.
        PreferencesHelper.getInstance().setToken(context, result.data);
        UserManager.getInstance().saveParentEntity(context, result.data2);
        UserManager.getInstance().saveChildPermission(context, result.data3);
        // keeps the last three numbers used to log in
        if (!photoHistory.contains(tel)) {
            photoHistory.add(tel);
            if (photoHistory.size() > 3) {
                photoHistory.remove(0);
            }
            String json = new Gson().toJson(photoHistory);
            PreferencesHelper.getInstance().setString(context, "key_history_photo", json);
        }
    }

    @Override
    public void loadPaper(Context context, String mobile) {
        // Only a login code is requested here; the server's message goes to showPaperName.
        startTask(
                AccountService.getInstance().sendCode(mobile),
                result -> onSendCodeDone(result),
                error -> onSendCodeFailed(error)
        );
    }

    private void onSendCodeDone(DataResponseExt result) throws Exception {
        mvpView.showPaperName(result.result.getMsg());
    }

    private void onSendCodeFailed(Throwable error) throws Exception {
        mvpView.showError(error);
    }

    @Override
    public void loadPaperDetail(Context context, String tel, String code) {
        mvpView.showLoading();
        UserRequest request = new UserRequest();
        request.setTel(tel);
        request.setCode(code);
        request.appPermType = 2;
        // Login and student-list fetch form one chain, so an error in either reaches
        // onCodeLoginFailed, and the list request is made only after onCodeLoginResponse has saved
        // the login data.
        startTask(
                AccountService.getInstance().loginByCode(request)
                        .flatMap((e) -> onCodeLoginResponse(context, tel, e)),
                result -> onCodeLoginResult(context, result),
                error -> onCodeLoginFailed(error)
        );
    }

    private ObservableSource<LoginResponseExt<List<StudentEntity>, StudentEntity, List<UseEntity>>> onCodeLoginResponse(Context context, String tel, LoginResponseExt result) throws Exception {
        // The raw response goes to saveLoginInfo, which reads data as the token and data2 as the
        // parent.
        saveLoginInfo(context, result, tel);
        BaseReq req = new BaseReq();
        req.appPermType = 2;
        return UserService.getInstance().fetchStudentList(req);
    }

    private void onCodeLoginResult(Context context, LoginResponseExt result) throws Exception {
        // An empty student list in data clears the stored child and shows the no-child message;
        // otherwise data2 is taken as the current child.
        if (((List) result.data).size() == 0) {
            mvpView.hideLoading();
            UserManager.getInstance().saveChildEntity(context, null);
            mvpView.showPaperUrl("你还没有绑定孩子");
        } else {
            UserManager.getInstance().saveChildEntity(context, (StudentEntity) result.data2);
            JPushManager.getInstance().bind(
                    context,
                    ((StudentEntity) result.data2).getSchoolId(),
                    ((StudentEntity) result.data2).getId(),
                    ((StudentEntity) result.data2).getClassesId(),
                    ((StudentEntity) result.data2).getEnrollYear()
            );
            loginIm(context, result);
        }
    }

    private void onCodeLoginFailed(Throwable error) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(error);
    }

    @Override
    public void loadPaperPage(Context context, String name, String relation, String code, int type) {
        // code is sent as the student id; the type argument is not used.
        RelationBindReq req = new RelationBindReq();
        req.parentName = name;
        req.relationship = relation;
        req.studentId = code;
        mvpView.showLoading();
        startTask(
                AccountService.getInstance().bindRelation(req)
                        .flatMap((e) -> prepareBaseRequest(e)),
                result -> onParentBound(context, result),
                error -> onBindFailed(error)
        );
    }

    private static ObservableSource<LoginResponseExt<List<StudentEntity>, StudentEntity, List<UseEntity>>> prepareBaseRequest(DataResponseExt result) throws Exception {
        BaseReq req = new BaseReq();
        req.appPermType = 2;
        return UserService.getInstance().fetchStudentList(req);
    }

    private void onParentBound(Context context, LoginResponseExt result) throws Exception {
        UserManager.getInstance().saveChildEntity(context, (StudentEntity) result.data2);
        JPushManager.getInstance().bind(
                context,
                ((StudentEntity) result.data2).getSchoolId(),
                ((StudentEntity) result.data2).getId(),
                ((StudentEntity) result.data2).getClassesId(),
                ((StudentEntity) result.data2).getEnrollYear()
        );
        // loginIm may still be waiting on its IM callback when the next two calls run, so loading
        // is hidden here as well and the view gets an empty string rather than the no-child
        // message.
        loginIm(context, result);
        mvpView.hideLoading();
        mvpView.showPaperUrl("");
    }

    private void onBindFailed(Throwable error) throws Exception {
        mvpView.hideLoading();
        mvpView.showError(error);
    }
}

/*
 * Lists the parent's bound children and lets the user switch the current child, unbind one, open a
 * child's record or add another. loadData asks ChildBindPresenter for the list, and the presenter
 * answers through showChildren, showSuccess or showMessage; the last two reload. Unless
 * showChildren gets mode 1, it posts MineEvent and UseEvent and then logs the chat client in as
 * the current child. After that the child is saved in UserManager and a ChangeChildEvent is
 * posted, which MineFragment uses to refresh its header. A ChildEvent from elsewhere reloads the
 * list.
 */
package com.raltevex.school.student.user.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.event.ChangeChildEvent;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.util.DebouncedClickListener;
import com.raltevex.school.student.common.util.HashUtils;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;
import com.raltevex.school.student.user.data.entity.event.ChildEvent;
import com.raltevex.school.student.user.data.entity.event.MineEvent;
import com.raltevex.school.student.user.data.entity.event.UseEvent;
import com.raltevex.school.student.user.ui.adapter.MyChildAdapter;
import com.raltevex.school.student.user.ui.contract.ChildBindContract;
import com.raltevex.school.student.user.ui.presenter.ChildBindPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jiguang.chat.database.UserEntry;
import jiguang.chat.utils.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的孩子
 */
@Route(path = "/user/MyChildActivity")
public class MyChildActivity extends BaseListActivity implements ChildBindContract.View2 {
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.tv_add)
    TextView tvAdd;

    /**
     * Held so that confirmBind and the chat login callback can refresh rows; createAdapter sets
     * it.
     */
    private MyChildAdapter adapter;
    /**
     * Reused list that showChildren clears and refills on every answer and then hands to the base
     * list.
     */
    private List<StudentEntity> children = new ArrayList<>();
    /**
     * Sent as it is to loadChildren. It starts at 1 and becomes 2 once showSuccess or showMessage
     * has run, so every later load sends 2.
     */
    private int pageIndex = 1;

    @Override
    protected BasePresenter createPresenter() {
        // Handlers cast mvpPresenter to ChildBindContract.Presenter, which matches the type
        // bindViews returns here.
        return bindViews();
    }

    protected ChildBindContract.Presenter bindViews() {
        return new ChildBindPresenter();
    }

    protected ChildBindContract.View2 asMvpView() {
        return this;
    }

    @Override
    protected LoadingView getMvpView() {
        return asMvpView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_my_child;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_child);
    }

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setupAddButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(ChildEvent event) {
        // Any ChildEvent reloads the list.
        reload();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        adapter = new MyChildAdapter(null);
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        StudentEntity entity = (StudentEntity) adapter.getItem(position);
        if (view.getId() == R.id.iv_select) {
            // Tapping the select icon of the child that is already checked does nothing, so no
            // switch request is sent for it.
            if (entity.isCheck()) {
                return;
            }
            // The switch runs only after the user confirms; cancel closes the dialog with no
            // further action.
            new MessageDialog(this)
                    .build()
                    .setTitle(getString(R.string.hint))
                    .setMessage(getString(R.string.setting_child_msg))
                    .setCancel(getString(R.string.cancel), null)
                    .setConfirm(getString(R.string.confirm), v -> confirmBind(position, entity, v))
                    .show();
        } else if (view.getId() == R.id.tv_remove_bind) {
            // On confirm, the row is removed at once without waiting for the presenter's answer.
            new MessageDialog(this)
                    .build()
                    .setTitle(getString(R.string.hint))
                    .setMessage(getString(R.string.confirm_relieve_relation))
                    .setCancel(getString(R.string.cancel), null)
                    .setConfirm(getString(R.string.confirm), v -> confirmRelieve(entity, adapter, position, v))
                    .show();
        } else if (view.getId() == R.id.tv_record) {
            ARouter.getInstance().build("/user/ChildRecordActivity")
                    .withString("student_id", entity.getId())
                    .navigation();
        }
    }

    private void confirmBind(int position, StudentEntity entity, View v) {
        // The row is refreshed before the presenter is asked to switch, using the child's id and
        // school id.
        adapter.refreshItem(position);
        ((ChildBindContract.Presenter)mvpPresenter).switchChild(this, entity.getId(), entity.getSchoolId());
    }

    private void confirmRelieve(StudentEntity entity, BaseQuickAdapter adapter, int position, View v) {
        ((ChildBindContract.Presenter)mvpPresenter).unbindChild(this, entity.getId());
        // The row disappears at once, and notifyDataSetChanged then redraws every row because the
        // positions after it have shifted.
        adapter.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        ((ChildBindContract.Presenter)mvpPresenter).loadChildren(this, pageIndex);
    }

    @Override
    public void showChildren(List<StudentEntity> list, StudentEntity currentEntity, int mode) {
        children.clear();
        // With no current child, the user is sent to BindChildActivity with status TYPE_TWO and
        // the stored child is removed. The list is not passed on in this case, although children
        // has already been cleared.
        if (currentEntity == null) {// 没有孩子
            ARouter.getInstance().build("/app/BindChildActivity").withInt("status", Constant.TYPE_TWO).navigation();
            UserManager.getInstance().removeChildEntity(this);
            return;
        }

        // A null list leaves children empty, so onDataLoaded still runs and shows an empty list.
        if (list != null) {
            children.addAll(list);
        }

        onDataLoaded(children, 1);
        // Mode 1 only refreshes the list. Any other mode also posts the change events and logs in
        // again as the current child.
        if (mode == 1) {
            return;
        }

        // 发送切换孩子的事件
        postChangeEvents();

        // 登录极光账号
        loginAndSwitchChild(this, currentEntity);
    }

    @Override
    public void showError(Throwable throwable) {
        defOnError(throwable);
    }

    @Override
    public void showMessage(String message) {
        pageIndex = 2;
        reload();
        ToastUtils.showToast(this, message);
    }

    private void postChangeEvents() {
        EventBus.getDefault().post(new MineEvent());
        EventBus.getDefault().post(new UseEvent());
    }

    @Override
    public void showSuccess(String message) {
        pageIndex = 2;
        reload();
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    private void setupAddButton() {
        // Opens BindChildActivity with status TYPE_THREE, unlike the no-child redirect in
        // showChildren, which passes TYPE_TWO.
        tvAdd.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                ARouter.getInstance()
                        .build("/app/BindChildActivity")
                        .withInt("status", Constant.TYPE_THREE)
                        .navigation();
            }
        });
    }

    private void loginAndSwitchChild(Context context, StudentEntity entity) {
        // Any previous chat session is ended first, whether or not the new child gets a login.
        JMessageClient.logout();
        // Children not registered for chat skip the login, and the else branch saves and announces
        // them at once.
        if (entity != null && entity.isRegisterIm()) {
            final String username = entity.getId();
            final String password = HashUtils.md5(username);
            showLoading();
            JMessageClient.login(username, password, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    // The loading dialog opened before login is closed on every result, success or
                    // failure.
                    hideLoading();
                    // Code 0 means success. Only then is the child saved and the ChangeChildEvent
                    // posted, so a failed login leaves the stored child unchanged.
                    if (responseCode == 0) {
                        SharePreferenceManager.setCachedPsw(password);
                        UserInfo myInfo = JMessageClient.getMyInfo();
                        File avatar = myInfo.getAvatarFile();
                        if (avatar != null) {
                            SharePreferenceManager.setCachedAvatarPath(avatar.getAbsolutePath());
                        } else {
                            // A missing avatar file sets the cached path to null, so no earlier
                            // avatar path stays cached.
                            SharePreferenceManager.setCachedAvatarPath(null);
                        }
                        String userName = myInfo.getUserName();
                        String appKey = myInfo.getAppKey();
                        // A UserEntry is saved only when none exists for this user name and app
                        // key, which avoids duplicates.
                        if (UserEntry.getUser(userName, appKey) == null) {
                            new UserEntry(userName, appKey).save();
                        }
                        adapter.notifyDataSetChanged();

                        // 保存到本地
                        UserManager.getInstance().saveChildEntity(context, entity);
                        // Posted after saving, so subscribers such as MineFragment.refreshInfo
                        // read the new child from UserManager.
                        ChangeChildEvent event = new ChangeChildEvent(entity);
                        EventBus.getDefault().post(event);
                    } else {
                        ToastUtils.showToast(context, "操作失败" + responseMessage);
                    }
                }
            });
        } else {
            // Same save and event as the success path but without a chat login, so subscribers
            // also see the new child here.
            adapter.notifyDataSetChanged();
            // 保存到本地
            UserManager.getInstance().saveChildEntity(this, entity);
            ChangeChildEvent event = new ChangeChildEvent(entity);
            EventBus.getDefault().post(event);
        }
    }

}

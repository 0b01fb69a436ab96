/*
 * Shows the selected child's name, relationship and avatar on the personal-center screen, and
 * routes its four menu rows to other pages. The child comes from UserManager. initView fills the
 * header once, and refreshInfo fills it again whenever a ChangeChildEvent or MineEvent arrives on
 * the main thread; MyChildActivity posts both after switching children. If no child is stored, the
 * header keeps whatever the layout shows.
 */
package com.raltevex.school.student.user.ui.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raltevex.school.student.common.base.CommonFragment;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.event.ChangeChildEvent;
import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;
import com.raltevex.school.student.user.data.entity.event.MineEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：个人中心
 */
@Route(path = "/user/mine")
public class MineFragment extends CommonFragment {
    @BindView(R2.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R2.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R2.id.tv_relation)
    TextView tvRelation;

    @Override
    protected int getLayoutResID() {
        return R.layout.user_fragment_mine;
    }

    @Override
    protected void initView(View view) {
        if (UserManager.getInstance().getChildEntity(getActivity()) != null) {
            StudentEntity entity = UserManager.getInstance().getChildEntity(getActivity());
            // The prefix is joined directly to the name, so a child named Tom appears as "Hi，Tom".
            tvStudentName.setText("Hi，" + entity.getName());
            tvRelation.setText(entity.getRelationship());
            GlideUtils.loadStudentHead(ivAvatar, entity.getId(), R.mipmap.user_center_portrait);
        }
    }

    @Override
    protected boolean getNeedEventBus() {
        // Reports true to CommonFragment. The @Subscribe handlers below receive events only while
        // the fragment is registered on the bus.
        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The fragment's state is not saved.
    }

    @OnClick({R2.id.layout_settings, R2.id.layout_student_record, R2.id.layout_student_evaluation, R2.id.layout_child})
    public void onViewClicked(View view) {
        // Each row is matched by id, and a click from any other view does nothing.
        if (view.getId() == R.id.layout_settings) {
            ARouter.getInstance().build("/user/SettingsActivity").navigation();
        } else if (view.getId() == R.id.layout_student_record) {
            ARouter.getInstance().build("/user/ChildRecordActivity").withString("student_id", "").navigation();
        } else if (view.getId() == R.id.layout_student_evaluation) {
            ARouter.getInstance().build("/user/StudentEvaluateActivity").navigation();
        } else if (view.getId() == R.id.layout_child) {
            ARouter.getInstance().build("/user/MyChildActivity").navigation();
        }
    }

    /**
     * MAIN thread mode lets refreshInfo update the views even when the event is posted off the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(ChangeChildEvent event) {
        refreshInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMineEvent(MineEvent event) {
        refreshInfo();
    }

    /**
     * Reads the child from UserManager each time, so the header shows whichever child was saved
     * last. It returns without touching the views when no child is stored.
     */
    public void refreshInfo() {
        StudentEntity entity = UserManager.getInstance().getChildEntity(getActivity());
        if (entity == null) {
            return;
        }
        tvStudentName.setText("Hi，" + entity.getName());
        tvRelation.setText(entity.getRelationship());
        GlideUtils.loadStudentHead(ivAvatar, entity.getId(), R.mipmap.user_center_portrait);
    }

}

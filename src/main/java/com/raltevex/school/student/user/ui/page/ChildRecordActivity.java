/*
 * Loads the parent's children through ChildListPresenter and shows the one whose id equals
 * studentId. Tapping the relationship row opens a list of relations, but only when the shown child
 * is the current child. A chosen relation goes to the presenter's bindStudent, and the message
 * that comes back triggers a fresh load, so the record on screen reflects the saved relation.
 * Loading and errors go to the base class's running dialog and default error handler.
 */
package com.raltevex.school.student.user.ui.page;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.ui.contract.ChildListContract;
import com.raltevex.school.student.user.ui.presenter.ChildListPresenter;

import java.util.List;

/**
 * 描述：孩子档案. Shows the child of the "student_id" extra (an empty id means the current child)
 * as the parent's bound children list gives it. The parent's relation to the current child can be
 * changed here.
 */
@Route(path = "/user/ChildRecordActivity")
public class ChildRecordActivity extends MvpActivity<ChildListContract.Presenter, ChildListContract.View2>
        implements ChildListContract.View2 {

    /**
     * These labels are also the values sent to bindStudent, so the tapped index picks the string
     * itself; for example, which = 1 sends "母亲".
     */
    private static final String[] RELATIONSHIPS = {"父亲", "母亲", "爷爷", "奶奶", "外公", "外婆", "其他"};

    /**
     * initView sets this once, before the first load, because showChildren compares every entry
     * against it.
     */
    private String studentId;
    /**
     * Stays null until a matching child has been shown, and chooseRelationship does nothing while
     * it is null.
     */
    private StudentEntity child;

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_child_record;
    }

    @Override
    protected boolean needBinderView() {
        return false;
    }

    @Override
    protected ChildListContract.Presenter createPresenter() {
        return new ChildListPresenter();
    }

    @Override
    protected ChildListContract.View2 getMvpView() {
        return this;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title_name)).setText(R.string.child_record);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.layout_relationship).setOnClickListener(v -> chooseRelationship());
        studentId = getIntent().getStringExtra("student_id");
        // A missing or empty extra falls back to the id of the child UserManager currently holds.
        if (TextUtils.isEmpty(studentId)) {
            studentId = UserManager.getInstance().getChildEntity(this).getId();
        }
        mvpPresenter.loadChildren(this);
    }

    @Override
    public void showChildren(List<StudentEntity> studentList) {
        // Every entry is checked. If several share the id, the last one stays shown. If none
        // matches, the layout keeps its previous text and child keeps its previous value.
        for (StudentEntity entity : studentList) {
            if (entity.getId().equals(studentId)) {
                showChild(entity);
            }
        }
    }

    private void showChild(StudentEntity entity) {
        child = entity;
        GlideUtils.loadStudentHead((ImageView) findViewById(R.id.iv_avatar), entity.getId(), R.mipmap.user_center_portrait);
        setText(R.id.tv_student_name, entity.getName());
        setText(R.id.tv_grade, entity.getGradeName());
        setText(R.id.tv_student_no, entity.getStudentNo());
        setText(R.id.tv_student_code, entity.getStudentCode());
        setText(R.id.tv_enroll_year, entity.getEnrollYear());
        setText(R.id.tv_birthday, entity.getBirthday());
        setText(R.id.tv_guardian_contact, entity.getGuardianContact());
        setText(R.id.tv_parent_name, entity.getParentName());
        setText(R.id.tv_relationship, entity.getRelationship());
    }

    /**
     * A null text leaves the field empty, so children with missing fields show blanks rather than
     * failing.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /** Only the current child's relation is changed here: the presenter stores it on that child. */
    private void chooseRelationship() {
        // The check uses the current child at tap time, so a record opened for another student_id
        // never offers the relation dialog.
        if (child == null || !child.getId().equals(UserManager.getInstance().getChildEntity(this).getId())) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.relationship)
                .setItems(RELATIONSHIPS, (dialog, which) ->
                        mvpPresenter.bindStudent(this, child.getId(), RELATIONSHIPS[which]))
                .show();
    }

    /** The relation was saved: shows the server's message and the record as it is now. */
    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(this, msg);
        // Reloading runs showChildren again, which re-renders the record and replaces child with
        // the fresh entity.
        mvpPresenter.loadChildren(this);
    }

    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @Override
    protected boolean isDark() {
        return true;
    }
}

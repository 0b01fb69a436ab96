/*
 * Collects the parent's name and the chosen relation, then hands them to the presenter. submit
 * checks that a name is typed and a radio button is selected, and only then calls loadPaperPage
 * with the name, the button's label, studentId and entryStatus. The presenter's answer comes back
 * through showMessage, which routes on entryStatus and closes the page. showPaperUrl and
 * showPaperName only show toasts.
 */
package com.raltevex.school.student.ui.page.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.ui.MainActivity;
import com.raltevex.school.student.ui.account.LoginPresenter;
import com.raltevex.school.student.ui.exam.ExamPaperContract;
import com.raltevex.school.student.user.data.entity.event.ChildEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 关系绑定: after BindChildActivity bound a child, the parent gives a name and the relationship to
 * the child. The presenter records both, makes the child the current one (JPush tags, IM login),
 * and answers with showMessage; a parent who came from the login screens (status TYPE_ONE) then
 * goes to the main screen, one from "my children" back there.
 */
@Route(path = "/app/RelationBindActivity")
public class RelationBindActivity extends MvpActivity implements ExamPaperContract.ExamPaperView {

    /**
     * The child to bind, sent to the presenter unchanged.
     */
    @Autowired(name = "id")
    String studentId;
    /**
     * Chooses where showMessage goes after success. It defaults to 0 when the caller sends no
     * "status".
     */
    @Autowired(name = "status")
    int entryStatus;

    private EditText etParentName;
    private RadioGroup rgRelation;

    @Override
    protected BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_relation_bind;
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title_name)).setText(getString(R.string.relation_bind));
        etParentName = findViewById(R.id.et_parent_name);
        rgRelation = findViewById(R.id.rg_relation);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimmed, so a name made only of spaces counts as empty and stops the submit.
        String name = etParentName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, getString(R.string.input_parent_name));
            return;
        }
        // getCheckedRadioButtonId gives -1 when nothing is checked, and the lookup then returns
        // null, which produces the "choose relation" toast.
        RadioButton checked = findViewById(rgRelation.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtils.showToast(this, getString(R.string.choose_relation));
            return;
        }
        ((ExamPaperContract.ExamPaperPresenter) mvpPresenter).loadPaperPage(this, name, checked.getText().toString(), studentId, entryStatus);
    }

    /**
     * The presenter's "登录成功": the relation is recorded and the child is the current one.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
        // TYPE_ONE opens MainActivity. Any other status posts ChildEvent so the waiting screen can
        // refresh. The page closes in both cases.
        if (entryStatus == Constant.TYPE_ONE) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            EventBus.getDefault().post(new ChildEvent());
        }
        finish();
    }

    @Override
    public void showPaperUrl(String notice) {
        // Empty or null notices produce no toast.
        if (!TextUtils.isEmpty(notice)) {
            ToastUtils.showToast(this, notice);
        }
    }

    @Override
    public void showPaperName(String name) {
        ToastUtils.showToast(this, name);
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
}

/*
 * Lets the signed-in parent change their password. initView reads the account phone from
 * UserManager, shows it, and attaches one watcher to all three password fields, so submit is
 * enabled only while each field has at least 8 trimmed characters. On submit, the new and confirm
 * passwords are format-checked and compared, and then ResetPasswordPresenter.resetPassword
 * receives the phone and all three values. Success comes back through showResult, which shows a
 * dialog, and failures go through showError to defOnError.
 */
package com.raltevex.school.student.user.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.ValidateUtil;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;
import com.raltevex.school.student.common.widget.SuccessDialog;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.ui.contract.ResetPasswordContract;
import com.raltevex.school.student.user.ui.presenter.ResetPasswordPresenter;

@Route(path = "/user/SetNewPwdActivity")
public class SetNewPwdActivity extends MvpActivity implements ResetPasswordContract.View2 {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_tel)
    TextView tvTel;

    /**
     * One dialog shows both the success message and the mismatch message, and it is cancelled in
     * onDestroy.
     */
    private SuccessDialog tips;
    /**
     * The account phone captured in initView and sent with the reset request.
     */
    private String phone;


    protected ResetPasswordContract.Presenter buildPresenter() {
        return new ResetPasswordPresenter();
    }

    protected ResetPasswordContract.View2 buildView() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return buildView();
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_set_new_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bindTextWatchers();
        tips = new SuccessDialog(this);
        ParentEntity entity = UserManager.getInstance().getParentEntity(this);
        // The stored ParentEntity is used without a null check, so this screen needs a parent to
        // be stored already.
        tvTel.setText("账号    " + entity.getTel());
        phone = entity.getTel();

        // getSizedText is given size 11 for all three hints.
        etOldPwd.setHint(CommonUtils2.getSizedText("请输入旧密码", 11));
        etNewPwd.setHint(CommonUtils2.getSizedText("请输入8-20个数字或字母的组合", 11));
        etConfirmPwd.setHint(CommonUtils2.getSizedText("请再次输入新密码", 11));
    }

    /**
     * 设置新密码成功回调方法
     */
    @Override
    public void showResult(String result) {

        // build() is called on the same dialog each time before setting the icon and message.
        tips.build().setIcon(R.mipmap.ic_successful_message).setMessage("密码修改成功").show();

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


    @OnClick({R.id.iv_back_icon, R.id.tv_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back_icon) {
            finish();
        } else if (view.getId() == R.id.tv_submit) {
            String oldPwd = etOldPwd.getText().toString().trim();
            String newPwd = etNewPwd.getText().toString().trim();
            String confirmPwd = etConfirmPwd.getText().toString().trim();
            // Only the new and confirm passwords go through isValidPassword; the old one is only
            // length-checked by updateSubmitState. Format is checked before equality, so abc12345
            // against abc12346 passes the first check and then shows the mismatch dialog.
            if ((!(ValidateUtil.isValidPassword(newPwd))) || (!(ValidateUtil.isValidPassword(confirmPwd)))) {
                ToastUtils.showToast(this, "密码请输入数字和字母的结合");
                return;
            }
            if (!newPwd.equals(confirmPwd)) {
                tips.build().setMessage("新密码输入错误").show();
                return;
            }
            ((ResetPasswordContract.Presenter) this.mvpPresenter).resetPassword(this, phone, oldPwd, newPwd, confirmPwd);
        }
    }

    private void bindTextWatchers() {
        // One shared watcher means an edit in any field rechecks all three.
        CallbackTextWatcher textWatcher = new CallbackTextWatcher(() -> updateSubmitState());
        etOldPwd.addTextChangedListener(textWatcher);
        etNewPwd.addTextChangedListener(textWatcher);
        etConfirmPwd.addTextChangedListener(textWatcher);
    }

    private void updateSubmitState() {
        String opwd = etOldPwd.getText().toString().trim();
        String pwd = etNewPwd.getText().toString().trim();
        String cpwd = etConfirmPwd.getText().toString().trim();
        // Trimming means spaces don't count toward the length. For example, lengths 8, 8 and 7
        // keep submit disabled, and the 8-character minimum matches the hint's lower bound.
        if (opwd.length() >= 8 && pwd.length() >= 8 && cpwd.length() >= 8) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled before the activity is destroyed, so it does not stay attached
        // to a window that is going away.
        if (tips != null)
            tips.cancel();
        super.onDestroy();

    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }
}

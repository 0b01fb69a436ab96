/*
 * Collects a free-text suggestion, keeps a live character count and the submit button's enabled
 * state in step with the input, and passes the trimmed text to the presenter on submit. Typing
 * drives updateSubmitState through the watcher that initView installs. The submit click calls the
 * presenter, which reports back through showLoading, hideLoading, showSuccess or showFailure. A
 * failure only shows the presenter's message and leaves the screen open with the text still in
 * place.
 */
package com.raltevex.school.student.user.ui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;
import com.raltevex.school.student.user.ui.contract.FeedbackContract;
import com.raltevex.school.student.user.ui.presenter.FeedbackPresenter;

@Route(path = "/user/FeedBackActivity")
public class FeedBackActivity extends MvpActivity<FeedbackContract.Presenter, FeedbackContract.View2> implements FeedbackContract.View2 {

    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_feed_back;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTextWatcher();
        tvTitleName.setText("建议反馈");
    }

    @Override
    public void showSuccess(String msg) {
        // A toast outlives this activity, which finishes on the next line, so the message stays
        // visible after the screen closes.
        ToastUtils.showToast(this, "反馈成功");
        // This closes the screen as soon as the toast is shown, so a successful submit always
        // returns to the previous page.
        finish();
    }

    @Override
    public void showFailure(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    @OnClick({R2.id.iv_back, R2.id.tv_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_submit) {
            // The same trim as in updateSubmitState is applied, so leading and trailing spaces are
            // never sent.
            String suggest = etContent.getText().toString().trim();
            mvpPresenter.submitFeedback(this, suggest);
        }
    }

    private void initTextWatcher() {
        // Every text change re-runs updateSubmitState, so the count and the button follow each
        // edit; the watcher is attached once, from initView.
        CallbackTextWatcher callbackTextWatcher = new CallbackTextWatcher(() -> {
            updateSubmitState();
        });
        etContent.addTextChangedListener(callbackTextWatcher);
    }

    /**
     * 更新发布按钮状态
     */
    private void updateSubmitState() {
        String content = etContent.getText().toString().trim();

        // The count is of trimmed characters, so "  hi " shows 2/120; in this method the 120 is
        // only display text.
        tvCount.setText(content.length() + "/120");
        // Input of only spaces counts as empty and disables submit.
        if (!TextUtils.isEmpty(content)) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }

    @Override
    protected FeedbackContract.Presenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected FeedbackContract.View2 getMvpView() {
        return this;
    }

    @Override
    protected boolean isDark() {
        return true;
    }
}

/*
 * Shows one text-only space post that arrives through the "object" and "type" extras. Type 1 marks
 * the current child's own post, shows a delete action and uses the child's own name and avatar.
 * The other types show the poster's name and a teacher or student avatar. A confirmed delete goes
 * to the presenter, and refreshComments then broadcasts a SpaceEvent, shows a toast and closes the
 * screen.
 */
package com.raltevex.school.student.ui.page.space;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.data.event.SpaceEvent;
import com.raltevex.school.student.ui.comment.CommentDetailContract;
import com.raltevex.school.student.ui.presenter.comment.CommentDetailPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/SpaceTextDetailActivity")
public class SpaceTextDetailActivity extends MvpActivity
        implements CommentDetailContract.CommentDetailView {

    /**
     * Both fields are filled by ARouter injection from the extras keyed "object" and "type", and
     * initView needs them already set.
     */
    @Autowired(name = "object")
    CommentEntity comment;
    @Autowired(name = "type")
    int type;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_space_text_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return asMvpView();
    }

    protected CommentDetailContract.CommentDetailPresenter newPresenter() {
        return new CommentDetailPresenter();
    }

    protected CommentDetailContract.CommentDetailView asMvpView() {
        return this;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText("详情");
        ivRight.setVisibility(View.GONE);
        // Only the owner case (type 1) gets delete text, and the other types leave the right
        // action blank.
        tvRight.setText(type == 1 ? getString(R.string.delete) : "");
        UserManager userManager = UserManager.getInstance();
        StudentEntity user = userManager.getChildEntity(this);
        // Example: type 1 shows the logged-in child's name, and type 2 or 3 shows the name stored
        // on the post.
        tvStudentName.setText(type == 1 ? user.getName() : comment.getName());
        if (type == 1) {
            GlideUtils.loadStudentHead(ivAvatar, user.getId(), R.mipmap.user_center_portrait);
        } else if (type == 2) {
            GlideUtils.loadTeacherHead(ivAvatar, comment.getUserId(), R.mipmap.portrait_teacher_man);
        } else {
            GlideUtils.loadStudentHead(ivAvatar, comment.getUserId(), R.mipmap.user_center_portrait);
        }
        tvContent.setText(comment.getText());
        // Drops the first five characters of the creation time, so the string must be at least
        // five characters long or substring throws.
        tvTime.setText(comment.getCreateTime().substring(5));
    }


    @Override
    public void showComment(CommentEntity commentEntity) {

    }

        @BindView(R.id.tv_title_name)
    TextView tvTitleName;

        @BindView(R.id.tv_right)
    TextView tvRight;

        @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

        @BindView(R.id.tv_student_name)
    TextView tvStudentName;
        @BindView(R.id.tv_content)
    TextView tvContent;
        @BindView(R.id.tv_time)
    TextView tvTime;
        @BindView(R.id.iv_right)
    ImageView ivRight;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void refreshComments() {
        //刷新列表
        EventBus.getDefault().post(new SpaceEvent());
        ToastUtils.showToast(this, getString(R.string.tip_delete_suc));
        finish();
    }

    @Override
    public void showImages(List<String> images) {

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The cancel button has no listener and only closes the dialog. Confirm goes to
                // onDeleteConfirmed.
                new MessageDialog(this).build().setTitle(getString(R.string.confirm_delete))
                        .setMessage(getString(R.string.tip_delete_space))
                        .setCancel(getString(R.string.cancel), null)
                        .setConfirm(getString(R.string.confirm), this::onDeleteConfirmed)
                        .show();
                break;
        }
    }

    /**
     * Hands the launching intent, which carries the post extras, to the presenter.
     */
    private void onDeleteConfirmed(View v) {
        ((CommentDetailContract.CommentDetailPresenter) mvpPresenter).loadCommentReplies(getIntent());
    }
}

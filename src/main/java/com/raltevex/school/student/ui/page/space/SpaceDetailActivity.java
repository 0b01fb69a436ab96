/*
 * Shows one comment's creation time, text and swipeable images, and allows deleting it when
 * launched with type 1. The launching Intent from createIntent carries the comment and the type.
 * initView hands the Intent to the presenter, which answers through showComment and showImages. A
 * confirmed delete also sends the Intent to the presenter; refreshComments then posts a
 * SpaceEvent, toasts and finishes, while showError toasts and finishes.
 */
package com.raltevex.school.student.ui.page.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raltevex.school.student.R;
import com.raltevex.school.student.common.adapter.ImagePagerAdapter;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.util.ActivityTransitions;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.data.event.SpaceEvent;
import com.raltevex.school.student.ui.comment.CommentDetailContract;
import com.raltevex.school.student.ui.presenter.comment.CommentDetailPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpaceDetailActivity extends MvpActivity implements CommentDetailContract.CommentDetailView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Set only by showImages. The page listener reads its size for the counter, so it must be
     * delivered before paging starts.
     */
    private List<String> imagePaths;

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
        return R.layout.activity_space_detail;
    }

    /**
     * A type of 1 keeps the delete button, and any other value hides it. The entity goes in as an
     * extra under "object", where the presenter receives the whole Intent.
     */
    public static Intent createIntent(Context context, CommentEntity commentEntity,int type){
        Intent intent = new Intent(context,SpaceDetailActivity.class);
        intent.putExtra("object",commentEntity);
        intent.putExtra("type",type);
        return intent;
    }

    protected CommentDetailContract.CommentDetailView buildView() {
        return this;
    }

    protected CommentDetailContract.CommentDetailPresenter buildPresenter() {
        return new CommentDetailPresenter();
    }

    @OnClick(R.id.tv_delete)
    public void onDeleteClick(View view){
        new MessageDialog(this)
                .build()
                .setTitle(getString(R.string.confirm_delete))
                .setMessage(getString(R.string.tip_delete_space))
                .setCancel(getString(R.string.cancel),null)
                .setConfirm(getString(R.string.confirm),this::confirmDelete)
                .show();
    }

    /**
     * Passes the launch Intent to the presenter. Completion comes back through refreshComments,
     * which shows the delete-success toast, or through showError.
     */
    private void confirmDelete(View view){
        ((CommentDetailContract.CommentDetailPresenter) mvpPresenter).loadCommentReplies(getIntent());
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A missing extra defaults to 0, which hides the delete button.
        int type = getIntent().getIntExtra("type",0);
        if(type!=1){
            tvDelete.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(this::onBackClick);
        ((CommentDetailContract.CommentDetailPresenter) mvpPresenter).loadCommentDetail(getIntent());
        // Lets text longer than the view scroll inside the TextView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based, so position 0 of three images reads "1/3".
                tvTitleName.setText((position+1)+"/"+imagePaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onBackClick(View view) {
        ActivityTransitions.finishAfterTransition(this);
    }

    @Override
    public void showImages(List<String> images) {
        this.imagePaths = images;
        viewPager.setAdapter(new ImagePagerAdapter(imagePaths,this,R.layout.item_img));
        // An empty list shows "0/0". Otherwise the pager starts on its first page, so the counter
        // shows "1/n".
        tvTitleName.setText((images.size()>0?"1/":"0/")+images.size());
    }

    @Override
    public void showComment(CommentEntity commentEntity) {
        tvTitleTime.setText(commentEntity.getCreateTime());
        tvContent.setText(commentEntity.getText());
    }

    @Override
    public void refreshComments() {
        // Subscribers to SpaceEvent can refresh their lists before this screen closes.
        EventBus.getDefault().post(new SpaceEvent());

        ToastUtils.showToast(this, getString(R.string.tip_delete_suc));
        finish();
    }

    @Override
    public void showError(Throwable throwable) {
        // Every error closes the screen, including a failure while loading the details.
        ToastUtils.showToast(this,throwable.getMessage());
        finish();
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

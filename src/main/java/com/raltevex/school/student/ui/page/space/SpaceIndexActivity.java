/*
 * Shows a scrolling feed of class space posts under a collapsing header that holds the current
 * user's name, avatar and sex icon. BaseListActivity drives paging, and the list rows come from
 * CommentAdapter. CommentListPresenter fills both the list, through showComments, and the header,
 * through showUser. Row taps on an avatar, like or delete go through onItemChildClick, which
 * either opens SpaceUserActivity or calls the presenter. The presenter then calls back into
 * updateComment. A SpaceEvent on the EventBus reloads the whole list, so changes made on other
 * screens show up here.
 */
package com.raltevex.school.student.ui.page.space;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.util.ActivityTransitions;
import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.data.event.SpaceEvent;
import com.raltevex.school.student.ui.adapter.CommentAdapter;
import com.raltevex.school.student.ui.comment.CommentListContract;
import com.raltevex.school.student.ui.presenter.comment.CommentListPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other screens can open it by route string instead of
 * by class.
 */
@Route(path = "/app/SpaceIndexActivity")
public class SpaceIndexActivity extends BaseListActivity implements CommentListContract.CommentListView {


    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    /**
     * Holds the like icon and its animated drawable only while that animation plays. Every row
     * child click stops the animation and clears both fields, so at most one like animation runs
     * at a time.
     */
    private ImageView likeImage;
    private Animatable playingAnimation;

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected boolean getNeedEventBus() {
        // Returning true opts into the base class's EventBus handling, which the getSpaceEvent
        // subscriber relies on.
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_space_user;
    }

    @Override
    public void bindViews() {

    }


    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Kept in commentAdapter so that updateComment can refresh a single row by position.
        commentAdapter = new CommentAdapter(null);
        return commentAdapter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout is shared with SpaceUserActivity, and only this screen makes the publish
        // button visible.
        tvPublish.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        // The cast picks the listener overload for addOnOffsetChangedListener, and this listener
        // only toggles the header views.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (layout, offset) -> {
            updateTitleVisibility(layout, offset);
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void updateTitleVisibility(AppBarLayout appBarLayout, int offset) {
        //当前滑动的距离大于等于最大滑动距离
        if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            tvName.setVisibility(View.GONE);
            layoutImg.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            layoutImg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_publish)
    public void publishOnClick(View v) {
        // Opens the publish screen by route. The new post reaches this list only when a SpaceEvent
        // triggers reload.
        ARouter.getInstance().build("/app/PublishCommentActivity")
                .navigation();
    }

    @Override
    protected View createEmptyView() {
        return new EmptyView(this, R.mipmap.empty_classmates_space, R.string.tip_empty_space_index);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stops any like animation left running from an earlier tap before this tap is handled.
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
        playingAnimation = null;
        likeImage = null;
        final CommentEntity comment = (CommentEntity) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_avatar: {
                ActivityTransitions.startActivityWithSharedElement(this,
                        SpaceUserActivity.createIntent(this, comment.getUserId(), comment.isFromTeacher() ? 2 : 3, ""),
                        view,
                        getString(R.string.transition_space_user));
            }
            break;
            case R.id.iv_like: {
                // Only comments not yet liked react. The animation starts before the request
                // completes, and the row position is passed on so that updateComment can repaint
                // just that row.
                if (!comment.isThumbed()) {
                    likeImage = (ImageView) view.findViewById(R.id.iv_like);
                    likeImage.setImageResource(R.drawable.anim_space_like);
                    playingAnimation = (Animatable) likeImage.getDrawable();
                    playingAnimation.start();
                    ((CommentListContract.CommentListPresenter) mvpPresenter).likeComment(comment, position);
                }
            }
            break;
            case R.id.tv_delete: {
                // The row is removed locally before the delete request is sent, so it disappears
                // without waiting for the server.
                adapter.remove(position);
                adapter.notifyItemChanged(position);
                ((CommentListContract.CommentListPresenter) mvpPresenter).deleteComment(comment.getId());
            }
            break;
        }
    }

    @OnClick(R.id.iv_avatar)
    public void onClickMy(View v) {
        // Opens the current child's own space with type 1, which SpaceTextDetailActivity treats as
        // the owner case and shows its delete action.
        startActivity(SpaceUserActivity.createIntent(this, UserManager.getInstance().getChildEntity(this).getId(), 1, ""));
    }

    @Override
    public void loadData() {
        ((CommentListContract.CommentListPresenter) mvpPresenter).loadNextComments(getPager());
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> {
            updateRefreshEnabled(layout, offset);
        });
        ((CommentListContract.CommentListPresenter) mvpPresenter).loadComments(getIntent(), this);
    }

    //仅在AppBarLayout完全展开时允许下拉刷新
    private void updateRefreshEnabled(AppBarLayout appBarLayout, int offset) {
        // Pull-to-refresh works only at offset 0, with the header fully expanded. Any negative
        // offset, such as -1, disables it, so a downward swipe first expands the header instead of
        // refreshing.
        if (offset >= 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Both base hooks delegate to typed helpers, so a subclass can swap the presenter or view
        // by overriding newPresenter or asMvpView.
        return newPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return asMvpView();
    }

    protected CommentListContract.CommentListPresenter newPresenter() {
        return new CommentListPresenter();
    }

    protected CommentListContract.CommentListView asMvpView() {
        return this;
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
    public void showError(Throwable error) {
    }

    @Override
    public void showComments(DataResponseExt<List<CommentEntity>, Object> dataResponseExt) {
        // Passes only the data list to the base class, which handles appending, paging and the
        // empty view.
        onDataReceived(dataResponseExt.data);
    }


    private CommentAdapter commentAdapter;

    @Override
    public void updateComment(CommentEntity comment, int commentPosition) {
        // Repaints only the liked row in place, so the list does not reload after each like.
        commentAdapter.refreshItem(commentPosition);
    }

    @Override
    public void showUser(UserEntity userEntity) {
        tvName.setText(userEntity.getName());
        GlideUtils.loadRoleHead(ivAvatar, userEntity.getId(), "2", userEntity.getSex());
        // Picks the sex icon. A null, empty or "4" value shows ic_man, and any other value shows
        // ic_women.
        ivSex.setImageResource(!TextUtils.isEmpty(userEntity.getSex()) && !userEntity.getSex().equals("4") ? R.mipmap.ic_women : R.mipmap.ic_man);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpaceEvent(SpaceEvent event) {
        // Posted by SpaceTextDetailActivity after a delete succeeds, and this reloads the list
        // from the first page on the main thread.
        reload();
    }

    /**
     * Hidden together with tvName when the header is fully collapsed.
     */
    @BindView(R.id.layout_img)
    FrameLayout layoutImg;
}

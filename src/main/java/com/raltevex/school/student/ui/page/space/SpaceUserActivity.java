/*
 * Shows one user's space: a collapsing header with that user's avatar, name and sex icon over a
 * list of their posts in CommentAdapter2. The intent built by createIntent carries the id, name
 * and type. type is read in initView and used both to pick the avatar role and to tell the detail
 * screens whose post it is. CommentListPresenter loads the filtered list and the header user.
 * Likes and SpaceEvent broadcasts reload the whole list.
 */
package com.raltevex.school.student.ui.page.space;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseListActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.data.UserEntity;
import com.raltevex.school.student.common.data.entity.DataResponseExt;
import com.raltevex.school.student.common.util.ActivityTransitions;
import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.data.event.SpaceEvent;
import com.raltevex.school.student.ui.adapter.CommentAdapter2;
import com.raltevex.school.student.ui.comment.CommentListContract;
import com.raltevex.school.student.ui.presenter.comment.CommentListPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpaceUserActivity extends BaseListActivity implements CommentListContract.CommentListView {

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    private ImageView likeImage;
    private Animatable playingAnimation;
    /**
     * Copied from the "type" extra. 1 is the current child, 2 is a teacher and 3 is another
     * student.
     */
    private int type;

    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_space_user;
    }

    @Override
    public void bindViews() {
        ToastUtils.showToast(this, getString(R.string.tip_delete_suc));
        reload();
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
        @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
    TextView tvName;
        @BindView(R.id.iv_sex)
    ImageView ivSex;

    /**
     * Builds the only intent form this screen reads, with "id", "name" and "type" as the extra
     * keys.
     */
    public static Intent createIntent(Context context, String id, int type, String name) {
        Intent intent = new Intent(context, SpaceUserActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new CommentAdapter2(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stops and forgets any earlier like animation, so at most one runs at a time.
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
        playingAnimation = null;
        likeImage = null;
        final CommentEntity comment = (CommentEntity) adapter.getItem(position);
        switch (view.getId()) {
            // In these rows the tap target is the ll_like container, and the animated icon is
            // looked up inside it.
            case R.id.ll_like: {
                if (!comment.isThumbed()) {
                    likeImage = (ImageView) view.findViewById(R.id.iv_like);
                    likeImage.setImageResource(R.drawable.anim_space_like);
                    playingAnimation = (Animatable) likeImage.getDrawable();
                    playingAnimation.start();
                    ((CommentListContract.CommentListPresenter) mvpPresenter).likeComment(comment, position);
                }
            }
            break;
            case R.id.layout_item: {
                // Posts with at least one image open SpaceDetailActivity with a shared-element
                // transition. Posts with a null or empty image list open the text detail by route,
                // with extras named to match its @Autowired keys.
                if (comment.getImages() != null && !comment.getImages().isEmpty()) {
                    ActivityTransitions.startActivityWithSharedElement(this,
                            SpaceDetailActivity.createIntent(this, comment, type),
                            view, getString(R.string.transition_space_user));
                } else {
                    ARouter.getInstance()
                            .build("/app/SpaceTextDetailActivity")
                            .withSerializable("object", comment)
                            .withInt("type", type)
                            .navigation();
                }
            }
            break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before super.initView, so type is already set if the base setup leads to loadData
        // or showUser.
        type = getIntent().getIntExtra("type", 0);

        super.initView(savedInstanceState);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));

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

    @Override
    public void loadData() {
        ((CommentListContract.CommentListPresenter) mvpPresenter).loadCommentsByFilter(getPager(), getIntent());

        // Pull-to-refresh is allowed only while the header is fully expanded, at offset 0 or
        // above.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> {
            updateRefreshEnabled(layout, offset);
        });

        ((CommentListContract.CommentListPresenter) mvpPresenter).loadComments(getIntent(), this);
    }

    //仅在AppBarLayout完全展开时允许下拉刷新
    private void updateRefreshEnabled(AppBarLayout appBarLayout, int offset) {
        if (offset >= 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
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
        // Lets the base list class show its own error state.
        onLoadError(error);
    }

    @Override
    public void showComments(DataResponseExt<List<CommentEntity>, Object> dataResponseExt) {
        onDataReceived(dataResponseExt.data);
    }

    @Override
    public void updateComment(CommentEntity comment, int commentPosition) {
        // This adapter is not kept in a field, so a like reloads the whole list instead of
        // repainting one row.
        reload();
    }

    @Override
    public void showUser(UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        // Types 1 and 3 load the head with role "2", and type 2 loads it with role "1". Any other
        // type leaves the avatar as it is.
        if (type == 1 || type == 3) {
            GlideUtils.loadRoleHead(ivAvatar, userEntity.getId(), "2", userEntity.getSex());
        } else if (type == 2) {
            GlideUtils.loadRoleHead(ivAvatar, userEntity.getId(), "1", userEntity.getSex());
        }
        tvName.setText(userEntity.getName());
        // A null or "4" value shows ic_man, and every other value, including an empty string,
        // shows ic_women.
        ivSex.setImageResource(userEntity.getSex() == null || userEntity.getSex().equals("4") ? R.mipmap.ic_man : R.mipmap.ic_women);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(SpaceEvent event) {
        // Reloads when another screen, such as the text detail after a delete, posts a SpaceEvent.
        reload();
    }

    @BindView(R.id.layout_img)
    FrameLayout layoutImg;
}

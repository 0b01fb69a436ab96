/*
 * Plays one video resource full screen and lets the user add it to or remove it from their
 * collection. initView reads the resource fields from the launching intent, asks CollectPresenter
 * whether the resource is already collected, and starts playback. The player's collect button
 * calls toggleCollect, which sends collect or cancelCollect depending on the collected flag. The
 * presenter answers through showCollectResult, the only place where the flag and the player's
 * collect icon change. Lifecycle callbacks pause and resume the player, change audio focus, and
 * release the shared GSYVideoManager player on destroy.
 */
package com.raltevex.school.student.user.ui.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.util.AudioFocusUtils;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.ui.contract.CollectContract;
import com.raltevex.school.student.user.ui.presenter.CollectPresenter;
import com.raltevex.school.student.user.ui.widget.YCVideoPlayer;

@Route(path = "/user/PlayerActivity")
public class PlayerActivity extends MvpActivity implements CollectContract.View2 {

    /**
     * These fields can be set from extras named after them by ARouter injection, and initView also
     * sets them from the title, url, img, bound_id and id extras.
     */
    @Autowired
    String mUrl;

    @Autowired
    String mTitle;

    @Autowired
    String mCover;

    @Autowired
    String mBoundId;

    @Autowired
    String mFileId;

    @BindView(R.id.video_player)
    YCVideoPlayer mPlayer;

    protected CollectContract.Presenter buildPresenter() {
        return new CollectPresenter();
    }

    protected CollectContract.View2 buildView() {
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
        return R.layout.user_activity_player;
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // These keys match the extras that MyCollectionActivity.onItemClick puts into the intent.
        mTitle = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        // The address is converted before setUp, so the player only ever receives the converted
        // URL.
        mUrl = CommonUtils2.toResUrl(mUrl);
        mCover = intent.getStringExtra("img");
        mBoundId = intent.getStringExtra("bound_id");
        mFileId = intent.getStringExtra("id");
        ((CollectContract.Presenter) mvpPresenter).checkCollected(mBoundId);
        mPlayer.setUp(mUrl, true, mTitle);
        mPlayer.playVideo();
        mPlayer.setOnCollectListener(() -> toggleCollect());
        mPlayer.setOnBackListener(() -> onBackPressed());
    }

    /**
     * Starts false and changes only in showCollectResult.
     */
    private boolean collected;

    private void toggleCollect() {
        // The request depends on what the presenter last reported. The flag is not flipped here,
        // so repeated taps before an answer send the same request again.
        if (collected) {
            ((CollectContract.Presenter) mvpPresenter).cancelCollect(mBoundId, mFileId);
        } else {
            ((CollectContract.Presenter) mvpPresenter).collect(mBoundId, mFileId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.onVideoPause();
        AudioFocusUtils.setAudioFocus(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayer.onVideoResume();
        AudioFocusUtils.setAudioFocus(this, false);
    }

    @Override
    public void showCollectResult(int result) {
        // Codes 1 and 2 mark the resource as collected, and codes 0 and 3 mark it as not
        // collected. Any other code leaves the flag and icon as they were. For example, after a
        // result of 1 the next toggle sends cancelCollect.
        switch (result) {
            case 0:
                collected = false;
                mPlayer.setCollect(collected);
                break;
            case 1:
                collected = true;
                mPlayer.setCollect(collected);
                break;
            case 2:
                collected = true;
                mPlayer.setCollect(collected);
                break;
            case 3:
                collected = false;
                mPlayer.setCollect(collected);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The player's callbacks are cleared before the activity finishes, so player events no
        // longer reach it.
        mPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected boolean isHideNavigationBar() {
        return true;
    }

    @Override
    protected boolean isHideStateBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The active GSY listener, if there is one, gets onCompletion before the shared media
        // player is released.
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onCompletion();
        }
        GSYVideoManager.instance().releaseMediaPlayer();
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
    public void showMessage(String msg) {

    }
}

/*
 * Turns the GSYVideoPlayer base into a player with a back button, a collect toggle, a title and
 * its own bottom play/pause button, and maps each playback state to a fixed set of visible
 * controls. State changes from the base class arrive in setStateAndUi, which picks one of the
 * show/hide helpers. All of those helpers go through setControlsVisibility, and most also call
 * updatePlayButton to keep the play icons in step. Taps on the surface go through onTouch to
 * onClickUiToggle, which flips the controls based on the state and on whether the bottom bar is
 * showing. A Timer task hides every control 2500 ms after the last startHideTimer call unless
 * cancelHideTimer runs first.
 */
package com.raltevex.school.student.user.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.raltevex.school.student.user.R;

import java.util.Timer;
import java.util.TimerTask;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public class YCVideoPlayer extends GSYVideoPlayer {
    private ImageView backButton;
    private ImageView collectButton;
    private TextView titleView;
    private ImageView playButton;
    /**
     * Loading indicator; when it is an ENDownloadView, setControlsVisibility also starts and
     * resets its animation.
     */
    public View loadingView;
    /**
     * Pending auto-hide task of this instance, replaced on each startHideTimer call.
     */
    protected HideControlsTask hideTask;
    /**
     * Static, so every instance of this class shares this one field; cancelHideTimer cancels
     * whichever Timer was stored last, by any player.
     */
    protected static Timer hideTimer;

    public YCVideoPlayer(Context context) {
        super(context);
    }

    public YCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widge_layout_player;
    }

    @Override
    public void startPlayLogic() {
        // Starting play goes through playVideo, which also arms the auto-hide timer.
        playVideo();
    }

    @Override
    public void init(Context context) {
        // super.init must run first, because the views looked up below come from the layout it
        // loads via getLayoutId.
        super.init(context);
        backButton = findViewById(R.id.back);
        collectButton = findViewById(R.id.collect);
        titleView = findViewById(R.id.title);
        playButton = findViewById(R.id.bottom_control);
        loadingView = findViewById(R.id.loading);
        // The custom bottom button sends its clicks to onClick below, which handles the
        // R.id.bottom_control case.
        playButton.setOnClickListener(this);
    }


    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // super.setUp always runs and its result is returned. A null title only skips the title
        // text.
        boolean result = super.setUp(url, cacheWithPlay, title);
        if (title != null) titleView.setText(title);
        return result;
    }

    public void setCollect(boolean isCollect) {
        // Only marks the button as selected or not; no listener is called.
        collectButton.setSelected(isCollect);
    }

    public void setOnCollectListener(OnCollectListener listener) {
        // Replaces any earlier click listener on the collect button, and each tap calls
        // listener.clickCollect().
        collectButton.setOnClickListener(v -> notifyCollect(listener, v));
    }


    private static void notifyCollect(OnCollectListener listener, View v) {
        listener.clickCollect();
    }

    public void setOnBackListener(OnBackListener listener) {
        // Replaces any earlier click listener on the back button, and each tap calls
        // listener.clickBack().
        backButton.setOnClickListener(v -> notifyBack(listener, v));
    }

    private static void notifyBack(OnBackListener listener, View v) {
        listener.clickBack();
    }

    public interface OnBackListener {
        void clickBack();
    }

    public interface OnCollectListener {
        void clickCollect();
    }

    public void playVideo() {
        // prepareVideo starts loading through the base class, and the timer then hides the
        // controls 2500 ms later unless a touch or a state change resets it.
        prepareVideo();
        startHideTimer();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    startHideTimer();
                    // A lift that ends with mChangePosition or mChangeVolume set only restarts the
                    // timer, while a plain tap also toggles the controls.
                    if (!mChangePosition && !mChangeVolume) {
                        onClickUiToggle();
                    }
                    break;
            }
        } else if (id == com.shuyu.gsyvideoplayer.R.id.progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Holding the progress bar cancels auto-hide so the bar stays up while
                    // dragging, and lifting restarts the 2500 ms countdown.
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startHideTimer();
                    break;
            }
        }
        // The base class still gets every event, whichever branch ran above.
        return super.onTouch(v, event);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; the code below acts only on the custom bottom
        // button.
        super.onClick(v);
        if (v.getId() == R.id.bottom_control) {
            if (TextUtils.isEmpty(mUrl)) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if ((mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
                // A URL not starting with "file", with no Wi-Fi and mNeedShowWifiTip set, shows
                // the Wi-Fi prompt instead of playing.
                if (!mUrl.startsWith("file") && !CommonUtil.isWifiConnected(getContext()) && mNeedShowWifiTip) {
                    showWifiDialog();
                    return;
                }
                startPlayLogic();
            } else if (mCurrentState == CURRENT_STATE_PLAYING) {
                // Pauses the player held by the GSYVideoManager singleton directly, then sets
                // PAUSE so setStateAndUi cancels the hide timer.
                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getMediaPlayer().pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                // Callbacks fire only when this view is the current media listener, and
                // mIfCurrentIsFullscreen picks the fullscreen variant.
                if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                    }
                }
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                // Here the resume callback fires before the player restarts, the reverse of the
                // order in the pause branch.
                if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                    }
                }
                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getMediaPlayer().start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                // A finished video plays again through startPlayLogic.
                startPlayLogic();
            }
        }
    }

    @Override
    public void setStateAndUi(int state) {
        // super runs first so mCurrentState already holds the new state when the switch reads it.
        super.setStateAndUi(state);
        // Trace for PAUSE: showPlayingUi shows the top bar, bottom bar and start button, hides
        // loading, and the timer is cancelled so the controls stay up. BUFFERING_START and ERROR
        // leave the timer as it was.
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                showIdleUi();
                cancelHideTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                showStartingUi();
                startHideTimer();
                break;
            case CURRENT_STATE_PLAYING:
                showTopAndBottom();
                startHideTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                showLoadingWithControls();
                break;
            case CURRENT_STATE_PAUSE:
                showPlayingUi();
                cancelHideTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                showPausedUi();
                cancelHideTimer();
                break;
            case CURRENT_STATE_ERROR:
                showCompletedUi();
                break;
        }
    }

    @Override
    public void onClickUiToggle() {
        // Each state has two layouts, and the bottom container's current visibility picks which
        // one to switch to; taps in NORMAL or ERROR change nothing here.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                showTopOnly();
            } else {
                showTopAndLoading();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                hideAllControls();
            } else {
                showTopAndBottom();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                hideAllOnBottomToggle();
            } else {
                showPlayingUi();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                showStartButtonOnly();
            } else {
                showPausedUi();
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                showLoadingOnly();
            } else {
                showLoadingWithControls();
            }
        }
    }

    private void showIdleUi() {
        // Arguments are top, bottom, start button and loading, so idle shows only the top bar and
        // the start button.
        setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        updatePlayButton();
    }

    private void showStartingUi() {
        setControlsVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    public void showTopOnly() {
        setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void showTopAndLoading() {
        setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    public void hideAllControls() {
        setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void showTopAndBottom() {
        setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        updatePlayButton();
    }

    public void hideAllOnBottomToggle() {
        setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void showPlayingUi() {
        setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        updatePlayButton();
    }

    public void showStartButtonOnly() {
        setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        updatePlayButton();
    }

    public void showPausedUi() {
        setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        updatePlayButton();
    }

    public void showLoadingOnly() {
        setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        updatePlayButton();
    }

    public void showLoadingWithControls() {
        setControlsVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    public void showCompletedUi() {
        setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        updatePlayButton();
    }

    /**
     * Sets all four control groups in one place for every helper above; the loading value also
     * drives the ENDownloadView animation below.
     */
    public void setControlsVisibility(int top, int bottom, int startButton, int loading) {
        mTopContainer.setVisibility(top);
        mBottomContainer.setVisibility(bottom);
        mStartButton.setVisibility(startButton);
        loadingView.setVisibility(loading);
        if (loadingView instanceof ENDownloadView) {
            ENDownloadView downloadView = (ENDownloadView) loadingView;
            if (loading == View.VISIBLE) {
                // start() runs only while the loading view is in state 0, so a repeated show does not
                // call it again. Any hide calls reset().
                if (downloadView.getCurrentState() == 0) {
                    downloadView.start();
                }
            } else {
                downloadView.reset();
            }
        }
    }

    public void updatePlayButton() {
        // Nothing is updated unless mStartButton is an ENPlayView, and in that case playButton's
        // icon is set too.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            // Only PLAYING shows the pause icon and plays the animation; every other state,
            // AUTO_COMPLETE included, animates to pause and shows the play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
                playButton.setImageResource(R.mipmap.user_ic_video_pause);
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                enPlayView.pause();
                playButton.setImageResource(R.mipmap.user_ic_video_play_icon);
            } else {
                enPlayView.pause();
                playButton.setImageResource(R.mipmap.user_ic_video_play_icon);
            }
        }
    }

    /**
     * Runs on the Timer's background thread, so it posts hideAllControls to the UI thread through
     * the Activity. It hides nothing in NORMAL, ERROR or AUTO_COMPLETE, or when the context is not
     * an Activity.
     */
    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).runOnUiThread(YCVideoPlayer.this::hideAllControls);
            }
        }
    }

    public void startHideTimer() {
        // A cancelled Timer cannot take new tasks, so after cancelling the old countdown a fresh
        // Timer and task are built each time.
        cancelHideTimer();
        hideTimer = new Timer();
        hideTask = new HideControlsTask();
        hideTimer.schedule(hideTask, 2500);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so no hide runs for a view that has left the window.
        cancelHideTimer();
    }

    public void cancelHideTimer() {
        // The fields are not cleared, so repeated calls just cancel the same objects again, which
        // Timer and TimerTask allow.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }
}

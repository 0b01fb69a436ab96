/* Stand-in for GSYVideoPlayer (not served): only the members this app calls. A player view over
 * GSYVideoManager's android.media.MediaPlayer, drawn on a SurfaceView. The subclass's layout
 * (getLayoutId()) supplies the controls by these ids, looked up by name: start (play/pause),
 * surface_container (the video; a horizontal drag seeks, a vertical one sets the volume),
 * progress (SeekBar), current and total (times), layout_top and layout_bottom (the bars). No
 * full screen, no cache: cacheWithPlay is not used. */
package com.shuyu.gsyvideoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Locale;

/**
 * Drives one player view's playback state over the single MediaPlayer shared through
 * GSYVideoManager. prepareVideo makes this view the manager's listener, first calling onCompletion
 * on any other owner, and player() returns null for any view that is not the owner, so a view that
 * lost the player ignores taps, drags and ticks. Each state change goes through setStateAndUi,
 * which restarts a 500 ms main-thread progress tick only while playing and resets the times to
 * zero on NORMAL. The manager's callbacks move the state: onPrepared starts playback only from
 * PREPAREING, and buffering info saves the prior state and restores it afterwards. A horizontal
 * drag on the video previews a seek and applies it on release, while a vertical drag changes the
 * music volume at once.
 */
public abstract class GSYVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long PROGRESS_TICK_MS = 500;

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;
    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::onProgressTick;
    private ViewGroup surfaceContainer;
    private SeekBar progressBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private SurfaceView surfaceView;
    private int stateBeforeBuffering;
    private float downX;
    private float downY;
    private int downPosition;
    private int downVolume;
    private int seekTarget;

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract void startPlayLogic();

    /** Shows or hides the controls after a tap on the video. */
    protected abstract void onClickUiToggle();

    /** Inflates getLayoutId() into this view and wires its controls. */
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(idOf("start"));
        surfaceContainer = findViewById(idOf("surface_container"));
        progressBar = findViewById(idOf("progress"));
        currentTimeView = findViewById(idOf("current"));
        totalTimeView = findViewById(idOf("total"));
        mTopContainer = findViewById(idOf("layout_top"));
        mBottomContainer = findViewById(idOf("layout_bottom"));
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (surfaceContainer != null) {
            surfaceContainer.setOnTouchListener(this);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
            progressBar.setOnTouchListener(this);
        }
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /** Sets the video to play; playback starts with startPlayLogic(). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mOriginUrl = url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** This view owns the shared media player. */
    public boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    /** Takes the shared media player (the previous owner is told) and opens mUrl in it. */
    protected void prepareVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        addSurface();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(getContext(), mUrl);
    }

    private void addSurface() {
        if (surfaceContainer == null) {
            return;
        }
        if (surfaceView != null) {
            surfaceContainer.removeView(surfaceView);
        }
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (isCurrentMediaListener()) {
                    GSYVideoManager.instance().setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (isCurrentMediaListener()) {
                    GSYVideoManager.instance().setDisplay(null);
                }
            }
        });
        surfaceContainer.addView(surfaceView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    private MediaPlayer player() {
        return isCurrentMediaListener() ? GSYVideoManager.instance().getMediaPlayer() : null;
    }

    public void onVideoPause() {
        MediaPlayer player = player();
        if (mCurrentState == CURRENT_STATE_PLAYING && player != null) {
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        MediaPlayer player = player();
        if (mCurrentState == CURRENT_STATE_PAUSE && player != null) {
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Records the state; the progress bar moves while playing. Subclasses add their UI. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        handler.removeCallbacks(progressTick);
        if (state == CURRENT_STATE_PLAYING) {
            handler.post(progressTick);
        } else if (state == CURRENT_STATE_NORMAL) {
            showProgress(0, 0);
        }
    }

    private void onProgressTick() {
        MediaPlayer player = player();
        if (player == null || mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        if (!mChangePosition) {
            showProgress(player.getCurrentPosition(), player.getDuration());
        }
        handler.postDelayed(progressTick, PROGRESS_TICK_MS);
    }

    private void showProgress(int position, int duration) {
        if (progressBar != null) {
            progressBar.setProgress(duration > 0 ? (int) (100L * position / duration) : 0);
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(position));
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
    }

    private static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Asks before playing over a mobile network; "继续播放" starts playback. */
    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("您当前正在使用移动网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", (dialog, which) -> {
                    dialog.dismiss();
                    startPlayLogic();
                })
                .setNegativeButton("停止播放", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v != mStartButton || TextUtils.isEmpty(mUrl)) {
            return;
        }
        MediaPlayer player = player();
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING && player != null) {
            player.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE && player != null) {
            if (mVideoAllCallBack != null) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            player.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * On the video: a horizontal drag seeks (mChangePosition), a vertical one sets the volume
     * (mChangeVolume); both flags keep their value until the next touch starts.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != surfaceContainer) {
            return false;
        }
        MediaPlayer player = player();
        int threshold = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mChangePosition = false;
                mChangeVolume = false;
                downPosition = player != null ? player.getCurrentPosition() : 0;
                downVolume = audio != null ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!mChangePosition && !mChangeVolume) {
                    boolean seekable = player != null && (mCurrentState == CURRENT_STATE_PLAYING
                            || mCurrentState == CURRENT_STATE_PAUSE);
                    if (Math.abs(dx) > threshold && seekable) {
                        mChangePosition = true;
                    } else if (Math.abs(dy) > threshold && audio != null) {
                        mChangeVolume = true;
                    }
                }
                if (mChangePosition && player != null) {
                    int duration = player.getDuration();
                    seekTarget = (int) Math.max(0, Math.min(duration, downPosition + dx / v.getWidth() * duration));
                    showProgress(seekTarget, duration);
                } else if (mChangeVolume) {
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = (int) Math.max(0, Math.min(max, downVolume - dy / v.getHeight() * max * 2));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && player != null) {
                    player.seekTo(seekTarget);
                }
                break;
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayer player = player();
        if (fromUser && player != null && currentTimeView != null) {
            currentTimeView.setText(formatTime((int) ((long) progress * player.getDuration() / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressTick);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MediaPlayer player = player();
        if (player != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            player.seekTo((int) ((long) seekBar.getProgress() * player.getDuration() / 100));
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            handler.post(progressTick);
        }
    }

    @Override
    public void onPrepared() {
        MediaPlayer player = player();
        if (mCurrentState != CURRENT_STATE_PREPAREING || player == null) {
            return;
        }
        player.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onAutoCompletion() {
        MediaPlayer player = player();
        if (player != null) {
            showProgress(player.getDuration(), player.getDuration());
        }
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    @Override
    public void onCompletion() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(null);
        }
        if (surfaceView != null && surfaceContainer != null) {
            surfaceContainer.removeView(surfaceView);
            surfaceView = null;
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            stateBeforeBuffering = mCurrentState;
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(stateBeforeBuffering);
        }
    }
}

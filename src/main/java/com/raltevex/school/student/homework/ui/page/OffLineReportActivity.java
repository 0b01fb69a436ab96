/*
 * Shows the report for a submitted offline homework task: the assignment (time range, subject,
 * title, content, voice clips and images), the teacher's remark, and the student's submission
 * (time, text, voice clips and images). initView asks the presenter to load the task by the two
 * injected ids. showTask, the TaskView callback, then fills each section and folds a tall
 * assignment body once it has been laid out. Voice rows in both lists share one MusicPlayer and
 * the playingImageView/playingAnimation pair, so starting a clip first resets whichever icon is
 * animating. Playback is stopped on pause and destroy, and image taps open a full-screen viewer
 * route.
 */
package com.raltevex.school.student.homework.ui.page;

import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.entity.HomeworkAnnexEntity;
import com.raltevex.school.student.common.data.entity.HomeworkEntity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.util.MusicPlayer;
import com.raltevex.school.student.common.widget.CircleImageView;
import com.raltevex.school.student.common.widget.GlideUtils;
import com.raltevex.school.student.common.widget.MyGridLayoutManager;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.ui.adapter.GridImageAdapter;
import com.raltevex.school.student.homework.ui.adapter.VoiceDetailAdapter;
import com.raltevex.school.student.homework.ui.contract.TaskContract;
import com.raltevex.school.student.homework.ui.presenter.TaskDetailPresenter;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 线下任务的提交报告
 */
@Route(path = "/hw/OffLineReportActivity")
public class OffLineReportActivity extends MvpActivity
        implements TaskContract.TaskView {
    /**
     * Filled from the "id" intent extra by the router's generated injector, then passed with
     * taskDetailId to loadTask.
     */
    @Autowired(name = "id")
    String taskId;
    @Autowired(name = "id1")
    String taskDetailId;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_offline_task_top)
    LinearLayout mLlTaskTop;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_finish_status)
    TextView mTvFinishStatus;
    @BindView(R.id.rl_comment_view)
    View mRlCommentView;
    @BindView(R.id.iv_teacher_avatar)
    CircleImageView mIvTeacherAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_comment_time)
    TextView mTvCommentTime;
    @BindView(R.id.tv_comment_content)
    TextView mTvCommentContent;
    @BindView(R.id.tv_subject_name)
    TextView mTvSubName;
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    /**
     * Assignment body whose height showTask caps at a quarter of the screen.
     */
    @BindView(R.id.ll_task_body)
    LinearLayout mLayoutTaskBody;
    @BindView(R.id.tv_task_content)
    TextView mTvTaskContent;
    /**
     * Expand row under the folded body; hidden when the body fits, or after it is tapped.
     */
    @BindView(R.id.rl_task_more)
    RelativeLayout mLayoutMore;
    @BindView(R.id.rv_task_voice)
    RecyclerView mRvVoiceList;
    @BindView(R.id.rv_task_img)
    RecyclerView mRvImageList;

    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_complete_content)
    TextView mTvCompleteContent;
    @BindView(R.id.rv_complete_voice)
    RecyclerView mRvCompleteVoiceList;
    @BindView(R.id.rv_complete_img)
    RecyclerView mRvCompleteImgList;

    /**
     * One player shared by the task voice list and the submission voice list, created in
     * setupAudioPlayer.
     */
    private MusicPlayer audioPlayer;
    /**
     * Non-null only while a clip's ripple is running; cleared before each new tap and on
     * completion.
     */
    private ImageView playingImageView;//播放时的语音图标
    private Animatable playingAnimation;//播放时的语音波纹动画
    private int pendingIndex = 0;
    private int pendingCount = 0;


    /**
     * buildPresenter is protected, so a subclass may override it, but its result must implement
     * TaskContract.TaskPresenter because initView casts mvpPresenter to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The presenter reports back to this activity through getTaskDetailView.
     */
    @Override
    protected LoadingView getMvpView() {
        return getTaskDetailView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.hw_activity_outline_report;
    }

    /**
     * Starts the load with both injected ids; showTask fills the page when the result arrives. The
     * player is created here, before any voice row can be tapped.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(R.string.hw_detail);
        ((TaskContract.TaskPresenter) mvpPresenter).loadTask(taskId, taskDetailId);
        setupAudioPlayer();
    }





    /**
     * Registers resetPlayingState, so a clip that plays to its end returns the row icon to the
     * static voice image.
     */
    private void setupAudioPlayer() {
        audioPlayer = new MusicPlayer();
        audioPlayer.setCompletionListener(this::resetPlayingState);
    }

    /**
     * Stops the ripple, restores the static icon and clears both references; the MediaPlayer
     * argument is not used. These are the same steps each voice click handler runs before playing.
     */
    private void resetPlayingState(MediaPlayer mp) {
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.ic_chat_voice_3);
        }
        playingAnimation = null;
        playingImageView = null;

    }

    protected TaskContract.TaskView getTaskDetailView() {
        return this;
    }

    protected TaskContract.TaskPresenter buildPresenter() {
        return new TaskDetailPresenter();
    }

    /**
     * Error display is left to the base activity's defOnError.
     */
    @Override
    public void showError(Throwable e) {
        defOnError(e);
    }

    /**
     * Status 1 gives a green on-time badge and border, and status 3 a yellow overdue badge and
     * border. Any other status hides the badge and leaves the top border as the layout defines it.
     */
    @Override
    public void showTask(TaskEntity taskEntity) {
        if (taskEntity.getStatus() == 1) {
            mTvFinishStatus.setText("已按时完成");
            mTvFinishStatus.setTextColor(0xff11d6b7);
            mTvFinishStatus.setBackgroundResource(R.drawable.shape_green_corners_12_fill);
            mLlTaskTop.setBackgroundResource(R.drawable.shape_green_stroke_27);
        } else if (taskEntity.getStatus() == 3) {
            mTvFinishStatus.setText("逾期完成");
            mTvFinishStatus.setTextColor(0xfff9bf2c);
            mTvFinishStatus.setBackgroundResource(R.drawable.shape_yellow_corners_12_fill);
            mLlTaskTop.setBackgroundResource(R.drawable.shape_yellow_stroke_27);
        } else {
            mTvFinishStatus.setVisibility(View.GONE);
        }

        HomeworkEntity homeworkObj = taskEntity.getHomeworkObj();
        String startTime = homeworkObj.getPublishTime();
        String endTime = homeworkObj.getEndTime();
        // Each time is reformatted to month-day hour:minute using a pattern detected from the
        // string itself. If the start time throws, the end time is skipped too, and both are shown
        // raw.
        try {
            if (!TextUtils.isEmpty(startTime))
                startTime = DateUtils.formatDate(DateUtils.parseDate(startTime, DateUtils.detectDatePattern(startTime)), "MM-dd HH:mm");
            if (!TextUtils.isEmpty(endTime))
                endTime = DateUtils.formatDate(DateUtils.parseDate(endTime, DateUtils.detectDatePattern(endTime)), "MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // String concatenation turns a null time into the text "null" in the range.
        mTvTime.setText(startTime + " 至 " + endTime);

        // The remark block is shown only when the remark note is non-empty.
        if (TextUtils.isEmpty(taskEntity.getRemarkNote())) {
            mRlCommentView.setVisibility(View.GONE);
        } else {//老师点评
            mRlCommentView.setVisibility(View.VISIBLE);
            showTeacherComment(taskEntity);
        }

        // Only the first character of the subject name is displayed.
        mTvSubName.setText(homeworkObj.getSubjectName().substring(0, 1));
        mTvTaskTitle.setText(homeworkObj.getHomeworkName());
        mTvTaskContent.setText(homeworkObj.getHomeworkContent());

        //当前任务语音
        List<HomeworkAnnexEntity> homeworkAudioList = homeworkObj.getHomeworkAudioList();
        // Voice and image lists are built only when non-empty; otherwise their RecyclerViews get
        // no adapter.
        if (!CommonUtils2.isCollectionEmpty(homeworkAudioList))
            setupTaskVoiceList(homeworkAudioList);

        //当前任务图片
        if (!CommonUtils2.isCollectionEmpty(homeworkObj.getImageArr()))
            setupImageList(mRvImageList, homeworkObj.getImageArr());

        //提交回执
        String completeTime = taskEntity.getCompleteTime();
        // Same reformatting as the assignment times; on a parse failure the raw completion time is
        // shown.
        try {
            if (!TextUtils.isEmpty(completeTime))
                completeTime = DateUtils.formatDate(DateUtils.parseDate(completeTime, DateUtils.detectDatePattern(completeTime)), "MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvCompleteTime.setText(completeTime);

        // With empty content, the text the layout gives mTvCompleteContent stays.
        if (!TextUtils.isEmpty(taskEntity.getContent())) {
            mTvCompleteContent.setText(taskEntity.getContent());
        }

        //回执语音
        List<HomeworkAnnexEntity> homeworkStudentAudioVoList = taskEntity.getHomeworkStudentAudioVoList();
        if (!CommonUtils2.isCollectionEmpty(homeworkStudentAudioVoList))
            setupCompleteVoiceList(homeworkStudentAudioVoList);

        //回执图片
        if (!CommonUtils2.isCollectionEmpty(taskEntity.getHomeworkImgArr()))
            setupImageList(mRvCompleteImgList, taskEntity.getHomeworkImgArr());

        //展开收缩
        mLayoutTaskBody.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the fold is decided once per showTask.
                // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener.
                mLayoutTaskBody.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = mLayoutTaskBody.getHeight();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenHeight = dm.heightPixels;
                // The fold threshold is a quarter of the display height. On a 1920 px tall display
                // v is 480, so a 600 px body is clipped to 480 px and keeps the expand row, while
                // a 300 px body wraps its content and the row is hidden.
                int v = screenHeight / 4;
                if (height < v) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLayoutTaskBody.setLayoutParams(layoutParams);
                    mLayoutMore.setVisibility(View.GONE);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v);
                    mLayoutTaskBody.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }


    /**
     * Back finishes the screen; the expand row hides itself and lets the body wrap to full height;
     * the pen view opens the "/app/OidActivity" route with no extras.
     */
    @OnClick({R.id.iv_back, R.id.rl_task_more, R.id.tv_pen})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_task_more) {
            mLayoutMore.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutTaskBody.setLayoutParams(layoutParams);
        } else if (id == R.id.tv_pen) {
            ARouter.getInstance().build("/app/OidActivity").navigation();
        }
    }

    @Override
    public void onPause() {
        // audioPlayer is checked because it is created only in initView.
        if (audioPlayer != null)
            audioPlayer.stopIfPlaying();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Playback is stopped here as well, in case the screen is torn down without passing
        // through onPause first.
        if (audioPlayer != null)
            audioPlayer.stopIfPlaying();
        super.onDestroy();
    }

    /**
     * Three-column grid used for both the task images and the submission images; a tap opens the
     * whole list at the tapped position.
     */
    private void setupImageList(RecyclerView recyclerView, List<String> imgs) {
        recyclerView.setLayoutManager(new MyGridLayoutManager(this, 3));
        GridImageAdapter gridImageAdapter = new GridImageAdapter(imgs);
        recyclerView.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener(((adapter, view, position) -> openImageDetail(imgs, adapter, view, position)));
    }

    /**
     * Each stored path is converted with toResUrl into a new ArrayList, which is Serializable, so
     * it can travel as the "list" extra. "page" carries the tapped index, so the viewer opens on
     * that image.
     */
    private static void openImageDetail(List imgs, BaseQuickAdapter adapter, View view, int position) {
        List<String> resimages = new ArrayList<>();
        for (String image : (List<String>) imgs) {
            resimages.add(CommonUtils2.toResUrl(image));
        }
        ARouter.getInstance()
                .build("/app/SpaceImgDetailActivity")
                .withSerializable("list", (Serializable) resimages)
                .withInt("page", position)
                .navigation();
    }

    /**
     * Loads the avatar by teacher id with a default portrait and appends a colon to the teacher
     * name. The remark time is formatted like the other times and falls back to the raw string on
     * a parse error.
     */
    private void showTeacherComment(TaskEntity taskEntity) {
        GlideUtils.loadTeacherHead(mIvTeacherAvatar, taskEntity.getHomeworkObj().getTeacherId(), R.mipmap.portrait_teacher_man);
        mTvTeacherName.setText(taskEntity.getHomeworkObj().getTeacherName() + ":");
        String remarkTime = taskEntity.getRemarkTime();
        try {
            if (!TextUtils.isEmpty(remarkTime))
                remarkTime = DateUtils.formatDate(DateUtils.parseDate(remarkTime, DateUtils.detectDatePattern(remarkTime)), "MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTvCommentTime.setText(remarkTime);
        mTvCommentContent.setText(taskEntity.getRemarkNote());
    }

    /**
     * Playback is driven by child-view clicks, not row clicks. setMaxWidth receives the list's
     * current measured width, which is zero before its first measure pass.
     */
    private void setupTaskVoiceList(List<HomeworkAnnexEntity> voiceList) {
        mRvVoiceList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        VoiceDetailAdapter voiceDetailAdapter = new VoiceDetailAdapter(voiceList);
        mRvVoiceList.setAdapter(voiceDetailAdapter);
        voiceDetailAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onTaskVoiceItemClick(voiceList, adapter, view, position)
        );
        voiceDetailAdapter.setMaxWidth(mRvVoiceList.getMeasuredWidth());
    }

    /**
     * Only taps on the id_num child act. The handler first resets any animating icon, then passes
     * the tapped clip's URL to togglePlayWithListener. A true result shows the row's pb_loading
     * spinner and false hides it, and the listener runs when the player is prepared.
     */
    private void onTaskVoiceItemClick(List<HomeworkAnnexEntity> voiceList, BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.id_num) {
            if (playingAnimation != null) {
                playingAnimation.stop();
            }
            if (playingImageView != null) {//重置播放voice、停止播放
                playingImageView.setImageResource(R.mipmap.ic_chat_voice_3);
            }
            playingAnimation = null;
            playingImageView = null;
            // The file URL from the entity is a resource path on the school server.
            String audioUrl = CommonUtils2.toResUrl(voiceList.get(position).getFileUrl());
            // A blank URL stops here, after the previous icon has already been reset.
            if (TextUtils.isEmpty(audioUrl)) return;
            boolean buffering = audioPlayer.togglePlayWithListener(audioUrl,
                    mediaPlayer -> onTaskVoicePrepared(view, mediaPlayer));
            if (buffering) {
                view.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
            }
        }
    }


    /**
     * The clip starts only if audioPlayer still reports playing. runOnUiThread hands the ripple
     * start to the UI thread, running it at once if the callback is already there.
     */
    private void onTaskVoicePrepared(View view, MediaPlayer mediaPlayer) {
        if (audioPlayer.isPlaying()) {
            runOnUiThread(() -> startTaskVoiceAnimation(view));
            mediaPlayer.start();
        }
    }

    /**
     * Hides the spinner, swaps the row icon for the animated drawable, and stores it in
     * playingImageView/playingAnimation so the next tap or the completion listener can stop it.
     * The cast requires anim_audio_play to produce an Animatable drawable.
     */
    private void startTaskVoiceAnimation(View view) {
        view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
        playingImageView = view.findViewById(R.id.iv_voice_ripple);
        playingImageView.setImageResource(R.drawable.anim_audio_play);
        playingAnimation = (Animatable) playingImageView.getDrawable();
        playingAnimation.start();
    }

    /**
     * Same setup as setupTaskVoiceList, but for the submission clips, with taps routed to
     * onCompleteVoiceItemClick.
     */
    private void setupCompleteVoiceList(List<HomeworkAnnexEntity> voiceList) {
        mRvCompleteVoiceList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        VoiceDetailAdapter voiceDetailAdapter = new VoiceDetailAdapter(voiceList);
        mRvCompleteVoiceList.setAdapter(voiceDetailAdapter);
        voiceDetailAdapter.setOnItemChildClickListener(((adapter, view, position) ->
                onCompleteVoiceItemClick(voiceList, adapter, view, position)));
        voiceDetailAdapter.setMaxWidth(mRvCompleteVoiceList.getMeasuredWidth());
    }

    /**
     * Same reset and spinner handling as the task list, but it calls togglePlayOrPause. Because
     * both lists share audioPlayer and the playing fields, tapping a clip here also resets an icon
     * animating in the task list.
     */
    private void onCompleteVoiceItemClick(List<HomeworkAnnexEntity> voiceList, BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.id_num) {
            if (playingAnimation != null) {
                playingAnimation.stop();
            }
            if (playingImageView != null) {//重置播放voice、停止播放
                playingImageView.setImageResource(R.mipmap.ic_chat_voice_3);
            }
            playingAnimation = null;
            playingImageView = null;
            String audioUrl = CommonUtils2.toResUrl(voiceList.get(position).getFileUrl());
            if (TextUtils.isEmpty(audioUrl)) return;
            boolean buffering = audioPlayer.togglePlayOrPause(audioUrl, mediaPlayer -> {
                onCompleteVoicePrepared(view, mediaPlayer);
            });
            if (buffering) {
                view.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same check as onTaskVoicePrepared: the clip starts only if the player still reports playing.
     */
    private void onCompleteVoicePrepared(View view, MediaPlayer mediaPlayer) {
        if (audioPlayer.isPlaying()) {
            runOnUiThread(() -> startCompleteVoiceAnimation(view));
            mediaPlayer.start();
        }
    }

    /**
     * Unlike the task version, the spinner is hidden 200 ms later by a post on the row view, not
     * at once.
     */
    private void startCompleteVoiceAnimation(View view) {
        view.postDelayed(() -> hideLoadingIndicator(view), 200);
        playingImageView = view.findViewById(R.id.iv_voice_ripple);
        playingImageView.setImageResource(R.drawable.anim_audio_play);
        playingAnimation = (Animatable) playingImageView.getDrawable();
        playingAnimation.start();
    }

    /**
     * Static because it touches only the given row view.
     */
    private static void hideLoadingIndicator(View view) {
        view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }


}

/*
 * Shows one offline homework and lets the student go on to hand it in. initView builds the audio
 * player and asks the presenter to load the task by its two ids, and showTask fills the header,
 * builds the voice and image lists and clips a tall body. One MusicPlayer serves every voice row,
 * while playingImageView and playingAnimation track the single row that is animating.
 * resetPlayingState clears that row before each new clip and when a clip completes. An
 * OutLineDetailEvent closes the page, and onPause stops any audio.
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
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.entity.HomeworkAnnexEntity;
import com.raltevex.school.student.common.data.entity.HomeworkEntity;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.util.MusicPlayer;
import com.raltevex.school.student.common.widget.MyGridLayoutManager;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.data.entity.event.OutLineDetailEvent;
import com.raltevex.school.student.homework.data.entity.event.TaskEvent;
import com.raltevex.school.student.homework.ui.adapter.GridImageAdapter;
import com.raltevex.school.student.homework.ui.adapter.VoiceDetailAdapter;
import com.raltevex.school.student.homework.ui.contract.TaskContract;
import com.raltevex.school.student.homework.ui.presenter.TaskDetailPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 线下作业详情: what the teacher set (text, images, voice clips), loaded for the homework "id" and
 * the student "id1"; "去完成" opens the page that hands it in with the task passed as "object".
 */
@Route(path = "/hw/OfflineTaskDetailActivity")
public class OfflineTaskDetailActivity extends MvpActivity implements TaskContract.TaskView {

    /**
     * Null unless the caller passed a task. showTask fills it only when it is still null, so a
     * task passed in is kept and is what "去完成" hands on.
     */
    @Autowired(name = "object")
    TaskEntity taskEntity;
    /**
     * Passed to loadTask together with taskDetailId in initView.
     */
    @Autowired(name = "id")
    String taskId;
    @Autowired(name = "id1")
    String taskDetailId;
    /**
     * "home" when opened from the home tab; passed on to the page that hands the homework in.
     */
    @Autowired(name = "type")
    String taskType;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_from_name)
    TextView mTvFromName;
    @BindView(R.id.tv_subject_name)
    TextView mTvSubName;
    @BindView(R.id.tv_task_title)
    TextView mTvTaskTitle;
    @BindView(R.id.ll_task_body)
    LinearLayout mLayoutTaskBody;
    @BindView(R.id.tv_task_content)
    TextView mTvTaskContent;
    @BindView(R.id.rl_task_more)
    RelativeLayout mLayoutMore;
    @BindView(R.id.rv_task_voice)
    RecyclerView mRvVoiceList;
    @BindView(R.id.rv_task_img)
    RecyclerView mRvImageList;

    /**
     * A single player for all voice rows, so starting one clip goes through the same toggle as
     * stopping the current one.
     */
    private MusicPlayer audioPlayer;
    /**
     * The row icon now showing the playing animation. It is null whenever no clip is animating.
     */
    private ImageView playingImageView;
    /**
     * The running drawable of playingImageView, kept so resetPlayingState can stop it. It is null
     * together with playingImageView.
     */
    private Animatable playingAnimation;

    @Override
    protected BasePresenter createPresenter() {
        return new TaskDetailPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.hw_activity_offline_task_detail;
    }

    /**
     * Asks the base class for event-bus delivery, which onOutLineDetailEvent relies on.
     */
    @Override
    protected boolean getNeedEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(R.string.hw_detail);
        audioPlayer = new MusicPlayer();
        // When a clip ends on its own, its row returns to the static icon.
        audioPlayer.setCompletionListener(mp -> resetPlayingState());
        ((TaskContract.TaskPresenter) mvpPresenter).loadTask(taskId, taskDetailId);
    }

    @Override
    public void showTask(TaskEntity entity) {
        // A task that came in through "object" wins over the loaded one.
        if (taskEntity == null) {
            taskEntity = entity;
        }
        HomeworkEntity homeworkObj = entity.getHomeworkObj();
        // Both times are reformatted to "MM-dd HH:mm", and the pattern is detected separately for
        // each string. An empty time is left as it is, so the label can read " 至 ".
        String startTime = homeworkObj.getPublishTime();
        String endTime = homeworkObj.getEndTime();
        try {
            if (!TextUtils.isEmpty(startTime))
                startTime = DateUtils.formatDate(DateUtils.parseDate(startTime, DateUtils.detectDatePattern(startTime)), "MM-dd HH:mm");
            if (!TextUtils.isEmpty(endTime))
                endTime = DateUtils.formatDate(DateUtils.parseDate(endTime, DateUtils.detectDatePattern(endTime)), "MM-dd HH:mm");
        } catch (ParseException e) {
            // Both conversions share one try block. If the publish time fails to parse, the end
            // time is not reached and stays unformatted.
            e.printStackTrace();
        }
        mTvTime.setText(startTime + " 至 " + endTime);
        mTvFromName.setText(homeworkObj.getTeacherName());
        // Only the first character of the subject name is shown.
        mTvSubName.setText(homeworkObj.getSubjectName().substring(0, 1));
        mTvTaskTitle.setText(homeworkObj.getHomeworkName());
        mTvTaskContent.setText(homeworkObj.getHomeworkContent());

        // Each list gets a layout manager and an adapter only when it has items, so an empty list
        // leaves its RecyclerView bare.
        if (!CommonUtils2.isCollectionEmpty(homeworkObj.getHomeworkAudioList()))
            setupVoiceList(homeworkObj.getHomeworkAudioList());
        if (!CommonUtils2.isCollectionEmpty(homeworkObj.getImageArr()))
            setupImageList(homeworkObj.getImageArr());

        // A body taller than a quarter of the screen is clipped until "more" is tapped.
        mLayoutTaskBody.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so the check runs once, after the first layout pass, when the
                // body's real height is known.
                mLayoutTaskBody.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The limit is a quarter of the screen height. On a 1920 px screen v = 480: a 300
                // px body switches to wrap_content and hides "more", while a 700 px body is fixed
                // at 480 px with "more" left showing.
                int v = dm.heightPixels / 4;
                if (mLayoutTaskBody.getHeight() < v) {
                    mLayoutTaskBody.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mLayoutMore.setVisibility(View.GONE);
                } else {
                    mLayoutTaskBody.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v));
                }
            }
        });
    }

    private void setupVoiceList(List<HomeworkAnnexEntity> voiceList) {
        mRvVoiceList.setLayoutManager(new LinearLayoutManager(this));
        VoiceDetailAdapter voiceAdapter = new VoiceDetailAdapter(voiceList);
        mRvVoiceList.setAdapter(voiceAdapter);
        // Only child-view clicks are wired, and each passes the clip at that position along with
        // the clicked child.
        voiceAdapter.setOnItemChildClickListener((adapter, view, position) -> onVoiceClick(voiceList.get(position), view));
        // Gives the adapter the list's measured width as the widest a row may be.
        voiceAdapter.setMaxWidth(mRvVoiceList.getMeasuredWidth());
    }

    private void onVoiceClick(HomeworkAnnexEntity voice, View view) {
        // Only taps on the id_num child play audio; taps on any other child view are ignored.
        if (view.getId() != R.id.id_num) {
            return;
        }
        // Stops the previous row's animation first, so that at most one row ever animates.
        resetPlayingState();
        // Toggles the clip at its full resource URL. The callback starts the MediaPlayer only
        // while audioPlayer still reports playing, so a clip toggled off meanwhile stays silent.
        // The animation goes through runOnUiThread because it touches views.
        boolean buffering = audioPlayer.togglePlayWithListener(CommonUtils2.toResUrl(voice.getFileUrl()), mediaPlayer -> {
            if (audioPlayer.isPlaying()) {
                runOnUiThread(() -> startVoiceAnimation(view));
                mediaPlayer.start();
            }
        });
        // The returned flag drives this row's spinner: it shows while buffering and is hidden
        // otherwise. startVoiceAnimation hides it again once playback begins.
        view.findViewById(R.id.pb_loading).setVisibility(buffering ? View.VISIBLE : View.GONE);
    }

    private void startVoiceAnimation(View view) {
        view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
        // Swaps in the animated drawable and stores both the view and the drawable, so the next
        // resetPlayingState can find and stop them.
        playingImageView = view.findViewById(R.id.iv_voice_ripple);
        playingImageView.setImageResource(R.drawable.anim_audio_play);
        playingAnimation = (Animatable) playingImageView.getDrawable();
        playingAnimation.start();
    }

    /**
     * Does nothing when no row is animating. Otherwise it stops the drawable and restores the
     * static ic_chat_voice_3 icon.
     */
    private void resetPlayingState() {
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.ic_chat_voice_3);
        }
        playingAnimation = null;
        playingImageView = null;
    }

    private void setupImageList(List<String> imgs) {
        // Lays the images out in three columns.
        mRvImageList.setLayoutManager(new MyGridLayoutManager(this, 3));
        GridImageAdapter imageAdapter = new GridImageAdapter(imgs);
        mRvImageList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Converts every path to a full URL on each tap and opens the viewer on the whole set,
            // starting at the tapped index.
            List<String> urls = new ArrayList<>();
            for (String image : imgs) {
                urls.add(CommonUtils2.toResUrl(image));
            }
            ARouter.getInstance()
                    .build("/app/SpaceImgDetailActivity")
                    .withSerializable("list", (Serializable) urls)
                    .withInt("page", position)
                    .navigation();
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_task_more, R.id.tv_task_to_finish})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_task_more) {
            // Expands the body for good: "more" hides itself and no action clips the body again.
            mLayoutMore.setVisibility(View.GONE);
            mLayoutTaskBody.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (id == R.id.tv_task_to_finish) {
            // Hands on taskEntity, whether it came from the router or from showTask, along with
            // taskType.
            ARouter.getInstance()
                    .build("/hw/OfflineToFinishActivity")
                    .withSerializable("object", taskEntity)
                    .withString("type", taskType)
                    .navigation();
        }
    }

    /**
     * Posted by the hand-in page once the homework is handed in (or found gone): this page is done,
     * and the homework list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutLineDetailEvent(OutLineDetailEvent event) {
        // Posts the list refresh before closing this page.
        EventBus.getDefault().post(new TaskEvent());
        finish();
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

    @Override
    public void onPause() {
        // Stops a playing clip so audio does not go on after the page leaves the foreground.
        if (audioPlayer != null)
            audioPlayer.stopIfPlaying();
        super.onPause();
    }
}

/*
 * Lets a student complete an offline homework task with text, recorded voice clips and up to nine
 * images, then submits them all through an upload presenter. Clips come from an Mp3Recorder
 * controlled from a bottom popup panel, and each finished clip is appended in the recorder's
 * onStop to the list the voice adapter shows. Camera and album results are handed to a worker
 * thread in onActivityResult; the picker callback appends the image paths and posts the grid
 * refresh back to the UI thread. After a successful upload the page shows a tip, posts EventBus
 * events and closes about one second later.
 */
package com.raltevex.school.student.homework.ui.page;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.facebook.stetho.common.LogUtil;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.LookLargerImageActivity;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.data.OfficeTypeData;
import com.raltevex.school.student.common.data.entity.TaskEntity;
import com.raltevex.school.student.common.data.local.MediaConstant;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.util.MediaPicker;
import com.raltevex.school.student.common.util.MusicPlayer;
import com.raltevex.school.student.common.widget.MessageDialog;
import com.raltevex.school.student.common.widget.SuccessDialog;
import com.raltevex.school.student.common.widget.ToastUtils;
import com.raltevex.school.student.homework.R;
import com.raltevex.school.student.homework.R2;
import com.raltevex.school.student.homework.data.entity.RecordingEntity;
import com.raltevex.school.student.homework.data.entity.event.OutLineDetailEvent;
import com.raltevex.school.student.homework.data.entity.event.RefreshHomeEvent;
import com.raltevex.school.student.homework.ui.adapter.SelectImageAdapter;
import com.raltevex.school.student.homework.ui.adapter.VoiceAdapter;
import com.raltevex.school.student.homework.ui.contract.UploadContract;
import com.raltevex.school.student.homework.ui.presenter.HomeworkAudioSubmitPresenter;
import com.raltevex.school.student.homework.widget.AudioProgram;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 完成离线作业
 **/
@Route(path = "/hw/OfflineToFinishActivity")
public class OfflineToFinishActivity extends MvpActivity implements UploadContract.UploadView {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.et_content)
    EditText mEtContent;
    @BindView(R2.id.iv_offline_finish_add_voice)
    ImageView mIvAddVoice;
    @BindView(R2.id.rv_image)
    RecyclerView mRvImageView;
    @BindView(R2.id.rv_voice)
    RecyclerView mRvVoiceView;
    /**
     * Set from the "type" extra. The value "home" makes a successful submit also post
     * RefreshHomeEvent.
     */
    @Autowired(name = "type")
    String entrySource;
    /**
     * Index of the voice item last tapped for playback. A delete shifts it so it keeps pointing at
     * the same clip: with index 2, deleting item 0 moves it to 1.
     */
    private int selectedVoiceIndex = 0;
    private BaseQuickAdapter voiceAdapter;
    private BaseQuickAdapter imageAdapter;
    private List<RecordingEntity> recordings = new ArrayList<>();
    /**
     * Holds only real image paths. The grid adapter always gets a copy with an empty trailing
     * entry, which acts as the add tile.
     */
    private List<String> imagePaths = new ArrayList<>();
    private CustomPopWindow audioPanelPopup;
    /**
     * True from the start tap until a stop. It is reset by the stop tap, by stopRecording and in
     * onStop.
     */
    private boolean recording = false;
    private ImageView recordButton;
    private TextView recordHintText;
    private Chronometer recordChronometer;
    private Handler uiHandler;
    /**
     * Redraws the ripple view and reposts itself every 200 ms. onStart first posts it and onStop
     * removes it.
     */
    private Runnable rippleRefresher = new Runnable() {
        @Override
        public void run() {
            audioRipple.invalidate();
            uiHandler.postDelayed(this, 200);
        }
    };
    private AudioProgram audioRipple;
    private Mp3Recorder mp3Recorder;
    /**
     * Latest duration reported by onRecording. onStop converts it with DateUtils.msToSeconds for
     * the clip length and then resets it to 0.
     */
    private double recordDuration;
    private MusicPlayer audioPlayer;
    /**
     * The icon and animation of the clip that is playing. Both are nulled together whenever
     * playback stops or switches to another clip.
     */
    private ImageView playingVoiceIcon;
    private Animatable playingAnimation;
    /**
     * This activity, used inside the picker callback for runOnUiThread and for toasts.
     */
    private BaseActivity baseActivity;
    private MediaPicker imagePicker;
    private List<OfficeTypeData> pickerOptions;
    /**
     * Created on the first successful upload, reused after that, and cancelled in onDestroy.
     */
    private SuccessDialog tipDialog;

    @Autowired(name = "object")
    TaskEntity taskEntity;

    @Override
    protected BasePresenter createPresenter() {
        return newSubmitPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return newSubmitView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.hw_activity_offline_to_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Handler() binds to the looper of the thread running initView, and rippleRefresher runs
        // on that looper.
        uiHandler = new Handler();
        initRecorder();
        audioPlayer = new MusicPlayer();
        // When a clip ends on its own, the icon is reset to the static voice image and both
        // playback references are cleared, the same as in stopVoicePlayback.
        audioPlayer.setCompletionListener(mediaPlayer -> {
            if (playingAnimation!= null) {
                playingAnimation.stop();
            }

            if (playingVoiceIcon != null) {
                playingVoiceIcon.setImageResource(R.mipmap.ic_chat_voice_3);
            }

            playingAnimation = null;
            playingVoiceIcon = null;
        });

        initRecyclerViews();
        mTvTitle.setText("完成作业");
        baseActivity = this;
        initImagePicker();
    }

    private void initImagePicker() {
        pickerOptions = new ArrayList<>();
        pickerOptions.add(new OfficeTypeData(R.mipmap.icon_upload_picture, "相册"));
        pickerOptions.add(new OfficeTypeData(R.mipmap.icon_upload_photo, "拍照"));

        // The default limit of 9 is overridden on each call by showImagePicker.
        imagePicker = new MediaPicker(this, MediaConstant.TAKE_STYLE_CUSTOMIZE);
        imagePicker.setMaxSelectLimit(9);
        imagePicker.setResultCallback(new MediaPicker.ResultCallback() {
            @Override
            public void onResult(boolean takePhoto, List<File> imageFiles, List<Uri> imageUris, String videoPath) {
                // This callback can run on the worker thread started in onActivityResult, so only
                // the path list is updated here. The dialog and the grid refresh are posted to the
                // UI thread.
                for (File file : imageFiles) {
                    imagePaths.add(file.getPath());
                }
                baseActivity.runOnUiThread(this::onPickSucceeded);
            }

            private void onPickSucceeded() {
                dismissRunningDialog();
                refreshImageList();
            }

            @Override
            public void onPermissionState(int requestCode, List<String> appPermissions) {
                baseActivity.runOnUiThread(this::onPickFailed);
            }

            private void onPickFailed() {
                dismissRunningDialog();
                ToastUtils.showToast(baseActivity, "资源文件破损~");
            }
        });
    }

    /**
     * maxSelectLimit caps a single pick. totalImageCount, the number of images already attached,
     * is passed on to openAlbum.
     */
    public void showImagePicker(View caller, int maxSelectLimit, int totalImageCount) {
        imagePicker.setMaxSelectLimit(maxSelectLimit);
        imagePicker.show(caller, pickerOptions, (i) -> onImagePickerOption(totalImageCount, i));
    }

    private void onImagePickerOption(int totalImageCount, int pickerOptionIndex) {
        // The index follows the order of pickerOptions: 0 is the album entry and 1 the camera
        // entry. Any other index does nothing.
        switch (pickerOptionIndex) {
            case 0:
                imagePicker.openAlbum(totalImageCount);
                break;
            case 1:
                imagePicker.openCamera();
                break;
        }
    }

    private void initRecyclerViews() {

        // The empty trailing entry is the add tile. onImageItemClick tells it apart with
        // TextUtils.isEmpty.
        List<String> paths = new ArrayList<>(imagePaths);
        paths.add("");
        mRvImageView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new SelectImageAdapter(paths);
        mRvImageView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
        // Child clicks in the image grid go to the shared child-click handler, which matches the
        // iv_remove id and drops that image.
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> onVoiceItemChildClick(adapter, view, position));

        mRvVoiceView.setLayoutManager(new LinearLayoutManager(this));
        voiceAdapter = new VoiceAdapter(recordings);
        mRvVoiceView.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemChildClickListener((adapter, view, position) -> onVoiceItemChildClick(adapter, view, position));

        ((VoiceAdapter) voiceAdapter).setMaxWidth(mRvVoiceView.getMeasuredWidth());

        // The measured width is 0 before the first layout, so the max width is set again once
        // layout has run. The listener removes itself so that it runs only once.
        mRvVoiceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRvVoiceView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ((VoiceAdapter) voiceAdapter).setMaxWidth(mRvVoiceView.getMeasuredWidth());
                voiceAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R2.id.iv_back, R2.id.iv_offline_finish_add_voice, R2.id.tv_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.iv_offline_finish_add_voice) {
            showAudioPanel(view);
        } else if (view.getId() == R.id.tv_submit) {
            // A submit needs at least one of: non-blank text, a recording or an image. If all
            // three are missing, only an info dialog is shown.
            if (TextUtils.isEmpty(mEtContent.getText().toString().trim()) && CommonUtils2.isCollectionEmpty(recordings) && CommonUtils2.isCollectionEmpty(imagePaths)) {
                new MessageDialog(this).build().setMessage("填写作业之后才能提交哦")
                        .setConfirm("我知道了", v -> onKnowClicked(v)).show();
            } else {
                new MessageDialog(this).build().setTitle("确认提交？").setMessage("提交后不可撤销").setCancel(getString(R.string.cancel),null)
                        .setConfirm(getString(R.string.confirm), v -> submitTask(v)).show();
            }
        }
    }

    private void submitTask(View v) {
        // Builds two parallel lists, so index i in durations belongs to the file at index i.
        // Lengths are sent as strings.
        List<String> durations = new ArrayList<>();
        List<String> filePath = new ArrayList<>();
        for (int i = 0; i < recordings.size(); i++) {
            filePath.add(recordings.get(i).getFilePath());
            durations.add(recordings.get(i).getLength() + "");
        }

        ((UploadContract.UploadPresenter) mvpPresenter).upload(this, taskEntity.getId(), mEtContent.getText().toString(), filePath, durations,imagePaths);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    protected UploadContract.UploadPresenter newSubmitPresenter() {
        return new HomeworkAudioSubmitPresenter();
    }

    @Override
    public void onDestroy() {
        // Stops any recording or playback still running before the activity is destroyed.
        if (mp3Recorder != null)
            mp3Recorder.stop(3);

        if (audioPlayer != null) {
            audioPlayer.stopIfPlaying();
        }

        if (tipDialog != null) {
            tipDialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * Resets the playing icon and stops the player. It is used when the clip being played is
     * deleted.
     */
    private void stopVoicePlayback() {
        if (playingAnimation != null)
            playingAnimation.stop();

        if (playingVoiceIcon != null) {
            playingVoiceIcon.setImageResource(R.mipmap.ic_chat_voice_3);
        }
        playingAnimation = null;
        playingVoiceIcon = null;


        if (audioPlayer != null)
            audioPlayer.stopIfPlaying();
    }

    private void onVoiceItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The grid position equals the index in imagePaths, because the add tile always comes
        // last.
        if (view.getId() == R.id.iv_remove) {
            imagePaths.remove(position);
            refreshImageList();
        } else if (view.getId() == R.id.tv_delete) {

            // This check uses the clip count from before the deletion.
            if (recordings.size() <= 10)
                mIvAddVoice.setVisibility(View.VISIBLE);

            // If the deleted clip is the selected one, its playback stops. If a clip before it is
            // deleted, the index drops by one so it still names the same clip.
            if (audioPlayer != null && selectedVoiceIndex == position) {
                stopVoicePlayback();
            } else if (selectedVoiceIndex > position) {
                selectedVoiceIndex--;
            }
            recordings.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.ll_voice_content) {
            if (selectedVoiceIndex != position) {
                selectedVoiceIndex = position;
            }

            // Any running animation is reset before toggling, so only one icon animates at a time.
            if (playingAnimation != null)
                playingAnimation.stop();

            if (playingVoiceIcon != null) {
                playingVoiceIcon.setImageResource(R.mipmap.ic_chat_voice_3);
            }

            playingAnimation = null;
            playingVoiceIcon = null;

            RecordingEntity recording = (RecordingEntity) adapter.getItem(position);

            String path = recording.getFilePath();
            if (TextUtils.isEmpty(path)) return;

            // The ripple icon is swapped for the animated drawable and started only when
            // togglePlay returns true.
            if (audioPlayer.togglePlay(path)) {

                playingVoiceIcon = (ImageView) view.findViewById(R.id.iv_voice_ripple);
                playingVoiceIcon.setImageResource(R.drawable.anim_audio_play);
                playingAnimation = (Animatable) playingVoiceIcon.getDrawable();
                playingAnimation.start();
            }
        }
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = (String) adapter.getItem(position);
        // The add tile shows a toast once nine images are attached. Otherwise it opens the picker
        // with limit 9 and the current count: with 4 images attached, the call is
        // showImagePicker(view, 9, 4).
        if (TextUtils.isEmpty(item)) {
            if (imagePaths.size() >= 9) {
                ToastUtils.showToast(this, getString(R.string.f_tip_max_img, 9));
            } else {
                showImagePicker(view, 9, imagePaths.size());
            }
        } else {
            // A real image opens the viewer at the same position. This works because every
            // position before the add tile matches imagePaths.
            startActivity(LookLargerImageActivity.newImageListIntentAt(this, imagePaths, position));
        }
    }

    private void refreshImageList() {
        // The adapter gets a fresh copy each time, so its list never aliases imagePaths.
        List<String> paths = new ArrayList<>(imagePaths);
        paths.add("");
        imageAdapter.setNewData(paths);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e) {
        // After the default error handling, one specific server message means the task no longer
        // exists: the detail page is notified through OutLineDetailEvent and this page closes.
        defOnError(e);
        if ("该作业不存在".equals(e.getMessage())) {
            EventBus.getDefault().post(new OutLineDetailEvent());
            finish();
        }
    }

    @Override
    public void showUploadResult(String result) {
        if(tipDialog ==null){
            tipDialog = new SuccessDialog(this);
        }
        // intervalRange(0, 2, 0, 1, SECONDS) emits 0 at once and 1 one second later, then
        // completes. So finishAfterSubmit runs about one second after the tip appears.
        tipDialog.build().setMessage("作业提交成功").show();
        // leave the page shortly after the success tip is shown
        io.reactivex.Flowable.intervalRange(0L, 2L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> finishAfterSubmit())
                .subscribe();
        // A home refresh is posted only when the page was opened from the home entry.
        if( "home".equals(entrySource)){
            EventBus.getDefault().post(new RefreshHomeEvent());
        }

    }

    /**
     * Closes the page and posts OutLineDetailEvent so the task detail page can react.
     */
    private void finishAfterSubmit() throws Exception {
        finish();
        EventBus.getDefault().post(new OutLineDetailEvent());
    }

    private void showAudioPanel(View anchor) {

        // Dismissing the previous popup also stops any recording in progress, through its dismiss
        // listener.
        if (audioPanelPopup != null) {
            audioPanelPopup.dissmiss();
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.audio_panel, null);
        initAudioPanel(contentView);

        // bottom popup holding the recorder controls; recording stops when it is dismissed
        audioPanelPopup = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(() -> stopRecording())
                .create().showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs when the popup is dismissed. The guard makes it do nothing when no recording is
     * running.
     */
    private void stopRecording() {
        if (recording) {
            recording = false;
            recordHintText.setVisibility(View.VISIBLE);
            recordButton.setImageResource(R.mipmap.btn_record);
            mp3Recorder.stop(3);
        }
    }

    private void initAudioPanel(View audioPanel) {
        recordButton = (ImageView) audioPanel.findViewById(R.id.iv_start_record);
        recordHintText = (TextView) audioPanel.findViewById(R.id.tv_record_hint);
        recordChronometer = (Chronometer) audioPanel.findViewById(R.id.chronometer_record_time);
        audioRipple = (AudioProgram) audioPanel.findViewById(R.id.ap_audio_ripple);

        recordButton.setOnClickListener(v -> onRecordButtonClick(v));
    }

    /**
     * Toggles between start and stop. The flag and the button image change at once, but the clip
     * is stored only when the recorder calls onStop.
     */
    private void onRecordButtonClick(View v) {

        if (!recording) {
            recording = true;
            recordButton.setImageResource(R.mipmap.btn_record_stop);
            recordHintText.setVisibility(View.GONE);
            startRecording();
        } else {
            recording = false;
            recordButton.setImageResource(R.mipmap.btn_record);
            recordHintText.setVisibility(View.VISIBLE);
            mp3Recorder.stop(3);
        }
    }

    private void initRecorder() {
        Mp3RecorderUtil.init(getApplicationContext(), true);
        mp3Recorder = new Mp3Recorder();
    }

    private void startRecording() {
        // Clips are written to a record folder on external storage, created if needed. Each file
        // name includes the current time in milliseconds, so a new clip gets a new name.
        String path = Environment.getExternalStorageDirectory() + "/record/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        final String outputPath = Environment.getExternalStorageDirectory() + "/record/yczq-" + System.currentTimeMillis() + ".mp3";
        // Reaching the maximum duration calls onMaxDurationReached. That dismisses the panel, and
        // the dismiss listener then stops the recorder through stopRecording.
        mp3Recorder.setOutputFile(outputPath)
                .setMaxDuration(180)
                .setCallback(new Mp3Recorder.Callback() {
                    @Override
                    public void onRecording(double duration, double dbValue) {
                        recordDuration = duration;
                    }

                    @Override
                    public void onStart() {
                        recordDuration = 0;
                        recordChronometer.setVisibility(View.VISIBLE);
                        recordChronometer.setBase(SystemClock.elapsedRealtime());
                        recordChronometer.start();

                        audioRipple.setVisibility(View.VISIBLE);
                        audioRipple.setCanDraw(true);
                        // The first ripple redraw runs 100 ms after recording starts.
                        // rippleRefresher then keeps repeating itself.
                        uiHandler.postDelayed(rippleRefresher, 100);
                    }

                    @Override
                    public void onPause() {
                        LogUtil.e("暂停了....");
                    }

                    @Override
                    public void onResume() {
                        LogUtil.e("恢复....");
                    }

                    @Override
                    public void onStop(int length) {
                        recording = false;
                        recordChronometer.setVisibility(View.GONE);
                        recordChronometer.stop();

                        audioRipple.setVisibility(View.INVISIBLE);
                        audioRipple.setCanDraw(false);
                        uiHandler.removeCallbacks(rippleRefresher);
                        // The clip is stored with the output path captured when this recording
                        // started.
                        RecordingEntity recording = new RecordingEntity();
                        recording.setFilePath(outputPath);
                        recording.setLength(DateUtils.msToSeconds(recordDuration));
                        recordings.add(recording);
                        // At exactly ten clips the add-voice button is hidden, which stops further
                        // recordings from being started in the UI.
                        if (recordings.size() == 10) {
                            mIvAddVoice.setVisibility(View.GONE);
                        }
                        voiceAdapter.notifyDataSetChanged();
                        recordDuration = 0;
                    }

                    @Override
                    public void onReset() {
                        LogUtil.e("onReset....");
                    }

                    @Override
                    public void onMaxDurationReached() {
                        audioPanelPopup.dissmiss();
                    }
                });
        mp3Recorder.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful camera and album results are handled. Processing runs on a new thread,
        // and the picker callback later closes the running dialog on the UI thread.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case MediaConstant.CODE_ORIGINAL_PHOTO_CAMERA:
            case MediaConstant.CODE_ORIGINAL_PHOTO_ALBUM:
                showRunningDialog(false);
                new Thread(() -> dispatchImagePickerResult(requestCode, resultCode, data)).start();
                break;
        }
    }

    private void dispatchImagePickerResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Confirm handler for the notice shown on an empty submission. Its body is empty.
     */
    private static void onKnowClicked(View v) {
    }

    /**
     * Returns this activity as the view the presenter reports results to.
     */
    protected UploadContract.UploadView newSubmitView() {
        return this;
    }
}

/*
 * Chat screen that lists text and voice messages, sends typed text, records MP3 voice notes in a
 * bottom popup and plays a message's audio when it is tapped. Loading goes through the presenter:
 * getMsgPage results come back in doSuc or doFail, and both rewrite the adapter from the shared
 * entities list. A global-layout listener on the window's decor view sizes a spacer view to the
 * keyboard gap and is removed in onDestroyView. The recorder is created once in initView, and each
 * recording's stop callback builds a multipart upload for sendAudio.
 */
package jiguang.chat.activity.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.facebook.stetho.common.LogUtil;
import com.raltevex.school.student.common.base.BaseApplication;
import com.raltevex.school.student.common.base.BaseMvpFragment;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.util.DateUtils;
import com.raltevex.school.student.common.util.MusicPlayer;
import com.raltevex.school.student.common.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jiguang.chat.R;
import jiguang.chat.R2;
import jiguang.chat.adapter.ChatMessageAdapter;
import jiguang.chat.contract.BrandMessageContract;
import jiguang.chat.entity.ChatBrandEntity;
import jiguang.chat.presenter.BrandMessagePresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BrandMessageFragment extends BaseMvpFragment<BrandMessageContract.Presenter, BrandMessageContract.MvpView> implements BrandMessageContract.MvpView {


    /**
     * Shared message list: doSuc prepends fetched items, addMessage appends local sends and
     * refreshData clears it. The adapter is always handed this same list.
     */
    private List<ChatBrandEntity> entities = new ArrayList<>();

    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.et_chat)
    EditText etChat;
    @BindView(R2.id.ll_root)
    View llRoot;
    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.view_key)
    View viewKey;
    private ChatMessageAdapter mAdapter;
    /**
     * The current voice panel, replaced on each press of the voice button after the old one is
     * dismissed.
     */
    private CustomPopWindow mAudioPop;
    private View mPrepareLayout;
    private View mRecordingLayout;
    private TextView mTvAudioTime;
    private ImageView mIvDecibel;
    private com.czt.mp3recorder.Mp3Recorder mRecorder;
    /**
     * Latest elapsed time reported by the recorder, used for the upload's duration label; reset to
     * 0 when recording starts.
     */
    private double mCurrentTime;
    private Animatable mAnimatable;
    /**
     * Kept so that onDestroyView can remove this same instance from the decor view's observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;

    @Override
    protected int getLayoutResID() {
        return R.layout.jg_activity_brand_chat;
    }

    @Override
    protected void initView(View view) {
        // The first page is requested here, and the result comes back through doSuc or doFail.
        mvpPresenter.getMsgPage();
        // Replaces the bound ll_root view with the window's decor view, so the keyboard
        // measurement covers the whole window.
        llRoot = getActivity().getWindow().getDecorView();
        // 软键盘
        mKeyboardListener = () -> {
            Rect r = new Rect();
            llRoot.getWindowVisibleDisplayFrame(r);
            // Example: a root height of 1920 and r.bottom of 1100 while the keyboard is open gives
            // an 820 px spacer. With the keyboard closed, only what lies below the visible frame
            // remains.
            int heightDiff = llRoot.getRootView().getHeight() - r.bottom;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewKey.getLayoutParams();
            // Only a change: setting the params lays out again, which calls this again.
            if (params.height != heightDiff) {
                params.height = heightDiff;
                viewKey.setLayoutParams(params);
            }
        };
        // Registered on the decor view, which lives longer than the fragment's own views; this is
        // why onDestroyView removes it.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardListener);
        // Starts empty; doSuc, doFail and addMessage fill it through setNewData.
        mAdapter = new ChatMessageAdapter(null);
        rvList.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        initRecorder();
        // Pull-to-refresh reloads from scratch through refreshData.
        refreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
        // Only items with an audio path start playback; text-only items are just logged.
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            ChatBrandEntity entity = (ChatBrandEntity) adapter.getItem(position);
            Log.e("entity_info", entity.toString());
            if (!TextUtils.isEmpty(entity.getAudioUrl())) {
                Log.e("play_url", entity.getAudioUrl());
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                // replace removes every "/bmp/" from the base address, slashes included. A base
                // ending in "/bmp/" therefore loses that segment, and the audio path is joined
                // directly to what remains.
                bundle.putString("url", BaseApplication.baseUrl.replace("/bmp/", "") + entity.getAudioUrl());
                message.setData(bundle);
                // Playback is posted to mHandler instead of run inline, so it happens on the
                // handler's looper after the click returns.
                mHandler.sendMessage(message);
            }
        });
        mMediaPlayerUtils = new MusicPlayer();

    }

    private int pos = 1;




    /**
     * Bound to the looper of the thread that constructs the fragment. For what 1, it stops any
     * clip that is playing and then toggles playback of the given URL. Returning false lets
     * Handler.handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                mMediaPlayerUtils.stopIfPlaying();
                String url = msg.getData().getString("url");
                mMediaPlayerUtils.togglePlay(url);
            }
            return false;
        }
    });

    private MusicPlayer mMediaPlayerUtils;

    @Override
    public void onDestroyView() {
        // The decor view stays alive, so removing the listener here stops it from touching viewKey
        // after the fragment's views are gone.
        if (llRoot != null && mKeyboardListener != null) {
            llRoot.getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any recording or clip still running when the fragment is destroyed.
        if (mRecorder != null) mRecorder.stop(3);
        if (mMediaPlayerUtils != null) {
            mMediaPlayerUtils.stopIfPlaying();
        }
    }

    /**
     * Builds a player whose completion callback stops mAnimatable when one is set.
     */
    private void initMediaPlay() {
        mMediaPlayerUtils = new MusicPlayer();
        mMediaPlayerUtils.setCompletionListener(mediaPlayer -> {
            if (mAnimatable != null) {
                mAnimatable.stop();
            }
        });
    }


    /**
     * 发送文本信息
     */
    @OnClick(R2.id.btn_send)
    void send(View view) {
        if (view.getId() == R.id.btn_send) {
            // The field is read for both calls before it is cleared, so clearing it first would
            // send and show an empty string.
            mvpPresenter.sendText(etChat.getText().toString());
            // The local copy is added without waiting for the server, carrying only the content
            // and the current time.
            addMessage(etChat.getText().toString());
            etChat.setText("");
        }
    }

    /**
     * 发送语音信息
     */
    @OnClick(R2.id.btn_voice_or_text)
    void onclick(View view) {
        if (view.getId() == R.id.btn_voice_or_text) {
            // Opens the recording panel at the bottom of the window.
            showAudioPopupWindow(view);
        }
    }

    @Override
    protected BrandMessageContract.Presenter createPresenter() {
        return new BrandMessagePresenter();
    }

    @Override
    public void doSuc(List<ChatBrandEntity> chatEntities) {
        // Stops the refresh spinner, whether the request came from the first load or from a
        // pull-to-refresh.
        refreshLayout.setRefreshing(false);
        // Fetched items go to the front. After refreshData's clear they become the whole list, and
        // messages added before the result arrives stay after them.
        entities.addAll(0, chatEntities);
        mAdapter.setNewData(entities);
    }

    @Override
    public void doFail(Throwable e) {
        refreshLayout.setRefreshing(false);
        // Re-sets the adapter with the list as it stands, which is empty after refreshData cleared
        // it, then passes the error to the shared handler.
        mAdapter.setNewData(entities);
        defOnError(e);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BrandMessageContract.MvpView getMvpView() {
        return this;
    }

    /**
     * 初始化语音说明框
     */
    private void showAudioPopupWindow(View view) {
        // Only one panel is kept: the previous one is dismissed before a new one is inflated and
        // shown.
        if (mAudioPop != null) {
            mAudioPop.dissmiss();
        }
        View viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.pw_audio_panel, null);
        initAudioPopupWindowView(viewRoot);
        // Closing the panel by tapping outside, by the stop button or when the limit is reached
        // runs the dismiss listener, which stops the recorder.
        mAudioPop = new CustomPopWindow.PopupWindowBuilder(getContext()).setView(viewRoot)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(() -> {
                    mRecorder.stop(3);
                })
                .create().showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void initAudioPopupWindowView(View rootView) {
        CardView cardRoot = (CardView) rootView.findViewById(R.id.cv_audio_root);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardRoot.getLayoutParams();
        // The card is a third of the screen height; for example, 1920 px gives 640 px.
        params.height = ScreenUtils.getScreenHeight(getContext()) / 3;
        cardRoot.setLayoutParams(params);
        mPrepareLayout = rootView.findViewById(R.id.ll_prepare_layout);
        mRecordingLayout = rootView.findViewById(R.id.fl_recording_layout);
        mTvAudioTime = (TextView) rootView.findViewById(R.id.tv_audio_time);
        mIvDecibel = (ImageView) rootView.findViewById(R.id.iv_decibel_anim);
        View ivStartRecord = rootView.findViewById(R.id.iv_start_record);
        View ivStopRecord = rootView.findViewById(R.id.iv_stop_record);
        mTvAudioTime.setText("00:00");
        // Start swaps the prepare layout for the recording layout and resets the elapsed time, so
        // the upload label does not carry an earlier duration.
        ivStartRecord.setOnClickListener(v -> {
            mPrepareLayout.setVisibility(View.GONE);
            mRecordingLayout.setVisibility(View.VISIBLE);
            mCurrentTime = 0;
            startRecorder();
        });
        // Stop restores the prepare layout, stops the recorder and closes the panel.
        ivStopRecord.setOnClickListener(v -> {
            mRecordingLayout.setVisibility(View.GONE);
            mPrepareLayout.setVisibility(View.VISIBLE);
            mRecorder.stop(3);
            mAudioPop.dissmiss();
        });
    }

    /**
     * 构建语音发送请求体信息
     */
    private void startRecorder() {
        // The record directory under external storage is created on first use.
        String recordDirPath = Environment.getExternalStorageDirectory() + "/record/";
        File recordDir = new File(recordDirPath);
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        // The millisecond timestamp gives each recording its own file name.
        final String outputPath = Environment.getExternalStorageDirectory() + "/record/yczq-" + System.currentTimeMillis() + ".mp3";
        // When the duration limit is reached, onMaxDurationReached closes the panel.
        mRecorder.setOutputFile(outputPath).setMaxDuration(180)
                .setCallback(new com.czt.mp3recorder.Mp3Recorder.Callback() {
                    // Each progress tick updates the on-screen time and keeps the latest value for
                    // the upload label.
                    @Override
                    public void onRecording(double timeInMillis, double volume) {
                        updateAudioTime(DateUtils.formatDuration(timeInMillis));
                        mCurrentTime = timeInMillis;
                    }

                    // Starts the level animation as recording begins; onStop later stops the same
                    // drawable.
                    @Override
                    public void onStart() {
                        mIvDecibel.setImageResource(R.drawable.anim_decibel_play);
                        ((Animatable) mIvDecibel.getDrawable()).start();

                    }

                    @Override
                    public void onPause() {
                        LogUtil.e("暂停了....");
                    }

                    @Override
                    public void onResume() {
                        LogUtil.e("恢复....");
                    }

                    // The upload happens here. It builds a multipart form holding studentId, a
                    // content label made of "[语音] " plus the formatted duration, and the file,
                    // then hands only the parts list to the presenter.
                    @Override
                    public void onStop(int reason) {
                        ((Animatable) mIvDecibel.getDrawable()).stop();
                        // outputPath was captured when this recording was set up, so each stop
                        // uploads its own file.
                        File file = new File(outputPath);
                        Log.e("file_info", file.length() + "----");
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("studentId", UserManager.getInstance().getChildEntity(getContext()).getId());
                        builder.addFormDataPart("content", "[语音] " + DateUtils.formatDuration(mCurrentTime));
                        builder.addFormDataPart("file", file.getName(), fileBody);
                        List<MultipartBody.Part> parts = builder.build().parts();
                        mvpPresenter.sendAudio(parts);
                    }

                    @Override
                    public void onReset() {
                        LogUtil.e("onReset....");
                    }

                    @Override
                    public void onMaxDurationReached() {
                        mAudioPop.dissmiss();
                    }
                });
        mRecorder.start();
    }


    /**
     * If the label field is null, the label is looked up in the current popup's content view
     * before the time is written.
     */
    private void updateAudioTime(String duration) {
        if (mTvAudioTime == null) {
            mTvAudioTime = (TextView) mAudioPop.getPopupWindow().getContentView().findViewById(R.id.tv_audio_time);
        }
        mTvAudioTime.setText(duration);
    }

    /**
     * Must run before any recording, because startRecorder, the stop button and the dismiss
     * listener all use mRecorder.
     */
    private void initRecorder() {
        // The recorder library is initialised with the application context taken from
        // JMRTCInternalUse.
        Mp3RecorderUtil.init(JMRTCInternalUse.getApplicationContext(), true);
        mRecorder = new Mp3Recorder();
    }

    /**
     * Builds a map from part name to body: "studentId" maps to the id text and "file" to the file
     * contents, both typed multipart/form-data.
     */
    public Map<String, RequestBody> generateRequestBody(String studentId, File file) {
        Map<String, RequestBody> maps = new HashMap<>();
        //表单类型
        String types = "multipart/form-data";
        RequestBody studentIdBody = RequestBody.create(MediaType.parse(types), studentId);
        RequestBody fileBody = RequestBody.create(MediaType.parse(types), file);
        maps.put("studentId", studentIdBody);
        maps.put("file", fileBody);
        return maps;
    }

    public void refreshData() {
        // Clearing first makes doSuc's prepend yield only the fresh page instead of repeating old
        // items.
        entities.clear();
        mvpPresenter.getMsgPage();
    }


    /**
     * 添加聊天信息
     */
    private void addMessage(String msg) {
        // The entity is appended at the end, so local messages show at the bottom, and the adapter
        // is re-set with the same list.
        ChatBrandEntity entity = new ChatBrandEntity();
        entity.setContent(msg);
        entity.setSendTime(DateUtils.getCurrentDateTime());
        entities.add(entity);
        mAdapter.setNewData(entities);
    }


}

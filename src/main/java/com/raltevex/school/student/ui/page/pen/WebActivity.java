/*
 * Shows a web page in a WebView under a title bar. The url and title arrive through router
 * injection. initView writes the title, hides the right-hand text and loads the url with
 * JavaScript turned on, and the back icon closes the activity. Across the lifecycle it requests
 * transient audio focus when paused and gives it back on resume or destroy.
 */
package com.raltevex.school.student.ui.page.pen;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseActivity;

/**
 * 网页
 */
@Route(path = "/app/WebActivit")
public class WebActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.wv_container)
    WebView wvContainer;

    @Autowired(name = "url")
    String url;
    @Autowired(name = "title")
    String title;

    /**
     * Kept in a field so the same listener instance that was registered can be passed to
     * abandonAudioFocus.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioManager audioManager;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(title);
        tvRight.setVisibility(View.GONE);
        WebSettings mWebSettings = wvContainer.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        wvContainer.loadUrl(url);
    }

    @Override
    protected void onPause() {
        // Each pause fetches the manager again and makes a new listener, replacing any earlier
        // pair. Focus is asked for on the music stream as a transient gain.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        focusListener = focusChange -> handleFocusChange(focusChange);
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resume gives back the focus that onPause requested.
        releaseAudioFocus();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        releaseAudioFocus();
        super.onDestroy();
    }

    private void releaseAudioFocus() {
        // The null check lets this run when no focus was requested. Nulling the manager makes a
        // second call do nothing, for example destroy after resume.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
            audioManager = null;
        }
    }

    // Focus changes are ignored.
    private static void handleFocusChange(int focusChange) {
    }
}

/*
 * Shows a help page bundled in the app's assets in a WebView with JavaScript on, keeps link taps
 * inside that WebView, and offers a way to the feedback screen. Both the title back button and the
 * hardware back key first step back through the WebView's history. They close the activity only
 * when there is nothing left to go back to.
 */
package com.raltevex.school.student.user.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raltevex.school.student.common.base.BaseActivity;
import com.raltevex.school.student.user.R;
import com.raltevex.school.student.user.R2;

@Route(path = "/user/HelpActivity")
public class HelpActivity extends BaseActivity {

    @BindView(R2.id.wv_container)
    WebView wvContainer;
    @BindView(R2.id.tv_title_name)
    TextView tvTitleName;

    @Override
    protected int getLayoutResID() {
        return R.layout.user_activity_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText(R.string.help);
        initWebSettings();
        wvContainer.loadUrl("file:///android_asset/faq/list.html");
        wvContainer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each followed link in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick({R2.id.iv_back, R2.id.tv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            if (wvContainer.canGoBack()) {
                wvContainer.goBack();
            } else {
                finish();
            }
        } else {
            // Any other bound view, which is the right-hand title view, opens FeedBackActivity;
            // the help screen stays underneath because it is not finished.
            Intent intent = new Intent(this,FeedBackActivity.class);
            startActivity(intent);
        }
    }

    private void initWebSettings() {
        WebSettings settings = wvContainer.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && wvContainer.canGoBack()){
            wvContainer.goBack();
            // Returning true consumes the key, so the activity is not closed while page history
            // remains.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

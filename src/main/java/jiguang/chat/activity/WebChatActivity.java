/*
 * Opens the parent messaging web page in a WebView that fills the activity. initView builds the
 * page address from the base address, the parent's id and the stored token. It then turns on
 * JavaScript, keeps link loads inside the WebView, sets the scrollbar style and loads the page.
 */
package jiguang.chat.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.raltevex.school.student.common.base.BaseApplication;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.local.PreferencesHelper;

import jiguang.chat.R;
import jiguang.chat.R2;
import jiguang.chat.utils.AndroidBug5497Workaround;

public class WebChatActivity extends com.raltevex.school.student.common.base.BaseActivity {


    @BindView(R2.id.wv_chat)
    WebView wvChat;



    @Override
    protected int getLayoutResID() {
        return R.layout.jg_fragment_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        // The parent id and token are appended as the parentid and token query parameters of the
        // page address.
        String url = BaseApplication.baseUrl + "parentMessageSending.html?parentid=" + UserManager.getInstance().getParentEntity(this).getId() + "&token=" + PreferencesHelper.getInstance().getToken(this);
        wvChat.getSettings().setJavaScriptEnabled(true);
        // Both overloads return false, so the WebView loads every link itself. The request
        // overload is called from API 24 on, and the String overload before that.
        wvChat.setWebViewClient(new WebViewClient() {
            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Scrollbars are drawn over the content at the view's edge and take no layout space.
        wvChat.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvChat.loadUrl(url);
    }

}

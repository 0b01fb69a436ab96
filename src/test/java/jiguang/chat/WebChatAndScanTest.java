/*
 * Two activity tests. One checks that WebChatActivity loads a page URL built from the
 * HTTP_API_HOST property, the parent's id and the saved token, then fetches that URL to check what
 * the server returns. The other checks that ScanResultActivity shows its result extra and finishes
 * from its return button.
 */
package jiguang.chat;

import android.content.Intent;
import android.webkit.WebView;

import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.local.PreferencesHelper;

import jiguang.chat.activity.ScanResultActivity;
import jiguang.chat.activity.WebChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static jiguang.chat.ChatTestSupport.login;
import static jiguang.chat.ChatTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebChatAndScanTest {

    @Test
    public void webChatLoadsTheParentsMessagePageFromTheServer() throws Exception {
        login();
        WebChatActivity activity = Robolectric.buildActivity(WebChatActivity.class).setup().get();

        // The shadow records the URL given to loadUrl but does not fetch it, which is why the test
        // opens the URL itself below.
        String url = shadowOf((WebView) activity.findViewById(R.id.wv_chat)).getLastLoadedUrl();
        String token = PreferencesHelper.getInstance().getToken(activity);
        assertEquals("http://" + System.getProperty("HTTP_API_HOST") + "/bmp/parentMessageSending.html?parentid="
                + UserManager.getInstance().getParentEntity(activity).getId() + "&token=" + token, url);
        // What the WebView would show: the parent's messages with the child.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("放学我在校门口等你"));
        }
    }

    @Test
    public void scanResultShowsTheResultItIsGiven() {
        // The result extra is the only input the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra("result", "https://school.example/card/cc1");
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();

        assertEquals("https://school.example/card/cc1", text(activity.getWindow().getDecorView(), R.id.tv_scanResult));
        assertEquals("扫描结果", text(activity.getWindow().getDecorView(), R.id.jmui_title_left));
        // The return button finishes the activity.
        activity.findViewById(R.id.jmui_return_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}

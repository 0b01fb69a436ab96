package com.raltevex.school.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.update.ApkUpdateConstants;
import com.raltevex.school.student.update.UpdateHelper;
import com.raltevex.school.student.update.UpdateService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The update check the main screen makes 3 s after it starts, against the stub server, whose
 * newest version is 1.0 ("appVersion" of seed.json), the version of this build.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public final StartTestSupport screens = new StartTestSupport();

    /**
     * A main screen of an earlier test may have its check still to come (3 s after it started):
     * that runs out first. Robolectric drops the main looper's queue between tests, so a check cut
     * off there leaves the helper's "requesting" flag set: it is cleared.
     */
    @Before
    public void letEarlierChecksRunOut() {
        long end = System.currentTimeMillis() + 3500;
        StartTestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        UpdateHelper.getInstance().setInRequesting(false);
        StartTestSupport.logIn();
    }

    /** The update dialog shown, if any. */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_version_name) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** How many update checks the stub server has answered (its log, target/stub-server.log). */
    private static long checksAnswered() throws IOException {
        return Files.readAllLines(Paths.get("target/stub-server.log"), StandardCharsets.UTF_8).stream()
                .filter(line -> line.endsWith("POST /bmp/appVersionControl/ingore/findVersionControlUptodate")).count();
    }

    /** An older build is offered the newer version; confirming downloads its APK and asks to install it. */
    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws IOException {
        Application app = StartTestSupport.app();
        // An older build of the app is installed (version code 0).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(0);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        screens.start(MainActivity.class);
        StartTestSupport.waitUntil(() -> updateDialog() != null);
        HomeTestSupport.forgetStarted();
        Dialog dialog = updateDialog();
        assertEquals("V1.0", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertTrue(shadowOf((WebView) dialog.findViewById(R.id.tv_msg)).getLastLoadDataWithBaseURL().data.contains("当前版本"));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://" + System.getProperty("HTTP_API_HOST") + "/app/student-1.0.apk", download.getStringExtra(ApkUpdateConstants.BUNDLE_KEY_APK_DOWNLOAD_URL));
        // Android runs the service: it downloads on its worker thread, then the main screen asks to install.
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Intent install = StartTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.raltevex.school.student.fileprovider/cache/student-1.0.apk", install.getData().toString());
        assertEquals(new File("target/app.ap_").length(), new File(app.getCacheDir(), "student-1.0.apk").length());
    }

    /** This build (1.0) asks at start and, the server having nothing newer, nothing shows. */
    @Test
    public void nothingShowsWhenNoVersionIsNewer() throws IOException {
        long before = checksAnswered();
        screens.start(MainActivity.class);
        StartTestSupport.waitUntil(() -> {
            try {
                return checksAnswered() > before && !UpdateHelper.getInstance().isInRequesting();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(null, updateDialog());
    }

    /** The main screen closed before its check is due (3 s) asks nothing afterwards. */
    @Test
    public void aMainScreenClosedAtOnceMakesNoCheck() throws IOException {
        long before = checksAnswered();
        MainActivity main = screens.start(MainActivity.class);
        screens.controller(main).pause().stop().destroy();
        long end = System.currentTimeMillis() + 3500;
        StartTestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(before, checksAnswered());
    }
}

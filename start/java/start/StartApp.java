package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (a program, not a test): starts the stub school server on loopback, points
 * the app at it, starts the app on Robolectric as Android does (the manifest's Application, then
 * its launcher activity), follows the screens the app opens for a while, and writes a PNG of the
 * screen reached. Arguments: [png path] [seconds to follow].
 */
public class StartApp {

    static String png = "target/start.png";
    static int seconds = 8;

    public static void main(String[] args) throws Exception {
        String host = stubserver.ServerListener.startServer();
        System.out.println("Stub school server: http://" + host + "/bmp/");
        if (args.length > 0) {
            png = args[0];
        }
        if (args.length > 1) {
            seconds = Integer.parseInt(args[1]);
        }
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @LooperMode(LooperMode.Mode.PAUSED)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            System.out.println("API base URL: " + com.raltevex.school.student.common.base.BaseApplication.baseUrl);
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            if (launchers.isEmpty()) {
                System.out.println("No launcher activity is in the build yet: the Application started, nothing more to show.");
                return;
            }
            ComponentName launcher = new ComponentName(app, launchers.get(0).activityInfo.name);
            Activity current = start(main.setComponent(launcher));
            long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds);
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(current).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null) {
                    current = start(next);
                }
            }
            View root = current.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(png).getAbsoluteFile();
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen reached: " + current.getClass().getName() + ", written to " + file);
        }

        private Activity start(Intent intent) throws Exception {
            System.out.println("Starting " + intent.getComponent().getClassName());
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            return controller.get();
        }
    }
}

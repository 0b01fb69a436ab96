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
 * screen reached. Arguments: [png path] [seconds to follow] [phone password]. On the way it does
 * what a user would: taps the guide's start button on the first run and, given a phone and a
 * password, logs in with them (the seeded parent: 13800000001 Parent123).
 */
public class StartApp {

    // The test runner loads Launch in Robolectric's class loader, where this class's statics are
    // another copy: the arguments reach it as system properties.
    static String png() {
        return System.getProperty("start.png", "target/start.png");
    }

    static int seconds() {
        return Integer.parseInt(System.getProperty("start.seconds", "8"));
    }

    public static void main(String[] args) throws Exception {
        String host = stubserver.ServerListener.startServer();
        System.out.println("Stub school server: http://" + host + "/bmp/");
        String[] names = {"start.png", "start.seconds", "start.phone", "start.password"};
        for (int i = 0; i < args.length && i < names.length; i++) {
            System.setProperty(names[i], args[i]);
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
            java.util.Map<String, Class<? extends com.alibaba.android.arouter.facade.template.IRouteGroup>> groups = new java.util.TreeMap<>();
            new com.alibaba.android.arouter.routes.ARouter$$Root$$app().loadInto(groups);
            com.alibaba.android.arouter.launcher.ARouter.getInstance();
            System.out.println("ARouter initialised, route groups: " + groups.keySet());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            if (launchers.isEmpty()) {
                System.out.println("No launcher activity is in the build yet: the Application started, nothing more to show.");
                return;
            }
            ComponentName launcher = new ComponentName(app, launchers.get(0).activityInfo.name);
            Activity current = start(main.setComponent(launcher));
            boolean acted = false;
            long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds());
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(current).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null) {
                    current = start(next);
                    acted = false;
                }
                if (!acted) {
                    acted = actAsUser(current);
                }
            }
            View root = current.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(png()).getAbsoluteFile();
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen reached: " + current.getClass().getName() + ", written to " + file);
        }

        /**
         * What a user does on the screen shown, once: the guide's start on the first run; the login
         * with the given phone and password. Returns whether it did something.
         */
        private boolean actAsUser(Activity screen) {
            View start = screen.findViewById(com.raltevex.school.student.R.id.tv_start);
            if (screen instanceof com.raltevex.school.student.ui.page.login.GuidePageActivity && start != null && start.isShown()) {
                System.out.println("Tapping the guide's start");
                return start.performClick();
            }
            String phone = System.getProperty("start.phone");
            if (screen instanceof com.raltevex.school.student.ui.page.login.LoginActivity && phone != null) {
                System.out.println("Logging in as " + phone);
                ((com.raltevex.school.student.ui.widget.LoginEditView) screen.findViewById(com.raltevex.school.student.R.id.view_phone)).getEtContent().setText(phone);
                ((com.raltevex.school.student.ui.widget.LoginEditView) screen.findViewById(com.raltevex.school.student.R.id.view_pwd)).getEtContent().setText(System.getProperty("start.password"));
                return screen.findViewById(com.raltevex.school.student.R.id.tv_login).performClick();
            }
            return false;
        }

        private Activity start(Intent intent) throws Exception {
            System.out.println("Starting " + intent.getComponent().getClassName());
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            return controller.get();
        }
    }
}

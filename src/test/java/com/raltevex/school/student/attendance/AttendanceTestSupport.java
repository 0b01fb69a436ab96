package com.raltevex.school.student.attendance;

import com.raltevex.school.student.TestApp;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Logging in as the seeded parent, starting screens as their callers do, and waiting for answers. */
final class AttendanceTestSupport {

    private AttendanceTestSupport() {
    }

    /** Logs the seeded parent in through the app's services and keeps what the login screen keeps. */
    static void logIn() throws ReflectiveOperationException {
        TestApp.logIn("13800000001", "Parent123");
    }

    /** Runs the main looper until the condition holds (answers come from RxJava's io thread). */
    static void waitUntil(BooleanSupplier condition) {
        TestApp.waitUntil("the screen", condition);
    }

    /** The Intent that ARouter starts for a route path. */
    static Intent routeIntent(String path) {
        ARouter.getInstance().build(path).navigation();
        return nextStarted();
    }

    /** The Intent the app last started (and takes it off the list). */
    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Starts the screen that the Intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the date picker from a row, moves one of its wheels (0 year .. 5 second) by some steps
     * (a tap below the middle moves one down, above it one up) and confirms with 确定.
     */
    static void pick(Activity screen, int row, int wheel, int steps) {
        screen.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        collect(content, WheelView.class, wheels);
        WheelView target = wheels.get(wheel);
        for (int i = 0; i < Math.abs(steps); i++) {
            float y = target.getHeight() / 2f + Integer.signum(steps) * target.getHeight() / 5f;
            long now = SystemClock.uptimeMillis();
            target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, target.getWidth() / 2f, y, 0));
            target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, target.getWidth() / 2f, y, 0));
        }
        withText(content, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the main looper run (ButterKnife's clicks are debounced until then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The text view under the view that shows exactly this text. */
    static TextView withText(View view, String text) {
        List<TextView> views = new ArrayList<>();
        collect(view, TextView.class, views);
        for (TextView candidate : views) {
            if (text.equals(candidate.getText().toString())) {
                return candidate;
            }
        }
        throw new AssertionError("nothing shows " + text + ": " + texts(view));
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Every text shown under the view, in layout order, separated by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

package com.raltevex.school.student.ui.page.achievement;

import com.raltevex.school.student.TestApp;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.user.api.UserRepository;
import com.raltevex.school.student.user.data.entity.request.ChildReq;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The seeded parent logged in through the app's services, with s1 (刘子涵, class c1) as the current child; waiting; what is shown. */
final class ExamSession {

    private ExamSession() {
    }

    static void login() {
        TestApp.logIn("13800000001", "Parent123");
        switchTo("s1");
    }

    /** Makes one of the parent's children the current one, as the child switch does. */
    static void switchTo(String studentId) {
        ChildReq child = new ChildReq();
        child.id = studentId;
        child.appPermType = 2;
        UserManager.getInstance().saveChildEntity(RuntimeEnvironment.getApplication(),
                UserRepository.getInstance().switchBind(child).blockingFirst().data);
    }

    /** Runs the main looper until the condition holds (the requests answer on RxJava's io thread). */
    static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "timed out");
    }

    /** Waits until the view shows just these texts (see shown). */
    static void waitForShown(View view, String texts) {
        waitFor(() -> shown(view).equals(texts), () -> "expected " + texts + " but shown: " + shown(view));
    }

    private static void waitFor(BooleanSupplier condition, Supplier<String> failure) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(failure.get());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown TextViews under a view, in layout order, joined by "|". */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The HTML a WebView was last given. */
    static String html(View webView) {
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }
}

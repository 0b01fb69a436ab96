package jiguang.chat;

import com.raltevex.school.student.TestApp;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.xiaoleilu.hutool.crypto.digest.DigestUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the chat tests: the seeded parent logged in against the stub server, and waiting
 * for the answers that come back through RxJava's io thread.
 */
public final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /**
     * Logs in the seeded parent (13800000001) and keeps what LoginPresenter keeps: the token, the
     * parent, the child's permissions and the current child (s1).
     */
    public static void login() {
        TestApp.logIn("13800000001", "Parent123");
    }

    /**
     * Registers a new parent with a fresh phone number (the SMS code read from the stub server's
     * log) and keeps its token and record, as a new account with nothing of its own yet.
     */
    public static void registerParent() {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.fresh();
        String tel = String.format("137%08d", (int) (Math.random() * 100_000_000));
        AccountService.getInstance().sendRegisterCode(tel).blockingFirst();
        UserRequest request = new UserRequest();
        request.setTel(tel);
        request.setPassword(DigestUtil.md5Hex("Parent123"));
        request.setCode(lastSmsCode(tel));
        var result = AccountService.getInstance().register(request).blockingFirst();
        PreferencesHelper.getInstance().setToken(app, result.data);
        UserManager.getInstance().saveParentEntity(app, result.data2);
    }

    private static String lastSmsCode(String tel) {
        List<String> codes = TestApp.smsCodes(tel);
        return codes.get(codes.size() - 1);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(String what, BooleanSupplier done) {
        TestApp.waitUntil(what, done);
    }

    /**
     * ARouter keeps the Application it was first initialised with for the whole JVM, and opens
     * screens from it when no context is given; each test has a new Application, as a new process
     * would, so ARouter is given this test's.
     */
    public static void aRouterOnThisApplication() {
        TestApp.fresh();
    }

    /**
     * A user's tap, after ButterKnife's debounce time: its DebouncingOnClickListener takes one
     * click until a task it posts runs, and a test can end before that task does.
     */
    public static void click(View view) {
        TestApp.enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

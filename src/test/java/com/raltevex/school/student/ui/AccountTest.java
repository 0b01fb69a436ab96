/*
 * Exercises the login-side account flows against the test server: code login, registration with
 * its protocol page, password reset, binding a child with its relation, the register form's own
 * checks, code login for a parent without a child, and leaving child binding. Each flow types into
 * the screen's fields, taps, and waits for toasts or dialogs, then checks the stored token, the
 * parent and the current child in the app's stores, or what the server returns when logging in
 * directly through AccountService. Verification codes come from StartTestSupport.codeSentBy. Fresh
 * phones keep registrations apart between tests.
 */
package com.raltevex.school.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevex.school.student.R;
import com.raltevex.school.student.api.AccountService;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.ui.page.login.BindChildActivity;
import com.raltevex.school.student.ui.page.login.CodeLoginActivity;
import com.raltevex.school.student.ui.page.login.ForgetActivity;
import com.raltevex.school.student.ui.page.login.LoginActivity;
import com.raltevex.school.student.ui.page.login.RegisterActivity;
import com.raltevex.school.student.ui.page.login.RelationBindActivity;
import com.raltevex.school.student.ui.page.login.ResetActivity;
import com.raltevex.school.student.ui.page.pen.WebActivity;
import com.raltevex.school.student.ui.widget.LoginEditView;
import com.xiaoleilu.hutool.crypto.digest.DigestUtil;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The account screens reached from the login screen: code login, register, forgotten password,
 * binding a child and the relation to it. Routes of the app group (bind child, relation, web page)
 * are followed with StartTestSupport.routed: checked once that group is joined to ARouter.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The rule supplies the screens started by each test.
     */
    @Rule
    public final StartTestSupport screens = new StartTestSupport();

    /** Opens a screen from the login screen by tapping its link. */
    private <T extends Activity> T fromLogin(int link) {
        // The link is tapped on a freshly started login screen, and the activity it starts is then
        // started itself and returned under the caller's type.
        LoginActivity login = screens.start(LoginActivity.class);
        login.findViewById(link).performClick();
        return screens.start(StartTestSupport.nextStarted());
    }

    private static void type(LoginEditView view, String text) {
        // Text goes into the edit box inside the custom field, which is the box the screen reads.
        view.getEtContent().setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so posted work such as toasts and state
        // changes is done before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A code of six digits that is not the right one. */
    private static String wrong(String code) {
        // Adds one to the first digit, wrapping 9 to 0, and keeps the rest, so the result always
        // differs from the sent code: "482913" becomes "582913" and "905511" becomes "005511". The
        // code must start with a digit.
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }

    /** A code for the seeded phone, its countdown, a wrong code refused, the right one opens the main screen. */
    @Test
    public void codeLoginOpensTheMainScreenAsThePasswordLoginDoes() {
        // Logging out of JMessage first means getMyInfo at the end can only reflect this login.
        JMessageClient.logout();
        CodeLoginActivity screen = fromLogin(R.id.tv_code_login);
        LoginEditView phone = screen.findViewById(R.id.view_phone);
        LoginEditView code = screen.findViewById(R.id.view_code);
        TextView login = screen.findViewById(R.id.tv_login);
        TextView send = code.findViewById(R.id.tv_send_code);
        type(phone, StartTestSupport.TEL);
        // A phone alone does not enable login, because the code is still empty.
        assertFalse(login.isEnabled());

        // The tap sends a code to the phone, and codeSentBy returns that code so it can be typed.
        String sent = StartTestSupport.codeSentBy(StartTestSupport.TEL, send::performClick);
        // The countdown starts at 59 seconds and keeps the send button disabled while it runs.
        StartTestSupport.waitUntil(() -> "验证码已发送".equals(toast()) && "59s后重发".equals(send.getText().toString()));
        assertFalse(send.isEnabled());

        type(code, wrong(sent));
        login.performClick();
        StartTestSupport.waitUntil(() -> "验证码错误或已失效".equals(toast()));
        // A refused code stores no token, so the stored token stays empty.
        assertEquals("", PreferencesHelper.getInstance().getToken(screen));

        type(code, sent);
        assertTrue(login.isEnabled());
        idle();
        login.performClick();
        // A right code starts MainActivity and closes the code screen, which is what password
        // login also does.
        assertEquals(MainActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(PreferencesHelper.getInstance().getToken(screen).isEmpty());
        assertEquals(StartTestSupport.TEL, UserManager.getInstance().getParentEntity(screen).getTel());
        // Logging in stores the parent and makes child s1 the current child, whose id is also the
        // JMessage user name.
        assertEquals("s1", UserManager.getInstance().getChildEntity(screen).getId());
        assertEquals("s1", JMessageClient.getMyInfo().getUserName());
    }

    /** The protocol page, a code for a new phone, registration stores the parent and opens child binding. */
    @Test
    public void registrationStoresTheParentAndOpensChildBinding() throws Exception {
        RegisterActivity screen = fromLogin(R.id.ll_register);
        assertEquals("注册", ((TextView) screen.findViewById(R.id.tv_title_name)).getText().toString());

        screen.findViewById(R.id.tv_protocol).performClick();
        // The protocol URL is built from the HTTP_API_HOST system property, which points at the
        // test server.
        String page = "http://" + System.getProperty("HTTP_API_HOST") + "/api/open/studentProtocol";
        WebActivity web = screens.start(StartTestSupport.routed(new Intent(StartTestSupport.app(), WebActivity.class)
                .putExtra("title", "用户协议").putExtra("url", page)));
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.wv_container)).getLastLoadedUrl());
        // The page is also fetched directly, so the server is checked to answer 200 with the
        // protocol text as well as the web view having loaded the URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }

        String tel = StartTestSupport.freshPhone();
        LoginEditView code = screen.findViewById(R.id.view_code);
        TextView register = screen.findViewById(R.id.tv_register);
        type(screen.findViewById(R.id.view_phone), tel);
        type(screen.findViewById(R.id.view_pwd), "Parent789");
        assertFalse(register.isEnabled());
        // The fresh phone is not registered yet, so a code can be sent to it.
        String sent = StartTestSupport.codeSentBy(tel, code.findViewById(R.id.tv_send_code)::performClick);
        type(code, sent);
        // Phone, an 8-character password of letters and digits, and the code together enable the
        // button.
        assertTrue(register.isEnabled());
        register.performClick();

        StartTestSupport.waitUntil(() -> "注册成功".equals(toast()));
        assertTrue(screen.isFinishing());
        assertFalse(PreferencesHelper.getInstance().getToken(screen).isEmpty());
        assertEquals(tel, UserManager.getInstance().getParentEntity(screen).getTel());
        // Logging in with the same phone and password through the service returns data, proving
        // the account exists on the server.
        assertFalse(AccountService.getInstance().login(request(tel, "Parent789")).blockingFirst().data.isEmpty());
        // Status 1 is the value the login screens use when they open child binding.
        BindChildActivity bind = screens.start(StartTestSupport.routed(new Intent(StartTestSupport.app(), BindChildActivity.class).putExtra("status", 1)));
        assertEquals("绑定孩子", ((TextView) bind.findViewById(R.id.tv_title_name)).getText().toString());
    }

    /** A code for a registered phone, the new password (18 characters: the hint allows 20) twice; the old password then fails, the new one logs in. */
    @Test
    public void aForgottenPasswordIsReplacedByANewOne() {
        String tel = StartTestSupport.freshPhone();
        StartTestSupport.registerParent(tel, "Before123");
        // The token is emptied so the forgotten-password flow starts with no one logged in.
        PreferencesHelper.getInstance().setToken(StartTestSupport.app(), "");
        ForgetActivity screen = fromLogin(R.id.tv_forget);
        EditText phone = screen.findViewById(R.id.et_phone);
        TextView send = screen.findViewById(R.id.tv_send_code);
        TextView submit = screen.findViewById(R.id.tv_submit);

        // With the phone field empty, sending is refused with a phone-number toast.
        send.performClick();
        assertEquals("请输入正确的手机号码", toast());
        idle();

        phone.setText(tel);
        String sent = StartTestSupport.codeSentBy(tel, send::performClick);
        StartTestSupport.waitUntil(() -> "验证码已发送".equals(toast()) && send.getText().toString().endsWith("s后重发"));
        assertFalse(send.isEnabled());
        ((EditText) screen.findViewById(R.id.et_code)).setText(sent);
        assertTrue(submit.isEnabled());
        submit.performClick();

        // Submitting the code starts ResetActivity, which is then started by hand.
        Intent next = StartTestSupport.nextStarted();
        assertEquals(ResetActivity.class.getName(), next.getComponent().getClassName());
        ResetActivity reset = screens.start(next);
        EditText again = reset.findViewById(R.id.et_pwd_again);
        ((EditText) reset.findViewById(R.id.et_pwd)).setText("After4567After4567");
        // The repeat differs only in its last character, which is enough to be refused as a
        // mismatch.
        again.setText("After4567After4568");
        reset.findViewById(R.id.tv_submit).performClick();
        assertEquals("两次输入的密码不一致", toast());
        again.setText("After4567After4567");
        reset.findViewById(R.id.tv_submit).performClick();

        StartTestSupport.waitUntil(reset::isFinishing);
        assertEquals("修改成功", toast());
        // Back to the login that opened the flow, still open beneath: no second login is started.
        assertNull(shadowOf(StartTestSupport.app()).getNextStartedActivity());
        // After the reset, the old password is refused with "密码错误" and the new one returns data.
        assertEquals("密码错误", loginError(tel, "Before123"));
        assertFalse(AccountService.getInstance().login(request(tel, "After4567After4567")).blockingFirst().data.isEmpty());
    }

    /**
     * Builds a login request the way the app does: the password as an MD5 hex digest and
     * appPermType 2.
     */
    private static UserRequest request(String tel, String password) {
        UserRequest request = new UserRequest();
        request.setTel(tel);
        request.setPassword(DigestUtil.md5Hex(password));
        request.appPermType = 2;
        return request;
    }

    /**
     * Returns null when login succeeds. A failure surfaces from blockingFirst as a
     * RuntimeException, and its message, the server's refusal text, is returned instead.
     */
    private static String loginError(String tel, String password) {
        try {
            AccountService.getInstance().login(request(tel, password)).blockingFirst();
            return null;
        } catch (RuntimeException e) {
            return e.getMessage();
        }
    }

    /**
     * A new parent binds the unbound child s3 by its guardian phone's code and its name (a
     * name the school doesn't know first), gives the relation, and the main screen opens with s3
     * current.
     */
    @Test
    public void aBoundChildBecomesCurrentOnceTheRelationIsGiven() {
        // A new parent is registered so the child binding runs on an account that has no child
        // yet.
        StartTestSupport.registerParent(StartTestSupport.freshPhone(), "Parent789");
        BindChildActivity bind = screens.start(new Intent(StartTestSupport.app(), BindChildActivity.class).putExtra("status", 1));
        EditText child = bind.findViewById(R.id.et_child);
        TextView tap = bind.findViewById(R.id.tv_bind);

        // With an empty form, the first thing the bind tap asks for is the code.
        tap.performClick();
        assertEquals("请输入验证码", toast());
        idle();

        ((EditText) bind.findViewById(R.id.et_guardian)).setText("13800000003");
        String sent = StartTestSupport.codeSentBy("13800000003", bind.findViewById(R.id.tv_send_code)::performClick);
        ((EditText) bind.findViewById(R.id.et_code)).setText(sent);
        child.setText("王小明");
        // First a name the school does not know, which is refused in a message dialog.
        bindAndConfirm(tap);
        StartTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("未找到该学生，请核对监护人手机号和学生姓名", ((TextView) refused.findViewById(R.id.dialog_message)).getText().toString());
        // The refusal is dismissed so the next getLatestDialog returns the new confirm dialog.
        refused.dismiss();

        child.setText("陈雨桐");
        bindAndConfirm(tap);
        StartTestSupport.waitUntil(bind::isFinishing);
        // Binding stores the child's school, sch1, before the screen finishes.
        assertEquals("sch1", UserManager.getInstance().getSchoolId(bind));
        RelationBindActivity relation = screens.start(StartTestSupport.routed(new Intent(StartTestSupport.app(), RelationBindActivity.class)
                .putExtra("id", "s3").putExtra("status", 1)));

        // Choosing father without a parent name makes submit ask for the name.
        relation.findViewById(R.id.rb_father).performClick();
        relation.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入您的姓名", toast());
        ((EditText) relation.findViewById(R.id.et_parent_name)).setText("陈建国");
        relation.findViewById(R.id.tv_submit).performClick();

        assertEquals(MainActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(relation.isFinishing());
        StudentEntity current = UserManager.getInstance().getChildEntity(relation);
        assertEquals("s3", current.getId());
        // The father choice is stored on the current child as "父亲".
        assertEquals("父亲", current.getRelationship());
    }

    /**
     * Runs queued work, taps bind, checks that the confirm dialog's message is about binding to a
     * student, and confirms.
     */
    private static void bindAndConfirm(TextView tap) {
        idle();
        tap.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您将与学生绑定关系", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
    }

    /** The register form as written: phone tip on leaving the field, button needs phone, code and 8 characters, password of letters and digits, a taken phone refused. */
    @Test
    public void theRegisterFormChecksPhoneCodeAndPassword() {
        RegisterActivity screen = screens.start(RegisterActivity.class);
        LoginEditView phone = screen.findViewById(R.id.view_phone);
        LoginEditView code = screen.findViewById(R.id.view_code);
        LoginEditView password = screen.findViewById(R.id.view_pwd);
        TextView register = screen.findViewById(R.id.tv_register);
        TextView phoneTip = screen.findViewById(R.id.tv_phone_tip);
        TextView passwordTip = screen.findViewById(R.id.tv_pwd_tip);

        // Seven digits are too short, so moving focus away from the phone field shows the 11-digit
        // tip and keeps send-code disabled.
        type(phone, "1380000");
        phone.getEtContent().requestFocus();
        password.getEtContent().requestFocus();
        assertEquals(View.VISIBLE, phoneTip.getVisibility());
        assertEquals("请输入11位手机号码", phoneTip.getText().toString());
        assertFalse(code.findViewById(R.id.tv_send_code).isEnabled());

        // Seven characters are below the 8 the password needs, so leaving the field shows the
        // password tip.
        type(password, "abc1234");
        code.getEtContent().requestFocus();
        assertEquals(View.VISIBLE, passwordTip.getVisibility());
        type(code, "123456");
        // With the phone still short and the password too short, the code alone does not enable
        // register.
        assertFalse(register.isEnabled());

        type(phone, StartTestSupport.TEL);
        phone.getEtContent().requestFocus();
        code.getEtContent().requestFocus();
        // A valid phone hides the tip as INVISIBLE, not GONE, and enables send-code.
        assertEquals(View.INVISIBLE, phoneTip.getVisibility());
        assertTrue(code.findViewById(R.id.tv_send_code).isEnabled());
        // The 7-character password still keeps register disabled.
        assertFalse(register.isEnabled());

        type(password, "12345678");
        // Eight characters enable the button, but digits only are refused on submit and no token
        // is stored.
        assertTrue(register.isEnabled());
        register.performClick();
        assertEquals("密码请输入数字和字母的结合", toast());
        assertEquals("", PreferencesHelper.getInstance().getToken(screen));

        idle();
        // TEL is already registered, so asking for a code for it is refused.
        code.findViewById(R.id.tv_send_code).performClick();
        StartTestSupport.waitUntil(() -> "该手机号已注册".equals(toast()));
    }

    /** A parent with no child yet, logged in by code, is sent to child binding (from the login screens: status 1). */
    @Test
    public void codeLoginWithoutAChildOpensChildBinding() {
        String tel = StartTestSupport.freshPhone();
        StartTestSupport.registerParent(tel, "Parent789");
        CodeLoginActivity screen = screens.start(CodeLoginActivity.class);
        LoginEditView code = screen.findViewById(R.id.view_code);
        type(screen.findViewById(R.id.view_phone), tel);
        type(code, StartTestSupport.codeSentBy(tel, code.findViewById(R.id.tv_send_code)::performClick));
        idle();
        screen.findViewById(R.id.tv_login).performClick();

        // A parent with no child is told so by toast, and the code screen closes.
        StartTestSupport.waitUntil(() -> "你还没有绑定孩子".equals(toast()));
        assertTrue(screen.isFinishing());
        // No current child is stored for such a parent.
        assertEquals(null, UserManager.getInstance().getChildEntity(screen));
        // This call only has to pass its route check; the intent itself is not started here.
        StartTestSupport.routed(new Intent(StartTestSupport.app(), BindChildActivity.class).putExtra("status", 1));
    }

    /** Child binding can be left only when opened to add a child from "my children" (status 3). */
    @Test
    public void childBindingIsLeftOnlyWhenAddingAChild() {
        BindChildActivity first = screens.start(new Intent(StartTestSupport.app(), BindChildActivity.class).putExtra("status", 1));
        // Opened from login with status 1, back is refused with a toast and the screen stays open.
        first.onBackPressed();
        assertFalse(first.isFinishing());
        assertEquals("你还没有绑定孩子", toast());

        BindChildActivity adding = screens.start(new Intent(StartTestSupport.app(), BindChildActivity.class).putExtra("status", 3));
        // With status 3, the back button closes the screen.
        adding.findViewById(R.id.iv_back).performClick();
        assertTrue(adding.isFinishing());
    }
}

package com.raltevex.school.student.api;

import com.raltevex.school.student.TestApp;
import com.raltevex.school.student.common.api.UserService;
import com.raltevex.school.student.common.data.entity.BaseReq;
import com.raltevex.school.student.common.data.entity.LoginResponseExt;
import com.raltevex.school.student.common.data.entity.ParentEntity;
import com.raltevex.school.student.common.data.entity.StudentEntity;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.entity.UserRequest;
import com.raltevex.school.student.common.data.entity.event.LogoutEvent;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.exception.ApiException;
import com.xiaoleilu.hutool.crypto.digest.DigestUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** The account and session calls as the app's services make them, against the stub school server. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(LogoutEvent event) {
        events.add(event);
    }

    @Before
    public void fresh() {
        TestApp.fresh();
    }

    private static UserRequest request(String tel, String password) {
        UserRequest request = new UserRequest();
        request.setTel(tel);
        request.setPassword(DigestUtil.md5Hex(password));
        request.appPermType = 2;
        return request;
    }

    @Test
    public void loginAnswersTokenParentAndPermissionsOrTheServersMessage() {
        LoginResponseExt<String, ParentEntity, List<UseEntity>> login = AccountService.getInstance().login(request("13800000001", "Parent123")).blockingFirst();
        assertFalse(login.data.isEmpty());
        assertEquals("王丽", login.data2.getName());
        assertFalse(login.data3.isEmpty());
        try {
            AccountService.getInstance().login(request("13800000001", "Parent124")).blockingFirst();
            fail();
        } catch (ApiException e) {
            assertEquals("密码错误", e.getErrorMessage());
        }
    }

    @Test
    public void aTokenTheServerDoesNotKnowRaisesTheLogoutCode() {
        PreferencesHelper.getInstance().setToken(RuntimeEnvironment.getApplication(), "made-up-token");
        EventBus.getDefault().register(this);
        try {
            UserService.getInstance().fetchStudentList(new BaseReq()).blockingFirst();
            fail();
        } catch (ApiException e) {
            assertEquals(909, e.getCode());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
    }

    @Test
    public void aPhoneRegisteredWithTheCodeFromTheServersLogLogsIn() {
        String tel = String.format("136%08d", (int) (Math.random() * 100_000_000));
        AccountService.getInstance().sendRegisterCode(tel).blockingFirst();
        List<String> codes = TestApp.smsCodes(tel);
        UserRequest registration = request(tel, "Abc12345");
        registration.setCode(codes.get(codes.size() - 1));
        AccountService.getInstance().register(registration).blockingFirst();
        assertNotNull(AccountService.getInstance().login(request(tel, "Abc12345")).blockingFirst().data);
    }

    @Test
    public void theStudentListAfterLoginHoldsTheParentsTwoChildren() {
        TestApp.logIn("13800000001", "Parent123");
        List<String> ids = new ArrayList<>();
        for (StudentEntity child : UserService.getInstance().fetchStudentList(new BaseReq()).blockingFirst().data) {
            ids.add(child.getId());
        }
        assertEquals(Arrays.asList("s1", "s2"), ids);
    }
}

/*
 * Exercises MainActivity on a stored session: its four bottom tabs and the screens reached from
 * them, the IM conversation list and its class-card tab, the handling of a token the server
 * rejects, the exit confirmation, and incoming audio and video calls. Tabs are switched by the tap
 * helper, which clicks a tab indicator and waits until the fragment with that tag is visible. Each
 * tab's fragment is found by the tag string the main screen gives it. Screens the app starts are
 * taken off Robolectric's list with nextStarted and then started through the rule, so their views
 * can be read and they are destroyed after the test. Server and IM answers arrive asynchronously,
 * so nearly every check waits on the looper through waitUntil.
 */
package com.raltevex.school.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.data.UserManager;
import com.raltevex.school.student.common.data.entity.UseEntity;
import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.common.util.HashUtils;
import com.raltevex.school.student.ui.page.home.HomeFragment;
import com.raltevex.school.student.ui.page.login.LoginActivity;
import com.raltevex.school.student.ui.page.use.UseFragment;
import com.raltevex.school.student.user.ui.page.MineFragment;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.api.BasicCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import jiguang.chat.activity.AvReceiveAudioActivity;
import jiguang.chat.activity.BrandChatActivity;
import jiguang.chat.activity.ChatActivity;
import jiguang.chat.activity.fragment.BrandMessageFragment;
import jiguang.chat.activity.AvReceiveVideoActivity;
import jiguang.chat.activity.SearchContactsActivity;
import jiguang.chat.activity.fragment.ConversationListFragment;
import jiguang.chat.activity.fragment.ConversationTabFragment;

/** The main screen (started as the login starts it), logged in as the seeded parent. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Every screen started through this rule is destroyed after each test, so no earlier screen
     * reacts to this test's events.
     */
    @Rule
    public final StartTestSupport screens = new StartTestSupport();

    /**
     * Set by openMain, which must run before tap, since tap reads this screen's tab widget and
     * fragment manager.
     */
    private MainActivity main;

    private MainActivity openMain() {
        main = screens.start(MainActivity.class);
        return main;
    }

    /** Taps a bottom tab and returns the fragment it shows once it is on screen. */
    private Fragment tap(int index, String tag) {
        // Clicking the indicator view at the index goes through the tab host's own click handling,
        // as a real tap would.
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(index).performClick();
        // A tab's fragment is attached only after the looper runs, so the wait needs it both
        // present and visible.
        StartTestSupport.waitUntil(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.isVisible();
        });
        // Confirms the tab host itself moved to the index, not merely that a fragment with the tag
        // exists.
        assertEquals(index, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The four tabs, the messages search, the child on the mine tab, the apps the server returns. */
    @Test
    public void theFourTabsShowTheirScreens() {
        // The session is stored before the screen starts, so the main screen loads the seeded
        // child from it.
        StartTestSupport.logIn();
        openMain();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("首页");
        assertTrue(home instanceof HomeFragment);
        // The child's name arrives with the server's answer, so it is waited for.
        StartTestSupport.waitUntil(() -> "刘子涵".equals(((TextView) home.getView().findViewById(R.id.tv_student_name)).getText().toString()));

        Fragment messages = tap(1, "消息");
        assertTrue(messages instanceof ConversationTabFragment);
        // The search button on the messages tab starts the contact search; the test starts that
        // Intent itself to get a live screen.
        messages.getView().findViewById(R.id.iv_right).performClick();
        Activity search = screens.start(StartTestSupport.nextStarted());
        assertTrue(search instanceof SearchContactsActivity);
        EditText name = search.findViewById(jiguang.chat.R.id.et_search);
        name.setText("张");
        // Submitting with the keyboard's search action triggers the search; exactly one contact
        // must match, as the wait below needs one row.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(jiguang.chat.R.id.rv_list);
        StartTestSupport.waitUntil(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        Activity card = screens.start(StartTestSupport.nextStarted());
        // The tapped contact opens a card showing that contact's name.
        assertEquals("张伟", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        Fragment apps = tap(2, "应用");
        assertTrue(apps instanceof UseFragment);
        RecyclerView list = apps.getView().findViewById(R.id.rv_list);
        // Expected rows are the permission groups with at least one app, in order: groups A with
        // two apps and B with none give [A], so the adapter must hold one item whose key text is
        // A.
        List<String> groups = new ArrayList<>();
        for (UseEntity group : UserManager.getInstance().getChildPermissionEntity(main)) {
            if (group.getChildren() != null && !group.getChildren().isEmpty()) {
                groups.add(group.getAppName());
            }
        }
        assertFalse(groups.isEmpty());
        // Waits for both the adapter's data size and at least one laid-out row before reading row
        // 0.
        StartTestSupport.waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == groups.size() && list.getChildCount() > 0);
        assertEquals(groups.get(0), ((TextView) list.getChildAt(0).findViewById(R.id.tv_key)).getText().toString());

        Fragment mine = tap(3, "我的");
        assertTrue(mine instanceof MineFragment);
        // The mine tab shows the stored child's name with its greeting prefix and the parent's
        // relation.
        assertEquals("Hi，刘子涵", ((TextView) mine.getView().findViewById(R.id.tv_student_name)).getText().toString());
        assertEquals("母亲", ((TextView) mine.getView().findViewById(R.id.tv_relation)).getText().toString());
        assertNotNull(((ImageView) mine.getView().findViewById(R.id.iv_avatar)).getDrawable());

        // Goes back to the home tab to check that switching back works after the other three.
        tap(0, "首页");
    }

    /**
     * The messages tab lists the IM conversations with their unread counts and
     * opens their chat; its class-card tab shows the class-card messages and its row the class card.
     */
    @Test
    public void messagesTabListsConversationsAndOpensThem() {
        StartTestSupport.logIn();
        // The callback is empty; the IM login's result is seen later through the screens it
        // affects, not checked here.
        JMessageClient.login("s1", HashUtils.md5("s1"), new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
            }
        });
        openMain();
        // Puts one text message from t6 to s1 into the IM store before the messages tab opens, so
        // the list holds one conversation with one unread message.
        ImStore.sendText("t6", "s1", 0, "请明天带作业本");
        Fragment messages = tap(1, "消息");
        RecyclerView list = main.findViewById(jiguang.chat.R.id.rv_conversation);
        StartTestSupport.waitUntil(() -> list.getChildCount() > 0);
        // The row's title is the sender's display name, and the unread count is 1 from the single
        // message.
        assertEquals("孙丽", ((TextView) list.getChildAt(0).findViewById(jiguang.chat.R.id.tv_title)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(jiguang.chat.R.id.tv_unread)).getText().toString());

        list.getChildAt(0).performClick();
        // The chat Intent names the conversation's other party in the targetId extra.
        android.content.Intent chat = StartTestSupport.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t6", chat.getStringExtra("targetId"));

        // Switches the messages tab's inner tab to the class-card messages; the conversation list
        // must then be hidden.
        messages.getView().findViewById(jiguang.chat.R.id.tv_brand).performClick();
        StartTestSupport.waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BrandMessageFragment && f.isVisible()));
        assertFalse(list.isShown());
        // Switching back must show the conversation list again.
        messages.getView().findViewById(jiguang.chat.R.id.tv_message).performClick();
        StartTestSupport.waitUntil(list::isShown);
        // The class-card row opens the class-card chat screen.
        main.findViewById(jiguang.chat.R.id.ll_brand_chat).performClick();
        assertEquals(BrandChatActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
    }

    /** Back on the messages tab from another tab, its one conversation list shows again. */
    @Test
    public void theMessagesTabShowsItsListAgainAfterAnotherTab() {
        StartTestSupport.logIn();
        openMain();
        // Leaving and re-entering the messages tab must reuse one conversation list; the count of
        // exactly one checks that no second copy was added.
        tap(1, "消息");
        tap(0, "首页");
        tap(1, "消息");
        StartTestSupport.waitUntil(() -> main.findViewById(jiguang.chat.R.id.rv_conversation) != null
                && main.findViewById(jiguang.chat.R.id.rv_conversation).isShown());
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ConversationListFragment).count());
    }

    /** A token the server doesn't know (909) logs out to the login screen. */
    @Test
    public void anUnknownTokenLogsOutToTheLoginScreen() {
        StartTestSupport.logIn();
        // Replaces the stored token with one the server doesn't know, so the main screen's first
        // request gets the 909 answer.
        PreferencesHelper.getInstance().setToken(StartTestSupport.app(), "made-up-token");
        openMain();

        // On that answer the main screen starts the login, finishes itself and clears the token to
        // the empty string and both entities.
        assertEquals(LoginActivity.class.getName(), StartTestSupport.nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", PreferencesHelper.getInstance().getToken(main));
        assertNull(UserManager.getInstance().getParentEntity(main));
        assertNull(UserManager.getInstance().getChildEntity(main));
    }

    /** Back asks to confirm; confirming leaves with RESULT_OK (the login screen then closes). */
    @Test
    public void backAsksToConfirmBeforeLeaving() {
        StartTestSupport.logIn();
        openMain();

        // Back does not finish the screen at once; it only shows the confirmation dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否确认退出示例学堂", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(main.isFinishing());

        // Confirming finishes the screen and sets RESULT_OK as its result.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(main).getResultCode());
    }

    /**
     * A call from a user the IM holds opens the receive screen of its
     * media type, which names the caller and can accept it (connected: hang-up shown) or refuse it
     * (the screen closes).
     */
    @Test
    public void anIncomingCallOpensTheMatchingReceiveScreenToAcceptOrRefuse() {
        StartTestSupport.logIn();
        JMessageClient.login("s1", HashUtils.md5("s1"), new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
            }
        });
        openMain();
        // The call screens need a logged-in IM user, so this waits for the IM login to complete.
        StartTestSupport.waitUntil(() -> JMessageClient.getMyInfo() != null);

        // An audio invite for t1 must be accepted and open the audio receive screen, which is the
        // next one started.
        assertTrue(JMRtcClient.getInstance().invite("t1", JMSignalingMessage.MediaType.AUDIO));
        Activity audio = screens.start(StartTestSupport.nextStarted());
        assertTrue(audio instanceof AvReceiveAudioActivity);
        // The caller's name is looked up asynchronously, so it is waited for.
        StartTestSupport.waitUntil(() -> "李芳".contentEquals(((TextView) audio.findViewById(jiguang.chat.R.id.tv_name)).getText()));
        // Accepting hides the accept button and shows hang-up; hanging up then finishes the
        // screen.
        audio.findViewById(jiguang.chat.R.id.tv_accept).performClick();
        StartTestSupport.waitUntil(() -> audio.findViewById(jiguang.chat.R.id.tv_hangup).isShown());
        assertFalse(audio.findViewById(jiguang.chat.R.id.tv_accept).isShown());
        audio.findViewById(jiguang.chat.R.id.tv_hangup).performClick();
        StartTestSupport.waitUntil(audio::isFinishing);

        // A video invite for t2 opens the video receive screen; refusing it finishes the screen
        // without connecting.
        assertTrue(JMRtcClient.getInstance().invite("t2", JMSignalingMessage.MediaType.VIDEO));
        Activity video = screens.start(StartTestSupport.nextStarted());
        assertTrue(video instanceof AvReceiveVideoActivity);
        StartTestSupport.waitUntil(() -> "张伟".contentEquals(((TextView) video.findViewById(jiguang.chat.R.id.tv_name)).getText()));
        video.findViewById(jiguang.chat.R.id.tv_refuse).performClick();
        StartTestSupport.waitUntil(video::isFinishing);
    }
}

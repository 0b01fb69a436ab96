/*
 * Robolectric tests that drive ChatActivity and the call activities as the IM user s1. Each test
 * first logs in through imLogin and then opens the chat with an Intent holding only extras. It
 * sends through the keyboard's edit text and send button, and delivers other users' messages with
 * ImStore.sendText. It idles the main looper so those messages reach the ListView, then reads back
 * the rows' visible TextViews by id. The call tests set up the JMRtcClient engine before any call
 * screen is built and check mute and speaker on the one shared AudioManager.
 */
package jiguang.chat;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.api.BasicCallback;

import com.raltevex.school.student.TestApp;
import com.raltevex.school.student.common.util.HashUtils;

import jiguang.chat.activity.AvSendAudioActivity;
import jiguang.chat.activity.AvSendVideoActivity;
import jiguang.chat.activity.ChatActivity;
import jiguang.chat.utils.keyboard.XhsEmoticonsKeyBoard;
import jiguang.emoji.EmojiSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static jiguang.chat.ChatTestSupport.click;
import static jiguang.chat.ChatTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM chat screen, opened as the teacher card and the groups screen open it, and the calls it
 * places. The other users are held by the IM stand-in; what they send comes through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ChatScreenTest {

    /** The app key TeacherPersonalCardActivity passes; the manifest's JPUSH_APPKEY. */
    private static final String APP_KEY = "YOUR_JMESSAGE_APP_KEY";

    /**
     * Drops the result code and message. imLogin passes it because the tests judge the login only
     * by what the screens do afterwards.
     */
    private static final BasicCallback IGNORED = new BasicCallback() {
        @Override
        public void gotResult(int responseCode, String responseMessage) {
        }
    };

    /** The child s1 logged in to the IM as JManager logs it in (its id, the MD5 of its id). */
    private static void imLogin() {
        TestApp.fresh();
        // The password is the MD5 of the user id itself, so s1 logs in with HashUtils.md5("s1").
        JMessageClient.login("s1", HashUtils.md5("s1"), IGNORED);
        // Runs what the login posted to the main thread, so the session exists before any screen
        // is built.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static ChatActivity open(Intent intent) {
        // setClass changes the caller's Intent to target ChatActivity, so callers supply only
        // extras. setup() takes the activity through create, start and resume, so its views exist
        // when findViewById is called.
        return Robolectric.buildActivity(ChatActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), ChatActivity.class)).setup().get();
    }

    private static ChatActivity openTeacherChat() {
        // A one-to-one chat takes targetId and targetAppKey. The group tests pass a long groupId
        // instead, with no targetId.
        return open(new Intent().putExtra("conv_title", "李芳").putExtra("targetId", "t1").putExtra("targetAppKey", APP_KEY));
    }

    /** The texts of the views with this id that the list shows. */
    private static List<String> shown(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // getChildCount counts only the rows the ListView has laid out, not every adapter item, so
        // messages outside the visible area are not read.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Skips rows that lack this id and views that are not shown. A hidden fail tip
            // therefore adds nothing, so an empty list means no failure is visible.
            if (view != null && view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static void send(ChatActivity chat, String text) {
        XhsEmoticonsKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText(text);
        // click idles the looper after the tap, so the sent message is already in the list when
        // send returns.
        click(keyboard.getBtnSend());
    }

    @Test
    public void chatWithATeacherSendsTextAndEmojiAndShowsTheTeachersAnswer() {
        imLogin();
        ChatActivity chat = openTeacherChat();
        ListView list = chat.findViewById(R.id.lv_chat);
        XhsEmoticonsKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        assertEquals("李芳", text(chat.getWindow().getDecorView(), R.id.tv_title_name));

        // The nanoTime suffix makes this text differ from any message the list may already hold,
        // so the last-two-rows check below can only match this send.
        String hello = "李老师好 " + System.nanoTime();
        send(chat, hello);
        click(keyboard.findViewById(R.id.btn_face));
        GridView emoticons = keyboard.findViewById(R.id.gv_emoticons);
        assertTrue(emoticons.isShown());
        // Taps the first cell of the emoticon grid, which puts that emoji into the edit text.
        emoticons.performItemClick(emoticons.getChildAt(0), 0, 0);
        assertEquals("😀", keyboard.getEtChat().getText().toString());
        // The emoji is U+1F600, a surrogate pair of two UTF-16 chars. The range 0..2 covers
        // exactly that one character, and it must carry a single EmojiSpan.
        assertEquals(1, keyboard.getEtChat().getText().getSpans(0, 2, EmojiSpan.class).length);
        click(keyboard.getBtnSend());
        // An empty edit text after the second send shows that sending clears the input.
        assertEquals("", keyboard.getEtChat().getText().toString());

        // The arguments are sender, receiver, group id and text. A group id of 0 makes this a
        // one-to-one message from t1 to s1.
        ImStore.sendText("t1", "s1", 0, "收到，谢谢家长");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        List<String> sent = shown(list, R.id.jmui_msg_content);
        // Reads only the last two sent rows, in send order: the greeting, then the emoji.
        assertEquals(Arrays.asList(hello, "😀"), sent.subList(sent.size() - 2, sent.size()));
        assertTrue(shown(list, R.id.jmui_fail_tv).isEmpty());
        List<String> received = shown(list, R.id.jmui_msg_content2);
        assertEquals("收到，谢谢家长", received.get(received.size() - 1));
        // The teacher (userType "1") has a teacher's portrait: the picture of the teacher's record,
        // which the server gives by teacher id only.
        ImageView avatar = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.jmui_avatar_iv2);
        // A created-from resource id of -1 means the drawable was not inflated from a resource, so
        // a loaded picture has replaced the default one. await keeps idling the looper until this
        // holds.
        ChatTestSupport.await("t1's portrait", () -> shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);
    }

    @Test
    public void groupChatShowsWhoSaidWhat() {
        imLogin();
        // createGroup returns the new group's long id. s1 is a member here, so sends should
        // succeed.
        long group = ImStore.createGroup("三年级(1)班家长群", Arrays.asList("s1", "t1", "t2"));
        ChatActivity chat = open(new Intent().putExtra("conv_title", "三年级(1)班家长群").putExtra("groupId", group));
        ListView list = chat.findViewById(R.id.lv_chat);

        send(chat, "各位老师好");
        // A null receiver with a group id sends the text to the group as t2.
        ImStore.sendText("t2", null, group, "周五下午开家长会");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // These compare the whole visible list, so exactly one sent row and one received row must
        // be shown.
        assertEquals(Arrays.asList("各位老师好"), shown(list, R.id.jmui_msg_content));
        assertEquals(Arrays.asList("周五下午开家长会"), shown(list, R.id.jmui_msg_content2));
        // Only the received group message shows a sender name. It is the name the IM holds for t2,
        // not the id.
        assertEquals(Arrays.asList("张伟"), shown(list, R.id.jmui_display_name_tv));
    }

    @Test
    public void aMessageOfAnotherChatIsNotShownHereAndStaysUnread() {
        imLogin();
        ChatActivity chat = openTeacherChat();
        ListView list = chat.findViewById(R.id.lv_chat);
        // Taken before any message arrives, so the check below counts only what this test adds.
        int unread = JMessageClient.getAllUnReadMsgCount();

        ImStore.sendText("t2", "s1", 0, "请明天带作业本");
        ImStore.sendText("t1", "s1", 0, "明天见");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        List<String> received = shown(list, R.id.jmui_msg_content2);
        assertEquals("明天见", received.get(received.size() - 1));
        assertFalse(received.contains("请明天带作业本"));
        // Only t2's message adds to the unread count. t1's message lands in the open chat and is
        // not counted.
        assertEquals(unread + 1, JMessageClient.getAllUnReadMsgCount());
    }

    @Test
    public void aMessageToAGroupOneIsNotInShowsAsFailed() {
        imLogin();
        // s1 is not among the members, so a send from s1 to this group is rejected.
        long group = ImStore.createGroup("教研组", Arrays.asList("t1", "t2"));
        ChatActivity chat = open(new Intent().putExtra("conv_title", "教研组").putExtra("groupId", group));

        send(chat, "打扰了");

        // The rejected message stays in the list, marked with the fail tip, and a toast gives the
        // reason.
        assertEquals(Arrays.asList("发送失败"), shown(chat.findViewById(R.id.lv_chat), R.id.jmui_fail_tv));
        assertEquals("您不是该群成员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChatScreenPlacesAudioAndVideoCalls() {
        imLogin();
        Application app = RuntimeEnvironment.getApplication();
        // Granting RECORD_AUDIO and CAMERA on the shadow application makes the runtime permission
        // checks in the call screens succeed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // MainActivity starts the call engine when the app starts.
        JMRtcClient.getInstance().initEngine(new JMRtcListener());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ChatActivity chat = openTeacherChat();

        click(chat.findViewById(R.id.ll_call));
        // Robolectric records started activities without launching them. This pops the Intent the
        // chat started, and the test builds the call screen from it itself.
        Intent audioCall = shadowOf(chat).getNextStartedActivity();
        assertEquals(AvSendAudioActivity.class.getName(), audioCall.getComponent().getClassName());
        assertEquals("t1", audioCall.getStringExtra("id"));
        assertEquals(APP_KEY, audioCall.getStringExtra("key"));
        AvSendAudioActivity call = Robolectric.buildActivity(AvSendAudioActivity.class, audioCall).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(call.findViewById(R.id.iv_voice_mute));
        // The mute and speaker buttons change the shared AudioManager, so the test reads the
        // effect there.
        assertTrue(audio.isMicrophoneMute());
        click(call.findViewById(R.id.iv_voice_outside));
        assertTrue(audio.isSpeakerphoneOn());
        click(call.findViewById(R.id.tv_hangup));
        assertTrue(call.isFinishing());
        // Hanging up finishes the screen and turns the microphone mute off again.
        assertFalse(audio.isMicrophoneMute());

        click(chat.findViewById(R.id.ll_video));
        Intent videoCall = shadowOf(chat).getNextStartedActivity();
        assertEquals(AvSendVideoActivity.class.getName(), videoCall.getComponent().getClassName());
        AvSendVideoActivity video = Robolectric.buildActivity(AvSendVideoActivity.class, videoCall).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // In the video screen, the view with id iv_voice_outside is the camera toggle, and the
        // test checks its selected state.
        View camera = video.findViewById(R.id.iv_voice_outside);
        click(camera);
        assertTrue(camera.isSelected());
        click(video.findViewById(R.id.iv_voice_mute));
        assertTrue(audio.isMicrophoneMute());
        click(video.findViewById(R.id.tv_hangup));
        assertTrue(video.isFinishing());
    }

    @Test
    public void aCallToAUserTheImDoesNotHaveEndsWithATip() {
        imLogin();
        JMRtcClient.getInstance().initEngine(new JMRtcListener());
        AvSendAudioActivity call = Robolectric.buildActivity(AvSendAudioActivity.class,
                AvSendAudioActivity.newIntent(RuntimeEnvironment.getApplication(), "s2", APP_KEY, 0)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void aVideoCallFromAGroupChatIsAVideoCallToTheOtherMembers() {
        imLogin();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        List<JMRtcSession> placed = new ArrayList<>();
        // Records each session the engine reports as outgoing, so the test can count the calls
        // placed.
        JMRtcClient.getInstance().initEngine(new JMRtcListener() {
            @Override
            public void onCallOutgoing(JMRtcSession session) {
                placed.add(session);
            }
        });
        long group = ImStore.createGroup("三年级(1)班家长群", Arrays.asList("s1", "t1", "t2"));
        ChatActivity chat = open(new Intent().putExtra("conv_title", "三年级(1)班家长群").putExtra("groupId", group));

        click(chat.findViewById(R.id.ll_video));
        Intent videoCall = shadowOf(chat).getNextStartedActivity();
        // A group chat passes the group id as a long extra named id1, not a user id.
        assertEquals(group, videoCall.getLongExtra("id1", 0));
        AvSendVideoActivity video = Robolectric.buildActivity(AvSendVideoActivity.class, videoCall).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The group has two other members, yet exactly one session is placed, and it is a video
        // call.
        assertEquals(1, placed.size());
        assertEquals(JMSignalingMessage.MediaType.VIDEO, placed.get(0).getMediaType());
        click(video.findViewById(R.id.tv_hangup));
    }
}

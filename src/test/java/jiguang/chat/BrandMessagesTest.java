/*
 * Tests the class-card messaging: the parent's chat with the child, the class card's messages
 * hosted in a bare activity, and the quick-reply list with its editor. Each screen is built
 * directly with Robolectric, and results are awaited because replies come on another thread. To
 * check persistence, a second instance of the screen is opened and must show the same sent item,
 * which only the server's copy can supply. The tall screen qualifier lets more rows be laid out,
 * which matters because shown reads only the RecyclerView's laid-out children. Quick-reply edits
 * go out as activity-for-result calls that the test itself routes back to the list.
 */
package jiguang.chat;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.raltevex.school.student.common.base.BaseApplication;

import jiguang.chat.activity.BrandChatActivity;
import jiguang.chat.activity.EditQuickResponseActivity;
import jiguang.chat.activity.QuickResponseListActivity;
import jiguang.chat.activity.fragment.BrandMessageFragment;
import jiguang.chat.adapter.ChatMessageAdapter;
import jiguang.chat.entity.ChatBrandEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static jiguang.chat.ChatTestSupport.await;
import static jiguang.chat.ChatTestSupport.click;
import static jiguang.chat.ChatTestSupport.login;
import static jiguang.chat.ChatTestSupport.registerParent;
import static jiguang.chat.ChatTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class-card messages: the parent's chat with the child (BrandChatActivity), the class card's
 * messages with text and voice (BrandMessageFragment), and the quick replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class BrandMessagesTest {

    /** The texts shown by the list's rows in the views with this id. */
    private static List<String> shown(RecyclerView list, int id) {
        // Only the rows currently laid out as children are read, not every adapter item, so rows
        // off screen are missed.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows without the id or with it hidden are skipped; the chat tests use the two
            // content ids to tell the child's messages from the parent's.
            if (view != null && view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void brandChatShowsTheChildsMessagesAndKeepsTheParentsReply() {
        login();
        BrandChatActivity chat = Robolectric.buildActivity(BrandChatActivity.class).setup().get();
        RecyclerView list = chat.findViewById(R.id.rv_list);
        await("the messages", () -> shown(list, R.id.jmui_msg_content2).contains("放学我在校门口等你"));
        assertEquals("电子班牌", text(chat.getWindow().getDecorView(), R.id.tv_title_name));
        assertTrue(shown(list, R.id.jmui_msg_content).contains("知道了，晚上给你准备好"));

        // The nanoTime suffix makes the text unique, so the await cannot be met by a reply left on
        // the server by an earlier run.
        String reply = "好的，放学见 " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.et_chat)).setText(reply);
        click(chat.findViewById(R.id.btn_send));
        await("the reply", () -> shown(list, R.id.jmui_msg_content).contains(reply));

        // The new instance loads only from the server, so seeing the reply there shows that the
        // server stored it.
        BrandChatActivity again = Robolectric.buildActivity(BrandChatActivity.class).setup().get();
        RecyclerView kept = again.findViewById(R.id.rv_list);
        await("the reply kept by the server", () -> shown(kept, R.id.jmui_msg_content).contains(reply));
    }

    @Test
    public void classCardSendsTextAndVoiceAndPlaysTheVoice() throws Exception {
        login();
        // Every data source reports 3000 ms of media and no preparation delay to the shadow
        // players.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer the app creates is collected, so the test can find the one that starts
        // playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AppCompatActivity host = openClassCard();
        RecyclerView list = host.findViewById(R.id.rv_list);
        await("the messages", () -> shown(list, R.id.jmui_msg_content).contains("今天降温了，课间多穿件外套"));

        String text = "周五带上运动服 " + System.nanoTime();
        ((EditText) host.findViewById(R.id.et_chat)).setText(text);
        click(host.findViewById(R.id.btn_send));
        await("the text", () -> shown(list, R.id.jmui_msg_content).contains(text));

        // Voice: the test writes the recording to the path the recorder logs.
        click(host.findViewById(R.id.btn_voice_or_text));
        // The voice button shows the recording panel as a popup, and the latest popup gives access
        // to its buttons.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(panel.findViewById(R.id.iv_start_record));
        byte[] voice = "voice of the parent".getBytes("UTF-8");
        // The file can only be written after start, because only then has the recorder logged its
        // path, and it must be in place before stop sends it.
        Files.write(Paths.get(recordingPath()), voice);
        click(panel.findViewById(R.id.iv_stop_record));

        // Opened again, the card shows both, as the server keeps them.
        RecyclerView again = openClassCard().findViewById(R.id.rv_list);
        // The voice message is recognised by its content text starting with [语音].
        await("the text and the voice", () -> shown(again, R.id.jmui_msg_content).contains(text)
                && shown(again, R.id.jmui_msg_content).stream().anyMatch(s -> s.startsWith("[语音]")));

        // The loop keeps the last matching row; voiceRow stays null if none matches.
        View voiceRow = null;
        for (int i = 0; i < again.getChildCount(); i++) {
            voiceRow = text(again.getChildAt(i), R.id.jmui_msg_content).startsWith("[语音]") ? again.getChildAt(i) : voiceRow;
        }
        // The row's adapter position gives the entity that holds the audio path.
        ChatBrandEntity voiceMessage = ((ChatMessageAdapter) again.getAdapter()).getItem(again.getChildAdapterPosition(voiceRow));
        click(voiceRow);
        // Every "/bmp/" in the base URL is removed before the audio path is appended, and the
        // player's data source must equal the result.
        String url = BaseApplication.baseUrl.replace("/bmp/", "") + voiceMessage.getAudioUrl();
        await("the voice playing", () -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED
                && p.getDataSource().equals(DataSource.toDataSource(url))));
        // Downloading that URL must return exactly the bytes written, which shows the upload kept
        // the recording intact.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(voice, in.readAllBytes());
        }
    }

    /** Sends the server refuses (a blank text, an empty recording) are reported, not passed over. */
    @Test
    public void sendsTheServerRefusesAreReported() throws Exception {
        login();
        BrandChatActivity chat = Robolectric.buildActivity(BrandChatActivity.class).setup().get();
        ((EditText) chat.findViewById(R.id.et_chat)).setText(" ");
        click(chat.findViewById(R.id.btn_send));
        await("the chat's refusal", () -> toastShows("请输入留言内容"));
        // The recorded toasts are cleared so that the next await, expecting the same text, cannot
        // pass on this one.
        ShadowToast.reset();

        AppCompatActivity host = openClassCard();
        ((EditText) host.findViewById(R.id.et_chat)).setText(" ");
        click(host.findViewById(R.id.btn_send));
        await("the card's refusal", () -> toastShows("请输入留言内容"));
        ShadowToast.reset();

        click(host.findViewById(R.id.btn_voice_or_text));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(panel.findViewById(R.id.iv_start_record));
        // An empty file is written in place of a recording, which must be refused with the
        // empty-recording toast.
        Files.write(Paths.get(recordingPath()), new byte[0]);
        click(panel.findViewById(R.id.iv_stop_record));
        await("the voice's refusal", () -> toastShows("录音文件为空"));
    }

    @Test
    public void quickRepliesAreAddedUpToSixAndEdited() {
        // The counts below start from zero, so this needs an account without quick replies.
        registerParent();
        QuickResponseListActivity screen = Robolectric.buildActivity(QuickResponseListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        for (int i = 1; i <= 6; i++) {
            save(screen, "type", "回复" + i);
            // The lambda needs an effectively final copy of the loop counter.
            int count = i;
            await("reply " + i, () -> shown(list, R.id.tv_content).size() == count);
        }
        assertEquals(Arrays.asList("回复1", "回复2", "回复3", "回复4", "回复5", "回复6"), shown(list, R.id.tv_content));

        click(screen.findViewById(R.id.tv_add));
        // A seventh add must start no editor at all, only a toast whose text sits in a custom
        // view.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals("最多只能添加六条快捷回复", text(ShadowToast.getLatestToast().getView(), R.id.tv_msg));

        // Tapping a row opens the editor with the "content" extra, so save skips the add button.
        click(list.getChildAt(1));
        save(screen, "content", "晚上七点来接你");
        await("the edited reply", () -> shown(list, R.id.tv_content).get(1).equals("晚上七点来接你"));
        // The edit replaces the second row in place, so the count stays at six.
        assertEquals(6, shown(list, R.id.tv_content).size());
    }

    @Test
    public void anEditLeftWithoutSavingDoesNotTurnTheNextAddIntoAnEdit() {
        registerParent();
        QuickResponseListActivity screen = Robolectric.buildActivity(QuickResponseListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        save(screen, "type", "好的");
        await("the first reply", () -> shown(list, R.id.tv_content).size() == 1);

        click(list.getChildAt(0));
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        EditQuickResponseActivity editor = Robolectric.buildActivity(EditQuickResponseActivity.class, edit.intent).setup().get();
        // Leaving by back returns whatever result the editor set without saving.
        click(editor.findViewById(R.id.iv_back));
        // The result is handed back by hand, because the shadow does not deliver it to the list.
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        save(screen, "type", "马上到");
        await("the second reply", () -> shown(list, R.id.tv_content).size() == 2);
        // Two rows in add order show that the abandoned edit did not make the second add overwrite
        // the first.
        assertEquals(Arrays.asList("好的", "马上到"), shown(list, R.id.tv_content));
    }

    /** The file the recorder last logged it records to; Robolectric's MediaRecorder writes nothing. */
    private static String recordingPath() {
        // The last "recording to " entry under the Mp3Recorder tag wins; null is returned if none
        // was logged.
        String path = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Mp3Recorder")) {
            path = item.msg.startsWith("recording to ") ? item.msg.substring("recording to ".length()) : path;
        }
        return path;
    }

    private static boolean toastShows(String message) {
        // Comparing from the expected message makes a missing toast simply read as false.
        return message.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The class card's messages, in a screen of their own. */
    private static AppCompatActivity openClassCard() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when the host is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrandMessageFragment()).commitNow();
        return host;
    }

    /**
     * Opens the edit screen (by tv_add when extra is "type", else it was opened by a row), checks
     * the extra it got, types the text and saves, and hands the result back to the list.
     */
    private static void save(QuickResponseListActivity screen, String extra, String content) {
        // Only an add has to be tapped here; for an edit the caller has already tapped a row.
        if (extra.equals("type")) {
            click(screen.findViewById(R.id.tv_add));
        }
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        // Both adds and edits use request code 0, so the extra name is what tells the modes apart.
        assertEquals(0, edit.requestCode);
        assertTrue(edit.intent.hasExtra(extra));
        EditQuickResponseActivity editor = Robolectric.buildActivity(EditQuickResponseActivity.class, edit.intent).setup().get();
        EditText et = editor.findViewById(R.id.et_content);
        et.setText(content);
        // tv_right saves, and the editor must finish afterwards.
        click(editor.findViewById(R.id.tv_right));
        assertTrue(editor.isFinishing());
        // The shadow does not deliver results by itself, so the editor's code and intent are
        // passed back to the list here.
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }
}

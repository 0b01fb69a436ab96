/*
 * These tests cover collecting a resource from PlayerActivity and seeing it in
 * MyCollectionActivity. A resource is collected in the player, checked in my collection, reopened
 * from there, and then taken out again. Collection state is read back from the server. Each step
 * therefore waits either for a new request line in the shared request log or for the collect
 * button's selected state to change.
 */
package com.raltevex.school.student.user;

import static com.raltevex.school.student.user.UserTestSupport.app;
import static com.raltevex.school.student.user.UserTestSupport.click;
import static com.raltevex.school.student.user.UserTestSupport.column;
import static com.raltevex.school.student.user.UserTestSupport.newParent;
import static com.raltevex.school.student.user.UserTestSupport.opened;
import static com.raltevex.school.student.user.UserTestSupport.rows;
import static com.raltevex.school.student.user.UserTestSupport.start;
import static com.raltevex.school.student.user.UserTestSupport.text;
import static com.raltevex.school.student.user.UserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.raltevex.school.student.user.ui.page.MyCollectionActivity;
import com.raltevex.school.student.user.ui.page.PlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** My collection and the player's collect button. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Rule
    public final UserTestSupport.Screens screens = new UserTestSupport.Screens();

    /**
     * Waits both for the row count and for the refresh to end, so a count of 0 is not accepted
     * from the empty list shown before loading finishes.
     */
    private static MyCollectionActivity myCollection(int count) {
        MyCollectionActivity screen = start(MyCollectionActivity.class);
        waitUntil(count + " resources", () -> rows(screen, R.id.rv_list).size() == count
                && !screen.<android.support.v4.widget.SwipeRefreshLayout>findViewById(R.id.swipe_layout).isRefreshing());
        return screen;
    }

    /**
     * Counts the log lines that mention the path; callers take a count before and after an action,
     * so earlier requests don't interfere.
     */
    private static int requests(String path) {
        List<String> log = UserTestSupport.log();
        return (int) log.stream().filter(line -> line.contains(path)).count();
    }

    @Test
    public void thePlayersCollectButtonAddsToMyCollectionAndTakesOut() {
        newParent("刘子涵");
        // as the resources screen opens a resource
        int checks = requests("findCollectorFileExistByCondition");
        PlayerActivity player = start(PlayerActivity.class, new Intent(app(), PlayerActivity.class)
                .putExtra("title", "《秋天的雨》课文朗读").putExtra("img", "/resource/r1.png")
                .putExtra("url", "/resource/r1.mp4").putExtra("bound_id", "b1").putExtra("id", "r1"));
        assertEquals("《秋天的雨》课文朗读", text(player, R.id.title));
        // The selected state only means something once the check has been sent, so the unselected
        // assertion waits for it.
        waitUntil("the collected state", () -> requests("findCollectorFileExistByCondition") > checks);
        View collect = player.findViewById(R.id.collect);
        assertFalse(collect.isSelected());
        click(collect);
        waitUntil("the resource to be collected", collect::isSelected);

        MyCollectionActivity collection = myCollection(1);
        assertEquals(Arrays.asList("《秋天的雨》课文朗读"), column(collection, R.id.rv_list, R.id.tv_title_name));
        click(rows(collection, R.id.rv_list).get(0));
        // Reopening from the collection passes the same bound_id, id and url that the player was
        // first opened with.
        Intent intent = opened(PlayerActivity.class);
        assertEquals("b1", intent.getStringExtra("bound_id"));
        assertEquals("r1", intent.getStringExtra("id"));
        assertEquals("/resource/r1.mp4", intent.getStringExtra("url"));

        PlayerActivity again = start(PlayerActivity.class, intent);
        View collected = again.findViewById(R.id.collect);
        waitUntil("the collected state", collected::isSelected);
        click(collected);
        // Taking the resource out must also empty the collection list, which myCollection(0) waits
        // for.
        waitUntil("the resource to be taken out", () -> !collected.isSelected());
        assertTrue(rows(myCollection(0), R.id.rv_list).isEmpty());
    }
}

/*
 * Robolectric tests drive the class space screens and check them against what the server returns
 * through CommentService. The space list, the user's own space, the text and image details and the
 * image viewer are each checked this way. Each test logs in, then opens SpaceIndexActivity and
 * waits for its first page. It taps rows, and after each change it re-reads the server through
 * serverPosts and serverPost, so both the views and the server state are checked. A screen
 * launched by a tap is caught as the shadow's next started activity and then started through the
 * screens rule with that same Intent. The order of steps matters, because a like or a delete
 * changes what later server reads return.
 */
package com.raltevex.school.student.ui.page.space;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raltevex.school.student.R;
import com.raltevex.school.student.api.CommentService;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.data.entity.CommentEntity;
import com.raltevex.school.student.data.entity.request.CommentRequest;

import com.raltevex.school.student.ui.page.ContactsTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.raltevex.school.student.ui.page.ContactsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class space (paged list, likes, deleting one's own post), a user's own space, the
 * text and image details, and the image viewer. The screens start with the Intents their callers
 * (or ARouter, for the /app routes) start them with.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceTest {

    /**
     * Starts the activities under test; JUnit builds a new instance of the test class, and so of
     * this rule, for each test.
     */
    @Rule
    public final ContactsTestSupport screens = new ContactsTestSupport();

    @Before
    public void setUp() {
        // Runs before every test, ahead of any screen start or direct service call.
        login();
    }

    /** The posts of the class space as the server now lists them for the child, newest first. */
    private static List<CommentEntity> serverPosts(boolean mySelf) {
        // Page 1 with a size of 100 fetches the whole list in one request, as long as the server
        // holds no more than 100 posts; blockingFirst makes the call synchronous.
        CommentRequest request = new CommentRequest();
        request.pager = new Pager(1, 100);
        // With true, only the child's own posts come back; the own-space test compares its row
        // count against that list.
        request.mySelf = mySelf;
        return CommentService.getInstance().fetchComments(request).blockingFirst().data;
    }

    /**
     * A linear search over the full list; it returns null once the post is gone, which the
     * deletion checks rely on.
     */
    private static CommentEntity serverPost(String id) {
        for (CommentEntity post : serverPosts(false)) {
            if (post.getId().equals(id)) {
                return post;
            }
        }
        return null;
    }

    /**
     * Returns as soon as the first 10 rows are bound, the first-page size asserted below, so later
     * pages may still be loading.
     */
    private SpaceIndexActivity openSpace() {
        SpaceIndexActivity space = screens.start(SpaceIndexActivity.class, new Intent());
        RecyclerView list = space.findViewById(R.id.rv_list);
        await("the space's posts", () -> list.getAdapter().getItemCount() >= 10);
        return space;
    }

    @Test
    public void spaceListsTheClassPostsByPagesUnderTheChildsHeader() {
        SpaceIndexActivity space = openSpace();
        RecyclerView list = space.findViewById(R.id.rv_list);
        assertEquals("刘子涵", text(space, R.id.tv_name));
        assertEquals(View.VISIBLE, space.findViewById(R.id.tv_publish).getVisibility());
        // rows reads the tv_name text of each bound row, so its size counts the posts on screen.
        List<String> firstPage = rows(list, R.id.tv_name);
        assertEquals(10, firstPage.size());
        // Reaching the end of the first page asks for the second one.
        await("the second page", () -> rows(list, R.id.tv_name).size() > 10);
        // After paging, the list holds every post the server has, and the last row belongs to the
        // oldest post.
        assertEquals(serverPosts(false).size(), rows(list, R.id.tv_name).size());
        assertEquals("李芳", rows(list, R.id.tv_name).get(rows(list, R.id.tv_name).size() - 1));
    }

    @Test
    public void likeCountsOnceAndDeleteIsOfferedOnOwnPostsOnly() {
        SpaceIndexActivity space = openSpace();
        RecyclerView list = space.findViewById(R.id.rv_list);
        // Waits for every page, so that indexOf finds cm6 and cm15 wherever they sit in the list.
        await("all posts", () -> rows(list, R.id.tv_name).size() == serverPosts(false).size());
        // This is the adapter's own data list; the indexOf after the delete runs on this same
        // reference without re-reading it.
        List<CommentEntity> posts = ((com.raltevex.school.student.ui.adapter.CommentAdapter) list.getAdapter()).getData();

        int liked = indexOf(posts, "cm6");
        // The label must rise by exactly one, e.g. from 3 to "4".
        int before = posts.get(liked).getThumbCount();
        click(row(list, liked).findViewById(R.id.iv_like));
        await("the like", () -> text(row(list, liked), R.id.tv_like_num).equals(String.valueOf(before + 1)));
        assertTrue(serverPost("cm6").isThumbed());
        assertEquals(before + 1, serverPost("cm6").getThumbCount());
        // A liked post ignores further taps.
        click(row(list, liked).findViewById(R.id.iv_like));
        // Runs whatever the second tap posted to the main looper, so that any second like request
        // would have happened before the count is re-checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before + 1, serverPost("cm6").getThumbCount());

        int own = indexOf(posts, "cm15");
        assertEquals(View.VISIBLE, row(list, own).findViewById(R.id.tv_delete).getVisibility());
        // Someone else's post keeps its delete view INVISIBLE, so the view still takes up its
        // space in the row.
        assertEquals(View.INVISIBLE, row(list, liked).findViewById(R.id.tv_delete).getVisibility());
        // Deleting from the list needs no confirm dialog, unlike the detail screens further down.
        click(row(list, own).findViewById(R.id.tv_delete));
        assertEquals(-1, indexOf(posts, "cm15"));
        await("the deletion", () -> serverPost("cm15") == null);
    }

    private static int indexOf(List<CommentEntity> posts, String id) {
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void ownSpaceOpensTextAndImageDetailsWhichDeleteThePost() {
        SpaceIndexActivity space = openSpace();
        click(space.findViewById(R.id.iv_avatar));
        // The avatar tap launches the own space; its Intent is reused as is to start it.
        Intent ownIntent = shadowOf(space).getNextStartedActivity();
        assertEquals(SpaceUserActivity.class.getName(), ownIntent.getComponent().getClassName());
        SpaceUserActivity own = screens.start(SpaceUserActivity.class, ownIntent);
        RecyclerView list = own.findViewById(R.id.rv_list);
        await("the own posts", () -> rows(list, R.id.tv_content).contains("我画的秋天。"));
        assertEquals("刘子涵", text(own, R.id.tv_name));
        // The own space shows exactly the posts that the server lists with mySelf set.
        assertEquals(serverPosts(true).size(), rows(list, R.id.tv_content).size());

        // A post with images opens the image detail: the pager, "1/N", the text and the delete.
        int withImage = rows(list, R.id.tv_content).indexOf("我画的秋天。");
        click(row(list, withImage).findViewById(R.id.layout_item));
        Intent detailIntent = shadowOf(own).getNextStartedActivity();
        assertEquals(SpaceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        SpaceDetailActivity detail = screens.start(SpaceDetailActivity.class, detailIntent);
        // The title reads as current page over page count; this post has one image.
        assertEquals("1/1", text(detail, R.id.tv_title_name));
        assertEquals("我画的秋天。", text(detail, R.id.tv_content));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());
        click(detail.findViewById(R.id.tv_delete));
        // The confirm button comes from the common module's resources, not this module's.
        click(ShadowDialog.getLatestDialog().findViewById(com.raltevex.school.student.common.R.id.tv_confirm));
        await("the image post deleted", detail::isFinishing);
        // The image post's id is cm16; once the detail finishes, the server no longer lists it.
        assertEquals(null, serverPost("cm16"));
        // The own space heard of it and reloads.
        await("the own space reloaded", () -> !rows(list, R.id.tv_content).contains("我画的秋天。"));

        // A text post opens the text detail (its ARouter extras "object" and "type").
        CommentEntity textPost = serverPost("cm17");
        // Built by hand with the same extras the route passes: the post itself under "object" and
        // 1 under "type".
        Intent textIntent = new Intent(own, SpaceTextDetailActivity.class)
                .putExtra("object", textPost).putExtra("type", 1);
        SpaceTextDetailActivity textDetail = screens.start(SpaceTextDetailActivity.class, textIntent);
        assertEquals("刘子涵", text(textDetail, R.id.tv_student_name));
        assertEquals("周末和爸爸妈妈去了科技馆。", text(textDetail, R.id.tv_content));
        // The time shows as month-day and a 24-hour clock with seconds.
        assertEquals("11-30 20:00:00", text(textDetail, R.id.tv_time));
        assertEquals("删除", text(textDetail, R.id.tv_right));
        click(textDetail.findViewById(R.id.tv_right));
        click(ShadowDialog.getLatestDialog().findViewById(com.raltevex.school.student.common.R.id.tv_confirm));
        await("the text post deleted", textDetail::isFinishing);
        assertEquals(null, serverPost("cm17"));
    }

    @Test
    public void postImagesOpenTheViewerWhichClosesOnATap() {
        SpaceIndexActivity space = openSpace();
        RecyclerView list = space.findViewById(R.id.rv_list);
        List<CommentEntity> posts = ((com.raltevex.school.student.ui.adapter.CommentAdapter) list.getAdapter()).getData();
        int post = indexOf(posts, "cm5");
        RecyclerView images = row(list, post).findViewById(R.id.rv_img);
        // Taps the second image (index 1), so the viewer must open on page 1.
        click(row(images, 1));
        Intent viewerIntent = shadowOf(space).getNextStartedActivity();
        assertEquals(SpaceImgDetailActivity.class.getName(), viewerIntent.getComponent().getClassName());
        assertEquals(1, viewerIntent.getIntExtra("page", -1));

        SpaceImgDetailActivity viewer = screens.start(SpaceImgDetailActivity.class, viewerIntent);
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // Two images give two pages and one dot each; the "list" extra carries the URLs in the
        // order of the images.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, ((LinearLayout) viewer.findViewById(R.id.layout_dot)).getChildCount());
        assertTrue(((List<?>) viewerIntent.getSerializableExtra("list")).get(1).toString().endsWith("/journal/cm5-2.jpg"));
        // A tap on a page finishes the viewer.
        click(pager.getChildAt(0));
        assertTrue(viewer.isFinishing());
    }
}

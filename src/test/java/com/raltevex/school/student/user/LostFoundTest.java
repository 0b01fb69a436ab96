/*
 * Tests the lost and found menu, both item lists and the details screen. Each list is opened from
 * the menu's Intent and waited on until it shows the expected row count. A found item is then
 * posted straight to the server with OkHttp under the logged-in token. A fresh list must then show
 * that item first, and its details must show the posted fields. A second test opens a lost item's
 * details directly by type and id.
 */
package com.raltevex.school.student.user;

import static com.raltevex.school.student.user.UserTestSupport.PARENT_TEL;
import static com.raltevex.school.student.user.UserTestSupport.PASSWORD;
import static com.raltevex.school.student.user.UserTestSupport.app;
import static com.raltevex.school.student.user.UserTestSupport.click;
import static com.raltevex.school.student.user.UserTestSupport.column;
import static com.raltevex.school.student.user.UserTestSupport.login;
import static com.raltevex.school.student.user.UserTestSupport.opened;
import static com.raltevex.school.student.user.UserTestSupport.rows;
import static com.raltevex.school.student.user.UserTestSupport.start;
import static com.raltevex.school.student.user.UserTestSupport.text;
import static com.raltevex.school.student.user.UserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.raltevex.school.student.common.data.local.PreferencesHelper;
import com.raltevex.school.student.user.ui.page.LostFoundActivity;
import com.raltevex.school.student.user.ui.page.LostFoundDetailsActivity;
import com.raltevex.school.student.user.ui.page.LostFoundListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Lost and found. */
@RunWith(RobolectricTestRunner.class)
public class LostFoundTest {

    @Rule
    public final UserTestSupport.Screens screens = new UserTestSupport.Screens();

    /**
     * Starts a new list activity from the Intent and waits until exactly count rows are bound.
     */
    private static LostFoundListActivity list(Intent intent, int count) {
        LostFoundListActivity list = start(LostFoundListActivity.class, intent);
        waitUntil(count + " items", () -> rows(list, R.id.rv_list).size() == count);
        return list;
    }

    /** The school's office posts an item handed in to it. */
    private static void officePosts(String json) throws Exception {
        Request request = new Request.Builder()
                .url("http://" + System.getProperty("HTTP_API_HOST") + "/bmp/xwSearchOwner/saveXwSearchOwner")
                .header("token", PreferencesHelper.getInstance().getToken(app()))
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"success\":true"));
        }
    }

    @Test
    public void bothListsADetailAndAPostedFoundItem() throws Exception {
        login(PARENT_TEL, PASSWORD);
        LostFoundActivity menu = start(LostFoundActivity.class,
                new Intent(app(), LostFoundActivity.class).putExtra("object", UserTestSupport.app("lostAndFound")));
        // Each named as the list it opens is titled (type 1 寻找失主, type 2 寻物启事).
        assertEquals(Arrays.asList("寻找失主", "寻物启事"), column(menu, R.id.rv_list, R.id.tv_title_name));

        // The second menu row opens type 2, the lost-item list.
        click(rows(menu, R.id.rv_list).get(1));
        Intent lostIntent = opened(LostFoundListActivity.class);
        assertEquals(2, lostIntent.getIntExtra("type", 0));
        assertEquals(Arrays.asList("寻找蓝色水杯", "寻找一本《安徒生童话》"), column(list(lostIntent, 2), R.id.rv_list, R.id.tv_title));

        // The first menu row opens type 1, the found-item list.
        click(rows(menu, R.id.rv_list).get(0));
        Intent foundIntent = opened(LostFoundListActivity.class);
        assertEquals(1, foundIntent.getIntExtra("type", 0));
        assertEquals(Arrays.asList("捡到一串钥匙", "捡到一件校服外套"), column(list(foundIntent, 2), R.id.rv_list, R.id.tv_title));

        officePosts("{\"title\":\"捡到一副眼镜\",\"goodsDescribe\":\"黑框眼镜，装在蓝色眼镜盒里。\","
                + "\"pickupTime\":\"2026-12-16 09:10:00\",\"pickupPlace\":\"食堂门口\",\"picker\":\"门卫\"}");
        // A new list built from the same found Intent must now hold three items, with the posted
        // one in the first row.
        LostFoundListActivity found = list(foundIntent, 3);
        View posted = rows(found, R.id.rv_list).get(0);
        assertEquals("捡到一副眼镜", text(posted, R.id.tv_title));

        // tv_look opens the details screen and passes the list's type along.
        click(posted.findViewById(R.id.tv_look));
        Intent detailsIntent = opened(LostFoundDetailsActivity.class);
        assertEquals(1, detailsIntent.getIntExtra("type", 0));
        LostFoundDetailsActivity details = start(LostFoundDetailsActivity.class, detailsIntent);
        waitUntil("the item", () -> text(details, R.id.tv_title).equals("捡到一副眼镜"));
        assertEquals("黑框眼镜，装在蓝色眼镜盒里。", text(details, R.id.tv_details_content));
        // For found items, the date row is labelled as the pickup time.
        assertEquals("拾遗时间", text(details, R.id.tv_date));
        assertEquals("2026-12-16 09:10:00", text(details, R.id.tv_definite_time));
        assertEquals("食堂门口", text(details, R.id.tv_definite_site));
        // The owner field shows 教务处 here, not the picker name that was posted.
        assertEquals("教务处", text(details, R.id.tv_master_name));
        // The return-place row is hidden for found items.
        assertEquals(View.GONE, details.findViewById(R.id.rl_site).getVisibility());
    }

    @Test
    public void aLostItemsDetailNamesItsOwnerAndWhereToReturnIt() {
        login(PARENT_TEL, PASSWORD);
        // Started directly with type 2 and the item id lo1, without going through a list.
        LostFoundDetailsActivity details = start(LostFoundDetailsActivity.class,
                new Intent(app(), LostFoundDetailsActivity.class).putExtra("type", 2).putExtra("id", "lo1"));
        waitUntil("the item", () -> text(details, R.id.tv_title).equals("寻找蓝色水杯"));
        // For lost items, the site row is labelled as the place of loss, and a return-place row is
        // shown.
        assertEquals("丢失地点", text(details, R.id.tv_site));
        assertEquals("三年级(1)班教室", text(details, R.id.tv_definite_site));
        assertEquals("刘子涵", text(details, R.id.tv_master_name));
        assertEquals("归还地点", text(details, R.id.tv_return_site));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_img1).getVisibility());
    }
}

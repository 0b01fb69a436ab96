/*
 * Tests the two image viewers under Robolectric on PNG files written into the app's files
 * directory, where image N is 10N by 10 pixels, so the width-to-height ratio of a loaded image
 * tells which one is on screen. shownImage idles the main looper until the page at the pager's
 * scroll position has its image loaded, and then returns that image's N. The tests open
 * LookLargerImageActivity on a list at a given position and on a single path, and
 * ImgDetailActivity on a list, checking the page count, the image shown, paging, the dots and
 * closing.
 */
package com.raltevex.school.student.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltevex.school.student.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The image viewers on local image files; image N is N times as wide as it is high. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes image n as a 10n×10 PNG and returns its absolute path; for example, image 3 is 30×10.
     */
    private String image(int n) throws Exception {
        File file = new File(context.getFilesDir(), "img" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(10 * n, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Paths for images 1 through count, in order, so list position p holds image p+1.
     */
    private ArrayList<String> images(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int n = 1; n <= count; n++) paths.add(image(n));
        return paths;
    }

    /** The page on screen (the child at the pager's scroll offset), once its image has loaded. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset; it
            // counts only once its image has loaded.
            if (page.getLeft() == pager.getScrollX()) return imageOf(page) > 0 ? page : null;
        }
        return null;
    }

    /** N of the image a page shows; 0 while the placeholder shows (a loaded image fills the view's width). */
    private static int imageOf(View page) {
        ImageView view = page.findViewById(R.id.iv_img);
        Drawable d = view.getDrawable();
        // A drawable whose intrinsic width differs from the view's width is taken as the
        // placeholder and gives 0; otherwise image 3, at 30×10, gives round(30/10) = 3.
        return d == null || d.getIntrinsicWidth() != view.getWidth() ? 0 : Math.round((float) d.getIntrinsicWidth() / d.getIntrinsicHeight());
    }

    private static int shownImage(ViewPager pager) throws Exception {
        // Up to 200 rounds of a 10 ms sleep and a looper idle, stopping as soon as the shown page
        // has its image.
        for (int i = 0; i < 200 && shownPage(pager) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no loaded page appears in time, shownPage is null here and the call throws, failing
        // the test.
        return imageOf(shownPage(pager));
    }

    @Test
    public void lookLargerImageOpensListAtPositionAndPages() throws Exception {
        LookLargerImageActivity activity = Robolectric.buildActivity(LookLargerImageActivity.class,
                LookLargerImageActivity.newImageListIntentAt(context, images(3), 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Position 1 of images 1 to 3 is image 2.
        assertEquals(2, shownImage(pager));
        // Paging without smooth scrolling moves the scroll offset at once, so shownPage finds the
        // new page without an animation having to run.
        pager.setCurrentItem(2, false);
        assertEquals(3, shownImage(pager));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lookLargerImageShowsSingleImage() throws Exception {
        LookLargerImageActivity activity = Robolectric.buildActivity(LookLargerImageActivity.class,
                LookLargerImageActivity.newUrlIntent(context, image(2), true)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(2, shownImage(pager));
    }

    @Test
    public void imgDetailShowsListAndClosesOnTap() throws Exception {
        ImgDetailActivity activity = Robolectric.buildActivity(ImgDetailActivity.class,
                ImgDetailActivity.newIntent(context, images(3), 2)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Position 2 is image 3.
        assertEquals(3, shownImage(pager));
        // There is one dot per image.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.layout_dot)).getChildCount());

        // A tap on the image posts an RxEvent, which closes the screen.
        shownPage(pager).findViewById(R.id.iv_img).performClick();
        assertTrue(activity.isFinishing());
    }
}

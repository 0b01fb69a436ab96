/*
 * Robolectric tests of SearchActivity opened with the "member" kind. A query sent with the
 * keyboard's search action is trimmed and returned under "name" in a RESULT_OK result. It is also
 * kept in a history that a later opening lists newest first and narrows as text is typed. The
 * helpers open the screen, type, submit and read the history rows. Opening and typing drain the
 * main looper so that work the screen posted has run before anything is asserted.
 */
package com.raltevex.school.student.common.base.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevex.school.student.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume. The idle that follows runs
     * whatever the screen posted while starting, so the history rows are laid out when open()
     * returns.
     */
    private SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(context, "member")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Setting the text fires the screen's text listeners. Idling lets the narrowed history appear
     * before the caller reads it.
     */
    private static void type(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * There is no idle here, because the callers check the finishing state and the result straight
     * after this call.
     */
    private static void search(SearchActivity activity) {
        ((EditText) activity.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Reads the laid-out child rows, not the adapter's data, so it reports only the entries the
     * list actually shows.
     */
    private static List<String> history(SearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_search_history);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Asserts that the screen is finishing with RESULT_OK before it reads the extra, so every
     * caller also checks that the search closed the screen successfully.
     */
    private static String returnedName(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getStringExtra("name");
    }

    @Test
    public void typedNameIsReturnedSavedAndFiltered() {
        // Each name gets a fresh activity, so the history is built up across three instances. The
        // surrounding spaces check that the returned name is trimmed.
        for (String name : new String[]{"张三", "李四", "张小明"}) {
            SearchActivity activity = open();
            type(activity, " " + name + " ");
            search(activity);
            assertEquals(name, returnedName(activity));
        }

        SearchActivity activity = open();
        // The expected order is the reverse of the order in which the names were entered, so the
        // newest entry comes first.
        assertEquals(java.util.Arrays.asList("张小明", "李四", "张三"), history(activity));
        type(activity, "张");
        // One typed character keeps only the two entries that contain it; the middle entry drops
        // out.
        assertEquals(java.util.Arrays.asList("张小明", "张三"), history(activity));

        ((RecyclerView) activity.findViewById(R.id.rv_search_history)).getChildAt(1).performClick();
        // Position 1 is counted in the narrowed list, not the full history, so the click returns
        // the older of the two remaining entries.
        assertEquals("张三", returnedName(activity));
    }

    @Test
    public void emptyQueryReturnsEmptyNameAndSavesNothing() {
        SearchActivity activity = open();
        // Submitting without typing still finishes the screen with RESULT_OK, returning an empty
        // name.
        search(activity);
        assertEquals("", returnedName(activity));
        // A second opening shows no rows, so the empty query was not saved to the history.
        assertEquals(0, history(open()).size());
    }
}

package com.raltevex.school.student.common.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** Paging in BaseListActivity and BaseListFragment, through tiny lists of text rows that record the pages asked for. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    /** Rows 100 px high, so that a page of 10 overflows the screen. */
    static class Rows extends BaseQuickAdapter<String, BaseViewHolder> {
        Rows() {
            super(0, null);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new BaseViewHolder(row);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ((TextView) helper.itemView).setText(item);
        }
    }

    public static class ListScreen extends BaseListActivity<String, BasePresenter, LoadingView> {
        final List<Integer> requested = new ArrayList<>();

        @Override protected BasePresenter createPresenter() { return null; }
        @Override protected LoadingView getMvpView() { return null; }
        @Override public String getTitleText() { return "列表"; }
        @Override public BaseQuickAdapter createAdapter() { return new Rows(); }
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) { }
        @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { }
        @Override public void loadData() { requested.add(getPager().page); }
    }

    public static class ListPart extends BaseListFragment<String, BasePresenter, LoadingView> {
        final List<Integer> requested = new ArrayList<>();

        @Override protected BasePresenter createPresenter() { return null; }
        @Override protected LoadingView getMvpView() { return null; }
        @Override public BaseQuickAdapter createAdapter() { return new Rows(); }
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) { }
        @Override public void loadData() { requested.add(createPager().page); }
    }

    private static List<String> page(String prefix, int size) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < size; i++) items.add(prefix + i);
        return items;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Scrolls to the end of the list and returns the text of the footer shown there. */
    private static String scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        View last = list.getChildAt(list.getChildCount() - 1);
        if (last instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) last).getChildCount(); i++) {
                View child = ((ViewGroup) last).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    /** The pages that a list asks for and shows, from its first load to a pull after the last page. */
    private static void pages(RecyclerView list, Runnable reload, List<Integer> requested,
                              Consumer<List<String>> received, BiConsumer<List<String>, Integer> loaded) {
        idle();
        assertEquals(Arrays.asList(1), requested);
        received.accept(page("a", 10));
        // A full page leaves more to load: reaching the end asks for the next page, which is appended.
        assertEquals("正在加载…", scrollToEnd(list));
        loaded.accept(page("b", 10), 3);
        assertEquals("正在加载…", scrollToEnd(list));
        assertEquals(Arrays.asList(1, 2, 3), requested);
        // A short page is the last.
        received.accept(page("c", 3));
        assertEquals(23, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals("c2", ((BaseQuickAdapter) list.getAdapter()).getData().get(22));
        assertEquals("没有更多了", scrollToEnd(list));
        assertEquals(Arrays.asList(1, 2, 3), requested);

        // A pull (whose gesture Robolectric cannot finish: its end waits on a drawn frame) starts
        // again at page 1, which replaces the rows.
        reload.run();
        assertEquals(Arrays.asList(1, 2, 3, 1), requested);
        received.accept(page("d", 4));
        assertEquals(page("d", 4), ((BaseQuickAdapter) list.getAdapter()).getData());
    }

    @Test
    public void listActivityPages() {
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        pages(screen.recyclerView, screen::reload, screen.requested, screen::onDataReceived, screen::onDataLoaded);
    }

    @Test
    public void listFragmentPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListPart part = new ListPart();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        pages(part.recyclerView, part::reload, part.requested, part::onDataReceived, part::setPageData);
    }
}

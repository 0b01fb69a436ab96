/*
 * Paged list screen on a RecyclerView with swipe-to-refresh and load-more. A refresh resets the
 * page counter and a scroll to the end keeps it; both lock the refresh gesture and call the
 * subclass's loadData. The subclass answers with setPageData or onDataReceived, which replace or
 * append items and advance the page, or with onLoadError. The page counter is shared state: it is
 * read by createPager while loading, and it must not change until the matching result arrives.
 */
package com.raltevex.school.student.common.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.exception.ApiException;
import com.raltevex.school.student.common.widget.CustomLoadMoreView;

import java.util.List;

public abstract class BaseListFragment<T, P extends BasePresenter, V extends LoadingView> extends BaseMvpFragment<P, V> {
    protected BaseQuickAdapter adapter;
    RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;

    /**
     * One-based page to request next; setPageData advances it after each result.
     */
    private int page = 1;
    private int pageSize = Constant.PAGE_SIZE;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_list;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public Pager createPager() {
        return new Pager(page, pageSize);
    }
    public Pager createSortedPager() {
        return new Pager(page, pageSize , "createTime","desc");
    }

    @Override
    protected void initView(View view) {
        bindViews(view);
        // A pull-to-refresh restarts from page 1 through reload.
        refreshLayout.setOnRefreshListener(this::reload);
        setupAdapter();

        // Loads the first page as soon as the views and adapter exist.
        reload();

    }


    private void bindViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_list);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_layout);
    }

    protected void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void setupAdapter() {
        setupRecyclerView(recyclerView);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);


        // Load-more is only wired when the subclass allows it; disableLoadMoreIfNotFullPage stops
        // the footer firing when the first page does not fill the screen.
        if (isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this::beginLoading, recyclerView);
            adapter.disableLoadMoreIfNotFullPage();

        }
        View emptyView = createEmptyView();
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        emptyView.setOnClickListener(this::onEmptyClick);

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    public abstract BaseQuickAdapter createAdapter();

    protected View createEmptyView() {
        return new EmptyView(getActivity());
    }

    private void onEmptyClick(View v) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void loadData();

    private void beginLoading() {
        // Disabling pull-to-refresh while a request is in flight keeps a refresh from resetting
        // the page mid-load; setPageData and onLoadError turn it back on.
        refreshLayout.setEnabled(false);
        loadData();
    }


    protected void reload() {
        // Resetting to 1 makes the next setPageData replace the list instead of appending.
        page = 1;
        beginLoading();
    }

    /**
     * The page counter decides the outcome: on page 1 the list is replaced, otherwise items are
     * appended.
     */
    public void setPageData(List<T> items, int totalPages) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);

        }


        adapter.loadMoreComplete();
        if (page == 1) {
            adapter.setNewData(items);
        } else {
            adapter.addData(items);
        }
        // Compares first, then increments: with page 2 and totalPages 2 the footer ends, and page
        // becomes 3.
        if (page++ >= totalPages) {
            adapter.loadMoreEnd(false);
        }
    }

    public void onDataReceived(List<T> items) {
        // A full page means more data may follow
        boolean hasNext = (items != null && items.size() >= pageSize);
        // A synthetic total that is above the current page while pages are full. For example, with
        // page 1 and a full page, pages is 3, so 1 >= 3 fails and load-more stays on. With a short
        // page, pages is 1, so 1 >= 1 ends the list.
        int pages = hasNext ? page + 2 : page;
        setPageData(items, pages);
    }


    protected void onLoadError(Throwable throwable) {

        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
        defOnError(throwable);

        // Only API errors replace the empty view; the code picks the image and text, with 88001
        // treated as no network.
        if (throwable instanceof ApiException) {
            EmptyView emptyView;
            switch (((ApiException) throwable).getCode()) {
                case 404:
                    emptyView = new EmptyView(getContext(), R.mipmap.bg_empty_404, "哎呀，页面走丢了，刷新一下吧！");
                    break;
                case 88001:
                    emptyView = new EmptyView(getContext(), R.mipmap.bg_empty_nonet, "诶，好像没有信号了！");
                    break;
                default:
                    emptyView = new EmptyView(getContext(),R.mipmap.bg_empty_content,"emm~ 这里好像什么都没有");
            }
            adapter.setEmptyView(emptyView);
        }

    }
}

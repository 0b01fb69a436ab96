/*
 * Paged list activity built on a SmartRefresh layout and a quick adapter with a title bar. The
 * initial auto-refresh and later pull-to-refresh both reset page to 1 and call requestData, while
 * scrolling calls requestData with the current page. The subclass answers with setPageData or
 * onDataReceived, which replace or append items, advance the page and finish the refresh
 * animation.
 */
package com.raltevex.school.student.common.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.util.ActivityTransitions;
import com.raltevex.school.student.common.widget.ClassicsHeader;
import com.raltevex.school.student.common.widget.CustomLoadMoreView;

import java.util.List;

public abstract class NewBaseListActivity<T, P extends BasePresenter, V extends LoadingView> extends MvpActivity<P,V> {

    protected RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    ImageView backButton;
    TextView titleView;
    /**
     * One-based page for the next request; protected, so subclasses can read it when building a
     * request.
     */
    protected int page = 1;
    private int pageSize = Constant.PAGE_SIZE;
    private RefreshLayout refreshLayout;

    @Override
    protected int getLayoutResID() {
        return R.layout.new_activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bindViews();
        setupRecyclerView(recyclerView);

        backButton.setOnClickListener(this::onBackClicked);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(50.0F);
        if(refreshLayout!=null) {
            // The first page is loaded by the refresh listener, which autoRefresh triggers, so the
            // listener must be set first.
            refreshLayout.setOnRefreshListener(this::onRefresh);
            refreshLayout.autoRefresh();
            // Turns off the refresh layout's own load-more; paging goes through the adapter's
            // load-more footer instead.
            refreshLayout.setEnableLoadMore(false);
        }
        titleView.setText(getTitleText());

    }

    private void onBackClicked(View v) {
        ActivityTransitions.finishAfterTransition(this);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        resetAndLoad();
    }
    private void bindViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title_name);

    }

    /**
     * The page request includes "title" plus createTime descending sort fields.
     */
    public Pager createPager() {
        return new Pager(page, pageSize,"title","createTime","desc");
    }

    protected void setupRecyclerView(RecyclerView view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);


        // Load-more reuses requestData at the current page, because setPageData has already
        // advanced it.
        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);

        // Keeps the footer from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new CustomLoadMoreView());

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    protected void onLoadMore() {
        requestData();
    }

    protected View createEmptyView() {
        return  new EmptyView(this);
    }

    /**
     * Setting page to 1 makes the next result replace the list.
     */
    protected void resetAndLoad() {
        page = 1;
        onLoadMore();
    }


    public void setPageData(List<T> items, int totalPages) {
        // A fresh empty view is set on every result.
        View emptyView = createEmptyView();
        adapter.setEmptyView(emptyView);
        adapter.loadMoreComplete();
        if (page == 1) {
            adapter.setNewData(items);
        } else {
            adapter.addData(items);
        }
        // Compare-then-increment: at page 3 with totalPages 3 the footer ends and page moves to 4.
        if (page++ >= totalPages) {
            adapter.loadMoreEnd(false);
        }

        // Stops the header animation started by autoRefresh or a pull.
        refreshLayout.finishRefresh();
    }

    public void onDataReceived(List<T> items) {
        // A full page means more data may follow
        boolean hasNext = (items != null && items.size() >= pageSize);
        // With a full page, for example page 2 gives pages 4, so 2 >= 4 fails and load-more
        // continues. A short or null list gives pages equal to page, which ends it.
        int pages = hasNext ? page + 2 : page;
        setPageData(items, pages);
    }

    public abstract String getTitleText();

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void requestData();

    public abstract BaseQuickAdapter createAdapter();

}

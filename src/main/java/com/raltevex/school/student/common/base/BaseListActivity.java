/*
 * Base for paged list screens: initView binds the list, swipe refresh, back button and title,
 * wires the adapter from createAdapter and loads page 1. Subclasses fetch in loadData using page,
 * through getPager or getSortedPager, and report back with onDataLoaded, onDataReceived or
 * onLoadError, which reset the refresh controls, replace or append rows and advance page.
 * Pull-to-refresh restarts at page 1, while load-more asks for the current page.
 */
package com.raltevex.school.student.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.common.EmptyView;
import com.raltevex.school.student.common.data.entity.Pager;
import com.raltevex.school.student.common.data.local.Constant;
import com.raltevex.school.student.common.exception.ApiException;
import com.raltevex.school.student.common.util.ActivityTransitions;
import com.raltevex.school.student.common.widget.CustomLoadMoreView;

import java.util.List;

public abstract class BaseListActivity<T, P extends BasePresenter, V extends LoadingView> extends MvpActivity<P, V> {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    ImageView backButton;
    TextView titleView;

    private BaseQuickAdapter adapter;
    /**
     * One-based number of the page loadData should fetch next; onDataLoaded advances it after each
     * success and reload sets it back to 1.
     */
    protected int page = 1;
    private int pageSize = Constant.PAGE_SIZE;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_list;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        // Pull-to-refresh goes through reload, so it always starts again from page 1.
        refreshLayout.setOnRefreshListener(this::reload);
        setupRecyclerView(recyclerView);

        reload();
        backButton.setOnClickListener(this::onBackClick);
        titleView.setText(getTitleText());
    }

    public abstract String getTitleText();

    private void onBackClick(View view) {
        ActivityTransitions.finishAfterTransition(this);
    }
    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title_name);
    }

    public Pager getSortedPager() {
        return new Pager(page, pageSize, "createTime", "desc");
    }

    public Pager getPager() {
        return new Pager(page, pageSize);
    }

    protected void setupRecyclerView(RecyclerView view) {
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Load-more calls refreshData without resetting page, so loadData fetches the page that
        // onDataLoaded advanced to.
        adapter.setOnLoadMoreListener(this::refreshData, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }


    /**
     * Shows the spinner and disables pulling while a load runs; only onDataLoaded and onLoadError
     * enable it again, so every loadData must end in one of them.
     */
    protected void refreshData() {
        refreshLayout.setRefreshing(true);
        refreshLayout.setEnabled(false);
        loadData();
    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void loadData();

    protected View createEmptyView() {
        return new EmptyView(this);
    }

    protected void reload() {
        page = 1;
        refreshData();
    }


    public void onDataLoaded(List<T> data, int totalPage) {
        View emptyView = createEmptyView();
        adapter.setEmptyView(emptyView);
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        adapter.loadMoreComplete();
        // The first page replaces the rows and later pages are appended.
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // page is compared before it increments: with page 3 and totalPage 3, 3 >= 3 ends
        // load-more and page becomes 4; with page 1 of 5, loading continues and page becomes 2.
        // Passing false to loadMoreEnd keeps the end footer visible.
        if (page++ >= totalPage) {
            adapter.loadMoreEnd(false);
        }
    }

    /**
     * For APIs without a page count, a full page makes up a total of page + 2 so the check above
     * does not end the list, and a short or null page sets the total to page so it does. With a
     * page size of 10 on page 2, 10 rows give a total of 4 and loading continues, while 7 rows
     * give 2 and loading ends.
     */
    public void onDataReceived(List<T> data) {
        boolean hasMore = data != null && data.size() >= pageSize;
        int currentTotalPage = hasMore ? page + 2 : page;
        onDataLoaded(data, currentTotalPage);
    }

    /**
     * Restores the refresh controls and marks load-more failed, then lets defOnError show the
     * message before picking an empty view: 88001 gets the no-signal picture, 404 the missing-page
     * picture, any other API code the empty-content picture. Other exceptions leave the empty view
     * as it was.
     */
    protected void onLoadError(Throwable e) {
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
        defOnError(e);
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            EmptyView emptyView;
            switch (code) {
                case 88001://网络错误
                    emptyView = new EmptyView(this,
                            R.mipmap.bg_empty_nonet, "诶，好像没有信号了！");
                    break;
                case 404:
                    emptyView = new EmptyView(this,
                            R.mipmap.bg_empty_404, "哎呀，页面走丢了，刷新一下吧！");
                    break;
                default:
                    emptyView = new EmptyView(this,
                            R.mipmap.bg_empty_content, "emm~ 这里好像什么都没有");
                    break;
            }
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Tints the back icon and the title text #333333.
     */
    public void applyTitleColor() {
        backButton.setColorFilter(Color.parseColor("#333333"));
        titleView.setTextColor(Color.parseColor("#333333"));
    }

}

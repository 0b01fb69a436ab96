/*
 * Lets the user type a search term or pick an earlier one, and hands the chosen text back to the
 * calling screen as its result. initView wires up the input and the buttons, then asks the
 * presenter to filter the stored history. The presenter answers through showHistory, which
 * rebuilds the list, and every text change repeats that filter. Pressing the keyboard search
 * action saves the term to the history for the current search type before returning it, while
 * tapping a history entry returns it directly.
 */
package com.raltevex.school.student.common.base.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltevex.school.student.common.R;
import com.raltevex.school.student.common.adapter.SearchMemberAdapter;
import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;
import com.raltevex.school.student.common.base.MvpActivity;
import com.raltevex.school.student.common.util.CommonUtils2;
import com.raltevex.school.student.common.widget.AutoLineFeedLayoutManager;
import com.raltevex.school.student.common.widget.CallbackTextWatcher;

import java.util.List;

/**
 * 搜索
 */

public class SearchActivity extends MvpActivity implements SearchContract.SearchView {

    private EditText searchEditText;
    private RecyclerView historyRecyclerView;
    /**
     * Read from the "key" extra set by newIntent; the presenter uses it to keep a separate history
     * for each search type.
     */
    private String searchType;

    /**
     * Set only by showHistory, which the first search() call in initView triggers through the
     * presenter.
     */
    private SearchMemberAdapter historyAdapter;

    /**
     * Delegates to buildPresenter so a subclass can supply its own presenter; the casts to
     * SearchPresenter elsewhere rely on that method's return type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected LoadingView getMvpView() {
        return provideView();
    }

    public static Intent newIntent(Context context, String searchType) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("key", searchType);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchEditText = findViewById(R.id.et_search);
        historyRecyclerView = findViewById(R.id.rv_search_history);

        searchType = getIntent().getStringExtra("key");
        // Only "homework" changes the hint; any other type keeps the hint from the layout.
        switch (searchType){
            case "homework":
                this.searchEditText.setHint("请输入作业名称");
                break;
        }
        findViewById(R.id.iv_search_delete).setOnClickListener(this::onClearClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        searchEditText.setOnEditorActionListener(this::onEditorAction);

        CallbackTextWatcher textWatcher = new CallbackTextWatcher(this::search);
        searchEditText.addTextChangedListener(textWatcher);

        // Fills the list once at start, and an empty box shows the whole history.
        search();
    }

    private void onClearClick(View view) {
        // Empties the visible list at once, then wipes the stored history for this search type.
        historyAdapter.setNewData(null);
        ((SearchContract.SearchPresenter) mvpPresenter).clearHistory(this, searchType);
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Returns true only for the search action so that event is consumed; any other action returns
     * false and gets default handling.
     */
    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            CommonUtils2.hideKeyboard(SearchActivity.this, searchEditText);
            //返回搜索结果
            String name = searchEditText.getText().toString().trim();
            ((SearchContract.SearchPresenter) mvpPresenter).saveHistory(this, searchType, name);
            // The trimmed text is saved first. An empty string is not added to the history but is
            // still returned.
            returnResult(name);
            return true;
        }
        return false;
    }

    /**
     * The caller reads the chosen text from the result Intent under "name", alongside RESULT_OK.
     */
    private void returnResult(String name) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void search() {
        // Trimmed so that leading or trailing spaces do not spoil the substring match in the
        // presenter.
        String text = searchEditText.getText().toString().trim();
        ((SearchContract.SearchPresenter) mvpPresenter).filterHistory(this, searchType, text);
    }

    @Override
    public void showLoading() {
        showRunningDialog();
    }

    @Override
    public void hideLoading() {
        dismissRunningDialog();
    }

    protected SearchContract.SearchPresenter buildPresenter() {
        return new SearchPresenterImpl();
    }

    @Override
    public void showHistory(List<String> history) {
        // Each call builds a new layout manager and adapter rather than updating the old ones.
        AutoLineFeedLayoutManager linearLayoutManager = new AutoLineFeedLayoutManager();
        historyRecyclerView.setLayoutManager(linearLayoutManager);
        historyAdapter = new SearchMemberAdapter(history);
        historyRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String name = (String) adapter.getData().get(position);
        returnResult(name);
    }

    /**
     * Hook that a subclass can override to supply a different view.
     */
    protected SearchContract.SearchView provideView() {
        return this;
    }

}

/*
 * Defines both sides of the search screen: the view shows a list of history strings, and the
 * presenter filters, saves and clears that history for each search type.
 */
package com.raltevex.school.student.common.base.search;

import android.content.Context;

import com.raltevex.school.student.common.base.BasePresenter;
import com.raltevex.school.student.common.base.LoadingView;

import java.util.List;

/**
 * 搜索
 */

public interface SearchContract {

    interface SearchView extends LoadingView {
        void showHistory(List<String> history);
    }

    abstract class SearchPresenter extends BasePresenter<SearchView> {

        public abstract void filterHistory(Context context, String searchType, String name);

        public abstract void saveHistory(Context context, String searchType, String name);

        public abstract void clearHistory(Context context, String searchType);
    }
}

/*
 * Keeps search history as a JSON list of strings in preferences, keyed by search type, and pushes
 * filtered results to the view.
 */
package com.raltevex.school.student.common.base.search;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevex.school.student.common.data.local.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchPresenterImpl extends SearchContract.SearchPresenter {

    @Override
    public void filterHistory(Context context, String searchType, String name) {
        List<String> history = getHistory(context, searchType);
        List<String> lists = new ArrayList<>();
        for (String key : history) {
            // An empty query keeps every entry. Otherwise this is a case-sensitive substring test,
            // so history ["math 1", "art"] with "math" gives ["math 1"].
            if (TextUtils.isEmpty(name) || (key != null && key.contains(name))) {
                lists.add(key);
            }
        }
        mvpView.showHistory(lists);
    }

    @Override
    public void saveHistory(Context context, String searchType, String name) {
        List<String> history = getHistory(context, searchType);
        // Blank names and names already present are skipped, so an existing entry keeps its place
        // in the list.
        if (TextUtils.isEmpty(name) || history.contains(name)) {
            return;
        } else {
            // Inserted at index 0, so the newest entry comes first.
            history.add(0, name);
            String json = new Gson().toJson(history);
            PreferencesHelper.getInstance().setString(context, searchType, json);
        }
    }

    @Override
    public void clearHistory(Context context, String searchType) {
        // Writes an empty string, which getHistory reads back as an empty list.
        PreferencesHelper.getInstance().setString(context, searchType, "");
    }

    private List<String> getHistory(Context context, String searchType) {
        String json = PreferencesHelper.getInstance().getString(context, searchType);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
    }
}

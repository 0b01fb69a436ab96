/* Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh container as its users see it; SmartRefreshLayout implements it.
 */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    /** Header height in dp. */
    RefreshLayout setHeaderHeight(float heightDp);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends a running refresh: the header shows its finish state, then slides away. */
    RefreshLayout finishRefresh();

    /** Opens the header and starts refreshing now; false when a refresh is already under way. */
    boolean autoRefresh();
}

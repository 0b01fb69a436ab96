/* Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls, plus
 * RefreshFinish, the state the layout is in while the finished header is still shown. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}

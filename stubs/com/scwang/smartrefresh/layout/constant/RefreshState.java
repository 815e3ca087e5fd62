/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served (only
 * the 2.x kernel under another package is): the states the layout goes through. Refreshing lasts
 * from the refresh callback until finishRefresh, Loading from the load-more callback until
 * finishLoadMore.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}

// Stand-in for the unserved SmartRefreshLayout 1.x: the states a header is told about.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing
}

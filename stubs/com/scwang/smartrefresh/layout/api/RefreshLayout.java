// Stand-in for the unserved SmartRefreshLayout 1.x: the refresh layout as its header sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

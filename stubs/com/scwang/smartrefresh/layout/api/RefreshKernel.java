// Stand-in for the unserved SmartRefreshLayout 1.x: the kernel handed to a header when it is set up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}

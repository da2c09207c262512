// Stand-in for the unserved SmartRefreshLayout 1.x: how a header moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}

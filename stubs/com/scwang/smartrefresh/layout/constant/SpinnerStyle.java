// Stand-in for SmartRefreshLayout SpinnerStyle (not served by any reachable registry): how a refresh header moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}

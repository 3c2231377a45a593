// Stand-in for SmartRefreshLayout's SpinnerStyle (com.scwang.smartrefresh): how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}

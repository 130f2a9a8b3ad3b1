// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: SpinnerStyle.
package com.scwang.smartrefresh.layout.constant;

/**
 * How the header moves while the content is pulled.
 */
public enum SpinnerStyle {
    /** The header stays in place behind the content, which slides down to reveal it. */
    FixedBehind
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: RefreshKernel.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout's handle given to its header.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}

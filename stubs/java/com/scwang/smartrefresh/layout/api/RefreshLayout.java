// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: RefreshLayout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh container.
 */
public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    /** Maximum pull, in header heights. */
    RefreshLayout setHeaderMaxDragRate(float rate);

    /** Pull shown per pixel of finger travel. */
    RefreshLayout setDragRate(float rate);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    /** Opens the header and starts refreshing, as a released pull does; false if it cannot. */
    boolean autoRefresh();

    /** Ends refreshing and closes the header. */
    RefreshLayout finishRefresh();
}

// Stand-in for SmartRefreshLayout 1.1 (its served builds need the old support library): a header shown while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /**
     * The library's RefreshHeader has no setRefreshing; it is told through onStartAnimator and
     * onFinish calls.
     */
    void setRefreshing(boolean refreshing);
}

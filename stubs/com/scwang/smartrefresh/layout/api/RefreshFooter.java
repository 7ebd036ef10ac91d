// Stand-in for SmartRefreshLayout 1.1 (its served builds need the old support library): a footer shown while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /**
     * The library's setNoMoreData returns a boolean.
     */
    void setNoMoreData(boolean noMoreData);
}

package com.brarano.app.ui.widget.viewpager;

import android.view.View;

/**
 * Page events of a vertical video pager, delivered to its adapter.
 */
public interface PageListener {

    /** A new page has settled; lastCell is the page that was shown before. */
    void onPageSelected(View lastCell);

    /** The pager is being dragged up (isUp) or down by elasticOffset pixels. */
    void onPageScrolled(View scrollCell, boolean isUp, int elasticOffset);

    /** The finger was lifted and the pager settled back on page pos. */
    void onPageReleased(View curCell, int pos, boolean isUp);
}

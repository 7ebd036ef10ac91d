// Stand-in for SmartRefreshLayout 1.1's ClassicsFooter (its served builds need the old support library): a text line.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setNoMoreData(false);
    }

    @Override
    public TextView getView() {
        return this;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // The texts are fixed; the library's footer also changes its text as a pull goes on.
        setText(noMoreData ? "No more data" : "Loading…");
    }
}

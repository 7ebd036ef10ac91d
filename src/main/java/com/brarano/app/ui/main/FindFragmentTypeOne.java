package com.brarano.app.ui.main;

/**
 * Loads data type 1 and shows it in 2 columns.
 */
public class FindFragmentTypeOne extends BaseFindFragment {
    @Override
    protected int getDataType() {
        return 1;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }
}

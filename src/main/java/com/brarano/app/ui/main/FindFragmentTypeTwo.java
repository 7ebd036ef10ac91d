package com.brarano.app.ui.main;

/**
 * Loads data type 2 and shows it in 3 columns.
 */
public class FindFragmentTypeTwo extends BaseFindFragment {
    @Override
    protected int getDataType() {
        return 2;
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }
}

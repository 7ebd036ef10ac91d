/*
 * Diamond row data: type 2 makes MeAdapter build the diamond holder wired to DiamondListener, and
 * two setters turn integers into display strings when they are called.
 */
package com.brarano.app.ui.adapter.me;

import com.brarano.app.util.NumberFormatUtil;

public class MeDiamondItem extends MeItem {
    private String label;
    private String percent;
    private String valueText;
    private int level;
    private int count;

    public void setLabel(String str) {
        this.label = str;
    }

    /**
     * Only the text form is kept, so setPercent(40) stores "40%" and the number itself is not
     * retained.
     */
    public void setPercent(int i) {
        this.percent = i + "%";
    }

    /**
     * Builds "n = " followed by NumberFormatUtil's rendering of n, and getValueText stays null
     * until this runs.
     */
    public void setAmountText(int i) {
        this.valueText = i + " = " + NumberFormatUtil.format(i);
    }

    public void setCount(int i) {
        this.count = i;
    }

    public String getValueText() {
        return this.valueText;
    }

    public String getLabel() {
        return this.label;
    }

    public int getCount() {
        return this.count;
    }

    public int getLevel() {
        return this.level;
    }

    public String getPercent() {
        return this.percent;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

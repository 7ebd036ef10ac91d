/*
 * Callback that receives the adapter position of a clicked item's content view.
 */
package com.brarano.app.ui.adapter.base;

public interface OnItemClickListener {
    /**
     * 项目的点击方法。根据不同的项目进行信息的处理
     */
    void onItemClick(int position);
}

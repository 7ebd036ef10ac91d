/*
 * Base screen for a single history record. It takes the history id from the intent extras, hides
 * the right-hand title controls, lets the subclass fill the header, and binds the record's time,
 * offset, type, balance and remarks to text views. Subclasses supply initHeader, loadRecord and
 * formatType. bindRecord can be called again to refresh the fields. The refresh-layout callbacks
 * do nothing and report that no more items will load.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.logic.videogame.model.VideoCardRecord;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.DateUtil;

public abstract class VGRecordDetailBaseActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    TextView tvDiamond;
    TextView tvType;
    TextView tvRemark;
    TextView tvNum;
    TextView tvDate;
    TextView tvTitle;
    TextView tvRight;
    ImageView ivRecord;
    TextView tvRecordDesc;
    ImageButton btnRight;
    ImageButton btnBack;

    /**
     * Key passed to loadRecord; set from the history_id extra, and left null when getExtra closes
     * the screen.
     */
    String historyId;

    @Override
    protected int getLayoutId() {
        return 2131492928;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        // A missing intent, missing extras or missing key each close the screen; the checks are
        // ordered so getExtras() is never dereferenced when null.
        if (getIntent() == null
                || getIntent().getExtras() == null
                || !getIntent().getExtras().containsKey("history_id")) {
            finish();
            return;
        }

        historyId = getIntent().getExtras().getString("history_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(2131820837);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        initHeader();
        bindRecord();
    }

    protected abstract void initHeader();

    protected abstract VideoCardRecord loadRecord(String historyId);

    protected abstract String formatType(VideoCardRecord item);

    protected void bindRecord() {
        // The record is loaded again on every call, so calling bindRecord after the data changes
        // shows the current values.
        VideoCardRecord record = loadRecord(historyId);
        // With no record, the views keep their previous text instead of being cleared.
        if (record == null) {
            return;
        }

        // startTime is shown as month-day and hour:minute:second, with no year.
        tvDate.setText(DateUtil.formatTime(record.startTime, "MM-dd HH:mm:ss"));
        tvNum.setText(record.offset);
        tvType.setText(formatType(record));
        tvDiamond.setText(record.balance);
        tvRemark.setText(record.remarks);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // false tells the refresh layout that nothing more will load.
        return false;
    }

    public void btnRightOnClick() {
    }

    public void onBack() {
        finish();
    }
}

/*
 * Shows daily earnings: a summary of counts and diamond totals at the top and a paged history list
 * below, split across four tabs. A tab click calls selectTab, which updates currentTab and the tab
 * colors, and then refreshList pushes the matching history list from the CallHistoryManager
 * singleton into the adapter. Pull-to-refresh and load-more forward to the same singleton with a
 * per-tab code. Results arrive as GameRecordEvents on the main thread, where the summary is
 * rebound, or the spinners are stopped and the list reloaded. currentTab is the shared state that
 * every per-tab switch reads.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.NumberFormatUtil;
import com.brarano.app.logic.videogame.model.DailySummary;
import com.brarano.app.logic.videogame.model.GameHistoryItem;
import com.brarano.app.logic.videogame.CallHistoryManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.DailyHistroyAdpater;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.brarano.app.util.DensityUtils;

public class DailyEarnActivity extends BaseActivity implements OnRefreshLoadMoreListener, NestedScrollView.OnScrollChangeListener {
    SmartRefreshLayout refreshLayout;
    NestedScrollView nesView;
    LinearLayout llTitle;
    TextView tvAnswerRate;
    TextView tvNum;
    TextView tvEc;
    TextView tvTopGiftNum;
    TextView tvDailyMiss;
    TextView tvICCallNum;
    TextView tvAcNum;
    TextView tvAcDiamond;
    TextView tvMsNum;
    TextView tvMsDiamond;
    TextView tvAsRate;
    TextView tvGfNum;
    TextView tvGfDiamond;
    TextView tvPvNum;
    TextView tvPvDiamond;
    LinearLayout llTabs;
    RelativeLayout rlAnswer;
    TextView tvAnswer;
    TextView tvAnswerNum;
    TextView tvAnswerDiamond;
    View vAnswerLine;
    RelativeLayout rlGift;
    TextView tvGift;
    TextView tvGiftNum;
    TextView tvGiftDiamond;
    View vGiftLine;
    RelativeLayout rlPrivate;
    TextView tvPrivate;
    View vPrivateLine;
    RecyclerView recyclerView;
    View vTop;
    ImageView ivBack;
    ImageView ivTips;
    TextView tvMatchNum;
    TextView tvMatchDiamond;
    TextView tvMatch;
    View vMatchLine;
    /**
     * Starts at -1 so the first selectTab(0) sees a change and runs its refresh-layout setup. Any
     * value outside 0 to 3 makes the per-tab lookups return null or false.
     */
    private int currentTab = -1;
    DailyHistroyAdpater adapter;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131492911;
    }

    /**
     * Despite its name this handles every clickable view on the screen, dispatching on the clicked
     * view's id. The tab cases select the tab and then reload the list, so the adapter shows that
     * tab's data.
     */
    void onClickBack(View view) {
        switch (view.getId()) {
            case 2131296896: // ivTips
                // The dialog callback does nothing, so the hint dialog only displays the manager's
                // tips content.
                GameDialogHelper.showHintDialog(this, CallHistoryManager.getSingleton().getTipsContent(), false, new DialogCallback2() {
                    @Override
                    public void onAction(int position, DialogCallback2.DialogAction action) {
                    }
                });
                break;

            case 2131297376:
                Navigator.open(1);
                break;

            case 2131296785: // ivBack
                this.finish();
                break;

            case 2131297344: // rlAnswer
                selectTab(0);
                refreshList();
                break;

            case 2131297365: // rlGift
                selectTab(1);
                refreshList();
                break;

            case 2131297381: // rlPrivate
                selectTab(2);
                refreshList();
                break;

            case 2131297375: // match tab
                selectTab(3);
                refreshList();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectTab colors the tab views without null checks, so they must already be bound when
        // super.onCreate returns. Only refreshLayout is guarded there.
        selectTab(0);
        // The request is started before bindSummary, which fills the views from whatever summary
        // the manager already holds, or from zeros if there is none. onHistoryEvent rebinds on
        // event code 172.
        CallHistoryManager.getSingleton().requestSummary();
        bindSummary();
        initViews();
    }

    private void initViews(){
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new DailyHistroyAdpater();
        recyclerView.setAdapter(adapter);

        // The activity registers itself as the refresh and load-more listener, so the callbacks onRefresh
        // and onLoadMore below receive pull and load-more actions.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Called after the listener is set, so the refresh it starts is routed to onRefresh for
        // the current tab.
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setNoMoreData(false);

        nesView.setOnScrollChangeListener(this);
    }

    /**
     * Maps the tab index to the manager's history code: 0 to 2, 1 to 2000, 2 to 2001 and 3 to
     * 2002. Returns null for any other tab. selectTab treats a null result as the cue to
     * auto-refresh.
     */
    public List<GameHistoryItem> getHistoryList(){
        switch (currentTab){
            case 0:
                return CallHistoryManager.getSingleton().getHistoryList(2);
            case 1:
                return CallHistoryManager.getSingleton().getHistoryList(2000);
            case 2:
                return CallHistoryManager.getSingleton().getHistoryList(2001);
            case 3:
                return CallHistoryManager.getSingleton().getHistoryList(2002);
        }
        return null;
    }

    private void bindSummary(){
        DailySummary summary = CallHistoryManager.getSingleton().getDailySummary();
        // Every counter defaults to 0, so a null summary still renders zeros rather than leaving
        // the views untouched.
        int ac = 0, ec = 0, gfNum = 0, gfDiamond = 0, mNum = 0, mDimond = 0, pvNum = 0, pvDiamond = 0,
                msNum = 0, msDiamond = 0, asRate = 0;
        if (summary != null){
            msNum = summary.getMsNum();
            msDiamond = summary.getMsDiamond();
            ac = summary.getAcNum();
            ec = summary.getAcDiamond();
            gfNum = summary.getGfNum();
            gfDiamond = summary.getGfDiamond();
            pvNum = summary.getPvNum();
            pvDiamond = summary.getPvDiamond();
            mNum = summary.getMatchNum();
            mDimond = summary.getMatchDiamond();
            asRate = summary.getAsRate();
        }
        // Total diamonds earned is the sum of gift, answer, private and match diamonds;
        // missed-call diamonds are shown separately and left out. Example: gift 10, answer 20,
        // private 5, match 15 and missed 8 give earn 50.
        int earn = gfDiamond + ec + pvDiamond + mDimond;
        tvAnswerRate.setText(asRate + "");
        tvAsRate.setText(asRate + "%");
        tvTopGiftNum.setText(gfNum + "");
        tvICCallNum.setText(0 + "");
        tvAcNum.setText(ac + "");
        tvAcDiamond.setText(ec + "");
        tvMsNum.setText(msNum + "");
        tvMsDiamond.setText(msDiamond + "");
        tvGfNum.setText(gfNum + "");
        tvGfDiamond.setText(gfDiamond + "");
        tvPvNum.setText(pvNum + "");
        tvPvDiamond.setText(pvDiamond + "");
        tvMatchNum.setText(mNum+"");
        tvMatchDiamond.setText(mDimond+"");
        tvNum.setText(earn + "");
        tvEc.setText("= " + formatNumber(earn));
        // The missed line comes from a format string resource. It receives the missed count, the
        // raw missed diamonds and the formatted missed diamonds, in that order.
        String missDaly = ResourceUtils.getFormattedString(2131820853, msNum+"", msDiamond+"", formatNumber(msDiamond));
        tvDailyMiss.setText(missDaly);
        tvAnswerNum.setText(ac+"");
        tvAnswerDiamond.setText(ec+" = "+formatNumber(ec));
        tvGiftNum.setText(gfNum+"");
        tvGiftDiamond.setText(gfDiamond+" = "+formatNumber(gfDiamond));
    }

    /**
     * Does nothing before initViews creates the adapter. The adapter's show-type flag is true only
     * on tab 1.
     */
    private void refreshList(){
        if (adapter != null){
            adapter.setShowType(currentTab == 1);
            adapter.setData(this.getHistoryList());
            adapter.notifyDataSetChanged();
        }
    }

    private String formatNumber(int value){
        return NumberFormatUtil.format(value);
    }

    /**
     * Refresh-layout work runs only when the tab actually changes. Any pending refresh or
     * load-more is stopped, the no-more-data flag is set from the new tab's hasMore, and an
     * auto-refresh starts when the tab has no list yet. The colors below are applied on every
     * call.
     */
    private void selectTab(int index){
        if (currentTab != index){
            this.currentTab = index;
            if (refreshLayout != null){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(!canLoadMore());
                if (getHistoryList() == null){
                    refreshLayout.autoRefresh();
                }
            }
        }
        int colorSele = getResources().getColor(2131099804);
        int colorUnsel = getResources().getColor(2131099806);
        int colorDiamond = getResources().getColor(2131099808);
        int lineColorSel = getResources().getColor(2131099687);
        int lineColorUnsel = getResources().getColor(2131099704);
        // The selected tab gets the selected text color on its label and count, the diamond color
        // on its diamond text, and the selected line color; the other tabs get the unselected
        // colors. The private and match tabs only recolor their label and line here.
        switch (currentTab){
            case 0:
                tvAnswer.setTextColor(colorSele);
                tvAnswerNum.setTextColor(colorSele);;
                tvAnswerDiamond.setTextColor(colorDiamond);
                vAnswerLine.setBackgroundColor(lineColorSel);

                tvGift.setTextColor(colorUnsel);
                tvGiftNum.setTextColor(colorUnsel);;
                tvGiftDiamond.setTextColor(colorUnsel);
                vGiftLine.setBackgroundColor(lineColorUnsel);

                tvPrivate.setTextColor(colorUnsel);
                vPrivateLine.setBackgroundColor(lineColorUnsel);
                tvMatch.setTextColor(colorUnsel);
                vMatchLine.setBackgroundColor(lineColorUnsel);
                break;

            case 1:
                tvAnswer.setTextColor(colorUnsel);
                tvAnswerNum.setTextColor(colorUnsel);;
                tvAnswerDiamond.setTextColor(colorUnsel);
                vAnswerLine.setBackgroundColor(lineColorUnsel);

                tvGift.setTextColor(colorSele);
                tvGiftNum.setTextColor(colorSele);;
                tvGiftDiamond.setTextColor(colorDiamond);
                vGiftLine.setBackgroundColor(lineColorSel);

                tvPrivate.setTextColor(colorUnsel);
                vPrivateLine.setBackgroundColor(lineColorUnsel);
                tvMatch.setTextColor(colorUnsel);
                vMatchLine.setBackgroundColor(lineColorUnsel);
                break;

            case 2:
                tvAnswer.setTextColor(colorUnsel);
                tvAnswerNum.setTextColor(colorUnsel);;
                tvAnswerDiamond.setTextColor(colorUnsel);
                vAnswerLine.setBackgroundColor(lineColorUnsel);

                tvGift.setTextColor(colorUnsel);
                tvGiftNum.setTextColor(colorUnsel);;
                tvGiftDiamond.setTextColor(colorUnsel);
                vGiftLine.setBackgroundColor(lineColorUnsel);

                tvPrivate.setTextColor(colorSele);
                vPrivateLine.setBackgroundColor(lineColorSel);
                tvMatch.setTextColor(colorUnsel);
                vMatchLine.setBackgroundColor(lineColorUnsel);
                break;
            case 3:
                tvAnswer.setTextColor(colorUnsel);
                tvAnswerNum.setTextColor(colorUnsel);;
                tvAnswerDiamond.setTextColor(colorUnsel);
                vAnswerLine.setBackgroundColor(lineColorUnsel);

                tvGift.setTextColor(colorUnsel);
                tvGiftNum.setTextColor(colorUnsel);;
                tvGiftDiamond.setTextColor(colorUnsel);
                vGiftLine.setBackgroundColor(lineColorUnsel);

                tvPrivate.setTextColor(colorUnsel);
                vPrivateLine.setBackgroundColor(lineColorUnsel);
                tvMatch.setTextColor(colorSele);
                vMatchLine.setBackgroundColor(lineColorSel);
                break;
        }
    }

    /**
     * Uses the same tab-to-code mapping as getHistoryList. Returns false for any tab outside 0 to
     * 3, which marks the list as having no more data.
     */
    private boolean canLoadMore(){
        switch (currentTab){
            case 0:
                return CallHistoryManager.getSingleton().hasMore(2);
            case 1:
                return CallHistoryManager.getSingleton().hasMore(2000);
            case 2:
                return CallHistoryManager.getSingleton().hasMore(2001);
            case 3:
                return CallHistoryManager.getSingleton().hasMore(2002);
        }
        return false;
    }

    /**
     * Only starts the request. In this class the refresh spinner is stopped only by selectTab or
     * by the code-82 branch of onHistoryEvent.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (currentTab){
            case 0:
                CallHistoryManager.getSingleton().refreshHistory(2);
                break;
            case 1:
                CallHistoryManager.getSingleton().refreshHistory(2000);
                break;
            case 2:
                CallHistoryManager.getSingleton().refreshHistory(2001);
                break;
            case 3:
                CallHistoryManager.getSingleton().refreshHistory(2002);
                break;
        }
    }

    /**
     * Like onRefresh, this asks the manager for the next page under the current tab's code; the
     * code-82 event then ends the load-more spinner.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        switch (currentTab){
            case 0:
                CallHistoryManager.getSingleton().loadMoreHistory(2);
                break;
            case 1:
                CallHistoryManager.getSingleton().loadMoreHistory(2000);
                break;
            case 2:
                CallHistoryManager.getSingleton().loadMoreHistory(2001);
                break;
            case 3:
                CallHistoryManager.getSingleton().loadMoreHistory(2002);
                break;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
        // The header background fades in over the first 125dp of scroll. scrollY is divided by
        // that distance in pixels and clamped to 0..1, so vTop is transparent at the top and fully
        // opaque at or beyond 125dp.
        float percent = i1/DensityUtils.dpToPx(125.0F);
        if (percent > 1){
            percent = 1;
        }else if (percent < 0){
            percent = 0;
        }
        vTop.setAlpha(percent);
    }

    /**
     * EventBus delivers this on the main thread, so the view updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryEvent(CallHistoryManager.GameRecordEvent event){
        if (event != null){
            switch (event.getEventCode()){
                // Event code 172 rebinds only the summary block.
                case 172:
                    bindSummary();
                    break;
                // Event code 82 ends both the refresh and load-more spinners and recomputes
                // whether the current tab has more pages. It then reloads the list from the
                // manager.
                case 82:
                    if (refreshLayout != null){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(!canLoadMore());
                    }
                    refreshList();
                    break;
            }
        }
    }
}

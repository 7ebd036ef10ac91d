/*
 * Hosts up to four list fragments in one container and switches among them by tab number. The
 * starting tab comes from a string "index" extra; after that, radio buttons set the tab. Every
 * switch goes through showTab, which hides all existing fragments and then adds or shows one. Each
 * fragment is added under a fixed tag so onCreate can find it again after recreation. A toolbar
 * icon posts "check" and a text button posts "normal". Both send an OperationEvent on history tabs
 * and a ValueHolder on the friend tab, and they swap which of the two controls is visible.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.CallHistoryManager;
import com.brarano.app.ui.CallHistoryFragment;
import com.brarano.app.ui.FriendListFragment;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.event.OperationEvent;
import com.brarano.app.ui.event.ValueHolder;
import com.brarano.app.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

public class CallHistoryActivity extends BaseActivity {

    RadioButton radioOutHistory;
    RadioButton radioInHistory;
    RadioButton radioFriend;
    RadioButton radioMatch;
    RadioGroup radioGroup;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    /**
     * Replaced by a new transaction on every showTab call; hideFragments adds its hide operations
     * to whichever transaction is current.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * 0 is a CallHistoryFragment with type 1, 1 is one with type 0, 2 is the FriendListFragment
     * and 3 is a CallHistoryFragment with type 3.
     */
    private int currentTab = 0;
    private CallHistoryFragment outHistoryFragment;
    private CallHistoryFragment inHistoryFragment;
    private CallHistoryFragment matchFragment;
    private FriendListFragment friendFragment;

    ImageButton btnBack;

    @Override
    protected int getLayoutId() {
        return 2131492907;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the added fragments itself. Looking them
        // up by tag reattaches the fields, so showTab shows the restored copies instead of adding
        // a second one under the same tag.
        if (savedInstanceState != null) {
            outHistoryFragment = (CallHistoryFragment) fragmentManager.findFragmentByTag("outHistory");
            inHistoryFragment = (CallHistoryFragment) fragmentManager.findFragmentByTag("inHistory");
            friendFragment = (FriendListFragment) fragmentManager.findFragmentByTag("friend");
            matchFragment = (CallHistoryFragment) fragmentManager.findFragmentByTag("match");
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        tvTitle.setVisibility(View.GONE);
        tvRight.setText(2131820709);
        tvRight.setTextColor(ResourceUtils.getColor(2131099804));
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(2131232081);
        Bundle extras = getIntent().getExtras();
        // The extra is read as a string and parsed, so a missing or non-numeric string throws
        // NumberFormatException. Values above 3 reset to 0; for example, "5" opens tab 0.
        if (extras != null && extras.containsKey("index")) {
            currentTab = Integer.parseInt(extras.getString("index"));
            if (currentTab > 3) {
                currentTab = 0;
            }
        } else {
            currentTab = 0;
        }
        // Index 1 is redirected to tab 0.
        if (currentTab == 1)
            currentTab = 0;
        showTab(currentTab);
        // For tab 3 the radio button is checked before the change listener is attached below, so
        // that check does not trigger a second showTab.
        if (currentTab == 2) {
            tvTitle.setText(2131821155);
            btnRight.setImageResource(2131232080);
        }
        else if (currentTab == 3)
            radioGroup.check(R.id.radioMatch);
        // The friend tab hides the radio group and shows the title; every other tab shows the
        // group instead.
        if(currentTab ==2 ){
            tvTitle.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
            radioFriend.setVisibility(View.VISIBLE);
        }else {
            radioGroup.setVisibility(View.VISIBLE);
            radioFriend.setVisibility(View.GONE);
        }
        // Maps the checked button to a tab number. An id with no case here leaves currentTab
        // unchanged, and showTab then shows the current fragment again.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioOutHistory:
                        // '拔打'tab选中
                        currentTab = 0;
                        btnRight.setImageResource(2131232081);
                        break;

                    case R.id.radioFriend:
                        // 朋友tab选中
                        currentTab = 2;
                        btnRight.setImageResource(2131232080);
                        break;

                    case R.id.radioMatch:
                        // 匹配tab选中
                        currentTab = 3;
                        btnRight.setImageResource(2131232081);
                        break;

                }

                showTab(currentTab);
            }
        });

        // Clears unread category 1 on every creation, recreation included.
        CallHistoryManager.getSingleton().clearUnread(1);
    }

    /**
     * Each call builds a new transaction, hides every existing fragment, then adds or shows only
     * the chosen one and commits.
     */
    private void showTab(int tab) {
        this.fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments();
        switch (tab) {
            // The first visit creates the fragment with its "type" argument and adds it under the
            // tag onCreate looks up. Later visits only show the instance already added.
            case 0: {
                // 拔打历史界面
                if (this.outHistoryFragment == null) {
                    outHistoryFragment = new CallHistoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    this.outHistoryFragment.setArguments(bundle);
                    this.fragmentTransaction.add(R.id.containerView, this.outHistoryFragment, "outHistory");
                }
                else
                    this.fragmentTransaction.show(this.outHistoryFragment);
                break;
            }
            case 1: {
                // 接听历史界面
                if (this.inHistoryFragment == null) {
                    inHistoryFragment = new CallHistoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    this.inHistoryFragment.setArguments(bundle);
                    this.fragmentTransaction.add(R.id.containerView, this.inHistoryFragment, "inHistory");
                }
                else
                    this.fragmentTransaction.show(this.inHistoryFragment);
                break;
            }
            case 2: {
                // 好友界面
                if (this.friendFragment == null) {
                    friendFragment = new FriendListFragment();
                    this.fragmentTransaction.add(R.id.containerView, this.friendFragment, "friend");
                }
                else
                    this.fragmentTransaction.show(this.friendFragment);
                break;
            }
            case 3: {
                // 我的匹配界面
                if (this.matchFragment == null) {
                    matchFragment = new CallHistoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    this.matchFragment.setArguments(bundle);
                    this.fragmentTransaction.add(R.id.containerView, this.matchFragment, "match");
                }
                else
                    this.fragmentTransaction.show(this.matchFragment);
                break;
            }

        }
        // commit schedules the transaction instead of running it at once; calling it after the
        // activity state is saved throws IllegalStateException.
        this.fragmentTransaction.commit();
    }

    /**
     * Must run before the target fragment is shown in the same transaction, or two fragments
     * would share the container.
     */
    private void hideFragments() {
        // A fragment that was never created is skipped, since only added fragments can be hidden.
        if (inHistoryFragment != null)
            this.fragmentTransaction.hide(inHistoryFragment);
        if (outHistoryFragment != null)
            this.fragmentTransaction.hide(outHistoryFragment);
        if (this.friendFragment != null)
            this.fragmentTransaction.hide(friendFragment);
        if (this.matchFragment != null)
            this.fragmentTransaction.hide(matchFragment);

    }

    /**
     * Returns listeners to "normal" mode and restores the header for the current tab. The radio
     * group comes back on history tabs and stays gone on the friend tab, matching onCreate. The
     * icon returns in place of the text button.
     */
    public void btnCancelOnClick() {
        if (currentTab != 2) {
            OperationEvent operationEvent = new OperationEvent("normal");
            EventBus.getDefault().post(operationEvent);
            radioGroup.setVisibility(View.VISIBLE);
        }
        else {
            ValueHolder valueHolder = new ValueHolder("normal");
            EventBus.getDefault().post(valueHolder);
            radioGroup.setVisibility(View.GONE);
        }
        btnRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Puts listeners into "check" mode. The icon gives way to the text button, and the radio group
     * becomes invisible, so tabs cannot be switched until btnCancelOnClick runs.
     */
    public void btnRightOnClick() {
        if (currentTab != 2) {
            OperationEvent operationEvent = new OperationEvent("check");
            EventBus.getDefault().post(operationEvent);
        }
        else {
            ValueHolder valueHolder = new ValueHolder("check");
            EventBus.getDefault().post(valueHolder);
        }
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.INVISIBLE);
    }

    public void onBack() {
        finish();
    }
}

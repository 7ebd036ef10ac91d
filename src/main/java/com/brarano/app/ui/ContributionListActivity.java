/*
 * Shows a ranking screen with day, week and total tabs, each one a MeRankListFragment. Each
 * fragment is built from the rank type read from the launching intent plus a period code of 1, 2
 * or 3. The rank type also picks the title text. A tab's fragment is created when the tab is first
 * selected and added once to list_content; after that it is only shown or hidden. The first tab is
 * shown on creation, and the radio group drives later switches.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseActivity;

public class ContributionListActivity extends BaseActivity {
    /**
     * Stays 0 unless the intent carries a numeric rank_type string. 0 selects the me_4 title and
     * any other value selects me_4_1.
     */
    private int rankType;

    /**
     * These fields stay null until their tab is first shown. hideOthers skips null entries.
     */
    private MeRankListFragment dayFragment;
    private MeRankListFragment weekFragment;
    private MeRankListFragment totalFragment;

    ImageButton btnBack;

    TextView titleText;

    ImageButton btnRight;
    View titleLine;
    RadioButton rbDay;
    RadioButton rbWeek;
    RadioButton rbTotal;

    RadioGroup radioGroup;
    View line;
    FrameLayout listContent;

    public void onBtnBackClicked() {
        finish();
    }

    public void onBtnRightClicked() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contribution_list;
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        // A missing rank_type key gives a null string, which parseInt rejects, so that case also
        // falls back to 0, as does text such as "abc".
        Bundle data = getIntent().getExtras();
        if (data != null) {
            String typeStr = data.getString("rank_type");
            try {
                rankType = Integer.parseInt(typeStr);
            } catch (NumberFormatException e) {
                rankType = 0;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate, so rankType and the bound views such as titleText must
        // already be set by the time it returns.
        if (rankType == 0) {
            titleText.setText(R.string.me_4);
        } else {
            titleText.setText(R.string.me_4_1);
        }

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.rule2);

        // Called directly rather than through a click, so the day tab is displayed even if the
        // radio group starts with no button checked.
        showTab(0);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id is ignored, and the current tab stays visible.
                switch (checkedId) {
                    case R.id.rbDay:
                        showTab(0);
                        break;
                    case R.id.rbWeek:
                        showTab(1);
                        break;
                    case R.id.rbTotal:
                        showTab(2);
                        break;
                }
            }
        });
    }

    /**
     * Hides every created tab except current. For example, moving to the week tab when only the
     * day tab exists hides dayFragment and skips the null totalFragment.
     */
    private void hideOthers(FragmentTransaction transaction, MeRankListFragment current) {
        for (MeRankListFragment f : new MeRankListFragment[]{dayFragment, weekFragment, totalFragment}) {
            if (f != null && f != current) {
                transaction.hide(f);
            }
        }
    }

    private void showTab(int pos) {
        FragmentTransaction transaction;
        switch (pos) {
            case 0:
                if (dayFragment == null) {
                    // The second argument is the period code: 1 for day, 2 for week, 3 for total.
                    dayFragment = MeRankListFragment.newInstance(rankType, 1);
                }
                // Adding happens in its own transaction before the show and hide transaction. A
                // fragment that is already added is only shown again, never added a second time.
                if (!dayFragment.isAdded()) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.list_content, dayFragment);
                    transaction.commit();
                }

                transaction = getSupportFragmentManager().beginTransaction();
                hideOthers(transaction, dayFragment);
                transaction.show(dayFragment);
                transaction.commit();

                break;
            case 1:
                if (weekFragment == null) {
                    weekFragment = MeRankListFragment.newInstance(rankType, 2);
                }
                if (!weekFragment.isAdded()) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.list_content, weekFragment);
                    transaction.commit();
                }

                transaction = getSupportFragmentManager().beginTransaction();
                hideOthers(transaction, weekFragment);
                transaction.show(weekFragment);
                transaction.commit();
                break;
            case 2:
                if (totalFragment == null) {
                    totalFragment = MeRankListFragment.newInstance(rankType, 3);
                }
                if (!totalFragment.isAdded()) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.list_content, totalFragment);
                    transaction.commit();
                }

                transaction = getSupportFragmentManager().beginTransaction();
                hideOthers(transaction, totalFragment);
                transaction.show(totalFragment);
                transaction.commit();
                break;
        }
    }
}

/*
 * Hosts three child list fragments under a radio group and keeps only one of them visible at a
 * time. Pages are created lazily, added to fl_find_content under fixed tags, and afterwards hidden
 * or shown instead of replaced, so each one keeps its state. The pages array and currentPage are
 * the shared state. onCreateView recovers restored instances by tag and onViewCreated shows the
 * current page. Tab changes and updateTabVisibility both route through showPage.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseFragment;

/**
 * Find tab (tab 0 of the main screen): a strip of sub-tabs over the host lists "hot" (type 1),
 * "new" (type 2) and "nearby".
 */
public class FindFragment extends BaseFragment {

    /**
     * Indexed in step with pages and createPage: 0 is hot, 1 is new and 2 is nearby.
     */
    private static final String[] PAGE_TAGS = {"FindHot", "FindNew", "FindNearBy"};

    private final BaseFindFragment[] pages = new BaseFindFragment[PAGE_TAGS.length];
    /**
     * A field rather than view state, so when the view is recreated the last chosen sub-tab is
     * shown again.
     */
    private int currentPage = 0;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // After a restore the child manager already holds the pages.
        FragmentManager fm = getChildFragmentManager();
        // Without this lookup a restored page would be missing from pages, and showPage would add
        // a second copy under the same tag.
        for (int i = 0; i < PAGE_TAGS.length; i++) {
            Fragment restored = fm.findFragmentByTag(PAGE_TAGS[i]);
            if (restored instanceof BaseFindFragment) {
                pages[i] = (BaseFindFragment) restored;
            }
        }
        RadioGroup rgTabs = view.findViewById(R.id.rg_find_tab);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id is ignored, which leaves the current page in place.
                if (checkedId == R.id.rb_find_hot) {
                    showPage(0);
                } else if (checkedId == R.id.rb_find_new) {
                    showPage(1);
                } else if (checkedId == R.id.rb_find_nearby) {
                    showPage(2);
                }
            }
        });
        return view;
    }

    /**
     * The pages go into the container of this view, so they are shown once it exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPage(currentPage);
    }

    /**
     * The find tab was selected again: the current page shows its list afresh.
     */
    public void updateTabVisibility() {
        if (getView() != null) {
            showPage(currentPage);
        }
    }

    /**
     * Any index other than 1 or 2 yields the hot list, so 0 and any stray value both map to it.
     */
    private BaseFindFragment createPage(int index) {
        switch (index) {
            case 1:
                return new FindFragmentTypeTwo();
            case 2:
                return new FindNearByFragment();
            default:
                return new FindFragmentTypeOne();
        }
    }

    private void showPage(int index) {
        currentPage = index;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides every other page that has been added, in the same transaction; pages never created
        // are skipped.
        for (int i = 0; i < pages.length; i++) {
            if (i != index && pages[i] != null && pages[i].isAdded()) {
                transaction.hide(pages[i]);
            }
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
        }
        // A page is added once and only shown after that, which keeps its list and scroll
        // position.
        if (!pages[index].isAdded()) {
            transaction.add(R.id.fl_find_content, pages[index], PAGE_TAGS[index]);
        } else {
            transaction.show(pages[index]);
        }
        // This does not throw if state has already been saved, at the cost that the transaction
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Runs right after the commit is queued, before the transaction has executed.
        pages[index].setUserVisibleHint(true);
    }
}

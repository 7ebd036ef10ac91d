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
 * Messages tab (tab 2 of the main screen): the conversation list, the notification centre and the
 * moments under sub-tabs (the tab's red dot counts unread moments too).
 */
public class MessageTabFragment extends BaseFragment {

    /**
     * Index order is fixed: 0 conversations, 1 notifications, 2 moments, matching showPage and the
     * radio ids. The tags let a recreated fragment find its existing pages.
     */
    private static final String[] PAGE_TAGS = {"MessageList", "Notify", "Dynamic"};

    private final BaseFragment[] pages = new BaseFragment[PAGE_TAGS.length];
    /**
     * Not written to saved state, so a new instance starts on page 0.
     */
    private int currentPage = 0;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_tab, container, false);
        // After a restore the child manager already holds the pages.
        FragmentManager fm = getChildFragmentManager();
        for (int i = 0; i < PAGE_TAGS.length; i++) {
            Fragment restored = fm.findFragmentByTag(PAGE_TAGS[i]);
            if (restored instanceof BaseFragment) {
                pages[i] = (BaseFragment) restored;
            }
        }
        RadioGroup rgTabs = view.findViewById(R.id.rg_message_tab);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than notify or dynamic, including -1 after the check is cleared,
                // selects the conversation list.
                showPage(checkedId == R.id.rb_message_notify ? 1 : checkedId == R.id.rb_message_dynamic ? 2 : 0);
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
     * The messages tab was selected again: the current page is shown afresh.
     */
    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // The page can still be null when this runs before onViewCreated.
        if (getView() != null && pages[currentPage] != null) {
            pages[currentPage].setUserVisibleHint(true);
        }
    }

    private void showPage(int index) {
        currentPage = index;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // Only added fragments can be hidden; pages never shown are skipped.
            if (i != index && pages[i] != null && pages[i].isAdded()) {
                transaction.hide(pages[i]);
            }
        }
        if (pages[index] == null) {
            pages[index] = index == 2 ? new DynamicFragment() : index == 1 ? new NotifyFragment() : new MessageFragment();
        }
        if (!pages[index].isAdded()) {
            transaction.add(R.id.fl_message_content, pages[index], PAGE_TAGS[index]);
        } else {
            transaction.show(pages[index]);
        }
        // Does not throw if the state was already saved, but this change may then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
        // Sent on every call, even for a page already visible, so reselecting a sub-tab also
        // refreshes it.
        pages[index].setUserVisibleHint(true);
    }
}

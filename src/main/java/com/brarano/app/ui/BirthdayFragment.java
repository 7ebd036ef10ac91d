/*
 * Lets the user pick a birth date on three wheels and, on continue, checks an adult-by-year rule
 * before handing the date to the hosting activity and posting a ContinueEvent. The day wheel is
 * rebuilt whenever the year or month wheel settles, so its length always matches the chosen month.
 * The back button posts a BackEvent instead. Both events carry the "position" argument, so the
 * fragment must be created through newInstance for that argument to exist.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.event.BackEvent;
import com.brarano.app.ui.event.ContinueEvent;
import com.brarano.app.ui.widget.wheelview.OnWheelChangedListener;
import com.brarano.app.ui.widget.wheelview.WheelView;
import com.brarano.app.ui.widget.wheelview.adapters.NumericWheelAdapter;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Birthday step of sign-up: year (from 1950), month and day wheels, opening on 1996-01-01. The
 * user must be at least 18 (by year) to continue. Only usable inside SignUpActivity.
 */
public class BirthdayFragment extends BaseFragment {

    /**
     * Year index 0 stands for this year; getSelectedYear adds it back and the initial selection
     * subtracts it.
     */
    private static final int FIRST_YEAR = 1950;

    private WheelView year;
    private WheelView month;
    private WheelView day;
    private TextView tvErrorInfo;

    /**
     * The stored position is copied into every BackEvent and ContinueEvent this fragment posts.
     */
    public static BirthdayFragment newInstance(int position) {
        BirthdayFragment fragment = new BirthdayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_birthday, container, false);
        tvErrorInfo = view.findViewById(R.id.tv_error_info);
        year = view.findViewById(R.id.year);
        month = view.findViewById(R.id.month);
        day = view.findViewById(R.id.day);

        // The range includes both ends, so the wheel holds (current year − 1950 + 1) entries and
        // index 0 is 1950.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), FIRST_YEAR,
                Calendar.getInstance().get(Calendar.YEAR));
        yearAdapter.setLabel("");
        year.setViewAdapter(yearAdapter);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d");
        monthAdapter.setLabel("");
        month.setViewAdapter(monthAdapter);
        // The day wheel needs an adapter before the day selection is set below; January 1996 gives
        // it 31 entries, matching the opening date.
        refreshDayWheel(1996, 1);
        for (WheelView wheel : new WheelView[]{year, month, day}) {
            wheel.setCyclic(true);
            wheel.setVisibleItems(7);
        }
        // 1996 − 1950 = 46, the index of 1996 on the year wheel.
        year.setCurrentItem(1996 - FIRST_YEAR);
        month.setCurrentItem(0);
        day.setCurrentItem(0);
        // Registered only on the year and month wheels, because only they change how many days the
        // month has.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanging(WheelView wheel) {
            }

            @Override
            public void onChanged(WheelView wheel) {
                if (wheel != day) {
                    // The day index is read before the adapter is replaced so the choice can be
                    // carried over.
                    int selected = day.getCurrentItem();
                    refreshDayWheel(getSelectedYear(), month.getCurrentItem() + 1);
                    // The old day index is clamped to the new month's length; for example, day 31
                    // (index 30) moved to April (30 days) becomes min(30, 29) = 29, which is day
                    // 30.
                    day.setCurrentItem(Math.min(selected, daysInMonth(getSelectedYear(), month.getCurrentItem() + 1) - 1));
                }
            }
        };
        year.addChangedListener(listener);
        month.addChangedListener(listener);

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackEvent event = new BackEvent();
                event.position = getArguments().getInt("position");
                EventBus.getDefault().post(event);
            }
        });
        view.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinue();
            }
        });
        return view;
    }

    /**
     * Turns the wheel index back into a calendar year, for example index 46 into 1996.
     */
    private int getSelectedYear() {
        return year.getCurrentItem() + FIRST_YEAR;
    }

    /**
     * A fresh adapter is built on each call because the number of entries, 28 to 31, depends on
     * year and month.
     */
    private void refreshDayWheel(int selectedYear, int selectedMonth) {
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(getContext(), 1,
                daysInMonth(selectedYear, selectedMonth), "%02d");
        dayAdapter.setLabel("");
        day.setViewAdapter(dayAdapter);
    }

    /**
     * month is 1-based.
     */
    private int daysInMonth(int selectedYear, int selectedMonth) {
        // clear() drops the current time fields, and Calendar months are 0-based, hence
        // selectedMonth − 1; February 1996 yields 29 and February 1997 yields 28.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Passes the date on as yyyymmdd, for example "19960305", and goes to the next step.
     */
    private void onContinue() {
        // Only the year is compared: with current year Y, any year up to Y − 18 passes even if
        // that birthday falls later in the year, and Y − 17 is always refused.
        if (getSelectedYear() > Calendar.getInstance().get(Calendar.YEAR) - 18) {
            tvErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText(R.string.age_for_adult);
            return;
        }
        tvErrorInfo.setVisibility(View.GONE);
        // Locale.US keeps the digits ASCII; wheel indices are 0-based, so month and day get + 1.
        String birthday = String.format(java.util.Locale.US, "%04d%02d%02d", getSelectedYear(),
                month.getCurrentItem() + 1, day.getCurrentItem() + 1);
        ((SignUpActivity) getActivity()).onBirthdayChanged(birthday);
        // Posted only after the activity has received the date, so the next step sees it already
        // stored.
        ContinueEvent event = new ContinueEvent();
        event.position = getArguments().getInt("position");
        EventBus.getDefault().post(event);
    }

    /**
     * The fragment only posts events and has no subscribers, so it stays off the bus.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
}

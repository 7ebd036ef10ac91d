/*
 * Lets the user pick a birth date on three cyclic year, month and day wheels and saves it through
 * UserProfileManager. onCreateView builds the picker, puts the profile's birthday into the
 * disabled text field, then restoreBirthday moves the wheels to that date. Every wheel change
 * rebuilds the day range for the chosen month and writes the date as yyyymmdd into that text
 * field. The right button checks the wheel date against an 18-year cutoff, sends the text field
 * value without hyphens and shows the loading view. A UserInfoEvent then hides the loading view,
 * and a successful one posts a navigation event carrying the fragmentType argument.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.event.PageNavigationEvent;
import com.brarano.app.ui.widget.wheelview.OnWheelChangedListener;
import com.brarano.app.ui.widget.wheelview.WheelView;
import com.brarano.app.ui.widget.wheelview.adapters.NumericWheelAdapter;
import com.brarano.app.util.KeyboardUtils;
import com.brarano.app.util.StringUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopBirthdayFragment extends BaseButtonFragment {

    @BindView(R.id.month)
    WheelView month;
    @BindView(R.id.day)
    WheelView day;
    @BindView(R.id.year)
    WheelView year;
    @BindView(R.id.tv_birthday_name)
    TextView tvBirthdayName;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_error_info)
    TextView tvErrorInfo;
    @BindView(R.id.loding_view)
    RelativeLayout lodingView;

    /**
     * Starting selection used by createPickerView: year 1996, month index 0 (January) and day 1.
     * defaultDayIndex is used as a day number, so it maps to day item 0.
     */
    private int defaultYear = 1996;
    private int defaultMonthIndex = 0;
    private int defaultDayIndex = 1;

    /**
     * Replaces the day adapter with one that runs from 1 to the month's length, shown as two
     * digits. Year 1996 with month 2 gives items 01 to 29. Both arguments are calendar values, not
     * wheel indexes.
     */
    private void refreshDayWheel(int currentYear, int currentMonth) {
        NumericWheelAdapter wheelAdapter;
        wheelAdapter = new NumericWheelAdapter(getContext(), 1, daysInMonth(currentYear, currentMonth), "%02d");
        wheelAdapter.setLabel("");
        this.day.setViewAdapter(wheelAdapter);
    }

    /**
     * Expects the stored birthday to start with yyyymmdd once its hyphens are dropped (the profile
     * carries yyyy-MM-dd). A shorter or non-numeric value makes substring or parseInt throw. For
     * example, "1996-03-15" gives year item 46, month item 2 and day item 14.
     */
    public void restoreBirthday() {
        AnchorProfile me = UserProfileManager.getSingleton().getCurrentUser();
        if (me != null && me.getBirthday() != null) {
            // A null or empty birthday leaves the wheels at the defaults chosen in
            // createPickerView.
            String birthDate = me.getBirthday().replace("-", "");
            if (!StringUtils.isEmpty(birthDate)) {
                int birthYear = Integer.parseInt(birthDate.substring(0, 4));
                int birthMonth = Integer.parseInt(birthDate.substring(4, 6));
                int birthDay = Integer.parseInt(birthDate.substring(6, 8));
                // The day range is rebuilt for the stored month before the day item is set, so the
                // index refers to the adapter that matches that month.
                refreshDayWheel(birthYear, birthMonth);
                // Item indexes are offsets from each adapter's first value: years start at 1950,
                // and months and days start at 1.
                year.setCurrentItem(birthYear - 1950);
                month.setCurrentItem(birthMonth - 1);
                day.setCurrentItem(birthDay - 1);
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // onLogicCallBack is an @Subscribe method, so it only receives UserInfoEvents while this
        // fragment is registered on the bus.
        return true;
    }

    /**
     * Shared by all three wheels in createPickerView. onChanging does nothing; all the work is
     * done in onChanged.
     */
    OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanging(WheelView wheel) {

        }

        @Override
        public void onChanged(WheelView wheel) {

            int selectYear = year.getCurrentItem() + 1950;
            int selectMonth = month.getCurrentItem() + 1;
            // Rebuilding the day wheel here lets February follow the chosen year. Year item 50
            // (2000) gives 29 days and item 47 (1997) gives 28.
            refreshDayWheel(selectYear, selectMonth);

            // Builds yyyymmdd from the wheel indexes, adding a leading zero to a month or day
            // below 10. Year item 46, month item 2 and day item 4 give "19960305".
            String cityCode = (year.getCurrentItem() + 1950) + "" +
                    ((month.getCurrentItem() + 1) < 10 ? ("0" + (month.getCurrentItem() + 1)) : (month.getCurrentItem() + 1)) + "" +
                    ((day.getCurrentItem() + 1) < 10 ? ("0" + (day.getCurrentItem() + 1)) : (day.getCurrentItem() + 1));
                       // This text, not the wheel position, is what onRightButtonClick sends to
                       // updateBirthday.
                       etBirthday.setText(cityCode);
        }
    };

    /**
     * Takes a calendar month from 1 to 12. A year divisible by 4 counts as leap, so February gives
     * 29 in 1996 and 28 in 1997. Months 1, 3, 5, 7, 8, 10 and 12 give 31, and every other value,
     * including one outside 1 to 12, gives 30.
     */
    private int daysInMonth(int currentYear, int currentMonth) {
        boolean leapYear = currentYear % 4 == 0 ? true : false;
        if (currentMonth == 1) {
            return 31;
        }
        if (currentMonth == 2) {
            return leapYear ? 29 : 28;
        }
        if (currentMonth == 3 || currentMonth == 5 || currentMonth == 10 || currentMonth == 12) {
            return 31;
        }
        if (currentMonth == 7 || currentMonth == 8) {
            return 31;
        }
        return 30;
    }

    @Override
    protected void onRightButtonClick(View view) {

        Calendar calendar = Calendar.getInstance();
        // The full date is compared as yyyymmdd. A date later than the same day 18 years ago
        // shows the adult-age error.
        int maxCurrentTime = (calendar.get(Calendar.YEAR) - 18) * 10000
                + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        // Reads the wheels, not the text field. Items 46, 2 and 14 give 1996*10000 + 3*100 + 15 =
        // 19960315.
        int selectedTime = (year.getCurrentItem() + 1950) * 10000
                + (month.getCurrentItem() + 1) * 100 + (day.getCurrentItem() + 1);
        if (selectedTime > maxCurrentTime) {
            tvErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText(getResources().getString(R.string.age_for_adult));
            return;
        } else {
            // Hides any message left by an earlier rejected attempt.
            tvErrorInfo.setVisibility(View.GONE);
        }
        String currentInfo = etBirthday.getText().toString();
        // The text is empty only if the profile had no birthday and no wheel has changed yet;
        // nothing is sent then.
        if (StringUtils.isEmpty(currentInfo)) {
            return;
        }
        KeyboardUtils.hideKeyboard(etBirthday, getActivity());
        // Removing hyphens turns a yyyy-MM-dd profile value into the same yyyymmdd form that a
        // wheel change produces.
        String neBirthday = currentInfo.replaceAll("\\-", "");
        AnchorProfile me = UserProfileManager.getSingleton().getCurrentUser();
        if (me != null) {
            // The loading view stays until onLogicCallBack receives a UserInfoEvent. With no
            // current user nothing is sent and it stays hidden.
            lodingView.setVisibility(View.VISIBLE);
            UserProfileManager.getSingleton().updateBirthday(neBirthday, me.getUserId());
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // On enter, the picker column is hidden and shown again after 400 ms through a Handler on
        // the calling thread's Looper. On exit it is hidden at once.
        if (enter) {
            rightLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rightLayout.setVisibility(View.VISIBLE);
                }
            }, 400);
        } else {
            rightLayout.setVisibility(View.GONE);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies v and the leftLayout and rightLayout containers that the two
        // inflated views are added to.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        View guideView = inflater.inflate(R.layout.pop_pickbirthday_left_view, null);
        leftLayout.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View pickView = createPickerView(inflater);
        rightLayout.addView(pickView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding runs after both views are added, because every binding is required and is
        // searched for inside v.
        ButterKnife.bind(this, v);
        AnchorProfile me = UserProfileManager.getSingleton().getCurrentUser();
        if (me != null) {
            String birthDate = me.getBirthday();
            if (!StringUtils.isEmpty(birthDate)) {
                // The text gets the raw profile value, and restoreBirthday then positions the
                // wheels from the same value.
                etBirthday.setText(birthDate);
            }
        }
        lodingView.setVisibility(View.GONE);
        // Disabled so that the date changes only through the wheels.
        etBirthday.setEnabled(false);
        restoreBirthday();
        return v;
    }

    @Subscribe
    public void onLogicCallBack(UserProfileManager.UserInfoEvent event) {
        // Loading is hidden for every UserInfoEvent, whatever its type or result.
        lodingView.setVisibility(View.GONE);
        // Only type 23 with result code 0 leaves the page. Any other result stays on the picker
        // with no error shown.
        if (event.getType() == 23) {
            if (event.getResultCode() == 0) {
                PageNavigationEvent pageViewNavigationEvent = new PageNavigationEvent();
                // getArguments must be non-null. A missing fragmentType entry reads as 0.
                pageViewNavigationEvent.fragmentType = getArguments().getInt(BaseButtonFragment.fragmentType);
                EventBus.getDefault().post(pageViewNavigationEvent);
            }
        }
    }

    /**
     * Builds the wheels inside a new pickerbirthday_view and assigns them to the fields directly,
     * because refreshDayWheel and setCurrentItem need them before ButterKnife.bind runs.
     */
    private View createPickerView(LayoutInflater inflater) {
        Calendar calendar = Calendar.getInstance();
        int currentTime = calendar.get(Calendar.YEAR);
        int birthYear = defaultYear;
        int birthMonth = defaultMonthIndex + 1;
        int birthDay = defaultDayIndex;
        View view = inflater.inflate(R.layout.pickerbirthday_view, null);
        year = (WheelView) view.findViewById(R.id.year);
        // Years run from 1950 to the current year, so a year's item index is year - 1950.
        final NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), 1950, currentTime);
        yearAdapter.setLabel("");
        year.setViewAdapter(yearAdapter);
        year.setCyclic(true);
        year.addChangedListener(wheelListener);
        month = (WheelView) view.findViewById(R.id.month);
        final NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d");
        monthAdapter.setLabel("");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(true);
        month.addChangedListener(wheelListener);
        day = (WheelView) view.findViewById(R.id.day);
        // The day wheel starts sized for January 1996 (31 days) because birthMonth is 1.
        refreshDayWheel(birthYear, birthMonth);
        day.addChangedListener(wheelListener);
        day.setCyclic(true);
        year.setVisibleItems(7);// 设置显示行数
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        // The default selection is 1996, 01, 01, which is items 46, 0 and 0.
        year.setCurrentItem(birthYear - 1950);
        month.setCurrentItem(birthMonth - 1);
        day.setCurrentItem(birthDay - 1);

        return view;
    }

    @Override
    protected void onLeftButtonClick(View view) {
        KeyboardUtils.hideKeyboard(etBirthday, getActivity());
        // Leaves without saving. It posts the same event as a successful save but does not call
        // updateBirthday.
        PageNavigationEvent pageViewNavigationEvent = new PageNavigationEvent();
        pageViewNavigationEvent.fragmentType = getArguments().getInt(BaseButtonFragment.fragmentType);
        EventBus.getDefault().post(pageViewNavigationEvent);
    }
}

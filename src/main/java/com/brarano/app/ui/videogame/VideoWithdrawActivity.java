/*
 * Screen where the signed-in video-game user turns their diamond balance into a withdrawal
 * request. onCreate inflates the record and withdraw pages into a two-tab ViewPager and wires the
 * input watchers and the submit flow. It then fires requests to VideoGameManager and
 * RecordManager; their replies arrive as EventBus events, and the game-manager events mostly
 * redraw through refreshUserInfo. Submitting runs validation, a confirm dialog, a balance re-check
 * and a bitmap share. A successful ShareStartEvent then calls submitWithdraw, which picks the
 * PayPal or email request from the account-type radio group.
 */
package com.brarano.app.ui.videogame;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarano.app.analytics2.AppConstants;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.model.level.UserLevel;
import com.brarano.app.data.net.model.WithdrawInfo;
import com.brarano.app.data.share.DataManager;
import com.brarano.app.data.share.ShareEvents;
import com.brarano.app.logic.videogame.RecordManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.RecordAdapter;
import com.brarano.app.ui.adapter.VideoUserProfileLevelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.NumberFormatUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoWithdrawActivity extends BaseActivity {
    TextView tvNum;
    TextView tvTitle;
    TextView tvRight;
    ImageButton btnRight;
    ImageButton btnBack;
    View titleLine;


    /**
     * Snapshot of the self user; may be null until VideoGameManager has restored it, so
     * refreshUserInfo and the dialog paths check before using it.
     */
    AnchorProfile gameUser;
    RecyclerView recordList;
    RecordAdapter recordAdapter;
    RecyclerView levelList;
    VideoUserProfileLevelAdapter levelAdapter;

    TextView tvBalance;
    TextView tvLevelDesc;
    TextView tvLevel;
    TextView tvEc;
    /**
     * Set only from a successful event of type 111 and used just for the level description; while
     * null, refreshUserInfo leaves that text as it is.
     */
    UserLevel.LevelItem withdrawAmountUnit;
    EditText etAmount;
    RelativeLayout layoutAccount;
    EditText etAccount;
    RadioGroup rgAccountType;
    Button btnSubmit;
    TextView tvTip;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Parallel lists: pages[i] is shown under titles[i], so both must grow together.
     */
    private List<String> titles = new ArrayList<>();
    private List<View> pages = new ArrayList<>();
    private View recordPage;
    private View withdrawPage;
    private View levelPage;
    private LayoutInflater inflater;

    /**
     * Pager adapter over a fixed list of ready-made views. Each page object is the View itself,
     * which is why isViewFromObject compares by identity and destroyItem just detaches the view.
     * The page count comes from the views list while titles come from the outer titles list, so
     * the two must be the same length.
     */
    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }
    }

    /**
     * The submit button needs an amount, and on Google channels also an account; on other channels
     * the account row is hidden and not checked.
     */
    private void updateSubmitEnabled() {
        if (StringUtils.isEmpty(etAmount.getText().toString())
                || (AppUtils.isGoogleChannel() && StringUtils.isEmpty(etAccount.getText().toString()))) {
            this.btnSubmit.setEnabled(false);
        } else {
            this.btnSubmit.setEnabled(true);
        }

    }

    /**
     * Redraws the balance, level and amount field from the manager's current self user, and
     * returns without touching any view when there is none. Each call resets the amount field to
     * the whole diamond balance, replacing anything typed, and ends by re-evaluating the submit
     * button.
     */
    private void refreshUserInfo() {
        gameUser = VideoGameManager.getSingleton().getSelfUser();
        if (gameUser == null) return;
        this.tvNum.setText("" + gameUser.getDiamond());
        this.etAmount.setText("" + gameUser.getDiamond());
        this.tvBalance.setText(gameUser.getPrice() + "" + gameUser.getPriceUnit());

        if (this.levelAdapter != null)
            this.levelAdapter.setCurrentLevel(gameUser);

        if (this.recordAdapter != null)
            this.recordAdapter.notifyDataSetChanged();

        tvBalance.setText(gameUser.getPrice() + ResourceUtils.getString(2131821332));
        this.tvLevel.setText("LV." + gameUser.getLvNum());
        if (this.withdrawAmountUnit != null) {
            this.tvLevelDesc.setText(this.withdrawAmountUnit.getLeveScoreDesc());
        }
        String text = formatScore(gameUser.getDiamond());
        this.tvEc.setText(text);
        updateSubmitEnabled();
    }

    /**
     * Fills the minimum from getMinAmount (6000) into the format string used for the too-small
     * toast.
     */
    private String getMinAmountTip() {
        return StringUtils.format(ResourceUtils.getString(2131820846), getMinAmount());
    }

    public void btnRightOnClick() {
        Navigator.openPage(AppConstants.WITHDRAW_INFO_PAGE);
    }

    @Override
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden while the input method reports it is not active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public void onBack() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPaypalEvent(BindPaypalActivity.BindPaypalEvent event) {
        if (event != null && !StringUtils.isBlank(event.getPaypalAccount())) {
            submitWithdraw(event.getPaypalAccount());
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131492962;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: btnBack, tvTitle, titleLine, tvRight and btnRight are
        // fields filled by VideoWithdrawActivity_ViewBinding and must be bound before they are
        // used below.
        super.onCreate(savedInstanceState);
        btnBack.setImageResource(2131232029);
        this.tvTitle.setTextColor(ResourceUtils.getColor(2131099798));
        this.tvTitle.setText("");
        titleLine.setVisibility(View.GONE);
        this.tvRight.setVisibility(View.GONE);
        this.btnRight.setVisibility(View.VISIBLE);
        this.btnRight.setImageResource(2131230844);

        gameUser = VideoGameManager.getSingleton().getSelfUser();
        this.viewPager = (ViewPager) this.findViewById(2131298062);
        this.tabLayout = (TabLayout) this.findViewById(2131297541);
        inflater = LayoutInflater.from(this);

        // Pages are inflated with no parent and attached later by
        // ViewPagerAdapter.instantiateItem.
        this.recordPage = inflater.inflate(2131492965, null);
        recordList = (RecyclerView) recordPage.findViewById(2131297321);

        // Only the record and withdraw pages go into the pager, but refreshUserInfo and the level
        // adapter still write to the views looked up on this page.
        this.levelPage = inflater.inflate(2131492964, null);
        levelList = (RecyclerView) levelPage.findViewById(2131297321);
        this.tvBalance = levelPage.findViewById(2131297774);
        this.tvLevelDesc = levelPage.findViewById(2131297678);
        this.tvLevel = levelPage.findViewById(2131297738);
        // Re-reads the self user on each tap so the price dialog gets current data; the dialog's
        // callback does nothing.
        levelPage.findViewById(2131296262).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameUser = VideoGameManager.getSingleton().getSelfUser();
                if (gameUser == null) return;
                GameDialogHelper.showVideoGamePrice(VideoWithdrawActivity.this, gameUser, new DialogCallback2() {
                    @Override
                    public void onAction(int code, DialogAction data) {
                    }
                });
            }
        });


        this.withdrawPage = inflater.inflate(2131492963, null);
        etAmount = (EditText) withdrawPage.findViewById(2131296584);
        layoutAccount = (RelativeLayout) withdrawPage.findViewById(2131297359);
        etAccount = (EditText) withdrawPage.findViewById(2131296587);
        rgAccountType = (RadioGroup) withdrawPage.findViewById(2131297335);
        tvTip = withdrawPage.findViewById(2131297700);
        // Both text watchers re-check the submit button on every edit, keeping it disabled while a
        // required field is empty.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Read once and captured as final, so the submit handler applies the same channel rule
        // that decided the visible layout.
        final boolean isGoogleChannel = AppUtils.isGoogleChannel();
        if (isGoogleChannel) {
            layoutAccount.setVisibility(View.VISIBLE);
            rgAccountType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                }
            });
            tvTip.setText(2131821889);
        } else {
            layoutAccount.setVisibility(View.GONE);
            tvTip.setText(2131821888);
        }

        withdrawPage.findViewById(2131297411)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Navigator.openWithdrawRecord();
                    }
                });

        // btnSubmit is only set here, and updateSubmitEnabled dereferences it; no field text is
        // changed before this point.
        this.btnSubmit = withdrawPage.findViewById(2131296456);
        updateSubmitEnabled();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text, or text outside int range or with non-digits, is not submitted.
                if (StringUtils.isEmpty(etAmount.getText().toString())) return;

                final int amount;
                try {
                    amount = Integer.parseInt(etAmount.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Example: 5999 shows the minimum-amount toast; 6000 and above go on.
                boolean enough = isAmountEnough(amount);
                if (!enough) {
                    ToastUtils2.showToast(getMinAmountTip());
                    return;
                }

                // On Google channels the account must be non-empty and pass
                // StringUtils.isValidAccount; other channels hide the account row and skip this
                // check.
                if (isGoogleChannel) {
                    final String account = etAccount.getText().toString();
                    if (StringUtils.isEmpty(account) || !StringUtils.isValidAccount(account)) {
                        ToastUtils2.showToast(2131820872);
                        return;
                    }
                }

                // The withdrawal is not sent here. The confirm dialog leads to a share, and
                // submitWithdraw runs only from onShareStartEvent once the share reports code 0.
                GameDialogHelper.showHintDialogWithButton(VideoWithdrawActivity.this,
                        getResources().getString(2131821708),
                        2131232120,
                        getResources().getString(2131821707),
                        new DialogCallback2() {
                            @Override
                            public void onAction(int code, DialogAction data) {
                                // The code argument is not checked, so any action from the dialog
                                // reaches this block; exceptions inside it are caught and dropped.
                                try {
                                    gameUser = VideoGameManager.getSingleton().getSelfUser();
                                    if (gameUser != null) {
                                        int currentAmount = gameUser.getDiamond();
                                        // The balance is re-read at confirm time because it may
                                        // have changed since the amount was typed; e.g. 8000
                                        // requested against 7000 held shows a toast and stops.
                                        if (amount > currentAmount) {
                                            ToastUtils2.showToast(2131820849);
                                            return;
                                        }
                                        BitmapDrawable bmpDrawable = (BitmapDrawable) ResourceUtils.getDrawable(2131232530);
                                        // Starts sharing a bundled bitmap; the outcome comes back
                                        // as a ShareStartEvent.
                                        DataManager.getInstance().shareBitmap(VideoWithdrawActivity.this, bmpDrawable.getBitmap(), "", "", true, 2131232530);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
            }
        });

        // This order fixes the tab positions: 0 is the record page and 1 the withdraw page,
        // matching the titles added next.
        pages.add(recordPage);
        pages.add(withdrawPage);
        titles.add(getResources().getString(2131821637));
        titles.add(getResources().getString(2131820841));

        ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving tab 0 hides the soft keyboard, using the tab layout's window token.
                if (tab.getPosition() == 0) {
                    hideKeyboard(tabLayout);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Bundle bundle = getIntent().getExtras();
        // The optional "index" extra picks the opening tab. It must be stored as a String holding
        // a decimal integer, or parseInt throws. Values past the end clamp to the last page ("5"
        // opens page 1), and negative values leave the pager on page 0.
        if (bundle != null && bundle.containsKey("index")){
            int index = Integer.parseInt(bundle.getString("index"));
            index = index>= titles.size()? (titles.size()-1): index;
            if (index>=0){
                this.viewPager.setCurrentItem(index);
            }
        }
        // refreshUserInfo null-checks both adapters, so it tolerates running before they are
        // created here.
        this.recordList.setLayoutManager(new CustomLinearLayoutManager(this));
        recordAdapter = new RecordAdapter();
        recordList.setAdapter(recordAdapter);

        this.levelList.setLayoutManager(new CustomLinearLayoutManager(this));
        levelAdapter = new VideoUserProfileLevelAdapter(gameUser);
        levelList.setAdapter(levelAdapter);


        VideoGameManager.getSingleton().requestGameConfig();
        VideoGameManager.getSingleton().requestCardsInfo();
        // With a cached self user the screen fills at once. Otherwise restoreSelfUser is asked for
        // it, and the views stay as laid out until a later game event triggers refreshUserInfo.
        if (gameUser != null) {
            refreshUserInfo();
        } else {
            VideoGameManager.getSingleton().restoreSelfUser();
        }

        RecordManager.getInstance().requestRecordList();
        // A cached withdraw account pre-fills the account field on Google channels; without one,
        // the account is requested and the same pre-fill runs on event type 116. PayPal wins over
        // email: the email radio button and value are used only when the PayPal account is blank.
        WithdrawInfo withdrawInfo = VideoGameManager.getSingleton().getWithdrawAccount();
        if (withdrawInfo == null) {
            VideoGameManager.getSingleton().requestWithdrawAccount();
        } else {
            if (isGoogleChannel) {
                this.rgAccountType.check(2131297298);
                if (!StringUtils.isBlank(withdrawInfo.getPaypalAccount())) {
                    this.etAccount.setText(withdrawInfo.getPaypalAccount());
                } else if (!StringUtils.isBlank(withdrawInfo.getEmailAccount())) {
                    this.rgAccountType.check(2131297296);
                    this.etAccount.setText(withdrawInfo.getEmailAccount());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Has no thread mode, so EventBus delivers it on the posting thread; only code 173 refreshes
     * the list.
     */
    @Subscribe
    public void onRecvRecordList(RecordManager.RecordListEvent recordListEvent) {
        if (recordListEvent.getCode() == 173) {
            this.recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStartEvent(ShareEvents.ShareStartEvent event) {
        super.onShareStartEvent(event);
        if (event != null) {
            // Code 0 submits with whatever the account field holds now. Failures show one of two
            // toasts, with error code 2000 getting its own message.
            if (event.getCode() == 0) {
                submitWithdraw(this.etAccount.getText().toString());
            } else if (event.getErrorCode() == 2000) {
                ToastUtils2.showToastMessage(2131821813);
            } else {
                ToastUtils2.showToastMessage(2131821709);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent gameEvent) {
        Logger.logSimple("onVideoGameMgrEvent");
        // Null events and negative types are ignored. Types 110, 122 and 111 refresh only with
        // status 0, and 111 and 112 also need a payload.
        if (gameEvent == null || gameEvent.getType() < 0) return;

        switch (gameEvent.getType()) {
            case 81:
                gameUser = VideoGameManager.getSingleton().getSelfUser();
                refreshUserInfo();
                break;
            case 118:
                refreshUserInfo();
                break;
            case 119:
                refreshUserInfo();
                break;
            case 110:
                if (gameEvent.getStatus() == 0) {
                    refreshUserInfo();
                }
                break;
            case 122:
                if (gameEvent.getStatus() == 0) {
                    refreshUserInfo();
                }
                break;
            case 116:
                // As in onCreate, the account is read only when it loaded (a failed 116 leaves it null).
                WithdrawInfo account = VideoGameManager.getSingleton().getWithdrawAccount();
                if (account != null && AppUtils.isGoogleChannel()) {
                    this.rgAccountType.check(2131297298);
                    if (!StringUtils.isBlank(account.getPaypalAccount())) {
                        this.etAccount.setText(account.getPaypalAccount());
                    } else if (!StringUtils.isBlank(account.getEmailAccount())) {
                        this.rgAccountType.check(2131297296);
                        this.etAccount.setText(account.getEmailAccount());
                    }
                }
                refreshUserInfo();
                break;
            case 111:
                if (gameEvent.getStatus() == 0 && gameEvent.getPayload() != null) {
                    // Stored for refreshUserInfo, which shows its score description.
                    this.withdrawAmountUnit = (UserLevel.LevelItem) gameEvent.getPayloadAs();
                    refreshUserInfo();
                }
                break;

            case 112:
                if (gameEvent.getStatus() == 0 && gameEvent.getPayload() != null) {
                    UserLevel.LevelItem[] levels = (UserLevel.LevelItem[]) gameEvent.getPayloadAs();
                    // An empty level array leaves the adapter's previous levels in place.
                    if (!ArrayUtils.isEmpty(levels)) {
                        this.levelAdapter.setLevels(levels);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * True from getMinAmount upward: 6000 passes, 5999 fails.
     */
    private boolean isAmountEnough(int amount) {
        if (amount >= getMinAmount()) {
            return true;
        }
        return false;
    }

    /**
     * Prefixes "= " to NumberFormatUtil's rendering of the amount.
     */
    private String formatScore(int amount) {
        return ("= ") + NumberFormatUtil.format(amount);
    }

    /**
     * Sends the request for the amount now in the field. The email request is chosen only when the
     * checked radio id is the one the pre-fill selects for an email-only account. Any other state,
     * including no button checked, goes to the PayPal request.
     */
    private void submitWithdraw(String account) {
        int amount = -1;
        try {
            amount = Integer.parseInt(this.etAmount.getText().toString());
        } catch (Exception e) {
        }
        boolean google = (this.rgAccountType.getCheckedRadioButtonId() == 2131297296) ? false : true;
        if (google) {
            VideoGameManager.getSingleton().requestWithdrawByPaypal(amount, account);
        } else {
            VideoGameManager.getSingleton().requestWithdrawByEmail(amount, account);
        }
    }

    /**
     * Fixed minimum withdrawal amount, used by isAmountEnough and getMinAmountTip.
     */
    private int getMinAmount() {
        return 6000;
    }
}

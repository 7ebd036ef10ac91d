/*
 * Builds the account page as one RecyclerView of rows taken from the cached self profile, task
 * list and daily summary held by VideoGameManager and CallHistoryManager. onCreateView binds the
 * list, and initRecyclerView registers this fragment as the adapter's click, header, diamond, task
 * and image listener. onFragmentShown asks for fresh data and redraws at once, and the event-bus
 * handlers call refreshList again when the answers arrive. Each row object is created once and
 * kept in a field, so every rebuild only rewrites titles and flags and chooses which rows appear
 * and in what order. Taps are routed by each row's own position code to Navigator screens.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.analytics2.AppConstants;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AccountManager;
import com.brarano.app.data.protocol.videogame.TaskModel;
import com.brarano.app.logic.videogame.CallHistoryManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.DailySummary;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.base.OnItemClickListener;
import com.brarano.app.ui.adapter.me.DiamondListener;
import com.brarano.app.ui.adapter.me.HeaderListener;
import com.brarano.app.ui.adapter.me.ImageListener;
import com.brarano.app.ui.adapter.me.MeActionItem;
import com.brarano.app.ui.adapter.me.MeAdapter;
import com.brarano.app.ui.adapter.me.MeCandyItem;
import com.brarano.app.ui.adapter.me.MeDiamondItem;
import com.brarano.app.ui.adapter.me.MeDividerDecoration;
import com.brarano.app.ui.adapter.me.MeHeaderItem;
import com.brarano.app.ui.adapter.me.MeItem;
import com.brarano.app.ui.adapter.me.MeOnHeaderListener;
import com.brarano.app.ui.adapter.me.MeSettingItem;
import com.brarano.app.ui.adapter.me.MeSpacerItem;
import com.brarano.app.ui.adapter.me.MeTitleItem;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.event.NetworkEvent;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.KeyboardUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils2;
import com.brarano.app.util.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements OnItemClickListener, HeaderListener, DiamondListener, MeOnHeaderListener, ImageListener {

    /**
     * Stays null until onCreateView runs initRecyclerView; refreshList and onItemClick both check
     * for that and do nothing before then.
     */
    private MeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Assigned by MeFragment_ViewBinding during ButterKnife.bind, so it is null until onCreateView
     * has bound the view.
     */
    RecyclerView rvList;

    /**
     * The row objects below are built lazily on the first buildMenuItems call and reused for the
     * whole fragment instance. Any setting made on them, such as a divider flag, carries over into
     * later rebuilds unless a rebuild sets it again.
     */
    private MeHeaderItem headerItem;
    private MeTitleItem vipCardItem;
    private MeSettingItem gameRecordItem;
    private MeSettingItem recordItem;
    private MeSettingItem vipRecordItem;
    private MeSettingItem messageItem;
    private MeSettingItem serviceItem;
    private MeSettingItem helpItem;
    private MeSettingItem aboutItem;
    private MeSettingItem otherItem;
    private MeSettingItem versionItem;
    private MeActionItem invisibleItem;
    private MeSettingItem contactItem;
    private MeTitleItem feedbackItem;
    private MeSpacerItem blankItem;
    private MeCandyItem candyItem;
    private MeDiamondItem diamondItem;
    private MeSettingItem promoteItem;
    private MeSettingItem networkItem;
    private MeSettingItem cameraItem;
    private MeSettingItem microphoneItem;
    private MeSettingItem locationItem;
    private MeTitleItem inviteItem;
    private MeTitleItem walletItem;
    private MeSettingItem cleanerItem;

    /**
     * Asks for fresh self-info, task and daily-summary data each time the page is shown. It
     * redraws at once from cached data, and the event handlers below redraw again when the answers
     * arrive.
     */
    @Override
    protected void onFragmentShown() {
        VideoGameManager.getSingleton().requestSelfInfo();
        VideoGameManager.getSingleton().requestTaskList();
        CallHistoryManager.getSingleton().requestDailySummary();
        refreshList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Must come before initRecyclerView, which calls straight into rvList and would fail while
        // the binding has not yet set it.
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    /**
     * Creates the adapter, makes this fragment every callback target it accepts, and gives the
     * divider decoration the same adapter instance that the list uses.
     */
    private void initRecyclerView() {
        adapter = new MeAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setHeaderListener(this);
        adapter.setDiamondListener(this);
        adapter.setTaskListener(this);
        adapter.setImageListener(this);
        layoutManager = new CustomLinearLayoutManager(getActivity());

        rvList.setAdapter(adapter);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new MeDividerDecoration(adapter));
    }

    /**
     * Reached from the row with code 205. Nothing happens while the self profile is not loaded; an
     * auth state of exactly 1 opens the host game page, and any other value starts anchor auth.
     */
    private void openGameEntry() {
        AnchorProfile selfUser = VideoGameManager.getSingleton().getSelfUser();
        if (selfUser == null) {
            return;
        }
        if (selfUser.getAuthState() == 1) {
            Navigator.openHostGamePage();
        } else {
            Navigator.startAnchorAuth();
        }
    }

    /**
     * Produces the full row list for refreshList. Locals start at defaults (null, 0, "", "0.0",
     * "0") so a missing profile still yields a complete page. Rows are created on first use,
     * refreshed from the profile, and then ordered: the header first, then any tasks, then one of
     * three layouts. The layout depends on isVip (profile.isIdentityVerified()) and, for
     * unverified users, on whether count (profile.getGender()) is 1.
     */
    private List<MeItem> buildMenuItems() {
        String name = null;
        int count = 0;
        String id = "";
        int videoSum = 0;
        int privateSum = 0;
        int followSum = 0;
        int fansSum = 0;
        int amount = 0;
        boolean isVip = false;
        String price = "0.0";
        String realName = "";
        String ssnMasked = "";
        String authStateText = "";
        String cardStr = "0";
        // The value given to setPosition is the code that onItemClick switches on, so it must stay
        // unique and match a case there for the row to react to taps.
        if (null == headerItem) {
            headerItem = new MeHeaderItem();
            headerItem.setPosition(100);
        }

        if (diamondItem == null) {
            diamondItem = new MeDiamondItem();
            diamondItem.setLevel(2131232417);
            diamondItem.setLabel(getString(2131820821));
            diamondItem.setAmountText(100);
        }

        if (vipCardItem == null) {
            vipCardItem = new MeTitleItem();
            vipCardItem.setPosition(209);
            vipCardItem.setName(getString(2131821782));
            vipCardItem.setCount(2131232446);
        }
        if (null == walletItem) {
            walletItem = new MeTitleItem();
            walletItem.setName(getString(2131821754));
            walletItem.setCount(2131232433);
        }

        if (null == inviteItem) {
            inviteItem = new MeTitleItem();
            inviteItem.setPosition(210);
            inviteItem.setName(getString(2131821224));
            inviteItem.setCount(2131232421);
        }

        // Its enabled, selected, pinned and visible flags are set only here, at creation; later
        // rebuilds change only its title.
        if (gameRecordItem == null) {
            gameRecordItem = new MeSettingItem();
            gameRecordItem.setPosition(202);
            gameRecordItem.setEnabled(false);
            gameRecordItem.setSelected(false);
            gameRecordItem.setPinned(true);
            gameRecordItem.setCount(2131232437);
            gameRecordItem.setSubtitle(getString(2131821842));
            gameRecordItem.setVisible(false);
        }

        if (recordItem == null) {
            recordItem = new MeSettingItem();
            recordItem.setPosition(203);
            recordItem.setCount(2131232450);
            recordItem.setSubtitle(getString(2131821600));
        }

        if (vipRecordItem == null) {
            vipRecordItem = new MeSettingItem();
            vipRecordItem.setPosition(206);
            vipRecordItem.setCount(2131232449);
            vipRecordItem.setSubtitle(getString(2131821838));
        }

        if (messageItem == null) {
            messageItem = new MeSettingItem();
            messageItem.setPosition(207);
            messageItem.setCount(2131232415);
            messageItem.setSubtitle(getString(2131821574));
        }

        // Taps on this row, code 208, ask the server to flip the live state.
        if (invisibleItem == null) {
            invisibleItem = new MeActionItem();
            invisibleItem.setPosition(208);
            invisibleItem.setIcon(2131232437);
            invisibleItem.setName(getString(2131821842));
        }

        if (helpItem == null) {
            helpItem = new MeSettingItem();
            helpItem.setPosition(204);
            helpItem.setCount(2131232420);
            helpItem.setSubtitle(getString(2131821319));
        }

        if (serviceItem == null) {
            serviceItem = new MeSettingItem();
            serviceItem.setPosition(205);
            serviceItem.setCount(2131232426);
            serviceItem.setSubtitle(getString(2131820640));
        }

        if (feedbackItem == null) {
            feedbackItem = new MeTitleItem();
            feedbackItem.setName(getString(2131821308));
            feedbackItem.setCount(2131232422);
        }

        if (promoteItem == null) {
            promoteItem = new MeSettingItem();
            promoteItem.setPosition(300);
            promoteItem.setCount(2131232413);
            promoteItem.setSubtitle(getString(2131820725));
        }

        if (candyItem == null) {
            candyItem = new MeCandyItem();
            candyItem.setPosition(400);
        }


        if (otherItem == null) {
            otherItem = new MeSettingItem();
            otherItem.setPosition(500);
            otherItem.setCount(2131232451);
            otherItem.setSubtitle(getString(2131821865));
        }

        if (versionItem == null) {
            versionItem = new MeSettingItem();
            versionItem.setPosition(501);
            versionItem.setCount(2131232427);
            versionItem.setSubtitle(getString(2131821332));
        }
        if (cleanerItem == null) {
            cleanerItem = new MeSettingItem();
            cleanerItem.setPosition(503);
            cleanerItem.setCount(2131231892);
            cleanerItem.setSubtitle(getString(2131821460));
        }
        // Runs on every rebuild, not just at creation. Tapping row 503 stores the click in
        // AppConfig and refreshes, so the next build sees isMeLoverClicked() as true and the row
        // loses its expanded state for good.
        cleanerItem.setExpanded(!AppConfig.isMeLoverClicked());

        if (blankItem == null) {
            blankItem = new MeSpacerItem();
            blankItem.setPosition(504);
        }

        if (aboutItem == null) {
            aboutItem = new MeSettingItem();
            aboutItem.setPosition(600);
            aboutItem.setCount(2131232414);
            aboutItem.setSubtitle(getString(2131821231));
        }

        if (contactItem == null) {
            contactItem = new MeSettingItem();
            contactItem.setPosition(502);
            contactItem.setCount(2131232431);
            contactItem.setSubtitle(getString(2131821457));
        }

        if (networkItem == null) {
            networkItem = new MeSettingItem();
            networkItem.setPosition(700);
            networkItem.setCount(2131232432);
            networkItem.setSubtitle(getString(2131821471));
        }

        if (cameraItem == null) {
            cameraItem = new MeSettingItem();
            cameraItem.setPosition(701);
            cameraItem.setCount(2131232428);
            cameraItem.setSubtitle(getString(2131821339));
        }

        if (microphoneItem == null) {
            microphoneItem = new MeSettingItem();
            microphoneItem.setPosition(702);
            microphoneItem.setCount(2131232434);
            microphoneItem.setSubtitle(getString(2131821513));
        }

        if (locationItem == null) {
            locationItem = new MeSettingItem();
            locationItem.setPosition(703);
            locationItem.setCount(2131232423);
            locationItem.setSubtitle(getString(2131821297));
        }

        //构建数据
        AnchorProfile profile = VideoGameManager.getSingleton().getSelfUser();
        // With no profile the header and titles keep the defaults set above, and isVip stays
        // false, so the unverified layout is shown.
        if (profile != null) {

            name = profile.getHeadImg();
            count = profile.getGender();
            // Missing values become empty strings instead of null. For example a uid "123" gives
            // "ID:123", while an empty uid leaves realName as "".
            id = StringUtils.isEmpty(profile.getNickName()) ? "" : profile.getNickName();
            realName = StringUtils.isEmpty(profile.getUId()) ? "" : "ID:" + profile.getUId();
            videoSum = profile.getVideoCount();
            privateSum = profile.getPrivateVideoCount();
            followSum = profile.getGiftCount();
            fansSum = profile.getFollowCount();
            amount = profile.getDiamond();
            isVip = profile.isIdentityVerified();
            // Stays empty unless the user is verified and has a non-empty price. In that case the
            // price switch picks which of two strings is shown.
            ssnMasked = isVip ? (StringUtils.isEmpty(profile.getPrice()) ? "" : profile.isPriceSwitchOn() ? getString(2131821902) : getString(2131821482)) : "";
            authStateText = profile.getAuthStateText();
            price = StringUtils.isEmpty(profile.getSocoNum()) ? "0.0" : profile.getSocoNum();
            // Card count is formatted by KeyboardUtils.formatNumber; without a profile the title
            // stays "0".
            cardStr = KeyboardUtils.formatNumber(profile.getCardCount());
            profile.getLiveState();
        }

        // Header fields are overwritten on every build, so if the profile disappears they drop
        // back to the defaults rather than keeping stale values.
        headerItem.setTitle(name);
        headerItem.setCount(count);
        headerItem.setSubtitle(id);
        headerItem.setIcon(realName);
        headerItem.setLevel(followSum);
        headerItem.setStatus(fansSum);

        diamondItem.setCount(amount);
        // Reset to 0 on each build; only the branches below that read the daily summary set a real
        // value.
        diamondItem.setPercent(0);

        gameRecordItem.setTitle(ssnMasked);
        serviceItem.setTitle(authStateText);
        candyItem.setTitle(price);

        versionItem.setTitle(cardStr);

        // Concatenation turns the counts into text, for example 5 becomes "5".
        vipRecordItem.setTitle(videoSum + "");
        recordItem.setTitle(privateSum + "");
        String status = "";
        // With login type 2 the title stays empty and the row is selected only when the account is
        // not bound; with any other login type the row gets a text title and is always selected.
        if (AccountManager.getSingleton().getLoginType() == 2) {
            if (AccountManager.getSingleton().isBound()) {
                otherItem.setSelected(false);
            } else {
                otherItem.setSelected(true);
            }
        } else {
            status = getString(2131821187);
            otherItem.setSelected(true);
        }
        otherItem.setTitle(status);
        List<MeItem> items = new ArrayList<>();
        items.add(headerItem);
        // the daily tasks (118) are rows of their own
        if (VideoGameManager.getSingleton().getTasks() != null) {
            // items holds MeItem, so TaskModel.TaskItem must itself be a MeItem; tasks appear in
            // array order right after the header.
            items.addAll(Arrays.asList(VideoGameManager.getSingleton().getTasks()));
        }
        if (isVip) {
            DailySummary summary = CallHistoryManager.getSingleton().getDailySummary();
            int count2 = 0;
            if (summary != null) {
                count2 = summary.getCount();
            }
            // Uses the summary's count, or 0 while the daily summary has not arrived yet.
            diamondItem.setPercent(count2);

            promoteItem.setShowDivider(true);
            // Only this verified layout includes the diamond row and the rows restricted to
            // verified users (codes 202 and 203).
            items.add(diamondItem);
            items.add(vipCardItem);
            items.add(gameRecordItem);
            items.add(recordItem);
            items.add(serviceItem);
            items.add(vipRecordItem);
            items.add(messageItem);
            items.add(invisibleItem);
            items.add(contactItem);
            items.add(promoteItem);
            items.add(inviteItem);
            items.add(aboutItem);
            items.add(versionItem);
            items.add(otherItem);
        } else {
            // The camera row reads as granted only when both camera and audio recording are
            // allowed; the microphone row uses isMicrophoneAvailable instead of a permission
            // check.
            if (PermissionHelper.hasPermissions(getActivity(), "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                cameraItem.setTitle(getString(2131820863));
            } else {
                cameraItem.setTitle(getString(2131821509));
            }

            if (PermissionHelper.isMicrophoneAvailable()) {
                microphoneItem.setTitle(getString(2131820863));
            } else {
                microphoneItem.setTitle(getString(2131821509));
            }

            if (PermissionHelper.hasPermissions(getActivity(), PermissionHelper.PermissionType.LOCATION)) {
                locationItem.setTitle(getString(2131820863));
            } else {
                locationItem.setTitle(getString(2131821509));
            }

            // A gender value of 1 gets a shorter list without the help, feedback and contact rows;
            // any other value, 0 included, takes the else branch.
            if (count == 1) {
                promoteItem.setShowDivider(true);
                items.add(versionItem);
                items.add(otherItem);
                items.add(cleanerItem);
                items.add(promoteItem);
                locationItem.setShowDivider(true);
                items.add(networkItem);
                items.add(cameraItem);
                items.add(microphoneItem);
                items.add(locationItem);
                items.add(aboutItem);
            } else {
                DailySummary summary = CallHistoryManager.getSingleton().getDailySummary();
                int count2 = 0;
                if (summary != null) {
                    count2 = summary.getCount();
                }
                diamondItem.setPercent(count2);

                helpItem.setShowDivider(true);
                items.add(helpItem);
                items.add(feedbackItem);
                items.add(aboutItem);
                promoteItem.setShowDivider(true);
                items.add(versionItem);
                items.add(otherItem);
                items.add(cleanerItem);
                items.add(contactItem);
                items.add(promoteItem);
                items.add(networkItem);
                items.add(cameraItem);
                items.add(microphoneItem);
                items.add(locationItem);
            }
        }
        return items;
    }

    /**
     * Shown when an unverified user taps a row that needs identity verification.
     */
    private void showLoginTip() {
        ToastUtils2.show(2131820645);
    }

    /**
     * Returns false while the self profile has not been loaded.
     */
    private boolean isVipUser() {
        AnchorProfile profile = VideoGameManager.getSingleton().getSelfUser();
        return profile != null ? profile.isIdentityVerified() : false;
    }

    /**
     * Looks up the tapped row through the adapter and branches on the row's own position code
     * rather than on its index. Rows can therefore move between layouts without changing what a
     * tap does; rows with no matching code, such as 700, fall to default and do nothing.
     */
    @Override
    public void onItemClick(int position) {
        if (adapter == null) return;

        MeItem item = adapter.getItem(position);
        if (item == null) return;

        int type = item.getPosition();
        AnchorProfile profile = null;
        switch (type) {
            case 100:
                profile = VideoGameManager.getSingleton().getSelfUser();
                if (profile != null && !StringUtils.isBlank(profile.getUId())) {
                    Navigator.startEditProfile();
                }
                break;

            case 202:
                // Rows 202 and 203 are added only in the verified layout, but this check still
                // shows the tip if the profile changes before the tap.
                if (!isVipUser()) {
                    showLoginTip();
                    return;
                }

                profile = VideoGameManager.getSingleton().getSelfUser();
                if (profile != null) {
                    // The dialog is passed an empty callback, so nothing here reacts to the
                    // dialog's result.
                    GameDialogHelper.showVideoGamePrice(getActivity(), profile, new DialogCallback2() {
                        @Override
                        public void onAction(int id, DialogCallback2.DialogAction action) {
                        }
                    });
                }
                break;

            case 203:
                if (!isVipUser()) {
                    showLoginTip();
                    return;
                }

                profile = VideoGameManager.getSingleton().getSelfUser();
                if (profile != null) {
                    Navigator.startRecordList(profile.getUId());
                }
                break;

            case 204:
                Navigator.startWeb(AppConstants.HELP_URL);
                break;

            case 205:
                openGameEntry();
                break;

            case 206:
                profile = VideoGameManager.getSingleton().getSelfUser();
                if (profile != null) {
                    Navigator.startRecordDetail(profile.getUId(), "2", null);
                }
                break;

            case 207:
                Navigator.chooseCoverVideo();
                break;

            case 208:
                // toggles the live state between 0 and 1
                profile = VideoGameManager.getSingleton().getSelfUser();
                // Only a live state of exactly 0 requests 1; any other value requests 0.
                VideoGameManager.getSingleton().requestLiveState(profile.getLiveState() == 0 ? 1 : 0);
                break;

            case 209:
                Navigator.openVipCenter();
                break;

            case 210:
                Navigator.openInviteCode();
                break;

            case 300:
                profile = VideoGameManager.getSingleton().getSelfUser();
                if (profile != null) {
                    // Verified users open auth in mode 1 and others in mode 0; the avatar click
                    // below uses mode 2.
                    if (profile.isIdentityVerified()) {
                        Navigator.startAuth(1);
                    } else {
                        Navigator.startAuth(0);
                    }
                }
                break;

            case 400:
                Navigator.startWebPage(AppConstants.CANDY_URL, false);
                break;

            case 500:
                Navigator.openOtherSettings(null, "Me_Acitviy");
                break;

            case 501:
                Navigator.openLevelPage(null, "Me_Acitviy");
                break;

            case 502:
                Navigator.startContact();
                break;

            case 503:
                Navigator.openCallHistory(0);
                // Storing the click before refreshList is what lets the rebuild clear the cleaner
                // row's expanded state.
                AppConfig.setMeLoverClick(true);
                refreshList();
                break;

            case 504:
                break;

            case 600:
                Navigator.startUserDetail("53156601");
                break;

            // Codes 701, 702 and 703 all open the same system settings screen, so users can grant
            // camera, microphone or location access there.
            case 701:
                PermissionHelper.openSettings(getActivity());
                break;
            case 702:
                PermissionHelper.openSettings(getActivity());
                break;
            case 703:
                PermissionHelper.openSettings(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the target named by the task's button. Nothing happens when the id is unknown or the
     * task has no button.
     */
    @Override
    public void onTaskOpen(String tid) {
        TaskModel.TaskItem task = findTaskById(tid);
        if (task != null && task.getButton() != null) {
            Navigator.jumpTo(task.getButton().jumpui);
        }

    }

    /**
     * Runs on the main thread because refreshList touches the adapter. Type 116 redraws only once
     * a self profile exists; types 118 and 119 redraw only if at least one task arrived; type 183
     * needs a result of 0; type 94 redraws whatever the result is. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameMessageEvent event) {
        if (event == null) return;

        int type = event.getType();
        if (type < 0) return;

        switch (type) {
            case 116:
                if (event.getResult() == 0) {
                    if (VideoGameManager.getSingleton().getSelfUser() == null) {
                        return;
                    }
                    refreshList();
                }
                break;

            case 118:
            case 119:
                if (event.getResult() == 0) {
                    TaskModel.TaskItem[] items = VideoGameManager.getSingleton().getTasks();
                    if (items != null && items.length > 0) {
                        refreshList();
                    }
                }
                break;
            case 183:
                if (event.getResult() == 0) {
                    refreshList();
                }
                break;
            case 94:
                refreshList();
                break;
        }
    }

    /**
     * Types 81 and 165 redraw only when the event concerns the signed-in uid and this fragment's
     * activity is on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(UserProfileManager.UserInfoEvent event) {
        if (event != null) {
            if (event.getType() < 0) return;
            switch (event.getType()) {
                case 81:
                case 165:
                    if (MeowApp.getInstance().getUid().equals(event.uid)) {
                        if (Navigator.getInstance().isTopActivity(getActivity())) {
                            refreshList();
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Only type 172 triggers a redraw, whatever the event's result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVgHistoryEnvet(CallHistoryManager.GameRecordEvent event) {
        if (event == null) return;

        switch (event.getType()) {
            case 172:
                refreshList();
                break;
        }
    }

    /**
     * Linear search of the cached task array by task id. It returns null for an empty id, for a
     * missing or empty array, or when there is no match; with duplicate ids the first one wins.
     */
    private TaskModel.TaskItem findTaskById(String tid) {
        if (!StringUtils.isEmpty(tid)) {
            TaskModel.TaskItem[] items = VideoGameManager.getSingleton().getTasks();
            if (items == null || items.length == 0) {
                return null;
            }

            for (TaskModel.TaskItem task : items) {
                if (tid.equals(task.getTaskId())) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds the whole row list and redraws every row; before onCreateView it does nothing
     * because the adapter does not exist yet.
     */
    private void refreshList() {
        if (adapter != null) {
            adapter.setData(buildMenuItems());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onImageClick() {
        Navigator.startWeb(AppConstants.IMAGE_URL);

    }

    @Override
    public void onPrimaryAction() {
        Navigator.startRecharge();
    }

    /**
     * The diamond row's action: today's earnings, whose summary the row shows.
     */
    @Override
    public void onSecondaryAction() {
        Navigator.openDailyEarn();
    }

    @Override
    public void onAvatarClick() {
        Navigator.startAuth(2);
    }

    @Override
    public void onNameClick() {
        Navigator.startUserHome(MeowApp.getInstance().getUid());
    }

    @Override
    public void onSettingsClick() {
        Navigator.jumpTo("other_setting");
    }

    /**
     * Unknown ids are ignored; known ones are sent to VideoGameManager with the task's own id.
     */
    @Override
    public void onTaskClaim(String tid) {
        TaskModel.TaskItem task = findTaskById(tid);
        if (task != null) {
            VideoGameManager.getSingleton().completeTask(task.getTaskId());
        }

    }

    /**
     * Has no thread mode, so EventBus runs it on the posting thread. A network type of -1 picks
     * one title and any other value picks the other. buildMenuItems never sets this row's title,
     * so this text survives rebuilds until the next network event.
     */
    @Subscribe
    public void onCheckNetWork(NetworkEvent event) {
        if (event.getNetworkType() == -1) {
            networkItem.setTitle(getString(2131821469));
        } else {
            networkItem.setTitle(getString(2131821470));
        }
        refreshList();
    }

}

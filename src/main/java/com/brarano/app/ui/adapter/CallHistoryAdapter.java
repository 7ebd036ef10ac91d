/*
 * Lists call records of one kind, chosen by type. From a row the user can open a profile, see a
 * call-back button, delete a record by sliding, or pick several records in selection mode. Rows
 * are read from CallHistoryManager on every count and bind, with no local copy of the list.
 * setMode clears the selection when switching back to normal mode and redraws all rows. Each tap
 * in selection mode toggles the record in selectedItems and posts that list on the default
 * EventBus.
 */
package com.brarano.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.CallHistoryManager;
import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.GameHistoryItem;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.brarano.app.util.DateUtil;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录
 *
 */
public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.UserLevelViewHolder> {
    /**
     * 模式为normal或为空时，点击Item跳转到用户资料页，否则为多选模式
     */
    private String mode;
    /**
     * 记录类型
     */
    private int type;

    /**
     * Records picked in selection mode are matched with contains and remove, so GameHistoryItem
     * equality decides which rows count as selected. getSelectedItems and the EventBus post both
     * hand out this same list instance.
     */
    private List<GameHistoryItem> selectedItems = new ArrayList<>();

    public List<GameHistoryItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Picks which history list from CallHistoryManager this adapter shows. Types 0 and 3 also
     * change the icons, and type 0 is the only one that can show the name tag.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(final UserLevelViewHolder holder, int position) {
        final List<GameHistoryItem> list = CallHistoryManager.getSingleton().getHistoryList(type);
        // A missing list, or a position outside it, leaves the row as it was.
        if (position < 0 || list == null || position >= list.size()) {
            return;
        }
        final GameHistoryItem gameHistoryItem = list.get(position);
        if (gameHistoryItem == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(holder.ivHeader, gameHistoryItem.headUrl);
        holder.tvName.setText(gameHistoryItem.nickName);
        //仅在满足条件时显示名字旁的用户标记
        AnchorProfile selfUser = VideoGameManager.getSingleton().getSelfUser();
        // identityVerified stays false when there is no self user. Because && short-circuits,
        // getGender is called only when selfUser is non-null.
        boolean identityVerified = false;
        if(selfUser != null){
            identityVerified = selfUser.isIdentityVerified();
        }
        // The name tag appears only for type 0 when the current user is verified and has gender 0.
        // Tags 1 and 2 each pick their own drawable. Every other case clears the compound
        // drawables, so a recycled row does not keep an earlier tag.
        if (type == 0 && identityVerified && selfUser.getGender() == 0) {
            //显示用户标签
            int userTag = UserProfileManager.getSingleton().getUserTag(gameHistoryItem.uId);
            if (userTag == 1){
                Drawable waiDrawable = ContextCompat.getDrawable(MeowApp.getAppContext(), 2131231986);
                // setCompoundDrawables uses the drawable's bounds as they are, so the drawable is
                // first sized to its intrinsic width and height.
                waiDrawable.setBounds(0, 0, waiDrawable.getIntrinsicWidth(), waiDrawable.getIntrinsicHeight());
                holder.tvName.setCompoundDrawables(null, null, waiDrawable, null);
            }else if (userTag == 2) {
                Drawable waiDrawable = ContextCompat.getDrawable(MeowApp.getAppContext(), 2131232087);
                waiDrawable.setBounds(0, 0, waiDrawable.getIntrinsicWidth(), waiDrawable.getIntrinsicHeight());
                holder.tvName.setCompoundDrawables(null, null, waiDrawable, null);
            } else {
                holder.tvName.setCompoundDrawables(null, null, null, null);
            }
        } else {
            holder.tvName.setCompoundDrawables(null, null, null, null);
        }
        // End types "1", "2" and "3" are shown without a duration. The duration text is hidden and
        // the not-connected group is shown, with one icon for types 0 and 3 and another for all
        // other types.
        if ("1".equals(gameHistoryItem.endType) || "2".equals(gameHistoryItem.endType) || "3".equals(gameHistoryItem.endType)) {
            holder.tvCallTime.setVisibility(View.GONE);
            holder.llUnCall.setVisibility(View.VISIBLE);
            if(type == 0 || type == 3) {
                holder.ivUnCall.setImageDrawable(ResourceUtils.getDrawable2(2131231488));
            }else {
                holder.ivUnCall.setImageDrawable(ResourceUtils.getDrawable2(2131231487));
            }
        } else {
            holder.tvCallTime.setVisibility(View.VISIBLE);
            holder.llUnCall.setVisibility(View.GONE);
            String hours = DateUtil.getHours(gameHistoryItem.playTime);
            String minute = DateUtil.getMinutes(gameHistoryItem.playTime);
            // The duration text has three shapes. With hours "0", only minutes are shown. With
            // minutes "0" and hours not "0", only hours are shown. Otherwise both are shown. For
            // example, hours "0" and minutes "0" still takes the minutes-only branch.
            if ("0".equals(hours) || "0".equals(minute)) {
                if ("0".equals(hours)) {
                    holder.tvCallTime.setText(ResourceUtils.getFormattedString(2131820703, minute));
                } else {
                    holder.tvCallTime.setText(ResourceUtils.getFormattedString(2131820701, hours));
                }
            } else {
                holder.tvCallTime.setText(ResourceUtils.getFormattedString(2131820702, hours, minute));
            }

        }

        holder.tvDate.setText(DateUtil.formatDate(gameHistoryItem.startTime, "yyyy-MM-dd HH:mm:ss"));

        // A null mode or "normal" shows the call button and hides the checkbox, and any other mode
        // swaps the two.
        if (mode == null || mode.equals("normal")) {
            holder.checkBox.setVisibility(View.GONE);
            holder.ibCall.setVisibility(View.VISIBLE);
            // Type 3 always gets the same call icon. For other types, the icon depends on whether
            // orderStatus is "1".
            if(type == 3) {
                holder.ibCall.setImageResource(2131231876);
            }else {
                if(!"1".equals(gameHistoryItem.orderStatus)) {
                    holder.ibCall.setImageResource(2131231142);
                }else {
                    holder.ibCall.setImageResource(2131231143);
                }
            }
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.ibCall.setVisibility(View.GONE);
            // The checkbox state is rebuilt from selectedItems on every bind, because the holder
            // may previously have shown another record.
            if (selectedItems.contains(gameHistoryItem)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the row's SlideLayout reports a state other than 0. This
                // keeps a tap from opening a profile or toggling a selection in that state.
                if (holder.slidLayout.getSlideState() !=0){
                    return;
                }
                if ("normal".equals(mode) || StringUtils.isEmpty(mode)) {
                    Navigator.openUserProfile(gameHistoryItem.uId);
                } else {
                    // The record is fetched again at the holder's current adapter position instead
                    // of the one captured at bind time, so the toggle acts on the record now shown
                    // in this row. NO_POSITION, or a position past the end of the list, ends the
                    // tap.
                    int adapterPosition = holder.getAdapterPosition();
                    List<GameHistoryItem> currentList = CallHistoryManager.getSingleton().getHistoryList(type);
                    if (adapterPosition == RecyclerView.NO_POSITION || currentList == null || adapterPosition >= currentList.size()) {
                        return;
                    }
                    GameHistoryItem historyItem = currentList.get(adapterPosition);
                    if (selectedItems.contains(historyItem)) {
                        holder.checkBox.setChecked(false);
                        selectedItems.remove(historyItem);
                    } else {
                        holder.checkBox.setChecked(true);
                        if (!selectedItems.contains(historyItem)) {
                            selectedItems.add(historyItem);
                        }
                    }
                    // The whole selectedItems list is posted after each toggle, so subscribers
                    // receive the current selection.
                    EventBus.getDefault().post(selectedItems);
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeHistory takes a type and a list, so this row's record is wrapped in a
                // one-element list. The slide layout is then closed.
                List historyItems = new ArrayList();
                historyItems.add(gameHistoryItem);
                CallHistoryManager.getSingleton().removeHistory(type, historyItems);
                holder.slidLayout.close();
            }
        });
    }

    @Override
    public UserLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493111, parent, false);
        final UserLevelViewHolder holder = new UserLevelViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        List<GameHistoryItem> list = CallHistoryManager.getSingleton().getHistoryList(type);
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    /**
     * Setting "normal" or an empty mode clears the selection, so a later selection starts fresh.
     * Any mode change then redraws all rows so that checkboxes and call buttons swap.
     */
    public void setMode(String mode) {
        this.mode = mode;
        if("normal".equals(this.mode) || StringUtils.isEmpty(this.mode)){
            if(selectedItems != null){
                selectedItems.clear();
            }
        }
        notifyDataSetChanged();
    }

    public static class UserLevelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_call_history_item_name)
        TextView tvName;
        @BindView(R.id.tv_call_history_item_time)
        TextView tvCallTime;
        @BindView(R.id.tv_call_history_item_date)
        TextView tvDate;
        @BindView(R.id.civ_model_image)
        CCCircleImageView ivHeader;
        @BindView(R.id.ib_call_history_item_call)
        ImageView ibCall;
        @BindView(R.id.cb_call_history_item)
        CheckBox checkBox;
        @BindView(R.id.ll_call_history_item_unable_call)
        LinearLayout llUnCall;
        @BindView(R.id.iv_call_history_item)
        ImageView ivUnCall;
        @BindView(R.id.tv_call_history_item_del)
        TextView btnDelete;
        @BindView(R.id.sl_call_history_item)
        SlideLayout slidLayout;

        public UserLevelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

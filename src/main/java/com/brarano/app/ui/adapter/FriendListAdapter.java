/*
 * Lists the ContactManager singleton's contacts with avatar and name, grouped under sticky headers
 * by the first character of each contact's pinyin. It holds no copy of the list; every count, bind
 * and header call reads getContacts again. When filterMode is null or "normal", rows show a call
 * icon and a tap opens the user's profile. For other non-empty modes rows show check boxes, and a
 * tap adds or removes the contact in selected and then posts that list on the default EventBus.
 * The unfollow control removes the contact from ContactManager and closes the row's SlideLayout.
 */
package com.brarano.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.brarano.app.data.ContactManager;
import com.brarano.app.data.model.FriendInfo;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.brarano.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<FriendListAdapter.SectionViewHolder> {
    /**
     * Compared against "normal" in bind and in taps; setFilterMode changes it and rebinds all
     * rows.
     */
    private String filterMode;
    /**
     * Contacts picked in selection mode; getSelected returns this same list instance and it is
     * posted on EventBus, so holders of it see later changes.
     */
    private List<FriendInfo> selected = new ArrayList();

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView btnUnfollow;
        CheckBox checkBox;
        ImageView ibCall;
        CCCircleImageView ivHeader;
        SlideLayout slidLayout;
        TextView tvName;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The header layout's root view itself is cast to TextView, so that layout's root must be a
     * TextView.
     */
    static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView letter;

        public SectionViewHolder(View view) {
            super(view);
            this.letter = (TextView) view;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            List contacts = ContactManager.getSingleton().getContacts();
            if (contacts != null) {
                // Position i indexes the contacts list directly, so sticky headers take no
                // positions of their own.
                final FriendInfo friendInfo = (FriendInfo) contacts.get(i);
                if (friendInfo != null) {
                    itemViewHolder.tvName.setText(friendInfo.nickName);
                    ImageLoader.getInstance().displayDefaultImage(itemViewHolder.ivHeader, friendInfo.headerUrl);
                    String mode = this.filterMode;
                    if (mode == null || mode.equals("normal")) {
                        // 8 and 0 are View.GONE and View.VISIBLE: normal mode hides the check box
                        // and shows the call icon, selection mode does the reverse.
                        itemViewHolder.checkBox.setVisibility(8);
                        itemViewHolder.ibCall.setVisibility(0);
                        // orderStatus "1" picks one call icon; any other value, including null,
                        // picks the other.
                        if ("1".equals(friendInfo.orderStatus)) {
                            itemViewHolder.ibCall.setImageResource(2131231143);
                        } else {
                            itemViewHolder.ibCall.setImageResource(2131231142);
                        }
                    } else {
                        itemViewHolder.checkBox.setVisibility(0);
                        itemViewHolder.ibCall.setVisibility(8);
                        // The check box is restored from selected on every bind because holders
                        // are reused across contacts; contains relies on FriendInfo.equals.
                        if (this.selected.contains(friendInfo)) {
                            itemViewHolder.checkBox.setChecked(true);
                        } else {
                            itemViewHolder.checkBox.setChecked(false);
                        }
                    }
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps are ignored unless getSlideState returns 0, so a tap on a row
                            // whose slide layout is in another state does nothing.
                            if (itemViewHolder.slidLayout.getSlideState() == 0) {
                                if ("normal".equals(FriendListAdapter.this.filterMode) || StringUtils.isNullOrEmpty(FriendListAdapter.this.filterMode)) {
                                    Navigator.showUserInfo(friendInfo.uid);
                                    return;
                                }
                                // An already selected contact is unchecked and removed, otherwise
                                // checked and added; the add guard keeps selected free of
                                // duplicates.
                                if (FriendListAdapter.this.selected.contains(friendInfo)) {
                                    itemViewHolder.checkBox.setChecked(false);
                                    FriendListAdapter.this.selected.remove(friendInfo);
                                } else {
                                    itemViewHolder.checkBox.setChecked(true);
                                    if (!FriendListAdapter.this.selected.contains(friendInfo)) {
                                        FriendListAdapter.this.selected.add(friendInfo);
                                    }
                                }
                                EventBus.getDefault().post(FriendListAdapter.this.selected);
                            }
                        }
                    });
                    itemViewHolder.btnUnfollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes the contact by uid in ContactManager, then closes this row's
                            // slide layout.
                            ContactManager.getSingleton().removeContact(friendInfo.uid);
                            itemViewHolder.slidLayout.close();
                        }
                    });
                }
            }
        }
    }

    /**
     * Empties selected without rebinding, so check boxes already on screen keep their state until
     * their rows are bound again.
     */
    public void clearSelected() {
        this.selected.clear();
    }

    public List<FriendInfo> getSelected() {
        return this.selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row layout's root params are not applied.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493097, null));
    }

    public void setFilterMode(String mode) {
        this.filterMode = mode;
        // Rebinds every row so the check box or call icon switches at once.
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int i) {
        List contacts = ContactManager.getSingleton().getContacts();
        if (contacts != null && contacts.size() > 0 && i < contacts.size()) {
            // An empty pinyin goes to header 0; any other row to the header of its first letter.
            if (StringUtils.isEmpty(((FriendInfo) contacts.get(i)).pinyin)) {
                return 0;
            }
            // The char widens to long, so each distinct first character gets its own header id;
            // e.g. pinyin "zhang" gives 'z', which is 122.
            char charAt = ((FriendInfo) contacts.get(i)).pinyin.charAt(0);
            return charAt;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        List contacts = ContactManager.getSingleton().getContacts();
        if (contacts == null) {
            return 0;
        }
        return contacts.size();
    }

    @Override
    public SectionViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new SectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493120, viewGroup, false));
    }

    @Override
    public void onBindHeaderViewHolder(SectionViewHolder sectionViewHolder, int i) {
        List contacts = ContactManager.getSingleton().getContacts();
        if (contacts != null && contacts.size() > 0 && i < contacts.size()) {
            // The header text is the first pinyin character, or empty when pinyin is blank; e.g.
            // "li" gives "l".
            String label = "";
            if (!StringUtils.isBlank(((FriendInfo) contacts.get(i)).pinyin)) {
                StringBuilder sb = new StringBuilder();
                sb.append(label);
                sb.append(((FriendInfo) contacts.get(i)).pinyin.charAt(0));
                label = sb.toString();
            }
            sectionViewHolder.letter.setText(label);
        }
    }

    /**
     * Returns the first row whose pinyin starts with c, or -1 if none does. A row with empty
     * pinyin is skipped.
     */
    public int getPositionForSection(char c) {
        List contacts = ContactManager.getSingleton().getContacts();
        if (contacts != null && contacts.size() > 0) {
            // Example: for pinyins "an", "bo", "bai" and c = 'b', the loop returns 1, the first
            // match.
            for (int i = 0; i < getItemCount(); i++) {
                if (!StringUtils.isEmpty(((FriendInfo) contacts.get(i)).pinyin) && ((FriendInfo) contacts.get(i)).pinyin.charAt(0) == c) {
                    return i;
                }
            }
        }
        return -1;
    }
}

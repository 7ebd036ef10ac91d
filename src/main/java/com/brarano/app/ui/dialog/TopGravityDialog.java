/*
 * Pins a FullscreenDialog to the top of the screen at full width, and provides a builder for
 * picking one of three fixed avatars. show runs FullscreenDialog's status-bar hiding and delayed
 * display and swallows exceptions from that call. AvatarDialogBuilder inflates the layout and
 * wires the three avatar containers in its constructor. A tap marks that option selected,
 * dismisses the dialog, stores the index in VideoGameManager and invokes the callback. A callback
 * must therefore be set before the user taps.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.VideoGameManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TopGravityDialog extends FullscreenDialog {

    public TopGravityDialog(Context context, int theme) {
        super(context, theme);
        initWindow();
    }

    /**
     * Same full-width, wrap-height setup as the choice dialog, with gravity TOP added.
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only the synchronous part is guarded. The delayed showDirectly scheduled by FullscreenDialog
     * runs later, outside this try.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    public static class AvatarDialogBuilder {

        private TopGravityDialog dialog;
        View contentView;
        private DialogCallback2 callback;
        /**
         * List position matches container order avatar1, avatar2, avatar3; updateSelection and
         * getSelectedIndex both rely on it.
         */
        List<AvatarOption> items = new ArrayList<>();

        public class AvatarOption {
            View container;
            CircleImageView avatarView;
            TextView labelView;
            ImageView badgeView;
            boolean selected = false;
        }

        private int layoutResId;

        public AvatarDialogBuilder(Context context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new TopGravityDialog(context, R.style.commonDialogStyle_new);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            if (layoutResId != 0) {
                contentView = inflater.inflate(layoutResId, null);
            } else {
                contentView = inflater.inflate(R.layout.dialog_avatar, null);
            }
            View avatarsContainer = contentView.findViewById(R.id.avatarsContainer);
            View[] containers = new View[]{
                    avatarsContainer.findViewById(R.id.avatar1),
                    avatarsContainer.findViewById(R.id.avatar2),
                    avatarsContainer.findViewById(R.id.avatar3)};
            for (int i = 0; i < containers.length; i++) {
                CircleImageView avatarView =
                        (CircleImageView) containers[i].findViewById(R.id.avatarView);
                ImageView badgeView = (ImageView) containers[i].findViewById(R.id.badgeIcon);
                ImageView mysteryBadge = (ImageView) containers[i].findViewById(R.id.mysteryBadge);
                TextView labelView = (TextView) containers[i].findViewById(R.id.msg);
                final AvatarOption option = new AvatarOption();
                option.container = containers[i];
                // The loop index is copied into a final local so each click handler keeps its own
                // option index.
                final int optionIndex = i;
                option.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSelection(optionIndex);
                        finishSelection();
                    }
                });
                option.labelView = labelView;
                option.badgeView = badgeView;
                option.avatarView = avatarView;
                option.selected = false;
                // Indices 0, 1 and 2 get fixed drawables and labels. updateSelection repeats the
                // same index-to-drawable mapping, so both must change together.
                if (i == 0) {
                    option.avatarView.setImageResource(R.drawable.icon_default_header);
                    option.labelView.setText(R.string.bc_Mercenary);
                } else if (i == 1) {
                    option.avatarView.setImageResource(R.drawable.merc_default_avatar_warrior);
                    option.labelView.setText(R.string.bc_Warrior);
                } else {
                    option.avatarView.setImageResource(R.drawable.merc_default_avatar_mage);
                    option.labelView.setText(R.string.bc_Mage);
                }
                items.add(option);
            }
        }

        /**
         * Order is dismiss, then persist the index, then notify. The callback always gets action
         * code 0 and a new DialogAction.
         */
        private void finishSelection() {
            dialog.dismiss();
            VideoGameManager.getSingleton().setAvatarIndex(getSelectedIndex());
            DialogCallback2.DialogAction action = new DialogCallback2.DialogAction();
            callback.onAction(0, action);
        }

        /**
         * Resets every avatar to its default drawable, then swaps the selected one to its
         * alternate drawable and shows its badge. For example, updateSelection(1) marks items[1]
         * selected and hides the badges of items[0] and items[2]. An index outside 0 to 2 leaves
         * all options unselected.
         */
        public void updateSelection(int selected) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).avatarView.setVisibility(View.VISIBLE);
                if (i == 0) {
                    items.get(i).avatarView.setImageResource(R.drawable.icon_default_header);
                } else if (i == 1) {
                    items.get(i).avatarView.setImageResource(R.drawable.merc_default_avatar_warrior);
                } else {
                    items.get(i).avatarView.setImageResource(R.drawable.merc_default_avatar_mage);
                }
                if (i == selected) {
                    items.get(i).selected = true;
                    items.get(i).badgeView.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        items.get(i).avatarView.setImageResource(R.drawable.merc_default_avatar_r_mercenary);
                    } else if (i == 1) {
                        items.get(i).avatarView.setImageResource(R.drawable.merc_default_avatar_r_warrior);
                    } else {
                        items.get(i).avatarView.setImageResource(R.drawable.merc_default_avatar_r_mage);
                    }
                } else {
                    items.get(i).selected = false;
                    items.get(i).badgeView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Preselects before show, so the chosen avatar appears highlighted when the dialog opens.
         */
        public AvatarDialogBuilder select(int index) {
            updateSelection(index);
            return this;
        }

        public AvatarDialogBuilder setCallback(DialogCallback2 callback) {
            this.callback = callback;
            return this;
        }

        public TopGravityDialog create() {
            dialog.setContentView(contentView);
            return dialog;
        }

        /**
         * Returns the first selected index. With none selected, which is the case before any
         * select or tap, it returns 2, the last option.
         */
        public int getSelectedIndex() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selected) {
                    return i;
                }
            }
            return 2;
        }
    }
}

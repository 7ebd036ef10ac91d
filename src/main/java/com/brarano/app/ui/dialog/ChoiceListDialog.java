/*
 * Shows a bottom-styled dialog with a grid of icon-and-label choices and reports the tapped item's
 * id to a listener. ChoiceDialogBuilder collects the item list and listener, then create
 * constructs the dialog, assigns the listener, and only then inflates the layout and wires the
 * RecyclerView. So initViews has to run after construction and before show. The inner adapter
 * reads the dialog's shared items list, and a row tap dismisses the dialog before calling
 * notifySelected with that row's itemId. showChoices is the static entry point; when
 * showSecondaryChoice is true it builds two fixed gallery choices and forwards the selection to
 * the caller's listener.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ChoiceListDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Column count handed to CustomGridLayoutManager. It is read only inside initViews, so
     * changing it after create does not alter a grid that is already built.
     */
    private int columnCount = 4;
    private RecyclerView recyclerView;
    private Button confirmButton;
    private ItemSelectListener listener;
    /**
     * Shared with ChoiceAdapter, which reads it for both the row count and binding. It is kept by
     * reference, so later edits to the caller's list show up only when rows are bound again.
     */
    private List<ChoiceItem> items;
    private ChoiceAdapter adapter;

    /**
     * Window sizing runs in the constructor, before any content view exists, so the dialog spans
     * the full width and wraps its content height.
     */
    public ChoiceListDialog(Context context, int theme) {
        super(context, theme);
        initWindow();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }

    /**
     * Clearing the decor view's padding keeps the MATCH_PARENT width from being inset by that
     * padding.
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Must follow setListener and precede show. The confirm button only dismisses the dialog and
     * reports no selection; a selection reaches the listener only through a row tap.
     */
    private void initViews(String title, List<ChoiceItem> items) {
        setOnDismissListener(this);
        setContentView(R.layout.dialog_choice_list);
        this.items = items;
        confirmButton = (Button) findViewById(R.id.confirmButton);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Rows render only once both the adapter and the layout manager are attached.
        adapter = new ChoiceAdapter(getContext());
        recyclerView.setAdapter(adapter);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getContext(), columnCount);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener registered the selection is dropped without error.
     */
    public void notifySelected(int id) {
        if (listener != null) {
            listener.onSelected(id);
        }
    }

    public interface ItemSelectListener {
        void onSelected(int itemId);
    }

    public static class ChoiceDialogBuilder {

        private List<ChoiceItem> items;
        private ItemSelectListener listener;
        private String title;

        public ChoiceDialogBuilder setItems(List<ChoiceItem> items) {
            this.items = items;
            return this;
        }

        public ChoiceDialogBuilder setListener(ItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds with the commonDialogStyle_bottom theme and assigns the listener before
         * initViews. The returned dialog is not yet shown; the caller must call show.
         */
        public ChoiceListDialog create(Context context) {
            String title = this.title;
            ChoiceListDialog dialog =
                    new ChoiceListDialog(
                            context,
                            R.style.commonDialogStyle_bottom);
            dialog.setListener(this.listener);
            dialog.initViews(title, items);
            return dialog;
        }
    }

    /**
     * A non-static inner class so it can read the dialog's items and call dismiss and
     * notifySelected.
     */
    private class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final LayoutInflater inflater;

        public ChoiceAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so bind is never reached with a null list.
            return items != null ? items.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row inflates the same item layout; viewType is not used.
            View view = inflater.inflate(R.layout.item_biaoqiang, parent, false);
            return new ChoiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only ChoiceViewHolder instances.
            ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
            choiceViewHolder.bind(position);
        }

        protected class ChoiceViewHolder extends RecyclerView.ViewHolder {

            private View rootView;
            private ImageView iconView;
            private TextView labelView;

            public ChoiceViewHolder(View view) {
                super(view);
                this.rootView = view;
                this.iconView = (ImageView) view.findViewById(R.id.icon);
                this.labelView = (TextView) view.findViewById(R.id.msg);
            }

            /**
             * A null entry is skipped, so a recycled row keeps the views and click listener from
             * its previous binding.
             */
            public void bind(int position) {
                final ChoiceItem item = items.get(position);
                if (item != null) {
                    iconView.setImageResource(item.iconRes);
                    labelView.setText(item.text);
                    // Copied into a final local so the click listener captures the id as it was at
                    // bind time.
                    final int itemId = item.itemId;
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing first means the dialog is already closing when the
                            // listener runs, so the listener can open another dialog in its place.
                            dismiss();
                            notifySelected(itemId);
                        }
                    });
                }
            }
        }
    }

    /**
     * Plain data holder: iconRes is a drawable resource id, text is the label, and itemId is the
     * value passed to onSelected.
     */
    public static class ChoiceItem {

        public int iconRes;
        public String text;
        public int itemId;

        public ChoiceItem() {
        }

        public ChoiceItem(int itemId, int iconRes, String text) {
            this.itemId = itemId;
            this.iconRes = iconRes;
            this.text = text;
        }
    }

    /**
     * True routes to showDefaultChoices.
     */
    public static void showChoices(Context context, final ItemSelectListener listener, boolean showSecondaryChoice) {
        if (showSecondaryChoice) {
            showDefaultChoices(context, listener);
        } else {
            showLegacy(context, listener);
        }
    }

    /**
     * Adds two items in order with ids 103 and 104, so the first grid cell reports 103. The
     * caller's listener is wrapped in a null-checking listener, so passing null still shows the
     * dialog and ignores taps.
     */
    private static void showDefaultChoices(
            Context context,
            final ItemSelectListener listener) {
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder();
        List<ChoiceItem> items = new ArrayList<>();
        ChoiceItem choiceItem = new ChoiceItem();
        choiceItem.itemId = 103;
        choiceItem.iconRes = R.drawable.gallery_icon_thum_728_ic;
        choiceItem.text = context.getString(R.string.begin_choose_thumbnail_gallery);
        items.add(choiceItem);
        ChoiceItem choiceItem2 = new ChoiceItem();
        choiceItem2.itemId = 104;
        choiceItem2.iconRes = R.drawable.gallery_icon_cover_728_ic;
        choiceItem2.text = context.getString(R.string.begin_choose_cover_gallery);
        items.add(choiceItem2);
        builder.setListener(new ItemSelectListener() {
            @Override
            public void onSelected(int itemId) {
                if (listener != null) {
                    listener.onSelected(itemId);
                }
            }
        });
        // Builds and shows in one chain; the dialog instance is not kept anywhere.
        builder.setItems(items).create(context).show();
    }

    private static void showLegacy(Context context, final ItemSelectListener listener) {}

}

/*
 * Shows a list of text choices in a dialog pinned to the bottom of the screen at full width, with
 * a cancel row below the list. ActionSheetBuilder inflates the content layout and creates the
 * dialog when it is constructed. It then collects the items, a click listener and an optional
 * title. create() puts an adapter over the items into the list and attaches the content view to
 * the dialog. A tap on an item goes to the caller's listener and then closes the dialog; a tap on
 * the cancel row only closes it.
 */
package com.brarano.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;

import com.brarano.app.ui.widget.ListViewEx;

public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    /**
     * Clearing the decor padding and using a MATCH_PARENT width lets the sheet reach both side
     * edges. Bottom gravity anchors it to the lower edge, and WRAP_CONTENT keeps its height to
     * what the list and title need.
     */
    private void initWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM);
        // The edited params object only takes effect once it is handed back here.
        window.setAttributes(lp);
    }


    /**
     * The builder is also the list's item click listener, so it can close the dialog after passing
     * a tap on to the caller.
     */
    public static class ActionSheetBuilder implements AdapterView.OnItemClickListener {

        private Context context;

        private ActionSheetDialog dialog;

        private ListViewEx listView;
        private LinearLayout cancelLayout;
        private TextView titleView;
        private View contentView;
        private CharSequence title;


        private AdapterView.OnItemClickListener itemClickListener;
        private CharSequence[] items;

        public ActionSheetBuilder(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The single dialog instance exists from construction on. The cancel listener and
            // create() both refer to it, so repeated create() calls return the same dialog.
            dialog = new ActionSheetDialog(context, 2131886295);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            // Inflated without a parent, so the root's layout params are resolved only when
            // create() passes it to setContentView.
            contentView = inflater.inflate(2131493002, null);
            listView = (ListViewEx) contentView.findViewById(com.brarano.app.R.id.list_view);
            cancelLayout = (LinearLayout) contentView.findViewById(com.brarano.app.R.id.cancel_layout);
            titleView = (TextView) contentView.findViewById(com.brarano.app.R.id.title);
            // Cancel only dismisses; nothing reports the cancel to the caller.
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }


        /**
         * The dialog closes only when a listener was set; without one, a tap does nothing and the
         * sheet stays open. The position is passed through unchanged, so it indexes the array
         * given to setItems.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        }

        /**
         * Nothing is drawn here; the adapter built in create() reads both fields. A null array
         * gives an empty list.
         */
        public ActionSheetBuilder setItems(CharSequence[] items, AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            this.items = items;
            return this;
        }


        public ActionSheetBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ActionSheetDialog create() {
            ItemAdapter adapter = new ItemAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            dialog.setContentView(contentView);
            // A null title hides the header row entirely, while an empty non-null title still
            // leaves the view visible.
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            return dialog;
        }

        /**
         * Reads the builder's items field directly instead of keeping its own copy, so the row
         * count and row text come from whatever array the builder holds.
         */
        class ItemAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                // A null array yields zero rows instead of failing in getView.
                return items == null ? 0 : items.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // A recycled row reuses the holder stored in its tag and skips inflation and the
                // view lookup. A new row inflates the row layout and stores its holder for later
                // reuse.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(2131493113, null);
                    holder.textView = (TextView) convertView.findViewById(R.id.text);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Appending "" turns each item into a String; a null entry shows as the text
                // "null" rather than throwing.
                holder.textView.setText(items[position] + "");
                return convertView;
            }

            class ViewHolder {
                TextView textView;
            }
        }
    }
}

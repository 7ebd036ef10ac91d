/*
 * Shows the app's languages as a single-choice list and applies a new choice when a row is tapped.
 * Names, codes and the current index come from LanguageUtils. A tap stores the index and its code
 * in AppConfig, rebinds the list, sends the local "event_refresh_language" broadcast, reloads
 * LocaleManager and applies the language to the application. When names is null or empty,
 * getItemCount still reports one row for a placeholder.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.videogame.LocaleManager;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.ArrayUtils;
import com.brarano.app.util.LanguageUtils;
import com.brarano.app.util.StringUtils;

/**
 * Language picker; names and codes are loaded once in the constructor and not refreshed; the
 * selected index is loaded there and updated on tap.
 */
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    String[] names;
    String[] codes;
    int selectedIndex;

    /**
     * Placeholder holder for the case with no names; it declares no view fields.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        TextView name;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public LanguageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.names = LanguageUtils.getLanguageNames();
        this.codes = LanguageUtils.getLanguageCodes();
        this.selectedIndex = LanguageUtils.getLanguageIndex();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 2, returned by getItemViewType when ArrayUtils.isEmpty reports names empty,
        // gets the placeholder layout; any other type gets a language row.
        if (i != 2) {
            return new ViewHolder(this.inflater.inflate(2131493157, viewGroup, false));
        }
        return new EmptyViewHolder(this.inflater.inflate(2131493045, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            String[] names = this.names;
            if (names != null) {
                String name = names[i];
                if (!StringUtils.isEmpty(name)) {
                    viewHolder.name.setText(name);
                    viewHolder.cbSelect.setChecked(false);
                    // A row is checked only when its position equals selectedIndex, which clears
                    // the earlier choice when rows rebind after a tap.
                    if (i == this.selectedIndex) {
                        viewHolder.cbSelect.setChecked(true);
                    } else {
                        viewHolder.cbSelect.setChecked(false);
                    }
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the already checked row does nothing, so choosing the
                            // current language again sends no broadcast and reapplies nothing.
                            if (!viewHolder.cbSelect.isChecked()) {
                                // selectedIndex is updated so the rebind after notifyDataSetChanged
                                // checks the newly chosen index.
                                LanguageAdapter.this.selectedIndex = i;
                                AppConfig.setLanguage(i);
                                String[] codes = LanguageAdapter.this.codes;
                                // The code is stored only when codes has an entry at i, while the
                                // index is stored regardless; e.g. with 3 names but 2 codes,
                                // tapping row 2 saves index 2 and leaves the stored code alone.
                                if (codes != null && codes.length > i) {
                                    AppConfig.setLanguageCode(codes[i]);
                                }
                                viewHolder.cbSelect.setChecked(true);
                                LanguageAdapter.this.notifyDataSetChanged();
                                Intent intent = new Intent("event_refresh_language");
                                LocalBroadcastManager.getInstance(LanguageAdapter.this.context).sendBroadcast(intent);
                                LocaleManager.getSingleton().reload();
                                LanguageUtils.applyLanguage(MeowApp.getInstance());
                            }
                        }
                    });
                }
            }
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        }
    }

    @Override
    public int getItemViewType(int i) {
        if (ArrayUtils.isEmpty(this.names)) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        String[] names = this.names;
        if (names == null || names.length == 0) {
            // One row is reported even with no names, so the placeholder view type has a position
            // to appear in.
            return 1;
        }
        return names.length;
    }
}

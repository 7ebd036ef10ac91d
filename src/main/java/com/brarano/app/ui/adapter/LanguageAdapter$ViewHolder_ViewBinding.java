/*
 * Looks up the name text and the cbSelect check box of a LanguageAdapter.ViewHolder in its row
 * view when ButterKnife binds it, and clears both fields and the target on unbind.
 */
package com.brarano.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LanguageAdapter.ViewHolder target;

    public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.name = Utils.findRequiredViewAsType(view, 2131297196, "field 'name'", TextView.class);
        viewHolder.cbSelect = Utils.findRequiredViewAsType(view, 2131296466, "field 'cbSelect'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LanguageAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.name = null;
            viewHolder.cbSelect = null;
            return;
        }
        // A second unbind finds target null and ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

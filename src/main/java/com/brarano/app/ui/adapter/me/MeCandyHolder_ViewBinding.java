/*
 * Attaches MeCandyHolder's tvSocoNum to the tv_soco_num TextView in the row and releases it on
 * unbind. The lookup both checks that the view exists and casts it to TextView.
 */
package com.brarano.app.ui.adapter.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class MeCandyHolder_ViewBinding implements Unbinder {
    private MeCandyHolder target;

    public MeCandyHolder_ViewBinding(MeCandyHolder target, View source) {
        this.target = target;

        target.tvSocoNum = Utils.findRequiredViewAsType(source, R.id.tv_soco_num, "field 'tvSocoNum'", TextView.class);
    }

    @Override
    public void unbind() {
        MeCandyHolder target = this.target;
        // unbind works only once: the first call nulls target, and any later call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSocoNum = null;
    }
}

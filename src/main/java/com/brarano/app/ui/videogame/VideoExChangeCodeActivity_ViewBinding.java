/*
 * Connects VideoExChangeCodeActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and routes taps on the back, OK, copy and share views to the
 * shared onViewClicked handler. The clickable views are also kept here so unbind can detach their
 * listeners. The constructor has to run before the activity touches any field, and unbind may run
 * only once, since a second call throws.
 */
package com.brarano.app.ui.videogame;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoExChangeCodeActivity_ViewBinding implements Unbinder {
    private VideoExChangeCodeActivity target;
    private View viewBtnBack;
    private View viewBtnOk;
    private View viewIvCopy;
    private View viewIvShare;

    /**
     * Every lookup is required: a missing id or a view of the wrong type makes the library throw
     * instead of leaving the field null.
     */
    public VideoExChangeCodeActivity_ViewBinding(final VideoExChangeCodeActivity target, View source) {
        this.target = target;

        View view;
        target.btnRight = Utils.findRequiredViewAsType(source, 2131296404, "field 'btnRight'", ImageButton.class);
        target.tvRight = Utils.findRequiredViewAsType(source, 2131297341, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, 2131296412, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, 2131296412, "field 'btnBack'", ImageButton.class);
        // Kept so unbind can remove the listener after the activity fields are cleared.
        viewBtnBack = view;
        // Debounced listener: further taps are ignored until the current one has been handled, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleLine = Utils.findRequiredView(source, 2131297585, "field 'titleLine'");
        target.tvMobileNumber = Utils.findRequiredViewAsType(source, 2131297752, "field 'tvMobileNumber'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, 2131296586, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, 2131296399, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, 2131296399, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCodeTitle = Utils.findRequiredViewAsType(source, 2131297667, "field 'tvCodeTitle'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, 2131297666, "field 'tvCode'", TextView.class);
        view = Utils.findRequiredView(source, 2131296810, "field 'ivCopy' and method 'onViewClicked'");
        target.ivCopy = Utils.castView(view, 2131296810, "field 'ivCopy'", ImageView.class);
        viewIvCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296887, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, 2131296887, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, 2131297588, "field 'titleText'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind fail fast
        // with the exception above.
        VideoExChangeCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing every field lets the activity drop its references into the view tree.
        target.btnRight = null;
        target.tvRight = null;
        target.btnBack = null;
        target.titleLine = null;
        target.tvMobileNumber = null;
        target.etCode = null;
        target.btnOk = null;
        target.tvCodeTitle = null;
        target.tvCode = null;
        target.ivCopy = null;
        target.ivShare = null;
        target.titleText = null;

        // Removing the listeners breaks the links that run from the views back to the activity
        // through the anonymous listener classes.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewIvCopy.setOnClickListener(null);
        viewIvCopy = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
    }
}

/*
 * Binds the title bar and the gift RecyclerView of the UserGiftList layout into the activity's
 * fields. Only the back button gets a click listener, and it forwards to onViewClicked. unbind
 * nulls every field and detaches that listener, and a second call throws IllegalStateException.
 */
package com.brarano.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class UserGiftList_ViewBinding implements Unbinder {
    private UserGiftList target;
    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View viewBtnBack;

    public UserGiftList_ViewBinding(UserGiftList target, View source) {
        this.target = target;

        View view;
        // Required lookup: if btn_back is missing from the layout, ButterKnife throws with this
        // description in the message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType also checks the type, so a title_text view that is not a TextView
        // fails here instead of at first use.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.rightTextButton = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'rightTextButton'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", ImageButton.class);
        target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
        target.giftList = Utils.findRequiredViewAsType(source, R.id.giftList, "field 'giftList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserGiftList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail at the guard above.
        this.target = null;

        target.btnBack = null;
        target.titleText = null;
        target.rightTextButton = null;
        target.btnRight = null;
        target.titleLine = null;
        target.giftList = null;

        // The listener captures the activity, so detaching it stops the button from holding the
        // activity after unbind.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}

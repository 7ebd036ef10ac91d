/*
 * Shows a list in a CCRecyclerView backed by a LanguageAdapter, under a title read from string
 * resources, with the right-hand text button hidden. Its view fields are filled in by
 * LanguageActivity_ViewBinding, whose back-button listener calls onClick.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarano.app.ui.adapter.LanguageAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.brarano.app.util.ResourceUtils;

public class LanguageActivity extends BaseActivity {
    ImageButton btnBack;
    TextView titleText;
    TextView rightTextButton;
    CCRecyclerView list;
    View fragmentPanel;
    LanguageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return 2131492920;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Only the id bound to btnBack is acted on, and it closes the screen. Any other id falls
     * through to an empty default.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296412:
                this.finish();
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are used straight after super.onCreate, so they must be non-null by this
        // point; this method does not bind them itself. The layout manager is set before the
        // adapter.
        super.onCreate(savedInstanceState);
        this.titleText.setText(ResourceUtils.getString(2131821274));
        this.rightTextButton.setVisibility(8);
        this.list.setLayoutManager(new CustomLinearLayoutManager(this));
        this.adapter = new LanguageAdapter(this);
        this.list.setAdapter(this.adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

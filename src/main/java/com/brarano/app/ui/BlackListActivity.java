/*
 * Shows the users this account has blocked in a vertical list and redraws it whenever
 * BlackListManager posts a BlackListEvent on the main thread. The adapter is created with the
 * activity, before onCreate, and the back button simply finishes the screen.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.data.BlackListManager;
import com.brarano.app.ui.adapter.BlackListAdapter;
import com.brarano.app.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The users this user blocked (BlackListAdapter); a row's remove button unblocks its user.
 */
public class BlackListActivity extends BaseActivity {
    RecyclerView list;
    /**
     * Built at construction so it exists before onCreate attaches it to the list.
     */
    private final BlackListAdapter adapter = new BlackListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the manager's list, which asks the server on first use.
        list.setAdapter(adapter);
    }

    /**
     * The event's contents are not used; any change triggers a full redraw on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackListEvent(BlackListManager.BlackListEvent event) {
        adapter.notifyDataSetChanged();
    }
}

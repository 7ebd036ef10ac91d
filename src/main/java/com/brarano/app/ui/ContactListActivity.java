/*
 * Lists the phone's contacts, read once through ContactUtils when the screen is created and handed
 * to ContactAdapter in a vertical list. Nothing reloads the list afterwards, and the back button
 * finishes the screen.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.R;
import com.brarano.app.ui.adapter.ContactAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.ContactUtils;

/**
 * The phone contacts (ContactAdapter); tapping one invites that contact by SMS.
 */
public class ContactListActivity extends BaseActivity {
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    /**
     * The screen has no subscribers, so it is not registered on the event bus.
     */
    @Override
    protected boolean registerEventBus() {
        return false;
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
        ContactAdapter adapter = new ContactAdapter(this);
        // Contacts are read synchronously in onCreate and set before the adapter is attached to
        // the list.
        adapter.setContacts(ContactUtils.getContacts());
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}

/*
 * Shows a list of phone contacts supplied through setContacts. Each row has the contact's name and
 * number, plus either the contact's photo or an icon picked from the phone number. Tapping a row
 * sends an SMS to that number through ContactUtils, together with the country code from
 * CountryManager. setContacts only stores the list reference it is given.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.data.CountryManager;
import com.brarano.app.data.camera.Contact;
import com.brarano.app.util.ContactUtils;
import com.brarano.app.util.IconPicker;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Contact> contacts;
    private Context context;
    private LayoutInflater inflater;

    public ContactAdapter(Context context) {
        this.context = context;
        // The inflater is created once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493096, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // With no list set, the row is left unbound. getItemCount reports zero rows in that case.
        if (contacts == null) {
            return;
        }
        final Contact contact = contacts.get(position);
        if (contact == null) {
            return;
        }
        holder.tvUsername.setText(contact.getName());
        holder.tvContactname.setText(contact.getPhoneNo());
        // A contact photo is used when present. Otherwise IconPicker maps the phone number to a
        // drawable id for the avatar.
        if(contact.getPhoto() != null){
            holder.headerImage.setImageBitmap(contact.getPhoto());
        }else{
            holder.headerImage.setImageResource(IconPicker.getIconId(contact.getPhoneNo()));
        }
        // Every row shows the same button text, and the send icon and invite button are always
        // hidden, so the row tap is the only action this adapter wires up.
        holder.btn_oprate.setText(context.getString(2131821260));
        holder.btn_send.setVisibility(View.GONE);
        holder.status.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS goes to the contact's stored phone number with the current country code
                // from CountryManager.
                ContactUtils.sendSms(contact.getPhoneNo(), CountryManager.getInstance().getCountryCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    /**
     * The six view fields are filled by ButterKnife.bind, through
     * ContactAdapter$ViewHolder_ViewBinding, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_acceptor_item_head) ImageView headerImage;
        @BindView(R.id.tv_acceptor_item_username) TextView tvUsername;
        @BindView(R.id.tv_acceptor_item_contactname) TextView tvContactname;
        @BindView(R.id.btn_acceptor_item_follow) TextView btn_oprate;
        @BindView(R.id.btn_acceptor_item_send) ImageView btn_send;
        @BindView(R.id.btn_contact_invite) ImageButton status;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

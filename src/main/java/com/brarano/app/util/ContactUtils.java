package com.brarano.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.brarano.app.data.camera.Contact;
import com.brarano.app.ui.Navigator;

import java.util.ArrayList;

/**
 * Holds a list of contacts shared across the app and sends SMS through the system messaging app.
 */
public class ContactUtils {
	
	private static ArrayList<Contact> contacts = new ArrayList<>();
	private static String[] columns = new String[] {
		ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
		ContactsContract.CommonDataKinds.Phone.NUMBER,
		ContactsContract.CommonDataKinds.Photo.PHOTO_ID,
		ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
	};

	public static ArrayList<Contact> getContacts() {
		return contacts;
	}

    public static void sendSms(String phone, String content) {
        try {
            Uri uri = Uri.parse("smsto:" + phone);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("sms_body", content);
            Context ctx = Navigator.getInstance().getCurrentContext();
            // Uses the current screen's context; if it is null, or no app can handle smsto:, the
            // exception is swallowed and nothing is sent.
            ctx.startActivity(intent);
        } catch (Exception e) {
        }
    }

}

/*
 * Reads the device's phone-number rows through ContactsContract into a static list of Contact
 * objects, and opens the SMS app with a prefilled message. getContacts fills the cached list
 * through loadContacts only while it is empty, so a read that finds nothing is tried again on the
 * next call.
 */
package com.brarano.app.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.camera.Contact;
import com.brarano.app.ui.Navigator;

import java.util.ArrayList;

public class ContactUtils {
	
	/**
	 * Shared cache, filled in place; callers get this same list object back.
	 */
	private static ArrayList<Contact> contacts = new ArrayList<>();
	/**
	 * Query columns, which loadContacts reads by position: 0 name, 1 number, 2 photo id, 3 contact
	 * id.
	 */
	private static String[] columns = new String[] {
		ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
		ContactsContract.CommonDataKinds.Phone.NUMBER,
		ContactsContract.CommonDataKinds.Photo.PHOTO_ID,
		ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
	};

	/**
	 * The phone book's numbers, read from ContactsContract on first use (needs READ_CONTACTS).
	 */
	public static ArrayList<Contact> getContacts() {
		if (contacts.isEmpty()) {
			loadContacts(MeowApp.getAppContext());
		}
		return contacts;
	}

	private static void loadContacts(Context context) {
		ContentResolver resolver = context.getContentResolver();
		// Rows come from the phone table, one per number, so a contact with two numbers yields two
		// Contact entries.
		try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
			while (cursor != null && cursor.moveToNext()) {
				String phone = cursor.getString(1);
				if (StringUtils.isEmpty(phone)) {
					continue;
				}
				Bitmap photo = null;
				// A photo id of 0, or a null one that getLong reads as 0, means no photo;
				// otherwise the contact's photo is decoded from its stream.
				if (cursor.getLong(2) > 0) {
					Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(3));
					photo = BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri));
				}
				// Spaces are stripped from the number, so "555 0100 200" becomes "5550100200".
				contacts.add(new Contact(cursor.getString(0), phone.replace(" ", ""), photo));
			}
		} catch (Exception e) {
			// no permission or no contacts provider: the list stays empty
		}
	}

    /**
     * Opens an smsto: VIEW intent with the text in the sms_body extra, from Navigator's current
     * context. Any failure, such as a null context or no app that handles the intent, is dropped
     * silently.
     */
    public static void sendSms(String phone, String content) {
        try {
            Uri uri = Uri.parse("smsto:" + phone);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("sms_body", content);
            Context ctx = Navigator.getInstance().getCurrentContext();
            ctx.startActivity(intent);
        } catch (Exception e) {
        }
    }

}

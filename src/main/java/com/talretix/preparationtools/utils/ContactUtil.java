package com.talretix.preparationtools.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.talretix.preparationtools.entity.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's address book (needs READ_CONTACTS).
 */
public class ContactUtil {

    private final Context context;

    public ContactUtil(Context context) {
        this.context = context;
    }

    /**
     * One entry per phone number: the contact's display name and the number with spaces and
     * dashes removed, so it compares with the numbers the server sends.
     */
    public List<ContactInfo> getContacts() {
        List<ContactInfo> list = new ArrayList<ContactInfo>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            String number = cursor.getString(1);
            if (number == null) {
                continue;
            }
            ContactInfo info = new ContactInfo();
            info.setDisPlayName(cursor.getString(0));
            info.setPhone(number.replace(" ", "").replace("-", ""));
            list.add(info);
        }
        cursor.close();
        return list;
    }
}

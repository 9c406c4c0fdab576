/*
 * Lists the device's phone numbers with their contact names in a plain ListView. onCreate sets up
 * an empty adapter first. It then loads at once if READ_CONTACTS is already granted, or asks for
 * the permission, and onRequestPermissionsResult loads after the user grants it. Each run of
 * loadContacts replaces the adapter's contents.
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talretix.preparationtools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts (name and number), read once the contacts permission is granted.
 */
public class Activity_MobilePhoneContact extends com.hyphenate.chatuidemo.ui.BaseActivity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_phone_contact);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            // The result callback checks only the first grant result, not this request code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty results array from a cancelled request, leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    private void loadContacts() {
        List<String> rows = new ArrayList<>();
        // Queries phone data rows, so a contact with several numbers gives one row per number.
        // try-with-resources closes the cursor even when reading throws.
        try (Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                rows.add(c.getString(0) + "  " + c.getString(1));
            }
        }
        // Rows are collected first and then swapped in with clear and addAll, so repeated loads
        // never duplicate entries.
        adapter.clear();
        adapter.addAll(rows);
    }
}

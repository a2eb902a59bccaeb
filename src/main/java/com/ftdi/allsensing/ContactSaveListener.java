/*
 * Runs when the add-contact dialog reports a new entry. It takes the dialog's list as the
 * fragment's contact list, pushes that list into the phone adapter, and then stores the new name
 * and number as one row through dbHelper.insertAddress.
 */
package com.ftdi.allsensing;

import android.content.ContentValues;

import java.util.ArrayList;

class ContactSaveListener implements ListUpdateCallback {

    final PickerClickListener outerAdapter;

    ContactSaveListener(PickerClickListener adapter) {
        this.outerAdapter = adapter;
    }

    @Override
    public void onEntryAdded(ArrayList list, String name, String number) {
        outerAdapter.fragment.phoneContacts = list;
        outerAdapter.fragment.phoneAdapter.setItems(outerAdapter.fragment.phoneContacts);
        ContentValues values = new ContentValues();

        values.put("name", name);
        values.put("number", number);
        outerAdapter.fragment.dbHelper.insertAddress(values);
    }
}

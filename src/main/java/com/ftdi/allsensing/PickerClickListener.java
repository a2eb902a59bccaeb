/*
 * Handles a click on the picker view by opening a ListAddDialog seeded with the fragment's current
 * phone contacts. The ContactSaveListener attached to the dialog writes each saved entry back into
 * the fragment and its database.
 */
package com.ftdi.allsensing;

import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.Window;

class PickerClickListener implements View.OnClickListener {

    final GasMonitorFragment fragment;
    final View anchorView;

    PickerClickListener(GasMonitorFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchorView = anchor;
    }

    /**
     * Opens the dialog for adding a contact entry.
     */
    @Override
    public void onClick(View v) {

        final ListAddDialog dialog =
                new ListAddDialog(anchorView.getContext(), fragment.phoneContacts);
        // PaintDrawable(0) paints ARGB colour 0, which is fully transparent, so only the dialog's
        // own content shows.
        dialog.getWindow().setBackgroundDrawable(new PaintDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setListener(new ContactSaveListener(this));
        dialog.show();
    }
}

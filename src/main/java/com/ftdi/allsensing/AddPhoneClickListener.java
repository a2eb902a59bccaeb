/*
 * Checks the phone number typed into the owning add dialog. When it has exactly 11 characters, it
 * appends a PhoneEntry to the dialog's list, reports the updated list through the dialog's
 * listener and closes the dialog.
 */
package com.ftdi.allsensing;

import android.view.View;
import android.widget.Toast;

class AddPhoneClickListener implements View.OnClickListener {
    final ListAddDialog owner;

    AddPhoneClickListener(ListAddDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        String number = this.owner.numberEdit.getText().toString();
        // Only the length is checked, so any 11 characters pass. Other input shows a toast asking
        // for 11 digits and leaves the dialog open.
        if (number.length() != 11) {
            Toast.makeText(this.owner.context.getApplicationContext(), "전화번호는 11자리를 입력해야 합니다", Toast.LENGTH_SHORT).show();
        } else {
            this.owner.items.add(new PhoneEntry(this.owner.nameEdit.getText().toString(), this.owner.numberEdit.getText().toString()));
            this.owner.listener.onEntryAdded(this.owner.items, this.owner.nameEdit.getText().toString(), this.owner.numberEdit.getText().toString());
            this.owner.dismiss();
        }
    }
}

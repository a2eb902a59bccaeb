/*
 * Validates the name and phone fields of the add-contact form. Valid input is passed to the
 * adapter's callback; otherwise a toast names the problem.
 */
package com.ftdi.allsensing;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class InputValidateClickListener implements View.OnClickListener {
    final SettingsExpandableAdapter owner;
    final EditText nameEdit;
    final EditText phoneEdit;

    InputValidateClickListener(SettingsExpandableAdapter _owner, EditText _nameEdit, EditText _phoneEdit) {
        owner = _owner;
        nameEdit = _nameEdit;
        phoneEdit = _phoneEdit;
    }

    @Override  public void onClick(View view) {
        String message = null;

        // Checks run in this order: both fields empty, name over 5 characters, phone over 10
        // characters (accepted), else the phone-length message. Example: an empty name with phone
        // 12345678901 (11 characters) is accepted, while any name with a 9-character phone gets
        // the phone message.
        if (nameEdit.getText().toString().length() == 0 && phoneEdit.getText().toString().length() == 0) {
            message = "이름과 전화번호를 입력하세요";
        } else if (nameEdit.getText().toString().length() > 5){
            message = "이름은 5자 이내입니다";
        } else if (phoneEdit.getText().toString().length() > 10) {
            owner.callback.onPhoneAdded(nameEdit.getText().toString(), phoneEdit.getText().toString());
            return;
        } else {
            message = "전화번호는 11자리입니다";
        }
        Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
    }
}

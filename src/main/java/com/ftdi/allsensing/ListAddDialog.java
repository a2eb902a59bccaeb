/*
 * Dialog for entering a contact name and number. It keeps the caller's list and a
 * ListUpdateCallback, and it hands itself to the OK and cancel listeners so they can reach the
 * edit fields and these references.
 */
package com.ftdi.allsensing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public class ListAddDialog extends Dialog {
    EditText nameEdit;
    EditText numberEdit;
    private Button okButton;
    private Button cancelButton;
    ListUpdateCallback listener;
    Context context;
    ArrayList items;


    public ListAddDialog(Context context, ArrayList items) {
        super(context);
        this.context = context;
        // Stored by reference, not copied, so changes made through items are seen by the caller
        // holding the same list.
        this.items = items;
    }

    /**
     * Set this before the dialog is shown so the listener is in place when OK is tapped.
     */
    public void setListener(ListUpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listadd_dialogpage);

        nameEdit = (EditText) findViewById(R.id.phonenum_name);
        numberEdit = (EditText) findViewById(R.id.phonenum_number);

        okButton = (Button) findViewById(R.id.phonenum_okbtn);
        // AddPhoneClickListener gets the whole dialog, so it reads nameEdit and numberEdit only
        // after onCreate has bound them.
        okButton.setOnClickListener(new AddPhoneClickListener(this));

        cancelButton = (Button) findViewById(R.id.phonenum_cancelbtn);
        cancelButton.setOnClickListener(new DialogDismissListener(this));
    }
}

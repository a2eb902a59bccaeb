/*
 * Dialog that shows the confirm_dialog layout and sends its OK and cancel buttons to
 * ConfirmOkListener and ConfirmCancelListener. Each of those calls this dialog's listener and then
 * dismisses the dialog.
 */
package com.ftdi.allsensing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

public class ConfirmDialog  extends Dialog{

    private Context context;
    ConfirmCallback listener;

    private Button okButton;
    private Button cancelButton;
    public ConfirmDialog(Context context)
    {
        super(context);
        this.context=context;
    }

    /**
     * Must be called before either button is tapped, because both click handlers call the listener
     * without a null check.
     */
    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are looked up only after setContentView, once the layout exists.
        setContentView(R.layout.confirm_dialog);

        cancelButton = (Button)findViewById(R.id.confirm_no);
        okButton = (Button)findViewById(R.id.confirm_ok);

        okButton.setOnClickListener(new ConfirmOkListener(this));
        cancelButton.setOnClickListener(new ConfirmCancelListener(this));
    }

}

package com.ftdi.allsensing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

/**
 * Confirmation dialog for removing list entries, built from the listremove_dialog layout. Its OK
 * and cancel buttons get DismissClickListener and DismissOnClickListener respectively, each given
 * this dialog, and a RemoveListCallback can be stored beforehand through setConfirmCallback.
 */
public class RemoveListDialog extends Dialog {
	Context context;
	private Button removeOkButton;
	private Button removeCancelButton;
	/**
	 * Package-visible so listeners holding this dialog can reach it.
	 */
	RemoveListCallback confirmCallback;
	
	public RemoveListDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public void setConfirmCallback(RemoveListCallback callback)
    {
        this.confirmCallback = callback;
    }
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listremove_dialog);
		removeOkButton = (Button) findViewById(R.id.remove_okbtn);
		removeCancelButton = (Button) findViewById(R.id.remove_cancelbtn);
		// Buttons only exist after setContentView, so listeners are attached here and not in the
		// constructor.
		removeOkButton.setOnClickListener(new DismissClickListener(this));
		removeCancelButton.setOnClickListener(new DismissOnClickListener(this));
	}
}

/*
 * Asks the user to confirm finishing, with OK and No buttons. Each button's listener calls the
 * matching method on the FinishDialogCallback set by setFinishCallback and then dismisses the
 * dialog. The callback must be set before either button is tapped.
 */
package com.ftdi.allsensing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

public class FinishDialog extends Dialog
{
    private Context context;
    private Button okButton;
    private Button noButton;
    /**
     * Package-visible so FinishOkListener and FinishNoListener can read it; if it is null, a
     * button tap throws.
     */
    FinishDialogCallback callback;
    
    public FinishDialog(Context context)
    {
        super(context);
        this.context = context;
    }
    
    public void setFinishCallback(FinishDialogCallback callback)
    {
        this.callback = callback;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finish_dialog);
        this.okButton = (Button) findViewById(R.id.finish_ok);
        this.noButton = (Button) findViewById(R.id.finish_no);
        
        // The listeners receive the dialog itself so they read callback at tap time, not when they
        // are created.
        this.okButton.setOnClickListener(new FinishOkListener(this));
        
        this.noButton.setOnClickListener(new FinishNoListener(this));
    }
    
}

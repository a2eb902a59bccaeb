/*
 * On an OK tap, notifies the dialog's callback with onOk and then dismisses the dialog.
 */
package com.ftdi.allsensing;

import android.view.View;

class FinishOkListener implements View.OnClickListener
{
    final FinishDialog dialog;
    
    FinishOkListener(FinishDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public void onClick(View view)
    {
        // For FinishLayoutCallback this finishes the layout before the dismiss on the next line.
        this.dialog.callback.onOk();
        this.dialog.dismiss();
    }
}

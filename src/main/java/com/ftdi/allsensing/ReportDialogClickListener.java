/*
 * Click handler that closes an active save when saveRequested is set. Otherwise it asks for
 * confirmation through a ConfirmDialog answered by ReportDialogConfirmCallback.
 */
package com.ftdi.allsensing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import java.io.IOException;

class ReportDialogClickListener implements View.OnClickListener {

    final GasMonitorFragment owner;

    ReportDialogClickListener(GasMonitorFragment _owner) {
        owner = _owner;
    }

    @Override  public void onClick(View view) {
        if (owner.saveRequested) {
            try {
                // If close throws, the flag and images stay as they are. After a successful close,
                // clearing saveRequested stops BlinkHandler from showing the file images again.
                owner.saveStream.close();
                owner.saveFolderButton.setVisibility(View.GONE);
                owner.fileImage1.setVisibility(View.GONE);
                owner.fileImage2.setVisibility(View.GONE);
                owner.fileImage3.setVisibility(View.GONE);
                owner.saveRequested = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(GasMonitorFragment.context);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Gives the dialog a white window background. The title bar is dropped before show, as
            // requestWindowFeature requires.
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            confirmDialog.setListener(new ReportDialogConfirmCallback(this));
            if(!owner.saveRequested)
            {
                confirmDialog.show();
            }

        }
    }

}

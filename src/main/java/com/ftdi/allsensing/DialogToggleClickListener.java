/*
 * Click handler that ends an active save when saveRequested is set. Otherwise it opens a
 * ConfirmDialog whose answer goes to DialogToggleConfirmCallback.
 */
package com.ftdi.allsensing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import java.io.IOException;

class DialogToggleClickListener implements View.OnClickListener {
    final GasMonitorFragment owner;

    DialogToggleClickListener(GasMonitorFragment _owner) {
        owner = _owner;
    }

    @Override  public void onClick(View view) {
        if (owner.saveRequested) {
            try {
                // The stream is closed first. If closing throws, saveRequested stays true and the
                // images keep their state. Once saveRequested is false, BlinkHandler stops
                // changing the three file images, so they stay hidden.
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
            // Gives the dialog a white window background. The title bar was removed above, and
            // requestWindowFeature is called before show.
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
            confirmDialog.setListener(new DialogToggleConfirmCallback(this));
            if(!owner.saveRequested)
            {
                confirmDialog.show();
            }
        }
    }
}

/*
 * On save, calls the callback that matches the dialog's selected mode: 1 calls onConnected, 2
 * calls onDisconnected and 3 calls onData with the edit field's text.
 */
package com.ftdi.allsensing;

import android.view.View;
import android.widget.Toast;

class ModeSaveClickListener implements View.OnClickListener {
    final CorrectionDialog owner;

    ModeSaveClickListener(CorrectionDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // Any other mode value calls no callback, yet the completion toast below still shows, and
        // the dialog is not dismissed here.
        switch(this.owner.selectedMode) {
            case 1:
                this.owner.callback.onConnected();
                break;
            case 2:
                this.owner.callback.onDisconnected();
                break;
            case 3:
                this.owner.callback.onData(this.owner.editText.getText().toString());
        }

        Toast.makeText(this.owner.context, "센서 교정을 완료하였습니다", Toast.LENGTH_SHORT).show();
    }
}

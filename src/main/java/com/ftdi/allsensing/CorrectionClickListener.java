/*
 * Save button handler for the O2 correction dialog. It stores the dialog's correction value and
 * passes it to the dialog's listener only when the value lies in 19.5 to 22 inclusive, and it
 * shows a toast either way.
 */
package com.ftdi.allsensing;

import android.view.View;
import android.widget.Toast;

class CorrectionClickListener implements View.OnClickListener {

    final CorrectionO2Dialog dialog;

    CorrectionClickListener(CorrectionO2Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String message;
        if ((this.dialog.correction >= 19.5)&&(this.dialog.correction <= 22)) {
            // For example, 20.9 is saved under correction_o2 and reported, while 18.0 only shows
            // the out-of-range toast; apply writes the preference in the background.
            this.dialog.preferencesEditor.putFloat("correction_o2", this.dialog.correction);
            this.dialog.preferencesEditor.apply();
            this.dialog.listener.onValue(this.dialog.correction);
            message = "센서 교정을 완료하였습니다";

        } else {
            message = "센서 교정범위 밖입니다";
        }
        Toast.makeText(this.dialog.context, message, Toast.LENGTH_SHORT).show();
    }
}

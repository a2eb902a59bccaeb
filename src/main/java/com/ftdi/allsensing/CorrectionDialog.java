/*
 * Correction dialog with three mode radio buttons, a start button, a value label and an edit
 * field. onCreate gives each button its own listener, and each listener receives this dialog
 * itself rather than a value, so it can read or change the dialog's package-visible fields such as
 * selectedMode.
 */
package com.ftdi.allsensing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class CorrectionDialog extends Dialog {

    RadioButton sel1Button, sel2Button, sel3Button;
    /**
     * Mode used when no radio button has been clicked yet.
     */
    int selectedMode = 1;
    Context context;
    SensorCallback callback;
    private Button startButton;
    private TextView valueText;
    EditText editText;

    public CorrectionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setCallback(SensorCallback callback) {
        this.callback = callback;
    }

    /**
     * valueText is bound only in onCreate, so this must not be called before the dialog has been
     * created.
     */
    public void setValue(float value) {
        this.valueText.setText(String.valueOf(value));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.correction_dialog);

        this.sel1Button = (RadioButton) findViewById(R.id.correction_sel1);
        this.sel2Button = (RadioButton) findViewById(R.id.correction_sel2);
        this.sel3Button = (RadioButton) findViewById(R.id.correction_sel3);
        this.startButton = (Button) findViewById(R.id.correction_start_btn);
        this.valueText = (TextView) findViewById(R.id.correction_val);
        this.editText = (EditText) findViewById(R.id.correction_edit);

        // Views must be looked up after setContentView, or findViewById returns null and these
        // calls throw.
        this.sel1Button.setOnClickListener(new ModeOneClickListener(this));
        this.sel2Button.setOnClickListener(new ModeTwoClickListener(this));
        this.sel3Button.setOnClickListener(new ModeThreeClickListener(this));
        this.startButton.setOnClickListener(new ModeSaveClickListener(this));
    }
}

/*
 * Reconfigures the monitor fragment's shared display state when a sensor type is picked. Each
 * method sets the kind label, calls loadPreferences, stores the gas kind constant, sets the unit
 * text, clears both charts and switches which alarm rows and summary boxes are visible. The two
 * CO2 methods and the general gas method also zero the displayed max, average and TWA and call
 * initSensor. Only the two CO2 methods set sensorReady, the flag that keeps KeepAliveHandler
 * rescheduling itself.
 */
package com.ftdi.allsensing;

import android.view.View;

class SensorModeCallback implements SensorSelectCallback {
    SensorModeCallback(GasMonitorFragment owner) {
        this.owner = owner;
    }

    /**
     * CO2 mixed-range mode shows a whole-number PPM display with alarm rows 2 and 3 and the STEL
     * and TWA boxes.
     */
    public void selectSensor2() {
        this.owner.sensorKindText.setText("CO2(5% 20% 60%)");
        // loadPreferences runs before any threshold field below is read.
        this.owner.loadPreferences();
        this.owner.dialogShowing = false;
        this.owner.gasKind = GasMonitorFragment.modeCo2Mix;
        this.owner.circleDisplay.setUnit("PPM");
        this.owner.cdUnitText.setText("PPM");
        this.owner.circleDisplay.setFormatDigits(0);
        // Here initSensor runs before sensorReady is set, while selectSensor3 sets the flag first.
        this.owner.initSensor();
        this.owner.sensorReady = true;
        this.owner.alarmLayout1.setVisibility(View.GONE);
        this.owner.alarmLayout2.setVisibility(View.VISIBLE);
        this.owner.alarmLayout3.setVisibility(View.VISIBLE);
        this.owner.alarmLayout4.setVisibility(View.GONE);
        this.owner.sensorChart.clear();
        this.owner.sensorChart2.clear();
        this.owner.stelBoxLayout.setVisibility(View.VISIBLE);
        this.owner.twaBoxLayout.setVisibility(View.VISIBLE);
        // Thresholds are divided by 10000 for display, so a stored 50000 shows as "5.0".
        // String.valueOf on a float always keeps a decimal part.
        this.owner.alarmHighText.setText(String.valueOf(this.owner.co2OneHigh / 10000.0F));
        this.owner.alarmLowText.setText(String.valueOf(this.owner.co2OneLow / 10000.0F));
        this.owner.alarmStelText.setText(String.valueOf(this.owner.co2OneStel / 10000.0F));
        this.owner.alarmTwaText.setText(String.valueOf(this.owner.co2OneTwa / 10000.0F));
        // Zeroing the running summaries keeps values from the previous sensor out of the new
        // sensor's boxes.
        this.owner.displayMax = 0.0F;
        this.owner.displayAverage = 0.0F;
        this.owner.displayTwa = 0.0F;
        this.owner.otherBoxLayout.setVisibility(View.VISIBLE);
        this.owner.o2BoxLayout.setVisibility(View.GONE);
    }

    /**
     * O2 mode uses one decimal place in %vol and alarm rows 1 and 4. It hides the STEL and TWA
     * boxes with INVISIBLE, so they keep their space in the layout.
     */
    public void selectSensor1() {
        this.owner.sensorKindText.setText("O2");
        // This path neither calls initSensor nor sets sensorReady, unlike the two CO2 methods.
        this.owner.loadPreferences();
        this.owner.gasKind = GasMonitorFragment.modeO2;
        this.owner.circleDisplay.setFormatDigits(1);
        this.owner.circleDisplay.setUnit("%vol");
        this.owner.cdUnitText.setText("%vol");
        this.owner.alarmHighText.setTextSize(25.0F);
        this.owner.alarmLowText.setTextSize(25.0F);
        this.owner.dialogShowing = false;
        this.owner.alarmLayout1.setVisibility(View.VISIBLE);
        this.owner.alarmLayout2.setVisibility(View.GONE);
        this.owner.alarmLayout3.setVisibility(View.GONE);
        this.owner.alarmLayout4.setVisibility(View.VISIBLE);
        this.owner.sensorChart.clear();
        this.owner.sensorChart2.clear();
        this.owner.stelBoxLayout.setVisibility(View.INVISIBLE);
        this.owner.twaBoxLayout.setVisibility(View.INVISIBLE);
        // O2 thresholds are shown as stored, without the 10000 divisor the CO2 methods apply.
        this.owner.alarmHighText.setText(String.valueOf(this.owner.o2High));
        this.owner.alarmLowText.setText(String.valueOf(this.owner.o2Low));
        // Instead of zeroing max, average and TWA, this path seeds the current and minimum display
        // values from the stored O2 peak fields.
        this.owner.displayValue = this.owner.o2LowPeak;
        this.owner.displayMin = this.owner.o2HighPeak;
        this.owner.otherBoxLayout.setVisibility(View.GONE);
        this.owner.o2BoxLayout.setVisibility(View.VISIBLE);
    }

    /**
     * General gas mode uses PPM units and fixed smaller text sizes for the alarm and current-value
     * fields. It sets no format digit count and no threshold text itself.
     */
    public void selectSensor4() {
        this.owner.sensorKindText.setText("GAS");
        this.owner.loadPreferences();
        this.owner.circleDisplay.setUnit("PPM");
        this.owner.cdUnitText.setText("PPM");
        this.owner.gasKind = GasMonitorFragment.modeGas;
        this.owner.dialogShowing = false;
        this.owner.alarmHighText.setTextSize(18.0F);
        this.owner.alarmLowText.setTextSize(18.0F);
        this.owner.alarmStelText.setTextSize(18.0F);
        this.owner.alarmTwaText.setTextSize(18.0F);
        this.owner.nowPeakText.setTextSize(20.0F);
        this.owner.nowStelText.setTextSize(20.0F);
        this.owner.nowTwaText.setTextSize(20.0F);
        this.owner.alarmLayout1.setVisibility(View.GONE);
        this.owner.alarmLayout2.setVisibility(View.VISIBLE);
        this.owner.alarmLayout3.setVisibility(View.VISIBLE);
        this.owner.alarmLayout4.setVisibility(View.GONE);
        this.owner.sensorChart.clear();
        this.owner.sensorChart2.clear();
        this.owner.stelBoxLayout.setVisibility(View.VISIBLE);
        this.owner.twaBoxLayout.setVisibility(View.VISIBLE);
        this.owner.displayMax = 0.0F;
        this.owner.displayAverage = 0.0F;
        this.owner.displayTwa = 0.0F;
        this.owner.otherBoxLayout.setVisibility(View.VISIBLE);
        this.owner.o2BoxLayout.setVisibility(View.GONE);
        // initSensor runs last, after every layout change, and sensorReady is left as it was.
        this.owner.initSensor();
    }

    /**
     * CO2 full-range mode uses the same layout as the mixed-range mode but reads its thresholds
     * from the co2Two fields.
     */
    public void selectSensor3() {
        this.owner.sensorKindText.setText("CO2(100%)");
        this.owner.loadPreferences();
        this.owner.dialogShowing = false;
        this.owner.gasKind = GasMonitorFragment.modeCo2;
        this.owner.circleDisplay.setUnit("PPM");
        this.owner.cdUnitText.setText("PPM");
        this.owner.circleDisplay.setFormatDigits(0);
        // Here sensorReady is set before initSensor runs, the reverse of selectSensor2.
        this.owner.sensorReady = true;
        this.owner.alarmLayout1.setVisibility(View.GONE);
        this.owner.alarmLayout2.setVisibility(View.VISIBLE);
        this.owner.alarmLayout3.setVisibility(View.VISIBLE);
        this.owner.alarmLayout4.setVisibility(View.GONE);
        this.owner.initSensor();
        this.owner.sensorChart.clear();
        this.owner.sensorChart2.clear();
        this.owner.stelBoxLayout.setVisibility(View.VISIBLE);
        this.owner.twaBoxLayout.setVisibility(View.VISIBLE);
        this.owner.alarmHighText.setText(String.valueOf(this.owner.co2TwoHigh / 10000.0F));
        this.owner.alarmLowText.setText(String.valueOf(this.owner.co2TwoLow / 10000.0F));
        this.owner.alarmStelText.setText(String.valueOf(this.owner.co2TwoStel / 10000.0F));
        this.owner.alarmTwaText.setText(String.valueOf(this.owner.co2TwoTwa / 10000.0F));
        this.owner.displayMax = 0.0F;
        this.owner.displayAverage = 0.0F;
        this.owner.displayTwa = 0.0F;
        this.owner.otherBoxLayout.setVisibility(View.VISIBLE);
        this.owner.o2BoxLayout.setVisibility(View.GONE);
    }

    final GasMonitorFragment owner;
}

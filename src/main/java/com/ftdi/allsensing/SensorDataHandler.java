/*
 * Turns each sensor read that the owning GasMonitorFragment has buffered into chart points, gauge
 * and label updates, optional log-file lines, rolling averages and alarm events. The handler keeps
 * no state of its own: its inputs (readCount, rxChars, logBuffer, frameBuffer, gasKind and the
 * limits) and its outputs (alarm flags, peaks, sample lists, views, map, event adapter and
 * database helper) are all fields of owner, and the Message itself is never read. The two CO2
 * kinds and O2 parse space-separated text from logBuffer, while CO, H2S, HCHO, SO2, O3, VOC and
 * NO2 take a two-byte value from frameBuffer. Every kind except O2 then keeps a 900-entry and a
 * 28800-entry average, compares them with STEL and TWA limits, and runs a two-flag low/high level
 * check. Crossing a limit opens an EventAlarmDialog, and falling back closes the episode by
 * recording one event in the list, the database and the map. Every step touches views directly, so
 * messages must arrive on the thread that owns those views.
 */
package com.ftdi.allsensing;

import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds nothing but the owner reference. Every value read or changed lives in GasMonitorFragment,
 * so the fragment and this handler share alarm flags, peaks, sample lists and views directly.
 * Anything else that writes those fields changes what the next message sees.
 */
class SensorDataHandler extends Handler {
    /**
     * The fragment that supplies each read and receives every result. It is set once in the
     * constructor and never replaced.
     */
    final GasMonitorFragment owner;

    /**
     * No looper is passed, so the implicit no-argument Handler constructor binds this handler to
     * the looper of the thread that creates it. That thread is the one that later runs
     * handleMessage.
     */
    SensorDataHandler(GasMonitorFragment owner) {
        this.owner = owner;
    }

    /**
     * Processes whatever read owner holds when the message is handled; msg is never inspected. The
     * caller's only control is whether and when it sends a message. One call runs through the skip
     * checks, the chart setup, one branch chosen by gasKind that parses, displays, logs and
     * evaluates alarms, an optional gauge colour update and, last, the clearing of logBuffer.
     */
    @Override
    public void handleMessage(Message msg) {
        // readCount is the number of valid characters in rxChars. With zero, nothing happens at
        // all and logBuffer is left as it is.
        if (owner.readCount > 0) { // 리드버퍼에 데이터가 있다면
            // Set on every read that has data, before the skip checks below. It therefore becomes
            // true even for reads that sampleReady or dialogShowing cause to be ignored. Nothing
            // in this handler sets it back to false.
            owner.calibrating = true;

            // A new formatter per read builds the prefix for log-file lines: a bracketed local
            // date and 24-hour time followed by one space. Database rows further down use a
            // different pattern, so the two time formats have to be changed separately.
            SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String text = "[" + transFormat.format(new Date()) + "] ";

            // readCount must not exceed rxChars.length, or copyValueOf throws
            // IndexOutOfBoundsException before anything is processed.
            Log.i("디버깅", "리드데이터 = " + String.copyValueOf(owner.rxChars, 0, owner.readCount));

            // sampleReady is a one-shot skip. When it is true, this read is dropped and the flag
            // cleared, so exactly one read is ignored. When dialogShowing is true, every read is
            // dropped for as long as it stays true. In both cases logBuffer is still cleared at
            // the end, so the dropped text never reaches a later parse.
            if (owner.sampleReady) {
                owner.sampleReady = false;
            } else if (!owner.dialogShowing) {
                // alarming carries the combined alarm state of the O2 and byte-frame branches to
                // the colour step at the end. It only matters when updateColor is also true; the
                // CO2 branches leave both false.
                boolean alarming = false;
                // 게이지 색상을 알람 상태로 갱신할지 여부
                boolean updateColor = false;

                // lastAlarmLevel counts processed reads from 0 to 69 and wraps: 69 becomes 70 and
                // is reset to 0 on the next line. Every alarm entry below sets it to 60, so ten
                // more processed reads bring it to 70 and back to 0. Skipped reads do not advance
                // it.
                owner.lastAlarmLevel++;
                if (owner.lastAlarmLevel >= 70) owner.lastAlarmLevel = 0;

                // The chart description is overwritten with a single space on every processed
                // read, for chart 1 here and for chart 2 below.
                owner.sensorChart.getDescription().setText(" ");
                // The chart container is created on the first processed read and reused
                // afterwards.
                LineData chartData = owner.sensorChart.getData();
                // On the first processed read the chart has no LineData yet. It is created here
                // and attached, and later reads add points to the same container.
                if (chartData == null) {
                    chartData = new LineData();
                    owner.sensorChart.setData(chartData);
                }

                // Every point goes into data set 0. When the container has no set yet,
                // owner.getChartData() supplies one and it is added once. Later reads reuse it, so
                // x positions keep counting on from the existing entry count.
                ILineDataSet dataSet = chartData.getDataSetByIndex(0);
                if (dataSet == null) {
                    dataSet = owner.getChartData();
                    chartData.addDataSet(dataSet);
                }

                // The second chart is prepared the same way on every processed read, but only the
                // two CO2 branches add points to it. For O2 and the byte-frame gases its set stays
                // empty.
                owner.sensorChart2.getDescription().setText(" ");
                LineData chartData2 = owner.sensorChart2.getData();
                if (chartData2 == null) {
                    chartData2 = new LineData();
                    owner.sensorChart2.setData(chartData2);
                }

                ILineDataSet dataSet2 = chartData2.getDataSetByIndex(0);
                if (dataSet2 == null) {
                    dataSet2 = owner.getChartData();
                    chartData2.addDataSet(dataSet2);
                }

                // Only these three modes parse text from logBuffer; every other gasKind reads the
                // binary frame in frameBuffer. logBuffer is split on single spaces, so two spaces in a
                // row produce an empty token and shift every later index.
                if (owner.gasKind == GasMonitorFragment.modeCo2Mix || owner.gasKind == GasMonitorFragment.modeCo2 || owner.gasKind == GasMonitorFragment.modeO2) {
                    // CO2, O2 센서는 문자열 데이터를 파싱한다
                    Log.i("디버깅", "리드데이터 파싱 = " + owner.logBuffer);
                    // Tokens come from String.split with a single space, so trailing empty tokens
                    // are dropped while empty tokens in the middle remain. logBuffer must yield at
                    // least two tokens, or the data[1] log line throws
                    // ArrayIndexOutOfBoundsException. The CO2 branches also read data[2] and the
                    // O2 branch data[7].
                    String[] data;
                    data = owner.logBuffer.split(" ");
                    Log.i("디버깅", "data[0] = " + data[0]);
                    Log.i("디버깅", "data[1] = " + data[1]);

                    // The 5 % CO2 branch takes a line whose second token contains Z and reads the
                    // value from the third token. When that test fails, the later tests fail too
                    // because each one checks gasKind, so the read ends with only logBuffer being
                    // cleared. A non-numeric third token is ignored the same way, with no chart
                    // point, alarm or log line.
                    if (owner.gasKind == GasMonitorFragment.modeCo2Mix && data[1].contains("Z")) {
                        if (GasMonitorFragment.isNumeric(data[2])) {
                            Log.i("디버깅", "들어온 데이터 = " + data[2]);
                            // The reading is rounded to two decimals through a formatted string
                            // and then scaled by ten for chart 1: a token of 123.456 becomes
                            // 123.46 and then 1234.6. The x value is the set's entry count before
                            // the add, so points land at 0, 1, 2 and so on without gaps.
                            float converted2 = Float.parseFloat(String.format("%.2f", Float.parseFloat(data[2]))) * 10;
                            chartData.addEntry(new Entry(dataSet.getEntryCount(), converted2), 0);
                            chartData.notifyDataChanged();

                            // Chart 2 gets the same rounded reading divided by 1000, so 123.46
                            // becomes 0.12346. Its x value also comes from its own set's count,
                            // keeping the two charts aligned only while both sets grow together.
                            Entry entryToAdd2 = new Entry(dataSet2.getEntryCount(), Float.parseFloat(String.format("%.2f", Float.parseFloat(data[2]))) / 1000);
                            chartData2.addEntry(entryToAdd2, 0);
                            chartData2.notifyDataChanged();

                            owner.sensorChart.notifyDataSetChanged();
                            // Each chart shows at most 120 x units. Once six points exist, it also
                            // refuses to zoom narrower than six. moveViewTo then scrolls to x
                            // equal to the entry count, one past the newest point, so the latest
                            // data stays in view; 50 is the y target on the left axis.
                            owner.sensorChart.setVisibleXRangeMaximum(120);
                            if (dataSet.getEntryCount() >= 6) owner.sensorChart.setVisibleXRangeMinimum(6);
                            owner.sensorChart.moveViewTo(chartData.getEntryCount(), 50, YAxis.AxisDependency.LEFT);

                            owner.sensorChart2.notifyDataSetChanged();
                            owner.sensorChart2.setVisibleXRangeMaximum(120);
                            if (dataSet2.getEntryCount() >= 6)
                                owner.sensorChart2.setVisibleXRangeMinimum(6);
                            owner.sensorChart2.moveViewTo(chartData2.getEntryCount(), 50, YAxis.AxisDependency.LEFT);

                            // displayMax stores the unscaled text reading, 123.456 rather than
                            // 1234.56, and each display mode scales it when printing. Nothing here
                            // lowers it, and the byte-frame branches write the same field in their
                            // own units, so a switch of gasKind keeps the earlier maximum until a
                            // larger value arrives.
                            if (owner.displayMax < Float.parseFloat(data[2]))
                                owner.displayMax = Float.parseFloat(data[2]);

                            // o2Enabled chooses ppm display with whole numbers, or percent display
                            // with two decimals. The unit, digit count, four limit labels and
                            // gauge range are rewritten on every read, so changing the flag takes
                            // effect at the next read.
                            if (owner.o2Enabled) {
                                owner.circleDisplay.setFormatDigits(0);
                                owner.cdUnitText.setText("PPM");

                                // The ppm limits are cast to int for display, which drops any
                                // fractional part before they are shown.
                                owner.alarmHighText.setText(String.valueOf((int) owner.co2OneHigh));
                                owner.alarmLowText.setText(String.valueOf((int) owner.co2OneLow));
                                owner.alarmStelText.setText(String.valueOf((int) owner.co2OneStel));
                                owner.alarmTwaText.setText(String.valueOf((int) owner.co2OneTwa));
                                // Scaled, then rounded as on the gauge: a displayMax of 123.46
                                // shows as 1235.
                                owner.nowPeakText.setText(String.valueOf(Math.round(owner.displayMax * 10)));
                                // The gauge gets the rounded ppm value on a 0 to 50000 scale.
                                // Math.round works on the unrounded reading, so 123.456 gives
                                // 1234.56 and then 1235.
                                owner.circleDisplay.setValue(Math.round(Float.parseFloat(data[2]) * 10), 50000, false);

                                owner.alarmHighText.setTextSize(12);
                                owner.alarmLowText.setTextSize(12);
                                owner.alarmStelText.setTextSize(12);
                                owner.alarmTwaText.setTextSize(12);
                            } else {
                                // Percent mode shows two decimals on the gauge, and all four limit
                                // labels are converted from ppm as below.
                                owner.circleDisplay.setFormatDigits(2);
                                owner.cdUnitText.setText("%");

                                // Dividing by 10000 turns ppm into percent: a co2OneHigh of 5000
                                // shows as 0.5.
                                owner.alarmHighText.setText(String.valueOf(owner.co2OneHigh / 10000f));
                                owner.alarmLowText.setText(String.valueOf(owner.co2OneLow / 10000f));
                                owner.alarmStelText.setText(String.valueOf(owner.co2OneStel / 10000f));
                                owner.alarmTwaText.setText(String.valueOf(owner.co2OneTwa / 10000f));
                                // Percent peak: ppm is the reading times ten and percent is ppm
                                // over 10000, so the reading divided by 1000 gives percent
                                // directly. A displayMax of 123.456 shows as 0.12.
                                owner.nowPeakText.setText(String.format("%.2f", owner.displayMax / 1000f));
                                // The gauge takes the same percent value, 0.123456 for a reading
                                // of 123.456, on a 0 to 50 scale. The division runs in double and
                                // is cast back to float for the gauge.
                                owner.circleDisplay.setValue((float) ((double) Float.parseFloat(data[2]) / 1000.0), 50, false);

                                // Label text sizes are set on every read in both modes, so they
                                // follow the current o2Enabled value instead of keeping the size
                                // set by the other mode.
                                owner.alarmHighText.setTextSize(18);
                                owner.alarmLowText.setTextSize(18);
                                owner.alarmStelText.setTextSize(18);
                                owner.alarmTwaText.setTextSize(18);
                            }

                            // When saving is requested, one line per read is written: the
                            // timestamp prefix, the sensor tag and the ppm value with one decimal.
                            // A reading of 123.456 gives [Co2(5%)] [1234.6] ppm. In this branch a
                            // null saveStream skips the write without any message.
                            if (owner.saveRequested) {
                                String rsSensorValue = text + "[Co2(5%)] [" + String.format("%.1f", (Float.parseFloat(data[2]) * 10)) + "] ppm";
                                try {
                                    if (owner.saveStream != null) {
                                        // getBytes uses the platform default charset. The line and
                                        // owner.newline go out as two writes, and flush pushes
                                        // both through before the next read arrives.
                                        owner.saveStream.write(rsSensorValue.getBytes()); // 파일저장
                                        owner.saveStream.write(owner.newline.getBytes());
                                        owner.saveStream.flush();
                                    }
                                } catch (IOException e) {
                                    // A failed write is only printed. saveRequested stays set, so
                                    // the next read tries again, and the rest of this read still
                                    // runs.
                                    e.printStackTrace();
                                }
                            }

                            // While the zero dialog is visible, it receives the current value in
                            // ppm: the raw reading times ten, not the two-decimal value plotted on
                            // chart 1.
                            if (owner.zeroDialog.isShowing()) {
                                owner.zeroDialog.setValue((Float.parseFloat(data[2])) * 10);
                            }

                            // sensorDataList keeps the newest value at index 0 and drops the
                            // oldest from the end once it passes 900 entries, so it holds the last
                            // 900 processed values. This handler never clears it. Every kind
                            // except O2 writes the same list, so values left from an earlier gas
                            // kind take part in this average.
                            owner.sensorDataList.add(0, (Float.parseFloat(data[2])) * 10);
                            if (owner.sensorDataList.size() > (60 * 15)) {
                                owner.sensorDataList.remove(owner.sensorDataList.size() - 1);
                            }
                            // The sum of the kept values is always divided by 900, not by the list
                            // size. 900 values of 1000 ppm give 1000, while 300 such values give
                            // 300000 / 900 = 333.3. The loop re-adds every entry on each read.
                            owner.correctionBase = 0;
                            for (int i = 0; i < owner.sensorDataList.size(); i++) {
                                owner.correctionBase = owner.correctionBase + (float) owner.sensorDataList.get(i);
                            }
                            owner.correctionBase = owner.correctionBase / (60 * 15);

                            if (owner.o2Enabled) {
                                // The STEL label shows the average in ppm without decimals, or in
                                // percent with two decimals, so 333.3 ppm shows as 0.03.
                                owner.nowStelText.setText(String.format("%.0f", owner.correctionBase));
                            } else {
                                owner.nowStelText.setText(String.format("%.2f", owner.correctionBase / 10000f));
                            }
                            Log.i("디버깅", "Stel 평균값 확인 =" + owner.correctionBase);

                            // A STEL episode starts when the 900-value average rises strictly
                            // above co2OneStel while no episode is open. The flag is set first so
                            // later reads do not open more dialogs. The dialog is built on the
                            // static GasMonitorFragment.context, gets a transparent background and
                            // no title, and receives a callback that is given this handler.
                            if ((owner.co2OneStel < owner.correctionBase) && !owner.co2StelAlarm) {
                                owner.co2StelAlarm = true;
                                owner.confirmed = true;
                                owner.lastAlarmLevel = 60;
                                EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                                dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCallback(new Co2StelAlarmCallback(this));
                                dialog.show();
                            } else if ((owner.co2OneStel > owner.correctionBase) && owner.co2StelAlarm) {
                                // The episode ends only when the average falls strictly below
                                // co2OneStel; an average exactly at the limit neither starts nor
                                // ends one. Ending refreshes the location, resolves an address,
                                // records the peak in the event list and the database, builds a
                                // message, adds a map marker and clears the flag, in that order.
                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                long now = System.currentTimeMillis();
                                Date date = new Date(now);
                                // The record is inserted at index 0, so the newest event comes
                                // first. Its value is co2StelPeak, the highest average seen during
                                // the episode, and its date is the moment the episode ended.
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO2/STEL", Float.valueOf(owner.co2StelPeak), date, "CO2"));

                                // Database rows use a different time pattern from the log-file
                                // prefix. The seven keys written here are the same for every event
                                // row this handler inserts.
                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.co2StelPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "CO2/STEL");
                                values.put("sensor", "CO2");

                                // One row per finished episode. The row is written before the peak
                                // is reset two steps later, so it carries the episode's real peak.
                                owner.dbHelper.insert(values);

                                // selectedNumber is replaced, not appended, with a message naming
                                // the peak and the address. The next finished episode or ongoing
                                // level alarm overwrites it.
                                owner.selectedNumber = "주변에 가스(CO2/" + owner.co2StelPeak + " ppm(STEL))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                                // The peak is reset only after the record, the row and the message
                                // have used it; moving this line earlier would log the limit
                                // instead of the peak. Starting the next episode from the limit
                                // means the peak only ever reports averages above it.
                                owner.co2StelPeak = owner.co2OneStel;

                                // The adapter gets the whole list after the new record is
                                // inserted, so the new event appears at the top.
                                owner.eventAdapter.update(owner.eventItems);

                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(latitude, longitude)).title("CO2/STEL");

                                // A marker titled with the event kind is added at the event
                                // location, and the camera jumps there at zoom 16. Markers build
                                // up, as none are removed here.
                                owner.googleMap.addMarker(markerOptions);
                                owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                                // Clearing the flag last lets the next rise above the limit start
                                // a new episode and dialog.
                                owner.co2StelAlarm = false;
                            }
                            // While an episode is open, the peak follows the highest average. With
                            // a limit of 5000 and averages of 5100, 5300 and 5200, the peak ends
                            // at 5300. On the read that opens the episode the flag is already
                            // true, so that read's average is counted too.
                            if (owner.co2StelAlarm && (owner.co2StelPeak < owner.correctionBase)) {
                                owner.co2StelPeak = owner.correctionBase;
                            }

                            // sampleList works like sensorDataList with a cap of 28800 entries,
                            // newest first. Every kind except O2 writes it, and it is never
                            // cleared here.
                            owner.sampleList.add(0, (Float.parseFloat(data[2])) * 10);
                            if (owner.sampleList.size() > (60 * 60 * 8)) {
                                owner.sampleList.remove((owner.sampleList.size() - 1));
                            }
                            owner.correctionTemp = 0;
                            for (int i = 0; i < owner.sampleList.size(); i++) {
                                owner.correctionTemp = owner.correctionTemp + (float) owner.sampleList.get(i);
                            }
                            // The sum is divided by 28800 whatever the list size: 14400 values of
                            // 1000 ppm give 500, and only a full list gives the plain mean.
                            owner.correctionTemp = owner.correctionTemp / (60 * 60 * 8);
                            // In percent mode this text divides by 10000, as the STEL text does.
                            if (owner.o2Enabled) {
                                owner.nowTwaText.setText(String.format("%.0f", owner.correctionTemp));
                            } else {
                                owner.nowTwaText.setText(String.format("%.2f", owner.correctionTemp / 10000f));
                            }
                            Log.i("디버깅", "Twa 평균값 확인 = " + owner.correctionTemp);

                            // TWA entry follows the STEL rules, using correctionTemp, co2OneTwa and
                            // its own flag and callback.
                            if ((owner.co2OneTwa < owner.correctionTemp) && !owner.co2TwaAlarm) {
                                // As with STEL, the flag is raised before the dialog opens, so a
                                // TWA average that stays above co2OneTwa opens only one dialog per
                                // episode.
                                owner.co2TwaAlarm = true;
                                owner.confirmed = true;
                                owner.lastAlarmLevel = 60;
                                EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                                dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCallback(new Co2TwaAlarmCallback(this));
                                dialog.show();
                            } else if ((owner.co2OneTwa > owner.correctionTemp) && owner.co2TwaAlarm) {
                                // The TWA episode ends when the 28800-value average drops strictly
                                // below co2OneTwa. It follows the same closing sequence as STEL:
                                // location, address, record, row, message, peak reset, adapter,
                                // marker, flag.
                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                long now = System.currentTimeMillis();
                                Date date = new Date(now);
                                // The logged value is co2TwaPeak, the highest TWA average reached
                                // during the episode.
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO2/TWA", Float.valueOf(owner.co2TwaPeak), date, "CO2"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.co2TwaPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "CO2/TWA");
                                values.put("sensor", "CO2");

                                owner.dbHelper.insert(values);

                                owner.selectedNumber = "주변에 가스(CO2/" + owner.co2TwaPeak + " ppm(TWA))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                                // Reset only after the record, row and message have used the peak,
                                // for the same reason as the STEL peak.
                                owner.co2TwaPeak = owner.co2OneTwa;

                                owner.eventAdapter.update(owner.eventItems);

                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(latitude, longitude)).title("CO2/TWA");

                                owner.googleMap.addMarker(markerOptions);
                                owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                                owner.co2TwaAlarm = false;
                            }
                            // With a limit of 1000 and TWA averages of 1010 and then 1040,
                            // co2TwaPeak ends at 1040.
                            if (owner.co2TwaAlarm && (owner.co2TwaPeak < owner.correctionTemp)) {
                                owner.co2TwaPeak = owner.correctionTemp;
                            }

                            // Level alarms use two flags. "Low" is set for a value strictly
                            // between co2OneLow and co2OneHigh, "high" for a value above co2OneHigh.
                            // Example with co2OneLow 1000 and co2OneHigh 5000: 3000 ppm sets low; a
                            // later 6000 sets high and clears low; 800 clears both and logs one
                            // event. Exactly 1000 or 5000 changes nothing. This first test needs
                            // neither flag set, so the low dialog opens once per episode.
                            if ((owner.co2OneLow < (Float.parseFloat(data[2]) * 10)) && (owner.co2OneHigh > (Float.parseFloat(data[2]) * 10)) && !owner.co2HighAlarm && !owner.co2LowAlarm) {
                                // Setting the low flag here makes the first condition false on
                                // later reads, so an ongoing low episode does not reopen the
                                // dialog.
                                owner.co2LowAlarm = true;
                                // The low and high entries turn the gauge red here. The CO2
                                // branches never reach the colour block at the end, so colour
                                // changes stay inline.
                                owner.circleDisplay.setColor(Color.parseColor("#FF0000"));
                                owner.confirmed = true;
                                owner.lastAlarmLevel = 60;
                                EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                                dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCallback(new Co2LowAlarmCallback(this));
                                dialog.show();
                            } else if ((owner.co2OneHigh < (Float.parseFloat(data[2]) * 10)) && !owner.co2HighAlarm) {
                                // The high alarm opens whenever the reading passes co2OneHigh and
                                // no high episode is open, whether or not a low one is. It clears
                                // the low flag, so at most one of the two level flags is ever
                                // true. co2LowPeak keeps its value and is reset only when a low
                                // episode is logged.
                                owner.co2LowAlarm = false;
                                owner.co2HighAlarm = true;
                                owner.circleDisplay.setColor(Color.parseColor("#FF0000"));
                                owner.confirmed = true;
                                owner.lastAlarmLevel = 60;
                                EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                                dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCallback(new Co2HighAlarmCallback(this));
                                dialog.show();
                            } else if ((owner.co2OneLow > (Float.parseFloat(data[2]) * 10)) && (owner.co2LowAlarm || owner.co2HighAlarm)) {
                                // A level episode ends only when the reading falls strictly below
                                // co2OneLow; readings between the two limits keep an open high
                                // episode open. The gauge returns to green before the event is
                                // logged.
                                owner.circleDisplay.setColor(Color.parseColor("#FF4EF62A"));

                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                long now = System.currentTimeMillis();
                                Date date = new Date(now);

                                // Exactly one of the two records is written, chosen by whichever
                                // flag is set. The low peak is then reset to co2OneLow for the
                                // next episode.
                                if (owner.co2LowAlarm) {
                                    owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO2/LOW", Float.valueOf(owner.co2LowPeak), date, "CO2"));

                                    SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                    ContentValues values = new ContentValues();
                                    values.put("time", sdfNow.format(date));
                                    values.put("address", sensorAddress);
                                    values.put("value", String.valueOf(owner.co2LowPeak));
                                    values.put("latitude", String.valueOf(latitude));
                                    values.put("longitude", String.valueOf(longitude));
                                    values.put("kind", "CO2/LOW");
                                    values.put("sensor", "CO2");

                                    owner.dbHelper.insert(values);

                                    owner.co2LowPeak = owner.co2OneLow;
                                } else if (owner.co2HighAlarm) {
                                    owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO2/HIGT", Float.valueOf(owner.co2HighPeak), date, "CO2"));

                                    SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                    ContentValues values = new ContentValues();
                                    values.put("time", sdfNow.format(date));
                                    values.put("address", sensorAddress);
                                    values.put("value", String.valueOf(owner.co2HighPeak));
                                    values.put("latitude", String.valueOf(latitude));
                                    values.put("longitude", String.valueOf(longitude));
                                    values.put("kind", "CO2/HIGH");
                                    values.put("sensor", "CO2");

                                    owner.dbHelper.insert(values);

                                    // The high peak resets to co2OneHigh after it is logged.
                                    owner.co2HighPeak = owner.co2OneHigh;
                                }

                                // The adapter is refreshed once, after whichever record was added.
                                owner.eventAdapter.update(owner.eventItems);

                                MarkerOptions markerOptions = new MarkerOptions();
                                // Both flags are still set as they were, which is why they can
                                // pick the marker title here; they are cleared only after the
                                // marker and camera update.
                                if (owner.co2LowAlarm) {
                                    markerOptions.position(new LatLng(latitude, longitude)).title("CO2/LOW");
                                } else if (owner.co2HighAlarm) {
                                    markerOptions.position(new LatLng(latitude, longitude)).title("CO2/HIGH");
                                }
                                owner.googleMap.addMarker(markerOptions);
                                owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                                // Clearing both flags lets the next reading between the limits
                                // open a fresh low episode.
                                owner.co2LowAlarm = false;
                                owner.co2HighAlarm = false;
                            }
                            // While a high episode is open, every read refreshes the location,
                            // geocodes an address and rewrites selectedNumber with the current ppm
                            // value. The peak is stored truncated to a whole number: a reading of
                            // 612.34 is 6123.4 ppm and is stored as 6123.
                            if (owner.co2HighAlarm) {
                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                owner.selectedNumber = "주변에 가스(CO2/" + (Float.parseFloat(data[2]) * 10) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                                if (owner.co2HighPeak < Float.parseFloat(data[2]) * 10) {
                                    owner.co2HighPeak = (int) (Float.parseFloat(data[2]) * 10);
                                }
                            }
                            // An open low episode does the same with co2LowPeak. That peak also
                            // rises to the largest reading seen while the episode lasts, so it
                            // reports the highest value between the limits.
                            if (owner.co2LowAlarm) {
                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                owner.selectedNumber = "주변에 가스(CO2/" + (Float.parseFloat(data[2]) * 10) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                                if (owner.co2LowPeak < Float.parseFloat(data[2]) * 10) {
                                    owner.co2LowPeak = (int) (Float.parseFloat(data[2]) * 10);
                                }
                            }
                        }

                    } else if (owner.gasKind == GasMonitorFragment.modeCo2 && data[1].contains("Z")) {
                        // The 100 % CO2 branch accepts the same line shape, a Z in the second
                        // token and a numeric third token. It rounds to one decimal and scales by
                        // 100 instead of two decimals and ten.
                        if (GasMonitorFragment.isNumeric(data[2])) {
                            Log.i("디버깅", "들어온 데이터 = " + data[2]);
                            // A token of 12.34 becomes 12.3 and then 1230 on chart 1.
                            float converted2 = Float.parseFloat(String.format("%.1f", Float.parseFloat(data[2]))) * 100;
                            chartData.addEntry(new Entry(dataSet.getEntryCount(), converted2), 0);
                            chartData.notifyDataChanged();

                            // Chart 2 receives the rounded reading divided by 100: 12.3 becomes
                            // 0.123.
                            Entry entryToAdd2 = new Entry(dataSet2.getEntryCount(), Float.parseFloat(String.format("%.1f", Float.parseFloat(data[2]))) / 100);
                            chartData2.addEntry(entryToAdd2, 0);
                            chartData2.notifyDataChanged();

                            // Both charts use the same window rules as the 5 % branch: at most 120
                            // x units, at least six once six points exist, and a scroll to the
                            // newest point.
                            owner.sensorChart.notifyDataSetChanged();
                            owner.sensorChart.setVisibleXRangeMaximum(120);
                            if (dataSet.getEntryCount() >= 6) owner.sensorChart.setVisibleXRangeMinimum(6);
                            owner.sensorChart.moveViewTo(chartData.getEntryCount(), 50, YAxis.AxisDependency.LEFT);

                            owner.sensorChart2.notifyDataSetChanged();
                            owner.sensorChart2.setVisibleXRangeMaximum(120);
                            if (dataSet2.getEntryCount() >= 6)
                                owner.sensorChart2.setVisibleXRangeMinimum(6);
                            owner.sensorChart2.moveViewTo(chartData2.getEntryCount(), 50, YAxis.AxisDependency.LEFT);

                            // displayMax again keeps the unscaled reading, and both display modes
                            // scale it when printing.
                            if (owner.displayMax < Float.parseFloat(data[2]))
                                owner.displayMax = Float.parseFloat(data[2]);

                            // The 100 % sensor uses the co2Two* thresholds. Its gauge maximum is
                            // 500000 in ppm mode and 500 in percent mode.
                            if (owner.o2Enabled) {
                                owner.circleDisplay.setFormatDigits(0);
                                owner.cdUnitText.setText("PPM");

                                owner.alarmHighText.setText(String.valueOf((int) owner.co2TwoHigh));
                                owner.alarmLowText.setText(String.valueOf((int) owner.co2TwoLow));
                                owner.alarmStelText.setText(String.valueOf((int) owner.co2TwoStel));
                                owner.alarmTwaText.setText(String.valueOf((int) owner.co2TwoTwa));
                                // Scaled, then rounded: displayMax 12.345 shows as 1235.
                                owner.nowPeakText.setText(String.valueOf(Math.round(owner.displayMax * 100)));
                                // The gauge gets the rounded ppm value, 1234 for a reading of
                                // 12.34, on the 0 to 500000 scale.
                                owner.circleDisplay.setValue(Math.round(Float.parseFloat(data[2]) * 100), 500000, false);

                                owner.alarmHighText.setTextSize(12);
                                owner.alarmLowText.setTextSize(12);
                                owner.alarmStelText.setTextSize(12);
                                owner.alarmTwaText.setTextSize(12);
                            } else {
                                owner.circleDisplay.setFormatDigits(2);
                                owner.cdUnitText.setText("%");

                                owner.alarmHighText.setText(String.valueOf(owner.co2TwoHigh / 10000f));
                                owner.alarmLowText.setText(String.valueOf(owner.co2TwoLow / 10000f));
                                owner.alarmStelText.setText(String.valueOf(owner.co2TwoStel / 10000f));
                                owner.alarmTwaText.setText(String.valueOf(owner.co2TwoTwa / 10000f));
                                // Percent peak is the reading divided by 100, since ppm is the
                                // reading times 100 and percent is ppm over 10000. A displayMax of
                                // 12.345 shows as 0.12.
                                owner.nowPeakText.setText(String.format("%.2f", owner.displayMax / 100f));
                                // The gauge shows 0.1234 for a reading of 12.34, computed in
                                // double and cast back to float.
                                owner.circleDisplay.setValue((float) ((double) Float.parseFloat(data[2]) / 100.0), 500, false);

                                owner.alarmHighText.setTextSize(18);
                                owner.alarmLowText.setTextSize(18);
                                owner.alarmStelText.setTextSize(18);
                                owner.alarmTwaText.setTextSize(18);
                            }

                            if (owner.saveRequested) {
                                // The log line carries the [Co2(100%)] tag and the ppm value to
                                // one decimal; a reading of 12.34 is written as 1234.0.
                                String rsSensorValue = text + "[Co2(100%)] [" + String.format("%.1f", (Float.parseFloat(data[2]) * 100)) + "] ppm";
                                try {
                                    owner.saveStream.write(rsSensorValue.getBytes());
                                    owner.saveStream.write(owner.newline.getBytes());
                                    owner.saveStream.flush();
                                } catch (IOException e) {
                                    // As in the 5 % branch, a failed write is only printed and the
                                    // read carries on.
                                    e.printStackTrace();
                                }
                            }

                            // While the zero dialog is visible, it receives the reading times 100.
                            if (owner.zeroDialog.isShowing()) {
                                owner.zeroDialog.setValue((Float.parseFloat(data[2])) * 100);
                            }
                            // This branch uses the same 900-entry window and fixed divisor as the
                            // 5 % branch, fed with the ppm value. 900 readings of 12.34 average
                            // 1234 ppm, which percent mode shows as 0.12.
                            owner.sensorDataList.add(0, (Float.parseFloat(data[2])) * 100);
                            if (owner.sensorDataList.size() > (60 * 15)) {
                                owner.sensorDataList.remove(owner.sensorDataList.size() - 1);
                            }
                            owner.correctionBase = 0;
                            for (int i = 0; i < owner.sensorDataList.size(); i++) {
                                owner.correctionBase = owner.correctionBase + (float) owner.sensorDataList.get(i);
                            }
                            owner.correctionBase = owner.correctionBase / (60 * 15);

                            // Same display rule as the 5 % STEL label: whole ppm, or percent with
                            // two decimals.
                            if (owner.o2Enabled) {
                                owner.nowStelText.setText(String.format("%.0f", owner.correctionBase));
                            } else {
                                owner.nowStelText.setText(String.format("%.2f", owner.correctionBase / 10000f));
                            }
                            Log.i("디버깅", "Stel 평균값 확인 =" + owner.correctionBase);

                            // STEL for the 100 % sensor compares co2TwoStel with the same window
                            // and uses co2FullStelAlarm and co2FullStelPeak. Entry and exit rules
                            // match the 5 % branch.
                            if ((owner.co2TwoStel < owner.correctionBase) && !owner.co2FullStelAlarm) {
                                // For the 100 % sensor the STEL episode opens when the average
                                // passes co2TwoStel and co2FullStelAlarm is clear; its dialog gets
                                // a Co2FullStelAlarmCallback bound to this handler.
                                owner.co2FullStelAlarm = true;
                                owner.confirmed = true;
                                owner.lastAlarmLevel = 60;
                                EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                                dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCallback(new Co2FullStelAlarmCallback(this));
                                dialog.show();
                            } else if ((owner.co2TwoStel > owner.correctionBase) && owner.co2FullStelAlarm) {
                                // Closing the 100 % STEL episode logs co2FullStelPeak under the
                                // CO2(100%)/STEL kind and then resets the peak to co2TwoStel,
                                // after the message has used it.
                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                long now = System.currentTimeMillis();
                                Date date = new Date(now);
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO2(100%)/STEL", Float.valueOf(owner.co2FullStelPeak), date, "CO2(100%)"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.co2FullStelPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "CO2(100%)/STEL");
                                values.put("sensor", "CO2(100%)");

                                owner.dbHelper.insert(values);

                                owner.selectedNumber = "주변에 가스(CO2/" + owner.co2FullStelPeak + " ppm(STEL))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                                // Reset after use, so the next episode's peak starts from the
                                // limit.
                                owner.co2FullStelPeak = owner.co2TwoStel;

                                owner.eventAdapter.update(owner.eventItems);

                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(latitude, longitude)).title("CO2(100%)/STEL");

                                owner.googleMap.addMarker(markerOptions);
                                owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                                owner.co2FullStelAlarm = false;
                            }
                            // The peak follows the highest 900-value average while the episode is
                            // open: with co2TwoStel 20000 and averages of 21000 and 23000, it ends
                            // at 23000.
                            if (owner.co2FullStelAlarm && (owner.co2FullStelPeak < owner.correctionBase)) {
                                owner.co2FullStelPeak = owner.correctionBase;
                            }

                            // The shared 28800-entry TWA list is fed with the ppm value, newest
                            // first.
                            owner.sampleList.add(0, (Float.parseFloat(data[2])) * 100);
                            if (owner.sampleList.size() > (60 * 60 * 8)) {
                                owner.sampleList.remove((owner.sampleList.size() - 1));
                            }
                            owner.correctionTemp = 0;
                            for (int i = 0; i < owner.sampleList.size(); i++) {
                                owner.correctionTemp = owner.correctionTemp + (float) owner.sampleList.get(i);
                            }

                            // Fixed divisor 28800: 2880 readings of 1000 ppm give an average of
                            // 100.
                            owner.correctionTemp = owner.correctionTemp / (60 * 60 * 8);
                            if (owner.o2Enabled) {
                                owner.nowTwaText.setText(String.format("%.0f", owner.correctionTemp));
                            } else {
                                owner.nowTwaText.setText(String.format("%.2f", owner.correctionTemp / 10000f));
                            }
                            Log.i("디버깅", "Twa 평균값 확인 = " + owner.correctionTemp);

                            // TWA for the 100 % sensor: co2TwoTwa against correctionTemp, with
                            // its own flag, peak and callback.
                            if ((owner.co2TwoTwa < owner.correctionTemp) && !owner.co2FullTwaAlarm) {
                                // The 100 % TWA episode opens when correctionTemp passes
                                // co2TwoTwa; co2FullTwaAlarm blocks further dialogs until it
                                // closes.
                                owner.co2FullTwaAlarm = true;
                                owner.confirmed = true;
                                owner.lastAlarmLevel = 60;
                                EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                                dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCallback(new Co2FullTwaAlarmCallback(this));
                                dialog.show();
                            } else if ((owner.co2TwoTwa > owner.correctionTemp) && owner.co2FullTwaAlarm) {
                                // It closes when correctionTemp drops strictly below co2TwoTwa,
                                // logging co2FullTwaPeak with the location and then resetting that
                                // peak to the limit.
                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                long now = System.currentTimeMillis();
                                Date date = new Date(now);
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO2(100%)/TWA", Float.valueOf(owner.co2FullTwaPeak), date, "CO2"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.co2FullTwaPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "CO2(100%)/TWA");
                                values.put("sensor", "CO2(100%)");

                                owner.dbHelper.insert(values);

                                owner.selectedNumber = "주변에 가스(CO2(100%)/" + owner.co2FullTwaPeak + " ppm(TWA))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                                // The message line above has already used the peak, so resetting
                                // it here is safe for this episode's record.
                                owner.co2FullTwaPeak = owner.co2TwoTwa;

                                owner.eventAdapter.update(owner.eventItems);

                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(latitude, longitude)).title("CO2(100%)/TWA");

                                owner.googleMap.addMarker(markerOptions);
                                owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                                owner.co2FullTwaAlarm = false;
                            }
                            // While the TWA episode is open, the peak keeps the highest
                            // correctionTemp.
                            if (owner.co2FullTwaAlarm && (owner.co2FullTwaPeak < owner.correctionTemp)) {
                                owner.co2FullTwaPeak = owner.correctionTemp;
                            }

                            // Same two-flag level scheme with co2TwoLow and co2TwoHigh. Example
                            // with 10000 and 50000: 30000 ppm sets low, 60000 sets high and clears
                            // low, 9000 clears both and logs one event.
                            if ((owner.co2TwoLow < (Float.parseFloat(data[2]) * 100)) && (owner.co2TwoHigh > (Float.parseFloat(data[2]) * 100)) && !owner.co2FullHighAlarm && !owner.co2FullLowAlarm) {
                                // The low flag is set before the gauge turns red and the dialog
                                // opens; the first condition then stays false while the episode
                                // lasts.
                                owner.co2FullLowAlarm = true;
                                owner.confirmed = true;
                                owner.lastAlarmLevel = 60;
                                owner.circleDisplay.setColor(Color.parseColor("#FF0000"));
                                EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                                dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCallback(new Co2FullLowAlarmCallback(this));
                                dialog.show();
                            } else if ((owner.co2TwoHigh < (Float.parseFloat(data[2]) * 100)) && !owner.co2FullHighAlarm) {
                                // Passing co2TwoHigh switches an open low episode to high by
                                // clearing co2FullLowAlarm, so only the high record is logged when
                                // the reading falls back.
                                owner.co2FullLowAlarm = false;
                                owner.co2FullHighAlarm = true;
                                owner.circleDisplay.setColor(Color.parseColor("#FF0000"));
                                owner.confirmed = true;
                                owner.lastAlarmLevel = 60;
                                EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                                dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCallback(new Co2FullHighAlarmCallback(this));
                                dialog.show();
                            } else if ((owner.co2TwoLow > (Float.parseFloat(data[2]) * 100)) && (owner.co2FullLowAlarm || owner.co2FullHighAlarm)) {
                                // Only a reading strictly below co2TwoLow ends the episode; the
                                // gauge goes back to green first, and one record is chosen from
                                // the flag that is set.
                                owner.circleDisplay.setColor(Color.parseColor("#FF4EF62A"));

                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                long now = System.currentTimeMillis();
                                Date date = new Date(now);

                                // The low record uses co2FullLowPeak, which is then reset to
                                // co2TwoLow.
                                if (owner.co2FullLowAlarm) {
                                    owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO2(100%)LOW", Float.valueOf(owner.co2FullLowPeak), date, "CO2(100%)"));

                                    SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                    ContentValues values = new ContentValues();
                                    values.put("time", sdfNow.format(date));
                                    values.put("address", sensorAddress);
                                    values.put("value", String.valueOf(owner.co2FullLowPeak));
                                    values.put("latitude", String.valueOf(latitude));
                                    values.put("longitude", String.valueOf(longitude));
                                    values.put("kind", "CO2(100%)LOW");
                                    values.put("sensor", "CO2");

                                    owner.dbHelper.insert(values);

                                    owner.co2FullLowPeak = owner.co2TwoLow;
                                } else if (owner.co2FullHighAlarm) {
                                    owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO2(100%)HIGT", Float.valueOf(owner.co2FullHighPeak), date, "CO2(100%)"));

                                    SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                    ContentValues values = new ContentValues();
                                    values.put("time", sdfNow.format(date));
                                    values.put("address", sensorAddress);
                                    values.put("value", String.valueOf(owner.co2FullHighPeak));
                                    values.put("latitude", String.valueOf(latitude));
                                    values.put("longitude", String.valueOf(longitude));
                                    values.put("kind", "CO2(100%)HIGH");
                                    values.put("sensor", "CO2");

                                    owner.dbHelper.insert(values);

                                    // After the high record is logged, co2FullHighPeak restarts
                                    // from co2TwoHigh.
                                    owner.co2FullHighPeak = owner.co2TwoHigh;
                                }

                                owner.eventAdapter.update(owner.eventItems);

                                MarkerOptions markerOptions = new MarkerOptions();
                                if (owner.co2FullLowAlarm) {
                                    markerOptions.position(new LatLng(latitude, longitude)).title("CO2(100%)/LOW");
                                } else if (owner.co2FullHighAlarm) {
                                    markerOptions.position(new LatLng(latitude, longitude)).title("CO2(100%)/HIGH");
                                }
                                owner.googleMap.addMarker(markerOptions);
                                owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                                owner.co2FullLowAlarm = false;
                                owner.co2FullHighAlarm = false;
                            }
                            // While high, the peak is stored truncated to a whole number: a
                            // reading of 612.345 is 61234.5 ppm and is stored as 61234. Location
                            // and address are refreshed on every such read.
                            if (owner.co2FullHighAlarm) {
                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                owner.selectedNumber = "주변에 가스(CO2(100%)/" + (Float.parseFloat(data[2]) * 100) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                                if (owner.co2FullHighPeak < Float.parseFloat(data[2]) * 100) {
                                    owner.co2FullHighPeak = (int) (Float.parseFloat(data[2]) * 100);
                                }
                            }
                            // An open low episode tracks the largest reading in the same way, and
                            // the message is rewritten on every read.
                            if (owner.co2FullLowAlarm) {
                                owner.locationService.refresh();

                                double latitude = owner.locationService.getLatitude();
                                double longitude = owner.locationService.getLongitude();

                                String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                                owner.selectedNumber = "주변에 가스(CO2(100%)/" + (Float.parseFloat(data[2]) * 100) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                                if (owner.co2FullLowPeak < Float.parseFloat(data[2]) * 100) {
                                    owner.co2FullLowPeak = (int) (Float.parseFloat(data[2]) * 100);
                                }
                            }
                        }
                    } else if (owner.gasKind == GasMonitorFragment.modeO2 && data[0].contains("O") && GasMonitorFragment.isNumeric(data[7])) {
                        // Reaching here needed a first token containing O and a numeric eighth
                        // token. logBuffer therefore needs at least eight tokens; a shorter line
                        // throws ArrayIndexOutOfBoundsException during the test.
                        Log.i("디버깅", "들어온 데이터 = " + data[7]);

                        // o2percent scales the raw reading so that o2Correction corresponds to
                        // 20.9. With o2Correction 1000, a reading of 950 gives 19.855 and 1010
                        // gives 21.109. With o2Correction 0, the reading itself is used as the
                        // percentage, which avoids dividing by zero.
                        float o2percent;
                        if (owner.o2Correction != 0) {
                            o2percent = (float) (20.9 * (Float.parseFloat(data[7]) / owner.o2Correction));
                            // 20.9 부근의 값은 20.9로 고정한다
                            if (o2percent > 20.6 && o2percent < 21.3) {
                                // Both ends of the snap window are open: 21.109 becomes 20.9,
                                // while 19.855 and exactly 20.6 stay unchanged. Readings without a
                                // correction are never snapped.
                                o2percent = 20.9F;
                            }
                        } else {
                            o2percent = Float.parseFloat(data[7]);
                        }

                        // While the span dialog is visible, it receives both the corrected
                        // percentage and the raw eighth token.
                        if (owner.spanDialog.isShowing()) {
                            owner.spanDialog.setPercent(o2percent);
                            owner.spanDialog.setReading(Float.parseFloat(data[7]));
                        }

                        // displayMin and displayValue track the lowest and highest percentages
                        // seen. Neither is reset here, so each only moves outward from its
                        // starting value.
                        if (o2percent <= owner.displayMin) owner.displayMin = o2percent;
                        if (o2percent >= owner.displayValue) owner.displayValue = o2percent;

                        // Both extremes are shown with one decimal on every O2 read.
                        owner.nowMaxText.setText(String.format("%.1f", owner.displayValue));
                        owner.nowMinText.setText(String.format("%.1f", owner.displayMin));

                        // The chart point is rounded to one decimal, so 19.855 becomes 19.9, while
                        // the gauge below gets the unrounded value on a 0 to 30 scale. Only chart
                        // 1 receives O2 points.
                        Entry entryToAdd = new Entry(dataSet.getEntryCount(), Float.parseFloat(String.format("%.1f", o2percent)));
                        chartData.addEntry(entryToAdd, 0);
                        chartData.notifyDataChanged();

                        owner.sensorChart.notifyDataSetChanged();
                        owner.sensorChart.setVisibleXRangeMaximum(120);
                        if (dataSet.getEntryCount() >= 6) owner.sensorChart.setVisibleXRangeMinimum(6);
                        owner.sensorChart.moveViewTo(chartData.getEntryCount(), 50, YAxis.AxisDependency.LEFT);

                        owner.circleDisplay.setValue(o2percent, 30, false);

                        if (owner.saveRequested) {
                            // O2 lines log the corrected percentage with one decimal and the unit
                            // %vol, for example [O2] [19.9] %vol.
                            String rsSensorValue = text + "[O2] [" + String.format("%.1f", o2percent) + "] %vol";
                            try {
                                owner.saveStream.write(rsSensorValue.getBytes()); // 파일저장
                                owner.saveStream.write(owner.newline.getBytes());
                                owner.saveStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // check alarm status with high alarm
                        if (owner.o2High < o2percent && !owner.o2HighAlarm) {
                            // The O2 high and low alarms are separate single-limit checks. With
                            // o2High 23.5, a reading of 23.8 opens the high episode, 23.5 keeps it
                            // open, and 23.4 ends it and logs the peak.
                            owner.o2HighAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new O2HighAlarmCallback(this));
                            dialog.show();
                        } else if (owner.o2High > o2percent && owner.o2HighAlarm) {
                            // When an O2 episode closes, the adapter is updated before the
                            // database row is written, and selectedNumber is left as the last
                            // ongoing-alarm message set it.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "O2/HIGT", Float.valueOf(owner.o2HighPeak), date, "O2"));

                            owner.eventAdapter.update(owner.eventItems);

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.o2HighPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "O2/HIGH");
                            values.put("sensor", "O2");

                            owner.dbHelper.insert(values);

                            // The high peak restarts from o2High for the next episode.
                            owner.o2HighPeak = owner.o2High;

                            MarkerOptions markerOptions = new MarkerOptions();

                            markerOptions.position(new LatLng(latitude, longitude)).title("O2/HIGH");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.o2HighAlarm = false;
                        }
                        // check alarm status with low alarm
                        if (owner.o2Low > o2percent && !owner.o2LowAlarm) {
                            // The low check mirrors the high one in the other direction. With
                            // o2Low 19.5, a reading of 18.0 opens the episode, and anything above
                            // 19.5 ends it.
                            owner.o2LowAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new O2LowAlarmCallback(this));
                            dialog.show();
                        } else if (owner.o2Low < o2percent && owner.o2LowAlarm) {
                            // Closing the low episode follows the same order as the high one and
                            // logs o2LowPeak, the lowest percentage seen.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "O2/LOW", Float.valueOf(owner.o2LowPeak), date, "O2"));

                            owner.eventAdapter.update(owner.eventItems);

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.o2LowPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "O2/LOW");
                            values.put("sensor", "O2");

                            owner.dbHelper.insert(values);

                            // The low peak restarts from o2Low, so a new episode records the
                            // smallest value below the limit.
                            owner.o2LowPeak = owner.o2Low;

                            MarkerOptions markerOptions = new MarkerOptions();

                            markerOptions.position(new LatLng(latitude, longitude)).title("O2/LOW");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.o2LowAlarm = false;
                        }
                        // While high, each read rewrites the message with the percentage to one
                        // decimal and raises o2HighPeak to the largest value.
                        if (owner.o2HighAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(O2/" + String.format("%.1f", o2percent) + " %vol)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.o2HighPeak < o2percent) {
                                owner.o2HighPeak = o2percent;
                            }
                        }
                        if (owner.o2LowAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(O2/" + String.format("%.1f", o2percent) + " %vol)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // The low peak moves downward: readings of 18.0 and then 17.2 leave it
                            // at 17.2.
                            if (owner.o2LowPeak > o2percent) {
                                owner.o2LowPeak = o2percent;
                            }
                        }
                        // Only the two O2 level flags decide the colour; setting updateColor makes
                        // the final block run for this branch.
                        alarming = owner.o2HighAlarm || owner.o2LowAlarm;
                        updateColor = true;
                    }

                } else {
                    // 6, 7번째 바이트를 합쳐 센서값으로 사용한다
                    int rawValue = ((owner.frameBuffer[6] & 0xff) << 8) | (owner.frameBuffer[7] & 0xff);
                    // The 0xff masks above keep negative bytes from sign-extending: bytes 0x01 and
                    // 0x2C give 300, and 0xFF 0xFF gives 65535 rather than -1. frameBuffer must hold
                    // at least eight bytes.
                    float converted1;
                    // decimalDivisor divides the raw value: 300 with a divisor of 10 gives 30.0.
                    // With 0 the raw value is used unchanged, which avoids dividing by zero.
                    if (owner.decimalDivisor != 0)
                        converted1 = (float) (rawValue * 1.0 / owner.decimalDivisor);
                    else
                        converted1 = (float) (rawValue * 1.0);
                    // The converted value and the divisor are logged together, which shows whether
                    // the raw count was divided.
                    Log.i("디버깅", "변환데이터 확인 = " + converted1 + "/" + owner.decimalDivisor);
                    // With decimalDivisor 0, HCHO shows the raw value / 1000 with three digits, and
                    // the other kinds show the raw count on both chart and gauge.
                    if (owner.decimalDivisor == 0) {
                        if (owner.gasKind == GasMonitorFragment.modeHcho) {
                            owner.circleDisplay.setFormatDigits(3);
                            Entry entryToAdd = new Entry(dataSet.getEntryCount(), converted1 / 1000);
                            chartData.addEntry(entryToAdd, 0);
                            // The gauge maximum is owner.sensorMax for every byte-parsed kind.
                            owner.circleDisplay.setValue(converted1 / 1000, owner.sensorMax, false);
                        } else {
                            // For kinds other than HCHO with divisor 0, converted1 equals
                            // rawValue, so plotting the int gives the same number as converted1.
                            Entry entryToAdd = new Entry(dataSet.getEntryCount(), (float) rawValue);
                            chartData.addEntry(entryToAdd, 0);
                            owner.circleDisplay.setValue((float) rawValue, owner.sensorMax, false);
                        }
                    } else {
                        // With a divisor, HCHO shows converted1 / 1000; 30.0 shows as 0.030. The
                        // other kinds show converted1 on both chart and gauge.
                        if (owner.gasKind == GasMonitorFragment.modeHcho) {
                            // HCHO always gets three gauge digits. Other byte-frame kinds never
                            // set the digit count here and keep whatever the gauge last had.
                            owner.circleDisplay.setFormatDigits(3);
                            Entry entryToAdd = new Entry(dataSet.getEntryCount(), converted1 / 1000);
                            chartData.addEntry(entryToAdd, 0);
                            owner.circleDisplay.setValue(converted1 / 1000, owner.sensorMax, false);
                        } else {
                            Entry entryToAdd = new Entry(dataSet.getEntryCount(), converted1);
                            chartData.addEntry(entryToAdd, 0);
                            owner.circleDisplay.setValue(converted1, owner.sensorMax, false);
                        }
                    }
                    // Only chart 1 is refreshed and scrolled for byte-frame gases, with the same
                    // 120-unit and six-unit window rules.
                    chartData.notifyDataChanged();

                    owner.sensorChart.notifyDataSetChanged();
                    owner.sensorChart.setVisibleXRangeMaximum(120);
                    if (dataSet.getEntryCount() >= 6) owner.sensorChart.setVisibleXRangeMinimum(6);
                    owner.sensorChart.moveViewTo(chartData.getEntryCount(), 50, YAxis.AxisDependency.LEFT);

                    // displayMax is kept in the displayed unit. A converted1 of 30.0 counts as
                    // 0.03 for HCHO and as 30.0 otherwise, and it replaces displayMax only if
                    // larger.
                    if (owner.displayMax < (owner.gasKind == GasMonitorFragment.modeHcho ? converted1 / 1000 : converted1)) {
                        if (owner.gasKind == GasMonitorFragment.modeHcho) {
                            owner.displayMax = converted1 / 1000;
                        } else {
                            owner.displayMax = converted1;
                        }
                    }
                    // String.valueOf prints the float as it is, such as 30.0 or 0.03, without
                    // fixed decimals.
                    owner.nowPeakText.setText(String.valueOf(owner.displayMax));

                    // CO feeds converted1 straight into both averages and the level checks, in
                    // whatever unit the frame yields after the divisor.
                    if (owner.gasKind == GasMonitorFragment.modeCo) {
                        // The value is added before the save and before the size check, so the
                        // list briefly holds 901 entries until the oldest is removed below.
                        owner.sensorDataList.add(0, converted1);
                        if (owner.saveRequested) {
                            // CO lines carry the value as String.valueOf prints it, for example
                            // [CO] [30.0] ppm.
                            String rsSensorValue = text + "[CO] [" + String.valueOf(converted1) + "] ppm";
                            try {
                                owner.saveStream.write(rsSensorValue.getBytes());
                                owner.saveStream.write(owner.newline.getBytes());
                                owner.saveStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (owner.sensorDataList.size() > (60 * 15)) {
                            owner.sensorDataList.remove(owner.sensorDataList.size() - 1);
                        }
                        // The CO STEL average is divided by 900 whatever the list size and shown
                        // with three decimals. 900 readings of 30.0 give 30.000; 90 readings give
                        // 3.000.
                        owner.correctionBase = 0;
                        for (int i = 0; i < owner.sensorDataList.size(); i++) {
                            owner.correctionBase += (float) owner.sensorDataList.get(i);
                        }
                        owner.correctionBase = owner.correctionBase / (60 * 15);

                        owner.nowStelText.setText(String.format("%.3f", owner.correctionBase));
                        Log.i("디버깅", "Stel 평균값 확인 =" + owner.correctionBase);

                        // CO STEL entry and exit follow the CO2 rules with coStel, coStelAlarm and
                        // coStelPeak. The gauge colour is left to the block at the end, which sees
                        // this flag.
                        if ((owner.coStel < owner.correctionBase) && !owner.coStelAlarm) {
                            owner.coStelAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new CoStelAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.coStel > owner.correctionBase) && owner.coStelAlarm) {
                            // The CO STEL episode ends strictly below coStel and records
                            // coStelPeak together with the refreshed location and its address.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO/STEL", Float.valueOf(owner.coStelPeak), date, "CO"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.coStelPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "CO/STEL");
                            values.put("sensor", "CO");

                            owner.dbHelper.insert(values);

                            // The CO event messages end after the value and carry no address line,
                            // unlike those of the CO2 and most other kinds.
                            owner.selectedNumber = "주변에 가스(CO/" + owner.coStelPeak + " ppm(STEL))가 감지되었습니다" + "\n";

                            // Reset after the record, row and message have used it.
                            owner.coStelPeak = owner.coStel;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("CO/STEL");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.coStelAlarm = false;
                        }
                        // With coStel 35 and averages of 36, 40 and 38, coStelPeak ends at 40.
                        if (owner.coStelAlarm && (owner.coStelPeak < owner.correctionBase)) {
                            owner.coStelPeak = owner.correctionBase;
                        }

                        owner.sampleList.add(0, converted1);
                        if (owner.sampleList.size() > (60 * 60 * 8)) {
                            owner.sampleList.remove((owner.sampleList.size() - 1));
                        }
                        owner.correctionTemp = 0;
                        for (int i = 0; i < owner.sampleList.size(); i++) {
                            owner.correctionTemp += (float) owner.sampleList.get(i);
                        }
                        // TWA divided by 28800: 28800 readings of 20.0 give 20.000, and 7200
                        // readings give 5.000.
                        owner.correctionTemp = owner.correctionTemp / (60 * 60 * 8);
                        owner.nowTwaText.setText(String.format("%.3f", owner.correctionTemp));
                        Log.i("디버깅", "Twa 평균값 확인 = " + owner.correctionTemp);

                        if ((owner.coTwa < owner.correctionTemp) && !owner.coTwaAlarm) {
                            // The TWA flag keeps the dialog from reopening while correctionTemp
                            // stays above coTwa.
                            owner.coTwaAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new CoTwaAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.coTwa > owner.correctionTemp) && owner.coTwaAlarm) {
                            // The TWA episode closes when correctionTemp falls strictly below
                            // coTwa, recording coTwaPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO/TWA", Float.valueOf(owner.coTwaPeak), date, "CO"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.coTwaPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "CO/TWA");
                            values.put("sensor", "CO");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(CO/" + owner.coTwaPeak + " ppm(TWA))가 감지되었습니다" + "\n";

                            // coTwaPeak restarts from coTwa once the message has used it.
                            owner.coTwaPeak = owner.coTwa;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("CO/TWA");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.coTwaAlarm = false;
                        }
                        // While the TWA episode is open, the peak keeps the highest TWA average.
                        if (owner.coTwaAlarm && (owner.coTwaPeak < owner.correctionTemp)) {
                            owner.coTwaPeak = owner.correctionTemp;
                        }

                        // CO levels use the two-flag scheme. With coLow 25 and coHigh 200, a
                        // reading of 30 opens low, 250 switches to high and clears low, and 20
                        // ends the episode and logs one event. Readings equal to either limit
                        // change nothing, and no colour is set here.
                        if ((owner.coLow < converted1) && (owner.coHigh > converted1) && !owner.coHighAlarm && !owner.coLowAlarm) {
                            owner.coLowAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new CoLowAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.coHigh < converted1) && !owner.coHighAlarm) {
                            // Entering high clears coLowAlarm, so the later close logs only the
                            // high record.
                            owner.coLowAlarm = false;
                            owner.coHighAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new CoHighAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.coLow > converted1) && (owner.coLowAlarm || owner.coHighAlarm)) {
                            // Ends only below coLow. The flags stay set while the record and the
                            // marker title are chosen, and are cleared at the end.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);

                            if (owner.coLowAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO/LOW", Float.valueOf(owner.coLowPeak), date, "CO"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.coLowPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "CO/LOW");
                                values.put("sensor", "CO");

                                owner.dbHelper.insert(values);

                                // Only the low record rewrites selectedNumber here; the high
                                // record leaves it as the last ongoing-alarm message set it.
                                owner.selectedNumber = "주변에 가스(CO/" + owner.coLowPeak + " ppm)가 감지되었습니다" + "\n";

                                owner.coLowPeak = owner.coLow;
                            } else if (owner.coHighAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "CO/HIGT", Float.valueOf(owner.coHighPeak), date, "CO"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.coHighPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "CO/HIGH");
                                values.put("sensor", "CO");

                                owner.dbHelper.insert(values);

                                // coHighPeak restarts from coHigh for the next high episode.
                                owner.coHighPeak = owner.coHigh;
                            }

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            if (owner.coLowAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("CO/LOW");
                            } else if (owner.coHighAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("CO/HIGH");
                            }
                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.coLowAlarm = false;
                            owner.coHighAlarm = false;
                        }
                        // While high, the location is refreshed and geocoded on each read. The
                        // message uses converted1 as it is, and the peak is truncated to a whole
                        // number, so 212.7 is stored as 212.
                        if (owner.coHighAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(CO/" + (converted1) + " ppm)가 감지되었습니다" + "\n";

                            if (owner.coHighPeak < converted1) {
                                owner.coHighPeak = (int) converted1;
                            }
                        }
                        // An open low episode raises coLowPeak to the largest reading, truncated
                        // in the same way.
                        if (owner.coLowAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(CO/" + (converted1) + " ppm)가 감지되었습니다" + "\n";

                            if (owner.coLowPeak < converted1) {
                                owner.coLowPeak = (int) converted1;
                            }
                        }
                        // All four CO flags feed the gauge colour. It stays red while, for
                        // example, the STEL average is still above coStel even after the reading
                        // has dropped below coLow.
                        alarming = owner.coHighAlarm || owner.coLowAlarm || owner.coStelAlarm || owner.coTwaAlarm;
                        updateColor = true;

                    } else if (owner.gasKind == GasMonitorFragment.modeH2s) {
                        // H2S follows the CO sequence with the h2s fields: the shared 900-entry
                        // and 28800-entry lists, two average alarms and the two-flag level scheme,
                        // all on converted1.
                        owner.sensorDataList.add(0, converted1);
                        if (owner.saveRequested) {
                            // Logged as [H2S] with the value as String.valueOf prints it; a write
                            // failure is only printed.
                            String rsSensorValue = text + "[H2S] [" + String.valueOf(converted1) + "] ppm";

                            try {
                                owner.saveStream.write(rsSensorValue.getBytes());
                                owner.saveStream.write(owner.newline.getBytes());
                                owner.saveStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (owner.sensorDataList.size() > (60 * 15)) {
                            owner.sensorDataList.remove(owner.sensorDataList.size() - 1);
                        }
                        owner.correctionBase = 0;
                        for (int i = 0; i < owner.sensorDataList.size(); i++) {
                            owner.correctionBase = owner.correctionBase + (float) owner.sensorDataList.get(i);
                        }
                        // Example: 450 readings of 10.0 average 5.000, because the divisor stays
                        // 900.
                        owner.correctionBase = owner.correctionBase / (60 * 15);

                        owner.nowStelText.setText(String.format("%.3f", owner.correctionBase));
                        Log.i("디버깅", "Stel 평균값 확인 =" + owner.correctionBase);

                        // Entry needs the average strictly above h2sStel and no open episode. The
                        // dialog's callback gets this handler.
                        if ((owner.h2sStel < owner.correctionBase) && !owner.h2sStelAlarm) {
                            owner.h2sStelAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new H2sStelAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.h2sStel > owner.correctionBase) && owner.h2sStelAlarm) {
                            // The H2S STEL episode ends strictly below h2sStel and logs
                            // h2sStelPeak with location and address.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "H2S/STEL", Float.valueOf(owner.h2sStelPeak), date, "H2S"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.h2sStelPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "H2S/STEL");
                            values.put("sensor", "H2S");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(H2S/" + owner.h2sStelPeak + " ppm(STEL))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // Reset after use, so the next episode starts from the limit.
                            owner.h2sStelPeak = owner.h2sStel;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("H2S/STEL");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.h2sStelAlarm = false;
                        }
                        // With h2sStel 5 and averages of 6, 7.5 and 7, h2sStelPeak ends at 7.5.
                        if (owner.h2sStelAlarm && (owner.h2sStelPeak < owner.correctionBase)) {
                            owner.h2sStelPeak = owner.correctionBase;
                        }

                        owner.sampleList.add(0, converted1);
                        if (owner.sampleList.size() > (60 * 60 * 8)) {
                            owner.sampleList.remove((owner.sampleList.size() - 1));
                        }
                        owner.correctionTemp = 0;
                        for (int i = 0; i < owner.sampleList.size(); i++) {
                            owner.correctionTemp = owner.correctionTemp + (float) owner.sampleList.get(i);
                        }
                        // 28800 readings of 1.0 give 1.000, while 3600 readings give 0.125.
                        owner.correctionTemp = owner.correctionTemp / (60 * 60 * 8);
                        owner.nowTwaText.setText(String.format("%.3f", owner.correctionTemp));
                        Log.i("디버깅", "Twa 평균값 확인 = " + owner.correctionTemp);

                        if ((owner.h2sTwa < owner.correctionTemp) && !owner.h2sTwaAlarm) {
                            // The TWA flag blocks repeat dialogs until correctionTemp drops back
                            // below h2sTwa.
                            owner.h2sTwaAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new H2sTwaAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.h2sTwa > owner.correctionTemp) && owner.h2sTwaAlarm) {
                            // The TWA episode closes with one record and one row carrying
                            // h2sTwaPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "H2S/TWA", Float.valueOf(owner.h2sTwaPeak), date, "H2S"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.h2sTwaPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "H2S/TWA");
                            values.put("sensor", "H2S");

                            owner.dbHelper.insert(values);

                            // The H2S TWA message carries no address line, while the H2S STEL one
                            // does.
                            owner.selectedNumber = "주변에 가스(H2S/" + owner.h2sTwaPeak + " ppm(TWA))가 감지되었습니다" + "\n";

                            owner.h2sTwaPeak = owner.h2sTwa;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("H2S/TWA");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.h2sTwaAlarm = false;
                        }
                        // While the TWA episode is open, the peak keeps the highest TWA average.
                        if (owner.h2sTwaAlarm && (owner.h2sTwaPeak < owner.correctionTemp)) {
                            owner.h2sTwaPeak = owner.correctionTemp;
                        }

                        // Example with h2sLow 10 and h2sHigh 15: 12 opens low, 16 switches to
                        // high, and 9 ends the episode and logs it. Exactly 10 or 15 changes
                        // nothing.
                        if ((owner.h2sLow < converted1) && (owner.h2sHigh > converted1) && !owner.h2sHighAlarm && !owner.h2sLowAlarm) {
                            owner.h2sLowAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new H2sLowAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.h2sHigh < converted1) && !owner.h2sHighAlarm) {
                            // Passing h2sHigh clears the low flag, so only one record is written
                            // when the reading falls back.
                            owner.h2sLowAlarm = false;
                            owner.h2sHighAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new H2sHighAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.h2sLow > converted1) && (owner.h2sLowAlarm || owner.h2sHighAlarm)) {
                            // Only a reading strictly below h2sLow closes the episode; the flags
                            // then choose the record and the marker title.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);

                            if (owner.h2sLowAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "H2S/LOW", Float.valueOf(owner.h2sLowPeak), date, "H2S"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.h2sLowPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "H2S/LOW");
                                values.put("sensor", "H2S");

                                owner.dbHelper.insert(values);

                                // The low peak restarts from h2sLow after it is logged.
                                owner.h2sLowPeak = owner.h2sLow;
                            } else if (owner.h2sHighAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "H2S/HIGT", Float.valueOf(owner.h2sHighPeak), date, "H2S"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.h2sHighPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "H2S/HIGH");
                                values.put("sensor", "H2S");

                                owner.dbHelper.insert(values);

                                // The high peak restarts from h2sHigh after it is logged.
                                owner.h2sHighPeak = owner.h2sHigh;
                            }

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            if (owner.h2sLowAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("H2S/LOW");
                            } else if (owner.h2sHighAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("H2S/HIGH");
                            }
                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.h2sLowAlarm = false;
                            owner.h2sHighAlarm = false;
                        }
                        // The peak is stored truncated: a reading of 16.8 is stored as 16.
                        if (owner.h2sHighAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(H2S/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.h2sHighPeak < converted1) {
                                owner.h2sHighPeak = (int) converted1;
                            }
                        }
                        // An open low episode tracks the largest reading between the limits in the
                        // same way.
                        if (owner.h2sLowAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(H2S/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.h2sLowPeak < converted1) {
                                owner.h2sLowPeak = (int) converted1;
                            }
                        }
                        // Any of the four H2S flags keeps the gauge red.
                        alarming = owner.h2sHighAlarm || owner.h2sLowAlarm || owner.h2sStelAlarm || owner.h2sTwaAlarm;
                        updateColor = true;

                    } else if (owner.gasKind == GasMonitorFragment.modeHcho) {
                        // HCHO는 1000으로 나눈 값을 사용한다
                        float hchoValue = converted1 / 1000;
                        // hchoValue is what HCHO's lists, limits and peaks use. A raw 300 with
                        // decimalDivisor 10 gives converted1 30.0 and hchoValue 0.03.
                        owner.sensorDataList.add(0, hchoValue);
                        if (owner.saveRequested) {
                            // The log line carries the scaled value, for example [HCHO] [0.03]
                            // ppm.
                            String rsSensorValue = text + "[HCHO] [" + String.valueOf(hchoValue) + "] ppm";

                            try {
                                owner.saveStream.write(rsSensorValue.getBytes());
                                owner.saveStream.write(owner.newline.getBytes());
                                owner.saveStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (owner.sensorDataList.size() > (60 * 15)) {
                            owner.sensorDataList.remove(owner.sensorDataList.size() - 1);
                        }
                        owner.correctionBase = 0;
                        for (int i = 0; i < owner.sensorDataList.size(); i++) {
                            owner.correctionBase = owner.correctionBase + (float) owner.sensorDataList.get(i);
                        }
                        // Example: 900 readings of 0.03 average 0.030, shown with three decimals;
                        // 300 readings give 0.010.
                        owner.correctionBase = owner.correctionBase / (60 * 15);

                        owner.nowStelText.setText(String.format("%.3f", owner.correctionBase));
                        Log.i("디버깅", "Stel 평균값 확인 =" + owner.correctionBase);

                        // The HCHO STEL flag opens one dialog per episode, just like the other
                        // gases.
                        if ((owner.hchoStel < owner.correctionBase) && !owner.hchoStelAlarm) {
                            owner.hchoStelAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new HchoStelAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.hchoStel > owner.correctionBase) && owner.hchoStelAlarm) {
                            // The HCHO STEL episode closes strictly below hchoStel, logging
                            // hchoStelPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "HCHO/STEL", Float.valueOf(owner.hchoStelPeak), date, "HCHO"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.hchoStelPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "HCHO/STEL");
                            values.put("sensor", "HCHO");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(HCHO/" + owner.hchoStelPeak + " ppm(STEL))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // Reset after the message has used the peak.
                            owner.hchoStelPeak = owner.hchoStel;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("HCHO/STEL");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.hchoStelAlarm = false;
                        }
                        // While the STEL episode is open, the peak keeps the highest average.
                        if (owner.hchoStelAlarm && (owner.hchoStelPeak < owner.correctionBase)) {
                            owner.hchoStelPeak = owner.correctionBase;
                        }

                        owner.sampleList.add(0, hchoValue);
                        if (owner.sampleList.size() > (60 * 60 * 8)) {
                            owner.sampleList.remove((owner.sampleList.size() - 1));
                        }
                        owner.correctionTemp = 0;
                        for (int i = 0; i < owner.sampleList.size(); i++) {
                            owner.correctionTemp = owner.correctionTemp + (float) owner.sampleList.get(i);
                        }
                        // 28800 readings of 0.12 give 0.120, and 14400 give 0.060.
                        owner.correctionTemp = owner.correctionTemp / (60 * 60 * 8);
                        owner.nowTwaText.setText(String.format("%.3f", owner.correctionTemp));
                        Log.i("디버깅", "Twa 평균값 확인 = " + owner.correctionTemp);

                        // The HCHO TWA episode opens when correctionTemp passes hchoTwa.
                        if ((owner.hchoTwa < owner.correctionTemp) && !owner.hchoTwaAlarm) {
                            owner.hchoTwaAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new HchoTwaAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.hchoTwa > owner.correctionTemp) && owner.hchoTwaAlarm) {
                            // The HCHO TWA episode closes strictly below hchoTwa and logs
                            // hchoTwaPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "HCHO/TWA", Float.valueOf(owner.hchoTwaPeak), date, "HCHO"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.hchoTwaPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "HCHO/TWA");
                            values.put("sensor", "HCHO");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(HCHO/" + owner.hchoTwaPeak + " ppm(TWA))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // The TWA peak restarts from hchoTwa.
                            owner.hchoTwaPeak = owner.hchoTwa;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("HCHO/TWA");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.hchoTwaAlarm = false;
                        }
                        // While the TWA episode is open, the peak keeps the highest TWA average.
                        if (owner.hchoTwaAlarm && (owner.hchoTwaPeak < owner.correctionTemp)) {
                            owner.hchoTwaPeak = owner.correctionTemp;
                        }

                        // high and low are local copies of the limits, used only in the log line
                        // that follows.
                        float high = owner.hchoHigh;
                        float low = owner.hchoLow;
                        Log.i("디버깅", "알람보자 " + high + "/" + low + "/" + hchoValue);

                        // Levels compare hchoValue, not converted1. With hchoLow 0.08 and hchoHigh
                        // 0.3, a value of 0.1 opens low and 0.5 switches to high.
                        if ((owner.hchoLow < hchoValue) && (owner.hchoHigh > hchoValue) && !owner.hchoHighAlarm && !owner.hchoLowAlarm) {
                            owner.hchoLowAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new HchoLowAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.hchoHigh < hchoValue) && !owner.hchoHighAlarm) {
                            // Entering high clears hchoLowAlarm, keeping the two level flags
                            // exclusive.
                            owner.hchoLowAlarm = false;
                            owner.hchoHighAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new HchoHighAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.hchoLow > hchoValue) && (owner.hchoLowAlarm || owner.hchoHighAlarm)) {
                            // Only a value strictly below hchoLow closes the episode and logs one
                            // record.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);

                            if (owner.hchoLowAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "HCHO/LOW", Float.valueOf(owner.hchoLowPeak), date, "HCHO"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.hchoLowPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "HCHO/LOW");
                                values.put("sensor", "HCHO");

                                owner.dbHelper.insert(values);

                                // The low peak restarts from hchoLow.
                                owner.hchoLowPeak = owner.hchoLow;
                            } else if (owner.hchoHighAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "HCHO/HIGT", Float.valueOf(owner.hchoHighPeak), date, "HCHO"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.hchoHighPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "HCHO/HIGH");
                                values.put("sensor", "HCHO");

                                owner.dbHelper.insert(values);

                                // The high peak restarts from hchoHigh.
                                owner.hchoHighPeak = owner.hchoHigh;
                            }

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            if (owner.hchoLowAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("HCHO/LOW");
                            } else if (owner.hchoHighAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("HCHO/HIGH");
                            }
                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.hchoLowAlarm = false;
                            owner.hchoHighAlarm = false;
                        }
                        // HCHO peaks keep the full float value with no truncation, so 0.512 stays
                        // 0.512.
                        if (owner.hchoHighAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(HCHO/" + (hchoValue) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.hchoHighPeak < hchoValue) {
                                owner.hchoHighPeak = hchoValue;
                            }
                        }
                        // An open low episode raises hchoLowPeak to the largest value between the
                        // limits.
                        if (owner.hchoLowAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(HCHO/" + (hchoValue) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.hchoLowPeak < hchoValue) {
                                owner.hchoLowPeak = hchoValue;
                            }
                        }
                        // Any of the four HCHO flags keeps the gauge red.
                        alarming = owner.hchoHighAlarm || owner.hchoLowAlarm || owner.hchoStelAlarm || owner.hchoTwaAlarm;
                        updateColor = true;

                    } else if (owner.gasKind == GasMonitorFragment.modeSo2) {
                        // SO2 follows the CO pattern with the so2 fields and converted1.
                        owner.sensorDataList.add(0, converted1);
                        if (owner.saveRequested) {
                            // Logged as [SO2] with the value as String.valueOf prints it.
                            String rsSensorValue = text + "[SO2] [" + String.valueOf(converted1) + "] ppm";

                            try {
                                owner.saveStream.write(rsSensorValue.getBytes());
                                owner.saveStream.write(owner.newline.getBytes());
                                owner.saveStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (owner.sensorDataList.size() > (60 * 15)) {
                            owner.sensorDataList.remove(owner.sensorDataList.size() - 1);
                        }
                        owner.correctionBase = 0;
                        for (int i = 0; i < owner.sensorDataList.size(); i++) {
                            owner.correctionBase = owner.correctionBase + (float) owner.sensorDataList.get(i);
                        }
                        // 900 readings of 2.0 give 2.000; 450 readings give 1.000.
                        owner.correctionBase = owner.correctionBase / (60 * 15);

                        owner.nowStelText.setText(String.format("%.3f", owner.correctionBase));
                        Log.i("디버깅", "Stel 평균값 확인 =" + owner.correctionBase);

                        // The SO2 STEL episode opens strictly above so2Stel.
                        if ((owner.so2Stel < owner.correctionBase) && !owner.so2StelAlarm) {
                            owner.so2StelAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new So2StelAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.so2Stel > owner.correctionBase) && owner.so2StelAlarm) {
                            // The SO2 STEL episode closes strictly below so2Stel and logs
                            // so2StelPeak with the address.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "SO2/STEL", Float.valueOf(owner.so2StelPeak), date, "SO2"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.so2StelPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "SO2/STEL");
                            values.put("sensor", "SO2");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(SO2/" + owner.so2StelPeak + " ppm(STEL))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // Reset after use.
                            owner.so2StelPeak = owner.so2Stel;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("SO2/STEL");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.so2StelAlarm = false;
                        }
                        // With so2Stel 5 and averages of 5.5 and 6.2, so2StelPeak ends at 6.2.
                        if (owner.so2StelAlarm && (owner.so2StelPeak < owner.correctionBase)) {
                            owner.so2StelPeak = owner.correctionBase;
                        }

                        owner.sampleList.add(0, converted1);
                        if (owner.sampleList.size() > (60 * 60 * 8)) {
                            owner.sampleList.remove((owner.sampleList.size() - 1));
                        }
                        owner.correctionTemp = 0;
                        for (int i = 0; i < owner.sampleList.size(); i++) {
                            owner.correctionTemp = owner.correctionTemp + (float) owner.sampleList.get(i);
                        }
                        // 28800 readings of 0.5 give 0.500.
                        owner.correctionTemp = owner.correctionTemp / (60 * 60 * 8);
                        owner.nowTwaText.setText(String.format("%.3f", owner.correctionTemp));
                        Log.i("디버깅", "Twa 평균값 확인 = " + owner.correctionTemp);

                        // The SO2 TWA episode opens strictly above so2Twa.
                        if ((owner.so2Twa < owner.correctionTemp) && !owner.so2TwaAlarm) {
                            owner.so2TwaAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new So2TwaAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.so2Twa > owner.correctionTemp) && owner.so2TwaAlarm) {
                            // The SO2 TWA episode closes strictly below so2Twa and logs
                            // so2TwaPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "SO2/TWA", Float.valueOf(owner.so2TwaPeak), date, "SO2"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.so2TwaPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "SO2/TWA");
                            values.put("sensor", "SO2");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(SO2/" + owner.so2TwaPeak + " ppm(TWA))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // The TWA peak restarts from so2Twa.
                            owner.so2TwaPeak = owner.so2Twa;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("SO2/TWA");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.so2TwaAlarm = false;
                        }
                        // While the TWA episode is open, the peak keeps the highest TWA average.
                        if (owner.so2TwaAlarm && (owner.so2TwaPeak < owner.correctionTemp)) {
                            owner.so2TwaPeak = owner.correctionTemp;
                        }

                        // Example with so2Low 2 and so2High 5: 3 opens low, 6 switches to high,
                        // and 1 ends the episode with one record.
                        if ((owner.so2Low < converted1) && (owner.so2High > converted1) && !owner.so2HighAlarm && !owner.so2LowAlarm) {
                            owner.so2LowAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new So2LowAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.so2High < converted1) && !owner.so2HighAlarm) {
                            // Entering high clears the low flag.
                            owner.so2LowAlarm = false;
                            owner.so2HighAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new So2HighAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.so2Low > converted1) && (owner.so2LowAlarm || owner.so2HighAlarm)) {
                            // Only a reading strictly below so2Low closes the episode.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);

                            if (owner.so2LowAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "SO2/LOW", Float.valueOf(owner.so2LowPeak), date, "SO2"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.so2LowPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "SO2/LOW");
                                values.put("sensor", "SO2");

                                owner.dbHelper.insert(values);

                                // The low peak restarts from so2Low.
                                owner.so2LowPeak = owner.so2Low;
                            } else if (owner.so2HighAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "SO2/HIGT", Float.valueOf(owner.so2HighPeak), date, "SO2"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.so2HighPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "SO2/HIGH");
                                values.put("sensor", "SO2");

                                owner.dbHelper.insert(values);

                                // The high peak restarts from so2High.
                                owner.so2HighPeak = owner.so2High;
                            }

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            if (owner.so2LowAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("SO2/LOW");
                            } else if (owner.so2HighAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("SO2/HIGH");
                            }
                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.so2LowAlarm = false;
                            owner.so2HighAlarm = false;
                        }
                        // The high peak is truncated, so a reading of 5.9 is stored as 5.
                        if (owner.so2HighAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(SO2/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.so2HighPeak < converted1) {
                                owner.so2HighPeak = (int) converted1;
                            }
                        }
                        // An open low episode tracks the largest reading between the limits.
                        if (owner.so2LowAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(SO2/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.so2LowPeak < converted1) {
                                owner.so2LowPeak = (int) converted1;
                            }
                        }
                        // Any of the four SO2 flags keeps the gauge red.
                        alarming = owner.so2HighAlarm || owner.so2LowAlarm || owner.so2StelAlarm || owner.so2TwaAlarm;
                        updateColor = true;

                    } else if (owner.gasKind == GasMonitorFragment.modeO3) {
                        // O3 follows the CO pattern with the o3 fields and converted1.
                        owner.sensorDataList.add(0, converted1);
                        if (owner.saveRequested) {
                            String rsSensorValue = text + "[O3] [" + String.valueOf(converted1) + "] ppm";

                            try {
                                owner.saveStream.write(rsSensorValue.getBytes());
                                owner.saveStream.write(owner.newline.getBytes());
                                owner.saveStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (owner.sensorDataList.size() > (60 * 15)) {
                            owner.sensorDataList.remove(owner.sensorDataList.size() - 1);
                        }
                        owner.correctionBase = 0;
                        for (int i = 0; i < owner.sensorDataList.size(); i++) {
                            owner.correctionBase = owner.correctionBase + (float) owner.sensorDataList.get(i);
                        }
                        // 900 readings of 0.1 give 0.100; 90 readings give 0.010.
                        owner.correctionBase = owner.correctionBase / (60 * 15);

                        owner.nowStelText.setText(String.format("%.3f", owner.correctionBase));
                        Log.i("디버깅", "Stel 평균값 확인 =" + owner.correctionBase);

                        // The O3 STEL episode opens strictly above o3Stel.
                        if ((owner.o3Stel < owner.correctionBase) && !owner.o3StelAlarm) {
                            owner.o3StelAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new O3StelAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.o3Stel > owner.correctionBase) && owner.o3StelAlarm) {
                            // The O3 STEL episode closes strictly below o3Stel and logs
                            // o3StelPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "O3/STEL", Float.valueOf(owner.o3StelPeak), date, "O3"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.o3StelPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "O3/STEL");
                            values.put("sensor", "O3");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(O3/" + owner.o3StelPeak + " ppm(STEL))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // Reset after use.
                            owner.o3StelPeak = owner.o3Stel;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("O3/STEL");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.o3StelAlarm = false;
                        }
                        // While the STEL episode is open, the peak keeps the highest average.
                        if (owner.o3StelAlarm && (owner.o3StelPeak < owner.correctionBase)) {
                            owner.o3StelPeak = owner.correctionBase;
                        }

                        owner.sampleList.add(0, converted1);
                        if (owner.sampleList.size() > (60 * 60 * 8)) {
                            owner.sampleList.remove((owner.sampleList.size() - 1));
                        }
                        owner.correctionTemp = 0;
                        for (int i = 0; i < owner.sampleList.size(); i++) {
                            owner.correctionTemp = owner.correctionTemp + (float) owner.sampleList.get(i);
                        }
                        // 28800 readings of 0.06 give 0.060.
                        owner.correctionTemp = owner.correctionTemp / (60 * 60 * 8);
                        owner.nowTwaText.setText(String.format("%.3f", owner.correctionTemp));
                        Log.i("디버깅", "Twa 평균값 확인 = " + owner.correctionTemp);

                        // The O3 TWA episode opens strictly above o3Twa.
                        if ((owner.o3Twa < owner.correctionTemp) && !owner.o3TwaAlarm) {
                            owner.o3TwaAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new O3TwaAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.o3Twa > owner.correctionTemp) && owner.o3TwaAlarm) {
                            // The O3 TWA episode closes strictly below o3Twa and logs o3TwaPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "O3/TWA", Float.valueOf(owner.o3TwaPeak), date, "O3"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.o3TwaPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "O3/TWA");
                            values.put("sensor", "O3");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(O3/" + owner.o3TwaPeak + " ppm(TWA))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // The TWA peak restarts from o3Twa.
                            owner.o3TwaPeak = owner.o3Twa;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("O3/TWA");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.o3TwaAlarm = false;
                        }
                        // While the TWA episode is open, the peak keeps the highest TWA average.
                        if (owner.o3TwaAlarm && (owner.o3TwaPeak < owner.correctionTemp)) {
                            owner.o3TwaPeak = owner.correctionTemp;
                        }

                        // Example with o3Low 0.1 and o3High 0.2: 0.15 opens low, 0.25 switches to
                        // high, and 0.05 ends the episode with one record.
                        if ((owner.o3Low < converted1) && (owner.o3High > converted1) && !owner.o3HighAlarm && !owner.o3LowAlarm) {
                            owner.o3LowAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new O3LowAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.o3High < converted1) && !owner.o3HighAlarm) {
                            // Entering high clears the low flag.
                            owner.o3LowAlarm = false;
                            owner.o3HighAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new O3HighAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.o3Low > converted1) && (owner.o3LowAlarm || owner.o3HighAlarm)) {
                            // Only a reading strictly below o3Low closes the episode.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);

                            if (owner.o3LowAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "O3/LOW", Float.valueOf(owner.o3LowPeak), date, "O3"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.o3LowPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "O3/LOW");
                                values.put("sensor", "O3");

                                owner.dbHelper.insert(values);

                                // The low peak restarts from o3Low.
                                owner.o3LowPeak = owner.o3Low;
                            } else if (owner.o3HighAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "O3/HIGT", Float.valueOf(owner.o3HighPeak), date, "O3"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.o3HighPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "O3/HIGH");
                                values.put("sensor", "O3");

                                owner.dbHelper.insert(values);

                                // The high peak restarts from o3High.
                                owner.o3HighPeak = owner.o3High;
                            }

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            if (owner.o3LowAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("O3/LOW");
                            } else if (owner.o3HighAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("O3/HIGH");
                            }
                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.o3LowAlarm = false;
                            owner.o3HighAlarm = false;
                        }
                        // O3 peaks take converted1 without truncation, so 0.25 stays 0.25.
                        if (owner.o3HighAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(O3/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.o3HighPeak < converted1) {
                                owner.o3HighPeak = converted1;
                            }
                        }
                        // An open low episode tracks the largest reading between the limits.
                        if (owner.o3LowAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(O3/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.o3LowPeak < converted1) {
                                owner.o3LowPeak = converted1;
                            }
                        }
                        // Any of the four O3 flags keeps the gauge red.
                        alarming = owner.o3HighAlarm || owner.o3LowAlarm || owner.o3StelAlarm || owner.o3TwaAlarm;
                        updateColor = true;

                    } else if (owner.gasKind == GasMonitorFragment.modeVoc) {
                        // VOC follows the CO pattern with the voc fields and converted1.
                        owner.sensorDataList.add(0, converted1);
                        if (owner.saveRequested) {
                            String rsSensorValue = text + "[VOC] [" + String.valueOf(converted1) + "] ppm";

                            try {
                                owner.saveStream.write(rsSensorValue.getBytes());
                                owner.saveStream.write(owner.newline.getBytes());
                                owner.saveStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (owner.sensorDataList.size() > (60 * 15)) {
                            owner.sensorDataList.remove(owner.sensorDataList.size() - 1);
                        }
                        owner.correctionBase = 0;
                        for (int i = 0; i < owner.sensorDataList.size(); i++) {
                            owner.correctionBase += (float) owner.sensorDataList.get(i);
                        }
                        // 900 readings of 10.0 give 10.000; 180 readings give 2.000.
                        owner.correctionBase = owner.correctionBase / (60 * 15);

                        owner.nowStelText.setText(String.format("%.3f", owner.correctionBase));
                        Log.i("디버깅", "Stel 평균값 확인 =" + owner.correctionBase);

                        // The VOC STEL episode opens strictly above vocStel.
                        if ((owner.vocStel < owner.correctionBase) && !owner.vocStelAlarm) {
                            owner.vocStelAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new VocStelAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.vocStel > owner.correctionBase) && owner.vocStelAlarm) {
                            // The VOC STEL episode closes strictly below vocStel and logs
                            // vocStelPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "VOC/STEL", Float.valueOf(owner.vocStelPeak), date, "VOC"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.vocStelPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "VOC/STEL");
                            values.put("sensor", "VOC");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(VOC/" + owner.vocStelPeak + " ppm(STEL))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // Reset after use.
                            owner.vocStelPeak = owner.vocStel;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("VOC/STEL");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.vocStelAlarm = false;
                        }
                        // While the STEL episode is open, the peak keeps the highest average.
                        if (owner.vocStelAlarm && (owner.vocStelPeak < owner.correctionBase)) {
                            owner.vocStelPeak = owner.correctionBase;
                        }

                        owner.sampleList.add(0, converted1);
                        if (owner.sampleList.size() > (60 * 60 * 8)) {
                            owner.sampleList.remove((owner.sampleList.size() - 1));
                        }
                        owner.correctionTemp = 0;
                        for (int i = 0; i < owner.sampleList.size(); i++) {
                            owner.correctionTemp += (float) owner.sampleList.get(i);
                        }
                        // 28800 readings of 5.0 give 5.000.
                        owner.correctionTemp = owner.correctionTemp / (60 * 60 * 8);
                        owner.nowTwaText.setText(String.format("%.3f", owner.correctionTemp));
                        Log.i("디버깅", "Twa 평균값 확인 = " + owner.correctionTemp);

                        // The VOC TWA episode opens strictly above vocTwa.
                        if ((owner.vocTwa < owner.correctionTemp) && !owner.vocTwaAlarm) {
                            owner.vocTwaAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new VocTwaAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.vocTwa > owner.correctionTemp) && owner.vocTwaAlarm) {
                            // The VOC TWA episode closes strictly below vocTwa and logs
                            // vocTwaPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "VOC/TWA", Float.valueOf(owner.vocTwaPeak), date, "VOC"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.vocTwaPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "VOC/TWA");
                            values.put("sensor", "VOC");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(VOC/" + owner.vocTwaPeak + " ppm(TWA))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // The TWA peak restarts from vocTwa.
                            owner.vocTwaPeak = owner.vocTwa;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("VOC/TWA");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.vocTwaAlarm = false;
                        }
                        // While the TWA episode is open, the peak keeps the highest TWA average.
                        if (owner.vocTwaAlarm && (owner.vocTwaPeak < owner.correctionTemp)) {
                            owner.vocTwaPeak = owner.correctionTemp;
                        }

                        // Example with vocLow 10 and vocHigh 50: 20 opens low, 60 switches to
                        // high, and 5 ends the episode with one record.
                        if ((owner.vocLow < converted1) && (owner.vocHigh > converted1) && !owner.vocHighAlarm && !owner.vocLowAlarm) {
                            owner.vocLowAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new VocLowAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.vocHigh < converted1) && !owner.vocHighAlarm) {
                            // Entering high clears the low flag.
                            owner.vocLowAlarm = false;
                            owner.vocHighAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new VocHighAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.vocLow > converted1) && (owner.vocLowAlarm || owner.vocHighAlarm)) {
                            // Only a reading strictly below vocLow closes the episode.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);

                            if (owner.vocLowAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "VOC/LOW", Float.valueOf(owner.vocLowPeak), date, "VOC"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.vocLowPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "VOC/LOW");
                                values.put("sensor", "VOC");

                                owner.dbHelper.insert(values);

                                // The low peak restarts from vocLow.
                                owner.vocLowPeak = owner.vocLow;
                            } else if (owner.vocHighAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "VOC/HIGT", Float.valueOf(owner.vocHighPeak), date, "VOC"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.vocHighPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "VOC/HIGH");
                                values.put("sensor", "VOC");

                                owner.dbHelper.insert(values);

                                // The high peak restarts from vocHigh.
                                owner.vocHighPeak = owner.vocHigh;
                            }

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            if (owner.vocLowAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("VOC/LOW");
                            } else if (owner.vocHighAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("VOC/HIGH");
                            }
                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.vocLowAlarm = false;
                            owner.vocHighAlarm = false;
                        }
                        // The high peak is truncated, so 60.8 is stored as 60.
                        if (owner.vocHighAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(VOC/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.vocHighPeak < converted1) {
                                owner.vocHighPeak = (int) converted1;
                            }
                        }
                        // An open low episode tracks the largest reading between the limits.
                        if (owner.vocLowAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(VOC/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.vocLowPeak < converted1) {
                                owner.vocLowPeak = (int) converted1;
                            }
                        }
                        // Any of the four VOC flags keeps the gauge red.
                        alarming = owner.vocHighAlarm || owner.vocLowAlarm || owner.vocStelAlarm || owner.vocTwaAlarm;
                        updateColor = true;

                    } else if (owner.gasKind == GasMonitorFragment.modeNo2) {
                        // NO2 follows the CO pattern with the no2 fields and converted1.
                        owner.sensorDataList.add(0, converted1);

                        // In this branch a null saveStream skips the write.
                        if (owner.saveRequested) {
                            String rsSensorValue = text + "[NO2] [" + String.valueOf(converted1) + "] ppm";
                            try {
                                if (owner.saveStream != null) {
                                    owner.saveStream.write(rsSensorValue.getBytes());
                                    owner.saveStream.write(owner.newline.getBytes());
                                    owner.saveStream.flush();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        if (owner.sensorDataList.size() > (60 * 15)) {
                            owner.sensorDataList.remove(owner.sensorDataList.size() - 1);
                        }

                        owner.correctionBase = 0;
                        for (int i = 0; i < owner.sensorDataList.size(); i++)
                            owner.correctionBase += (float) owner.sensorDataList.get(i);

                        // 900 readings of 1.0 give 1.000; 450 readings give 0.500.
                        owner.correctionBase = owner.correctionBase / (60 * 15);

                        owner.nowStelText.setText(String.format("%.3f", owner.correctionBase));
                        Log.i("디버깅", "Stel 평균값 확인 =" + owner.correctionBase);

                        // The NO2 STEL episode opens strictly above no2Stel.
                        if ((owner.no2Stel < owner.correctionBase) && !owner.no2StelAlarm) {
                            owner.no2StelAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new No2StelAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.no2Stel > owner.correctionBase) && owner.no2StelAlarm) {
                            // The NO2 STEL episode closes strictly below no2Stel and logs
                            // no2StelPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "NO2/STEL", Float.valueOf(owner.no2StelPeak), date, "NO2"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.no2StelPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "NO2/STEL");
                            values.put("sensor", "NO2");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(NO2/" + owner.no2StelPeak + " ppm(STEL))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // Reset after use.
                            owner.no2StelPeak = owner.no2Stel;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("NO2/STEL");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.no2StelAlarm = false;
                        }
                        // While the STEL episode is open, the peak keeps the highest average.
                        if (owner.no2StelAlarm && (owner.no2StelPeak < owner.correctionBase)) {
                            owner.no2StelPeak = owner.correctionBase;
                        }

                        owner.sampleList.add(0, converted1);
                        if (owner.sampleList.size() > (60 * 60 * 8)) {
                            owner.sampleList.remove((owner.sampleList.size() - 1));
                        }
                        owner.correctionTemp = 0;
                        for (int i = 0; i < owner.sampleList.size(); i++) {
                            owner.correctionTemp += (float) owner.sampleList.get(i);
                        }
                        // 28800 readings of 0.2 give 0.200.
                        owner.correctionTemp = owner.correctionTemp / (60 * 60 * 8);
                        owner.nowTwaText.setText(String.format("%.3f", owner.correctionTemp));
                        Log.i("디버깅", "Twa 평균값 확인 = " + owner.correctionTemp);

                        // The NO2 TWA episode opens strictly above no2Twa.
                        if ((owner.no2Twa < owner.correctionTemp) && !owner.no2TwaAlarm) {
                            owner.no2TwaAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new No2TwaAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.no2Twa > owner.correctionTemp) && owner.no2TwaAlarm) {
                            // The NO2 TWA episode closes strictly below no2Twa and logs
                            // no2TwaPeak.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);
                            owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "NO2/TWA", Float.valueOf(owner.no2TwaPeak), date, "NO2"));

                            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                            ContentValues values = new ContentValues();
                            values.put("time", sdfNow.format(date));
                            values.put("address", sensorAddress);
                            values.put("value", String.valueOf(owner.no2TwaPeak));
                            values.put("latitude", String.valueOf(latitude));
                            values.put("longitude", String.valueOf(longitude));
                            values.put("kind", "NO2/TWA");
                            values.put("sensor", "NO2");

                            owner.dbHelper.insert(values);

                            owner.selectedNumber = "주변에 가스(NO2/" + owner.no2TwaPeak + " ppm(TWA))가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            // The TWA peak restarts from no2Twa.
                            owner.no2TwaPeak = owner.no2Twa;

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude)).title("NO2/TWA");

                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.no2TwaAlarm = false;
                        }
                        // While the TWA episode is open, the peak keeps the highest TWA average.
                        if (owner.no2TwaAlarm && (owner.no2TwaPeak < owner.correctionTemp)) {
                            owner.no2TwaPeak = owner.correctionTemp;
                        }

                        // Example with no2Low 1 and no2High 5: 3 opens low, 6 switches to high,
                        // and 0.5 ends the episode with one record.
                        if ((owner.no2Low < converted1) && (owner.no2High > converted1) && !owner.no2HighAlarm && !owner.no2LowAlarm) {
                            owner.no2LowAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new No2LowAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.no2High < converted1) && !owner.no2HighAlarm) {
                            // Entering high clears the low flag.
                            owner.no2LowAlarm = false;
                            owner.no2HighAlarm = true;
                            owner.confirmed = true;
                            owner.lastAlarmLevel = 60;
                            EventAlarmDialog dialog = new EventAlarmDialog(GasMonitorFragment.context);
                            dialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCallback(new No2HighAlarmCallback(this));
                            dialog.show();
                        } else if ((owner.no2Low > converted1) && (owner.no2LowAlarm || owner.no2HighAlarm)) {
                            // Only a reading strictly below no2Low closes the episode.
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            long now = System.currentTimeMillis();
                            Date date = new Date(now);

                            if (owner.no2LowAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "NO2/LOW", Float.valueOf(owner.no2LowPeak), date, "NO2"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.no2LowPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "NO2/LOW");
                                values.put("sensor", "NO2");

                                owner.dbHelper.insert(values);

                                // The low peak restarts from no2Low.
                                owner.no2LowPeak = owner.no2Low;
                            } else if (owner.no2HighAlarm) {
                                owner.eventItems.add(0, new RecordItem(sensorAddress, String.valueOf(latitude), String.valueOf(longitude), "NO2/HIGT", Float.valueOf(owner.no2HighPeak), date, "NO2"));

                                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
                                ContentValues values = new ContentValues();
                                values.put("time", sdfNow.format(date));
                                values.put("address", sensorAddress);
                                values.put("value", String.valueOf(owner.no2HighPeak));
                                values.put("latitude", String.valueOf(latitude));
                                values.put("longitude", String.valueOf(longitude));
                                values.put("kind", "NO2/HIGH");
                                values.put("sensor", "NO2");

                                owner.dbHelper.insert(values);

                                // The high peak restarts from no2High.
                                owner.no2HighPeak = owner.no2High;
                            }

                            owner.eventAdapter.update(owner.eventItems);

                            MarkerOptions markerOptions = new MarkerOptions();
                            if (owner.no2LowAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("NO2/LOW");
                            } else if (owner.no2HighAlarm) {
                                markerOptions.position(new LatLng(latitude, longitude)).title("NO2/HIGH");
                            }
                            owner.googleMap.addMarker(markerOptions);
                            owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f));

                            owner.no2LowAlarm = false;
                            owner.no2HighAlarm = false;
                        }
                        // The high peak is truncated, so 6.9 is stored as 6.
                        if (owner.no2HighAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(NO2/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.no2HighPeak < converted1) {
                                owner.no2HighPeak = (int) converted1;
                            }
                        }
                        // An open low episode tracks the largest reading between the limits.
                        if (owner.no2LowAlarm) {
                            owner.locationService.refresh();

                            double latitude = owner.locationService.getLatitude();
                            double longitude = owner.locationService.getLongitude();

                            String sensorAddress = owner.getAddressFromLocation(latitude, longitude);

                            owner.selectedNumber = "주변에 가스(NO2/" + (converted1) + " ppm)가 감지되었습니다" + "\n" + sensorAddress + "\n";

                            if (owner.no2LowPeak < converted1) {
                                owner.no2LowPeak = (int) converted1;
                            }
                        }
                        // Any of the four NO2 flags keeps the gauge red.
                        alarming = owner.no2HighAlarm || owner.no2LowAlarm || owner.no2StelAlarm || owner.no2TwaAlarm;
                        updateColor = true;
                    }
                }

                // 알람 상태에 따라 게이지 색상을 바꾼다
                if (updateColor) {
                    // Runs only for the O2 and byte-frame branches. The gauge turns red while any
                    // of the kind's flags is set and green otherwise, overriding any earlier
                    // colour for this read.
                    if (alarming) {
                        owner.circleDisplay.setColor(Color.parseColor("#ff0000"));
                    } else {
                        owner.circleDisplay.setColor(Color.parseColor("#FF4EF62A"));
                    }
                }
                // The gas kind is logged for every processed read, including reads whose tokens
                // failed the tests.
                Log.i("디버깅", "들어온 가스종류 = " + owner.gasKind);
            }
            // Cleared for every read with data, even one skipped by sampleReady or dialogShowing,
            // so the next message parses only text gathered after this point.
            owner.logBuffer = "";
        }
    }
}

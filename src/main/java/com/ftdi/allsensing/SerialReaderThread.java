/*
 * Background reader that moves bytes from the fragment's serial device into buffers owned by
 * GasMonitorFragment and decides, byte by byte, when a complete unit has arrived. The thread keeps
 * no buffers of its own: readCount, rxBuffer, rxChars, frameBuffer, receivedCount, logBuffer,
 * gasKind and alarmActive all live on the fragment and are shared with whatever else reads them.
 * Results leave the thread by two paths. Empty messages go to handler when a line or a qualifying
 * 13-byte frame completes, and a Runnable posted to handler applies the configuration frame to the
 * fragment's fields and views. Setting readerStarted to false ends the loop after the current
 * pass.
 */
package com.ftdi.allsensing;

import android.os.Handler;
import android.util.Log;

import java.util.Arrays;

/**
 * Reads from ftDevice every 50 ms while readerStarted is true. Bytes collect in frameBuffer. Text
 * modes signal the handler once per line; other modes first parse one configuration frame, then
 * watch 13-byte frames.
 */
class SerialReaderThread extends Thread {

    /**
     * Fragment holding every buffer, counter and mode flag this thread reads and writes.
     */
    final GasMonitorFragment owner;
    /**
     * Receives the empty completion messages and runs the configuration Runnable on its own looper
     * thread.
     */
    Handler handler;

    SerialReaderThread(GasMonitorFragment owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
        // This loop yields to other threads.
        setPriority(Thread.MIN_PRIORITY);
    }

    /**
     * readerStarted is checked once per pass, so clearing it takes effect only after the current
     * sleep and read have finished.
     */
    public void run() {
        while (true == this.owner.readerStarted) {

            try {
                // The pause lets the device queue fill between reads. An interrupt only cuts the
                // pause short; the loop carries on.
                sleep(50L);
            } catch (InterruptedException ex) {

            }

            // Holding ftDevice's monitor across the queue check, the read and any writes below
            // keeps other code that locks the same device from interleaving with this pass.
            synchronized (this.owner.ftDevice) {
                // The number of bytes to read in this pass.
                this.owner.readCount = this.owner.ftDevice.getQueueStatus();

                if (this.owner.readCount > 0) {
                    // Caps one read at 512 bytes, so rxBuffer and rxChars must hold at least 512
                    // entries. For example, with 700 bytes queued, 512 are read now and the
                    // remaining 188 on the next pass.
                    if (this.owner.readCount > 512) {
                        this.owner.readCount = 512;
                    }
                    // Only the first readCount entries of rxBuffer are used below; entries past
                    // that may still hold bytes from an earlier, longer read.
                    this.owner.ftDevice.read(this.owner.rxBuffer, this.owner.readCount);
                    Log.i("디버깅", "실시간으로 확인하면?? = " + GasMonitorFragment.toHexString(this.owner.rxBuffer) + "/길이 " + this.owner.readCount);

                    // receivedCount is not reset per pass. Bytes keep piling into frameBuffer across
                    // reads until a newline, a finished configuration frame or 13 bytes resets it.
                    for (int j = 0; j <this.owner.readCount ; j++) {
                        // Casting a byte to char sign-extends, so bytes 0x80 to 0xFF become chars
                        // 0xFF80 to 0xFFFF, while ASCII bytes such as the newline 0x0A keep their
                        // value.
                        this.owner.rxChars[j] = (char)this.owner.rxBuffer[j];
                        // receivedCount is used and then advanced, so frameBuffer must be long
                        // enough for the longest run of bytes between resets.
                        this.owner.frameBuffer[this.owner.receivedCount++] = this.owner.rxBuffer[j];

                        // gasKind is read again for every byte, so once the posted Runnable
                        // changes it, later bytes follow the new mode.
                        if ((this.owner.gasKind == GasMonitorFragment.modeO2) || (this.owner.gasKind == GasMonitorFragment.modeCo2Mix) || (this.owner.gasKind == GasMonitorFragment.modeCo2)) {
                            // These sensors send text lines; a newline completes one reading
                            if (this.owner.rxChars[j] == '\n') {
                                // The message carries no data, so the receiver has to read the
                                // completed line from the fragment's shared buffers; logBuffer is
                                // not cleared here.
                                this.handler.sendMessage(this.handler.obtainMessage());
                                // Restarting at 0 makes the next line overwrite frameBuffer from
                                // its start.
                                this.owner.receivedCount = 0;
                            }else {
                                // The newline itself is never appended to logBuffer, while a
                                // carriage return and every other char are.
                                GasMonitorFragment.appendLogBuffer(this.owner, String.valueOf(this.owner.rxChars[j]));
                            }

                        } else if (false == this.owner.alarmActive) {
                            // Configuration phase for the remaining modes: every byte goes to
                            // logBuffer until it holds at least 9 chars, and then the current read
                            // is judged.
                            GasMonitorFragment.appendLogBuffer(this.owner, String.valueOf(this.owner.rxChars[j]));

                            // Both outcomes below empty logBuffer, so each judgement needs another
                            // 9 chars to build up, unless success has already set alarmActive and
                            // ended this phase.
                            if (this.owner.logBuffer.length() >= 9) {
                                // FF anywhere in the hex form of the bytes of this read counts as
                                // a failed frame. All frame state is cleared and the one-byte d1
                                // command is written again.
                                if ((GasMonitorFragment.toHexString(Arrays.copyOf(this.owner.rxBuffer, this.owner.readCount))).contains("FF")) {
                                    Log.i("디버깅", "가스센서 포멧실패");
                                    // With receivedCount at 0, the reply to the resent command is
                                    // stored from frameBuffer[0], where the parser expects the
                                    // gas-type byte.
                                    this.owner.receivedCount = 0;
                                    this.owner.logBuffer = "";
                                    this.owner.rxChars[0] = 0;
                                    this.owner.txChars[0] = 0;

                                    // This write happens inside the ftDevice lock and inside the
                                    // byte loop, so any remaining bytes of this read are still
                                    // processed after the request is sent.
                                    this.owner.ftDevice.write(GasMonitorFragment.hexToBytes("d1"), 1);

                                }else {
                                    // Only the bytes of the latest read are checked for FF,
                                    // although frameBuffer may also hold bytes from earlier reads.
                                    Log.i("디버깅", "가스센서설정포멧완료");
                                    Log.i("디버깅", "최종센서선택 = "+Integer.toHexString(this.owner.txChars[0]));

                                    // Views may only be set on the main thread. frameBuffer keeps
                                    // the frame until the sensor answers WarmupHandler's command.
                                    this.handler.post(() -> {
                                    // Byte 3 picks the unit suffix; any other value leaves
                                    // gasKindName as it was.
                                    if(this.owner.frameBuffer[3]==0x02){
                                        this.owner.gasKindName =" PPM";
                                    }else if(this.owner.frameBuffer[3]==0x04){
                                        this.owner.gasKindName = " PPB";
                                    }else if(this.owner.frameBuffer[3]==0x08){
                                        this.owner.gasKindName = " %";
                                    }

                                    // Byte 0 picks the gas: each known value sets gasKind and
                                    // shows that gas's stored High, Low, STEL and TWA limits in
                                    // the alarm fields. An unknown value only logs, leaving
                                    // gasKind and the fields unchanged.
                                    if (this.owner.frameBuffer[0] == 0x19) {
                                        Log.i("디버깅", "센서연결 CO");
                                        this.owner.gasKind = GasMonitorFragment.modeCo;
                                        this.owner.alarmHighText.setText(String.valueOf(this.owner.coHigh));
                                        this.owner.alarmLowText.setText(String.valueOf(this.owner.coLow));
                                        this.owner.alarmStelText.setText(String.valueOf(this.owner.coStel));
                                        this.owner.alarmTwaText.setText(String.valueOf(this.owner.coTwa));

                                    }else if (this.owner.frameBuffer[0] == 0x1C) {
                                        Log.i("디버깅", "센서연결 H2S");
                                        this.owner.gasKind = GasMonitorFragment.modeH2s;
                                        this.owner.alarmHighText.setText(String.valueOf(this.owner.h2sHigh));
                                        this.owner.alarmLowText.setText(String.valueOf(this.owner.h2sLow));
                                        this.owner.alarmStelText.setText(String.valueOf(this.owner.h2sStel));
                                        this.owner.alarmTwaText.setText(String.valueOf(this.owner.h2sTwa));

                                    }else if (this.owner.frameBuffer[0] == 0x24) {
                                        Log.i("디버깅", "센서연결 SO2");
                                        this.owner.gasKind = GasMonitorFragment.modeSo2;
                                        this.owner.alarmHighText.setText(String.valueOf(this.owner.so2High));
                                        this.owner.alarmLowText.setText(String.valueOf(this.owner.so2Low));
                                        this.owner.alarmStelText.setText(String.valueOf(this.owner.so2Stel));
                                        this.owner.alarmTwaText.setText(String.valueOf(this.owner.so2Twa));

                                    } else if (this.owner.frameBuffer[0] == 0x17) {
                                        Log.i("디버깅", "센서연결 HCHO");
                                        this.owner.gasKind = GasMonitorFragment.modeHcho;
                                        this.owner.alarmHighText.setText(String.valueOf(this.owner.hchoHigh));
                                        this.owner.alarmLowText.setText(String.valueOf(this.owner.hchoLow));
                                        this.owner.alarmStelText.setText(String.valueOf(this.owner.hchoStel));
                                        this.owner.alarmTwaText.setText(String.valueOf(this.owner.hchoTwa));
                                        // This is the only gas that sets a digit count here, and
                                        // the byte-7 check below overrides it whenever the high
                                        // nibble is 0x00, 0x10, 0x20 or 0x30.
                                        this.owner.circleDisplay.setFormatDigits(1);

                                    } else if (this.owner.frameBuffer[0] == 0x23) {
                                        Log.i("디버깅", "센서연결 O3");
                                        this.owner.gasKind = GasMonitorFragment.modeO3;
                                        this.owner.alarmHighText.setText(String.valueOf(this.owner.o3High));
                                        this.owner.alarmLowText.setText(String.valueOf(this.owner.o3Low));
                                        this.owner.alarmStelText.setText(String.valueOf(this.owner.o3Stel));
                                        this.owner.alarmTwaText.setText(String.valueOf(this.owner.o3Twa));

                                    } else if (this.owner.frameBuffer[0] == 0x18) {
                                        Log.i("디버깅", "센서연결 VOC");
                                        this.owner.gasKind = GasMonitorFragment.modeVoc;
                                        this.owner.alarmHighText.setText(String.valueOf(this.owner.vocHigh));
                                        this.owner.alarmLowText.setText(String.valueOf(this.owner.vocLow));
                                        this.owner.alarmStelText.setText(String.valueOf(this.owner.vocStel));
                                        this.owner.alarmTwaText.setText(String.valueOf(this.owner.vocTwa));

                                    } else if (this.owner.frameBuffer[0] == 0x21) {
                                        Log.i("디버깅", "센서연결 NO2");
                                        this.owner.gasKind = GasMonitorFragment.modeNo2;
                                        this.owner.alarmHighText.setText(String.valueOf(this.owner.no2High));
                                        this.owner.alarmLowText.setText(String.valueOf(this.owner.no2Low));
                                        this.owner.alarmStelText.setText(String.valueOf(this.owner.no2Stel));
                                        this.owner.alarmTwaText.setText(String.valueOf(this.owner.no2Twa));

                                    } else {
                                        Log.i("디버깅", "실패~~~");
                                    }


                                    // Bytes 1-2 hold the sensor's maximum value (big-endian)
                                    this.owner.sensorMax = ((this.owner.frameBuffer[1] & 0xFF) << 8 | this.owner.frameBuffer[2] & 0xFF);
                                    // The 0xFF masks on the line above stop a byte such as 0xE8
                                    // from counting as -24. For example, bytes 0x03 and 0xE8 give
                                    // (3 << 8) | 232 = 1000.
                                    Log.i("디버깅", "가스최대치 = " + this.owner.sensorMax);

                                    // High nibble of byte 7 selects the number of decimal places
                                    if ((this.owner.frameBuffer[7] & 0xF0) == 0) {
                                        // decimalDivisor is 0, 10, 100 or 1000 for 0 to 3 decimal
                                        // places. A high nibble of 0x40 or more changes neither
                                        // decimalDivisor nor the digit count.
                                        this.owner.decimalDivisor = 0;
                                        this.owner.circleDisplay.setFormatDigits(0);

                                    } else if ((this.owner.frameBuffer[7] & 0xF0) == 16) {
                                        this.owner.decimalDivisor = 10;
                                        this.owner.circleDisplay.setFormatDigits(1);

                                    } else if ((this.owner.frameBuffer[7] & 0xF0) == 32) {
                                        // For example, byte 7 = 0x25 masks to 0x20 = 32, so this
                                        // branch runs; the low nibble never affects the choice.
                                        this.owner.decimalDivisor = 100;
                                        this.owner.circleDisplay.setFormatDigits(2);

                                    } else if ((this.owner.frameBuffer[7] & 0xF0) == 48) {
                                        this.owner.decimalDivisor = 1000;
                                        this.owner.circleDisplay.setFormatDigits(3);

                                    }
                                    // Runs last inside the Runnable, so the label gets the suffix
                                    // chosen from byte 3 above, or the earlier one if byte 3
                                    // matched nothing.
                                    this.owner.updateGasLabel(this.owner.gasKindName);
                                    });
                                    // From here on, bytes skip configuration parsing and go to the
                                    // 13-byte branch. WarmupHandler also starts writing its
                                    // command once this is true.
                                    this.owner.alarmActive = true;
                                    // Set on the reader thread right after posting, so any bytes
                                    // later in this same read already take the 13-byte branch,
                                    // even before the Runnable has run. Resetting the count then
                                    // lines the first data frame up with frameBuffer[0].
                                    this.owner.receivedCount = 0;
                                    this.owner.logBuffer = "";

                                }
                            }
                        }else if (this.owner.receivedCount >= 13) {
                                // After 13 bytes the count restarts. The handler is signalled only
                                // when the first space-separated hex token of frameBuffer contains
                                // FF.
                                this.owner.receivedCount = 0;
                                String hexString = GasMonitorFragment.toHexString(this.owner.frameBuffer);
                                Log.i("디버깅", "데이터 테스트중 = " + hexString);

                                // Only frameBuffer[0]'s token is tested. A frame whose first byte
                                // is 0xFF signals the handler, while one starting 0x19 is passed
                                // over with nothing sent and the count already reset.
                                if (hexString.split(" ")[0].contains("FF")) {
                                    // As in text mode the message is empty, so the receiver reads
                                    // frameBuffer itself before the next byte overwrites index 0.
                                    this.handler.sendMessage(this.handler.obtainMessage());
                                    this.owner.logBuffer = "";
                                }
                            }
                    }
                }
            }
        }
    }
}

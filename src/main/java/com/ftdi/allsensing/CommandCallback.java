/*
 * Sensor callback that turns events into hex command strings, converts them to bytes and writes
 * them to ftDevice. onData sends a five-digit setting value, while onConnected and onDisconnected
 * each send a fixed three-byte command. Every path sets owner.sampleReady after writing.
 */
package com.ftdi.allsensing;

import android.util.Log;

class CommandCallback implements SensorCallback {
    final GasMonitorFragment owner;
    CommandCallback(GasMonitorFragment _owner) {
        owner = _owner;
    }
    @Override  public void onData(String data) {
        int resultCnt;
        int value;
        String string = "";
        
        
        // data must be decimal integer text, or parseInt throws NumberFormatException. CO2 mix
        // values are divided by 10 and CO2 values by 100; other gas kinds are sent unscaled.
        resultCnt = Integer.parseInt(data);

        if(owner.gasKind == GasMonitorFragment.modeCo2Mix)
        {
            resultCnt = resultCnt / 10;

        }else if(owner.gasKind == GasMonitorFragment.modeCo2)
        {
            resultCnt = resultCnt / 100;
        }

            // 각 자리 숫자에 30을 붙여 ASCII 문자의 16진 문자열로 만든다
            value = resultCnt / 10000;
            value = value + 30;

            // Example: data 12345 in CO2 mix mode becomes 1234, giving digits 0,1,2,3,4 and the
            // string 5820 30 31 32 33 34 0d0a. resultCnt must stay within 0..99999 so that each
            // digit yields exactly two characters.
            string = "5820" + Integer.toString(value);
            value = resultCnt % 10000;
            value = value / 1000;
            string = string + Integer.toString(value+30);
            value = resultCnt % 1000;
            value = value / 100;
            string = string + Integer.toString(value+30);

            value = resultCnt % 100;
            value = value / 10;
            string = string + Integer.toString(value+30);

            value = resultCnt % 10;
            string = string + Integer.toString(value+30);

            string = string + "0d0a";


            Log.i("디버깅","설정값 확인좀 해봐..."+string);

        byte[] wb = GasMonitorFragment.hexToBytes(string);

        // Two prefix bytes, five digit bytes and the two ending bytes make the 9 bytes written.
        owner.ftDevice.write(wb, 9);
            owner.sampleReady = true;

    }

    @Override  public void onConnected() {
        String string = "470d0a";
        byte[] wb = GasMonitorFragment.hexToBytes(string);
        // Length 3 matches the six hex characters in the string.
        owner.ftDevice.write(wb, 3);
        owner.sampleReady = true;
    }

    @Override  public void onDisconnected() {
        String string = "550d0a";
        byte[] wb = GasMonitorFragment.hexToBytes(string);
        owner.ftDevice.write(wb, 3);
        owner.sampleReady = true;
    }
}

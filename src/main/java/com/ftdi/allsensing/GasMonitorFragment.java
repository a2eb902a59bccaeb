/*
 * Drives a USB serial gas sensor screen. It opens an FTDI port through D2xxManager, sets the line
 * parameters, and starts a reader thread bound to SensorDataHandler, along with handler chains
 * that write sensor commands. Alarm limits for each gas live in base fields and *Peak working
 * copies. loadPreferences fills them from SharedPreferences, and onActivityResult updates them
 * from the settings activity's result. onCreateView builds the UI, loads contacts, emergency
 * numbers and recorded GPS events from AddressDatabase, and starts the blink, vibration and alarm
 * handlers. The port follows the fragment lifecycle: onStart counts devices, onResume opens the
 * port and calls setConfig, and onStop closes it.
 */
package com.ftdi.allsensing;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.ftdi.allsensing.services.LocationTracker;
import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnMapReadyCallback so onCreateView can pass itself to MapView.getMapAsync. The
 * handlers, listeners and callbacks it creates are each built with this instance.
 */
public class GasMonitorFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Both adapters are created in onCreateView and stay null until then.
     */
    PhoneNumAdapter phoneAdapter;
    EventListAdapter eventAdapter;
    private MapView mapView = null;
    GoogleMap googleMap;
    int baudRate;
    byte stopBits;
    byte dataBits;
    byte parity;
    byte flowControl;
    int portMode;
    /**
     * Static, so every instance shares the Context stored by the most recent two-argument
     * constructor call; the no-argument constructor leaves it as it was.
     */
    static Context context;
    /**
     * Set by openPort and used as the lock object in openPort and closePort; it stays null until a
     * port has been opened.
     */
    FT_Device ftDevice = null;
    /**
     * -1 means no device was found. refreshDeviceCount stores the count only when it is above
     * zero, and onResume sets it to 0 just before refreshing.
     */
    int deviceCount = -1;
    /**
     * Index of the open port, or -1. openPort compares it with portIndex to skip reopening, and
     * closePort and refreshDeviceCount reset it so the next openPort call opens again.
     */
    int openedPort = -1;
    /**
     * Nothing in this class changes it from 0. openPort shows it to the user one higher, so index
     * 0 appears as port 1.
     */
    int portIndex = 0;
    private TextView agreeText1;
    private TextView agreeText2;
    private TextView agreeText3;
    private TextView agreeText31;
    /**
     * Created with the fragment and passed to each SerialReaderThread that openPort starts.
     */
    final Handler readHandler = new SensorDataHandler(this);
    public int ackCount = 0;
    public int readCount = 0;
    public boolean readerStarted = false;
    D2xxManager ftDriverManager;
    /**
     * rxBuffer, frameBuffer, rxChars and txChars are each allocated with 512 entries in
     * onCreateView and are null before that.
     */
    byte[] rxBuffer;
    byte[] frameBuffer;
    char[] rxChars;
    char[] txChars;
    LinearLayout page4;
    LinearLayout page3;
    LinearLayout page2;
    LinearLayout page1;
    private ImageView dataSaveButton;
    private LinearLayout dataSaveLayout;
    private Button correctionButton;
    private Button cancelButton;
    private Button agreeButton;
    LinearLayout agreePageLayout;
    private ListView phoneList;
    private ImageView settingButton;
    private ImageView addPhoneButton;
    private ImageView removePhoneButton;

    /**
     * A new dialog is built on every setConfig call that passes the open-device check, but it is
     * shown only when neither dialogShowing nor dialogBusy is set.
     */
    SensorSelectDialog configDialog;

    /**
     * Obtained from AddressDatabase.getInstance in onCreateView and fetched again after a settings
     * result with result code 1.
     */
    AddressDatabase dbHelper;


    LinearLayout o2BoxLayout;
    LinearLayout otherBoxLayout;
    LinearLayout stelBoxLayout;
    LinearLayout twaBoxLayout;
    CircleDisplay circleDisplay;
    LinearLayout mainPageLayout;

    TextView alarmHighText;
    TextView alarmLowText;
    TextView alarmStelText;
    TextView alarmTwaText;

    private Handler refreshHandler;
    TextView nowMaxText;
    TextView nowMinText;
    TextView nowTwaText;
    TextView nowStelText;
    TextView nowPeakText;
    String selectedNumber;
    boolean agreed = false;
    TextView cdUnitText;
    TextView sensorKindText;


    Vibrator vibrator;
    MediaPlayer alertPlayer;

    int mediaSelect = 0;

    /**
     * setConfig checks it together with dialogShowing and does not show the sensor selection
     * dialog while it is set.
     */
    boolean dialogBusy = false;

    /**
     * Gas kind codes 1 to 10. The same numbers are the kind_sensor values handled in
     * onActivityResult and the cases compared against gasKind in getChartData and updateGasLabel.
     */
    static int modeO2 = 1;
    static int modeCo2Mix = 2;
    static int modeCo2 = 3;
    static int modeNo2 = 4;
    static int modeCo = 5;
    static int modeH2s = 6;
    static int modeSo2 = 7;
    static int modeHcho = 8;
    static int modeO3 = 9;
    static int modeVoc = 10;
    /**
     * The GAS choice before the sensor's configuration frame names the gas; outside 1 to 10, like
     * the initial gasKind.
     */
    static int modeGas = 0;
    /**
     * Request code for the save folder picker. onActivityResult tests the literal 99, so the two
     * must stay equal.
     */
    static int requestSaveFolder = 99;

    float o2High = 23.5f; //산소 알람 초과값
    float o2Low = 19.5f; //산소 알람 미만값
    boolean o2HighAlarm = false;
    boolean o2LowAlarm = false;

    /**
     * Working copies of the O2 limits, which track each alarm episode's peak. loadPreferences
     * overwrites them from the stored base values. The settings result in onActivityResult updates only the base values.
     */
    float o2LowPeak = 19.5f;
    float o2HighPeak = 23.5f;

    float co2OneHigh = 10000; //co2 측정1 알람 초과값
    float co2OneLow = 5000; //co2 측정1 알람 미만값
    float co2OneStel = 30000;
    float co2OneTwa = 5000;

    boolean co2HighAlarm = false;
    boolean co2LowAlarm = false;
    boolean co2StelAlarm = false;
    boolean co2TwaAlarm = false;

    float co2HighPeak = 10000;
    float co2LowPeak = 5000;
    float co2StelPeak = 30000;
    /**
     * Copied from co2OneTwa only when the object is built. This works because co2OneTwa is
     * declared above. Later changes to co2OneTwa do not reach this field, and the other
     * *TwaPeak fields follow the same rule.
     */
    float co2TwaPeak = co2OneTwa;

    float co2TwoHigh = 100000; //co2 측정2 알람 초과값
    float co2TwoLow = 50000; //co2 측정2 알람 미만값
    float co2TwoStel = 300000;
    float co2TwoTwa = 50000;

    boolean co2FullHighAlarm = false;
    boolean co2FullLowAlarm = false;
    boolean co2FullStelAlarm = false;
    boolean co2FullTwaAlarm = false;

    float co2FullHighPeak = 100000;
    float co2FullLowPeak = 50000;
    float co2FullStelPeak = 300000;
    float co2FullTwaPeak = co2TwoTwa;

    boolean o2Enabled = true;

    float coHigh = 70; //co 알람 초과값
    float coLow = 35; //co 알람 미만값
    float coStel = 200;
    float coTwa = 35;

    boolean coHighAlarm = false;
    boolean coLowAlarm = false;
    boolean coStelAlarm = false;
    boolean coTwaAlarm = false;

    float coHighPeak = 70;
    float coLowPeak = 35;
    float coStelPeak = 200;
    float coTwaPeak = coTwa;

    float h2sHigh = 20; //h2s 알람 초과값
    float h2sLow = 10; //h2s 알람 미만값
    float h2sStel = 15;
    float h2sTwa = 10;

    boolean h2sHighAlarm = false;
    boolean h2sLowAlarm = false;
    boolean h2sStelAlarm = false;
    boolean h2sTwaAlarm = false;

    float h2sHighPeak = 20;
    float h2sLowPeak = 10;
    float h2sStelPeak = 15;
    float h2sTwaPeak = h2sTwa;

    float hchoHigh = 1.5f; //HCHO 알람 초과값
    float hchoLow = 0.75f; //HCHO 알람 미만값
    float hchoStel = 2.0f;
    float hchoTwa = 0.75f;

    boolean hchoHighAlarm = false;
    boolean hchoLowAlarm = false;
    boolean hchoStelAlarm = false;
    boolean hchoTwaAlarm = false;

    float hchoHighPeak = 1.5f;
    float hchoLowPeak = 0.75f;
    float hchoStelPeak = 2.0f;
    float hchoTwaPeak = hchoTwa;

    float so2High = 4.0f; //SO2 알람 초과값
    float so2Low = 2.0f; //SO2 알람 미만값
    float so2Stel = 5.0f;
    float so2Twa = 2.0f;

    boolean so2HighAlarm = false;
    boolean so2LowAlarm = false;
    boolean so2StelAlarm = false;
    boolean so2TwaAlarm = false;

    float so2HighPeak = 4.0f;
    float so2LowPeak = 2.0f;
    float so2StelPeak = 5.0f;
    float so2TwaPeak = so2Twa;

    float o3High = 0.1f; //O3 알람 초과값
    float o3Low = 0.1f; //O3 알람 미만값
    float o3Stel = 0.1f;
    float o3Twa = 0.1f;

    boolean o3HighAlarm = false;
    boolean o3LowAlarm = false;
    boolean o3StelAlarm = false;
    boolean o3TwaAlarm = false;

    float o3HighPeak = 0.1f;
    float o3LowPeak = 0.1f;
    float o3StelPeak = 0.1f;
    float o3TwaPeak = o3Twa;

    float vocHigh = 100f; //VOC 알람 초과값
    float vocLow = 50f; //VOC 알람 미만값
    float vocStel = 100f;
    float vocTwa = 50f;

    boolean vocHighAlarm = false;
    boolean vocLowAlarm = false;
    boolean vocStelAlarm = false;
    boolean vocTwaAlarm = false;

    float vocHighPeak = 100f;
    float vocLowPeak = 50f;
    float vocStelPeak = 100f;
    float vocTwaPeak = vocTwa;

    float no2High = 6.0f; //NO2 알람 초과값
    float no2Low = 3.0f; //NO2 알람 미만값
    float no2Stel = 5.0f;
    float no2Twa = 3.0f;

    boolean no2HighAlarm = false;
    boolean no2LowAlarm = false;
    boolean no2StelAlarm = false;
    boolean no2TwaAlarm = false;

    float no2HighPeak = 6.0f;
    float no2LowPeak = 3.0f;
    float no2StelPeak = 5.0f;
    float no2TwaPeak = 3.0f;

    int sensorMax = 0;

    LinearLayout alarmLayout1;
    LinearLayout alarmLayout2;
    LinearLayout alarmLayout3;
    LinearLayout alarmLayout4;
    private LinearLayout toggleLayer;
    private LinearLayout page1Move;
    private LinearLayout page2Move;
    private LinearLayout page3Move;
    private LinearLayout page4Move;

    /**
     * Set by setConfig just before it shows configDialog. Nothing in this class clears it, so
     * while it stays set, later setConfig calls build the dialog but do not show it.
     */
    boolean dialogShowing = false;
    boolean calibrating = false;
    LineChart sensorChart;
    LineChart sensorChart2;
    /**
     * Starts at 0, the modeGas value, which matches none of the kinds tested in getChartData or
     * updateGasLabel.
     */
    int gasKind = 0;
    String gasKindName = "";

    /**
     * Replaced by getChartData for each of the ten known kinds and left as it was for any other
     * value.
     */
    private LineDataSet chartData;

    boolean sensorReady = false;

    ArrayList sensorDataList;
    ArrayList sampleList;

    boolean alarmActive = false;
    int alarmProgress = 0;

    MediaPlayer alarmPlayer;
    int lastAlarmLevel = 0;

    int displayMode = 1;
    float displayValue;
    float displayMax;
    float displayMin;
    float displayAverage;
    float displayTwa;

    int decimalDivisor = 0;

    private boolean warmupStarted = false;
    boolean connected = false;

    ArrayList phoneContacts;
    ArrayList<String> phoneNumbers;
    ArrayList<RecordItem> eventItems;
    ListView eventList;
    /**
     * Both are set in onCreateView. loadPreferences and the settings branch of onActivityResult
     * use them, so neither may run before the view is created.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    float correctionBase = 0;
    boolean ackPending = false;

    CorrectionDialog zeroDialog;
    CorrectionO2Dialog spanDialog;

    float correctionTemp = 0;
    float o2Correction = 0;
    boolean sampleReady = false;

    String logBuffer = "";

    private ArrayList valueList = new ArrayList<>();

    /**
     * The only constructor that sets ftDriverManager, which openPort and refreshDeviceCount call.
     * With the no-argument constructor it stays null.
     */
    @SuppressLint("ValidFragment")
    public GasMonitorFragment(Context context, D2xxManager ftdid2xx){

       // Writes the static field, so it changes the Context seen by every instance.
       this.context = context;
       this.ftDriverManager = ftdid2xx;
    }


    public GasMonitorFragment() {

    }

    /**
     * Formats each byte as two upper-case hex digits followed by a space. A negative byte prints
     * as its unsigned value, so {0x0A, -1} gives "0A FF " with a trailing space. An empty array
     * gives an empty string.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }


    /** Appends received text to the fragment's logBuffer; the reader thread calls it per character. */
    static void appendLogBuffer(GasMonitorFragment fragment, String text) {
        // Reassigns the field with a new concatenated String, so each call copies all the text
        // gathered so far.
        fragment.logBuffer = fragment.logBuffer + text;
    }

    /**
     * Each call for a known kind returns a fresh LineDataSet with no entries, labelled by gasKind.
     * It then applies linear mode and the same colour that onCreateView gives circleDisplay.
     * Callers still holding an older set do not see the new one.
     */
    final LineDataSet getChartData()
    {
        // an unknown gas kind keeps the previous data set
        if(gasKind == modeO2){
            chartData = new LineDataSet(null,"O2");
        }
        else if(gasKind == modeCo2Mix){
            chartData = new LineDataSet(null,"CO2(5%/20%/60%)");
        }
        else if(gasKind == modeCo2){
            chartData = new LineDataSet(null,"CO2(100%)");
        }
        else if (gasKind == modeCo){
            chartData = new LineDataSet(null, "CO");
        }
        else if (gasKind == modeH2s){
            chartData = new LineDataSet(null, "H2S");
        }
        else if (gasKind == modeHcho){
            chartData = new LineDataSet(null, "HCHO");
        }
        else if (gasKind == modeNo2){
            chartData = new LineDataSet(null, "NO2");
        }
        else if (gasKind == modeO3){
            chartData = new LineDataSet(null, "O3");
        }
        else if (gasKind == modeSo2){
            chartData = new LineDataSet(null, "SO2");
        }
        else if (gasKind == modeVoc){
            chartData = new LineDataSet(null, "VOC");
        }

        chartData.setMode(LineDataSet.Mode.LINEAR);
        chartData.setColor(Color.parseColor("#FF4EF62A"));
        chartData.setCircleColor(Color.parseColor("#FF4EF62A"));

        return chartData;

    }

    /**
     * Reads two hex characters per byte, high nibble first, so "0aFF" becomes {0x0A, (byte) 0xFF}.
     * The length must be even: with an odd length, charAt(i+1) throws
     * StringIndexOutOfBoundsException on the last pair.
     */
    public static byte[] hexToBytes(String str) {
        int len = str.length(); //스트링 문자열 길이 확인
        byte[] data = new byte[len / 2]; //데이터 얼마나 줄건지
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
                                 + Character.digit(str.charAt(i+1), 16));
        }
        return data;
    }

    /**
     * Returns true only if every character is a digit, '.', CR or LF. So "12.5\r\n" passes, "-3"
     * and "1 2" fail at the first other character, and null or empty returns false. The count of
     * dots is not checked, so "1.2.3" also passes.
     */
    static boolean isNumeric(String str){
        boolean retCode = true;

        Log.i("디버깅", "숫자확인중 디버깅 데이터 = "+str);

        if (str == null || str.length() == 0) {
            retCode = false;
        } else {

            for(int i=0;i<str.length();i++){
                char n = str.charAt(i);

                Log.i("디버깅", "숫자좀여.."+(int) n);

                 // These are ASCII codes: 46 is '.', 13 and 10 are carriage return and line feed,
                 // and 48 to 57 are '0' to '9'.
                 if(  n == 46 || n == 13 || n == 10 || n == 48 || n == 49 || n==50 || n == 51 || n == 52 || n == 53 || n == 54
                         || n == 55 || n == 56 || n == 57){

                    retCode = true;
                 }else{
                    retCode = false;
                    break;
                 }

            }
        }
        Log.i("디버깅", "숫자맞어? = "+retCode);
        return retCode;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;



        // The camera starts on a fixed point at zoom 17 and stays there only when there are no
        // events to show.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.27021, 127.08973), 17)); //지도 범위 설정

        if(eventItems != null) {

            // Each marker also moves the camera to its point at zoom 16, so the view ends on the
            // last item in eventItems. Because onCreateView inserts each GPS row at index 0, that
            // item is the first row its cursor returned.
            for (int i = 0; i < eventItems.size(); i++) {
                MarkerOptions marker = new MarkerOptions();
                // A latitude or longitude that is not a number throws NumberFormatException and
                // stops adding markers.
                marker.position(new LatLng(Double.parseDouble(eventItems.get(i).getLatitude()), Double.parseDouble(eventItems.get(i).getLongitude()))).title(eventItems.get(i).getKind());

                googleMap.addMarker(marker);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(eventItems.get(i).getLatitude()), Double.parseDouble(eventItems.get(i).getLongitude())), 16));
            }
        }
    }


    /**
     * Returns without writing anything unless ftDevice.isOpen() is true. The CO2 kinds (modeCo2Mix,
     * modeCo2) are driven by PollHandler with a KeepAliveHandler. All other kinds send a fixed
     * command and hand off to CommandHandler one second later.
     */
    public void initSensor(){

        if(ftDevice.isOpen() == false)
        {
            Log.e("j2xx", "SendMessage: device not open");
            return;
        }

        ftDevice.setLatencyTimer((byte)(0x10));
        // For the CO2 kinds, no command is written here. The first PollHandler message is sent at
        // once, and that handler is built with the KeepAliveHandler.
        if(gasKind == modeCo2Mix || gasKind == modeCo2){
            KeepAliveHandler keepAliveHandler = new KeepAliveHandler(this);
            // This local shadows the readHandler field, which stays attached to the serial reader
            // thread.
            Handler readHandler = new PollHandler(this, keepAliveHandler);
            readHandler.sendEmptyMessage(0);

        }else {

            // warmupHandler is replaced on every call, but the flag below lets only the first call
            // in this fragment instance send it a message. Nothing in this class clears
            // warmupStarted.
            Handler configHandler = warmupHandler = new WarmupHandler(this);

            if (!this.warmupStarted) {
                this.warmupStarted = true;
                configHandler.sendEmptyMessage(0);
            }

            Handler dataHandler = new CommandHandler(this);
            // The hex string has 18 characters, so hexToBytes returns 9 bytes, which matches the
            // length passed to write.
            byte[] writeBuffer = hexToBytes("ff0178410000000046");

            ftDevice.write(writeBuffer,9);
            // CommandHandler receives its first message 1000 ms after the write.
            dataHandler.sendEmptyMessageDelayed(0, 1000);
            Log.i("디버깅", "가스센서 최초설정");
        }
    }


    // Configures the serial port, then shows the sensor selection dialog
    // dataBits : 7 or 8
    // stopBits : 1 or 2
    public void setConfig(int baud, byte dataBits, byte stopBits, byte parity, byte flowControl)
    {
        Log.i("디버깅", "셋팅시작");
        // Returns early without setting configPending or configDone, also when openPort got no
        // device.
        if(ftDevice == null || ftDevice.isOpen() == false)
        {
            Log.e("j2xx", "SetConfig: device not open");
            return;
        }


        ftDevice.setBitMode((byte) 0, (byte) 0);

        ftDevice.setBaudRate(baud);

        byte DataBit = 8;
        // Only 7 is kept; 8 and every other value give 8 data bits.
        switch (dataBits)
        {
            case 7:
                DataBit = 7;
                break;
            case 8:
                DataBit = 8;
                break;
            default:
                DataBit = 8;
                break;
        }

        byte StopBit = 0;
        // 0 and 1 both map to 0, 2 stays 2, and any other value maps to 0. So a requested 1
        // reaches setDataCharacteristics as 0, and a requested 2 as 2.
        switch (stopBits)
        {
            case 0:
                StopBit = 0;
                break;
            case 1:
                StopBit = 0;
                break;
            case 2:
                StopBit = 2;
                break;
            default:
                StopBit = 0;
                break;
        }

        byte Parity = 0;
        // Values 0 to 4 pass through unchanged; anything else becomes 0.
        switch (parity)
        {
            case 0:
                Parity = 0;
                break;
            case 1:
                Parity = 1;
                break;
            case 2:
                Parity = 2;
                break;
            case 3:
                Parity = 3;
                break;
            case 4:
                Parity = 4;
                break;
            default:
                Parity = 0;
                break;
        }

        ftDevice.setDataCharacteristics(DataBit, StopBit, Parity);

        short flowCtrlSetting;
        // Codes 0 to 3 map to 0, 256, 512 and 1024, and any other code falls back to 0. For
        // example, flowControl 2 passes 512.
        switch (flowControl)
        {
            case 0:
                flowCtrlSetting = 0;
                break;
            case 1:
                flowCtrlSetting = 256;
                break;
            case 2:
                flowCtrlSetting = 512;
                break;
            case 3:
                flowCtrlSetting = 1024;
                break;
            default:
                flowCtrlSetting = 0;
                break;
        }

        ftDevice.setFlowControl(flowCtrlSetting, (byte) 0x0b, (byte) 0x0d);
        // Set only after all line settings have been applied. openPort clears it on every open
        // attempt.
        this.configPending = true;

        configDialog = new SensorSelectDialog(context);

        configDialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        configDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        configDialog.setCancelable(false);
        configDialog.setSensorCallback(new SensorModeCallback(this));

        if(dialogShowing == false && dialogBusy == false){
            dialogShowing = true;
            configDialog.show();
        }

        this.configDone = true;
        // Each setConfig call that passes the open-device check creates a new SensorStatusHandler
        // and sends it a first message at once.
        Handler sensorHandler = new SensorStatusHandler(this);
        sensorHandler.sendEmptyMessage(0);

    }


    public void openPort() {
        int portNumber = portIndex+1 ; // 1-based port number shown in messages
        // Opens only when the requested index differs from openedPort. Otherwise the port is left
        // alone and the user is told it is already open.
        if(openedPort != portIndex) {
            if(null == ftDevice)
            {
                ftDevice = ftDriverManager.openByIndex(context, portIndex);
            }
            else
            {
                // When a device is replaced, the lock is the previous FT_Device object, the same
                // one closePort synchronizes on. The new device is opened while that lock is held.
                synchronized(ftDevice)
                {
                    ftDevice = ftDriverManager.openByIndex(context, portIndex);
                }
            }
            // Cleared on every open attempt, including a failed one, so setConfig must run again
            // before configPending is set.
            configPending = false;


            // openedPort keeps its old value on this path, so a later call tries to open the port
            // again.
            if(ftDevice == null)
            {
                Toast.makeText(context,"open device port("+portNumber+") NG, ftDev == null", Toast.LENGTH_LONG).show();
                return;
            }


            // Only a device reported as open records openedPort; a device that fails to open
            // leaves openedPort unchanged.
            if (true == ftDevice.isOpen()) {
                openedPort = portIndex;
                Toast.makeText(context,"open device port("+portNumber+") OK",	Toast.LENGTH_SHORT).show();

                // At most one reader thread is started until closePort clears readerStarted.
                // Reopening after closePort starts a new thread with the same readHandler.
                if(readerStarted == false)
                {

                    readerThread = new SerialReaderThread(this, readHandler);

                    // Set before start, because the thread's loop runs only while it is true.
                    readerStarted = true;
                    readerThread.start();

                }
            } else {
                Toast.makeText(context,"open device port("+portNumber+") NG", Toast.LENGTH_LONG).show();
            }


        }
        else {
            Toast.makeText(context,"Device port " + portNumber + " is already opened", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * createDeviceInfoList rescans the attached devices. A count of 1 gives deviceCount 1, while 0
     * or less sets deviceCount and openedPort to -1, so the next openPort call opens the port
     * again.
     */
    public void refreshDeviceCount()
    {
        int devCount = ftDriverManager.createDeviceInfoList(context);

        if(devCount > 0)
        {
            if (deviceCount != devCount)
            {
                deviceCount = devCount;

            }

        }
        else
        {
            deviceCount = -1;
            openedPort = -1;
        }
    }

    /**
     * The fields are reset first, so openPort and the reader see a closed state before the device
     * itself is closed.
     */
    public void closePort() {
        deviceCount = -1;
        openedPort = -1;
        // Clearing this ends the reader loop; the 50 ms sleep below gives the thread time to see
        // the change before close is called.
        readerStarted = false;

        try {

            Thread.sleep(50);

        }   catch(InterruptedException e) {

            // An interrupt only shortens the wait; closing still goes ahead.
            e.printStackTrace();

        }

        // A null ftDevice means no port was ever opened, and a device that is already closed is
        // left alone.
        if(ftDevice != null) {

            synchronized (ftDevice) {

                if(true == ftDevice.isOpen())
                {
                    ftDevice.close();

                }

            }
        }



    }

    /**
     * Asks the Geocoder for up to 7 matches but uses only the first address line of the first
     * match, lower-cased and followed by a newline. A network failure, invalid coordinates or an
     * empty result each show a toast and return a fixed message string, so callers cannot tell a
     * message from an address by type. getActivity() must be non-null, so the fragment must be
     * attached.
     */
    public String getAddressFromLocation(double lat, double lon){

        Geocoder geocoder = new Geocoder(getActivity().getApplicationContext(), Locale.getDefault());

        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocation(
                    lat, lon, 7);
        } catch (IOException e) {//네트워크 문제
            Toast.makeText(getActivity().getApplicationContext(), "주소정보 서비스 사용불가", Toast.LENGTH_SHORT).show();
            return "주소정보 서비스 사용불가";
        } catch (IllegalArgumentException illegalArgumentException) {
            Toast.makeText(getActivity().getApplicationContext(), "잘못된 GPS 좌표입니다", Toast.LENGTH_SHORT).show();
            return "잘못된 GPS 좌표";
        }
        if (addressList == null || addressList.size() == 0) {
            Toast.makeText(getActivity().getApplicationContext(), "주소가 발견되지 않았습니다", Toast.LENGTH_SHORT).show();
            return "주소 미발견";
        }
        Address address = addressList.get(0);

        String addressString = address.getAddressLine(0).toLowerCase()+'\n';
        return addressString;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mapView is null when onCreateView returned early for a null container, and the map
        // lifecycle call is skipped then.
        if(mapView != null){
            mapView.onCreate(savedInstanceState);
        }



    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 is the loading activity started in onCreateView. Result 1 shows the agreement
        // page while agreed is false and the main page once it is true.
        if(requestCode == 0){

            if(resultCode == 1){
                if(agreed == false) {
                    agreePageLayout.setVisibility(View.VISIBLE);
                    mainPageLayout.setVisibility(View.GONE);
                }
                else {
                    agreePageLayout.setVisibility(View.GONE);
                    mainPageLayout.setVisibility(View.VISIBLE);
                }
                Log.i("디버깅", "로딩완료~~~~~~~~~~~~~~~");
            }

        }else if (requestCode == 9){

            // For request 9, result 1 carries the vibration flag, alarm progress, media choice and
            // the four limits for one gas kind; data must be non-null here.
            if(resultCode ==1){

                vibrateEnabled = data.getBooleanExtra("setvib", false);
                alarmProgress = data.getIntExtra("setpro", 0);
                mediaSelect = data.getIntExtra("mediaselect", 0);
                String highSet = data.getStringExtra("high_set");
                String lowSet = data.getStringExtra("low_set");
                String stelSet = data.getStringExtra("stel_set");
                String twaSet = data.getStringExtra("twa_set");
                int settingKind = data.getIntExtra("kind_sensor", 0);
                // These three settings are written and applied before the limits, so they persist
                // even if parsing a limit below throws.
                prefsEditor.putBoolean("setvib", vibrateEnabled);
                prefsEditor.putInt("setpro", alarmProgress);
                prefsEditor.putInt("mediaselect", mediaSelect);
                prefsEditor.apply();

                // Only the base limits change here. The *Peak copies and the TWA display
                // values keep their old numbers until loadPreferences runs again. O2 has no STEL
                // or TWA limits, so those extras are ignored for kind 1.
                if(settingKind == 1){
                    // O2 limits are parsed as floats, so a decimal such as 19.5 is kept.
                    o2High = Float.parseFloat(highSet);
                    o2Low = Float.parseFloat(lowSet);
                    prefsEditor.putFloat("o2_high", o2High);
                    prefsEditor.putFloat("o2_low", o2Low);

                }else if(settingKind == 2){
                    // CO2 limits are parsed with Integer.parseInt, so a value such as "5000.5"
                    // throws NumberFormatException, while the other kinds accept decimals.
                    co2OneHigh = Integer.parseInt(highSet);
                    co2OneLow = Integer.parseInt(lowSet);
                    co2OneStel = Integer.parseInt(stelSet);
                    co2OneTwa = Integer.parseInt(twaSet);
                    prefsEditor.putFloat("co2_1_high", co2OneHigh);
                    prefsEditor.putFloat("co2_1_low", co2OneLow);
                    prefsEditor.putFloat("co2_1_stel", co2OneStel);
                    prefsEditor.putFloat("co2_1_twa", co2OneTwa);


                }else if(settingKind == 3){
                    // Kind 3 uses the co2_2 keys, the same ones loadPreferences reads for the
                    // second CO2 range.
                    co2TwoHigh = Integer.parseInt(highSet);
                    co2TwoLow = Integer.parseInt(lowSet);
                    co2TwoStel = Integer.parseInt(stelSet);
                    co2TwoTwa = Integer.parseInt(twaSet);
                    prefsEditor.putFloat("co2_2_high", co2TwoHigh);
                    prefsEditor.putFloat("co2_2_low", co2TwoLow);
                    prefsEditor.putFloat("co2_2_stel", co2TwoStel);
                    prefsEditor.putFloat("co2_2_twa", co2TwoTwa);


                }else if(settingKind == 4){
                    no2High = Float.parseFloat(highSet);
                    no2Low = Float.parseFloat(lowSet);
                    no2Stel = Float.parseFloat(stelSet);
                    no2Twa = Float.parseFloat(twaSet);
                    prefsEditor.putFloat("gas_no2_high", no2High);
                    prefsEditor.putFloat("gas_no2_low", no2Low);
                    prefsEditor.putFloat("gas_no2_stel", no2Stel);
                    prefsEditor.putFloat("gas_no2_twa", no2Twa);


                }else if(settingKind == 5){
                    coHigh = Float.parseFloat(highSet);
                    coLow = Float.parseFloat(lowSet);
                    coStel = Float.parseFloat(stelSet);
                    coTwa = Float.parseFloat(twaSet);
                    prefsEditor.putFloat("gas_co_high", coHigh);
                    prefsEditor.putFloat("gas_co_low", coLow);
                    prefsEditor.putFloat("gas_co_stel", coStel);
                    prefsEditor.putFloat("gas_co_twa", coTwa);


                }else if(settingKind == 6) {
                    h2sHigh = Float.parseFloat(highSet);
                    h2sLow = Float.parseFloat(lowSet);
                    h2sStel = Float.parseFloat(stelSet);
                    h2sTwa = Float.parseFloat(twaSet);
                    prefsEditor.putFloat("gas_h2s_high", h2sHigh);
                    prefsEditor.putFloat("gas_h2s_low", h2sLow);
                    prefsEditor.putFloat("gas_h2s_stel", h2sStel);
                    prefsEditor.putFloat("gas_h2s_twa", h2sTwa);
                }else if(settingKind == 7) {
                    so2High = Float.parseFloat(highSet);
                    so2Low = Float.parseFloat(lowSet);
                    so2Stel = Float.parseFloat(stelSet);
                    so2Twa = Float.parseFloat(twaSet);
                    prefsEditor.putFloat("gas_so2_high", so2High);
                    prefsEditor.putFloat("gas_so2_low", so2Low);
                    prefsEditor.putFloat("gas_so2_stel", so2Stel);
                    prefsEditor.putFloat("gas_so2_twa", so2Twa);

                }else if(settingKind == 8) {
                    hchoHigh = Float.parseFloat(highSet);
                    hchoLow = Float.parseFloat(lowSet);
                    hchoStel = Float.parseFloat(stelSet);
                    hchoTwa = Float.parseFloat(twaSet);
                    prefsEditor.putFloat("gas_hcho_high", hchoHigh);
                    prefsEditor.putFloat("gas_hcho_low", hchoLow);
                    prefsEditor.putFloat("gas_hcho_stel", hchoStel);
                    prefsEditor.putFloat("gas_hcho_twa", hchoTwa);

                }else if(settingKind == 9) {
                    o3High = Float.parseFloat(highSet);
                    o3Low = Float.parseFloat(lowSet);
                    o3Stel = Float.parseFloat(stelSet);
                    o3Twa = Float.parseFloat(twaSet);
                    prefsEditor.putFloat("gas_o3_high", o3High);
                    prefsEditor.putFloat("gas_o3_low", o3Low);
                    prefsEditor.putFloat("gas_o3_stel", o3Stel);
                    prefsEditor.putFloat("gas_o3_twa", o3Twa);

                }else if(settingKind == 10) {
                    vocHigh = Float.parseFloat(highSet);
                    vocLow = Float.parseFloat(lowSet);
                    vocStel = Float.parseFloat(stelSet);
                    vocTwa = Float.parseFloat(twaSet);
                    prefsEditor.putFloat("gas_voc_high", vocHigh);
                    prefsEditor.putFloat("gas_voc_low", vocLow);
                    prefsEditor.putFloat("gas_voc_stel", vocStel);
                    prefsEditor.putFloat("gas_voc_twa", vocTwa);

                }
                // Commits the limits written by the branch above; an unknown settingKind writes
                // none.
                prefsEditor.apply();
                Log.i("디버깅", "high = "+highSet);
                Log.i("디버깅", "low = "+lowSet);
                Log.i("디버깅", "stel = "+stelSet);
                Log.i("디버깅", "twa = "+twaSet);
                Log.i("디버깅", "전달받아쓰?? = "+vibrateEnabled+"/"+alarmProgress);


               dbHelper = AddressDatabase.getInstance(context);


            }else if (resultCode == 2){
                String[] from = {"_id", "name", "number" };
                Cursor cursor = dbHelper.queryEmergency(from, null, null ,null, null, null);

                // Cleared first, so the list then holds exactly the emergency table's numbers in
                // cursor order, with nothing carried over.
                phoneNumbers.clear();

                if(cursor != null){
                    while(cursor.moveToNext()) {
                        String number = cursor.getString(cursor.getColumnIndex("number"));
                        phoneNumbers.add(number);
                        Log.i("디버깅",  "스치듯테스트중 = "+number);

                    }
                    cursor.close();
                }

            }

        }else if (requestCode == 99){

            // A null Intent, such as from a cancelled picker, turns saving off. Otherwise saving
            // is turned on and the chosen document is opened for writing.
            if(data !=null) {
                saveFolderButton.setVisibility(View.VISIBLE);
                saveUri = data.getData();
                saveRequested = true;

                // Cleared first, so a failed open leaves saveDescriptor null rather than pointing
                // at the previous descriptor.
                saveDescriptor = null;
                try {
                    saveDescriptor = context.getContentResolver().openFileDescriptor(saveUri, "w");
                    // saveStream writes through this descriptor, so the descriptor has to stay
                    // open while the stream is in use.
                    saveStream = new FileOutputStream(
                            saveDescriptor.getFileDescriptor());


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }else {
                saveRequested = false;

            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container, nothing is inflated and every view field stays null.
        if(container == null){
            return null;
        }

        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_main, container, false);
        // The 512-entry buffers are allocated on each view creation, replacing any earlier ones.
        rxBuffer = new byte[512];
        frameBuffer =  new byte[512];
        rxChars = new char[512];
        txChars = new char[512];
        // Defaults are 9600 baud, 8 data bits, 1 stop bit, no parity and no flow control, which
        // onResume passes to setConfig.
        baudRate = 9600;
        stopBits = 1;
        dataBits = 8;
        parity = 0;
        flowControl = 0;
        portMode = 1;



        mapView = (MapView) view.findViewById(R.id.map);
        // The fragment is the OnMapReadyCallback, so onMapReady runs once the map is available.
        mapView.getMapAsync(this);
        page1 = (LinearLayout) view.findViewById(R.id.page1);
        page2 = (LinearLayout) view.findViewById(R.id.page2);
        page3 = (LinearLayout) view.findViewById(R.id.page3);
        page4 = (LinearLayout) view.findViewById(R.id.page4);
        page1Move = (LinearLayout) view.findViewById(R.id.page1_move);
        page2Move = (LinearLayout) view.findViewById(R.id.page2_move);
        page3Move = (LinearLayout) view.findViewById(R.id.page3_move);
        page4Move = (LinearLayout) view.findViewById(R.id.page4_move);
        mainPageLayout = (LinearLayout) view.findViewById(R.id.main_page);
        agreePageLayout = (LinearLayout) view.findViewById(R.id.agree_page);

        twaBoxLayout = (LinearLayout) view.findViewById(R.id.twa_box_lay);
        stelBoxLayout = (LinearLayout) view.findViewById(R.id.stel_box_lay);
        toggleLayer = (LinearLayout) view.findViewById(R.id.toggle_layer);
        dataSaveLayout = (LinearLayout) view.findViewById(R.id.data_save_lay);
        dataSaveButton = (ImageView) view.findViewById(R.id.data_save_btn);
        saveFolderButton = (ImageView) view.findViewById(R.id.save_folder);
        fileImage1 = (ImageView) view.findViewById(R.id.file_img1);
        fileImage2 = (ImageView) view.findViewById(R.id.file_img2);
        fileImage3= (ImageView) view.findViewById(R.id.file_img3);
        alarmLayout1 = (LinearLayout) view.findViewById(R.id.alarm_lay1);
        alarmLayout2 = (LinearLayout) view.findViewById(R.id.alarm_lay2);
        alarmLayout3 = (LinearLayout) view.findViewById(R.id.alarm_lay3);
        alarmLayout4 = (LinearLayout) view.findViewById(R.id.alarm_lay4);
        nowMaxText = (TextView) view.findViewById(R.id.now_max);
        nowMinText = (TextView) view.findViewById(R.id.now_min);
        nowTwaText = (TextView) view.findViewById(R.id.now_twa);
        nowStelText = (TextView) view.findViewById(R.id.now_stel);
        nowPeakText = (TextView) view.findViewById(R.id.now_peak);
        cdUnitText = (TextView) view.findViewById(R.id.cd_unit);
        otherBoxLayout = (LinearLayout) view.findViewById(R.id.other_box_lay);
        o2BoxLayout = (LinearLayout) view.findViewById(R.id.o2_box_lay);

        // The editor is created once here and reused for every later write in onActivityResult.
        prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        prefsEditor = prefs.edit();

        long lNow = System.currentTimeMillis();

        Date dateNow = new Date(lNow);

        // With no stored value, the default is the current time as Date.toString text, which the
        // Date(String) constructor then parses. The parsed value and the present time both go to
        // AgreeTimeClickListener.
        Date agreeTime = new Date(prefs.getString("agree_time", dateNow.toString()));

        Log.i("디버깅", "저장된 시간값 = "+agreeTime);

        agreeButton = (Button) view.findViewById(R.id.agree_btn);

        agreeButton.setOnClickListener(new AgreeTimeClickListener(this, agreeTime, dateNow));

        cancelButton = (Button) view.findViewById(R.id.cancel_btn);

        cancelButton.setOnClickListener(new FinishClickListener(this));

        sensorDataList = new ArrayList();
        sampleList = new ArrayList();
        phoneNumbers = new ArrayList();

        Log.i("디버깅", "Agree_state = "+agreed);
        // onActivityResult for request 0 uses this value to choose between the agreement page and
        // the main page.
        agreed = prefs.getBoolean("agree_state", false);
        Log.i("디버깅", "Agree_state = "+agreed);


        dataSaveLayout.setOnClickListener(new DialogToggleClickListener(this));
        dataSaveButton.setOnClickListener(new ReportDialogClickListener(this));


        // BlinkHandler gets its first message immediately, before the alarm settings and limits
        // below are loaded.
        Handler blinkHandler = new BlinkHandler(this);
        blinkHandler.sendEmptyMessage(0);

        // Read with the same keys onActivityResult writes; the defaults are 0, false and 0.
        mediaSelect = prefs.getInt("mediaselect", 0);
        vibrateEnabled = prefs.getBoolean("setvib", false);
        alarmProgress = prefs.getInt("setpro", 0);
        //보정컨트롤---------------------------------------

        correctionButton = (Button) view.findViewById(R.id.correction_btn);
        // Both correction dialogs are created once per view creation, each with a callback or
        // listener built with this fragment.
        zeroDialog = new CorrectionDialog(context);
        zeroDialog.setCallback(new CommandCallback(this));
        zeroDialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        zeroDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The stored O2 correction defaults to 0.
        o2Correction = prefs.getFloat("correction_o2", 0);

        spanDialog = new CorrectionO2Dialog(context);
        spanDialog.setListener(new SensorValueListener(this));
        spanDialog.getWindow().setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        spanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        correctionButton.setOnClickListener(new SensorMenuClickListener(this));



        settingButton = (ImageView) view.findViewById(R.id.setting_move);
        settingButton.setOnClickListener(new SettingsLaunchClickListener(this, view));


        vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);

        sensorChart = (LineChart) view.findViewById(R.id.linechart);
        sensorChart2 = (LineChart) view.findViewById(R.id.linechart1);
        Intent loadingIntent =  new Intent(view.getContext().getApplicationContext(), Loading_Activity.class);
        // Uses request code 0, which onActivityResult handles by choosing which page is visible.
        startActivityForResult(loadingIntent, 0);


        agreeText1 = (TextView) view.findViewById(R.id.agree_txt1);
        agreeText2 = (TextView) view.findViewById(R.id.agree_txt2);
        agreeText3 = (TextView) view.findViewById(R.id.agree_txt3);
        agreeText31 = (TextView) view.findViewById(R.id.agree_txt3_1);

        agreeText1.setOnClickListener(new AgreeStep1ClickListener(this, view));
        agreeText2.setOnClickListener(new AgreeStep2ClickListener(this, view));
        agreeText3.setOnClickListener(new AgreeStep3ClickListener(this, view));

        page1Move.setOnClickListener(new ShowTab1ClickListener(this));

        circleDisplay = (CircleDisplay) view.findViewById(R.id.circledisplay);
        circleDisplay.setValueWidthPercent(25);
        circleDisplay.setTextSize(45f);
        circleDisplay.setColor(Color.parseColor("#FF4EF62A"));

        alarmHighText = (TextView) view.findViewById(R.id.alarm_high);
        alarmLowText = (TextView) view.findViewById(R.id.alarm_low);
        alarmStelText = (TextView) view.findViewById(R.id.alarm_stel);
        alarmTwaText = (TextView) view.findViewById(R.id.alarm_twa);

        toggleLayer.setOnClickListener(new ToggleVisibilityClickListener(this));

        page2Move.setOnClickListener(new ShowTab2ClickListener(this));

        // Created here, before the event list adapter is built; the GPS records are added further
        // below.
        eventItems = new ArrayList<RecordItem>();

        page3Move.setOnClickListener(new ShowTab3ClickListener(this));

        addPhoneButton = (ImageView) view.findViewById(R.id.phonenum_addbtn);
        removePhoneButton = (ImageView) view.findViewById(R.id.phonenum_removebtn);

        phoneList = (ListView) view.findViewById(R.id.phonenum_list);
        phoneContacts = new ArrayList();
        // getInstance is called here with the view's context and again after a settings result
        // with the static context.
        dbHelper = AddressDatabase.getInstance(view.getContext());

        String[] from0 = {"_id", "name", "number" };
        // Emergency numbers go into phoneNumbers, while the address table below fills
        // phoneContacts for the list adapter; the two lists are kept separate.
        Cursor cursor0 = dbHelper.queryEmergency(from0, null, null ,null, null, null);

        if(cursor0 != null) {
            while (cursor0.moveToNext()) {

                String number = cursor0.getString(cursor0.getColumnIndex("number"));
                phoneNumbers.add(number);

            }
            cursor0.close();
        }

        String[] from = {"_id", "name", "number" };
        Cursor cursor = dbHelper.queryAddress(from, null, null ,null, null, null);


        if(cursor != null) {
            while (cursor.moveToNext()) {

                String name = cursor.getString(cursor.getColumnIndex("name"));
                String number = cursor.getString(cursor.getColumnIndex("number"));
                PhoneEntry contactItem = new PhoneEntry(name, number);
                phoneContacts.add(contactItem);

            }
            cursor.close();
        }
        // The adapter receives dbHelper along with the contact list.
        phoneAdapter = new PhoneNumAdapter(getActivity(), view.getContext(), phoneContacts, dbHelper);
        phoneAdapter.setListener(new ContactFilterListener(this));


        phoneList.setAdapter(phoneAdapter);


        addPhoneButton.setOnClickListener(new PickerClickListener(this, view));

        removePhoneButton.setOnClickListener(new ToggleClickListener(this));

        // Limits are loaded after the phone lists are filled and before the vibration and alarm
        // handlers are started at the end of this method.
        loadPreferences();
        page4Move.setOnClickListener(new ViewStateClickListener(this));

        locationService = new LocationTracker(getActivity().getApplicationContext());


        eventList = (ListView) view.findViewById(R.id.event_list);
        eventAdapter = new EventListAdapter(view.getContext(), eventItems);
        eventAdapter.setPositionCallback(new MarkerSelectCallback(this));
        eventList.setAdapter(eventAdapter);

        String[] from1 = {"_id", "time", "address", "value", "latitude", "longitude", "kind", "sensor"};
        // Each GPS row becomes a RecordItem. The value column goes through Float.parseFloat, so a
        // row whose value is not a number throws and stops onCreateView.
        Cursor cursor1 = dbHelper.queryGps(from1, null, null, null, null, null);

        if(cursor1 != null){
            while(cursor1.moveToNext()){
                String gpsaddress = cursor1.getString(cursor1.getColumnIndex("address"));
                String gps_latitude = cursor1.getString(cursor1.getColumnIndex("latitude"));
                String gps_longitude = cursor1.getString(cursor1.getColumnIndex("longitude"));
                String gps_kind = cursor1.getString(cursor1.getColumnIndex("kind"));
                Float gps_value = Float.parseFloat(cursor1.getString(cursor1.getColumnIndex("value")));
                String gps_time = cursor1.getString(cursor1.getColumnIndex("time"));
                String gps_sensor = cursor1.getString(cursor1.getColumnIndex("sensor"));

                RecordItem recordItem = new RecordItem(gpsaddress, gps_latitude, gps_longitude, gps_kind, gps_value, gps_time, gps_sensor);

                // newest record first
                eventItems.add(0, recordItem);

            }
            cursor1.close();
        }




        sensorKindText = (TextView) view.findViewById(R.id.sensor_kind_txt);
        // Starts empty; updateGasLabel fills it for kinds 4 to 10.
        sensorKindText.setText("");


        // The vibration and alarm handlers start last, after all the views, lists and limits above
        // are set.
        Handler vibeHandler = new VibrationHandler(this);
        vibeHandler.sendEmptyMessage(0);

        // Unlike the other handlers started here, AlarmHandler is kept in a field.
        refreshHandler = new AlarmHandler(this);
        refreshHandler.sendEmptyMessage(0);
        return view;
    }

    /**
     * Assigned on each initSensor call for a non-CO2 kind.
     */
    private Handler warmupHandler;
    /**
     * The running reader, replaced whenever openPort starts a new one.
     */
    public SerialReaderThread readerThread;
    boolean confirmed = false;
    /**
     * Cleared by openPort on each open attempt and set by setConfig after the line is configured.
     */
    boolean configPending = false;
    int receivedCount = 0;

    /**
     * Loaded from the "setvib" preference in onCreateView and replaced by a settings result with
     * result code 1.
     */
    boolean vibrateEnabled = false;

    @Override
    public void onResume() {

        super.onResume();
        mapView.onResume();
        // Reset so that refreshDeviceCount leaves either the new count or -1.
        this.deviceCount = 0;
        refreshDeviceCount();
        //device detected
        if(deviceCount > 0)
        {
            // openPort must come first, because setConfig returns at once unless ftDevice is open.
            // With no device found, neither is called.
            openPort();
            setConfig(baudRate, dataBits, stopBits, parity, flowControl);

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        mapView.onStart();
        // Only the device count is refreshed here; the port is opened in onResume.
        this.refreshDeviceCount();
    }

    @Override
    public void onStop() {
        // The port is closed before the map and the fragment stop, and readerStarted is cleared on
        // every onStop, so onResume starts a new reader.
        this.closePort();
        mapView.onStop();
        super.onStop();

    }

    public void releasePort()
    {
        // Same effect as closePort, including the 50 ms wait.
        this.closePort();
    }


    /**
     * Kinds 1 to 3 and any unknown kind leave the label text unchanged, while the unit is applied
     * to circleDisplay in every case.
     */
    public void updateGasLabel(String unit) {
        switch (gasKind) {
            case 4:
                sensorKindText.setText("NO2");
                break;
            case 5:
                sensorKindText.setText("CO");
                break;
            case 6:
                sensorKindText.setText("H2S");
                break;
            case 7:
                sensorKindText.setText("SO2");
                break;
            case 8:
                sensorKindText.setText("HCHO");
                break;
            case 9:
                sensorKindText.setText("O3");
                break;
            case 10:
                sensorKindText.setText("VOC");
                break;
            default:
                break;
        }

        circleDisplay.setUnit(unit);
    }

    /**
     * The defaults equal the field initializers, and the keys must match those written in
     * onActivityResult. Each *Peak copy is reset to its stored base value. The TWA display
     * fields are not touched.
     */
    public void loadPreferences() {

        // O2 has only high and low limits, so only those two working copies are reset.
        o2High = prefs.getFloat("o2_high", 23.5f);
        o2Low = prefs.getFloat("o2_low", 19.5f);
        o2LowPeak = o2Low;
        o2HighPeak = o2High;


        // The co2_1 keys hold the limits for kind 2 and the co2_2 keys those for kind 3, matching
        // onActivityResult.
        co2OneHigh = prefs.getFloat("co2_1_high", 10000f);
        co2OneLow = prefs.getFloat("co2_1_low", 5000f);
        co2OneStel = prefs.getFloat("co2_1_stel", 30000f);
        co2OneTwa = prefs.getFloat("co2_1_twa", 5000f);
        co2HighPeak = co2OneHigh;
        co2LowPeak = co2OneLow;
        co2StelPeak = co2OneStel;


        co2TwoHigh = prefs.getFloat("co2_2_high", 100000f);
        co2TwoLow = prefs.getFloat("co2_2_low", 50000f);
        co2TwoStel = prefs.getFloat("co2_2_stel", 300000f);
        co2TwoTwa = prefs.getFloat("co2_2_twa", 50000f);
        co2FullHighPeak = co2TwoHigh;
        co2FullLowPeak = co2TwoLow;
        co2FullStelPeak = co2TwoStel;


        // On a fresh install each getFloat returns its default. For example, gas_co_high gives 70,
        // and coHighPeak becomes 70.
        coHigh = prefs.getFloat("gas_co_high", 70f);
        coLow = prefs.getFloat("gas_co_low", 35f);
        coStel = prefs.getFloat("gas_co_stel", 200f);
        coTwa = prefs.getFloat("gas_co_twa", 35f);
        coHighPeak = coHigh;
        coLowPeak = coLow;
        coStelPeak = coStel;


        h2sHigh = prefs.getFloat("gas_h2s_high", 20f);
        h2sLow = prefs.getFloat("gas_h2s_low", 10f);
        h2sStel = prefs.getFloat("gas_h2s_stel", 15f);
        h2sTwa = prefs.getFloat("gas_h2s_twa", 10f);
        h2sHighPeak = h2sHigh;
        h2sLowPeak = h2sLow;
        h2sStelPeak = h2sStel;


        hchoHigh = prefs.getFloat("gas_hcho_high", 1.5f);
        hchoLow = prefs.getFloat("gas_hcho_low", 0.75f);
        hchoStel = prefs.getFloat("gas_hcho_stel", 2.0f);
        hchoTwa = prefs.getFloat("gas_hcho_twa", 0.75f);
        hchoHighPeak = hchoHigh;
        hchoLowPeak = hchoLow;
        hchoStelPeak = hchoStel;


        so2High = prefs.getFloat("gas_so2_high", 4.0f);
        so2Low = prefs.getFloat("gas_so2_low", 2.0f);
        so2Stel = prefs.getFloat("gas_so2_stel", 5.0f);
        so2Twa = prefs.getFloat("gas_so2_twa", 2.0f);
        so2HighPeak = so2High;
        so2LowPeak = so2Low;
        so2StelPeak = so2Stel;

        o3High = prefs.getFloat("gas_o3_high", 0.1f);
        o3Low = prefs.getFloat("gas_o3_low", 0.1f);
        o3Stel = prefs.getFloat("gas_o3_stel", 0.1f);
        o3Twa = prefs.getFloat("gas_o3_twa", 0.1f);
        o3HighPeak = o3High;
        o3LowPeak = o3Low;
        o3StelPeak = o3Stel;

        vocHigh = prefs.getFloat("gas_voc_high", 100f);
        vocLow = prefs.getFloat("gas_voc_low", 50f);
        vocStel = prefs.getFloat("gas_voc_stel", 100f);
        vocTwa = prefs.getFloat("gas_voc_twa", 50f);
        vocHighPeak = vocHigh;
        vocLowPeak = vocLow;
        vocStelPeak = vocStel;

        no2High = prefs.getFloat("gas_no2_high", 6.0f);
        no2Low = prefs.getFloat("gas_no2_low", 3.0f);
        no2Stel = prefs.getFloat("gas_no2_stel", 5.0f);
        no2Twa = prefs.getFloat("gas_no2_twa", 3.0f);
        no2HighPeak = no2High;
        no2LowPeak = no2Low;
        no2StelPeak = no2Stel;


        Log.i("디버깅", "셋팅벨류~~~~~~");
    }



    /**
     * Set by setConfig once the dialog step is reached, whether or not the dialog was shown.
     */
    boolean configDone = false;



    int spareCounter = 0;



    /**
     * The platform line separator, read once when the fragment is built.
     */
    String newline = System.getProperty("line.separator");

    /**
     * True after a save folder was picked in onActivityResult, and false after the picker returned
     * no data.
     */
    boolean saveRequested = false;
    /**
     * Null until a document is opened, and reset to null before each new open.
     */
    private ParcelFileDescriptor saveDescriptor;
    FileOutputStream saveStream;
    private Uri saveUri;
    ImageView saveFolderButton;
    ImageView fileImage1;
    ImageView fileImage2;
    ImageView fileImage3;

    /**
     * Static, so all instances share the same file name.
     */
    static String logFileName = "g-checker.txt";

    /**
     * Created in onCreateView with the application context.
     */
    LocationTracker locationService;

}

/*
 * Value holder for one event record: address, coordinates as text, gas kind, measured value,
 * sensor, and a date string for display.
 */
package com.ftdi.allsensing;

import java.text.SimpleDateFormat;
import java.util.Date;

//이벤트기록을 읽어들이기 위한 Record 클래스.
public class RecordItem {
    private String address;
    private String latitude;
    private String longitude;
    private String kind;
    /**
     * A boxed Float, so it can be null.
     */
    private Float value;
    private String dateText;
    private Date date;
    private String sensor;

    /**
     * Takes date text that is already formatted and leaves date null.
     */
    public RecordItem(String address, final String latitude, String longitude, String kind, Float value, String dateText, String sensor) {

        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.kind = kind;
        this.value = value;
        this.dateText = dateText;
        this.sensor = sensor;
    }

    /**
     * Formats date into dateText with a Korean pattern: four-digit year, two-digit month and day,
     * and 24-hour time, using the default locale and time zone. The Date itself is kept but has no
     * getter.
     */
    public RecordItem(String address, final String latitude, String longitude, String kind, Float value, Date date, String sensor) {


        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.kind = kind;
        this.value = value;

        SimpleDateFormat format;
        format = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
        dateText = format.format(date);  // 년월일 시분초


        this.date = date;
        this.sensor = sensor;
    }

    public String getAddress() {
        return address;
    }
    public Float getValue() {
        return value;
    }
    public String getKind() {
        return kind;
    }
    public String getLatitude() {
        return latitude;
    }
    public String getLongitude() {
        return longitude;
    }

    public String getSensor() {
        return sensor;
    }

    public String getDateText() {
        return dateText;
    }
}

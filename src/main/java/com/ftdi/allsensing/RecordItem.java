package com.ftdi.allsensing;

import java.text.SimpleDateFormat;
import java.util.Date;

//이벤트기록을 읽어들이기 위한 Record 클래스.
public class RecordItem {
    private String name;
    private String phone;
    private String address;
    private String memo;
    private Float rating;
    /**
     * getDateText returns this text; the Date itself has no getter in this class.
     */
    private String dateText;
    private Date date;
    private String note;

    /**
     * Keeps dateText exactly as given and leaves date null.
     */
    public RecordItem(String name, final String phone, String address, String memo, Float rating, String dateText, String note) {

        this.name = name;
        this.phone = phone;
        this.address = address;
        this.memo = memo;
        this.rating = rating;
        this.dateText = dateText;
        this.note = note;
    }

    /**
     * Derives dateText from date using the default time zone; a null date throws here.
     */
    public RecordItem(String name, final String phone, String address, String memo, Float rating, Date date, String note) {


        this.name = name;
        this.phone = phone;
        this.address = address;
        this.memo = memo;
        this.rating = rating;

        SimpleDateFormat format;
        format = new SimpleDateFormat("yyyy년MM월dd일 HH:mm:ss");
        dateText = format.format(date);  // 년월일 시분초


        this.date = date;
        this.note = note;
    }

    public String getName() {
        return name;
    }
    public Float getRating() {
        return rating;
    }
    public String getMemo() {
        return memo;
    }
    public String getPhone() {
        return phone;
    }
    public String getAddress() {
        return address;
    }

    public String getNote() {
        return note;
    }

    public String getDateText() {
        return dateText;
    }
}

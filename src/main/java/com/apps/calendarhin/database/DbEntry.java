package com.apps.calendarhin.database;

/**
 * One holiday row: the country it belongs to, the source code token, the day as "Mon dd" and the
 * holiday's name.
 */
public class DbEntry {

    private String country;
    private String code;
    /**
     * Zero-padded, e.g. "Jan 01". It must match the holiday map keys and the deleted-day keys
     * exactly.
     */
    private String day;
    private String holiday;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }
}

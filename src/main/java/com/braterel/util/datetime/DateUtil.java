/*
 * Static helpers that parse, format, compare and shift dates and times for an application that
 * works in both Gregorian and Buddhist-era years. Most string methods take text in the
 * yyyy-MM-dd,HH:mm:ss shape and pass it through getDateFromText, which reads fields by fixed
 * position and returns null for short or non-numeric input. Buddhist years are produced either by
 * adding or subtracting 543 by hand or by formatting with LOCALE_TH. Age, week, day and hour
 * results are built from Calendar fields or from millisecond differences divided by fixed unit
 * sizes. Every call builds its own Calendar and SimpleDateFormat, and the only static state is the
 * logger and the immutable constants.
 */
package com.braterel.util.datetime;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All members are static and share no mutable state, so methods can be called in any order and
 * from any thread without setup.
 */
public class DateUtil {

    /**
     * Receives SEVERE records for parse failures that the methods swallow before returning null,
     * an empty string or a fallback value.
     */
    private static final Logger LOG = Logger.getLogger(DateUtil.class.getName());
    /**
     * Compact yyyyMMdd form used by stringToDateEN and stringToDateTH as an intermediate, because
     * its digits sit at fixed offsets 0, 4 and 6.
     */
    public static final String FORMAT_DEFAULT = "yyyyMMdd";
    public static final String FORMAT_SHOW = "dd/MM/yyyy";
    /**
     * Target pattern for toStrings, whose year, month and day are then cut out at offsets 0, 5 and
     * 8.
     */
    public static final String FORMAT_DB = "yyyy-MM-dd";
    public static final String FORMAT_TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
    /**
     * Java gives the th_TH locale a Buddhist calendar, so formatters and calendars built with this
     * locale show years as Gregorian plus 543.
     */
    public static final Locale LOCALE_TH = new Locale("th", "TH");
    /**
     * Not th_TH, so calendars and formatters made with it use the Gregorian year; it is the
     * default locale for jsonToDate, stringToDate and getString.
     */
    public static final Locale LOCALE_EN = new Locale("en", "EN");

    /**
     * Relies on getDateFromText, so text shorter than 10 characters or with non-numeric fields
     * yields null there and a NullPointerException here.
     */
    public static Calendar getCalendar(String date_str) {
        Date date = getDateFromText(date_str);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        return cal;
    }

    /**
     * Changes the caller's Calendar in place before formatting, so the caller sees the shifted
     * moment afterwards; the result is yyyy-MM-dd,HH:mm:ss.
     */
    public static String addSecond(Calendar cal, int seconds) {
        cal.add(Calendar.SECOND, seconds);
        Date date = cal.getTime();
        return getTextDB(date, true);
    }

    /**
     * Same result as addSecond, but the seconds are turned into milliseconds with int arithmetic,
     * so values above about 2,147,483 seconds overflow before they reach the calendar.
     */
    public static String addSecond2(Calendar cal, int seconds) {
        cal.add(Calendar.MILLISECOND, seconds * 1000);
        Date date = cal.getTime();
        return getTextDB(date, true);
    }

    /**
     * Parses with getDateFromText and formats with the th_TH day, full month name, year and time;
     * unparseable text gives an empty string.
     */
    public static String getThaiDateTime(String str) {
        return getDateToString(DateUtil.getDateFromText(str), true);
    }

    /**
     * calBirthdateGui Calculate birthdate
     *
     * @param date_time
     * @param patient_year
     * @return birth date
     */
    public static String calBirthdateGui(String date_time, String patient_year) {
        // Subtracts the age from the first four characters of date_time and fixes the birthday at
        // 1 July. Example: date_time 2567-03-10 and age 40 give 01/07/2527. An empty age gives an
        // empty string; non-numeric text throws NumberFormatException.
        if (!patient_year.isEmpty()) {
            int age = Integer.parseInt(patient_year);
            int yearCurr = Integer.parseInt(date_time.substring(0, 4));
            String yearBirth = String.valueOf(yearCurr - age);
            return "01/07/" + yearBirth;
        }
        return "";
    }

    /**
     * Same year arithmetic as calBirthdateGui, returned as yyyy-07-01. Example: 2567-03-10 with
     * age 40 gives 2527-07-01.
     */
    public static String calBirthdateDB(String date_time, String patient_year) {
        if (!patient_year.isEmpty()) {
            int age = Integer.parseInt(patient_year);
            int yearCurr = Integer.parseInt(date_time.substring(0, 4));
            String yearBirth = String.valueOf(yearCurr - age);
            return yearBirth + "-07-01";
        }
        return "";
    }

    /**
     * Only the YEAR fields are subtracted, so month and day are ignored: birth 2000-12-31 and
     * current 2001-01-01 give 1. Unparseable birth text returns -1; unparseable current text
     * throws.
     */
    public static int calculateAgeInt(String date, String curr_date) {
        Date d = DateUtil.getDateFromText(date);
        if (d == null) {
            return -1;
        }
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c.setTimeInMillis(d.getTime());

        c2.setTimeInMillis(DateUtil.getDateFromText(curr_date).getTime());
        return c2.get(Calendar.YEAR) - c.get(Calendar.YEAR);
    }

    /**
     * calculateAgeShort Calculate age by year only
     *
     * @param year // year of birth
     * @param curr_year // curren thai year
     * @return
     */
    public static String calculateAgeShort(String year, String curr_year) {

        // Takes the first four characters of each argument as the year and subtracts them:
        // curr_year 2567-05-01 and year 2530 give "37". A later birth year gives a negative
        // number.
        int age = Integer.parseInt(curr_year.substring(0, 4)) - Integer.parseInt(year.substring(0, 4));
        return String.valueOf(age);
    }

    /*
	* year 4 digit
     */
    public static String calculateAgeShort1(String birthdate, String current_date) {

        // Returns completed years; an empty string when the birthdate cannot be parsed. The
        // current date is not checked for null.
        Date d = DateUtil.getDateFromText(birthdate);//get birthdate
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c.setTimeInMillis(d.getTime());

        c2.setTimeInMillis(DateUtil.getDateFromText(current_date).getTime());
        // Calendar.MONTH is zero-based on both sides, so comparing the raw fields keeps the right
        // order.
        if (c.get(Calendar.MONTH) < c2.get(Calendar.MONTH)) { // เดือนแรกเกิดน้อยกว่าเดือนปัจจุบัน
            return String.valueOf((c2.get(Calendar.YEAR) - c.get(Calendar.YEAR)));
        } else {
            if ((c.get(Calendar.MONTH) == c2.get(Calendar.MONTH)) && (c.get(Calendar.DATE) <= c2.get(Calendar.DATE))) { //เดือนแรกเกิด == เดือนปัจจุบัน และ วันที่แรกเกิด <= วันปัจจุบัน
                return String.valueOf((c2.get(Calendar.YEAR) - c.get(Calendar.YEAR)));
            } else {
                // Birthday not yet reached this year, so one year is taken off. Example: birth
                // 2000-05-20 and current 2024-05-19 have equal months and 20 > 19, giving 2024 -
                // 2000 - 1 = 23.
                return String.valueOf((c2.get(Calendar.YEAR) - c.get(Calendar.YEAR) - 1));
            }
        }

    }

    /*
	* Calculate Between two date time 
	* return day hour : ??? day and ?? hour
     */
    public static String calIllnessDateTimeDiff(String date, String currentDate) {
        // Appends ":00" so a yyyy-MM-dd,HH:mm value gets a seconds field, then takes currentDate
        // minus date in milliseconds; if either side cannot be parsed the difference is 0.
        long diff = DateUtil.getDiffTimeMillisec(currentDate, date + ":00");

        // Whole days first, then the hours left over within the last day. Example: a difference of
        // 30 hours gives 1 day and 30 % 24 = 6 hours. A negative difference gives negative
        // numbers, since integer division truncates toward zero.
        return ((diff / (24 * 3600 * 1000)) + "วัน " + ((diff / (3600 * 1000)) % 24 + "ชั่วโมง"));
    }

    public static String calPregnant(String date) {
        // Text of length 8 or 9 passes this test, but getDateFromText needs at least 10 characters
        // and returns null for it, which throws at setTimeInMillis.
        if (date.length() >= 8) {
            Date d = DateUtil.getDateFromText(date);//get lastmen
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(d.getTime());

            // Adding 280 to the day field and calling set relies on lenient rollover into later
            // months and years. Example: 1 March 2567 gives 6 December of the same year. Year,
            // month and day are then zero-padded to 4, 2 and 2 digits.
            int dd = c.get(Calendar.DATE) + 280;
            int mm = c.get(Calendar.MONTH);
            int yyyy = c.get(Calendar.YEAR);
            c.set(yyyy, mm, dd);
            String yyyy1 = "0000" + String.valueOf(c.get(Calendar.YEAR));
            String mm1 = "00" + String.valueOf(c.get(Calendar.MONTH) + 1);
            String dd1 = "00" + String.valueOf(c.get(Calendar.DATE));
            yyyy1 = yyyy1.substring(yyyy1.length() - 4, yyyy1.length());
            mm1 = mm1.substring(mm1.length() - 2, mm1.length());
            dd1 = dd1.substring(dd1.length() - 2, dd1.length());
            return (dd1 + "/" + mm1 + "/" + yyyy1);
        } else {
            return "";
        }
    }

    /**
     * Long-mode age with the Thai year, month and day labels. Example: 1 year 2 months 3 days come
     * out as "1 ปี 2 เดือน 3 วัน". Under one year the text starts with a space. Text that cannot
     * be parsed makes setTime throw.
     */
    public static String calculateAgeLong(String date_in, String cur_date) {
        Calendar d = Calendar.getInstance();
        d.setTime(DateUtil.getDateFromText(date_in));
        Calendar today = Calendar.getInstance();
        today.setTime(DateUtil.getDateFromText(cur_date));
        return calculateAge(d, today, true, "ปี", "เดือน", "วัน");
    }

    /**
     * Date form of calculateAgeLong with the same long-mode output; a null date makes setTime
     * throw.
     */
    public static String calculateAgeLong(Date date_in, Date cur_date) {
        Calendar d = Calendar.getInstance();
        d.setTime(date_in);
        Calendar today = Calendar.getInstance();
        today.setTime(cur_date);
        return calculateAge(d, today, true, "ปี", "เดือน", "วัน");
    }

    /**
     * Short mode gives only the YEAR field difference, with negatives shown as 0, followed by the
     * Thai year label.
     */
    public static String calculateAgeYear(String date_in, String cur_date) {
        Calendar d = Calendar.getInstance();
        d.setTime(DateUtil.getDateFromText(date_in));
        Calendar today = Calendar.getInstance();
        today.setTime(DateUtil.getDateFromText(cur_date));
        return calculateAge(d, today, false) + " ปี";
    }

    /**
     * Returns the trimmed text before the first year label. Example: "1 ปี 2 เดือน 3 วัน" gives
     * "1". When the label is the first thing in the text, the part before it is empty and "" is
     * returned.
     */
    public static String getYear(String ageLong) {
        if (ageLong.contains("ปี")) {
            String[] parts = ageLong.split("ปี");
            if (parts[0] != null) {
                return parts[0].trim();
            }
        }
        return "";
    }

    /**
     * Drops everything up to the year label, then returns the trimmed text before the month label.
     * Example: "1 ปี 2 เดือน 3 วัน" becomes " 2 เดือน 3 วัน" and gives "2". With no month label
     * the result is "".
     */
    public static String getMonth(String ageLong) {
        if (ageLong.contains("ปี")) {
            String[] parts = ageLong.split("ปี");
            if (parts.length > 1) {
                ageLong = parts[1];
            }
        }
        if (ageLong.contains("เดือน")) {
            String[] parts = ageLong.split("เดือน");
            if (parts[0] != null) {
                return parts[0].trim();
            }
        }
        return "";
    }

    /**
     * Drops the parts up to the year and month labels in turn, then returns the trimmed number
     * before the day label; "1 ปี 2 เดือน 3 วัน" gives "3". String.split takes a regular
     * expression, and these labels contain no special characters.
     */
    public static String getDay(String ageLong) {
        if (ageLong.contains("ปี")) {
            String[] parts = ageLong.split("ปี");
            if (parts.length > 1) {
                ageLong = parts[1];
            }
        }
        if (ageLong.contains("เดือน")) {
            String[] parts = ageLong.split("เดือน");
            if (parts.length > 1) {
                ageLong = parts[1];
            }
        }
        if (ageLong.contains("วัน")) {
            String[] parts = ageLong.split("วัน");
            if (parts[0] != null) {
                return parts[0].trim();
            }
        }
        return "";
    }

    /**
     * Returns 1 only when both dates are identical text and time_to is earlier than time_from;
     * every other case, including any empty argument, returns 0.
     */
    public static int getTimeDiff(String date_from, String date_to, String time_from, String time_to) {
        if (!date_from.isEmpty() && !date_to.isEmpty() && !time_from.isEmpty() && !time_to.isEmpty()) {
            // Different date strings return 0 before the times are read, so an overnight span is
            // never flagged.
            if (!date_from.equals(date_to)) {
                return 0;
            }
            // Hours and minutes are read by position from HH:mm text. Example: from 10:30 to 09:45
            // gives HourOut 9 < HourIn 10, so 1. Equal times give 0.
            int HourIn = Integer.parseInt(time_from.substring(0, 2));
            int MinIn = Integer.parseInt(time_from.substring(3, 5));
            int HourOut = Integer.parseInt(time_to.substring(0, 2));
            int MinOut = Integer.parseInt(time_to.substring(3, 5));
            if (HourOut < HourIn) {
                return 1;
            }
            if (HourOut == HourIn && MinOut < MinIn) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * True only when date_in is strictly later than date_time. Unparseable date_in returns false;
     * unparseable date_time makes after throw.
     */
    public static boolean isDateTimeFuture(String date_in, String date_time) {
        Date check_date = DateUtil.getDateFromText(date_in);
        Date cur_date = DateUtil.getDateFromText(date_time);
        if (check_date == null) {
            return false;
        }
        return check_date.after(cur_date);
    }

    /**
     * Text format yyyy-MM-dd$HH:mm:ss
     *
     * @param strDateTime
     * @return
     *
     */
    public static Date getDateFromText(String strDateTime) {
        // Separator characters at offsets 4, 7, 10, 13 and 16 are never checked, so
        // 2024-01-05,08:30:15 and 2024/01/05 08:30:15 parse the same. The fields go into the
        // default Calendar, so the year is read in that calendar's era.
        Calendar c = Calendar.getInstance();
        // Null or text shorter than 10 characters returns null without logging.
        if (strDateTime == null || strDateTime.length() < 10) {
            return null;
        }
        try {
            int yyyy = Integer.parseInt(strDateTime.substring(0, 4));
            // Calendar months are zero-based, so 01 becomes 0.
            int MM = Integer.parseInt(strDateTime.substring(5, 7)) - 1;
            int dd = Integer.parseInt(strDateTime.substring(8, 10));
            // A time is read only from 16 characters on; lengths 11 to 15 are treated as date
            // only, at midnight.
            if (strDateTime.length() > 10 && strDateTime.length() >= 16) {
                int HH = Integer.parseInt(strDateTime.substring(11, 13));
                int mm = Integer.parseInt(strDateTime.substring(14, 16));
                int ss = 0;
                // Seconds are read only from 19 characters on, and anything after offset 19, such
                // as a fraction, is ignored.
                if (strDateTime.length() >= 19) {
                    ss = Integer.parseInt(strDateTime.substring(17, 19));
                }
                // The default Calendar is lenient, so out-of-range fields roll over instead of
                // failing. Example: month 13 of 2024 becomes January 2025.
                c.set(yyyy, MM, dd, HH, mm, ss);
            } else {
                c.set(yyyy, MM, dd, 0, 0, 0);
            }
            // Calendar.getInstance starts from the current moment, so the milliseconds must be
            // cleared; otherwise two parses of the same text would give different Dates.
            c.set(Calendar.MILLISECOND, 0);
            return c.getTime();
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Reads a Buddhist-era yyyy-MM-dd[,HH:mm:ss] and builds the moment in a Locale.US calendar
     * after subtracting 543. Example: 2567-03-01 gives 1 March 2024.
     */
    public static Date getDateFromTextServer(String text) {
        Calendar c = Calendar.getInstance(Locale.US);
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            int yyyy = Integer.parseInt(text.substring(0, 4));
            yyyy -= 543;
            int mm = Integer.parseInt(text.substring(5, 7)) - 1;
            int dd = Integer.parseInt(text.substring(8, 10));
            // Only the date fields are set here, so for date-only text the time of day and the
            // milliseconds keep the values of the moment the method runs.
            c.set(yyyy, mm, dd);
            if (text.length() > 10) {
                int hh = Integer.parseInt(text.substring(11, 13));
                int nn = Integer.parseInt(text.substring(14, 16));
                // Everything from offset 17 is taken as seconds, so a 16-character value without
                // seconds makes substring throw; the catch logs it and returns null.
                int ss = Integer.parseInt(text.substring(17));
                c.set(yyyy, mm, dd, hh, nn, ss);
            }
            return c.getTime();
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
            return null;
        }
    }

    /**
     *
     * @param date (dd/mm/yyyy)
     * @return yyyy-mm-dd
     *
     */
    public static String getGuiBDate(String date) {
        // Converts d/m/yyyy with one- or two-digit day and month into yyyy-MM-dd, zero-padding day
        // and month. The year text is copied as is, without any era change.
        if (date == null) {
            return "";
        }
        // Short input is rejected. Example: 5/3/2567 has 8 characters and gives "", while
        // 05/3/2567 has 9 and gives 2567-03-05.
        if (date.length() < 9) {
            return "";
        }
        try {
            String dd = date.substring(0, date.indexOf('/'));
            int ddd = Integer.parseInt(dd);
            String d = "00" + String.valueOf(ddd);
            d = d.substring(d.length() - 2, d.length());
            String temp = date.substring(dd.length() + 1);
            int m = Integer.parseInt(temp.substring(0, temp.indexOf('/')));
            String mm = "00" + String.valueOf(m);
            mm = mm.substring(mm.length() - 2, mm.length());
            temp = temp.substring(temp.indexOf('/') + 1);
            String yyyy = temp.substring(0, 4);
            return (yyyy + "-" + mm + "-" + d);
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
            // A parse failure returns null, unlike short input, which returns "".
            return null;
        }
    }

    /**
     * Builds the given hh:mm on the date of cur_time and tells whether cur_time is strictly later.
     * Only the date fields, hour and minute of ctime are set, so its seconds and milliseconds keep
     * the values of the moment the method runs. An unparseable cur_time throws.
     */
    public static boolean checkAfterTime(String time, String cur_time) {
        Calendar ctoday = Calendar.getInstance();
        Calendar ctime = Calendar.getInstance();

        Date today = DateUtil.getDateFromText(cur_time);
        ctoday.setTimeInMillis(today.getTime());

        int hh = Integer.parseInt(time.substring(0, 2));
        int nn = Integer.parseInt(time.substring(3, 5));
        ctime.set(ctoday.get(Calendar.YEAR), ctoday.get(Calendar.MONTH), ctoday.get(Calendar.DATE), hh, nn);
        return ctoday.after(ctime);
    }

    /**
     * Mirror of checkAfterTime(String, String): true when cur_time is strictly earlier than hh:mm
     * on its own date, with the same leftover seconds and milliseconds in ctime.
     */
    public static boolean checkBeforeTime(String time, String cur_time) {
        Calendar ctoday = Calendar.getInstance();
        Calendar ctime = Calendar.getInstance();

        Date today = DateUtil.getDateFromText(cur_time);
        ctoday.setTimeInMillis(today.getTime());

        int hh = Integer.parseInt(time.substring(0, 2));
        int nn = Integer.parseInt(time.substring(3, 5));
        ctime.set(ctoday.get(Calendar.YEAR), ctoday.get(Calendar.MONTH), ctoday.get(Calendar.DATE), hh, nn);
        return ctoday.before(ctime);
    }

    /**
     * Long date in the th_TH locale, so the month name is Thai and the year is Buddhist.
     */
    public static String getDateToString(Date date, boolean showtime) {
        return getDateToString(date, showtime, LOCALE_TH);
    }

    public static String getDateToString(Date date, boolean showtime, Locale locale) {
        // Five M letters ask SimpleDateFormat for the full month name, as four or more do.
        String pattern = (showtime ? "dd MMMMM yyyy HH:mm" : "dd MMMMM yyyy");
        return getDateToString(date, pattern, locale);
    }

    /**
     * A null date gives ""; an invalid pattern still throws from the SimpleDateFormat constructor,
     * before the null check.
     */
    public static String getDateToString(Date date, String pattern, Locale locale) {
        String dateString;
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        if (date != null) {
            dateString = formatter.format(date);
        } else {
            dateString = "";
        }
        return dateString;
    }

    public static String getDateShotToString(Date date, boolean showtime) {
        return getDateShotToString(date, showtime, LOCALE_TH);
    }

    /**
     * Abbreviated month name with the full year. An IllegalArgumentException raised during
     * formatting gives null, whereas getDateToStringShort returns "" for any exception.
     */
    public static String getDateShotToString(Date date, boolean showtime, Locale locale) {
        String dateString;
        String pattern = "dd MMM yyyy HH:mm";
        try {
            if (showtime) {
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
                dateString = formatter.format(date);
            } else {
                pattern = "dd MMM yyyy";
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
                dateString = formatter.format(date);
            }
        } catch (IllegalArgumentException iae) {
            dateString = null;
        }
        return dateString;
    }

    public static String getDateToStringShort(Date date, boolean showtime) {
        return getDateToStringShort(date, showtime, LOCALE_TH);
    }

    /**
     * Abbreviated month and two-digit year; any exception becomes an empty string.
     */
    public static String getDateToStringShort(Date date, boolean showtime, Locale locale) {
        String dateString;
        String pattern = "dd MMM yy HH:mm";
        try {
            if (showtime) {
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
                dateString = formatter.format(date);
            } else {
                pattern = "dd MMM yy";
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
                dateString = formatter.format(date);
            }
        } catch (Exception iae) {
            dateString = "";
        }
        return dateString;
    }

    public static String getDateToStringDigit(Date date, boolean showtime) {
        return getDateToStringDigit(date, showtime, LOCALE_TH);
    }

    /**
     * All-numeric dd MM yyyy form, separated by spaces; getReverseDay splits on those spaces. In
     * th_TH the year is Buddhist.
     */
    public static String getDateToStringDigit(Date date, boolean showtime, Locale locale) {
        String dateString;
        String pattern = "dd MM yyyy HH:mm";
        try {
            if (showtime) {
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
                dateString = formatter.format(date);
            } else {
                pattern = "dd MM yyyy";
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
                dateString = formatter.format(date);
            }
        } catch (IllegalArgumentException iae) {
            dateString = null;
        }
        return dateString;
    }

    /**
     * Strict comparison; equal moments give false.
     */
    public static boolean beforeDate(Date startDate, Date endDate) {
        return startDate.before(endDate);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, returned as text.
     */
    public static String isDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());
        return String.valueOf(c.get(Calendar.DAY_OF_WEEK));
    }

    public static boolean checkTimeLocalThai() {
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today.getTime());
        return true;
    }

    /**
     * Compares calendar year and day of year in the default time zone, so the time of day does not
     * matter.
     */
    public static boolean isToday(Date date, Date currentDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar current = Calendar.getInstance();
        current.setTime(currentDate);
        return c.get(Calendar.YEAR) == current.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole hours from date to cur_date, truncated toward zero. Example: 2024-01-01,08:00 to
     * 2024-01-02,09:30 gives 25. An empty date, or one that is not strictly earlier, gives -1.
     */
    public static int countHourServer(String date, String cur_date) {
        int numhour;
        if (date == null || date.isEmpty()) {
            numhour = -1;
        } else {
            Date d = DateUtil.getDateFromText(date);
            Date today = DateUtil.getDateFromText(cur_date);
            long diff = today.getTime() - d.getTime();
            if (today.after(d)) {
                // Going through the String of the long value makes parseInt throw
                // NumberFormatException when the hour count exceeds int range.
                numhour = Integer.parseInt(String.valueOf((diff / (3600 * 1000))));
            } else {
                LOG.info("Error date : Data must before today");
                numhour = -1;
            }
        }
        return numhour;
    }

    /**
     * Same rule as countHourServer but against a given Date; 3600000 is the milliseconds in an
     * hour, and equal or later dates give -1.
     */
    public static int countHour(String date, Date currentDate) {
        int numhour;
        if (date == null || date.isEmpty()) {
            numhour = -1;
        } else {
            Date d = DateUtil.getDateFromText(date);
            if (currentDate.after(d)) {
                numhour = (int) ((currentDate.getTime() - d.getTime()) / 3600000);
            } else {
                numhour = -1;
            }
        }
        return numhour;
    }

    /**
     * Whole days by fixed 86400000-millisecond units, truncated. Example: 2024-01-01 against
     * 2024-01-03 06:00 gives 2. A gap under one day gives 0, and a date not strictly earlier gives
     * -1.
     */
    public static int countDay(String strDate, Date currentDate) {
        int numday;
        if (strDate == null || strDate.length() <= 0 || currentDate == null) {
            numday = -1;
        } else {
            Date d = DateUtil.getDateFromText(strDate);
            if (currentDate.after(d)) {
                numday = (int) ((currentDate.getTime() - d.getTime()) / 86400000);
            } else {
                numday = -1;
            }
        }
        return numday;
    }

    /**
     * Moves back qty months and returns dd/MM/yyyy with a Buddhist year from the th_TH formatter.
     */
    public static String getReverseDay(String date, int qty) {
        String reversedate = "";
        Date d = getDateFromText(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Setting MONTH keeps the day and lets leniency roll it forward. Example: 2024-03-31 with
        // qty 1 becomes 31 February 2024, which rolls to 2 March, and prints as 02/03/2567 when
        // the default calendar is Gregorian.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) - qty);
        Date dat = c.getTime();
        String str = DateUtil.getDateToStringDigit(dat, false);
        String[] parts = str.split(" ");
        // Rejoins the space-separated day, month and year with slashes.
        for (String part : parts) {
            if (reversedate.isEmpty()) {
                reversedate += part;
            } else {
                reversedate += "/" + part;
            }

        }
        return reversedate;
    }

    /**
     * Whole days from begin_date to end_date, truncated; -1 when begin_date is empty or end is not
     * strictly after begin.
     */
    public static int countDayByTwoDate(String begin_date, String end_date) {
        int numday;
        if (begin_date != null && begin_date.length() > 0) {
            Date begin = DateUtil.getDateFromText(begin_date);
            Date end = DateUtil.getDateFromText(end_date);
            if (end.after(begin)) {
                numday = (int) ((end.getTime() - begin.getTime()) / 86400000);
            } else {
                numday = -1;
            }
        } else {
            numday = -1;
        }
        return numday;
    }

    /*
	* calculate day in long stay unit on patient in_out screen
     */
    public static int countDayByHour(String begin_date, String end_date) {
        // Empty begin text counts as zero days.
        if (begin_date == null || begin_date.length() <= 0) {
            return 0;
        }
        Date begin = DateUtil.getDateFromText(begin_date);
        Date end = DateUtil.getDateFromText(end_date);
        long time_diff = end.getTime() - begin.getTime();
        int hour = Integer.parseInt(String.valueOf((time_diff / (3600 * 1000))));
        // Full days, plus one more when at least 6 hours are left over. Example: 55 hours give 2
        // days and 7 hours, so 3; 50 hours give 2 days and 2 hours, so 2. A negative span leaves a
        // negative remainder and gets no extra day.
        int day = hour / 24;
        int exist = hour % 24;
        if (exist >= 6) {
            day++;
        }
        return day;
    }

    /**
     * Adds next_date days with Calendar.add, which carries across month and year ends, and returns
     * yyyy/MM/dd. Example: 2024-12-30 plus 3 gives 2025/01/02. Input shorter than 10 characters
     * gives null.
     */
    public static String calDatefuture(String current_date, int next_date) {
        String result = null;
        Calendar calendar = Calendar.getInstance();
        if (current_date != null && current_date.length() >= 10) {
            Date dt = DateUtil.getDateFromText(current_date);
            calendar.setTime(dt);
            calendar.add(Calendar.DAY_OF_YEAR, next_date);
            String year = String.valueOf(calendar.get(Calendar.YEAR));
            String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            if (month.length() == 1) {
                month = "0" + month;
            }
            if (day.length() == 1) {
                day = "0" + day;
            }
            result = year + "/" + month + "/" + day;
        }
        return result;
    }

    /**
     * Example: 2024-01-01,23:59:30 plus 45 seconds gives 2024-01-02,00:00:15.
     */
    public static String getDBDateTimeAddSecond(String str, int add) {
        Calendar cal = getCalendar(str);
        cal.add(Calendar.SECOND, add);
        Date dt = cal.getTime();
        return (getTextDB(dt, true));
    }

    /**
     * Today's date is formatted and parsed again so the time of day drops to midnight; week * 7
     * days are then added to the day field, relying on lenient rollover.
     */
    public static String calDateByWeek(int week) {
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(today);
        Date d = DateUtil.getDateFromText(date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d.getTime());
        int dd = c.get(Calendar.DATE) + (week * 7);
        int mm = c.get(Calendar.MONTH);
        int yyyy = c.get(Calendar.YEAR);
        c.set(yyyy, mm, dd);
        // Pads year to 4 digits and month and day to 2 by prefixing zeros and keeping the
        // rightmost characters.
        String yyyy1 = "0000" + String.valueOf(c.get(Calendar.YEAR));
        String mm1 = "00" + String.valueOf(c.get(Calendar.MONTH) + 1);
        String dd1 = "00" + String.valueOf(c.get(Calendar.DATE));
        yyyy1 = yyyy1.substring(yyyy1.length() - 4, yyyy1.length());
        mm1 = mm1.substring(mm1.length() - 2, mm1.length());
        dd1 = dd1.substring(dd1.length() - 2, dd1.length());
        return (dd1 + "/" + mm1 + "/" + yyyy1);
    }

    /**
     * Same as calDateByWeek(int) from a given date. Example: 2024-01-20 with 2 weeks sets day 34
     * of January, which rolls to 3 February and gives 03/02/2024. Unparseable text throws.
     */
    public static String calDateByWeek(String date, int week) {
        Date d = DateUtil.getDateFromText(date);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d.getTime());
        int dd = c.get(Calendar.DATE) + (week * 7);
        int mm = c.get(Calendar.MONTH);
        int yyyy = c.get(Calendar.YEAR);
        c.set(yyyy, mm, dd);
        String yyyy1 = "0000" + String.valueOf(c.get(Calendar.YEAR));
        String mm1 = "00" + String.valueOf(c.get(Calendar.MONTH) + 1);
        String dd1 = "00" + String.valueOf(c.get(Calendar.DATE));
        yyyy1 = yyyy1.substring(yyyy1.length() - 4, yyyy1.length());
        mm1 = mm1.substring(mm1.length() - 2, mm1.length());
        dd1 = dd1.substring(dd1.length() - 2, dd1.length());
        return (dd1 + "/" + mm1 + "/" + yyyy1);
    }

    public static Date calDateByAddWeek(int week) {
        return calDateByAddWeek(new Date(), week);
    }

    /**
     * Uses Calendar.add, so the time of day is kept; negative weeks move backwards.
     */
    public static Date calDateByAddWeek(Date date, int week) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());
        c.add(Calendar.DATE, (week * 7));
        return c.getTime();
    }

    /**
     * Unparseable text reaches countMonth(Date) as null and gives "".
     */
    public static String countMonth(String date) {
        return countMonth(DateUtil.getDateFromText(date));
    }

    public static String countMonth(Date d) {
        Date today = new Date();
        if (d == null) {
            return "";
        }
        Calendar c3 = Calendar.getInstance();
        // Puts the elapsed milliseconds on a Calendar measured from the 1970 epoch in the default
        // zone and reads its fields back as an elapsed span.
        c3.setTimeInMillis(today.getTime() - d.getTime());
        // Elapsed years are the YEAR field minus 543 minus 1970; the result is years * 12 plus the
        // MONTH field. Example: YEAR 2515 and MONTH 3 give 2 years and 27 months. A negative year
        // returns "0".
        String year = String.valueOf(c3.get(Calendar.YEAR) - 543 - 1970);
        String month = String.valueOf(c3.get(Calendar.MONTH));
        if (year.substring(0, 1).equals("-")) {
            return "0";
        } else {
            if (month.equals("0")) {
                return (String.valueOf(Integer.parseInt(year) * 12));
            } else {
                return (String.valueOf((Integer.parseInt(year) * 12) + Integer.parseInt(month)));
            }
        }
    }

    /**
     * True when the current moment is earlier than the given time today. HH:mm (5 characters) or
     * HH:mm:ss-style text with seconds from offset 6 is accepted; null, 4 characters or fewer, or
     * more than 8 give false.
     */
    public static boolean checkBeforeTime(String time) {
        if (time == null || time.length() <= 4 || time.length() > 8) {
            return false;
        }
        Calendar ctoday = Calendar.getInstance();
        Calendar ctime = Calendar.getInstance();

        Date today = new Date();
        ctoday.setTimeInMillis(today.getTime());
        // With five characters only hour and minute are set, so the seconds and milliseconds of
        // ctime stay close to the current clock.
        if (time.length() == 5) {
            int hh = Integer.parseInt(time.substring(0, 2));
            int nn = Integer.parseInt(time.substring(3, 5));
            ctime.set(ctoday.get(Calendar.YEAR), ctoday.get(Calendar.MONTH), ctoday.get(Calendar.DATE), hh, nn);
        } else {
            int hh = Integer.parseInt(time.substring(0, 2));
            int nn = Integer.parseInt(time.substring(3, 5));
            int ss = Integer.parseInt(time.substring(6));
            ctime.set(ctoday.get(Calendar.YEAR), ctoday.get(Calendar.MONTH), ctoday.get(Calendar.DATE), hh, nn, ss);
        }
        return ctoday.before(ctime);
    }

    /**
     * Mirror of checkBeforeTime(String): true when the current moment is later than the given time
     * today, with the same length rules.
     */
    public static boolean checkAfterTime(String time) {
        if (time == null || time.length() <= 4 || time.length() > 8) {
            return false;
        }
        Calendar ctoday = Calendar.getInstance();
        Calendar ctime = Calendar.getInstance();
        Date today = new Date();
        ctoday.setTimeInMillis(today.getTime());
        if (time.length() == 5) {
            int hh = Integer.parseInt(time.substring(0, 2));
            int nn = Integer.parseInt(time.substring(3, 5));
            ctime.set(ctoday.get(Calendar.YEAR), ctoday.get(Calendar.MONTH), ctoday.get(Calendar.DATE), hh, nn);
        } else {
            int hh = Integer.parseInt(time.substring(0, 2));
            int nn = Integer.parseInt(time.substring(3, 5));
            int ss = Integer.parseInt(time.substring(6));
            ctime.set(ctoday.get(Calendar.YEAR), ctoday.get(Calendar.MONTH), ctoday.get(Calendar.DATE), hh, nn, ss);
        }
        return ctoday.after(ctime);
    }

    /**
     * Turns yyyy-MM-dd[,HH:mm...] into dd/MM/yyyy[,HH:mm], copying the year unchanged and dropping
     * seconds. Example: 2567-03-05,14:20:00 gives 05/03/2567,14:20.
     */
    public static String getGuiDateTime(String text) {
        if (text != null && text.length() >= 10) {
            try {
                String yyyy = text.substring(0, 4);
                int m = Integer.parseInt(text.substring(5, 7));
                String mm = "00" + String.valueOf(m);
                mm = mm.substring(mm.length() - 2, mm.length());
                String dd = text.substring(8, 10);
                if (text.length() >= 16) {
                    String hh = text.substring(11, 13);
                    String nn = text.substring(14, 16);
                    return (dd + "/" + mm + "/" + yyyy + "," + hh + ":" + nn);
                }
                return (dd + "/" + mm + "/" + yyyy);
            } catch (Exception e) {
                return "";
            }

        }
        // Null or short input gives today's date from a th_TH formatter, so the year is Buddhist;
        // a parse error above gives "" instead.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("th", "TH"));
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Same body as getGuiDateTime, so both give identical output for every input, including the
     * today fallback.
     */
    public static String getDBDateTime(String text) {
        if (text != null && text.length() >= 10) {
            try {
                String yyyy = text.substring(0, 4);
                int m = Integer.parseInt(text.substring(5, 7));
                String mm = "00" + String.valueOf(m);
                mm = mm.substring(mm.length() - 2, mm.length());
                String dd = text.substring(8, 10);
                if (text.length() >= 16) {
                    String hh = text.substring(11, 13);
                    String nn = text.substring(14, 16);
                    return (dd + "/" + mm + "/" + yyyy + "," + hh + ":" + nn);
                }
                return (dd + "/" + mm + "/" + yyyy);
            } catch (Exception e) {
                return "";
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("th", "TH"));
        return sdf.format(Calendar.getInstance().getTime());
    }

    public static boolean isToday(Date date) {
        return isToday(date, new Date());
    }

    /**
     * Reads Buddhist-era text with getDateFromTextServer and counts whole hours up to now; empty
     * text, or a moment not strictly in the past, gives -1.
     */
    public static int countHourServer(String date) {
        int numhour;
        if (date == null || date.length() <= 0) {
            numhour = -1;
        } else {
            Date d = DateUtil.getDateFromTextServer(date);
            Date today = new Date();
            if (today.after(d)) {
                numhour = (int) ((today.getTime() - d.getTime()) / 3600000);
            } else {
                numhour = -1;
            }
        }
        return numhour;
    }

    /**
     * Weeks from the given date to now, via countWeek(Date, Date).
     */
    public static int countWeek(String date) {
        Date d = DateUtil.getDateFromText(date);//get lastmen
        Date today = new Date();
        return DateUtil.countWeek(d, today);
    }

    /**
     * Rounds up to whole weeks: 604800000 is a week in milliseconds and any leftover whole day
     * adds one. Example: 10 days give 1 week and 3 days, so 2; 7.5 days leave 0 whole days, so 1.
     * Unparseable text gives 0.
     */
    public static int countWeek(String date, String date_ref) { //date_ref yyyy-mm-dd,hh:MM:ss
        Calendar d = DateUtil.getCalendarFromText(date);//get lastmen
        Calendar today = DateUtil.getCalendarFromText(date_ref);//get date reference
        if (d == null || today == null) {
            return 0;
        }
        long time = (today.getTimeInMillis() - d.getTimeInMillis());
        int weeks = (int) (time / 604800000);
        int modDays = (int) (time / 86400000 % 7);
        return weeks + (modDays > 0 ? 1 : 0);
    }

    /**
     * Formats weeks and days with the Thai week and day labels; days of 0 show weeks only, so {0,
     * 0} gives "0 สัปดาห์". Example: {14, 2} gives "14 สัปดาห์ 2 วัน".
     */
    public static String countWeekS(String date, String date_ref) { //date_ref yyyy-mm-dd,hh:MM:ss
        int[] week_day = DateUtil.countWeekDay(date, date_ref);
        if (week_day == null) {
            return "การคำนวนผิดพลาด";
        }
        if (week_day[1] == 0) {
            return (week_day[0] + " สัปดาห์");
        } else if (week_day[0] == 0) {
            return (week_day[1] + " วัน");
        } else {
            return (week_day[0] + " สัปดาห์ " + week_day[1] + " วัน");
        }
    }

    public static int[] countWeekDay(String date, String date_ref) {
        // An empty date falls back to date_ref, which puts the count at or near zero; a short date
        // gets ",00:00" appended.
        if (date == null || date.isEmpty()) {
            date = date_ref;
        } else if (date.length() < 10) {
            date += ",00:00";
        }
        // calPregnant gives dd/MM/yyyy for the date 280 days later, and getGuiBDate turns it back
        // into yyyy-MM-dd so getDateFromText can read it.
        String lastMen = DateUtil.calPregnant(date);
        lastMen = DateUtil.getGuiBDate(lastMen);//Get date last men
        // An empty result from calPregnant becomes ",00:00", still shorter than 10, so the guard
        // below returns {0, 0}.
        if (lastMen.length() < 10) {
            lastMen += ",00:00";
        }
        if (date.length() >= 10 && lastMen.length() >= 10) {
            // The date + 280 days comes from calPregnant, back through getGuiBDate as yyyy-MM-dd.
            // Fetal age in days is 280 minus the whole days from date_ref to that date. Example:
            // with date_ref 100 days after date, that date is 180 days ahead, and 280 - 180 = 100
            // is returned as {14, 2}.
            int fetalage = (int) (280 - ((DateUtil.getDateFromText(lastMen).getTime() - DateUtil.getDateFromText(date_ref).getTime()) / 86400000));
            // Java division truncates toward zero, so a negative fetal age gives negative weeks
            // and days.
            int weeks = fetalage / 7;
            int days = fetalage % 7;
            return (new int[]{weeks, days});
        }
        return (new int[]{0, 0});
    }

    /**
     * Like getDateFromText but returns the Calendar itself. Milliseconds are not cleared, and for
     * date-only text the time of day stays at the current clock. Failures return null without
     * logging.
     */
    public static Calendar getCalendarFromText(String text) {
        Calendar c = Calendar.getInstance();
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            int yyyy = Integer.parseInt(text.substring(0, 4));
            int mm = Integer.parseInt(text.substring(5, 7)) - 1;
            int dd = Integer.parseInt(text.substring(8, 10));
            c.set(yyyy, mm, dd);
            if (text.length() > 10) {
                int hh = Integer.parseInt(text.substring(11, 13));
                int nn = Integer.parseInt(text.substring(14, 16));
                int ss = 0;
                // Seconds are everything after offset 17, so text with 17 or fewer characters gets
                // 0 seconds.
                if (text.length() > 17) {
                    ss = Integer.parseInt(text.substring(17));
                }
                c.set(yyyy, mm, dd, hh, nn, ss);
            }
            return c;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the absolute difference, so the order of the arguments does not change the sign. The
     * span is put on a Calendar from the epoch and read as WEEK_OF_YEAR minus 1, which follows the
     * default locale's week rules. Null dates give -1.
     */
    public static int countWeek(Date d, Date today) {
        Calendar c = Calendar.getInstance();
        int numweek;
        if (d == null || today == null) {
            numweek = -1;
        } else {
            if (today.after(d)) {
                c.setTimeInMillis(today.getTime() - d.getTime());
                numweek = c.get(Calendar.WEEK_OF_YEAR) - 1;
            } else {
                c.setTimeInMillis(d.getTime() - today.getTime());
                numweek = c.get(Calendar.WEEK_OF_YEAR) - 1;
            }
        }
        return numweek;
    }

    /**
     * Whole days from the given date to now, with countDay's -1 rules.
     */
    public static int countDay(String date) {
        return countDay(date, new Date());
    }

    /**
     *
     * @param startDate : yyyy-MM-dd,HH:mm:ss
     * @param endDate : yyyy-MM-dd,HH:mm:ss
     * @return
     * @throws Exception
     */
    public static long initDay(String startDate, String endDate) throws Exception {
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss", new Locale("en", "US"));
        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calStart.setTime(sdFormat.parse(startDate)); // Timestamp
        calEnd.setTime(sdFormat.parse(endDate));     // Timestamp

        long diff = calEnd.getTimeInMillis() - calStart.getTimeInMillis();
        return (diff / (1000 * 60 * 60 * 24));
    }

    /**
     *
     * @param startDate : yyyy-MM-dd,HH:mm:ss
     * @param endDate : yyyy-MM-dd,HH:mm:ss
     * @return
     * @throws Exception
     */
    public static long initHour(String startDate, String endDate) throws Exception {
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss", new Locale("en", "US"));
        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        calStart.setTime(sdFormat.parse(startDate)); // Timestamp
        calEnd.setTime(sdFormat.parse(endDate));     // Timestamp

        long diff = calEnd.getTimeInMillis() - calStart.getTimeInMillis();
        return ((diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)));
    }

    public static String addDay(String date, int qty) {
        long curr_day = getDateFromText(date).getTime();
        // 24 * 3600 * 1000 is 86,400,000 and fits an int; multiplying by a long makes the rest
        // long arithmetic. The step is fixed at 24 hours, not a calendar day. The result keeps
        // only yyyy-MM-dd.
        curr_day = curr_day + (24 * 3600 * 1000) * Long.parseLong(String.valueOf(qty));
        Date d = new Date(curr_day);
        String new_day = getTextDB(d, false);
        return new_day;
    }

    /**
     * Same fixed 24-hour steps on a Date, keeping the time of day.
     */
    public static Date addDay(Date date, int qty) {
        long curr_day = date.getTime();
        curr_day = curr_day + (24 * 3600 * 1000) * Long.parseLong(String.valueOf(qty));
        Date d = new Date(curr_day);
        return d;
    }

    public static String minusDay(String date, int qty) {
        long curr_day = getDateFromText(date).getTime();
        // The 24L literal keeps the whole product long, so large qty values do not overflow int.
        curr_day = curr_day - (24L * 3600 * 1000 * qty);
        Date d = new Date(curr_day);
        String new_day = getTextDB(d, false);
        return new_day;
    }

    /**
     *
     * @param date
     * @param showtime
     * @return yyyy-MM-dd,HH:mm:ss
     */
    public static String getTextDB(Date date, boolean showtime) {
        String pattern = "yyyy-MM-dd,HH:mm:ss";
        String dateString;
        SimpleDateFormat formatter;
        try {
            if (showtime) {
                formatter = new SimpleDateFormat(pattern);
                if (date != null) {
                    dateString = formatter.format(date);
                } else {
                    dateString = "";
                }
            } else {
                pattern = "yyyy-MM-dd";
                formatter = new SimpleDateFormat(pattern);
                if (date != null) {
                    dateString = formatter.format(date);
                } else {
                    dateString = null;
                }
            }
        } catch (IllegalArgumentException iae) {
            dateString = null;
        }
        return dateString;
    }

    /**
     *
     * @param date
     * @return age in years
     */
    public static String calculateAge(String date) {
        Date d = DateUtil.getDateFromText(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c.setTimeInMillis(d.getTime());
        //get current year
        c2.setTimeInMillis(System.currentTimeMillis());
        return calculateAge(c, c2, false);
    }

    /**
     * Same as calculateAge(String), with the reference moment parsed from text; either side
     * unparseable gives "".
     */
    public static String calculateAge(String date, String currentDatetime) {
        Date d = DateUtil.getDateFromText(date);
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c.setTimeInMillis(d.getTime());
        //get current year
        Date dt = DateUtil.getDateFromText(currentDatetime);
        if (dt == null) {
            return "";
        }
        c2.setTimeInMillis(dt.getTime());
        return calculateAge(c, c2, false);
    }

    /**
     * Date form against the system clock; null gives "".
     */
    public static String calculateAge(Date date) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        c.setTimeInMillis(date.getTime());
        //get current year
        c2.setTimeInMillis(System.currentTimeMillis());
        return calculateAge(c, c2, false);
    }

    /**
     * Both Dates must be non-null, otherwise "".
     */
    public static String calculateAge(Date date, Date currentDatetime) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());
        if (currentDatetime == null) {
            return "";
        }
        c2.setTimeInMillis(currentDatetime.getTime());
        return calculateAge(c, c2, false);
    }

    /**
     * @description: Calculates an age
     * @param: dob a String
     * @param: strToday a String
     * @return: Map<String, Integer> with keys 'year', 'month', 'day' (if
     * applicable)
     */
    public static Map<String, Integer> getAge(String dob, String strToday) {
        Date dDOB = DateUtil.getDateFromText(dob);
        if (dDOB == null) {
            return null;
        }
        final Calendar cDOB = Calendar.getInstance();
        final Calendar cToday = Calendar.getInstance();

        cDOB.setTimeInMillis(dDOB.getTime());
        Date dToday = DateUtil.getDateFromText(strToday);
        if (dToday == null) {
            return null;
        }
        //get current year
        cToday.setTimeInMillis(dToday.getTime());
        // assume same year
        int year = cToday.get(Calendar.YEAR) - cDOB.get(Calendar.YEAR);
        int month = cToday.get(Calendar.MONTH) - cDOB.get(Calendar.MONTH);
        // uh oh. DOB in earlier year than today
        if (month < 0) {
            // Borrows a year, so the month difference is moved into 0 to 11 by adding 12.
            month = 12 + cToday.get(Calendar.MONTH) - cDOB.get(Calendar.MONTH);
            year--;
        }

        // assume same month
        int day = cToday.get(Calendar.DAY_OF_MONTH) - cDOB.get(Calendar.DAY_OF_MONTH);
        // uh oh
        if (day < 0) {
            // Borrows a month using the length of the birth month. Example: DOB 2000-11-20 and
            // today 2024-02-10 give year 24 and month -9, then 3 and 23 years; day -10 becomes 30
            // - 20 + 10 = 20 and month 2, so 23 years 2 months 20 days.
            day = cDOB.getActualMaximum(Calendar.DAY_OF_MONTH)
                    - cDOB.get(Calendar.DAY_OF_MONTH) + cToday.get(Calendar.DAY_OF_MONTH);
            if (month > 0) {
                month--;
            } else {
                year--;
                month = 11;
            }
        }

        Map<String, Integer> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        map.put("day", day);

        return map;
    }

    /**
     * Total months between the two dates, ignoring day of month; -1 when either cannot be parsed.
     */
    public static int calculateAgeMonth(String date, String datetime) {
        Date d = DateUtil.getDateFromText(date);
        if (d == null) {
            return -1;
        }
        Calendar c = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c.setTimeInMillis(d.getTime());
        //get current year
        Date dt = DateUtil.getDateFromText(datetime);
        if (dt == null) {
            return -1;
        }
        c2.setTimeInMillis(dt.getTime());
        return calculateAgeMonth(c, c2, false, "ปี", "เดือน", "วัน");
    }

    public static String calculateAge(Calendar d, Calendar today, boolean long_mode) {
        return calculateAge(d, today, long_mode, "ปี", "เดือน", "วัน");
    }

    /**
     * Day of month is ignored: 2024-01-31 to 2024-02-01 counts as 1 month. Example: 2022-11 to
     * 2024-02 gives year 2 and month -9, then 3 and 1, so 12 + 3 = 15. Label and long_mode
     * arguments are not read.
     */
    private static int calculateAgeMonth(Calendar d, Calendar today, boolean long_mode, String syear, String smonth, String sday) {
        int year = today.get(Calendar.YEAR) - d.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) - d.get(Calendar.MONTH);
        // uh oh. DOB in earlier year than today
        if (month < 0) {
            month = 12 + today.get(Calendar.MONTH) - d.get(Calendar.MONTH);
            year--;
        }
        if (year > 0) {
            month = (year * 12) + month;
        }
        return month;
    }

    /**
     * Label-customizable wrapper; unparseable text makes setTime throw.
     */
    public static String calculateAge(String date_in, String cur_date, boolean long_mode, String syear, String smonth, String sday) {
        Calendar d = Calendar.getInstance();
        d.setTime(DateUtil.getDateFromText(date_in));
        Calendar today = Calendar.getInstance();
        today.setTime(DateUtil.getDateFromText(cur_date));
        return calculateAge(d, today, long_mode, syear, smonth, sday);
    }

    public static String calculateAge(Calendar d, Calendar today, boolean long_mode, String syear, String smonth, String sday) {
        int year = today.get(Calendar.YEAR) - d.get(Calendar.YEAR);
        if (long_mode) {
            int month = today.get(Calendar.MONTH) - d.get(Calendar.MONTH);
            // uh oh. DOB in earlier year than today
            if (month < 0) {
                month = 12 + today.get(Calendar.MONTH) - d.get(Calendar.MONTH);
                year--;
            }
            // Same borrowing rule as getAge, using DATE and the birth month's length.
            int date = today.get(Calendar.DATE) - d.get(Calendar.DATE);
            // uh oh
            if (date < 0) {
                date = d.getActualMaximum(Calendar.DATE)
                        - d.get(Calendar.DATE) + today.get(Calendar.DATE);
                if (month > 0) {
                    month--;
                } else {
                    year--;
                    month = 11;
                }
            }
            String ret_str = "";
            // Only nonzero parts are shown, each preceded by a space except the year.
            if (year != 0) {
                ret_str = year + " " + syear;
            }
            if (month != 0) {
                ret_str = ret_str + " " + month + " " + smonth;
            }
            // Days are also shown when year and month are both zero, so the same day gives " 0"
            // with the day label and a leading space.
            if (date != 0 || year == 0 && month == 0) {
                ret_str = ret_str + " " + date + " " + sday;
            }
            return ret_str;
        } else {
            String year_s = String.valueOf(year);
            if (!year_s.isEmpty()) {
                // Short mode returns the year difference, with any negative value shown as "0".
                if (year_s.substring(0, 1).equals("-")) {
                    return "0";
                } else {
                    return year_s;
                }
            } else {
                return "0";
            }
        }
    }

    /**
     * Cutting to 10 characters drops the time, so only calendar dates count; the result is
     * day_check minus day_ref in days.
     */
    public static int countDateDiff(String day_check, String day_ref) {
        if (day_check.length() >= 10) {
            day_check = day_check.substring(0, 10);
        }
        if (day_ref.length() >= 10) {
            day_ref = day_ref.substring(0, 10);
        }
        Date d = DateUtil.getDateFromText(day_check);
        Date today = DateUtil.getDateFromText(day_ref);
        return countDateDiff(d, today);
    }

    public static int countDateDiff(Date checkDate, Date refDate) {
        if (checkDate == null) {
            return 0;
        }
        long diff = checkDate.getTime() - refDate.getTime();
        long day_long = 24 * 3600 * 1000;
        // Truncates toward zero, so -36 hours gives -1. Going through Long.toString makes parseInt
        // throw if the day count exceeds int range.
        int numday = Integer.parseInt(Long.toString(diff / day_long));
        return numday;
    }

    public static long getDiffTimeMillisec(String day_check, String day_ref) {
        Date d = DateUtil.getDateFromText(day_check);
        Date today = DateUtil.getDateFromText(day_ref);
        // day_check minus day_ref in milliseconds; 0 when either text cannot be parsed, which
        // looks the same as equal moments.
        return getDiffTimeMillisec(d, today);
    }

    /*
	* return value = Milliseconds
     */
    public static long getDiffTimeMillisec(Date checkDate, Date refDate) {
        if (checkDate == null || refDate == null) {
            return 0;
        }
        long diff = checkDate.getTime() - refDate.getTime();
        return diff;
    }

    /*
	* convert date in database(format=yyyy-mm-dd) to view date(dd/mm/yyyy)
	* param: text (yyyy-mm-dd)
     */
    public static String convertFieldDate(String text) {
        // Delegates to getGuiDateTime, so null or short input gives today's date with a Buddhist
        // year rather than "".
        return getGuiDateTime(text);
    }

    /**
     * False when either text cannot be parsed; otherwise a strict comparison.
     */
    public static boolean isBeforeDate(String date, String date_ref) {
        Date d_main = DateUtil.getDateFromText(date);
        Date d_ref = DateUtil.getDateFromText(date_ref);
        return isBeforeDate(d_main, d_ref);
    }

    public static boolean isBeforeDate(Date d_main, Date d_ref) {
        if (d_main == null || d_ref == null) {
            return false;
        }
        return d_main.before(d_ref);
    }

    /**
     * False when either text cannot be parsed; otherwise strictly later.
     */
    public static boolean isAfterDate(String date, String date_ref) {
        Date d_main = DateUtil.getDateFromText(date);
        Date d_ref = DateUtil.getDateFromText(date_ref);
        return isAfterDate(d_main, d_ref);
    }

    public static boolean isAfterDate(Date d_main, Date d_ref) {
        if (d_main == null || d_ref == null) {
            return false;
        }
        return d_main.after(d_ref);
    }

    /**
     * Parses with SimpleDateFormat.parse(String), which reads from the start and ignores text
     * after a match; empty, null or unparseable input gives null.
     */
    public static Date convertStringToDate(String strDate, String pattern, Locale locale) {
        if (strDate != null && !strDate.isEmpty()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
                return sdf.parse(strDate);
            } catch (Exception ex) {
                LOG.log(Level.SEVERE, null, ex);
            }
        }
        return null;
    }

    public static String convertDateToString(Date date, String pattern, Locale locale) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        return sdf.format(date);
    }

    public static String addOrSubstractDay(String date, String pattern, Locale locale, int day) {
        // Parse with the pattern, shift, then format back with the same pattern and locale.
        Date d = addOrSubstractDay(convertStringToDate(date, pattern, locale), day);
        return convertDateToString(d, pattern, locale);
    }

    public static String addOrSubstractMonth(String date, String pattern, Locale locale, int month) {
        Date d = addOrSubstractMonth(convertStringToDate(date, pattern, locale), month);
        return convertDateToString(d, pattern, locale);
    }

    public static String addOrSubstractYear(String date, String pattern, Locale locale, int year) {
        Date d = addOrSubstractYear(convertStringToDate(date, pattern, locale), year);
        return convertDateToString(d, pattern, locale);
    }

    public static Date addOrSubstractDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add keeps the time of day and carries across month and year ends.
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    public static Date addOrSubstractMonth(Date date, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps to the month's last day. Example: 2024-01-31 plus one month gives
        // 2024-02-29.
        calendar.add(Calendar.MONTH, month);
        return calendar.getTime();
    }

    public static Date addOrSubstractYear(Date date, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Example: 2024-02-29 plus one year is clamped to 2025-02-28.
        calendar.add(Calendar.YEAR, year);
        return calendar.getTime();
    }

    /**
     * Inclusive on both ends, with all three times parsed as HH:mm:ss on the epoch date. No wrap
     * past midnight is done, so a range like 22:00:00 to 06:00:00 contains no time.
     */
    public static boolean isBetweenTime(String timeBegin, String timeEnd, String time) {
        boolean result = false;
        Date time1, time2, d, x;
        try {
            try {
                time1 = new SimpleDateFormat("HH:mm:ss").parse(timeBegin);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(time1);

                time2 = new SimpleDateFormat("HH:mm:ss").parse(timeEnd);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(time2);

                d = new SimpleDateFormat("HH:mm:ss").parse(time);
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTime(d);

                x = calendar3.getTime();
                if ((x.after(calendar.getTime()) || x.equals(calendar.getTime())) && (x.before(calendar2.getTime()) || x.equals(calendar2.getTime()))) {
                    result = true;
                }
            } catch (ParseException e) {
                LOG.log(Level.SEVERE, e.getMessage(), e);
            }
        } catch (Throwable e) {
            return result;
        }
        return result;
    }

    /**
     * True when timeBegin is at or after the base begin and timeEnd is at or before the base end;
     * timeBegin is compared only with the base begin and timeEnd only with the base end.
     */
    public static boolean isBetweenTime(String timeBaseBegin, String timeBaseEnd,
            String timeBegin, String timeEnd) {
        boolean result = false;
        Date time1, time2, d1, d2, s, e;
        try {
            try {
                time1 = new SimpleDateFormat("HH:mm:ss").parse(timeBaseBegin);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(time1);

                time2 = new SimpleDateFormat("HH:mm:ss").parse(timeBaseEnd);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(time2);

                d1 = new SimpleDateFormat("HH:mm:ss").parse(timeBegin);
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTime(d1);

                s = calendar3.getTime();

                d2 = new SimpleDateFormat("HH:mm:ss").parse(timeEnd);
                Calendar calendar4 = Calendar.getInstance();
                calendar4.setTime(d2);

                e = calendar4.getTime();
                if ((s.after(calendar.getTime()) || s.equals(calendar.getTime())) && (e.before(calendar2.getTime()) || e.equals(calendar2.getTime()))) {
                    result = true;
                }
            } catch (ParseException ex) {
                LOG.log(Level.SEVERE, ex.getMessage(), ex);
            }
        } catch (Throwable ex) {
            return result;
        }
        return result;
    }

    public static String getStringTime(Date date) {
        return new SimpleDateFormat("HH:mm:ss").format(date);
    }

    /**
     * Adds 543 to a Gregorian yyyy-MM-dd. Example: 2024-03-05 gives 2567-03-05. Any length other
     * than 10 gives null.
     */
    public static String convertThaiDate(String date) {
        if (date.length() != 10) {
            return null;
        }
        String year = date.substring(0, 4);
        String month = date.substring(5, 7);
        String day = date.substring(8, 10);
        int y = Integer.parseInt(year);
        String yyyy = "0000" + String.valueOf(y + 543);
        yyyy = yyyy.substring(yyyy.length() - 4, yyyy.length());
        month = month.substring(month.length() - 2, month.length());
        day = day.substring(day.length() - 2, day.length());
        return yyyy + "-" + month + "-" + day;
    }

    /**
     * Picks hours, minutes and seconds by position and rejoins them with colons, so any separator
     * works: 08.30.15 gives 08:30:15. Shorter than 8 gives null.
     */
    public static String convertThaiTime(String time) {
        if (time.length() < 8) {
            return null;
        }
        String hour = time.substring(0, 2);
        String minute = time.substring(3, 5);
        String second = time.substring(6, 8);
        return hour + ":" + minute + ":" + second;
    }

    public static String convertDatePattern(String str_date, String old_pattern, String new_pattern) {
        return convertDatePattern(str_date, old_pattern, new_pattern, null);
    }

    /**
     * With no zones given, both sides use GMT, so only the text shape changes and the moment is
     * not shifted.
     */
    public static String convertDatePattern(String strDateGMT, String oldPattern, String newPattern, String newZone) {
        return convertDatePattern(strDateGMT, oldPattern, null, newPattern, newZone);
    }

    public static String convertDatePattern(String strDateGMT, String oldPattern, String oldZone, String newPattern, String newZone) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(oldPattern);
        sdf.setTimeZone(TimeZone.getTimeZone(oldZone == null ? "GMT" : oldZone));
        try {
            // If parsing fails, date still holds the current moment from its initializer, so the
            // current time is formatted in the new pattern.
            date = sdf.parse(strDateGMT);
        } catch (ParseException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        }
        sdf = new SimpleDateFormat(newPattern);
        sdf.setTimeZone(TimeZone.getTimeZone(newZone == null ? "GMT" : newZone));
        return sdf.format(date);
    }

    public static String convertDatePattern(String strDate, String oldPattern, Locale oldLocale, String newPattern, Locale newLocale) {
        return convertDatePattern(strDate, oldPattern, oldLocale, newPattern, newLocale, null);
    }

    public static String convertDatePattern(String strDate, String oldPattern, Locale oldLocale, String newPattern, Locale newLocale, String newZone) {
        return convertDatePattern(strDate, oldPattern, oldLocale, null, newPattern, newLocale, newZone);
    }

    public static String convertDatePattern(String strDate, String oldPattern, Locale oldLocale, String oldZone, String newPattern, Locale newLocale, String newZone) {
        Date date = new Date();
        // Null or text under 8 characters is returned unchanged; a null zone leaves the formatter
        // in the default zone.
        if (strDate != null && strDate.length() >= 8) {
            SimpleDateFormat sdf = new SimpleDateFormat(oldPattern, oldLocale);
            if (oldZone != null) {
                sdf.setTimeZone(TimeZone.getTimeZone(oldZone));
            }
            try {
                // A parse failure is logged and the current moment, set at the start, is formatted
                // instead.
                date = sdf.parse(strDate);
            } catch (ParseException ex) {
                LOG.log(Level.SEVERE, ex.getMessage(), ex);
            }
            sdf = new SimpleDateFormat(newPattern, newLocale);
            if (newZone != null) {
                sdf.setTimeZone(TimeZone.getTimeZone(newZone));
            }
            return sdf.format(date);
        }
        return strDate;
    }

    public static String convertJSONDateToString(String jsonDate, String newPattern, Locale newLocale) {
        return convertJSONDateToString(jsonDate, LOCALE_EN, newPattern, newLocale);
    }

    public static String convertJSONDateToString(String jsonDate, Locale locale, String newPattern, Locale newLocale) {
        // Short or null input is returned unchanged.
        if (jsonDate != null && jsonDate.length() >= 8) {
            Date date = jsonToDate(jsonDate, locale);
            SimpleDateFormat sdf = new SimpleDateFormat(newPattern, newLocale);
            return sdf.format(date);
        }
        return jsonDate;
    }

    public static Date jsonToDate(String jsonDate) {
        return jsonToDate(jsonDate, LOCALE_EN);
    }

    /**
     * Tries the patterns in order and keeps the first that parses: XXX for offsets like +07:00 or
     * Z, Z for +0700, a literal Z, time-zone names, single-letter X, then no zone, then no
     * milliseconds. All failing gives null after logging.
     */
    public static Date jsonToDate(String jsonDate, Locale locale) {
        if (jsonDate != null && jsonDate.length() >= 8) {
            Date date = null;
            SimpleDateFormat sdf;
            try {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", locale);
                date = sdf.parse(jsonDate);
            } catch (ParseException ex) {
                try {
                    sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale);
                    date = sdf.parse(jsonDate);
                } catch (ParseException ex1) {
                    try {
                        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
                        date = sdf.parse(jsonDate);
                    } catch (Exception ex2) {
                        try {
                            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS z", locale);
                            date = sdf.parse(jsonDate);
                        } catch (ParseException ex3) {
                            try {
                                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS zzz", locale);
                                date = sdf.parse(jsonDate);
                            } catch (Exception ex4) {
                                try {
                                    sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", locale);
                                    date = sdf.parse(jsonDate);
                                } catch (ParseException ex5) {
                                    try {
                                        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale);
                                        date = sdf.parse(jsonDate);
                                    } catch (ParseException ex6) {
                                        try {
                                            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
                                            date = sdf.parse(jsonDate);
                                        } catch (ParseException ex7) {
                                            LOG.log(Level.SEVERE, ex7.getMessage(), ex7);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return date;
        }
        return null;
    }

    public static boolean checkDateFormat(String str_date, String pattern, Locale local) {
        // Null or text under 8 characters is rejected; otherwise any prefix that parses under the
        // lenient formatter counts as valid.
        if (str_date == null || str_date.length() < 8) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, local);
        try {
            sdf.parse(str_date);
            return true;
        } catch (ParseException ex) {
            LOG.log(Level.SEVERE, null, ex);
            return false;
        }
    }

    public static String[] toStrings(String string, String pattern) {
        // Normalizes to yyyy-MM-dd through convertDatePattern in GMT, then cuts year, month and
        // day by position.
        string = DateUtil.convertDatePattern(string, pattern, FORMAT_DB);
        String[] result = new String[3];
        int yyyy;
        String yy, mm, dd;
        try {
            // The year goes through parseInt, so leading zeros are dropped. On failure the array
            // keeps null entries.
            yyyy = Integer.parseInt(string.substring(0, 4));
            yy = String.valueOf(yyyy);
            mm = string.substring(5, 7);
            dd = string.substring(8, 10);
            result[0] = yy;
            result[1] = mm;
            result[2] = dd;
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        }

        return (result);
    }

    public static Date stringToDateEN(String string, String pattern) {
        // After reshaping to yyyyMMdd, digits are read at offsets 0, 4 and 6 into a Gregorian
        // calendar at midnight; milliseconds keep the current clock's value.
        string = DateUtil.convertDatePattern(string, pattern, DateUtil.FORMAT_DEFAULT);
        Calendar calendar = Calendar.getInstance(LOCALE_EN);
        calendar.set(Integer.parseInt(string.substring(0, 4)),
                Integer.parseInt(string.substring(4, 6)) - 1,
                Integer.parseInt(string.substring(6, 8)),
                0, 0, 0);
        return calendar.getTime();
    }

    public static Date stringToDateTH(String string, String pattern) {
        string = DateUtil.convertDatePattern(string, pattern, DateUtil.FORMAT_DEFAULT);
        // The th_TH calendar is Buddhist, so the four digits are taken as a Buddhist year. Only
        // the date fields are set, so hours, minutes, seconds and milliseconds stay at the current
        // clock.
        Calendar calendar = Calendar.getInstance(LOCALE_TH);
        calendar.set(Integer.parseInt(string.substring(0, 4)),
                Integer.parseInt(string.substring(4, 6)) - 1,
                Integer.parseInt(string.substring(6, 8)));
        return calendar.getTime();
    }

    public static Date stringToDate(String string, String pattern) {
        return stringToDate(string, pattern, LOCALE_EN);
    }

    /**
     * A parse failure is swallowed, and the current moment from the initializer is returned
     * instead.
     */
    public static Date stringToDate(String string, String pattern, Locale locale) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        try {
            date = sdf.parse(string);
        } catch (ParseException ex) {
        }
        return date;
    }

    public static Timestamp getTimeStamp() {
        Calendar now = Calendar.getInstance();
        Date current = now.getTime();
        Timestamp timeStamp = new Timestamp(current.getTime());
        return timeStamp;
    }

    public static Timestamp getTimeStamp(String timestamp) {
        // Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
        // IllegalArgumentException for anything else.
        return Timestamp.valueOf(timestamp);
    }

    public static String getTimeStampStr() {
        Calendar now = Calendar.getInstance();
        Date current = now.getTime();
        Timestamp timeStamp = new Timestamp(current.getTime());
        // Timestamp.toString includes a fraction of a second, such as .0, after the seconds.
        return timeStamp.toString();
    }

    public static String getTimeStampStrEN() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LOCALE_EN);
        Calendar currDate = Calendar.getInstance();
        return sdf.format(currDate.getTime());
    }

    /**
     * Same text as getTimeStampStrEN, but with the year from the Buddhist th_TH calendar.
     */
    public static String getTimeStampStrTH() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LOCALE_TH);
        Calendar currDate = Calendar.getInstance();
        return sdf.format(currDate.getTime());
    }

    /**
     * Null or blank gives null; text that does not parse is returned unchanged. Steps are fixed
     * 24-hour spans, and the result uses the same pattern in the default locale.
     */
    public static String minusDay(String date, String pattern, int day) {
        if (date != null && !date.trim().equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (Exception e) {
                return date;
            }
            if (d == null) {
                return date;
            }
            long time = d.getTime();
            time = time - (24L * 3600 * 1000 * day);
            d.setTime(time);
            return sdf.format(d);
        }
        return null;
    }

    /**
     * Forward counterpart of minusDay(String, String, int), with the same null, blank and
     * unparseable rules.
     */
    public static String plusDay(String date, String pattern, int day) {
        if (date != null && !date.trim().isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date d = null;
            try {
                d = sdf.parse(date);
            } catch (Exception e) {
                return date;
            }
            if (d == null) {
                return date;
            }
            long time = d.getTime();
            time = time + (24L * 3600 * 1000 * day);
            d.setTime(time);
            return sdf.format(d);
        }
        return null;
    }

    public static int getIntervalTime(String str_time) {
        String str_HH = "00";
        // Time text of up to 8 characters has the hour at the start; date-time text longer than 10
        // has it at offset 11; lengths 9 and 10 keep "00".
        if (str_time.length() <= 8) {
            str_HH = str_time.substring(0, 2);
        } else if (str_time.length() > 10) {
            str_HH = str_time.substring(11, 13);
        }

        int i_HH = Integer.parseInt(str_HH);
        // Hours 8 to 15 give 0, 16 to 23 give 1, 0 to 7 give 2. Example: 2024-03-05,16:45:00 gives
        // 1; a date-only value falls to hour 0 and gives 2.
        if (i_HH >= 8 && i_HH <= 15) {
            return 0;
        } else if (i_HH >= 16 && i_HH <= 23) {
            return 1;
        } else {
            return 2;
        }
    }

    public static java.sql.Date getSqlDateEN() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", LOCALE_EN);
        Calendar currDate = Calendar.getInstance();
        String str_date = sdf.format(currDate.getTime());
        java.sql.Date date = null;
        try {
            // Formatting today as yyyy-MM-dd and parsing it back drops the time, so the
            // java.sql.Date holds local midnight.
            Date parsed = sdf.parse(str_date);
            date = new java.sql.Date(parsed.getTime());
        } catch (ParseException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        }
        return date;
    }

    public static Time getSqlTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LOCALE_EN);
        Calendar currDate = Calendar.getInstance();
        String str_date = sdf.format(currDate.getTime());
        Time time = null;
        try {
            // The round trip through text truncates to whole seconds; the Time still wraps the
            // full date-time value.
            Date parsed = sdf.parse(str_date);
            time = new java.sql.Time(parsed.getTime());
        } catch (ParseException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        }
        return time;
    }

    public static java.sql.Date getSqlDateTH2EN(String str_date) {
        java.sql.Date date = null;
        if (str_date != null && str_date.length() >= 8) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
            try {

                // Subtracts 543 from the year first. Example: 2567-03-05 becomes 2024-03-05 at
                // local midnight. Null or text shorter than 8 characters gives null.
                Date parsed = sdf.parse(getStrChageTH2EN(str_date));
                date = new java.sql.Date(parsed.getTime());
            } catch (ParseException ex) {
                LOG.log(Level.SEVERE, ex.getMessage(), ex);
            }
            return date;
        }
        return date;
    }

    /**
     * Negative, zero or positive like Date.compareTo. A parse failure is logged and leaves null,
     * which compareTo does not accept.
     */
    public static int compareDate(String str_date1, String str_date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date1 = null;
        java.util.Date date2 = null;
        try {
            date1 = sdf.parse(str_date1);
            date2 = sdf.parse(str_date2);
        } catch (ParseException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        }
        return compareDate(date1, date2);
    }

    public static int compareDate(java.util.Date date1, java.util.Date date2) {
        return date1.compareTo(date2);
    }

    /**
     *
     * @param date ; date of patient
     * @param pattern ; yyyy-MM-dd
     * @return
     */
    public static int isToday(String date, String pattern) {
        // Returns an int, where 0 means the same day; both sides are then parsed as yyyy-MM-dd, so
        // the pattern must produce that shape.
        return compareDate(date, DateUtil.getStrCurrentDateEN(pattern));
    }

    /**
     *
     * @param date : yyyy-MM-dd
     * @return : dd/mm/yyyy
     */
    public static String getShowDate(java.sql.Date date) {
        // Formats with the Gregorian en locale and adds 543 to the year. Example: 2024-03-05 gives
        // 05/03/2567.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("en"));
        String[] str_date = sdf.format(date).split("/");
        int i_year = Integer.parseInt(str_date[2]) + 543;
        return str_date[0] + "/" + str_date[1] + "/" + i_year;
    }

    /**
     * get date save to database
     *
     * @param date
     * @return : yyyy-mm-dd
     */
    public static String getStrDBDateTH(java.sql.Date date) {
        // Same year shift, in yyyy-MM-dd order: 2024-03-05 gives 2567-03-05.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new Locale("en"));
        String[] str_date = sdf.format(date).split("/");
        int i_year = Integer.parseInt(str_date[2]) + 543;
        return i_year + "-" + str_date[1] + "-" + str_date[0];
    }

    /**
     *
     * @param time : hh:mm:ss
     * @return : hh:mm
     */
    public static String getShowTime(java.sql.Time time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("en"));
        return sdf.format(time);
    }

    public static String getDateFromPattern(String str_pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(str_pattern);
        return sdf.format(new java.util.Date());
    }

    /**
     * yyyy-MM-dd
     *
     * @param str_date
     * @return yyyy-mm-dd
     */
    public static String getStrGuiDateTime(String str_date) {
        // Adds 543 to the part before the first dash and copies the rest. Example:
        // 2024-03-05,08:00:00 gives 2567-03-05,08:00:00.
        String[] date = str_date.split("-");
        int i_year = Integer.parseInt(date[0]) + 543;
        return i_year + "-" + date[1] + "-" + date[2];
    }

    public static String getStrCurrentDateEN(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, new Locale("en"));
        Calendar rightNow = Calendar.getInstance();
        return sdf.format(rightNow.getTime());
    }

    public static String getStrCurrentDateTH(String pattern) {
        // The pattern must put the year first with at least three dash-separated parts; parts
        // after the third are dropped.
        String[] date = getStrCurrentDateEN(pattern).split("-");
        int i_year = Integer.parseInt(date[0]) + 543;
        return i_year + "-" + date[1] + "-" + date[2];
    }

    /**
     *
     * @param str_date : String date
     * @return yyyy-mm-dd
     */
    public static String getStrChageTH2EN(String str_date) {
        // Reverse of getStrGuiDateTime: 2567-03-05 gives 2024-03-05.
        String[] date = str_date.split("-");
        int i_year = Integer.parseInt(date[0]) - 543;
        return i_year + "-" + date[1] + "-" + date[2];
    }

    public static String getStrStampProgressNote() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar currDate = Calendar.getInstance();
        // Current time in parentheses, with the year from the default calendar.
        return "(" + sdf.format(currDate.getTime()) + ")";
    }

    /**
     * Empty input or a parse failure, which leaves birthDate null, gives 0.
     */
    public static int getAgeYear(String str_dob, String str_pattrn, Locale locale) {
        java.util.Date birthDate = null;
        try {
            if (str_dob == null || str_dob.isEmpty()) {
                return 0;
            }
            birthDate = new SimpleDateFormat(str_pattrn, locale).parse(str_dob);
        } catch (ParseException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        }
        return getAgeYear(birthDate);
    }

    /**
     * Get age from date
     *
     * @param birthDate is type Date
     * @return age
     */
    public static int getAgeYear(java.util.Date birthDate) {
        if (birthDate == null) {
            return 0;
        }

        Calendar now = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        dob.setTime(birthDate);
        // A birth date later than now throws IllegalArgumentException rather than returning a
        // negative age.
        if (dob.after(now)) {
            throw new IllegalArgumentException("Can't be born in the future");
        }
        int year1 = now.get(Calendar.YEAR);
        int year2 = dob.get(Calendar.YEAR);
        int age = year1 - year2;
        int month1 = now.get(Calendar.MONTH);
        int month2 = dob.get(Calendar.MONTH);
        // Takes a year off while the birthday is still ahead this year. Example: born 2000-05-20
        // and checked on 2024-05-19 gives 23.
        if (month2 > month1) {
            age--;
        } else if (month1 == month2) {
            int day1 = now.get(Calendar.DAY_OF_MONTH);
            int day2 = dob.get(Calendar.DAY_OF_MONTH);
            if (day2 > day1) {
                age--;
            }
        }
        return age;
    }

    public static int getAgeMonth(String str_dob, String str_pattrn, Locale locale) {
        java.util.Date birthDate = null;
        try {
            if (str_dob == null || str_dob.isEmpty()) {
                return 0;
            }
            birthDate = new SimpleDateFormat(str_pattrn, locale).parse(str_dob);
        } catch (ParseException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        }
        return getAgeMonth(birthDate);
    }

    /**
     * Get month old from date
     *
     * @param birthDate is type Date
     * @return age
     */
    public static int getAgeMonth(java.util.Date birthDate) {
        int age = 0, month = 0, day = 0;
        if (birthDate == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        dob.setTime(birthDate);
        if (dob.after(now)) {
            throw new IllegalArgumentException("Can't be born in the future");
        }
        int year1 = now.get(Calendar.YEAR);
        int year2 = dob.get(Calendar.YEAR);
        int year = year1 - year2;
        int month1 = now.get(Calendar.MONTH) + 1;
        int month2 = dob.get(Calendar.MONTH) + 1;
        int day1 = now.get(Calendar.DAY_OF_MONTH);
        int day2 = dob.get(Calendar.DAY_OF_MONTH);
        day = day1 - day2;
        month = month1 - month2;
        // uh oh. DOB in earlier year than today
        if (month < 0) {
            month = 12 + month1 - month2;
            year--;
        }

        // Same month with the day not yet reached counts as 11 months. Example: born 2020-07-25
        // and checked on 2024-07-20 gives 11.
        if (month == 0 && day < 0) {
            month = 11;
        }
        age = month;
        return age;
    }

    public static String getString(java.util.Date date, String pattern) {
        return getString(date, pattern, LOCALE_EN);
    }

    public static String getString(java.util.Date date, String pattern, Locale locale) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        return sdf.format(date);
    }

    /**
     * Uses the default locale; a parse failure is logged and gives null.
     */
    public static java.util.Date getDate(String date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.parse(date);
        } catch (ParseException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }

    public static String getStrDate(Timestamp timeStamp, String pattern, Locale locale) {
        java.util.Date date = new java.util.Date(timeStamp.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        return sdf.format(date);
    }

    public static String getSystemReportDate(String strDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", LOCALE_TH);
            // Dashes are removed and the digits parsed in th_TH, so the year is read as Buddhist;
            // the output has the full Thai month name. Example: 2567-03-05 gives 05, the March
            // name and 2567. Unparseable text is returned unchanged.
            java.util.Date date = sdf.parse(strDate.replaceAll("-", ""));
            sdf = new SimpleDateFormat("dd MMMM yyyy", LOCALE_TH);
            return sdf.format(date);
        } catch (ParseException ex) {
            return strDate;
        }
    }

    public static String getSystemReportDateEN(String strDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", LOCALE_EN);
            // Gregorian counterpart: 2024-03-05 gives 05 March 2024.
            java.util.Date date = sdf.parse(strDate.replaceAll("-", ""));
            sdf = new SimpleDateFormat("dd MMMM yyyy", LOCALE_EN);
            return sdf.format(date);
        } catch (ParseException ex) {
            return strDate;
        }
    }

    /**
     * Text format hh:mm:ss
     *
     * @param hh_mm_ss
     * @return
     *
     */
    public static java.util.Date getTimeFromText(String hh_mm_ss) {
        try {
            Calendar c = Calendar.getInstance();
            // Text over 8 characters gives null. The result is today's date with the given hour
            // and minute; seconds are 0 unless a third part is present, and milliseconds keep the
            // current clock.
            if (hh_mm_ss.length() > 8) {
                return null;
            }
            String[] time = hh_mm_ss.split(":");
            int hh = (time[0] != null) ? Integer.parseInt(time[0]) : 0;
            int mm = (time[1] != null) ? Integer.parseInt(time[1]) : 0;
            c.set(Calendar.HOUR_OF_DAY, hh);
            c.set(Calendar.MINUTE, mm);
            c.set(Calendar.SECOND, 0);
            if (time.length == 3) {
                int ss = (time[1] != null) ? Integer.parseInt(time[2]) : 0;
                c.set(Calendar.SECOND, ss);
            }
            return c.getTime();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Compare time timeMain after timeRef return true or false time format
     * HH:MM
     */
    public static boolean checkTime(String timeMain, String timeRef) {
        // True only when timeMain is strictly later in hours and minutes; seconds are ignored and
        // any exception gives false.
        try {
            int hhMain = Integer.parseInt(timeMain.substring(0, 2));
            int mmMain = Integer.parseInt(timeMain.substring(3, 5));
            int hhRef = Integer.parseInt(timeRef.substring(0, 2));
            int mmRef = Integer.parseInt(timeRef.substring(3, 5));
            if (hhMain > hhRef) {
                return true;
            }
            if (hhMain == hhRef && mmMain > mmRef) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Input Date (GMT/UTC 0 +7 : GMT+7) return date GMT/UTC0 for send web
     * service
     */
    public static String convertDatelocalToUTC(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LOCALE_EN);
        // Formats in UTC, so Z prints +0000. Example: 2024-03-05 08:30:00 in a UTC+7 default zone
        // gives 2024-03-05T01:30:00+0000.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    public static Date addHoursDate(Date date, int hours) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add carries across day ends; any exception, including from a null date,
            // gives null.
            calendar.add(Calendar.HOUR_OF_DAY, hours);
            return calendar.getTime();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fiscal year in the Buddhist era. From 1 October 00:00 up to 31 December 23:59:59 the count
     * moves to the next calendar year. Example: 15 November 2024 gives 2568 and 15 September
     * 2024 gives 2567. If anything throws, the year from the default Calendar plus 543 is
     * returned.
     */
    public static String getFiscalYear(Date currentDate) {
        try {
            String sDate = DateUtil.getDateToString(currentDate, "dd/MM/yyyy", DateUtil.LOCALE_EN);
            // The last four characters of dd/MM/yyyy in the Gregorian en locale are the calendar
            // year.
            String fiscalYear = sDate.substring(sDate.length() - 4, sDate.length());
            Date startFiscalYear = DateUtil.convertStringToDate(fiscalYear + "-10-01,00:00:00", "yyyy-MM-dd,HH:mm:ss", DateUtil.LOCALE_EN);
            Date endOfYear = DateUtil.convertStringToDate(fiscalYear + "-12-31,23:59:59", "yyyy-MM-dd,HH:mm:ss", DateUtil.LOCALE_EN);
            // The window start is inclusive; the end test is strictly before 31 December 23:59:59.
            if ((currentDate.after(startFiscalYear) || currentDate.equals(startFiscalYear)) && currentDate.before(endOfYear)) {
                fiscalYear = String.valueOf(Integer.parseInt(fiscalYear) + 1);
            }
            return String.valueOf(Integer.parseInt(fiscalYear) + 543);
        } catch (Exception e) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            return String.valueOf(calendar.get(Calendar.YEAR) + 543);
        }
    }

    public static Date setDateWithTime(Date date, String time) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Only hours and minutes are taken, so 08:30:45 sets 08:30:00 with milliseconds
            // cleared; malformed text gives null.
            int hour = Integer.parseInt(time.split(":")[0]);
            int minute = Integer.parseInt(time.split(":")[1]);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTime();
        } catch (Exception e) {
            return null;
        }
    }
}

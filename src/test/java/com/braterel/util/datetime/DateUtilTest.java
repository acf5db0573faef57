/*
 * Checks DateUtil by fixed examples: parsing and formatting date text, converting between Buddhist
 * and Gregorian years, ages, date arithmetic, differences in days, hours and weeks, comparisons,
 * pregnancy dates and fiscal years. Most inputs use Buddhist-era years such as 2567, which is
 * Gregorian 2024, 543 years apart. Some tests read the clock, so their inputs are built from the
 * current time.
 */
package com.braterel.util.datetime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Runs under the th_TH locale and the Asia/Bangkok zone that the build sets, so text years are
 * Buddhist era.
 */
class DateUtilTest {

    @Test
    void readsAndWritesDateText() {
        // Date and time are joined by a comma with no space; getTextDB writes that form back with
        // true and only the date with false.
        Date date = DateUtil.getDateFromText("2567-03-15,08:30:45");
        assertEquals("2567-03-15,08:30:45", DateUtil.getTextDB(date, true));
        assertEquals("2567-03-15", DateUtil.getTextDB(date, false));
        // Date-only text parses to midnight.
        assertEquals("2567-03-15,00:00:00", DateUtil.getTextDB(DateUtil.getDateFromText("2567-03-15"), true));
        // A one-digit day is rejected and gives null rather than throwing.
        assertNull(DateUtil.getDateFromText("2567-03-1"));
        // The display form puts day first and drops the seconds.
        assertEquals("15/03/2567,08:30", DateUtil.getGuiDateTime("2567-03-15,08:30:45"));
        // A one-digit month is accepted and padded to two digits in the database form.
        assertEquals("2567-03-05", DateUtil.getGuiBDate("05/3/2567"));
        assertEquals("15 มีนาคม 2567", DateUtil.getDateToString(date, false, DateUtil.LOCALE_TH));
        assertEquals("15 March 2024", DateUtil.getSystemReportDateEN("2024-03-15"));
        assertEquals("2024-03-15 10:20:30.0", DateUtil.getTimeStamp("2024-03-15 10:20:30").toString());
    }

    @Test
    void convertsPatternsZonesAndJson() {
        // 20:00 becomes 03:00 on the next day, seven hours later, which is Bangkok's offset from
        // UTC.
        assertEquals("2024-03-16 03:00", DateUtil.convertDatePattern("2024-03-15 20:00", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm", "Asia/Bangkok"));
        // Without a zone only the pattern changes; the hour stays 20:00.
        assertEquals("15/03/2024 20:00", DateUtil.convertDatePattern("2024-03-15 20:00", "yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm"));
        assertEquals(Instant.parse("2024-03-15T10:20:30.123Z"), DateUtil.jsonToDate("2024-03-15T10:20:30.123Z").toInstant());
        // The +07:00 offset is honoured: 10:20 in that offset is 03:20 UTC.
        assertEquals(Instant.parse("2024-03-15T03:20:30.123Z"), DateUtil.jsonToDate("2024-03-15T10:20:30.123+07:00").toInstant());
        // No zone: the text is local time
        assertEquals(Instant.parse("2024-03-15T03:20:30Z"), DateUtil.jsonToDate("2024-03-15T10:20:30").toInstant());
        // The result is written in UTC with a +0000 offset.
        assertEquals("2024-03-15T08:30:00+0000", DateUtil.convertDatelocalToUTC(Date.from(Instant.parse("2024-03-15T08:30:00Z"))));
    }

    @Test
    void convertsBetweenEras() {
        // Adds 543 to the year: 2024 becomes 2567.
        assertEquals("2567-03-15", DateUtil.convertThaiDate("2024-03-15"));
        // A one-digit month is rejected with null.
        assertNull(DateUtil.convertThaiDate("2024-3-15"));
        assertEquals("2024-03-15", DateUtil.getStrChageTH2EN("2567-03-15"));
        // A java.sql.Date holding a Gregorian year is shown as day/month/Buddhist year.
        assertEquals("15/03/2567", DateUtil.getShowDate(java.sql.Date.valueOf("2024-03-15")));
    }

    @Test
    void calculatesAges() {
        // From 2527-01-12 to 2567-03-15 is 40 years, 2 months (January to March) and 3 days (12 to
        // 15).
        String age = DateUtil.calculateAgeLong("2527-01-12", "2567-03-15");
        assertEquals("40 ปี 2 เดือน 3 วัน", age);
        // getYear, getMonth and getDay pull each number back out of the long text.
        assertEquals("40", DateUtil.getYear(age));
        assertEquals("2", DateUtil.getMonth(age));
        assertEquals("3", DateUtil.getDay(age));
        // A part absent from the text gives an empty string.
        assertEquals("", DateUtil.getDay("40 ปี"));
        // A day of month below the birth day borrows a month
        assertEquals(" 1 เดือน 26 วัน", DateUtil.calculateAgeLong("2567-01-15", "2567-03-10"));
        // getAge returns the parts as numbers keyed year, month and day; 10 May falls before the
        // 20 May birthday, so both a year and a month are borrowed.
        assertEquals(Map.of("year", 9, "month", 11, "day", 21), DateUtil.getAge("2543-05-20", "2553-05-10"));
        // On the birthday itself the full year counts; one day earlier it does not.
        assertEquals("10", DateUtil.calculateAgeShort1("2543-05-20", "2553-05-20"));
        assertEquals("9", DateUtil.calculateAgeShort1("2543-05-20", "2553-05-19"));
        assertEquals("2527-07-01", DateUtil.calBirthdateDB("2567-03-15", "40"));
        // Keeps only the year part of the long form.
        assertEquals("40 ปี", DateUtil.calculateAgeYear("2527-01-12", "2567-03-15"));
    }

    @Test
    void ageInMonthsBorrowsAYearWhenTheBirthDayIsStillAhead() {
        // The birthday falls tomorrow, so only 11 whole months have passed.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -1);
        birth.add(Calendar.DATE, 1);
        assertEquals(11, DateUtil.getAgeMonth(birth.getTime()));
    }

    @Test
    void addsAndSubtractsTime() {
        // Crosses a month end: 30 January plus 3 days is 2 February.
        assertEquals("2567-02-02", DateUtil.addDay("2567-01-30", 3));
        // 2567 is Gregorian 2024, a leap year, so the day before 1 March is 29 February.
        assertEquals("2567-02-29", DateUtil.minusDay("2567-03-01", 1));
        // A month after 31 January gives the last day of February rather than rolling into March.
        assertEquals("2024-02-29", DateUtil.addOrSubstractMonth("2024-01-31", "yyyy-MM-dd", DateUtil.LOCALE_EN, 1));
        // calDatefuture writes its result with slashes; here it crosses into the next year.
        assertEquals("2568/01/02", DateUtil.calDatefuture("2567-12-30", 3));
        // Fifteen seconds after 23:59:50 rolls over to the next day.
        assertEquals("2567-03-16,00:00:05", DateUtil.getDBDateTimeAddSecond("2567-03-15,23:59:50", 15));
        assertEquals("2567-03-15,08:30:30", DateUtil.addSecond(DateUtil.getCalendar("2567-03-15,08:30:00"), 30));
        assertEquals("2567-03-15,08:30:30", DateUtil.addSecond2(DateUtil.getCalendar("2567-03-15,08:30:00"), 30));
    }

    @Test
    void countsDifferences() throws Exception {
        // From the 10th at 01:00 to the 15th at 23:00 is 5 days and 22 hours; the result is 5, and
        // swapping the arguments flips the sign.
        assertEquals(5, DateUtil.countDateDiff("2567-03-15,23:00", "2567-03-10,01:00"));
        assertEquals(-5, DateUtil.countDateDiff("2567-03-10,01:00", "2567-03-15,23:00"));
        // 2.5 days apart: initDay gives the 2 whole days and initHour the 12 hours left over.
        assertEquals(2, DateUtil.initDay("2024-03-01,00:00:00", "2024-03-03,12:00:00"));
        assertEquals(12, DateUtil.initHour("2024-03-01,00:00:00", "2024-03-03,12:00:00"));
        // 30 hours gives 2 days but 29 hours gives 1.
        assertEquals(2, DateUtil.countDayByHour("2567-03-15,08:00:00", "2567-03-16,14:00:00"));
        assertEquals(1, DateUtil.countDayByHour("2567-03-15,08:00:00", "2567-03-16,13:00:00"));
        // 10 days and 14 days both count as 2 weeks.
        assertEquals(2, DateUtil.countWeek("2567-03-01,00:00:00", "2567-03-11,00:00:00"));
        assertEquals(2, DateUtil.countWeek("2567-03-01,00:00:00", "2567-03-15,00:00:00"));
        // 30 hours shows as 1 day and 6 hours; the start may lack seconds while the end has them.
        assertEquals("1วัน 6ชั่วโมง", DateUtil.calIllnessDateTimeDiff("2567-03-15,08:00", "2567-03-16,14:00:00"));
        // On the same date 10:30 against 09:45 gives 1; with different dates the same times give
        // 0.
        assertEquals(1, DateUtil.getTimeDiff("2567-03-15", "2567-03-15", "10:30", "09:45"));
        assertEquals(0, DateUtil.getTimeDiff("2567-03-15", "2567-03-16", "10:30", "09:45"));
        // 40 days apart: longer than any month
        assertEquals(40, DateUtil.countDay("2567-03-01", DateUtil.getDateFromText("2567-04-10,10:00:00")));
        // 40 days of 24 hours plus 10 hours is 970.
        assertEquals(970, DateUtil.countHour("2567-03-01,00:00:00", DateUtil.getDateFromText("2567-04-10,10:00:00")));
    }

    @Test
    void countsHoursAcrossNoon() {
        assertEquals(10, DateUtil.countHour("2567-03-15,08:00:00", DateUtil.getDateFromText("2567-03-15,18:00:00")));
        // countHourServer reads a Buddhist-era text against now
        Date tenAndAHalfHoursAgo = new Date(System.currentTimeMillis() - 37800000L);
        // 37,800,000 ms is 10.5 hours and the count is 10, so the part hour is dropped; the th_TH
        // locale gives the text a Buddhist-era year.
        assertEquals(10, DateUtil.countHourServer(new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss", DateUtil.LOCALE_TH).format(tenAndAHalfHoursAgo)));
    }

    @Test
    void comparesDatesAndTimesOfDay() {
        assertTrue(DateUtil.isBeforeDate("2567-03-14", "2567-03-15"));
        assertTrue(DateUtil.isAfterDate("2567-03-15", "2567-03-14"));
        assertFalse(DateUtil.isBeforeDate("bad", "2567-03-15"));
        // The same calendar date counts as today whatever the hours; different dates do not, even
        // nine hours apart.
        assertTrue(DateUtil.isToday(DateUtil.getDateFromText("2567-03-15,01:00:00"), DateUtil.getDateFromText("2567-03-15,23:00:00")));
        assertFalse(DateUtil.isToday(DateUtil.getDateFromText("2567-03-14,23:00:00"), DateUtil.getDateFromText("2567-03-15,08:00:00")));
        // checkTime is strict: equal times give false.
        assertTrue(DateUtil.checkTime("09:15", "09:10"));
        assertFalse(DateUtil.checkTime("09:10", "09:10"));
        // The end of the range is inclusive: 16:00:00 is in and one second later is out.
        assertTrue(DateUtil.isBetweenTime("08:00:00", "16:00:00", "16:00:00"));
        assertFalse(DateUtil.isBetweenTime("08:00:00", "16:00:00", "16:00:01"));
        // Accepts a bare time as well as a full date-time text.
        assertEquals(0, DateUtil.getIntervalTime("08:00"));
        assertEquals(1, DateUtil.getIntervalTime("2567-03-15,17:20:00"));
        assertEquals(2, DateUtil.getIntervalTime("07:59"));
    }

    @Test
    void calculatesPregnancy() {
        // 280 days after 1 March 2567 is 6 December 2567, written day/month/year.
        assertEquals("06/12/2567", DateUtil.calPregnant("2567-03-01"));
        // 2567-04-10 is 100 days after 2567-01-01
        assertArrayEquals(new int[]{14, 2}, DateUtil.countWeekDay("2567-01-01", "2567-04-10"));
        // An empty start date gives zero weeks and days rather than failing.
        assertArrayEquals(new int[]{0, 0}, DateUtil.countWeekDay("", "2567-04-10"));
        // The same 100 days, 98 plus 2, as text.
        assertEquals("14 สัปดาห์ 2 วัน", DateUtil.countWeekS("2567-01-01", "2567-04-10"));
    }

    @Test
    void fiscalYearStartsOnTheFirstOfOctober() {
        // 30 September still belongs to 2567; from 1 October the fiscal year is the next one.
        assertEquals("2567", DateUtil.getFiscalYear(DateUtil.getDateFromText("2567-09-30,23:00:00")));
        assertEquals("2568", DateUtil.getFiscalYear(DateUtil.getDateFromText("2567-10-01,00:00:00")));
        assertEquals("2568", DateUtil.getFiscalYear(DateUtil.getDateFromText("2567-12-31,08:00:00")));
    }
}

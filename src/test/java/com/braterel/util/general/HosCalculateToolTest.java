/*
 * Checks HosCalculateTool's calculations: BMI, mean arterial pressure, a band index from a code, a
 * count and a weight, an age group from a year/month/day map, and vital-sign scores whose bands
 * change with the second argument. Inputs arrive as strings, and the empty or non-numeric text
 * tested here gives a fixed fallback value instead of an exception. Cases sit at band edges, so a
 * shifted bound fails a test.
 */
package com.braterel.util.general;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class HosCalculateToolTest {

    @Test
    void calculatesBMI() {
        // 70 / 1.70² = 70 / 2.89 = 24.221…, shown with two decimals.
        assertEquals("24.22", HosCalculateTool.calculateBMI("70", "170"));
        assertEquals("0", HosCalculateTool.calculateBMI("", "170"));
    }

    @Test
    void mapsWeightForAgeToANutritionBand() {
        // Boys at month 0: the bounds 2.8 and 4.1 open their own bands
        assertEquals(4, HosCalculateTool.calculateIndexComboBoxNutrition("1", "0", "2.5"));
        assertEquals(2, HosCalculateTool.calculateIndexComboBoxNutrition("1", "0", "2.8"));
        // Just under 4.1 stays in band 1.
        assertEquals(1, HosCalculateTool.calculateIndexComboBoxNutrition("1", "0", "4.05"));
        assertEquals(0, HosCalculateTool.calculateIndexComboBoxNutrition("1", "0", "4.1"));
        // At a count of 1 the bands move: 3.3 falls in band 3.
        assertEquals(3, HosCalculateTool.calculateIndexComboBoxNutrition("1", "1", "3.3"));
        // Code "2" has its own bounds: 3.0 at count 0 and 4.0 at count 1 both land in band 2.
        assertEquals(2, HosCalculateTool.calculateIndexComboBoxNutrition("2", "0", "3.0"));
        assertEquals(2, HosCalculateTool.calculateIndexComboBoxNutrition("2", "1", "4.0"));
        // An empty weight and a count of 73 both give 5; code "3" gives 6.
        assertEquals(5, HosCalculateTool.calculateIndexComboBoxNutrition("2", "0", ""));
        assertEquals(5, HosCalculateTool.calculateIndexComboBoxNutrition("1", "73", "20"));
        assertEquals(6, HosCalculateTool.calculateIndexComboBoxNutrition("3", "0", "3.0"));
    }

    @Test
    void groupsAgesAtTheirEdges() {
        // Cases sit either side of each edge: up to day 3 is group 1, day 4 starts group 2, one
        // month starts group 3, 11 months 30 days is still group 4, and 2 years 11 months, 5, 7,
        // 9, 15 and 16 years give groups 5 to 10.
        assertEquals(1, HosCalculateTool.calculateAgeGroup(Map.of("year", 0, "month", 0, "day", 3)));
        assertEquals(2, HosCalculateTool.calculateAgeGroup(Map.of("year", 0, "month", 0, "day", 4)));
        assertEquals(3, HosCalculateTool.calculateAgeGroup(Map.of("year", 0, "month", 1, "day", 0)));
        assertEquals(4, HosCalculateTool.calculateAgeGroup(Map.of("year", 0, "month", 11, "day", 30)));
        assertEquals(5, HosCalculateTool.calculateAgeGroup(Map.of("year", 2, "month", 11, "day", 0)));
        assertEquals(6, HosCalculateTool.calculateAgeGroup(Map.of("year", 5, "month", 0, "day", 0)));
        assertEquals(7, HosCalculateTool.calculateAgeGroup(Map.of("year", 7, "month", 0, "day", 0)));
        assertEquals(8, HosCalculateTool.calculateAgeGroup(Map.of("year", 9, "month", 0, "day", 0)));
        assertEquals(9, HosCalculateTool.calculateAgeGroup(Map.of("year", 15, "month", 0, "day", 0)));
        assertEquals(10, HosCalculateTool.calculateAgeGroup(Map.of("year", 16, "month", 0, "day", 0)));
    }

    @Test
    void scoresRespiratoryRate() {
        // With 10, 8 scores 3, 11 scores 1, 20 scores 0, 24 scores 2 and 25 scores 3: high at both
        // ends, 0 in the middle.
        assertEquals(3, HosCalculateTool.calRRscore("8", 10));
        assertEquals(1, HosCalculateTool.calRRscore("11", 10));
        assertEquals(0, HosCalculateTool.calRRscore("20", 10));
        assertEquals(2, HosCalculateTool.calRRscore("24", 10));
        assertEquals(3, HosCalculateTool.calRRscore("25", 10));
        // With 5 the bands sit higher: 13 already scores 3, 20 scores 0, 40 scores 2 and 49 scores
        // 3; empty text scores 0.
        assertEquals(3, HosCalculateTool.calRRscore("13", 5));
        assertEquals(0, HosCalculateTool.calRRscore("20", 5));
        assertEquals(2, HosCalculateTool.calRRscore("40", 5));
        assertEquals(3, HosCalculateTool.calRRscore("49", 5));
        assertEquals(0, HosCalculateTool.calRRscore("", 5));
    }

    @Test
    void scoresHeartRate() {
        // The same shape for heart rate: with 10, 130 scores 2 and 131 scores 3; with 1, 99 scores
        // 3 and 150 scores 0.
        assertEquals(3, HosCalculateTool.calHRscore("40", 10));
        assertEquals(1, HosCalculateTool.calHRscore("50", 10));
        assertEquals(0, HosCalculateTool.calHRscore("90", 10));
        assertEquals(1, HosCalculateTool.calHRscore("110", 10));
        assertEquals(2, HosCalculateTool.calHRscore("130", 10));
        assertEquals(3, HosCalculateTool.calHRscore("131", 10));
        assertEquals(3, HosCalculateTool.calHRscore("99", 1));
        assertEquals(0, HosCalculateTool.calHRscore("150", 1));
        assertEquals(2, HosCalculateTool.calHRscore("185", 1));
        assertEquals(3, HosCalculateTool.calHRscore("191", 1));
    }

    @Test
    void scoresOxygenTemperaturePressureAndSaturation() {
        // With 10, 2 scores 2; with 5 the same 2 scores 0, and 5, 7 and 8 climb to 1, 2 and 3.
        assertEquals(0, HosCalculateTool.calO2supScore("0", 10));
        assertEquals(2, HosCalculateTool.calO2supScore("2", 10));
        assertEquals(0, HosCalculateTool.calO2supScore("2", 5));
        assertEquals(1, HosCalculateTool.calO2supScore("5", 5));
        assertEquals(2, HosCalculateTool.calO2supScore("7", 5));
        assertEquals(3, HosCalculateTool.calO2supScore("8", 5));

        // 35 scores 3 with 10 but 0 with 5.
        assertEquals(3, HosCalculateTool.calBTscore("35", 10));
        assertEquals(1, HosCalculateTool.calBTscore("36", 10));
        assertEquals(0, HosCalculateTool.calBTscore("38", 10));
        assertEquals(1, HosCalculateTool.calBTscore("38.5", 10));
        assertEquals(2, HosCalculateTool.calBTscore("39.5", 10));
        assertEquals(0, HosCalculateTool.calBTscore("35", 5));

        // Scores come back as text: digits with 10, where 89 gives 3, 219 gives 0 and 220 gives 3
        // again; with 5 it is ABNORMAL up to 72 and NORMAL from 73, and empty text gives "0".
        assertEquals("3", HosCalculateTool.calBPscore("89", 10));
        assertEquals("2", HosCalculateTool.calBPscore("100", 10));
        assertEquals("1", HosCalculateTool.calBPscore("110", 10));
        assertEquals("0", HosCalculateTool.calBPscore("219", 10));
        assertEquals("3", HosCalculateTool.calBPscore("220", 10));
        assertEquals("ABNORMAL", HosCalculateTool.calBPscore("72", 5));
        assertEquals("NORMAL", HosCalculateTool.calBPscore("73", 5));
        assertEquals("0", HosCalculateTool.calBPscore("", 5));

        // Falling saturation raises the score from 0 at 96 to 3 at 91; with 9, even 80 scores 0.
        assertEquals(3, HosCalculateTool.calO2satScore("91", 10));
        assertEquals(2, HosCalculateTool.calO2satScore("93", 10));
        assertEquals(1, HosCalculateTool.calO2satScore("95", 10));
        assertEquals(0, HosCalculateTool.calO2satScore("96", 10));
        assertEquals(0, HosCalculateTool.calO2satScore("80", 9));
    }

    @Test
    void calculatesMeanArterialPressure() {
        // (120 + 2 × 80) / 3 = 280 / 3 = 93.33; non-numeric input gives "0".
        assertEquals("93.33", HosCalculateTool.calculateMAP("120", "80"));
        assertEquals("0", HosCalculateTool.calculateMAP("abc", "80"));
    }
}

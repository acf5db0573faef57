/*
 * Turns measurement strings into derived numbers and score codes: body mass index, mean arterial
 * pressure, a weight-for-age band index, an age group, and separate scores for breathing rate,
 * heart rate, supplemental oxygen, temperature, blood pressure and oxygen saturation. Every method
 * is static and keeps no state, so calls can come in any order, and inputs arrive as text parsed
 * with Float or Double, which throw NumberFormatException on non-numeric text. calculateAgeGroup
 * yields a group from 1 to 10 that the scorers take as ageGroup; the RR, HR and BP scorers pick
 * limits from ten-entry arrays at position ageGroup - 1, and ageGroup 10 takes a separate branch
 * in every scorer. BMI and MAP results go through HosConvertTool.doubleToDBString for their text
 * form.
 */
package com.braterel.util.general;

import java.util.Map;

/**
 * Declares no fields, so every result depends only on the arguments passed to the static methods
 * below.
 */
public class HosCalculateTool {
    // Calculates the body mass index (BMI)
    public static String calculateBMI(String weight, String hight) {
        // A null or empty weight is replaced by "0" so parsing does not throw on it, but any other
        // non-numeric text, including whitespace only, still reaches Float.parseFloat and throws
        // NumberFormatException.
        var weightTemp = (weight == null || weight.isEmpty()) ? "0" : weight;
        // Height gets the same blank-to-"0" treatment; a zero height does not throw, because float
        // division by zero yields Infinity (for example 70 / 0) or NaN when the weight is also 0,
        // and that value is what gets converted.
        var hightTemp = (hight == null || hight.isEmpty()) ? "0" : hight;
        var weightFloat = Float.parseFloat(weightTemp);
        var hightFloat = Float.parseFloat(hightTemp);
        // Delegates the arithmetic to the float overload; for weight "70" and height "175" it gets
        // 700000 / 30625, about 22.86, which is then turned into text.
        var bmi = calculateBMI(weightFloat, hightFloat);
        return HosConvertTool.doubleToDBString(bmi);
    }

    /**
     * Divides kilograms by the square of the height and multiplies by 10000, which is 100 squared,
     * so the height is expected in centimetres; for 60 kg and 160 cm this gives 600000 / 25600 =
     * 23.4375.
     */
    public static float calculateBMI(float weight, float hight) {
        // Multiplication happens before division, all in float, so results carry float precision
        // rather than double.
        return weight * 10000 / (hight * hight);
    }

    // Maps weight (kg) for the given age in months to a band index 4..0 (lightest to heaviest);
    // 5 when no weight is given or no band matches, 6 for an unknown sex code.
    public static int calculateIndexComboBoxNutrition(String sex, String months, String weights) {
        // Starts at 5 and keeps it whenever no case or no comparison assigns a band: a month
        // outside 0 to 72 has no case label, and a weight that parses to NaN fails every
        // comparison below.
        int index = 5;
        // Comparing with the literal first means a null sex simply fails both tests and reaches
        // the final else, returning 6; the sex test also runs before the blank-weight test, so an
        // unknown sex with an empty weight still gives 6.
        if ("1".equals(sex)) {
            // Only the exact empty string short-circuits to 5; a null weight goes on to
            // Double.parseDouble, which throws NullPointerException, and whitespace-only text
            // throws NumberFormatException.
            if ("".equals(weights)) {
                return 5;
            }
            // The month must be a whole number in plain integer text; "3.5", an empty string or
            // null make Integer.parseInt throw NumberFormatException before any band is chosen.
            int month = Integer.parseInt(months);
            // The weight is parsed into a double, the type of the bounds it is compared with.
            double weight = Double.parseDouble(weights);
            // Each case holds four ascending cut-offs a < b < c < d and maps below a to 4, [a, b)
            // to 3, [b, c) to 2, [c, d) to 1 and d or more to 0; there is no default, so unmatched
            // months keep index 5.
            switch (month) {
                // A weight equal to a cut-off always lands in the heavier band because lower
                // bounds use >= and upper bounds use <: 2.75 kg falls in [2.7, 2.8) and gets 3,
                // while exactly 4.0 kg falls in [4.0, 4.1) and gets 1.
                case 0:
                    // The else-if chain is evaluated top to bottom, so each later branch is
                    // reached only after every earlier upper bound failed; the repeated >= tests
                    // are implied by that order, and reordering the branches would change which
                    // band wins.
                    if (weight < 2.7) {
                        index = 4;
                    } else if (weight >= 2.7 && weight < 2.8) {
                        index = 3;
                    } else if (weight >= 2.8 && weight < 4.0) {
                        index = 2;
                    } else if (weight >= 4.0 && weight < 4.1) {
                        index = 1;
                    } else if (weight >= 4.1) {
                        index = 0;
                    }
                    break;
                // For one month the cut-offs are 3.3, 3.4, 4.8 and 5.1, so a weight of 5.0 passes
                // the first three tests' failures and lands in [4.8, 5.1), giving band 1.
                case 1:
                    if (weight < 3.3) {
                        index = 4;
                    } else if (weight >= 3.3 && weight < 3.4) {
                        index = 3;
                    } else if (weight >= 3.4 && weight < 4.8) {
                        index = 2;
                    } else if (weight >= 4.8 && weight < 5.1) {
                        index = 1;
                    } else if (weight >= 5.1) {
                        index = 0;
                    }
                    break;
                case 2:
                    if (weight < 3.9) {
                        index = 4;
                    } else if (weight >= 3.9 && weight < 4.2) {
                        index = 3;
                    } else if (weight >= 4.2 && weight < 5.6) {
                        index = 2;
                    } else if (weight >= 5.6 && weight < 5.9) {
                        index = 1;
                    } else if (weight >= 5.9) {
                        index = 0;
                    }
                    break;
                // At three months a weight of 6.6 is at least 6.5 but below 6.8, so the chain
                // stops at the fourth branch and returns band 1.
                case 3:
                    if (weight < 4.5) {
                        index = 4;
                    } else if (weight >= 4.5 && weight < 4.8) {
                        index = 3;
                    } else if (weight >= 4.8 && weight < 6.5) {
                        index = 2;
                    } else if (weight >= 6.5 && weight < 6.8) {
                        index = 1;
                    } else if (weight >= 6.8) {
                        index = 0;
                    }
                    break;
                case 4:
                    if (weight < 5.0) {
                        index = 4;
                    } else if (weight >= 5.0 && weight < 5.3) {
                        index = 3;
                    } else if (weight >= 5.3 && weight < 7.2) {
                        index = 2;
                    } else if (weight >= 7.2 && weight < 7.5) {
                        index = 1;
                    } else if (weight >= 7.5) {
                        index = 0;
                    }
                    break;
                case 5:
                    if (weight < 5.5) {
                        index = 4;
                    } else if (weight >= 5.5 && weight < 5.8) {
                        index = 3;
                    } else if (weight >= 5.8 && weight < 7.9) {
                        index = 2;
                    } else if (weight >= 7.9 && weight < 8.2) {
                        index = 1;
                    } else if (weight >= 8.2) {
                        index = 0;
                    }
                    break;
                // Worked case at six months: 7.0 is not below 6.0 or 6.3, but is below 8.5, so it
                // gets band 2; 8.9 fails every upper bound and reaches the last branch, giving 0.
                case 6:
                    if (weight < 6.0) {
                        index = 4;
                    } else if (weight >= 6.0 && weight < 6.3) {
                        index = 3;
                    } else if (weight >= 6.3 && weight < 8.5) {
                        index = 2;
                    } else if (weight >= 8.5 && weight < 8.9) {
                        index = 1;
                    } else if (weight >= 8.9) {
                        index = 0;
                    }
                    break;
                case 7:
                    if (weight < 6.4) {
                        index = 4;
                    } else if (weight >= 6.4 && weight < 6.8) {
                        index = 3;
                    } else if (weight >= 6.8 && weight < 9.1) {
                        index = 2;
                    } else if (weight >= 9.1 && weight < 9.5) {
                        index = 1;
                    } else if (weight >= 9.5) {
                        index = 0;
                    }
                    break;
                case 8:
                    if (weight < 6.8) {
                        index = 4;
                    } else if (weight >= 6.8 && weight < 7.2) {
                        index = 3;
                    } else if (weight >= 7.2 && weight < 9.6) {
                        index = 2;
                    } else if (weight >= 9.6 && weight < 10.0) {
                        index = 1;
                    } else if (weight >= 10.0) {
                        index = 0;
                    }
                    break;
                // At nine months a weight of exactly 10.0 fails weight < 10.0 and so skips band 2,
                // landing in [10.0, 10.4) with band 1.
                case 9:
                    if (weight < 7.2) {
                        index = 4;
                    } else if (weight >= 7.2 && weight < 7.6) {
                        index = 3;
                    } else if (weight >= 7.6 && weight < 10.0) {
                        index = 2;
                    } else if (weight >= 10.0 && weight < 10.4) {
                        index = 1;
                    } else if (weight >= 10.4) {
                        index = 0;
                    }
                    break;
                case 10:
                    if (weight < 7.5) {
                        index = 4;
                    } else if (weight >= 7.5 && weight < 7.9) {
                        index = 3;
                    } else if (weight >= 7.9 && weight < 10.4) {
                        index = 2;
                    } else if (weight >= 10.4 && weight < 10.8) {
                        index = 1;
                    } else if (weight >= 10.8) {
                        index = 0;
                    }
                    break;
                case 11:
                    if (weight < 7.7) {
                        index = 4;
                    } else if (weight >= 7.7 && weight < 8.1) {
                        index = 3;
                    } else if (weight >= 8.1 && weight < 10.7) {
                        index = 2;
                    } else if (weight >= 10.7 && weight < 11.2) {
                        index = 1;
                    } else if (weight >= 11.2) {
                        index = 0;
                    }
                    break;
                // At twelve months 8.0 is at least 7.9 and below 8.3, so it gets band 3; 7.85
                // would stop at the first test with band 4.
                case 12:
                    if (weight < 7.9) {
                        index = 4;
                    } else if (weight >= 7.9 && weight < 8.3) {
                        index = 3;
                    } else if (weight >= 8.3 && weight < 11.1) {
                        index = 2;
                    } else if (weight >= 11.1 && weight < 11.6) {
                        index = 1;
                    } else if (weight >= 11.6) {
                        index = 0;
                    }
                    break;
                case 13:
                    if (weight < 8.1) {
                        index = 4;
                    } else if (weight >= 8.1 && weight < 8.5) {
                        index = 3;
                    } else if (weight >= 8.5 && weight < 11.4) {
                        index = 2;
                    } else if (weight >= 11.4 && weight < 11.9) {
                        index = 1;
                    } else if (weight >= 11.9) {
                        index = 0;
                    }
                    break;
                case 14:
                    if (weight < 8.3) {
                        index = 4;
                    } else if (weight >= 8.3 && weight < 8.7) {
                        index = 3;
                    } else if (weight >= 8.7 && weight < 11.8) {
                        index = 2;
                    } else if (weight >= 11.8 && weight < 12.3) {
                        index = 1;
                    } else if (weight >= 12.3) {
                        index = 0;
                    }
                    break;
                // At fifteen months 8.5 sits in the narrow [8.4, 8.9) interval and is assigned
                // band 3.
                case 15:
                    if (weight < 8.4) {
                        index = 4;
                    } else if (weight >= 8.4 && weight < 8.9) {
                        index = 3;
                    } else if (weight >= 8.9 && weight < 12.1) {
                        index = 2;
                    } else if (weight >= 12.1 && weight < 12.6) {
                        index = 1;
                    } else if (weight >= 12.6) {
                        index = 0;
                    }
                    break;
                case 16:
                    if (weight < 8.6) {
                        index = 4;
                    } else if (weight >= 8.6 && weight < 9.1) {
                        index = 3;
                    } else if (weight >= 9.1 && weight < 12.4) {
                        index = 2;
                    } else if (weight >= 12.4 && weight < 12.9) {
                        index = 1;
                    } else if (weight >= 12.9) {
                        index = 0;
                    }
                    break;
                case 17:
                    if (weight < 8.8) {
                        index = 4;
                    } else if (weight >= 8.8 && weight < 9.3) {
                        index = 3;
                    } else if (weight >= 9.3 && weight < 12.7) {
                        index = 2;
                    } else if (weight >= 12.7 && weight < 13.2) {
                        index = 1;
                    } else if (weight >= 13.2) {
                        index = 0;
                    }
                    break;
                // At eighteen months 13.5 is past 13.0 but short of 13.7, so the fourth branch
                // fires and returns band 1.
                case 18:
                    if (weight < 8.9) {
                        index = 4;
                    } else if (weight >= 8.9 && weight < 9.4) {
                        index = 3;
                    } else if (weight >= 9.4 && weight < 13.0) {
                        index = 2;
                    } else if (weight >= 13.0 && weight < 13.7) {
                        index = 1;
                    } else if (weight >= 13.7) {
                        index = 0;
                    }
                    break;
                case 19:
                    if (weight < 9.1) {
                        index = 4;
                    } else if (weight >= 9.1 && weight < 9.6) {
                        index = 3;
                    } else if (weight >= 9.6 && weight < 13.3) {
                        index = 2;
                    } else if (weight >= 13.3 && weight < 14.0) {
                        index = 1;
                    } else if (weight >= 14.0) {
                        index = 0;
                    }
                    break;
                case 20:
                    if (weight < 9.3) {
                        index = 4;
                    } else if (weight >= 9.3 && weight < 9.8) {
                        index = 3;
                    } else if (weight >= 9.8 && weight < 13.6) {
                        index = 2;
                    } else if (weight >= 13.6 && weight < 14.3) {
                        index = 1;
                    } else if (weight >= 14.3) {
                        index = 0;
                    }
                    break;
                // At twenty-one months a weight of exactly 14.6 fails the 14.6 upper bound of band
                // 1 and reaches the final test, giving band 0.
                case 21:
                    if (weight < 9.4) {
                        index = 4;
                    } else if (weight >= 9.4 && weight < 9.9) {
                        index = 3;
                    } else if (weight >= 9.9 && weight < 13.9) {
                        index = 2;
                    } else if (weight >= 13.9 && weight < 14.6) {
                        index = 1;
                    } else if (weight >= 14.6) {
                        index = 0;
                    }
                    break;
                case 22:
                    if (weight < 9.6) {
                        index = 4;
                    } else if (weight >= 9.6 && weight < 10.2) {
                        index = 3;
                    } else if (weight >= 10.2 && weight < 14.1) {
                        index = 2;
                    } else if (weight >= 14.1 && weight < 14.8) {
                        index = 1;
                    } else if (weight >= 14.8) {
                        index = 0;
                    }
                    break;
                case 23:
                    if (weight < 9.6) {
                        index = 4;
                    } else if (weight >= 9.6 && weight < 10.3) {
                        index = 3;
                    } else if (weight >= 10.3 && weight < 14.3) {
                        index = 2;
                    } else if (weight >= 14.3 && weight < 15.0) {
                        index = 1;
                    } else if (weight >= 15.0) {
                        index = 0;
                    }
                    break;
                // At twenty-four months 9.7 is below the first cut-off 9.8, so it stops
                // immediately with band 4.
                case 24:
                    if (weight < 9.8) {
                        index = 4;
                    } else if (weight >= 9.8 && weight < 10.5) {
                        index = 3;
                    } else if (weight >= 10.5 && weight < 14.5) {
                        index = 2;
                    } else if (weight >= 14.5 && weight < 15.2) {
                        index = 1;
                    } else if (weight >= 15.2) {
                        index = 0;
                    }
                    break;
                case 25:
                    if (weight < 9.9) {
                        index = 4;
                    } else if (weight >= 9.9 && weight < 10.6) {
                        index = 3;
                    } else if (weight >= 10.6 && weight < 14.7) {
                        index = 2;
                    } else if (weight >= 14.7 && weight < 15.4) {
                        index = 1;
                    } else if (weight >= 15.4) {
                        index = 0;
                    }
                    break;
                case 26:
                    if (weight < 10.1) {
                        index = 4;
                    } else if (weight >= 10.1 && weight < 10.8) {
                        index = 3;
                    } else if (weight >= 10.8 && weight < 14.9) {
                        index = 2;
                    } else if (weight >= 14.9 && weight < 15.6) {
                        index = 1;
                    } else if (weight >= 15.6) {
                        index = 0;
                    }
                    break;
                // At twenty-seven months 12.0 clears 10.2 and 10.9 and falls below 15.2, landing
                // in band 2.
                case 27:
                    if (weight < 10.2) {
                        index = 4;
                    } else if (weight >= 10.2 && weight < 10.9) {
                        index = 3;
                    } else if (weight >= 10.9 && weight < 15.2) {
                        index = 2;
                    } else if (weight >= 15.2 && weight < 15.9) {
                        index = 1;
                    } else if (weight >= 15.9) {
                        index = 0;
                    }
                    break;
                case 28:
                    if (weight < 10.3) {
                        index = 4;
                    } else if (weight >= 10.3 && weight < 11.0) {
                        index = 3;
                    } else if (weight >= 11.0 && weight < 15.5) {
                        index = 2;
                    } else if (weight >= 15.5 && weight < 16.2) {
                        index = 1;
                    } else if (weight >= 16.2) {
                        index = 0;
                    }
                    break;
                case 29:
                    if (weight < 10.5) {
                        index = 4;
                    } else if (weight >= 10.5 && weight < 11.2) {
                        index = 3;
                    } else if (weight >= 11.2 && weight < 15.7) {
                        index = 2;
                    } else if (weight >= 15.7 && weight < 16.4) {
                        index = 1;
                    } else if (weight >= 16.4) {
                        index = 0;
                    }
                    break;
                // At thirty months a weight of exactly 16.7 fails weight < 16.7 and so reaches the
                // last branch, returning 0.
                case 30:
                    if (weight < 10.6) {
                        index = 4;
                    } else if (weight >= 10.6 && weight < 11.4) {
                        index = 3;
                    } else if (weight >= 11.4 && weight < 15.9) {
                        index = 2;
                    } else if (weight >= 15.9 && weight < 16.7) {
                        index = 1;
                    } else if (weight >= 16.7) {
                        index = 0;
                    }
                    break;
                case 31:
                    if (weight < 10.7) {
                        index = 4;
                    } else if (weight >= 10.7 && weight < 11.5) {
                        index = 3;
                    } else if (weight >= 11.5 && weight < 16.2) {
                        index = 2;
                    } else if (weight >= 16.2 && weight < 17.0) {
                        index = 1;
                    } else if (weight >= 17.0) {
                        index = 0;
                    }
                    break;
                case 32:
                    if (weight < 10.9) {
                        index = 4;
                    } else if (weight >= 10.9 && weight < 11.7) {
                        index = 3;
                    } else if (weight >= 11.7 && weight < 16.4) {
                        index = 2;
                    } else if (weight >= 16.4 && weight < 17.2) {
                        index = 1;
                    } else if (weight >= 17.2) {
                        index = 0;
                    }
                    break;
                // At thirty-three months 10.99 is below 11.0, so it takes the first branch and
                // returns band 4 even though it is within 0.01 of the next band.
                case 33:
                    if (weight < 11.0) {
                        index = 4;
                    } else if (weight >= 11.0 && weight < 11.8) {
                        index = 3;
                    } else if (weight >= 11.8 && weight < 16.7) {
                        index = 2;
                    } else if (weight >= 16.7 && weight < 17.5) {
                        index = 1;
                    } else if (weight >= 17.5) {
                        index = 0;
                    }
                    break;
                case 34:
                    if (weight < 11.1) {
                        index = 4;
                    } else if (weight >= 11.1 && weight < 11.9) {
                        index = 3;
                    } else if (weight >= 11.9 && weight < 16.9) {
                        index = 2;
                    } else if (weight >= 16.9 && weight < 17.7) {
                        index = 1;
                    } else if (weight >= 17.7) {
                        index = 0;
                    }
                    break;
                case 35:
                    if (weight < 11.2) {
                        index = 4;
                    } else if (weight >= 11.2 && weight < 12.0) {
                        index = 3;
                    } else if (weight >= 12.0 && weight < 17.2) {
                        index = 2;
                    } else if (weight >= 17.2 && weight < 18.0) {
                        index = 1;
                    } else if (weight >= 18.0) {
                        index = 0;
                    }
                    break;
                // At thirty-six months a weight of exactly 12.1 fails the upper bound of band 3
                // and lands in [12.1, 17.3), giving band 2.
                case 36:
                    if (weight < 11.3) {
                        index = 4;
                    } else if (weight >= 11.3 && weight < 12.1) {
                        index = 3;
                    } else if (weight >= 12.1 && weight < 17.3) {
                        index = 2;
                    } else if (weight >= 17.3 && weight < 18.2) {
                        index = 1;
                    } else if (weight >= 18.2) {
                        index = 0;
                    }
                    break;
                case 37:
                    if (weight < 11.4) {
                        index = 4;
                    } else if (weight >= 11.4 && weight < 12.2) {
                        index = 3;
                    } else if (weight >= 12.2 && weight < 17.6) {
                        index = 2;
                    } else if (weight >= 17.6 && weight < 18.5) {
                        index = 1;
                    } else if (weight >= 18.5) {
                        index = 0;
                    }
                    break;
                case 38:
                    if (weight < 11.6) {
                        index = 4;
                    } else if (weight >= 11.6 && weight < 12.4) {
                        index = 3;
                    } else if (weight >= 12.4 && weight < 17.8) {
                        index = 2;
                    } else if (weight >= 17.8 && weight < 18.7) {
                        index = 1;
                    } else if (weight >= 18.7) {
                        index = 0;
                    }
                    break;
                // At thirty-nine months 18.5 lies in [18.1, 19.0) and is assigned band 1.
                case 39:
                    if (weight < 11.7) {
                        index = 4;
                    } else if (weight >= 11.7 && weight < 12.5) {
                        index = 3;
                    } else if (weight >= 12.5 && weight < 18.1) {
                        index = 2;
                    } else if (weight >= 18.1 && weight < 19.0) {
                        index = 1;
                    } else if (weight >= 19.0) {
                        index = 0;
                    }
                    break;
                case 40:
                    if (weight < 11.8) {
                        index = 4;
                    } else if (weight >= 11.8 && weight < 12.6) {
                        index = 3;
                    } else if (weight >= 12.6 && weight < 18.2) {
                        index = 2;
                    } else if (weight >= 18.2 && weight < 19.2) {
                        index = 1;
                    } else if (weight >= 19.2) {
                        index = 0;
                    }
                    break;
                case 41:
                    if (weight < 11.9) {
                        index = 4;
                    } else if (weight >= 11.9 && weight < 12.7) {
                        index = 3;
                    } else if (weight >= 12.7 && weight < 18.5) {
                        index = 2;
                    } else if (weight >= 18.5 && weight < 19.5) {
                        index = 1;
                    } else if (weight >= 19.5) {
                        index = 0;
                    }
                    break;
                // At forty-two months 19.0 is at least 18.7 and below 19.8, so it gets band 1.
                case 42:
                    if (weight < 12.0) {
                        index = 4;
                    } else if (weight >= 12.0 && weight < 12.8) {
                        index = 3;
                    } else if (weight >= 12.8 && weight < 18.7) {
                        index = 2;
                    } else if (weight >= 18.7 && weight < 19.8) {
                        index = 1;
                    } else if (weight >= 19.8) {
                        index = 0;
                    }
                    break;
                case 43:
                    if (weight < 12.2) {
                        index = 4;
                    } else if (weight >= 12.2 && weight < 13.0) {
                        index = 3;
                    } else if (weight >= 13.0 && weight < 18.9) {
                        index = 2;
                    } else if (weight >= 18.9 && weight < 20.1) {
                        index = 1;
                    } else if (weight >= 20.1) {
                        index = 0;
                    }
                    break;
                case 44:
                    if (weight < 12.3) {
                        index = 4;
                    } else if (weight >= 12.3 && weight < 13.1) {
                        index = 3;
                    } else if (weight >= 13.1 && weight < 19.1) {
                        index = 2;
                    } else if (weight >= 19.1 && weight < 20.3) {
                        index = 1;
                    } else if (weight >= 20.3) {
                        index = 0;
                    }
                    break;
                // At forty-five months exactly 13.2 fails weight < 13.2 and moves up into [13.2,
                // 19.4), giving band 2.
                case 45:
                    if (weight < 12.4) {
                        index = 4;
                    } else if (weight >= 12.4 && weight < 13.2) {
                        index = 3;
                    } else if (weight >= 13.2 && weight < 19.4) {
                        index = 2;
                    } else if (weight >= 19.4 && weight < 20.6) {
                        index = 1;
                    } else if (weight >= 20.6) {
                        index = 0;
                    }
                    break;
                case 46:
                    if (weight < 12.5) {
                        index = 4;
                    } else if (weight >= 12.5 && weight < 13.4) {
                        index = 3;
                    } else if (weight >= 13.4 && weight < 19.6) {
                        index = 2;
                    } else if (weight >= 19.6 && weight < 20.8) {
                        index = 1;
                    } else if (weight >= 20.8) {
                        index = 0;
                    }
                    break;
                case 47:
                    if (weight < 12.6) {
                        index = 4;
                    } else if (weight >= 12.6 && weight < 13.5) {
                        index = 3;
                    } else if (weight >= 13.5 && weight < 19.8) {
                        index = 2;
                    } else if (weight >= 19.8 && weight < 21.0) {
                        index = 1;
                    } else if (weight >= 21.0) {
                        index = 0;
                    }
                    break;
                // At forty-eight months exactly 20.0 fails the band 2 upper bound and lands in
                // [20.0, 21.3), giving band 1.
                case 48:
                    if (weight < 12.7) {
                        index = 4;
                    } else if (weight >= 12.7 && weight < 13.6) {
                        index = 3;
                    } else if (weight >= 13.6 && weight < 20.0) {
                        index = 2;
                    } else if (weight >= 20.0 && weight < 21.3) {
                        index = 1;
                    } else if (weight >= 21.3) {
                        index = 0;
                    }
                    break;
                case 49:
                    if (weight < 12.8) {
                        index = 4;
                    } else if (weight >= 12.8 && weight < 13.7) {
                        index = 3;
                    } else if (weight >= 13.7 && weight < 20.3) {
                        index = 2;
                    } else if (weight >= 20.3 && weight < 21.6) {
                        index = 1;
                    } else if (weight >= 21.6) {
                        index = 0;
                    }
                    break;
                case 50:
                    if (weight < 12.9) {
                        index = 4;
                    } else if (weight >= 12.9 && weight < 13.8) {
                        index = 3;
                    } else if (weight >= 13.8 && weight < 20.5) {
                        index = 2;
                    } else if (weight >= 20.5 && weight < 21.8) {
                        index = 1;
                    } else if (weight >= 21.8) {
                        index = 0;
                    }
                    break;
                // At fifty-one months exactly 22.0 fails every upper bound, the last being weight
                // < 22.0, and returns band 0.
                case 51:
                    if (weight < 13.0) {
                        index = 4;
                    } else if (weight >= 13.0 && weight < 13.9) {
                        index = 3;
                    } else if (weight >= 13.9 && weight < 20.7) {
                        index = 2;
                    } else if (weight >= 20.7 && weight < 22.0) {
                        index = 1;
                    } else if (weight >= 22.0) {
                        index = 0;
                    }
                    break;
                case 52:
                    if (weight < 13.1) {
                        index = 4;
                    } else if (weight >= 13.1 && weight < 14.0) {
                        index = 3;
                    } else if (weight >= 14.0 && weight < 20.9) {
                        index = 2;
                    } else if (weight >= 20.9 && weight < 22.2) {
                        index = 1;
                    } else if (weight >= 22.2) {
                        index = 0;
                    }
                    break;
                case 53:
                    if (weight < 13.2) {
                        index = 4;
                    } else if (weight >= 13.2 && weight < 14.1) {
                        index = 3;
                    } else if (weight >= 14.1 && weight < 21.1) {
                        index = 2;
                    } else if (weight >= 21.1 && weight < 22.2) {
                        index = 1;
                    } else if (weight >= 22.2) {
                        index = 0;
                    }
                    break;
                // At fifty-four months 14.0 is inside [13.3, 14.2), so it gets band 3.
                case 54:
                    if (weight < 13.3) {
                        index = 4;
                    } else if (weight >= 13.3 && weight < 14.2) {
                        index = 3;
                    } else if (weight >= 14.2 && weight < 21.3) {
                        index = 2;
                    } else if (weight >= 21.3 && weight < 22.7) {
                        index = 1;
                    } else if (weight >= 22.7) {
                        index = 0;
                    }
                    break;
                case 55:
                    if (weight < 13.5) {
                        index = 4;
                    } else if (weight >= 13.5 && weight < 14.4) {
                        index = 3;
                    } else if (weight >= 14.4 && weight < 21.6) {
                        index = 2;
                    } else if (weight >= 21.6 && weight < 23.0) {
                        index = 1;
                    } else if (weight >= 23.0) {
                        index = 0;
                    }
                    break;
                case 56:
                    if (weight < 13.6) {
                        index = 4;
                    } else if (weight >= 13.6 && weight < 14.5) {
                        index = 3;
                    } else if (weight >= 14.5 && weight < 21.8) {
                        index = 2;
                    } else if (weight >= 21.8 && weight < 23.3) {
                        index = 1;
                    } else if (weight >= 23.3) {
                        index = 0;
                    }
                    break;
                // At fifty-seven months 14.0 is at least 13.8 and below 14.7, giving band 3.
                case 57:
                    if (weight < 13.8) {
                        index = 4;
                    } else if (weight >= 13.8 && weight < 14.7) {
                        index = 3;
                    } else if (weight >= 14.7 && weight < 22.0) {
                        index = 2;
                    } else if (weight >= 22.0 && weight < 23.6) {
                        index = 1;
                    } else if (weight >= 23.6) {
                        index = 0;
                    }
                    break;
                case 58:
                    if (weight < 13.9) {
                        index = 4;
                    } else if (weight >= 13.9 && weight < 14.8) {
                        index = 3;
                    } else if (weight >= 14.8 && weight < 22.2) {
                        index = 2;
                    } else if (weight >= 22.2 && weight < 23.8) {
                        index = 1;
                    } else if (weight >= 23.8) {
                        index = 0;
                    }
                    break;
                case 59:
                    if (weight < 14.0) {
                        index = 4;
                    } else if (weight >= 14.0 && weight < 14.9) {
                        index = 3;
                    } else if (weight >= 14.9 && weight < 22.5) {
                        index = 2;
                    } else if (weight >= 22.5 && weight < 24.1) {
                        index = 1;
                    } else if (weight >= 24.1) {
                        index = 0;
                    }
                    break;
                // At sixty months exactly 15.0 moves past the band 3 upper bound into [15.0,
                // 22.7), giving band 2.
                case 60:
                    if (weight < 14.1) {
                        index = 4;
                    } else if (weight >= 14.1 && weight < 15.0) {
                        index = 3;
                    } else if (weight >= 15.0 && weight < 22.7) {
                        index = 2;
                    } else if (weight >= 22.7 && weight < 24.3) {
                        index = 1;
                    } else if (weight >= 24.3) {
                        index = 0;
                    }
                    break;
                case 61:
                    if (weight < 14.2) {
                        index = 4;
                    } else if (weight >= 14.2 && weight < 15.1) {
                        index = 3;
                    } else if (weight >= 15.1 && weight < 23.0) {
                        index = 2;
                    } else if (weight >= 23.0 && weight < 24.6) {
                        index = 1;
                    } else if (weight >= 24.6) {
                        index = 0;
                    }
                    break;
                case 62:
                    if (weight < 14.4) {
                        index = 4;
                    } else if (weight >= 14.4 && weight < 15.3) {
                        index = 3;
                    } else if (weight >= 15.3 && weight < 23.2) {
                        index = 2;
                    } else if (weight >= 23.2 && weight < 24.8) {
                        index = 1;
                    } else if (weight >= 24.8) {
                        index = 0;
                    }
                    break;
                // At sixty-three months 24.0 lies in [23.4, 25.1), so the fourth branch returns
                // band 1.
                case 63:
                    if (weight < 14.5) {
                        index = 4;
                    } else if (weight >= 14.5 && weight < 15.4) {
                        index = 3;
                    } else if (weight >= 15.4 && weight < 23.4) {
                        index = 2;
                    } else if (weight >= 23.4 && weight < 25.1) {
                        index = 1;
                    } else if (weight >= 25.1) {
                        index = 0;
                    }
                    break;
                case 64:
                    if (weight < 14.6) {
                        index = 4;
                    } else if (weight >= 14.6 && weight < 15.5) {
                        index = 3;
                    } else if (weight >= 15.5 && weight < 23.6) {
                        index = 2;
                    } else if (weight >= 23.6 && weight < 25.3) {
                        index = 1;
                    } else if (weight >= 25.3) {
                        index = 0;
                    }
                    break;
                case 65:
                    if (weight < 14.7) {
                        index = 4;
                    } else if (weight >= 14.7 && weight < 15.7) {
                        index = 3;
                    } else if (weight >= 15.7 && weight < 23.9) {
                        index = 2;
                    } else if (weight >= 23.9 && weight < 25.6) {
                        index = 1;
                    } else if (weight >= 25.6) {
                        index = 0;
                    }
                    break;
                // At sixty-six months 30.0 exceeds the last cut-off 25.8, so the final branch
                // gives band 0.
                case 66:
                    if (weight < 14.8) {
                        index = 4;
                    } else if (weight >= 14.8 && weight < 15.8) {
                        index = 3;
                    } else if (weight >= 15.8 && weight < 24.1) {
                        index = 2;
                    } else if (weight >= 24.1 && weight < 25.8) {
                        index = 1;
                    } else if (weight >= 25.8) {
                        index = 0;
                    }
                    break;
                case 67:
                    if (weight < 14.9) {
                        index = 4;
                    } else if (weight >= 14.9 && weight < 15.9) {
                        index = 3;
                    } else if (weight >= 15.9 && weight < 24.4) {
                        index = 2;
                    } else if (weight >= 24.4 && weight < 26.1) {
                        index = 1;
                    } else if (weight >= 26.1) {
                        index = 0;
                    }
                    break;
                case 68:
                    if (weight < 15.1) {
                        index = 4;
                    } else if (weight >= 15.1 && weight < 16.1) {
                        index = 3;
                    } else if (weight >= 16.1 && weight < 24.5) {
                        index = 2;
                    } else if (weight >= 24.5 && weight < 26.3) {
                        index = 1;
                    } else if (weight >= 26.3) {
                        index = 0;
                    }
                    break;
                // At sixty-nine months 15.1 is below the first cut-off 15.2 and returns band 4.
                case 69:
                    if (weight < 15.2) {
                        index = 4;
                    } else if (weight >= 15.2 && weight < 16.2) {
                        index = 3;
                    } else if (weight >= 16.2 && weight < 24.7) {
                        index = 2;
                    } else if (weight >= 24.7 && weight < 26.5) {
                        index = 1;
                    } else if (weight >= 26.5) {
                        index = 0;
                    }
                    break;
                case 70:
                    if (weight < 15.4) {
                        index = 4;
                    } else if (weight >= 15.4 && weight < 16.4) {
                        index = 3;
                    } else if (weight >= 16.4 && weight < 25.0) {
                        index = 2;
                    } else if (weight >= 25.0 && weight < 26.8) {
                        index = 1;
                    } else if (weight >= 26.8) {
                        index = 0;
                    }
                    break;
                case 71:
                    if (weight < 15.5) {
                        index = 4;
                    } else if (weight >= 15.5 && weight < 16.5) {
                        index = 3;
                    } else if (weight >= 16.5 && weight < 25.3) {
                        index = 2;
                    } else if (weight >= 25.3 && weight < 27.1) {
                        index = 1;
                    } else if (weight >= 27.1) {
                        index = 0;
                    }
                    break;
                // This is the highest month handled; at seventy-two months 15.4 gives band 4 and
                // 25.0 gives band 2 because it is below 25.5, while month 73 or above matches no
                // case and returns 5.
                case 72:
                    if (weight < 15.5) {
                        index = 4;
                    } else if (weight >= 15.5 && weight < 16.6) {
                        index = 3;
                    } else if (weight >= 16.6 && weight < 25.5) {
                        index = 2;
                    } else if (weight >= 25.5 && weight < 27.3) {
                        index = 1;
                    } else if (weight >= 27.3) {
                        index = 0;
                    }
                    break;
            }
        } else if ("2".equals(sex)) {
            // The second sex code repeats the blank-weight shortcut, so an empty weight gives 5
            // here too before months is parsed.
            if ("".equals(weights)) {
                return 5;
            }
            // Parsing comes after the blank check, so an empty weight with an invalid month string
            // returns 5 without throwing; with a weight present, a bad month throws
            // NumberFormatException.
            int month = Integer.parseInt(months);
            // This branch parses into a double, as the branch above does.
            double weight = Double.parseDouble(weights);
            switch (month) {
                // These tables use the same band layout with different cut-offs: 3.85 at month 0
                // falls in [3.8, 3.9) and gets band 1 here, whereas the first branch puts the same
                // weight in [2.8, 4.0) with band 2.
                case 0:
                    if (weight < 2.6) {
                        index = 4;
                    } else if (weight >= 2.6 && weight < 2.7) {
                        index = 3;
                    } else if (weight >= 2.7 && weight < 3.8) {
                        index = 2;
                    } else if (weight >= 3.8 && weight < 3.9) {
                        index = 1;
                    } else if (weight >= 3.9) {
                        index = 0;
                    }
                    break;
                case 1:
                    if (weight < 3.2) {
                        index = 4;
                    } else if (weight >= 3.2 && weight < 3.3) {
                        index = 3;
                    } else if (weight >= 3.3 && weight < 4.5) {
                        index = 2;
                    } else if (weight >= 4.5 && weight < 4.8) {
                        index = 1;
                    } else if (weight >= 4.8) {
                        index = 0;
                    }
                    break;
                case 2:
                    if (weight < 3.7) {
                        index = 4;
                    } else if (weight >= 3.7 && weight < 3.8) {
                        index = 3;
                    } else if (weight >= 3.8 && weight < 5.3) {
                        index = 2;
                    } else if (weight >= 5.3 && weight < 5.6) {
                        index = 1;
                    } else if (weight >= 5.6) {
                        index = 0;
                    }
                    break;
                // At three months 4.3 is at least 4.1 and below 4.4, giving band 3.
                case 3:
                    if (weight < 4.1) {
                        index = 4;
                    } else if (weight >= 4.1 && weight < 4.4) {
                        index = 3;
                    } else if (weight >= 4.4 && weight < 6.1) {
                        index = 2;
                    } else if (weight >= 6.1 && weight < 6.4) {
                        index = 1;
                    } else if (weight >= 6.4) {
                        index = 0;
                    }
                    break;
                case 4:
                    if (weight < 4.6) {
                        index = 4;
                    } else if (weight >= 4.6 && weight < 4.9) {
                        index = 3;
                    } else if (weight >= 4.9 && weight < 6.8) {
                        index = 2;
                    } else if (weight >= 6.8 && weight < 7.1) {
                        index = 1;
                    } else if (weight >= 7.1) {
                        index = 0;
                    }
                    break;
                case 5:
                    if (weight < 5.0) {
                        index = 4;
                    } else if (weight >= 5.0 && weight < 5.3) {
                        index = 3;
                    } else if (weight >= 5.3 && weight < 7.4) {
                        index = 2;
                    } else if (weight >= 7.4 && weight < 7.8) {
                        index = 1;
                    } else if (weight >= 7.8) {
                        index = 0;
                    }
                    break;
                // At six months exactly 8.0 fails weight < 8.0 and lands in [8.0, 8.4), giving
                // band 1.
                case 6:
                    if (weight < 5.5) {
                        index = 4;
                    } else if (weight >= 5.5 && weight < 5.8) {
                        index = 3;
                    } else if (weight >= 5.8 && weight < 8.0) {
                        index = 2;
                    } else if (weight >= 8.0 && weight < 8.4) {
                        index = 1;
                    } else if (weight >= 8.4) {
                        index = 0;
                    }
                    break;
                case 7:
                    if (weight < 5.8) {
                        index = 4;
                    } else if (weight >= 5.8 && weight < 6.2) {
                        index = 3;
                    } else if (weight >= 6.2 && weight < 8.6) {
                        index = 2;
                    } else if (weight >= 8.6 && weight < 9.0) {
                        index = 1;
                    } else if (weight >= 9.0) {
                        index = 0;
                    }
                    break;
                case 8:
                    if (weight < 6.2) {
                        index = 4;
                    } else if (weight >= 6.2 && weight < 6.6) {
                        index = 3;
                    } else if (weight >= 6.6 && weight < 9.1) {
                        index = 2;
                    } else if (weight >= 9.1 && weight < 9.5) {
                        index = 1;
                    } else if (weight >= 9.5) {
                        index = 0;
                    }
                    break;
                // At nine months 6.4 is below the first cut-off 6.5, so the first branch returns
                // band 4.
                case 9:
                    if (weight < 6.5) {
                        index = 4;
                    } else if (weight >= 6.5 && weight < 6.9) {
                        index = 3;
                    } else if (weight >= 6.9 && weight < 9.4) {
                        index = 2;
                    } else if (weight >= 9.4 && weight < 9.9) {
                        index = 1;
                    } else if (weight >= 9.9) {
                        index = 0;
                    }
                    break;
                case 10:
                    if (weight < 6.8) {
                        index = 4;
                    } else if (weight >= 6.8 && weight < 7.2) {
                        index = 3;
                    } else if (weight >= 7.2 && weight < 9.9) {
                        index = 2;
                    } else if (weight >= 9.9 && weight < 10.4) {
                        index = 1;
                    } else if (weight >= 10.4) {
                        index = 0;
                    }
                    break;
                case 11:
                    if (weight < 7.1) {
                        index = 4;
                    } else if (weight >= 7.1 && weight < 7.5) {
                        index = 3;
                    } else if (weight >= 7.5 && weight < 10.3) {
                        index = 2;
                    } else if (weight >= 10.3 && weight < 10.8) {
                        index = 1;
                    } else if (weight >= 10.8) {
                        index = 0;
                    }
                    break;
                case 12:
                    if (weight < 7.3) {
                        index = 4;
                    } else if (weight >= 7.3 && weight < 7.7) {
                        index = 3;
                    } else if (weight >= 7.7 && weight < 10.6) {
                        index = 2;
                    } else if (weight >= 10.6 && weight < 11.1) {
                        index = 1;
                    } else if (weight >= 10.1) {
                        index = 0;
                    }
                    break;
                case 13:
                    if (weight < 7.5) {
                        index = 4;
                    } else if (weight >= 7.5 && weight < 7.9) {
                        index = 3;
                    } else if (weight >= 7.9 && weight < 10.9) {
                        index = 2;
                    } else if (weight >= 10.9 && weight < 11.4) {
                        index = 1;
                    } else if (weight >= 11.4) {
                        index = 0;
                    }
                    break;
                case 14:
                    if (weight < 7.7) {
                        index = 4;
                    } else if (weight >= 7.7 && weight < 8.1) {
                        index = 3;
                    } else if (weight >= 8.1 && weight < 11.2) {
                        index = 2;
                    } else if (weight >= 11.2 && weight < 11.7) {
                        index = 1;
                    } else if (weight >= 11.7) {
                        index = 0;
                    }
                    break;
                // At fifteen months exactly 12.0 fails the band 1 upper bound and reaches the last
                // branch, giving band 0.
                case 15:
                    if (weight < 7.9) {
                        index = 4;
                    } else if (weight >= 7.9 && weight < 8.3) {
                        index = 3;
                    } else if (weight >= 8.3 && weight < 11.4) {
                        index = 2;
                    } else if (weight >= 11.4 && weight < 12.0) {
                        index = 1;
                    } else if (weight >= 12.0) {
                        index = 0;
                    }
                    break;
                case 16:
                    if (weight < 8.0) {
                        index = 4;
                    } else if (weight >= 8.0 && weight < 8.4) {
                        index = 3;
                    } else if (weight >= 8.4 && weight < 11.7) {
                        index = 2;
                    } else if (weight >= 11.7 && weight < 12.2) {
                        index = 1;
                    } else if (weight >= 12.2) {
                        index = 0;
                    }
                    break;
                case 17:
                    if (weight < 8.2) {
                        index = 4;
                    } else if (weight >= 8.2 && weight < 8.6) {
                        index = 3;
                    } else if (weight >= 8.6 && weight < 11.9) {
                        index = 2;
                    } else if (weight >= 11.9 && weight < 12.5) {
                        index = 1;
                    } else if (weight >= 12.5) {
                        index = 0;
                    }
                    break;
                // At eighteen months 10.0 lies between 8.8 and 12.2 and is assigned band 2.
                case 18:
                    if (weight < 8.3) {
                        index = 4;
                    } else if (weight >= 8.3 && weight < 8.8) {
                        index = 3;
                    } else if (weight >= 8.8 && weight < 12.2) {
                        index = 2;
                    } else if (weight >= 12.2 && weight < 12.9) {
                        index = 1;
                    } else if (weight >= 12.9) {
                        index = 0;
                    }
                    break;
                case 19:
                    if (weight < 8.5) {
                        index = 4;
                    } else if (weight >= 8.5 && weight < 9.0) {
                        index = 3;
                    } else if (weight >= 9.0 && weight < 12.5) {
                        index = 2;
                    } else if (weight >= 12.5 && weight < 13.2) {
                        index = 1;
                    } else if (weight >= 13.2) {
                        index = 0;
                    }
                    break;
                case 20:
                    if (weight < 8.6) {
                        index = 4;
                    } else if (weight >= 8.6 && weight < 9.1) {
                        index = 3;
                    } else if (weight >= 9.1 && weight < 12.7) {
                        index = 2;
                    } else if (weight >= 12.7 && weight < 13.4) {
                        index = 1;
                    } else if (weight >= 13.4) {
                        index = 0;
                    }
                    break;
                // At twenty-one months 9.0 falls in [8.8, 9.3), so it gets band 3.
                case 21:
                    if (weight < 8.8) {
                        index = 4;
                    } else if (weight >= 8.8 && weight < 9.3) {
                        index = 3;
                    } else if (weight >= 9.3 && weight < 13.0) {
                        index = 2;
                    } else if (weight >= 13.0 && weight < 13.7) {
                        index = 1;
                    } else if (weight >= 13.7) {
                        index = 0;
                    }
                    break;
                case 22:
                    if (weight < 8.9) {
                        index = 4;
                    } else if (weight >= 8.9 && weight < 9.4) {
                        index = 3;
                    } else if (weight >= 9.4 && weight < 13.2) {
                        index = 2;
                    } else if (weight >= 13.2 && weight < 13.9) {
                        index = 1;
                    } else if (weight >= 13.9) {
                        index = 0;
                    }
                    break;
                case 23:
                    if (weight < 9.0) {
                        index = 4;
                    } else if (weight >= 9.0 && weight < 9.5) {
                        index = 3;
                    } else if (weight >= 9.5 && weight < 13.5) {
                        index = 2;
                    } else if (weight >= 13.5 && weight < 14.2) {
                        index = 1;
                    } else if (weight >= 14.2) {
                        index = 0;
                    }
                    break;
                // At twenty-four months 14.0 is at least 13.8 and below 14.5, giving band 1.
                case 24:
                    if (weight < 9.1) {
                        index = 4;
                    } else if (weight >= 9.1 && weight < 9.7) {
                        index = 3;
                    } else if (weight >= 9.7 && weight < 13.8) {
                        index = 2;
                    } else if (weight >= 13.8 && weight < 14.5) {
                        index = 1;
                    } else if (weight >= 14.5) {
                        index = 0;
                    }
                    break;
                case 25:
                    if (weight < 9.2) {
                        index = 4;
                    } else if (weight >= 9.2 && weight < 9.8) {
                        index = 3;
                    } else if (weight >= 9.8 && weight < 14.0) {
                        index = 2;
                    } else if (weight >= 14.0 && weight < 14.7) {
                        index = 1;
                    } else if (weight >= 14.7) {
                        index = 0;
                    }
                    break;
                case 26:
                    if (weight < 9.3) {
                        index = 4;
                    } else if (weight >= 9.3 && weight < 10.0) {
                        index = 3;
                    } else if (weight >= 10.0 && weight < 14.3) {
                        index = 2;
                    } else if (weight >= 14.3 && weight < 15.0) {
                        index = 1;
                    } else if (weight >= 15.0) {
                        index = 0;
                    }
                    break;
                // At twenty-seven months 15.0 lies in [14.5, 15.2), so the fourth branch returns
                // band 1.
                case 27:
                    if (weight < 9.5) {
                        index = 4;
                    } else if (weight >= 9.5 && weight < 10.1) {
                        index = 3;
                    } else if (weight >= 10.1 && weight < 14.5) {
                        index = 2;
                    } else if (weight >= 14.5 && weight < 15.2) {
                        index = 1;
                    } else if (weight >= 15.2) {
                        index = 0;
                    }
                    break;
                case 28:
                    if (weight < 9.6) {
                        index = 4;
                    } else if (weight >= 9.6 && weight < 10.2) {
                        index = 3;
                    } else if (weight >= 10.2 && weight < 14.7) {
                        index = 2;
                    } else if (weight >= 14.7 && weight < 15.5) {
                        index = 1;
                    } else if (weight >= 15.5) {
                        index = 0;
                    }
                    break;
                case 29:
                    if (weight < 9.7) {
                        index = 4;
                    } else if (weight >= 9.7 && weight < 10.4) {
                        index = 3;
                    } else if (weight >= 10.4 && weight < 15.0) {
                        index = 2;
                    } else if (weight >= 15.0 && weight < 15.8) {
                        index = 1;
                    } else if (weight >= 15.8) {
                        index = 0;
                    }
                    break;
                // At thirty months exactly 10.6 moves past the band 3 upper bound into [10.6,
                // 15.2), giving band 2.
                case 30:
                    if (weight < 9.8) {
                        index = 4;
                    } else if (weight >= 9.8 && weight < 10.6) {
                        index = 3;
                    } else if (weight >= 10.6 && weight < 15.2) {
                        index = 2;
                    } else if (weight >= 15.2 && weight < 16.0) {
                        index = 1;
                    } else if (weight >= 16.0) {
                        index = 0;
                    }
                    break;
                case 31:
                    if (weight < 10.0) {
                        index = 4;
                    } else if (weight >= 10.0 && weight < 10.8) {
                        index = 3;
                    } else if (weight >= 10.8 && weight < 15.5) {
                        index = 2;
                    } else if (weight >= 15.5 && weight < 16.3) {
                        index = 1;
                    } else if (weight >= 16.3) {
                        index = 0;
                    }
                    break;
                case 32:
                    if (weight < 10.1) {
                        index = 4;
                    } else if (weight >= 10.1 && weight < 10.9) {
                        index = 3;
                    } else if (weight >= 10.9 && weight < 15.7) {
                        index = 2;
                    } else if (weight >= 15.7 && weight < 16.5) {
                        index = 1;
                    } else if (weight >= 16.5) {
                        index = 0;
                    }
                    break;
                // At thirty-three months exactly 16.8 fails weight < 16.8 and reaches the last
                // branch, giving band 0.
                case 33:
                    if (weight < 10.3) {
                        index = 4;
                    } else if (weight >= 10.3 && weight < 11.1) {
                        index = 3;
                    } else if (weight >= 11.1 && weight < 16.0) {
                        index = 2;
                    } else if (weight >= 16.0 && weight < 16.8) {
                        index = 1;
                    } else if (weight >= 16.8) {
                        index = 0;
                    }
                    break;
                case 34:
                    if (weight < 10.5) {
                        index = 4;
                    } else if (weight >= 10.5 && weight < 11.2) {
                        index = 3;
                    } else if (weight >= 11.2 && weight < 16.2) {
                        index = 2;
                    } else if (weight >= 16.2 && weight < 17.0) {
                        index = 1;
                    } else if (weight >= 17.0) {
                        index = 0;
                    }
                    break;
                case 35:
                    if (weight < 10.6) {
                        index = 4;
                    } else if (weight >= 10.6 && weight < 11.4) {
                        index = 3;
                    } else if (weight >= 11.4 && weight < 16.5) {
                        index = 2;
                    } else if (weight >= 16.5 && weight < 17.3) {
                        index = 1;
                    } else if (weight >= 17.3) {
                        index = 0;
                    }
                    break;
                // At thirty-six months 11.0 is at least 10.7 and below 11.5, giving band 3.
                case 36:
                    if (weight < 10.7) {
                        index = 4;
                    } else if (weight >= 10.7 && weight < 11.5) {
                        index = 3;
                    } else if (weight >= 11.5 && weight < 16.6) {
                        index = 2;
                    } else if (weight >= 16.6 && weight < 17.5) {
                        index = 1;
                    } else if (weight >= 17.5) {
                        index = 0;
                    }
                    break;
                case 37:
                    if (weight < 10.9) {
                        index = 4;
                    } else if (weight >= 10.9 && weight < 11.7) {
                        index = 3;
                    } else if (weight >= 11.7 && weight < 16.9) {
                        index = 2;
                    } else if (weight >= 16.9 && weight < 17.8) {
                        index = 1;
                    } else if (weight >= 17.8) {
                        index = 0;
                    }
                    break;
                case 38:
                    if (weight < 11.0) {
                        index = 4;
                    } else if (weight >= 11.0 && weight < 11.8) {
                        index = 3;
                    } else if (weight >= 11.8 && weight < 17.1) {
                        index = 2;
                    } else if (weight >= 17.1 && weight < 18.0) {
                        index = 1;
                    } else if (weight >= 18.0) {
                        index = 0;
                    }
                    break;
                // At thirty-nine months exactly 11.9 fails the band 3 upper bound and lands in
                // [11.9, 17.4), giving band 2.
                case 39:
                    if (weight < 11.1) {
                        index = 4;
                    } else if (weight >= 11.1 && weight < 11.9) {
                        index = 3;
                    } else if (weight >= 11.9 && weight < 17.4) {
                        index = 2;
                    } else if (weight >= 17.4 && weight < 18.3) {
                        index = 1;
                    } else if (weight >= 18.3) {
                        index = 0;
                    }
                    break;
                case 40:
                    if (weight < 11.2) {
                        index = 4;
                    } else if (weight >= 11.2 && weight < 12.0) {
                        index = 3;
                    } else if (weight >= 12.0 && weight < 17.6) {
                        index = 2;
                    } else if (weight >= 17.6 && weight < 18.5) {
                        index = 1;
                    } else if (weight >= 18.5) {
                        index = 0;
                    }
                    break;
                case 41:
                    if (weight < 11.4) {
                        index = 4;
                    } else if (weight >= 11.4 && weight < 12.2) {
                        index = 3;
                    } else if (weight >= 12.2 && weight < 17.8) {
                        index = 2;
                    } else if (weight >= 17.8 && weight < 18.8) {
                        index = 1;
                    } else if (weight >= 18.8) {
                        index = 0;
                    }
                    break;
                // At forty-two months exactly 19.0 is not below 19.0, so it passes all four upper
                // bounds and gets band 0.
                case 42:
                    if (weight < 11.5) {
                        index = 4;
                    } else if (weight >= 11.5 && weight < 12.3) {
                        index = 3;
                    } else if (weight >= 12.3 && weight < 18.0) {
                        index = 2;
                    } else if (weight >= 18.0 && weight < 19.0) {
                        index = 1;
                    } else if (weight >= 19.0) {
                        index = 0;
                    }
                    break;
                case 43:
                    if (weight < 11.6) {
                        index = 4;
                    } else if (weight >= 11.6 && weight < 12.4) {
                        index = 3;
                    } else if (weight >= 12.4 && weight < 18.2) {
                        index = 2;
                    } else if (weight >= 18.2 && weight < 19.2) {
                        index = 1;
                    } else if (weight >= 19.2) {
                        index = 0;
                    }
                    break;
                case 44:
                    if (weight < 11.7) {
                        index = 4;
                    } else if (weight >= 11.7 && weight < 12.6) {
                        index = 3;
                    } else if (weight >= 12.6 && weight < 18.5) {
                        index = 2;
                    } else if (weight >= 18.5 && weight < 19.6) {
                        index = 1;
                    } else if (weight >= 19.6) {
                        index = 0;
                    }
                    break;
                // At forty-five months 11.5 is below 11.8 and stops at the first branch with band
                // 4.
                case 45:
                    if (weight < 11.8) {
                        index = 4;
                    } else if (weight >= 11.8 && weight < 12.7) {
                        index = 3;
                    } else if (weight >= 12.7 && weight < 18.7) {
                        index = 2;
                    } else if (weight >= 18.7 && weight < 19.8) {
                        index = 1;
                    } else if (weight >= 19.8) {
                        index = 0;
                    }
                    break;
                case 46:
                    if (weight < 11.9) {
                        index = 4;
                    } else if (weight >= 11.9 && weight < 12.8) {
                        index = 3;
                    } else if (weight >= 12.8 && weight < 18.8) {
                        index = 2;
                    } else if (weight >= 18.8 && weight < 20.0) {
                        index = 1;
                    } else if (weight >= 20.0) {
                        index = 0;
                    }
                    break;
                case 47:
                    if (weight < 12.0) {
                        index = 4;
                    } else if (weight >= 12.0 && weight < 12.9) {
                        index = 3;
                    } else if (weight >= 12.9 && weight < 19.0) {
                        index = 2;
                    } else if (weight >= 19.0 && weight < 20.2) {
                        index = 1;
                    } else if (weight >= 20.2) {
                        index = 0;
                    }
                    break;
                // At forty-eight months 12.05 is below 12.1, so it gets band 4.
                case 48:
                    if (weight < 12.1) {
                        index = 4;
                    } else if (weight >= 12.1 && weight < 13.0) {
                        index = 3;
                    } else if (weight >= 13.0 && weight < 19.3) {
                        index = 2;
                    } else if (weight >= 19.3 && weight < 20.5) {
                        index = 1;
                    } else if (weight >= 20.5) {
                        index = 0;
                    }
                    break;
                case 49:
                    if (weight < 12.2) {
                        index = 4;
                    } else if (weight >= 12.2 && weight < 13.1) {
                        index = 3;
                    } else if (weight >= 13.1 && weight < 19.5) {
                        index = 2;
                    } else if (weight >= 19.5 && weight < 20.7) {
                        index = 1;
                    } else if (weight >= 20.7) {
                        index = 0;
                    }
                    break;
                case 50:
                    if (weight < 12.3) {
                        index = 4;
                    } else if (weight >= 12.3 && weight < 13.2) {
                        index = 3;
                    } else if (weight >= 13.2 && weight < 19.7) {
                        index = 2;
                    } else if (weight >= 19.7 && weight < 20.9) {
                        index = 1;
                    } else if (weight >= 20.9) {
                        index = 0;
                    }
                    break;
                // At fifty-one months 20.0 lies in [19.9, 21.1) and is assigned band 1.
                case 51:
                    if (weight < 12.4) {
                        index = 4;
                    } else if (weight >= 12.4 && weight < 13.3) {
                        index = 3;
                    } else if (weight >= 13.3 && weight < 19.9) {
                        index = 2;
                    } else if (weight >= 19.9 && weight < 21.1) {
                        index = 1;
                    } else if (weight >= 21.1) {
                        index = 0;
                    }
                    break;
                case 52:
                    if (weight < 12.6) {
                        index = 4;
                    } else if (weight >= 12.6 && weight < 13.5) {
                        index = 3;
                    } else if (weight >= 13.5 && weight < 20.0) {
                        index = 2;
                    } else if (weight >= 20.0 && weight < 21.3) {
                        index = 1;
                    } else if (weight >= 21.3) {
                        index = 0;
                    }
                    break;
                case 53:
                    if (weight < 12.7) {
                        index = 4;
                    } else if (weight >= 12.7 && weight < 13.6) {
                        index = 3;
                    } else if (weight >= 13.6 && weight < 20.3) {
                        index = 2;
                    } else if (weight >= 20.3 && weight < 21.6) {
                        index = 1;
                    } else if (weight >= 21.6) {
                        index = 0;
                    }
                    break;
                // At fifty-four months 21.0 is at least 20.4 and below 21.7, giving band 1.
                case 54:
                    if (weight < 12.8) {
                        index = 4;
                    } else if (weight >= 12.8 && weight < 13.7) {
                        index = 3;
                    } else if (weight >= 13.7 && weight < 20.4) {
                        index = 2;
                    } else if (weight >= 20.4 && weight < 21.7) {
                        index = 1;
                    } else if (weight >= 21.7) {
                        index = 0;
                    }
                    break;
                case 55:
                    if (weight < 12.9) {
                        index = 4;
                    } else if (weight >= 12.9 && weight < 13.8) {
                        index = 3;
                    } else if (weight >= 13.8 && weight < 20.6) {
                        index = 2;
                    } else if (weight >= 20.6 && weight < 21.9) {
                        index = 1;
                    } else if (weight >= 21.9) {
                        index = 0;
                    }
                    break;
                case 56:
                    if (weight < 13.0) {
                        index = 4;
                    } else if (weight >= 13.0 && weight < 13.9) {
                        index = 3;
                    } else if (weight >= 13.9 && weight < 20.8) {
                        index = 2;
                    } else if (weight >= 20.8 && weight < 22.1) {
                        index = 1;
                    } else if (weight >= 22.1) {
                        index = 0;
                    }
                    break;
                // Some bounds in this case are written as the integer 14; Java widens it to double
                // for the comparison, so it behaves exactly like 14.0 and a weight of 14.0 lands
                // in [14, 21.1) with band 2.
                case 57:
                    if (weight < 13.1) {
                        index = 4;
                    } else if (weight >= 13.1 && weight < 14) {
                        index = 3;
                    } else if (weight >= 14 && weight < 21.1) {
                        index = 2;
                    } else if (weight >= 21.1 && weight < 22.4) {
                        index = 1;
                    } else if (weight >= 22.4) {
                        index = 0;
                    }
                    break;
                case 58:
                    if (weight < 13.2) {
                        index = 4;
                    } else if (weight >= 13.2 && weight < 14.1) {
                        index = 3;
                    } else if (weight >= 14.1 && weight < 21.3) {
                        index = 2;
                    } else if (weight >= 21.3 && weight < 22.6) {
                        index = 1;
                    } else if (weight >= 22.6) {
                        index = 0;
                    }
                    break;
                case 59:
                    if (weight < 13.2) {
                        index = 4;
                    } else if (weight >= 13.2 && weight < 14.1) {
                        index = 3;
                    } else if (weight >= 14.1 && weight < 21.3) {
                        index = 2;
                    } else if (weight >= 21.3 && weight < 22.6) {
                        index = 1;
                    } else if (weight >= 22.6) {
                        index = 0;
                    }
                    break;
                // At sixty months exactly 23.2 fails the last upper bound and returns band 0.
                case 60:
                    if (weight < 13.5) {
                        index = 4;
                    } else if (weight >= 13.5 && weight < 14.4) {
                        index = 3;
                    } else if (weight >= 14.4 && weight < 21.8) {
                        index = 2;
                    } else if (weight >= 21.8 && weight < 23.2) {
                        index = 1;
                    } else if (weight >= 23.2) {
                        index = 0;
                    }
                    break;
                case 61:
                    if (weight < 13.6) {
                        index = 4;
                    } else if (weight >= 13.6 && weight < 14.5) {
                        index = 3;
                    } else if (weight >= 14.5 && weight < 22.1) {
                        index = 2;
                    } else if (weight >= 22.1 && weight < 23.6) {
                        index = 1;
                    } else if (weight >= 23.6) {
                        index = 0;
                    }
                    break;
                case 62:
                    if (weight < 13.7) {
                        index = 4;
                    } else if (weight >= 13.7 && weight < 14.7) {
                        index = 3;
                    } else if (weight >= 14.7 && weight < 22.3) {
                        index = 2;
                    } else if (weight >= 22.3 && weight < 23.9) {
                        index = 1;
                    } else if (weight >= 23.9) {
                        index = 0;
                    }
                    break;
                case 63:
                    if (weight < 13.9) {
                        index = 4;
                    } else if (weight >= 13.9 && weight < 14.9) {
                        index = 3;
                    } else if (weight >= 14.9 && weight < 22.6) {
                        index = 2;
                    } else if (weight >= 22.6 && weight < 24.2) {
                        index = 1;
                    } else if (weight >= 24.2) {
                        index = 0;
                    }
                    break;
                case 64:
                    // The integer literals 14 and 15 are widened to double, so 14.5 falls in [14,
                    // 15) with band 3 and a weight of exactly 15 moves up to band 2.
                    if (weight < 14) {
                        index = 4;
                    } else if (weight >= 14 && weight < 15) {
                        index = 3;
                    } else if (weight >= 15 && weight < 22.8) {
                        index = 2;
                    } else if (weight >= 22.8 && weight < 24.4) {
                        index = 1;
                    } else if (weight >= 24.4) {
                        index = 0;
                    }
                    break;
                case 65:
                    if (weight < 14.2) {
                        index = 4;
                    } else if (weight >= 14.2 && weight < 15.2) {
                        index = 3;
                    } else if (weight >= 15.2 && weight < 23.1) {
                        index = 2;
                    } else if (weight >= 23.1 && weight < 24.7) {
                        index = 1;
                    } else if (weight >= 24.7) {
                        index = 0;
                    }
                    break;
                // The integer 25 used for the last two bounds compares as 25.0: 24.9 falls in
                // [23.4, 25) with band 1, and 25.0 reaches the final branch with band 0.
                case 66:
                    if (weight < 14.3) {
                        index = 4;
                    } else if (weight >= 14.3 && weight < 15.3) {
                        index = 3;
                    } else if (weight >= 15.3 && weight < 23.4) {
                        index = 2;
                    } else if (weight >= 23.4 && weight < 25) {
                        index = 1;
                    } else if (weight >= 25) {
                        index = 0;
                    }
                    break;
                case 67:
                    if (weight < 14.4) {
                        index = 4;
                    } else if (weight >= 14.4 && weight < 15.4) {
                        index = 3;
                    } else if (weight >= 15.4 && weight < 23.6) {
                        index = 2;
                    } else if (weight >= 23.6 && weight < 25.3) {
                        index = 1;
                    } else if (weight >= 25.3) {
                        index = 0;
                    }
                    break;
                case 68:
                    if (weight < 14.6) {
                        index = 4;
                    } else if (weight >= 14.6 && weight < 15.6) {
                        index = 3;
                    } else if (weight >= 15.6 && weight < 23.9) {
                        index = 2;
                    } else if (weight >= 23.9 && weight < 25.6) {
                        index = 1;
                    } else if (weight >= 25.6) {
                        index = 0;
                    }
                    break;
                // At sixty-nine months 15.0 is at least 14.6 and below 15.7, giving band 3.
                case 69:
                    if (weight < 14.6) {
                        index = 4;
                    } else if (weight >= 14.6 && weight < 15.7) {
                        index = 3;
                    } else if (weight >= 15.7 && weight < 24.1) {
                        index = 2;
                    } else if (weight >= 24.1 && weight < 25.8) {
                        index = 1;
                    } else if (weight >= 25.8) {
                        index = 0;
                    }
                    break;
                case 70:
                    if (weight < 14.9) {
                        index = 4;
                    } else if (weight >= 14.9 && weight < 15.9) {
                        index = 3;
                    } else if (weight >= 15.9 && weight < 24.3) {
                        index = 2;
                    } else if (weight >= 24.3 && weight < 26.0) {
                        index = 1;
                    } else if (weight >= 26.0) {
                        index = 0;
                    }
                    break;
                case 71:
                    if (weight < 14.9) {
                        index = 4;
                    } else if (weight >= 14.9 && weight < 16.0) {
                        index = 3;
                    } else if (weight >= 16.0 && weight < 24.6) {
                        index = 2;
                    } else if (weight >= 24.6 && weight < 26.3) {
                        index = 1;
                    } else if (weight >= 26.3) {
                        index = 0;
                    }
                    break;
                // At seventy-two months 25.0 is at least 24.8 and below 26.5, so it gets band 1
                // here, while the first branch gives the same weight band 2.
                case 72:
                    if (weight < 15.0) {
                        index = 4;
                    } else if (weight >= 15.0 && weight < 16.1) {
                        index = 3;
                    } else if (weight >= 16.1 && weight < 24.8) {
                        index = 2;
                    } else if (weight >= 24.8 && weight < 26.5) {
                        index = 1;
                    } else if (weight >= 26.5) {
                        index = 0;
                    }
                    break;
            }
        } else {
            // An unrecognised sex code returns before either string is parsed, so invalid months
            // or weights never throw on this path.
            return 6;
        }
        // Reached after either switch; holds the band chosen by the matching case, or the initial
        // 5 when nothing assigned it.
        return index;
    }

    /**
     * Maps an age split into whole years, months and days to a group from 1 to 10 that the scoring
     * methods use to choose their limits; for example 4 years gives 6 and 0 years 1 month gives 3.
     */
    public static int calculateAgeGroup(Map<String, Integer> age) {
        // Each lookup is unboxed into an int, so a missing "year", "month" or "day" key makes the
        // Integer null and the assignment throws NullPointerException.
        int year = age.get("year");
        int month = age.get("month");
        int day = age.get("day");

        // Under one year the groups are split finely: the first three days, the rest of month 0,
        // month 1, and later months each get their own group.
        if (year == 0) {
            if (month == 0) {
                // Days 0 to 3 of month 0 give group 1; day 4 onward gives group 2, and a negative
                // day also counts as 3 or less.
                if (day <= 3) {
                    return 1;
                } else {
                    return 2;
                }
            } else if (month == 1) {
                return 3;
            } else {
                // Any month other than 0 or 1 lands here, so months 2 to 11 all give group 4, as
                // would a negative month.
                return 4;
            }
        } else if (year <= 2) {
            // Years 1 and 2 give group 5; since year 0 was handled above, a negative year also
            // falls into this branch.
            return 5;
        } else if (year <= 5) {
            // Years 3 to 5 give group 6; for example an age of 4 years and 11 months is still
            // group 6 because only the year is checked.
            return 6;
        } else if (year <= 7) {
            // Years 6 and 7 give group 7.
            return 7;
        } else if (year <= 9) {
            // Years 8 and 9 give group 8.
            return 8;
        } else if (year <= 15) {
            // Years 10 to 15 give group 9.
            return 9;
        } else {
            // Sixteen years and over give group 10, which every scoring method treats with its own
            // separate branch.
            return 10;
        }
    }
    // RR
    public static int calRRscore(String RRString, int ageGroup) {
        // The three arrays have one entry per age group 1 to 10: the upper limit, the upper edge
        // of the normal range and its lower edge, read at position ageGroup - 1.
        int[] RRmaxArray = {80, 80, 75, 65, 48, 48, 45, 45, 30, 24};
        int[] RRmiduArray = {70, 70, 65, 55, 38, 38, 35, 35, 20, 20};
        int[] RRmidlArray = {34, 34, 29, 24, 14, 14, 12, 12, 10, 11};

        // The index expression caps the group at the array length, so groups 1 to 9 read positions
        // 0 to 8 and group 10 or above reads the last entry; ageGroup 4 gives position 3 and RRmax
        // 65, while ageGroup 0 or below gives a negative index and throws
        // ArrayIndexOutOfBoundsException.
        int RRmax = RRmaxArray[(ageGroup < RRmaxArray.length ? ageGroup : RRmaxArray.length) - 1];
        int RRmidu = RRmiduArray[(ageGroup < RRmiduArray.length ? ageGroup : RRmiduArray.length) - 1];
        // Only group 10 gets a numeric lower limit; other groups carry the marker "FALSE", which
        // is never parsed because the group 10 branch is the only place it is read.
        String RRmin = ageGroup == 10 ? "8" : "FALSE";
        int RRmidl = RRmidlArray[(ageGroup < RRmidlArray.length ? ageGroup : RRmidlArray.length) - 1];

        // RR Score
        if (RRString != null && !RRString.isEmpty()) {
            // Non-numeric text throws NumberFormatException here; the value is boxed as Double and
            // unboxed again in each comparison below.
            Double RR = Double.parseDouble(RRString);
            // Group 10 scores with inclusive limits and can return 1 for a low rate; the other
            // groups use a three-level scale that never returns 1.
            if (ageGroup == 10) {
                // Within this branch RRmin is always "8", so the first test is RR <= 8; the limits
                // read for group 10 are 11, 20 and 24, so RR 9 gives 1, RR 18 gives 0, RR 22 gives
                // 2 and RR 25 gives 3.
                if (RRmin.equals("FALSE") || RR <= Integer.parseInt(RRmin))
                    return 3;
                else if (RR <= RRmidl)
                    return 1;
                else if (RR <= RRmidu)
                    return 0;
                else if (RR <= RRmax)
                    return 2;
                else
                    return 3;
            } else {
                // Lower limits are strict here: for ageGroup 5 (position 4) the limits are 14, 38
                // and 48, so RR 13 gives 3, RR 14 gives 0, RR 38 and RR 40 give 2, and RR 49 gives
                // 3.
                if (RR < RRmidl)
                    return 3;
                else if (RR < RRmidu)
                    return 0;
                else if (RR <= RRmax)
                    return 2;
                else
                    return 3;
            }
        }
        // A null or empty rate scores 0, the same value as a normal reading.
        return 0;
    }

   //HR
    public static int calHRscore(String HRString, int ageGroup) {
        // One entry per age group 1 to 10, read at position ageGroup - 1 with the same capping as
        // in calRRscore, so ageGroup 3 reads 150, 140 and 80.
        int[] HRmaxArray = {190, 180, 150, 150, 140, 140, 125, 125, 115, 130};
        int[] HRmiduArray = {180, 170, 140, 140, 130, 130, 115, 115, 105, 110};
        int[] HRmidlArray = {100, 100, 80, 80, 70, 65, 60, 60, 55, 50};

        int HRmax = HRmaxArray[(ageGroup < HRmaxArray.length ? ageGroup : HRmaxArray.length) - 1];
        int HRmidu = HRmiduArray[(ageGroup < HRmiduArray.length ? ageGroup : HRmiduArray.length) - 1];
        // Group 10 gets two extra cut-offs, 90 and 40, kept as strings; other groups get "FALSE",
        // which their branch never reads.
        String HRmid = ageGroup == 10 ? "90" : "FALSE";
        int HRmidl = HRmidlArray[(ageGroup < HRmidlArray.length ? ageGroup : HRmidlArray.length) - 1];
        String HRmin = ageGroup == 10 ? "40" : "FALSE";

        if (HRString != null && !HRString.isEmpty()) {
            // Non-numeric text throws NumberFormatException; a null or empty string skips scoring
            // and returns 0 below.
            Double HR = Double.parseDouble(HRString);
            if (ageGroup == 10) {
                // For group 10 the limits are 40, 50, 90, 110 and 130, so HR 40 gives 3, HR 45
                // gives 1, HR 75 gives 0, HR 100 gives 1, HR 120 gives 2 and HR 131 gives 3.
                if (HRmin.equals("FALSE") || HR <= Integer.parseInt(HRmin))
                    return 3;
                else if (HR <= HRmidl)
                    return 1;
                else if (HRmid.equals("FALSE") || HR <= Integer.parseInt(HRmid))
                    return 0;
                else if (HR <= HRmidu)
                    return 1;
                else if (HR <= HRmax)
                    return 2;
                else
                    return 3;
            } else {
                // For ageGroup 3 (limits 80, 140 and 150), HR 79 gives 3, HR 80 gives 0, HR 145
                // and HR 150 give 2, and HR 151 gives 3; this branch never returns 1.
                if (HR < HRmidl)
                    return 3;
                else if (HR < HRmidu)
                    return 0;
                else if (HR <= HRmax)
                    return 2;
                else
                    return 3;
            }
        }
        // A missing rate scores 0, indistinguishable from a normal reading.
        return 0;

    }
    /**
     * Expects a numeric string: there is no blank check, so an empty string makes
     * Double.parseDouble throw NumberFormatException and null makes it throw NullPointerException;
     * the ageGroup is not used as an array index here, so any value other than 10 takes the second
     * branch.
     */
    public static int calO2supScore(String oxygenString, int ageGroup) {
        Double oxygen = Double.parseDouble(oxygenString);
        if (ageGroup == 10) {
            // The boxed Double is unboxed for the comparison with the int 0, so 0.0 scores 0 while
            // any other value, for example 0.5 or a negative number, scores 2.
            if (oxygen == 0)
                return 0;
            else
                return 2;
        } else {
            // Inclusive upper limits give 2 or less a 0, more than 2 up to 5 a 1, more than 5 up
            // to 7 a 2, and above 7 a 3; for example 4 gives 1 and 7.5 gives 3.
            if (oxygen <= 2)
                return 0;
            else if (oxygen <= 5)
                return 1;
            else if (oxygen <= 7)
                return 2;
            else
                return 3;
        }
    }

    /**
     * Only group 10 is scored; every other group, and a null or empty temperature, returns 0
     * without a range check.
     */
    public static int calBTscore(String BTString, int ageGroup) {
        // BT Score
        if (BTString != null && !BTString.isEmpty()) {
            // Parsing happens before the group test, so non-numeric text throws
            // NumberFormatException for every group, not just group 10.
            Double BT = Double.parseDouble(BTString);
            if (ageGroup == 10) {
                // Inclusive limits 35, 36, 38 and 39: 35 gives 3, 35.5 gives 1, 37 gives 0, 38.5
                // gives 1, and 40 gives 2, so the highest readings score below the lowest ones.
                if (BT <= 35)
                    return 3;
                else if (BT <= 36)
                    return 1;
                else if (BT <= 38)
                    return 0;
                else if (BT <= 39)
                    return 1;
                else
                    return 2;
            }
        }
        // Returned for blank input and for every group other than 10.
        return 0;
    }
    /**
     * Returns text rather than an int because the two branches produce different kinds of result:
     * group 10 gives a score "0" to "3", other groups give "NORMAL" or "ABNORMAL", and callers
     * must handle both forms.
     */
    public static String calBPscore(String BPString, int ageGroup) {
        // One minimum per age group 1 to 10; the lookup runs before the blank check, so ageGroup
        // must be at least 1 even when no pressure is given, otherwise the negative index throws
        // ArrayIndexOutOfBoundsException.
        int[] BPminArray = {60, 70, 70, 70, 72, 76, 82, 86, 90, 90};
        int BPmin = BPminArray[(ageGroup < BPminArray.length ? ageGroup : BPminArray.length) - 1];
        if (BPString != null && !BPString.isEmpty()) {
            // Non-numeric text throws NumberFormatException here.
            Double BP = Double.parseDouble(BPString);
            if (ageGroup == 10) {
                // Group 10 limits: below 90 gives "3", 90 to 100 gives "2", above 100 up to 110
                // gives "1", above 110 up to 219 gives "0", and above 219 gives "3"; for example
                // 105 gives "1" and 120 gives "0".
                if (BP < 90)
                    return "3";
                else if (BP <= 100)
                    return "2";
                else if (BP <= 110)
                    return "1";
                else if (BP <= 219)
                    return "0";
                else
                    return "3";
            } else {
                // The minimum is inclusive: for ageGroup 6 BPmin is 76, so a pressure of 76 is
                // "ABNORMAL" and 77 is "NORMAL".
                if (BP <= BPmin)
                    return "ABNORMAL";
                else
                    return "NORMAL";
            }
        }
        // A null or empty pressure gives "0" for every group, including groups whose other results
        // are words.
        return "0";
    }
    /**
     * Only group 10 is scored; other groups and a blank reading return 0.
     */
    public static int calO2satScore(String o2satString, int ageGroup) {
        // o2sat Score
        if (o2satString != null && !o2satString.isEmpty()) {
            // Parsing precedes the group test, so non-numeric text throws NumberFormatException
            // for every group.
            Double o2sat = Double.parseDouble(o2satString);
            if (ageGroup == 10) {
                // Inclusive limits 91, 93 and 95: 91 gives 3, 92 gives 2, 94 gives 1, and 96 or
                // more gives 0, so lower saturation scores higher.
                if (o2sat <= 91)
                    return 3;
                else if (o2sat <= 93)
                    return 2;
                else if (o2sat <= 95)
                    return 1;
                else
                    return 0;
            }
        }
        // Returned for blank input and for every group other than 10.
        return 0;
    }

    /**
     * Computes mean arterial pressure from systolic and diastolic text, weighting the diastolic
     * value twice as heavily, and returns its text form or "0".
     */
    public static String calculateMAP(String sbp, String dbp) {
        // Check the input values
        if (sbp == null || sbp.isEmpty() || dbp == null || dbp.isEmpty()) {
            return "0"; // No value gives 0
        }
        // Both parses sit inside the try, so text that Double.parseDouble rejects is caught below
        // instead of reaching the caller.
        try {
            // Convert the text to double
            Double doubleSBP = Double.parseDouble(sbp);
            // Parsed into boxed Double values that are unboxed for the arithmetic that follows.
            Double doubleDBP = Double.parseDouble(dbp);

            // MAP = DBP + (SBP - DBP) / 3
            double mapValue = doubleDBP + (doubleSBP - doubleDBP) / 3;
            // For sbp "120" and dbp "80" the value is 80 + 40 / 3, about 93.33, before conversion;
            // the division is on doubles, so there is no integer truncation.
            return HosConvertTool.doubleToDBString(mapValue);
        } catch (Exception e) {
            // Unparseable input returns "0", the same text as a blank input, so callers cannot
            // tell a bad value from a missing one.
            return "0";
        }
    }

}

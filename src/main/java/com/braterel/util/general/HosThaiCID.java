/*
 * Checks a 13-digit code against its mod-11 check digit: the first twelve digits are weighted 13
 * down to 2, and the thirteenth must equal (11 - sum % 11) % 10.
 */
package com.braterel.util.general;

public class HosThaiCID {

    public static boolean isCorrectFormat(String pid) {
        // Only length is tested here; a non-digit character makes parseInt throw below.
        if (pid.length() != 13) {
            return false;
        }
        int a13 = Integer.parseInt(pid.substring(0, 1)); // digit 1
        int a12 = Integer.parseInt(pid.substring(1, 2)); // digit 2
        int a11 = Integer.parseInt(pid.substring(2, 3)); // digit 3
        int a10 = Integer.parseInt(pid.substring(3, 4)); // digit 4
        int a9 = Integer.parseInt(pid.substring(4, 5)); // digit 5
        int a8 = Integer.parseInt(pid.substring(5, 6)); // digit 6
        int a7 = Integer.parseInt(pid.substring(6, 7)); // digit 7  
        int a6 = Integer.parseInt(pid.substring(7, 8)); // digit 8  
        int a5 = Integer.parseInt(pid.substring(8, 9)); // digit 9      
        int a4 = Integer.parseInt(pid.substring(9, 10)); // digit 10
        int a3 = Integer.parseInt(pid.substring(10, 11)); // digit 11
        int a2 = Integer.parseInt(pid.substring(11, 12)); // digit 12
        int a1 = Integer.parseInt(pid.substring(12, 13)); // digit 13
        int sum = a13 * 13 + a12 * 12 + a11 * 11 + a10 * 10 + a9 * 9 + a8 * 8 + a7 * 7 + a6 * 6 + a5 * 5 + a4 * 4 + a3 * 3 + a2 * 2;
        // % 10 maps 10 to 0 and 11 to 1: "123456789012" sums to 352, a multiple of 11, so
        // "1234567890121" passes.
        int checkDigit = (11 - sum % 11) % 10;
        return checkDigit == a1;
    }
}

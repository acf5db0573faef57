/*
 * Checks the 13-digit ID check: the first two IDs differ only in the last digit, so it alone
 * decides; twelve digits fail.
 */
package com.braterel.util.general;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HosThaiCIDTest {

    @Test
    void checksTheCheckDigitAndLength() {
        assertTrue(HosThaiCID.isCorrectFormat("1101700230074"));
        assertFalse(HosThaiCID.isCorrectFormat("1101700230075"));
        assertFalse(HosThaiCID.isCorrectFormat("110170023007"));
    }
}

/*
 * Checks HosConvertTool: rounding and formatting number text, parsing currency text, shifting Thai
 * characters into single-byte code points and back, writing maps as text and reading them back,
 * reading streams and case-insensitive de-duplication.
 */
package com.braterel.util.general;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class HosConvertToolTest {

    @Test
    void convertsNumbers() {
        // Two decimals with trailing zeros dropped: 1.995 rounds up to 2.00 and shows as "2"; bad
        // text gives "0".
        assertEquals("2", HosConvertTool.doubleStringToDecimalValue("1.995"));
        assertEquals("1.23", HosConvertTool.doubleStringToDecimalValue("1.234"));
        assertEquals("12", HosConvertTool.doubleStringToDecimalValue("12"));
        assertEquals("0", HosConvertTool.doubleStringToDecimalValue("abc"));
        // Money rounds to a whole number: 3.10 goes up to 4 but 3.09 stays 3.
        assertEquals("4", HosConvertTool.doubleStringToDecimalMoney("3.10"));
        assertEquals("3", HosConvertTool.doubleStringToDecimalMoney("3.09"));
        // A negative value carries away from zero
        assertEquals("-1", HosConvertTool.doubleStringToDecimalValue("-0.995"));
        assertEquals("-4", HosConvertTool.doubleStringToDecimalMoney("-3.10"));
        assertEquals("1,234.50", HosConvertTool.toCurrencyString("1234.5"));
        // The separators are passed in: dot for thousands, comma for decimals; the one-argument
        // form also strips the baht sign.
        assertEquals("1234.5", HosConvertTool.parseCurrencyString("1.234,5", ".", ","));
        assertEquals("1234.50", HosConvertTool.parseCurrencyString("฿1,234.50"));
        // 1.235 rounds to 1.24.
        assertEquals(1.24, HosConvertTool.stringToDouble("1.235"));
        assertEquals("12", HosConvertTool.getShowDoubleString("12.0"));
        assertEquals("12.5", HosConvertTool.getShowDoubleString(12.5));
        // Text that is not a whole number gives 0.
        assertEquals(0, HosConvertTool.stringToInt("12a"));
    }

    @Test
    void shiftsThaiTextToSingleBytesAndBack() {
        // ก is U+0E01 and comes out as U+00A1, 0xD60 lower; the round trip leaves spaces and
        // digits as they were.
        assertEquals("\u00A1", HosConvertTool.Unicode2ASCII("ก"));
        assertEquals("สวัสดี 2567", HosConvertTool.ASCII2Unicode(HosConvertTool.Unicode2ASCII("สวัสดี 2567")));
        // Four lowercase hex digits of the char's code.
        assertEquals("0e01", HosConvertTool.charToHex('ก'));
    }

    @Test
    void turnsMapsToTextAndBack() {
        Map<String, String> map = Map.of("ABC", "1234", "X-A_t", "5555");
        // Keys holding - and _ survive the round trip.
        assertEquals(map, HosConvertTool.stringAsMap(HosConvertTool.mapAsString(map)));
        assertEquals(Map.of(), HosConvertTool.stringAsMap("{}"));
        Map<String, String> emptyValue = Map.of("ABC", "1234", "X", "");
        // An empty value comes back as an empty string.
        assertEquals(emptyValue, HosConvertTool.stringAsMap(HosConvertTool.mapAsString(emptyValue)));
    }

    @Test
    void readsStreamsAndRemovesDuplicates() {
        // CRLF becomes \n, and the last line also ends with \n.
        assertEquals("a\nb\n", HosConvertTool.streamToString(new ByteArrayInputStream("a\r\nb".getBytes())));
        // Case is folded to lower, so Abc and ABC collapse into abc.
        assertEquals(Set.of("abc", "x"), Set.of(HosConvertTool.unique(new String[]{"Abc", "ABC", "x"})));
    }
}

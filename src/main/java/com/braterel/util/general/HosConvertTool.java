/*
 * Static helpers that turn text into numbers and back, round decimal text, shift Thai characters
 * between the Unicode block and single-byte codes, print hex, and turn maps to and from "{k=v,
 * k2=v2}" text. Several parsers fall back to "0", 0 or null on bad input rather than throwing. The
 * number-to-text methods share per-thread DecimalFormat instances, and stringToDouble and
 * getShowDoubleString route through the two-decimal DB formatter.
 */
package com.braterel.util.general;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HosConvertTool {

    private static final Logger LOG = Logger.getLogger(HosConvertTool.class.getName());

    /**
     * Decodes with the platform default charset, and every line, the last included, ends in "\n"
     * whatever ending the input used. On a read error the text read so far is returned; the reader
     * and the given stream are both closed.
     */
    public static String streamToString(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder buffer = new StringBuilder();
        String line;

        try {
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        } finally {
            try {
                br.close();
                is.close();
            } catch (IOException ex) {
                LOG.log(Level.SEVERE, ex.getMessage(), ex);
            }
        }
        return buffer.toString();
    }

    /**
     * Uses the default locale's symbols; null or non-numeric input throws from Double.parseDouble.
     * With "#,##0.00", "1234.5" gives "1,234.50" where ',' groups.
     */
    public static String stringToDecimalFormat(String string, String format) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(format);
        string = df.format(Double.parseDouble(string));
        return string;
    }

    public static String Unicode2ASCII(String unicode) {
        StringBuilder ascii = new StringBuilder(unicode);

        for (int i = 0; i < unicode.length(); i++) {
            int code = unicode.charAt(i);

            // The block U+0E01 to U+0E5B lies 0x0D60 above 0xA1 to 0xFB, so U+0E01 becomes 0xA1;
            // other characters are copied unchanged.
            if (0x0E01 <= code && code <= 0x0E5B) {   // Thai char
                ascii.setCharAt(i, (char) (code - 0x0D60));
            }
        }
        return ascii.toString();
    }

    public static String ASCII2Unicode(String ascii) {
        StringBuilder unicode = new StringBuilder(ascii);

        for (int i = 0; i < ascii.length(); i++) {
            int code = ascii.charAt(i);

            if (0xA1 <= code && code <= 0xFB) {   // Thai char
                unicode.setCharAt(i, (char) (code + 0x0D60));
            }
        }
        return unicode.toString();
    }

    public static String[] unique(String[] strings) {
        // store unique items in result set
        Set<String> set = new HashSet<String>();

        // for each element in the case list
        for (String string : strings) {

            // convert case to lower
            String name = string.toLowerCase();

            // add the lower case string to the set
            set.add(name);
        }

        // return names as array
        return set.toArray(new String[0]);
    }
    
    public static String byteToHex(byte b) {
        // Returns hex String representation of byte b
        char hexDigit[] = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };

        // The shift sign-extends the byte and the mask keeps four bits: (byte) 0xF3 gives indexes
        // 15 and 3, so "f3".
        char[] array = {hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f]};

        return new String(array);
    }

    public static String charToHex(char c) {
        // Returns hex String representation of char c
        byte hi = (byte) (c >>> 8);
        byte lo = (byte) (c & 0xff);
        // High byte first, so U+0E01 gives "0e01".
        return byteToHex(hi) + byteToHex(lo);
    }
    
    public static void printBytes(byte[] array, String name) {
        for (int k = 0; k < array.length; k++) {
            System.out.println(name + "[" + k + "] = " + "0x"
                + byteToHex(array[k]));
        }
    }    
    
    public static double stringToDouble(String value) {
        double dvalue = 0;
        try {
            // toDBString already rounds to two decimals and maps null or unparseable text to "0",
            // so "3.14159" yields 3.14 and "abc" yields 0.
            dvalue = Double.parseDouble(toDBString(value));
        } catch (Exception ex) {
            LOG.info(ex.getMessage());
        }
        return dvalue;
    }

    public static String doubleStringToCeilValue(String doubleString) {
        String data = "0";

        try {
            double d = Double.parseDouble(doubleString);
            d = Math.ceil(d);
            // The double's text form is kept, so "2.1" gives "3.0"; null or unparseable input is
            // logged and gives "0".
            data = String.valueOf(d);
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
        }
        return data;
    }

    /**
     * Rounds decimal text to two places by its digits: only the third digit decides, half up, and
     * a zero fraction is dropped. "3.456" gives "3.46", "3.995" gives "4", "3.001" gives "3" and
     * "3.05" gives "3.05".
     */
    public static String doubleStringToDecimalValue(String doubleString) {
        if (doubleString == null) {
            return "0";
        }

        try {
            Double.parseDouble(doubleString);
        } catch (Exception ex) {
            return "0";
        }

        // mul ends at 100 and the pattern at "00", so hundredths always print as two digits.
        int decimalPointDigit = 2, mul = 1;
        DecimalFormat decimalFormat = new DecimalFormat();
        String decimalPattern = "";
        for (int i = 0; i < decimalPointDigit; i++) {
            decimalPattern += "0";
            mul *= 10;
        }
        decimalFormat.applyPattern(decimalPattern);

        String stringNumber;
        try {
            // With no '.', indexOf gives -1 and substring throws; the catch appends ".0000", so
            // "7" is read as "7.0000".
            stringNumber = doubleString.substring(0, doubleString.indexOf('.'));
        } catch (Exception ex) {
            doubleString += ".0000";
            stringNumber = doubleString.substring(0, doubleString.indexOf('.'));
        }
        // The padding guarantees three fraction digits: "3.5" yields "50000", read as 50
        // hundredths with a third digit of 0.
        String stringPoint = doubleString.substring(doubleString.indexOf('.') + 1) + "0000";

        int decimalPointIndex3 = 0;
        if (stringPoint.length() > decimalPointDigit) {
            String sec = stringPoint.substring(decimalPointDigit, decimalPointDigit + 1);
            decimalPointIndex3 = Integer.parseInt(sec);
        }

        int decimalPoint;
        decimalPoint = Integer.parseInt(stringPoint.substring(0, decimalPointDigit));
        if (decimalPointIndex3 >= 5) {
            decimalPoint++;
        }

        // Rounding up from 99 to 100 carries one into the integer part, away from zero.
        if (decimalPoint >= 1 * mul) {
            // Long.parseLong reads "-0" as 0, so "-0.996" becomes "-1".
            long number = Long.parseLong(stringNumber) + (stringNumber.startsWith("-") ? -1 : 1);
            stringNumber = String.valueOf(number);
            decimalPoint = 0;
        }

        return stringNumber + (decimalPoint == 0 ? "" : "." + decimalFormat.format(decimalPoint));
    }

    /**
     * Rounds the fraction to a whole unit: 10 or more hundredths after half-up rounding adds one
     * away from zero, otherwise drops it, e.g. "3.10" gives "4", "-3.10" gives "-4" and "3.09"
     * gives "3".
     */
    public static String doubleStringToDecimalMoney(String doubleString) {
        if (doubleString == null) {
            return "0";
        }

        try {
            Double.parseDouble(doubleString);
        } catch (Exception ex) {
            return "0";
        }

        int decimalPointDigit = 2, mul = 1;
        DecimalFormat decimalFormat = new DecimalFormat();
        String decimalPattern = "";
        for (int i = 0; i < decimalPointDigit; i++) {
            decimalPattern += "0";
            mul *= 10;
        }
        decimalFormat.applyPattern(decimalPattern);

        String stringNumber;
        try {
            stringNumber = doubleString.substring(0, doubleString.indexOf('.'));
        } catch (Exception ex) {
            doubleString += ".0000";
            stringNumber = doubleString.substring(0, doubleString.indexOf('.'));
        }
        String stringPoint = doubleString.substring(doubleString.indexOf('.') + 1) + "0000";

        int decimalPointIndex3 = 0;
        if (stringPoint.length() > decimalPointDigit) {
            String sec = stringPoint.substring(decimalPointDigit, decimalPointDigit + 1);
            decimalPointIndex3 = Integer.parseInt(sec);
        }

        int decimalPoint;
        decimalPoint = Integer.parseInt(stringPoint.substring(0, decimalPointDigit));
        if (decimalPointIndex3 >= 5) {
            decimalPoint++;
        }

        String ddd;
        // With mul at 100 the fraction becomes 0 below 10 hundredths and 100 otherwise, which is
        // then carried into the integer part; "3.095" rounds to 10 hundredths and gives "4".
        if (decimalPoint < 0.1 * mul) {
            ddd = String.valueOf(0.0 * mul);
        } else {
            ddd = String.valueOf(1.0 * mul);
        }
        // Takes the integer part of "0.0" or "100.0", so the result never has a fraction.
        decimalPoint = Integer.parseInt(ddd.substring(0, ddd.indexOf('.')));
        if (decimalPoint >= 1 * mul) {
            long number = Long.parseLong(stringNumber) + (stringNumber.startsWith("-") ? -1 : 1);
            stringNumber = String.valueOf(number);
            decimalPoint = 0;
        }

        return stringNumber + (decimalPoint == 0 ? "" : "." + decimalFormat.format(decimalPoint));
    }
    /**
     * DecimalFormat is not thread-safe, so each thread keeps its own. "###0.##" gives at most two
     * decimals, no grouping and no trailing zeros: 1234.5 gives "1234.5", 2.0 gives "2".
     */
    private static final ThreadLocal<DecimalFormat> formatterDB = ThreadLocal.withInitial(() -> new DecimalFormat("###0.##"));

    public static String doubleToDBString(double d) {
        return formatterDB.get().format(Double.isNaN(d) ? 0 : d);
    }

    public static String toDBString(String doubleValue) {
        double d = 0;
        try {
            // Null or unparseable text leaves d at 0, giving "0".
            d = Double.parseDouble(doubleValue);
        } catch (Exception ex) {
        }
        return doubleToDBString(d);
    }

    /**
     * Always two decimals with grouping: 1234567.8 gives "1,234,567.80" where ',' groups.
     */
    private static final ThreadLocal<DecimalFormat> formatterCurrency = ThreadLocal.withInitial(() -> new DecimalFormat("###,###,##0.00"));

    public static String doubleToCurrencyString(double d) {
        return formatterCurrency.get().format(Double.isNaN(d) ? 0 : d);
    }      
   
    public static String toCurrencyString(String doubleValue) {
        double d = 0;
        try {
            d = Double.parseDouble(doubleValue);
        } catch (Exception ex) {
        }
        return doubleToCurrencyString(d);
    }
 
    public static BigDecimal currencyStringToBigDecimal(String amount) {
        // Number format that parses to BigDecimal
        NumberFormat format = NumberFormat.getNumberInstance();

        if (format instanceof DecimalFormat) {
            ((DecimalFormat) format).setParseBigDecimal(true);
        }

        // parse the string
        try {
            // All but digits, '.' and ',' is stripped first, so currency signs and minus signs
            // vanish and the result is never negative; the default locale decides which mark
            // groups. Text left with no number is logged and gives null.
            return (BigDecimal) format.parse(amount.replaceAll("[^\\d.,]", ""));
        } catch (ParseException ex) {
            LOG.log(Level.SEVERE, null, ex);
        }
        return null;
    }    
    
    public static String parseCurrencyString(String currencyString) {
        return parseCurrencyString(currencyString, null, null);
    }
    
    public static String parseCurrencyString(String currencyString, String thousandsString, String decimalString) {
        if (currencyString == null || currencyString.isEmpty()) {
            return null;
        }
        
        if (thousandsString == null || thousandsString.isEmpty()) {
            thousandsString = ",";
        }
        if (decimalString == null || decimalString.isEmpty()) {
            decimalString = ".";
        }
        
        // Thousands marks go first: with "." for thousands and "," for decimals, "1.234,5" becomes
        // "1234,5", then "1234.5"; the other order would give "12345". Then all but digits, '.'
        // and '-' is removed.
        currencyString = currencyString.replace(thousandsString, "")
            .replace(decimalString, ".")
            .replaceAll("[^\\d.-]", "");
        return currencyString;
    }     

    public static double doubleToRoundValue(double val) {
        // Math.round rounds halves upward: 3.14159 becomes 314.159, then 314, then 3.14.
        val *= 100;
        val = Math.round(val);
        val /= 100;
        return Double.isNaN(val) ? 0 : val;
    }

    public static String getShowDoubleString(double value) {
        return getShowDoubleString(doubleToDBString(value));
    }
    
    public static String getShowDoubleString(String value) {
        if (value.lastIndexOf(".0") != -1) {
            // A fraction whose digits read as zero is cut, so "5.00" gives "5" while "5.05" reads
            // as 5 and stays; text without ".0", like "5.5", is returned as is. Non-digit
            // fractions throw NumberFormatException.
            return Integer.parseInt(value.substring(value.indexOf('.') + 1)) <= 0 ? value.substring(0, value.indexOf('.')) : value;
        } else {
            return value;
        }
    }
    
    public static int stringToInt(String string) {
        int intValue = 0;
        try {
            // Null, blank, decimal or out-of-range text gives 0, e.g. "3.5" gives 0.
            intValue = Integer.parseInt(string);
        } catch (Exception ex) {
            intValue = 0;
        }
        return intValue;
    }    
    
    public static Map<String, String> stringAsMap(String mapAsString) {
        if (mapAsString == null || mapAsString.isEmpty() || mapAsString.equalsIgnoreCase("{}")) {
            return new HashMap<String, String>();
        }
        
        Map<String, String> map = new HashMap<String, String>();
        
        // Reads what mapAsString writes: the first and last characters are dropped as braces,
        // items split on ',' and trimmed, then split on '='. Limit -1 keeps an empty value, so
        // "k=" maps k to "". Keys and values must not contain ',' or '='; an item without '='
        // throws.
        String[] items = mapAsString.substring(1, mapAsString.length()-1).split(",");
        for(String item : items) {
            String[] keyVal = item.trim().split("=", -1);
            map.put(keyVal[0], keyVal[1]);
        }
        
        return map;
        
    }
    
    public static String mapAsString(Map<?, ?> map) {
        List<String> list = new ArrayList<String>();
        for(Object key : map.keySet()) {
            // Uses toString in the map's own key order; a null key or value appears as "null".
            list.add(key+"="+map.get(key));
        }
        
        // ", " matches HashMap.toString, and stringAsMap trims the space off again.
        String mapAsString = "{" + String.join(", ", list) + "}";
        
        return mapAsString;
    }
    
    public static void main(String args[]) {
        // Prints to standard output an empty map, a two-entry map, its mapAsString text and the
        // map stringAsMap rebuilds from it.
        Map<String, String> headers = new HashMap<String, String>();
        System.out.println(headers.toString());
        headers.put("ABC", "1234");
        headers.put("X-A_t", "5555");
        System.out.println(headers.toString());
        
        String mapAsString = mapAsString(headers);
        System.out.println(mapAsString);
        
        Map<String, String> stringAsMap = stringAsMap(mapAsString);
        System.out.println(stringAsMap);
    }

}

/*
 * Turns a Color into the text between the brackets of Color.toString, such as "r=255,g=0,b=0", and
 * parses that text back; alpha is dropped.
 */
package com.braterel.util.general;

import java.awt.Color;

public class HosColorTool {
    public static String convertColor(Color color) {
        String co = color.toString();
        co = co.substring(co.indexOf('[') + 1, co.indexOf(']'));
        return co;
    }
    public static Color reconvertColor(String co) {
        // Each value runs from its '=' to the next ',' or to the end.
        String red = co.substring(co.indexOf('=') + 1, co.indexOf(','));
        String obj = co.substring(co.indexOf(',') + 1);
        String green = obj.substring(obj.indexOf('=') + 1, obj.indexOf(','));
        obj = obj.substring(obj.indexOf(',') + 1);
        String blue = obj.substring(obj.indexOf('=') + 1);

        int r = Integer.parseInt(red);
        int g = Integer.parseInt(green);
        int b = Integer.parseInt(blue);

        return new Color(r, g, b);
    }
}

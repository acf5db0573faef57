/*
 * Checks that convertColor writes a Color as "r=,g=,b=" text and reconvertColor parses that text
 * back to an equal Color.
 */
package com.braterel.util.general;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class HosColorToolTest {

    @Test
    void turnsAColourToTextAndBack() {
        String text = HosColorTool.convertColor(new Color(255, 0, 10));
        assertEquals("r=255,g=0,b=10", text);
        assertEquals(new Color(255, 0, 10), HosColorTool.reconvertColor(text));
    }
}

/*
 * Checks that setEnableUI disables a panel and the components inside it, down to a text area held
 * in a scroll pane, while that scroll pane's scroll bars stay enabled, and that passing true
 * enables the components again.
 */
package com.braterel.util.general;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class HosUIToolTest {

    @Test
    void disablesAndEnablesAPanelButLeavesScrollBarsEnabled() {
        JPanel panel = new JPanel();
        JButton button = new JButton("OK");
        JTextArea textArea = new JTextArea();
        JScrollPane scrollPane = new JScrollPane(textArea);
        panel.add(button);
        panel.add(scrollPane);

        HosUITool.setEnableUI(panel, false);
        assertFalse(panel.isEnabled());
        assertFalse(button.isEnabled());
        assertFalse(textArea.isEnabled());
        assertTrue(scrollPane.getVerticalScrollBar().isEnabled());
        assertTrue(scrollPane.getHorizontalScrollBar().isEnabled());

        HosUITool.setEnableUI(panel, true);
        assertTrue(button.isEnabled());
        assertTrue(textArea.isEnabled());
    }
}
